package com.galsaza.utils.ble;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.lp.ble.manager.BLEManager;

import app.lang.ThemeUtils;

/**
 * App-wide BLE setup helper: starts the BLE stack with the application, answers scan errors
 * (Bluetooth off: ask the system to turn it on; anything else: one error dialog at a time) and
 * ends the current BLE setup on cancel, reset and app exit.
 */
public class BLEHelper {

    /** BleManager.getBleState's code for an adapter that is missing or off. */
    static final int BLUETOOTH_OFF = 3;

    private static final BLEHelper INSTANCE = new BLEHelper();

    public static BLEHelper getInstance() {
        return INSTANCE;
    }

    private AlertDialog errorDialog;

    public void init(Application application) {
        BLEManager.getInstance().init(application);
    }

    public void handleError(Activity activity, int code) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (code == BLUETOOTH_OFF) {
            try {
                activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                return;
            } catch (RuntimeException e) {
                // no permission or no activity for the request: tell the user instead
            }
        }
        if (errorDialog != null && errorDialog.isShowing()) {
            return;
        }
        String message = code == BLUETOOTH_OFF ? ThemeUtils.getLocalizedText("BLE_Turn_on_bluetooth")
                : ThemeUtils.getLocalizedText("BLE_Other_errors") + " (" + code + ")";
        errorDialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(ThemeUtils.getLocalizedText("devicelist_Confirm"), null)
                .create();
        errorDialog.show();
    }

    /** Stops the scan and drops the speaker's BLE link. */
    public void cancel() {
        BLEManager.getInstance().stopScan();
        BLEManager.getInstance().disconnect();
    }

    /** cancel() and forget the error dialog, before a new search. */
    public void reset() {
        cancel();
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
        errorDialog = null;
    }

    /** At app exit. */
    public void stop() {
        reset();
        BLEManager.getInstance().release();
    }
}
