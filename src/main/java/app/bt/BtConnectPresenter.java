/*
 * Drives a DisconnectView through connecting, disconnecting, deleting history and fetching history
 * for a Bluetooth item on a device. Each of these is one asynchronous call on a BtDeviceModelImpl,
 * and that call's callback updates the view. A successful connect starts pair-status polling,
 * which queries again every five seconds on a main-looper Handler until the status is OK or
 * FAILED, or the attempt limit is reached. An OK status then fetches the history and hands it to
 * the view.
 */
package app.bt;

import android.os.Handler;
import android.os.Looper;

import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTCallbackStatus;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTPairStatus;
import com.galsaza.view.pagesdevconfig.bt_transmitter.model.BTDeviceModel;
import com.galsaza.view.pagesdevconfig.bt_transmitter.util.BTDeviceUtils;
import com.galsaza.view.pagesdevconfig.bt_transmitter.util.BtLogTag;

import app.connect.DisconnectView;

import bt.device.model.BtCallback;
import bt.device.model.BtDeviceModelImpl;

import logging.Logger;

public class BtConnectPresenter implements BtConnectListener {
    private DisconnectView view;
    private BTDeviceModel model;
    /**
     * deviceItem and btDevice hold the arguments of the most recent call to any method. Delayed
     * pair-status retries read these fields, so a newer call changes what a pending retry polls.
     */
    private DeviceItem deviceItem;
    private BTDeviceItem btDevice;
    /**
     * Bound to the main looper, so delayed pair-status retries run on the main thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Counts pair-status polls in the current round. It is reset to 1 on each connect success and
     * compared against 24 in getPairStatus.
     */
    int pairAttempts = 1;

    public BtConnectPresenter(DisconnectView view) {
        this.view = view;
        this.model = new BtDeviceModelImpl();
    }

    @Override
    public void connectA2dp(DeviceItem deviceItem, BTDeviceItem btItem) {
        this.deviceItem = deviceItem;
        this.btDevice = btItem;
        // The connecting dialog goes up before the request. The callbacks below decide whether to
        // hide it, switch to the pairing dialog or show the failure warning.
        view.showConnectingDlg();
        model.connect_bt_a2dpsynk(deviceItem, btItem, new BtCallback() {
            @Override
            public void onFailure(Object obj, Exception e) {
                Logger.e(BtLogTag.TAG, "connect bt a2dpsynk failed -> " + e.getMessage());

                // A failure with no status object is only logged, and the dialog is left as it is.
                if (obj == null)
                    return;

                if (obj instanceof BTCallbackStatus) {
                    BTCallbackStatus status = (BTCallbackStatus) obj;
                    String requestUrl = status.mRequestUrl;
                    // Only a status whose mRequestUrl equals the connect command template exactly
                    // is acted on; any other status leaves the dialog unchanged.
                    if (requestUrl.equals("http://%s/httpapi.asp?command=connectbta2dpsynk:%s")){
                        view.hideDlg();
                        view.showConnectFailedWarningDlg();
                    }
                }
            }

            @Override
            public void onSuccess(Object obj) {
                Logger.e(BtLogTag.TAG, "connect bt a2dpsynk succsss");

                // A success with no payload is handled like a failed connect: the warning is shown
                // and the dialog hidden.
                if (obj == null) {
                    Logger.e(BtLogTag.TAG, "connect bt a2dpsynk object is null");

                    view.showConnectFailedWarningDlg();
                    view.hideDlg();
                    return;
                }

                if (obj instanceof BTCallbackStatus) {

                    BTCallbackStatus status = (BTCallbackStatus) obj;
                    String requestUrl = status.mRequestUrl;
                    if (requestUrl.equals("http://%s/httpapi.asp?command=connectbta2dpsynk:%s")){
                        view.showPairingDlg();
                        // Reset before polling, so a repeated connect gets a full set of attempts
                        // rather than continuing the previous count.
                        pairAttempts = 1;
                        getPairStatus(BtConnectPresenter.this.deviceItem, btDevice);
                    }
                } else {
                    // A payload that is not a BTCallbackStatus also ends in the failure warning.
                    view.showConnectFailedWarningDlg();
                    view.hideDlg();
                }
            }
        });
    }

    @Override
    public void disconnectA2dp(DeviceItem deviceItem, BTDeviceItem btDevice) {
        this.deviceItem = deviceItem;
        this.btDevice = btDevice;
        view.showDisconnectDlg();
        model.disconnect_bt_a2dpsynk(deviceItem, btDevice, new BtCallback() {
            @Override
            public void onFailure(Object obj, Exception e) {
                Logger.e(BtLogTag.TAG, "disconnect_bt_a2dpsynk onFailure -> " + e.getMessage());

                if (obj == null)
                    return;

                if (obj instanceof BTCallbackStatus) {
                    // Any status object closes the dialog here without its URL being checked, and
                    // no warning is shown.
                    view.hideDlg();
                }
            }

            @Override
            public void onSuccess(Object obj) {
                Logger.e(BtLogTag.TAG, "disconnect_bt_a2dpsynk onSuccess");

                if (obj instanceof BTCallbackStatus) {

                    BTCallbackStatus status = (BTCallbackStatus) obj;
                    String requestUrl = status.mRequestUrl;
                    // updateView runs only after a disconnect success whose status URL matches the
                    // disconnect template; other success payloads are ignored.
                    if (requestUrl.equals("http://%s/httpapi.asp?command=disconnectbta2dpsynk:%s")) {
                        view.hideDlg();
                        view.updateView();
                    }
                }
            }
        });
    }


    @Override
    public void deleteBtHistory(DeviceItem deviceItem, BTDeviceItem btDevice) {
        this.deviceItem = deviceItem;
        this.btDevice = btDevice;
        // No dialog is opened before this request, though both callbacks may call hideDlg.
        model.del_bt_history(deviceItem, btDevice, new BtCallback() {
            @Override
            public void onFailure(Object obj, Exception e) {
                Logger.e(BtLogTag.TAG, "delete bt history failure -> " + e.getMessage());

                if (obj == null)
                    return;

                if (obj instanceof BTCallbackStatus) {
                    view.hideDlg();
                }
            }

            @Override
            public void onSuccess(Object obj) {
                Logger.e(BtLogTag.TAG, "delete bt history onSuccess");

                if (obj == null)
                    return;

                if (obj instanceof BTCallbackStatus) {
                    BTCallbackStatus status = (BTCallbackStatus) obj;
                    String requestUrl = status.mRequestUrl;
                    if (requestUrl.equals("http://%s/httpapi.asp?command=delbthistory:%s")) {
                        view.hideDlg();
                        view.updateView();
                    }
                }
            }
        });
    }

    @Override
    public void getBtHistory(DeviceItem deviceItem, BTDeviceItem btDevice) {
        this.deviceItem = deviceItem;
        this.btDevice = btDevice;
        // Reached either directly or after pairing reports OK. A non-null success payload goes to
        // view.onSuccess with no type check, and failures are only logged.
        model.get_bt_history(deviceItem, btDevice, new BtCallback() {
            @Override
            public void onFailure(Object obj, Exception e) {
                Logger.e(BtLogTag.TAG, "get bt history failure -> " + e.getMessage());

                if (obj == null)
                    return;

                if (obj instanceof BTCallbackStatus) {
                }
            }

            @Override
            public void onSuccess(Object obj) {
                Logger.e(BtLogTag.TAG, "get bt history onSuccess");

                if (obj == null)
                    return;

                view.onSuccess(obj);
            }
        });
    }


    /**
     * Polls the pair status once and schedules its own next poll, forming a chain of one-shot
     * requests. NO and PROCESS each count an attempt and retry after 5000 ms. With pairAttempts
     * starting at 1, the 24th such reply raises it to 25 and ends the chain with a warning: at
     * most 24 requests with 23 five-second waits, about two minutes. OK hides the dialog and
     * fetches history, FAILED warns at once, and any other value stops polling with nothing
     * changed.
     */
    public void getPairStatus(DeviceItem deviceItem, BTDeviceItem btDevice) {
        this.deviceItem = deviceItem;
        this.btDevice = btDevice;
        model.get_bt_pairstatus(deviceItem, btDevice, new BtCallback() {
            @Override
            public void onFailure(Object obj, Exception e) {
                Logger.e(BtLogTag.TAG, "get bt pairstatus onFailure -> " + e.getMessage());

                // A pair-status failure ends the attempt whatever the payload is, including null.
                view.hideDlg();
                view.showConnectFailedWarningDlg();
            }

            @Override
            public void onSuccess(Object obj) {
                Logger.e(BtLogTag.TAG, "get bt pairstatus onSuccess");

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

                        // Retries are posted without a token, so nothing in this class removes one
                        // once it is queued.
                        handler.postDelayed(new Runnable()
                        {
                            @Override
                            public void run() {
                                getPairStatus(BtConnectPresenter.this.deviceItem, BtConnectPresenter.this.btDevice);
                            }
                        }, 5000L);
                    } else if (status.mPairStatus == BTDeviceUtils.BT_PairStatus.BT_STATUS_PROCESS.toInt()) {
                        pairAttempts++;

                        if (pairAttempts > 24) {
                            view.hideDlg();
                            view.toastMsgHint("pairing failed");
                            view.showConnectFailedWarningDlg();
                            return;
                        }

                        handler.postDelayed(new Runnable()
                        {
                            @Override
                            public void run() {
                                getPairStatus(BtConnectPresenter.this.deviceItem, BtConnectPresenter.this.btDevice);
                            }
                        }, 5000L);
                    } else if (status.mPairStatus == BTDeviceUtils.BT_PairStatus.BT_STATUS_OK.toInt()) {
                        view.hideDlg();
                        // Pairing succeeded; the history result reaches the view through
                        // view.onSuccess in getBtHistory.
                        getBtHistory(BtConnectPresenter.this.deviceItem, BtConnectPresenter.this.btDevice);
                    } else if (status.mPairStatus == BTDeviceUtils.BT_PairStatus.BT_STATUS_FAILED.toInt()) {
                        view.hideDlg();
                        view.showConnectFailedWarningDlg();
                    }
                }
            }
        });
    }

}
