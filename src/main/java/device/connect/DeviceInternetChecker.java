/*
 * Checks whether a device reports internet access. A loading indicator is shown, then a background
 * thread queries the device status about once a second until roughly six seconds pass. The status
 * callback keeps the last InternetAccess value delivered; afterwards the thread hides the
 * indicator and reports true or false to the listener.
 */
package device.connect;

import android.app.Activity;
import android.content.Context;

import app.ui.UiUtils;
import gh.ResultCallback;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;

import java.util.Map;

public class DeviceInternetChecker {

    /**
     * context is cast to Activity here and in the thread, so it must be an Activity; listener may
     * be null.
     */
    public static void startInternetCheck(Context context, DeviceItem device, BuildBackupCallback listener) {
        UiUtils.showLoading((Activity)context, 15000L);
        new DeviceInternetChecker.InternetStatusPoller(context, device, listener).start();
    }

    static class InternetStatusPoller extends Thread {
        private DeviceItem device;
        /**
         * Stores InternetAccess from each reply as an int; text that is not a number makes
         * Integer.parseInt throw. Failures leave the previous value in place.
         */
        ResultCallback statusCallback = new ResultCallback() {
            @Override
            public void onSuccess(Map map) {
                if(map.containsKey("InternetAccess")) {
                    InternetStatusPoller.this.setInternetStatus(Integer.parseInt(map.get("InternetAccess").toString()));
                }

            }

            @Override
            public void onFailure(Throwable error) {
            }
        };
        Context context;
        private boolean running = true;
        private long lastCheckTime = 0L;
        private long currentTime = 0L;
        private long timeoutMs = 6000L;
        private long intervalMs = 1000L;
        /**
         * -1 means no reply has been stored yet; it and 0 both lead to a false result.
         */
        private int internetStatus = -1;
        BuildBackupCallback listener;

        public InternetStatusPoller(Context context, DeviceItem device, BuildBackupCallback listener) {
            this.context = context;
            this.device = device;
            this.listener = listener;
        }

        /**
         * With no device, or no provider registered for its uuid, nothing is sent and the status
         * stays as it was.
         */
        private void queryInternetStatus() {
            if(this.device != null) {
                DeviceService localService = DlnaServiceProviderPool.getInstance().getProvider(this.device.uuid);
                if(localService != null) {
                    localService.queryStatus(this.statusCallback);
                }
            }

        }

        public int getInternetStatus() {
            return this.internetStatus;
        }

        public void setInternetStatus(int internetStatus) {
            this.internetStatus = internetStatus;
        }

        @Override
        public void run() {
            super.run();
            this.lastCheckTime = System.currentTimeMillis();

            // poll the device until the timeout has passed
            while(this.running) {
                this.currentTime = System.currentTimeMillis();
                if(this.currentTime - this.lastCheckTime > this.timeoutMs) {
                    this.running = false;
                    break;
                }

                try {
                    sleep(this.intervalMs);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                this.queryInternetStatus();
            }

            UiUtils.hideLoading((Activity)this.context);
            int currentInternatStatus = this.getInternetStatus();
            // Replies stored after this read do not change the result; e.g. a stored 1 gives
            // onResult(true), while 0 or -1 gives onResult(false).
            if(currentInternatStatus != -1 && currentInternatStatus != 0) {
                if(this.listener != null) {
                    this.listener.onResult(true);
                }
            } else if(this.listener != null) {
                this.listener.onResult(false);
            }

        }
    }
}
