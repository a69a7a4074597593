/*
 * Static helpers route equalizer operations by EQType to one of two stores. _10band goes to
 * EqCustomStore, _PEQ goes to EqPresetStore, and other types get null or nothing. Feature
 * decisions come from the selected device's EQ version string, which defaults to 2.0, compared
 * against fixed thresholds with VersionComparator. They also use feature flags and the
 * room-correction channel version. These decisions choose which EQ fragment to build and which PEQ
 * name to show, and the name-input and list dialogs use the localized strings.
 */
package app.equalizer;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.zentalia.ixbenix.common.widget.dialog.extend.InputDialog;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.cloudRequest.model.CloudRCConfig;
import com.galsaza.view.pagesdevcenter.equalizersettings.EqPresetStore;
import com.galsaza.view.pagesdevcenter.equalizersettings.FragMixEQ;
import com.galsaza.view.pagesdevcenter.equalizersettings.FragNewEQ;
import com.galsaza.view.pagesdevcenter.equalizersettings.eqv2.dialog.ListDialog;
import com.galsaza.view.pagesdevcenter.equalizersettings.model.EQType;
import com.galsaza.view.pagesdevcenter.equalizersettings.view.FragGEQ;
import com.galsaza.view.pagesdevcenter.roomcorrection.service.RoomCorrectionService;

import java.util.List;

import app.settings.FeatureFlags;
import device.label.LocalizeUtils;
import version.VersionComparator;

/**
 * Helper class for equalizer related things.
 */
public class EqHelper {

    /**
     * Each value is fetched once, when EqStrings is first initialized, and kept for the rest of
     * the process.
     */
    public static class EqStrings {
        public static final String newCustomEqTitle = LocalizeUtils.getString("NewDeviceList_New_Custom_EQ", "New Custom EQ");
        public static final String saveToLabel = LocalizeUtils.getString("NewDeviceList_Save_to", "Save to");
        public static final String enterEqNameHint = LocalizeUtils.getString("NewDeviceList_Please_Enter_EQ_name", "Please Enter EQ name");
        public static final String cancelLabel = LocalizeUtils.getString("devicelist_Cancel", "Cancel");
        public static final String createLabel = LocalizeUtils.getString("NewDeviceList_Create", "Create");
    }

    /**
     * Any other type, such as _NewPEQ, is ignored and the name is not stored.
     */
    public static void addCustomEq(EQType type, String name) {
        if (type == EQType._10band) {
            EqCustomStore.getInstance().addCustom(name);
        } else if (type == EQType._PEQ) {
            EqPresetStore.getInstance().addCustom(name);
        }
    }

    // 获取自定义EQ的列表
    public static List<String> getCustomEqList(EQType type) {
        if (type == EQType._10band) {
            return EqCustomStore.getInstance().getCustoms();
        } else if (type == EQType._PEQ) {
            return EqPresetStore.getInstance().getCustoms();
        } else {
            return null;
        }
    }

    /**
     * Eq10HP is checked first, so a device reporting Eq10HP_ver_1.0 gets FragGEQ at any EQ
     * version. For example, with no selected device isEq10Hp is false and the default 2.0 passes
     * the 2.0 check, giving FragMixEQ.
     */
    public static Fragment createEqFragment() {
        if (EqHelper.isEq10Hp()) {
            return new FragGEQ();
        } else {
            return EqHelper.isEq2OrLater() ? new FragMixEQ() : new FragNewEQ();
        }
    }

    public static String getEqVersion(DeviceItem deviceItem) {
        // Falls back to 2.0 when the device, its status or its EQVersion is missing or empty.
        // Every version check therefore treats an unknown device as EQ 2.0.
        String version = "2.0";
        if (deviceItem != null && deviceItem.devStatus != null && !TextUtils.isEmpty(deviceItem.devStatus.EQVersion)) {
            version = deviceItem.devStatus.EQVersion;
        }
        return version;
    }

    public static String getCurrentEqVersion() {
        // Reads the globally selected device on each call, so results follow any change of
        // selection.
        return getEqVersion(WAApplication.sInstance.selectedDevice);
    }

    /**
     * Depends on the selected device. An EQVersion of 3.1 meets the 3.0.99 threshold in isNewPeq
     * and gives _NewPEQ's name, while a device without EQVersion falls back to 2.0 and gives
     * _PEQ's.
     */
    public static String getPeqTypeName() {
        if (EqHelper.isNewPeq()) {
            return EQType._NewPEQ.getEname();
        }
        return EQType._PEQ.getEname();
    }

    public static List<String> getPresets(EQType type) {
        if (type == EQType._10band) {
            return EqCustomStore.getInstance().getPresets();
        } else if (type == EQType._PEQ) {
            return EqPresetStore.getInstance().getPresets();
        } else {
            return null;
        }
    }

    public static String getRcChannelVersion() {
        // The version comes from the room-correction service's config, not from the selected
        // device.
        CloudRCConfig.Result result = RoomCorrectionService.instance.getRcConfig();
        return result.getRc_channel_ver();
    }

    /**
     * Either field being non-empty counts as support, so a device that reports only EQVersion
     * still qualifies.
     */
    public static boolean hasEqSupport(DeviceItem deviceItem) {
        if (deviceItem == null || deviceItem.devStatus == null) return false;
        // 设备支持EQ的标志
        return !TextUtils.isEmpty(deviceItem.devStatus.EQ_support) || !TextUtils.isEmpty(deviceItem.devStatus.EQVersion);
    }

    /**
     * Because of the 2.0 default, this is true whenever the selected device reports no EQVersion.
     */
    public static boolean isEq2OrLater() {
        return new VersionComparator(EqHelper.getCurrentEqVersion()).isAtLeast(new VersionComparator("2.0"));
    }

    public static boolean isEq3OrLater() {
        return new VersionComparator(EqHelper.getCurrentEqVersion()).isAtLeast(new VersionComparator("3.0"));
    }

    public static boolean isEq31OrLater() {
        return new VersionComparator(EqHelper.getCurrentEqVersion()).isAtLeast(new VersionComparator("3.1"));
    }

    public static boolean isEq3001OrLater() {
        return new VersionComparator(EqHelper.getCurrentEqVersion()).isAtLeast(new VersionComparator("3.0.101"));
    }

    public static boolean isEq41OrLater() {
        return new VersionComparator(EqHelper.getCurrentEqVersion()).isAtLeast(new VersionComparator("4.1"));
    }

    public static boolean isEq42OrLater() {
        return new VersionComparator(EqHelper.getCurrentEqVersion()).isAtLeast(new VersionComparator("4.2"));
    }

    /**
     * Needs both the eq10HpEnabled flag and an EQ_support value matching Eq10HP_ver_1.0, ignoring
     * case. A missing device, status or other EQ_support value gives false.
     */
    public static boolean isEq10Hp() {
        boolean isEq10 = false;
        DeviceItem deviceItem = WAApplication.sInstance.selectedDevice;
        if (deviceItem != null && deviceItem.devStatus != null) {
            if (FeatureFlags.eq10HpEnabled && !TextUtils.isEmpty(deviceItem.devStatus.EQ_support)) {
                if (deviceItem.devStatus.EQ_support.equalsIgnoreCase("Eq10HP_ver_1.0")) {
                    isEq10 = true;
                }
            }
        }
        return isEq10;
    }

    /**
     * Checks the given string rather than the selected device's version.
     */
    public static boolean isEqVersionValid(String version) {
        return new VersionComparator(version).isAtLeast(new VersionComparator("1.0"));
    }

    public static boolean isNewPeq() {
        return new VersionComparator(EqHelper.getCurrentEqVersion()).isAtLeast(new VersionComparator("3.0.99"));
    }

    public static boolean isRcVersion11OrLater() {
        return new VersionComparator(EqHelper.getRcChannelVersion()).isAtLeast(new VersionComparator("1.1"));
    }

    /**
     * With the flag off, the room-correction version is never read.
     */
    public static boolean isRcSupported() {
        if (FeatureFlags.rcSupportEnabled) {
            return EqHelper.isRcVersion11OrLater();
        }
        return false;
    }

    public static boolean isEq42AndRcSupported() {
        // The && short-circuits, so the room-correction check runs only when EQ is 4.2 or later.
        return isEq42OrLater() && isRcSupported();
    }

    // 显示输入EQ名称的Dialog
    public static void showInputDialog(Context context, InputDialog.InputCallback callback) {
        // Each call builds a new dialog, so it starts without a previous name.
        InputDialog.builder(context).hint(EqStrings.enterEqNameHint)
                .okText(EqStrings.createLabel).cancelText(EqStrings.cancelLabel).callback(callback).show();
    }

    // 显示EQ选择的Dialog
    public static void showListDialog(Context context, EQType type, com.galsaza.view.pagesdevcenter.equalizersettings.eqv2.dialog.EqNameInputListener listCallback) {
        // The EQ type decides which list the dialog shows, and the listener receives the user's
        // choice.
        new ListDialog(type).show(context, listCallback);
    }

    /**
     * Only _10band and _PEQ JSON reaches a store. For _10band, getCustomEqList and getPresets
     * return null until this has loaded a list.
     */
    public static void applyEqJson(EQType type, String eqJson) {
        if (type == EQType._10band) {
            EqCustomStore.getInstance().loadFromJson(eqJson);
        } else if (type == EQType._PEQ) {
            EqPresetStore.getInstance().loadFromJson(eqJson);
        }
    }
}
