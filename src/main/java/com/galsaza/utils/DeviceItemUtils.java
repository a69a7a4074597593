package com.galsaza.utils;

import android.text.TextUtils;

import com.galsaza.model.DeviceItem;

/** Fills a found speaker's missing names from its status once the status is known. */
public class DeviceItemUtils {

    private DeviceItemUtils() {
    }

    public static void checkDevice(DeviceItem item) {
        if (item == null || item.devStatus == null) {
            return;
        }
        if (TextUtils.isEmpty(item.Name) && !TextUtils.isEmpty(item.devStatus.DeviceName)) {
            item.Name = item.devStatus.DeviceName;
        }
        if (TextUtils.isEmpty(item.ssidName) && !TextUtils.isEmpty(item.devStatus.ssid)) {
            item.ssidName = item.devStatus.ssid;
        }
    }
}
