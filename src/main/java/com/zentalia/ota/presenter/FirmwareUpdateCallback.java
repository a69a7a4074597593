/*
 * Receives firmware update progress, failure, or success with the matched device, each with an
 * OtaStatus.
 */
package com.zentalia.ota.presenter;

import com.galsaza.model.DeviceItem;

import ota.OtaStatus;

public interface FirmwareUpdateCallback {

    void onUpdateProgress(OtaStatus status);

    void onUpdateSuccess(OtaStatus status, DeviceItem mDevice);

    void onUpdateFailed(OtaStatus status);
}
