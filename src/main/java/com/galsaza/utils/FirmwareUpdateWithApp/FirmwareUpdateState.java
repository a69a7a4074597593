package com.galsaza.utils.FirmwareUpdateWithApp;

/**
 * Whether an upgrade page of this app is running now. The pages that start an upgrade raise it
 * and clear it when they close; while it is up, no force-upgrade prompt opens.
 */
public final class FirmwareUpdateState {
    public static volatile boolean isUpdating;

    private FirmwareUpdateState() {
    }
}
