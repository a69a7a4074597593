package device.label;

import android.text.TextUtils;

import app.lang.ThemeUtils;

/**
 * Localized labels with an English fallback: a text is looked up by its key, and when the key is
 * empty or has no text (the lookup gives the key back), the fallback is used. The constants are
 * the labels shared by the device setting screens.
 */
public class LocalizeUtils {

    public static final String CANCEL = getString("devicelist_Cancel", "Cancel");
    public static final String CONFIRM = getString("devicelist_Confirm", "Confirm");
    public static final String DONE = getString("devicelist_Done", "Done");
    public static final String EDIT = getString("mymusic_Edit", "Edit");
    public static final String OK = getString("devicelist_OK", "OK");
    public static final String NOT_PAIRED = getString("NewDeviceList_Not_paired", "Not paired");

    public static final String cancelText = CANCEL;
    public static final String confirmText = CONFIRM;
    public static final String okText = OK;
    public static final String getCancel = CANCEL;
    public static final String getConfirm = CONFIRM;
    public static final String retryText = getString("adddevice_Retry", "Retry");
    public static final String closeText = getString("NewDeviceList_Close", "Close");
    /** Shown when a list has nothing to offer. */
    public static final String a = getString("NewPreset_Empty", "Empty");

    public static final String bluetoothLabel = getString("devicelist_Bluetooth", "Bluetooth");
    public static final String spdifLabel = getString("devicelist_SPDIF", "SPDIF");
    public static final String defaultLabel = getString("veltabex_Default", "Default");
    public static final String defaultSubTitle = "";

    public static final String activeChangeLabel = getString("NewDeviceList_Change", "Change");
    public static final String idleChangeLabel = getString("NewDeviceList_Select", "Select");
    public static final String subtitleText = getString("NewDeviceList_AirPlay_Out_subtitle", "Play to AirPlay speakers");
    public static final String hintText = getString("NewDeviceList_AirPlay_Out_hint",
            "Make sure the AirPlay speakers are on the same network as this device");
    public static final String pairButtonText = getString("NewDeviceList_Pair", "Pair");
    public static final String pairButtonSelectedText = getString("NewDeviceList_Paired", "Paired");

    private LocalizeUtils() {
    }

    /** The text of the key, or the fallback when the key is empty or has no text. */
    public static String getString(String key, String fallback) {
        if (TextUtils.isEmpty(key)) {
            return fallback;
        }
        String text;
        try {
            text = ThemeUtils.getLocalizedText(key);
        } catch (RuntimeException e) {
            text = null;
        }
        if (TextUtils.isEmpty(text) || key.equals(text)) {
            return fallback;
        }
        return text;
    }

    public static String getText(String key, String fallback) {
        return getString(key, fallback);
    }

    public static String b(String key, String fallback) {
        return getString(key, fallback);
    }

    /** The text of the key; the key itself when it has none. */
    public static String localize(String key) {
        return getString(key, key);
    }
}
