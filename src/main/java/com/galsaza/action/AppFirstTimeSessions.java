/*
 * Persists one-time app state as boolean SharedPreferences flags spread over four private
 * preference files. The flags record things such as whether this is the first start, whether a
 * guide or tutorial is done and whether tip banners were seen. Each nested class owns one file and
 * its keys, and the outer static methods are thin get and save pairs over them. The preference
 * handles are fetched when each nested class is first used, so WAApplication.sInstance must be set
 * before any call. The upgrade-dialog flag at the end is held in memory only.
 */
package com.galsaza.action;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsaza.app.WAApplication;

import java.io.Serializable;

public class AppFirstTimeSessions implements Serializable {

    /**
     * Flags in the app_status_shared file. Unset flags read false, except first_start, which reads
     * true until saveAppRunFirstStatus writes it, so a fresh install reports a first start.
     */
    private static class AppStatusPrefs {

        /**
         * The key strings below, spelling included, are the stored format; renaming one leaves
         * values saved under the old key unread.
         */
        static final SharedPreferences prefs =
                WAApplication.sInstance.getSharedPreferences("app_status_shared", Context.MODE_PRIVATE);

        public static boolean isFirstStart() {
            return prefs.getBoolean("first_start", true);
        }

        public static boolean isBitPerfectTips() {
            return prefs.getBoolean("bit_perfect_tips", false);
        }

        public static boolean isBitPerfectIndexTips() {
            return prefs.getBoolean("bit_perfect_tips_Index", false);
        }

        public static boolean isConnectDevice() {
            return prefs.getBoolean("connnect_dev", false);
        }

        public static boolean isDeviceTutorial() {
            return prefs.getBoolean("DeviceTutorial", false);
        }

        public static boolean isGuideComplete() {
            return prefs.getBoolean("guide_complete", false);
        }

        public static boolean isQualityTips() {
            return prefs.getBoolean("QUALITY_TIPS", false);
        }

        public static boolean isTransferAudioTips() {
            return prefs.getBoolean("TRANSFER_AUDIO_TIPS", false);
        }

        /**
         * Reads any key from this same file, defaulting to false; the light tip flags use it with
         * keys named at the outer call sites.
         */
        public static boolean getTipsFlag(String key) {
            return prefs.getBoolean(key, false);
        }

        /**
         * commit finishes the disk write before returning. The setters that use apply instead
         * queue the write, though the new value is readable from prefs at once.
         */
        public static void setFirstStart(boolean enabled) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("first_start", enabled);
            editor.commit();
        }

        public static void setBitPerfectTips(boolean enabled) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("bit_perfect_tips", enabled);
            editor.apply();
        }

        public static void setBitPerfectIndexTips(boolean enabled) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("bit_perfect_tips_Index", enabled);
            editor.apply();
        }

        public static void setConnectDevice2(boolean enabled) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("connnect_dev", enabled);
            editor.commit();
        }

        public static void setDeviceTutorial(boolean enabled) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("DeviceTutorial", enabled);
            editor.commit();
        }

        public static void setGuideComplete(boolean enabled) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("guide_complete", enabled);
            editor.commit();
        }

        public static void setQualityTips(boolean enabled) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("QUALITY_TIPS", enabled);
            editor.apply();
        }

        public static void setTransferAudioTips(boolean enabled) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("TRANSFER_AUDIO_TIPS", enabled);
            editor.apply();
        }

        public static void setTipsFlag(String key, boolean enabled) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(key, enabled);
            editor.commit();
        }

    }

    /**
     * Separate file for the one-time help guide; help_once reads true until a value is saved.
     */
    private static class HelpGuidePrefs {

        static final SharedPreferences prefs =
                WAApplication.sInstance.getSharedPreferences("help_once_guide", Context.MODE_PRIVATE);

        public static boolean isHelpOnce() {
            return prefs.getBoolean("help_once", true);
        }

        public static void setHelpOnce(boolean enabled) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("help_once", enabled);
            editor.commit();
        }

    }

    /**
     * One flag per pager item, keyed by appending the item number: item 3 uses
     * "Show_DisplayPromptInformation3". Each reads true until set.
     */
    private static class DisplayPromptPrefs {

        static final SharedPreferences prefs =
                WAApplication.sInstance.getSharedPreferences("SP_DisplayPromptInformation", Context.MODE_PRIVATE);

        public static boolean isDisplayPromptShown(int aPagerItem) {
            return prefs.getBoolean("Show_DisplayPromptInformation" + aPagerItem, true);
        }

        public static void setDisplayPromptShown(int aPagerItem, boolean visible) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("Show_DisplayPromptInformation" + aPagerItem, visible);
            editor.commit();
        }

    }

    /**
     * Reads true until setCustomPermission stores a value.
     */
    private static class CustomPermissionPrefs {

        static final SharedPreferences prefs =
                WAApplication.sInstance.getSharedPreferences("custom_permission_sp", Context.MODE_PRIVATE);

        public static boolean isCustomPermissionVisible()
        {
            return prefs.getBoolean("Show_Permission", true);
        }

        public static void setCustomPermissionVisible(boolean visible)
        {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("Show_Permission", visible);
            editor.commit();
        }

    }

    public static boolean getAppRunFirstStatus() {
        return AppStatusPrefs.isFirstStart();
    }

    public static boolean getBitPerfect() {
        return AppStatusPrefs.isBitPerfectTips();
    }

    public static boolean getBitPerfectIndex() {
        return AppStatusPrefs.isBitPerfectIndexTips();
    }

    public static boolean getQualityTips() {
        return AppStatusPrefs.isQualityTips();
    }

    public static boolean getTransferAudioTips() {
        return AppStatusPrefs.isTransferAudioTips();
    }

    public static boolean getConnectDevice() {
        return AppStatusPrefs.isConnectDevice();
    }

    public static boolean getDeviceTutorialStatus() {
        return AppStatusPrefs.isDeviceTutorial();
    }

    public static boolean getGuideStatus() {
        return AppStatusPrefs.isGuideComplete();
    }

    /**
     * The light tip flags go through the generic tip accessors, so each getter here and its save
     * method below must use the identical key string.
     */
    public static boolean getBedTimeRoutineTips() {
        return AppStatusPrefs.getTipsFlag("LIGHT_BEDTIME_ROUTINE_TIPS");
    }

    public static boolean getLightAlarmTips() {
        return AppStatusPrefs.getTipsFlag("LIGHT_ALARM_TIPS");
    }

    public static boolean getLightAlarmListTips() {
        return AppStatusPrefs.getTipsFlag("LIGHT_ALARM_LIST_TIPS");
    }

    public static boolean getLightInfoTips() {
        return AppStatusPrefs.getTipsFlag("LIGHT_LIGHT_TIPS");
    }

    public static boolean isOnceHelpGuide() {
        return HelpGuidePrefs.isHelpOnce();
    }

    public static boolean getCustomPermissionVisible() {
        return CustomPermissionPrefs.isCustomPermissionVisible();
    }

    public static void saveAppRunFirstStatus(boolean status) {
        AppStatusPrefs.setFirstStart(status);
    }

    public static void saveBitPerfect(boolean status) {
        AppStatusPrefs.setBitPerfectTips(status);
    }

    public static void saveBitPerfectIndex(boolean status) {
        AppStatusPrefs.setBitPerfectIndexTips(status);
    }

    public static void saveQualityTips(boolean status) {
        AppStatusPrefs.setQualityTips(status);
    }

    public static void saveTransferAudioTips(boolean status) {
        AppStatusPrefs.setTransferAudioTips(status);
    }

    public static void setConnectDevice(boolean status) {
        AppStatusPrefs.setConnectDevice2(status);
    }

    public static void saveDeviceTutorialStatus(boolean status) {
        AppStatusPrefs.setDeviceTutorial(status);
    }

    public static void saveGuideStatus(boolean status) {
        AppStatusPrefs.setGuideComplete(status);
    }

    public static void saveBedtimeRoutineTips(boolean status) {
        AppStatusPrefs.setTipsFlag("LIGHT_BEDTIME_ROUTINE_TIPS", status);
    }

    public static void saveLightAlarmTips(boolean status) {
        AppStatusPrefs.setTipsFlag("LIGHT_ALARM_TIPS", status);
    }

    public static void saveLightAlarmListTips(boolean status) {
        AppStatusPrefs.setTipsFlag("LIGHT_ALARM_LIST_TIPS", status);
    }

    public static void saveLightInfoTips(boolean status) {
        AppStatusPrefs.setTipsFlag("LIGHT_LIGHT_TIPS", status);
    }

    public static void saveOnceHelpGuide(boolean status) {
        HelpGuidePrefs.setHelpOnce(status);
    }

    /**
     * The int becomes the key suffix, so the same value must be passed to
     * getDisplayPromptInformation to read back what was stored here.
     */
    public static void setDisplayPromptInformation(int type, boolean visible) {
        DisplayPromptPrefs.setDisplayPromptShown(type, visible);
    }

    public static boolean getDisplayPromptInformation(int type) {
        return DisplayPromptPrefs.isDisplayPromptShown(type);
    }

    public static void setCustomPermission(boolean visible) {
        CustomPermissionPrefs.setCustomPermissionVisible(visible);
    }

    /*for user upgrade*/
    public static Boolean AutoShowUpgradeDlg = true;
    /**
     * This flag is a static field, not a preference, so it is true again in each new process, and
     * changes are lost when the process ends.
     */
    public static boolean getAutoShowUpgradeDlg()
    {
        return AutoShowUpgradeDlg;
    }
    public static void saveAutoShowUpgradeDlg(boolean status)
    {
        AutoShowUpgradeDlg = status;
    }
    /*for user upgrade*/

}
