/*
 * Runs a Bluetooth scan-and-connect flow for a ConnectView, each step an asynchronous
 * BtDeviceModelImpl call whose callback updates the view. A successful scan start removes queued
 * discovery polls and then polls for results every five seconds. Each result is delivered to the
 * view until the scan reports status 4, a payload of another type arrives, or twelve polls have
 * passed. Connecting a found item starts pair-status polling that ends in onConnectDone on OK. The
 * latest call's device and item are stored in fields that every delayed retry reads, and
 * setCancelled affects only discovery polls.
 */
package app.bt;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTCallbackStatus;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDiscoveryResultItem;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTPairStatus;
import com.galsaza.view.pagesdevconfig.bt_transmitter.model.BTDeviceModel;
import com.galsaza.view.pagesdevconfig.bt_transmitter.util.BTDeviceUtils;
import com.galsaza.view.pagesdevconfig.bt_transmitter.util.BtLogTag;

import app.connect.ConnectView;

import bt.device.model.BtCallback;
import bt.device.model.BtDeviceModelImpl;

import logging.Logger;

public class BtDiscoveryPresenter implements BtDiscoveryListener {
    private ConnectView view;
    private BTDeviceModel model;
    private  DeviceItem deviceItem;
    private BTDeviceItem btDevice;
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Counts discovery polls in the current scan. Null results and unfinished results both advance
     * it, and it resets to 1 only when a scan start succeeds.
     */
    int discoveryAttempts = 1;
    /**
     * Read only when a scheduled discovery poll fires, so setting it does not remove a queued
     * Runnable. A successful startDiscovery resets it to false.
     */
    private boolean isCancelled = false;
    /**
     * Attached to every discovery poll so removeCallbacksAndMessages can drop all pending ones at
     * once; pair-status retries are posted without it.
     */
    private final Object discoveryPollToken = new Object();
    /**
     * Pair-status poll counter, reset to 1 on each connect success.
     */
    int pairAttempts = 1;

    public BtDiscoveryPresenter(ConnectView view) {
        this.view = view;
        this.model = new BtDeviceModelImpl();
    }

    @Override
    public void connect(DeviceItem deviceItem, BTDeviceItem btDevice) {
        this.deviceItem = deviceItem;
        this.btDevice = btDevice;

        view.showProgress();
        view.showConnectingDlg();

        model.connect_bt_a2dpsynk(deviceItem, btDevice, new BtCallback() {
            @Override
            public void onFailure(Object obj, Exception e) {
                Logger.e(BtLogTag.TAG, "new available connect_bt_a2dpsynk failed -> " + e.getMessage());

                // instanceof is false for null, so a null payload falls through and leaves the
                // dialogs as they are.
                if (obj instanceof BTCallbackStatus) {
                    String requestUrl = ((BTCallbackStatus) obj).mRequestUrl;

                    if (requestUrl.equals("http://%s/httpapi.asp?command=connectbta2dpsynk:%s")) {
                        view.hideDlg();
                        view.showConnectFailedWarningDlg();
                    }
                }
            }

            @Override
            public void onSuccess(Object obj) {
                Logger.e(BtLogTag.TAG, "new available connect_bt_a2dpsynk onSuccess");

                if (obj instanceof BTCallbackStatus) {
                    String requestUrl = ((BTCallbackStatus) obj).mRequestUrl;

                    if (requestUrl.equals("http://%s/httpapi.asp?command=connectbta2dpsynk:%s")) {
                        view.showPairingDlg();

                        pairAttempts = 1;
                        // Pairing reads the stored fields, and on OK the chain ends with
                        // view.onConnectDone.
                        getPairStatus(BtDiscoveryPresenter.this.deviceItem, BtDiscoveryPresenter.this.btDevice);
                    }
                }
            }
        });
    }

    @Override
    public void setCancelled(boolean isCancelled) {
        this.isCancelled = isCancelled;
    }

    @Override
    public void startDiscovery(DeviceItem deviceItem, BTDeviceItem btDevice) {
        this.deviceItem = deviceItem;
        this.btDevice = btDevice;

        view.showConnectingDlg();
        // The dialog can be cancelled while discovery runs; each path that ends the scan turns
        // this off again.
        view.setCancelable(true);
        view.onConnectRetry();

        model.start_bt_discovery(deviceItem, btDevice, new BtCallback() {
            @Override
            public void onFailure(Object obj, Exception e) {
                Logger.e(BtLogTag.TAG, "start_bt_discovery onFailure -> " + e.getMessage());

                if (obj instanceof BTCallbackStatus) {
                    String requestUrl = ((BTCallbackStatus) obj).mRequestUrl;

                    // equals is exact, so this literal must match mRequestUrl character for
                    // character; this template ends in %d rather than %s.
                    if (requestUrl.equals("http://%s/httpapi.asp?command=startbtdiscovery:%d")){
                        view.hideDlg();
                    }
                }
            }

            @Override
            public void onSuccess(Object obj) {
                Logger.e(BtLogTag.TAG, "start_bt_discovery onSuccess");

                if (obj instanceof BTCallbackStatus) {
                    String requestUrl = ((BTCallbackStatus) obj).mRequestUrl;

                    if (requestUrl.equals("http://%s/httpapi.asp?command=startbtdiscovery:%d")){
                        // Removes queued polls of an earlier scan before this one begins. A
                        // request already in flight can still post its own follow-up.
                        handler.removeCallbacksAndMessages(discoveryPollToken);
                        discoveryAttempts = 1;
                        // Clears an earlier cancel so that this scan's polls run.
                        isCancelled = false;
                        getDiscoveryResult(BtDiscoveryPresenter.this.deviceItem, BtDiscoveryPresenter.this.btDevice);
                    }
                }
            }
        });
    }

    @Override
    public void clearDiscoveryResult(DeviceItem deviceItem, BTDeviceItem btDevice) {
        this.deviceItem = deviceItem;
        this.btDevice = btDevice;

        // No callback is passed, so the presenter neither updates the view nor learns whether the
        // clear worked.
        model.clear_bt_discovery_result(deviceItem, btDevice, null);
    }

    /**
     * Fetches scan results once and schedules the next fetch itself. With discoveryAttempts
     * starting at 1, each null or unfinished reply adds one, and the reply that pushes it to 13
     * ends the scan. That allows at most 12 requests and 11 waits of 5000 ms, about 55 seconds.
     * Each success-side ending makes the same five view calls: showProgress, setCancelable(false),
     * onConnectCancel, setProgressVisible(true) and onSuccess.
     */
    public void getDiscoveryResult(DeviceItem deviceItem, BTDeviceItem btDevice) {
        this.deviceItem = deviceItem;
        this.btDevice = btDevice;

        model.get_bt_discovery_result(deviceItem, btDevice, new BtCallback() {
            @Override
            public void onFailure(Object obj, Exception e) {
                Logger.e(BtLogTag.TAG, "get_bt_discovery_result onFailure -> " + e.getMessage());

                if (obj instanceof BTCallbackStatus) {
                    String requestUrl = ((BTCallbackStatus) obj).mRequestUrl;

                    if (requestUrl.equals("http://%s/httpapi.asp?command=getbtdiscoveryresult")){
                        // A failed fetch ends the scan without calling onSuccess, so the view gets
                        // no result from this path.
                        view.showProgress();
                        view.setCancelable(false);
                        view.setProgressVisible(true);
                        view.onConnectCancel();
                    }
                }
            }
            @Override
            public void onSuccess(Object obj) {
                Logger.e(BtLogTag.TAG, "get_bt_discovery_result onSuccess");

                // A null success means no result yet; it counts as an attempt and polls again.
                if (obj == null) {
                    discoveryAttempts++;

                    if (discoveryAttempts > 12) {
                        view.showProgress();
                        view.setCancelable(false);
                        view.onConnectCancel();
                        view.setProgressVisible(true);
                        // obj is null on this path, so the view receives null as the final result.
                        view.onSuccess(obj);
                        return;
                    }

                    // postAtTime with the token lets startDiscovery remove pending polls, which
                    // postDelayed without a token would not allow. The 5000 ms is added to
                    // uptimeMillis, the clock postAtTime uses.
                    handler.postAtTime(new Runnable()
                    {
                        @Override
                        public void run() {
                            // Cancellation is checked when the poll fires, not when it is posted,
                            // so setCancelled(true) stops the chain at its next step.
                            if (!isCancelled) {
                                getDiscoveryResult(BtDiscoveryPresenter.this.deviceItem, BtDiscoveryPresenter.this.btDevice);
                            }
                        }
                    }, discoveryPollToken, SystemClock.uptimeMillis() + 5000L);

                    return;
                }

                if (obj instanceof BTDiscoveryResultItem) {
                    // scan status 4: discovery has finished
                    if (((BTDiscoveryResultItem) obj).status_scan == 4) {
                        view.showProgress();
                        view.setCancelable(false);
                        view.onConnectCancel();
                        view.setProgressVisible(true);
                        view.onSuccess(obj);
                        return;
                    }

                    // Each unfinished result is delivered at once, so the view receives
                    // intermediate results while the scan runs.
                    view.onSuccess(obj);

                    discoveryAttempts++;

                    if (discoveryAttempts > 12) {
                        view.showProgress();
                        view.setCancelable(false);
                        view.onConnectCancel();
                        view.setProgressVisible(true);
                        // The same result already went to onSuccess above, so on the last attempt
                        // the view receives it twice.
                        view.onSuccess(obj);
                        return;
                    }


                    handler.postAtTime(new Runnable()
                    {
                        @Override
                        public void run() {
                            if (!isCancelled) {
                                getDiscoveryResult(BtDiscoveryPresenter.this.deviceItem, BtDiscoveryPresenter.this.btDevice);
                            }
                        }
                    }, discoveryPollToken, SystemClock.uptimeMillis() + 5000L);
                } else {
                    // Any payload that is neither null nor a BTDiscoveryResultItem ends the scan
                    // and is handed to the view as it is.
                    view.showProgress();
                    view.setCancelable(false);
                    view.onConnectCancel();
                    view.setProgressVisible(true);
                    view.onSuccess(obj);
                }
            }
        });
    }

    /**
     * Polls the pair status once per call and reschedules itself every 5000 ms while the reply is
     * NO or PROCESS. The 24th such reply lifts pairAttempts past 24 and ends the chain with a
     * warning and a toast. OK calls onConnectDone and FAILED warns. These retries ignore
     * isCancelled and carry no token, so setCancelled and startDiscovery do not stop them.
     */
    public void getPairStatus(DeviceItem deviceItem, BTDeviceItem btDevice) {
        this.deviceItem = deviceItem;
        this.btDevice = btDevice;

        model.get_bt_pairstatus(deviceItem, btDevice, new BtCallback() {
            @Override
            public void onFailure(Object obj, Exception e) {
                Logger.e(BtLogTag.TAG, "get_bt_pairstatus onFailure -> " + e.getMessage());

                if (obj instanceof BTCallbackStatus) {
                    String requestUrl = ((BTCallbackStatus) obj).mRequestUrl;

                    if (requestUrl.equals("http://%s/httpapi.asp?command=getbtpairstatus")) {
                        view.hideDlg();
                    }
                } else {
                    // A failure with a null or non-status payload also closes the dialog; only a
                    // status with a different URL leaves it open.
                    view.hideDlg();
                }
            }

            @Override
            public void onSuccess(Object obj) {
                Logger.e(BtLogTag.TAG, "get_bt_pairstatus onSuccess");

                // A null success stops the chain without any view call.
                if (obj == null)
                    return;

                if (obj instanceof BTPairStatus) {
                    BTPairStatus status = (BTPairStatus) obj;
                    if (status.mPairStatus == BTDeviceUtils.BT_PairStatus.BT_STATUS_NO.toInt()) {
                        pairAttempts++;

                        if (pairAttempts > 24) {
                            view.hideDlg();
                            view.showConnectFailedWarningDlg();
                            view.toastMsgHint("pairing failed");
                            return;
                        }

                        handler.postDelayed(new Runnable()
                        {
                            @Override
                            public void run() {
                                getPairStatus(BtDiscoveryPresenter.this.deviceItem, BtDiscoveryPresenter.this.btDevice);
                            }
                        }, 5000L);
                    } else if (status.mPairStatus == BTDeviceUtils.BT_PairStatus.BT_STATUS_PROCESS.toInt()) {
                        pairAttempts++;

                        if (pairAttempts > 24) {
                            view.hideDlg();
                            view.showConnectFailedWarningDlg();
                            view.toastMsgHint("pairing failed");
                            return;
                        }

                        handler.postDelayed(new Runnable()
                        {
                            @Override
                            public void run() {
                                getPairStatus(BtDiscoveryPresenter.this.deviceItem, BtDiscoveryPresenter.this.btDevice);
                            }
                        }, 5000L);
                    } else if (status.mPairStatus == BTDeviceUtils.BT_PairStatus.BT_STATUS_OK.toInt()) {
                        view.hideDlg();
                        view.onConnectDone();
                    } else if (status.mPairStatus == BTDeviceUtils.BT_PairStatus.BT_STATUS_FAILED.toInt()) {
                        view.hideDlg();
                        view.showConnectFailedWarningDlg();
                    }
                }
            }
        });
    }

}
