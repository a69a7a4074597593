package com.zentalia.statisticslibrary.model;

import com.zentalia.statisticslibrary.bean.DeviceBackData;

/**
 * The answer to the app's registration with the statistics server.
 */
public interface OnUpDeviceListener {
    void onError(String msg);

    void onSuccess(DeviceBackData data);
}
