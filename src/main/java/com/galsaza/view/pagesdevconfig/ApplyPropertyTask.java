/*
 * A Runnable that DevicePropertyCallback.onSuccess posts to the UI thread to apply a freshly
 * fetched DeviceProperty. It marks the activity as loaded and stores the property on the activity
 * and the selected device. With deviceConfigEnabled it first fetches the device config through
 * SilenceUpgradeCallback, which builds the rows afterwards; otherwise it builds the rows at once.
 */
package com.galsaza.view.pagesdevconfig;

import app.settings.FeatureFlags;

import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;

class ApplyPropertyTask implements Runnable {

    final DevicePropertyCallback callback;
    final DeviceProperty property;

    ApplyPropertyTask(DevicePropertyCallback devicepropertycallback, DeviceProperty deviceproperty) {
        callback = devicepropertycallback;
        property = deviceproperty;
    }

    @Override
    public void run() {
        callback.activity.propertiesLoaded = true;
        callback.activity.property = property;
        DeviceItem dm = WAApplication.sInstance.selectedDevice;
        // Replaces the selected device's status wholesale. It also copies the new ssid into
        // ssidName, which showPasswordDialog uses as the key for the stored password.
        dm.devStatus = property;
        dm.ssidName = dm.devStatus.ssid;
        if (FeatureFlags.deviceConfigEnabled) {
            DeviceSettingAction.getDeviceConfig(callback.device, new SilenceUpgradeCallback(this));
        } else {
            callback.activity.hideLoading();
            callback.activity.buildSettingItems(property);
        }
    }
}
