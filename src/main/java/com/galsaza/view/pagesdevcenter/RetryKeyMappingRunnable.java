/*
 * Posted by KeyMappingCallback after a failure; reruns loadDeviceStatus to load presets again.
 */
package com.galsaza.view.pagesdevcenter;

class RetryKeyMappingRunnable implements Runnable {

    final KeyMappingCallback callback;

    RetryKeyMappingRunnable(KeyMappingCallback cb) {
        callback = cb;
    }

    @Override
    public void run() {
        callback.activity.loadDeviceStatus();
    }
}
