/*
 * Runs three seconds after the device accepts the AP request. It clears the application's device
 * list, then has the fragment switch the phone to that router, using the selected device's uuid
 * and the stored AP and password.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.kitsound;

import com.galsaza.app.WAApplication;

class FragDirectAlmostDone$ApConnectCallback$RouterConnectTask implements Runnable
{
    final FragDirectAlmostDone$ApConnectCallback callback;

    FragDirectAlmostDone$ApConnectCallback$RouterConnectTask(FragDirectAlmostDone$ApConnectCallback c) {
        callback = c;
    }

    @Override
    public void run() {
        WAApplication.clearAllDevices();
        String deviceUUID = WAApplication.sInstance.selectedDevice.uuid;
        callback.fragment.phoneConnectRouter(deviceUUID, callback.apItem, callback.password);
    }
}
