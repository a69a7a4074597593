/*
 * Receives the result of DeviceSettingAction.updateDeviceProperty for AboutDeviceActivity. Success
 * hands the property to ApplyPropertyTask on the UI thread. Failure logs the error, marks
 * properties as not loaded so row taps are ignored, hides the loading indicator and builds the
 * rows from the queried device's last known devStatus.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.action.DeviceSettingAction;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;

import logging.Logger;

class DevicePropertyCallback implements DeviceSettingAction.DevicePropertyCallback {

    final AboutDeviceActivity activity;
    final DeviceItem device;

    DevicePropertyCallback(AboutDeviceActivity aboutdeviceactivity, DeviceItem deviceitem) {
        activity = aboutdeviceactivity;
        device = deviceitem;
    }

    @Override
    public void onFailure(Throwable throwable) {
        Logger.error("MUZO-UI", (new StringBuilder()).append("get Device Property failed: ").append(throwable.getLocalizedMessage()).toString());
        activity.propertiesLoaded = false;
        activity.hideLoading();
        activity.buildSettingItems(device.devStatus);
    }

    @Override
    public void onSuccess(String s, final DeviceProperty property) {
        activity.runOnUiThread(new ApplyPropertyTask(this, property));
    }
}
