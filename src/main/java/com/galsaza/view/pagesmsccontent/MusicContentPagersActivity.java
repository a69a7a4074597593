/*
 * Hosts the main music UI as a tabbed pager whose tab list and starting tab come from
 * populateTabs, and turns app-wide events into tab switches and fragment navigation. onCreate
 * registers with an EventBus and with three observables, update() dispatches their notifications
 * by message type, and onDestroy removes the same registrations. A resume can re-localize the base
 * context, schedule a delayed app-update check that opens at most one update dialog per instance,
 * and queue a location-permission request. The back key is resolved in onKeyDown against the
 * playback panel, the fragment back stack and a two-press exit window that shares
 * lastBackPressTime with handleBackPress. While the app is in the background, volume events from
 * RxBus become stepped volume-key calls for the current device.
 */
package com.galsaza.view.pagesmsccontent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import rxbus.RxBus;
import rxbus.RxBusEvent;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.zentalia.baseui.FragmentUtils;
import com.rxjava.rxlife.RxLife;
import com.galsaza.action.lan.LocaleLanConfigUtil;
import com.galsaza.app.ActivityStackManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.playviewmore.MessageMoreCurrentObject;
import com.galsaza.model.playviewmore.MessageMoreObject;
import com.galsaza.model.playviewmore.MoreObservable;
import com.galsaza.model.playviewmore.PlayMoreCurrentQueue;
import com.galsaza.model.rightfrag_obervable.MessageMenuRightFragObject;
import com.galsaza.model.rightfrag_obervable.RightFragObservable;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.AppState;
import com.galsaza.utils.ConfigManager;
import com.galsaza.utils.CurrentQueueUtils;
import com.galsaza.utils.VolumeController;
import com.galsaza.utils.cloudRequest.model.AppUpdateResponse;
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest;
import com.galsaza.utils.rxjava.RxBusEventType;
import com.galsaza.view.pagesdevcenter.local.FAQFragment;
import com.galsaza.view.pagesdevcenter.local.FragSendDebugLogH5;
import com.galsaza.view.pagesdevcenter.local.LogoFragment;
import com.galsaza.view.pagesdevcenter.local.SendDebugLogFragment;
import com.galsaza.view.pagesdevconfig.DeviceForceUpgradeActivity;
import com.galsaza.view.pagesdevconfig.devicesForceOTA.view.UpdateTipsDialog;
import com.galsaza.view.pagesmsccenter.NewPlayControlFragment;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.menu_favorite.FragMenuContentFavorite;
import com.galsaza.view.pagesmsccontent.menu_favorites.page.FragMenuContentFavorites;
import com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic.FragNormalLocalPhoneMusicMain;
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexLoginWeb;
import com.galsaza.view.pagesmsccontent.veltabex.options.streaming.FragStreaming;

import app.activity.ActivityManager2;
import app.activity.ThirdPartyManager;
import app.lang.ThemeUtils;
import app.playback2.MusicPlaybackHandler;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.storage.PinyinCache;
import app.ui.UiUtils;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import version.VersionComparator;

import logging.Logger;

import playmore.PlayMoreManagerFactory;

import player.host.MediaInfoHolder;

import alarm.AlarmContextStore;
import message.AlbumMessage;

import ui.ViewUtils;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Main container Activity for music content UI.
 */
public class MusicContentPagersActivity extends DeviceLoserFragmentActivity implements Observer {
    /**
     * These tab fragments are created lazily in populateTabs, and only when the tabbed UI flag is
     * on. There they only supply classes to TabInfo. leftFragment is also refreshed when the
     * browse tab is selected.
     */
    FragMenuContentLT leftFragment = null;
    FragMenuContentAudioproLT audioProLeftFragment = null;
    FragMenuContentCT centerFragment = null;
    FragMenuContentRT rightFragment = null;
    FragMenuContentSetting settingFragment = null;
    FragMenuContentFavorite favoriteFragment = null;

    /**
     * Set when the user answers the update dialog either way. After that, onResume stops
     * scheduling new version checks for this instance.
     */
    private boolean isOtaSkipped = false;
    private boolean isActivityPaused = false;
    /**
     * Stops update dialogs from stacking. It is set before the dialog is shown and nothing in this
     * class clears it, so at most one update dialog appears per activity instance.
     */
    private boolean isUpdateDialogShowing = false;
    /**
     * The default language captured in attachBaseContext. onResume compares it with the current
     * default to decide whether to re-localize the base context.
     */
    private String defaultAppLan =  "";

    /** Set while the activity is paused. */
    public static boolean isPaused = false;

    /** Last created instance of this activity. */
    public static MusicContentPagersActivity instance = null;
    /**
     * Static, so every instance shares this guard. Once an Update Firmware message opens the
     * upgrade screen, later ones are ignored while this stays true.
     */
    public static boolean isFirmwareDialogShowing = false;

    /**
     * Time of the last back press in milliseconds, read by both onKeyDown and handleBackPress. A
     * value of 0 means no press is pending, which makes the next elapsed time far larger than the
     * 2000 ms window.
     */
    long lastBackPressTime = 0;

    /**
     * Bound to the main looper, so runnables posted to it run on the UI thread. handleMessage
     * takes no action for messages sent to it.
     */
    @SuppressLint("HandlerLeak")
    public static Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    /**
     * Finds the first master device whose firmware string passes the "4.6" comparison and offers
     * the app update for it. The update response is built locally from the configured store URL
     * instead of being fetched. Devices with an empty firmware string are skipped, and a null or
     * empty device list returns at once.
     */
    private void checkDeviceFirmwareUpdate() {
        List<DeviceItem> devices = UpnpDeviceManager.getInstance().getMasterDevices();
        if (devices == null || devices.size() <= 0) {
            return;
        }
        for (final DeviceItem item : devices) {
            String firmware = item.devStatus.firmware;
            if (TextUtils.isEmpty(firmware)) {
                continue;
            }
            // This is case-insensitive string ordering: "4.6" and "5.0" pass, "4.5" is skipped,
            // and "4.6.2" passes because it extends the same prefix.
            int compare = firmware.compareToIgnoreCase("4.6");
            if (compare < 0) {
                continue;
            }
            String value = ConfigManager.instance.getInstance().getValue("update_app_url");
            // The JSON has the same shape that handleAppVersionResponse parses from the server, so
            // the same AppUpdateResponse class and dialog path are used. Only storeUri carries a
            // value, taken from the update_app_url config entry.
            String mockResult = "{\n" +
                    "\t\"code\": 0,\n" +
                    "\t\"message\": \"success\",\n" +
                    "\t\"requestId\": \"\",\n" +
                    "\t\"result\": {\n" +
                    "\t\t\"appVersion\": \"\",\n" +
                    "\t\t\"releaseNotes\": \"\",\n" +
                    "\t\t\"releaseNotesSubject\": \"\",\n" +
                    "\t\t\"storeUri\":\""+value+"\"\n" +
                    "\t}\n" +
                    "}";

            // If parsing fails, the whole scan stops rather than moving on to the next device.
            AppUpdateResponse response = GsonUtils.fromJson(mockResult, AppUpdateResponse.class);
            if (response == null) {
                return;
            }
            showAppUpdateDialog(response);
            // The break limits the dialog to the first qualifying device, and showAppUpdateDialog
            // itself also refuses a second dialog.
            break;
        }
    }

    /**
     * Waits 10 seconds on the io scheduler, drops the tick when the version-check flag is off, and
     * then calls checkAppVersion. RxLife ties the subscription to this activity's lifecycle. Each
     * onResume without a skipped OTA schedules another one-shot timer.
     */
    private void scheduleAppVersionCheck() {
        Flowable.timer(10, TimeUnit.SECONDS, Schedulers.io())
                .filter(MusicContentPagersActivity::isCheckEnabled)
                .as(RxLife.as(this))
                .subscribe(this::checkAppVersion);
    }

    /**
     * The tick value is ignored. The flag is read when the timer fires, not when the check was
     * scheduled.
     */
    private static boolean isCheckEnabled(Long tick) {
        return FeatureFlags.appVersionCheckEnabled;
    }

    /**
     * Parses the server reply and shows the update dialog only when the reported appVersion is
     * newer than the value from getAppDeviceId. A null response or a missing result ends the
     * method without any message.
     */
    private void handleAppVersionResponse(String response) {
        Logger.info("OTA", "checkAppVersion:resp="+response);
        AppUpdateResponse appResponse = GsonUtils.fromJson(response, AppUpdateResponse.class);
        if (appResponse == null) {
            return;
        }
        AppUpdateResponse.Result result = appResponse.getResult();
        if (result == null) {
            return;
        }
        String newVersion = result.getAppVersion();
        String appVersion = WAApplication.sInstance.getAppDeviceId();
        Logger.info("OTA", "checkAppVersion:newVersion="+newVersion+", appVersion="+appVersion);
        // The comparator is built from the server's version and asked whether it is newer than
        // appVersion. Equal or older versions show nothing.
        VersionComparator comparator = new VersionComparator(newVersion);
        if (comparator.isNewerThan(appVersion)) {
            showAppUpdateDialog(appResponse);
        }
    }

    /**
     * Chooses between the local firmware-based path and the network request. The firmware path
     * needs the device-update flag on and the tabbed UI off; any other combination calls
     * ApiRequest. The tick id is not used.
     */
    private void checkAppVersion(Long id) {
        if (FeatureFlags.deviceAppUpdateCheck && !FeatureFlags.tabbedUi) {
            // The firmware scan is posted to handler instead of running on the io thread where the
            // timer fired, because the scan can open a dialog.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    checkDeviceFirmwareUpdate();
                }
            });
        } else {
            // asOnMain delivers the reply on the main thread, where the dialog can be created, and
            // disposes the request with the lifecycle.
            ApiRequest.instance.checkAppVersion()
                    .as(RxLife.asOnMain(this))
                    .subscribe(this::handleAppVersionResponse);
        }
    }

    private static boolean isAppBackground(RxBusEvent event) {
        // This returns true when AppUtils.isAppForeground() is false, and only then does an event pass the
        // filter.
        return AppUtils.isAppForeground() ? false : true;
    }

    /**
     * As in isCheckEnabled, the event itself is ignored and the playback flag is read again for
     * each event.
     */
    private static boolean isEventEnabled(RxBusEvent event) {
        return FeatureFlags.playbackServiceEnabled;
    }

    /**
     * Turns bus volume events into volume-key calls for the current device, and drops every event
     * when there is no current device. Up and down pass the configured timeout as the second
     * argument, while VOLUME_SET passes the step count there.
     */
    private void handleVolumeEvent(RxBusEvent event) {
        DeviceItem currentDevice = WAApplication.sInstance.currentDevice;
        if (currentDevice == null) {
            return;
        }
        RxBusEventType type = event.getType();
        if (type == RxBusEventType.VOLUME_UP) {
            int keyCode = KeyEvent.KEYCODE_VOLUME_UP;
            int timeout = (int) FeatureFlags.timeoutSeconds;
            handleVolumeKey(keyCode, timeout, null);
        } else if (type == RxBusEventType.VOLUME_DOWN) {
            int keyCode = KeyEvent.KEYCODE_VOLUME_DOWN;
            int timeout = (int) FeatureFlags.timeoutSeconds;
            handleVolumeKey(keyCode, timeout, null);
        } else if (type == RxBusEventType.VOLUME_SET) {
            // The cast needs an Integer value; any other type throws ClassCastException, and null
            // fails on unboxing. Worked case with current volume 25: target 30 gives delta 5 with
            // KEYCODE_VOLUME_UP, target 20 gives delta 5 with KEYCODE_VOLUME_DOWN, and target 25
            // sends nothing.
            int targetVolume = (Integer) event.getValue();
            int currentVolume = currentDevice.devInfoExt.getDlnaCurrentVolume();
            int delta = Math.abs(targetVolume - currentVolume);
            if (targetVolume > currentVolume) {
                handleVolumeKey(KeyEvent.KEYCODE_VOLUME_UP, delta, null);
            } else if (targetVolume < currentVolume) {
                handleVolumeKey(KeyEvent.KEYCODE_VOLUME_DOWN, delta, null);
            }
        }
    }

    private void showDeviceList() {
        // 83 is the devices tab id used throughout this class.
        selectTabById(83);
    }

    /**
     * Resets navigation to the browse tab with an empty fragment stack before opening the
     * requested view, so the artist, album or playlist page starts from a clean stack. Type
     * strings are compared case-sensitively, and an unknown type just leaves the reset state.
     */
    private void handleMoreAction(MessageMoreObject obj) {
        showLeftTab(true);
        FragmentNavigator.resetState();
        FragmentNavigator.popMenuContent(this);
        FragmentNavigator.popAllFragments(this);
        // Concatenation turns a null message into the text "null" instead of handing null to the
        // manager factory.
        String message = "" + obj.getMessage();
        if (obj.getType().equals("Action_Show_Artist")) {
            PlayMoreManagerFactory.getManager(message, false).openArtistDetail(this);
        } else if (obj.getType().equals("Action_Show_PlayList")) {
            PlayMoreManagerFactory.getManager(message, false).addToPlaylist(this);
        } else if (obj.getType().equals("Action_Show_Album")) {
            PlayMoreManagerFactory.getManager(message, false).openAlbumDetail(this);
        } else if (obj.getType().equals("ACTION_Show_Qobuze_quatily")) {
            // Unlike the other actions, this one goes through FragmentUtils with the play fragment
            // from MusicPlaybackHandler rather than through a PlayMoreManager.
            FragStreaming streaming = new FragStreaming();
            FragmentUtils.replaceFragment(
                    MusicPlaybackHandler.getInstance().getPlayFragment(), streaming, true
            );
        }
    }

    /**
     * Request fine location permission if not already granted.
     */
    private void requestLocationPermission() {
        // AppState's pending flag prevents a second request while one is still open. A granted
        // permission clears the flag, so the permission can be asked for again if it is revoked
        // later.
        boolean granted = ContextCompat.checkSelfPermission(
                this, android.Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED;

        if (!granted) {
            if (!AppState.isRequestPending()) {
                AppState.requestPermission(this);
            }
        } else {
            AppState.clearPending();
        }
    }

    /**
     * Handle back navigation. In the tabbed UI or on the device tab, the first
     * back press shows a hint and a second press within 2 seconds exits the app;
     * otherwise the device tab is selected.
     */
    private boolean handleBackPress() {
        // Worked case: a first press at time t stores t and shows the hint. A second press at
        // t+1500 gives elapsed 1500, within 2000, so it resets the timestamp and exits. A press at
        // t+2500 only shows the hint again.
        if (FeatureFlags.tabbedUi || currentTabId == 83) {
            long now = System.currentTimeMillis();
            long elapsed = now - lastBackPressTime;
            if (elapsed <= 2000) {
                lastBackPressTime = 0;
                WAApplication.sInstance.onAppTerminate();
                WAApplication.sInstance.onAppExit();
                return true;
            }
            lastBackPressTime = now;
            final String msg = ThemeUtils.getLocalizedText("content_Exit_application__please_press_Back_Key_again");
            WAApplication.sInstance.showToast(this, true, msg);
            // Both the hint and the exit report the press as consumed.
            return true;
        } else {
            // Outside tabbed mode and away from the device tab, back only switches to the device
            // tab and reports the press as not consumed.
            selectTabById(83);
        }
        return false;
    }

    /**
     * Fill the next page of the local music sort-key cache in a background thread.
     */
    private void loadPhoneMusicCache() {
        // The cache size is used as the offset, so each call fetches the next window of 300
        // entries: with 600 cached keys the query spans 600 to 900. The query runs on a new
        // thread, away from the UI thread. applyTheme calls this method, so every theme
        // application adds one page.
        Thread prewarmThread = new Thread() {
            public void run() {
                Map<String, String> cache = FragNormalLocalPhoneMusicMain.sortKeyCache;
                int offset = cache.size();
                cache.putAll(PinyinCache.queryPinyinPage(offset, offset + 300));
            }
        };
        prewarmThread.start();
    }

    /**
     * Runs when onResume finds needsRefresh set. It enables the feature flag and restarts the
     * device search, then 500 ms later clears the per-device loading marks and resets the flags
     * and cache.
     */
    private void resetAppState() {
        WAApplication.featureEnabled = true;
        WAApplication app = (WAApplication) getApplication();
        if (app.deviceManager != null) {
            app.deviceManager.executeSearch();
        }
        // clearDeviceLoading must run before valueCache.clear, because it walks the cached uuids
        // to find the devices to update.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                clearDeviceLoading();
                WAApplication.featureEnabled = false;
                WAApplication.valueCache.clear();
                WAApplication.needsRefresh = false;
            }
        }, 500L);
    }

    private void clearDeviceLoading() {
        // A uuid with no matching device is skipped.
        for (String uuid : WAApplication.valueCache.keySet()) {
            DeviceItem dev = UpnpDeviceManager.getInstance().findByUuid(uuid);
            if (dev != null) {
                dev.needLoading = false;
            }
        }
    }

    /**
     * Shows nothing while paused, without a result, or when a dialog has already been shown. Both
     * buttons set isOtaSkipped, so either answer stops future scheduled checks for this instance.
     */
    private void showAppUpdateDialog(final AppUpdateResponse response) {
        Logger.info("OTA","showAppUpdateDialog:showAppUpdateDialog="+isUpdateDialogShowing);
        if (isActivityPaused) {
            return;
        }
        if (response == null || response.getResult() == null) {
            return;
        }
        if (isUpdateDialogShowing) {
            return;
        }
        isUpdateDialogShowing = true;
        UpdateTipsDialog tipsDialog = new UpdateTipsDialog(this, new UpdateTipsDialog.UpdateTipsListener() {
            @Override
            public void onCancel() {
                super.onCancel();
                isOtaSkipped = true;
            }

            @Override
            public void onOk() {
                super.onOk();
                isOtaSkipped = true;
                String storeUri = response.getResult().getStoreUri();
                if (TextUtils.isEmpty(storeUri)) {
                    // When the response has no store URI, falls back to the app-store details page
                    // for this app's package.
                    storeUri = "market://details?id=" + AppUtils.getAppPackageName();
                }
                // startActivity throws when no installed app can open the URI. The exception is
                // printed and the dialog action ends.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(storeUri));
                    MusicContentPagersActivity.this.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tipsDialog.setUpdateInfo(response);
        tipsDialog.show(this);
    }

    /**
     * The current queue may be null, in which case the index change is ignored.
     */
    private void setLastPlayIndex(String id) {
        PlayMoreCurrentQueue queue = WAApplication.sInstance.currentQueue;
        if (queue != null) {
            queue.setLastPlayIndex(id);
        }
    }

    /**
     * Pop all fragments from the support FragmentManager's back stack.
     */
    public synchronized void popAllFragments() {
        // Synchronized on the activity, so concurrent callers cannot interleave their pops.
        FragmentManager fm = this.getSupportFragmentManager();
        if (fm == null) {
            return;
        }
        // The first pass stops on the first exception. Without the break, a call that keeps
        // throwing without shrinking the back stack would spin forever.
        while (fm.getBackStackEntryCount() > 0) {
            try {
                fm.popBackStackImmediate();
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        // The second pass runs only if entries remain after the first, and schedules one pop of
        // all of them.
        if (fm.getBackStackEntryCount() > 0) {
            try {
                fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * In tabbed mode, the browse tab (82) gets a white status bar with false, and devices (83) and
     * settings (86) get the header color with true. Other tabs keep the current bar. Uses the
     * static instance, which onCreate sets before calling this method.
     */
    public void applyTheme() {
        // Status bar style depends on the selected tab
        if (FeatureFlags.tabbedUi) {
            if (currentTabId == 82) {
                ViewUtils.applyStatusBar(instance, false, Color.WHITE);
            } else if (currentTabId == 83
                    || currentTabId == 86) {
                ViewUtils.applyStatusBar(instance, true, ThemeColors.headerBgColor);
            }
        }
        // The content background is set whatever the tab, and then one more page of the sort-key
        // cache is loaded.
        viewPager.setBackgroundColor(ThemeColors.contentBgColor);
        loadPhoneMusicCache();
    }

    public void onLeftTabSelected(boolean animate) {
        // Switches to browse first, then refreshes the left menu in tabbed mode when that fragment
        // exists.
        selectTabById(82);
        if (FeatureFlags.tabbedUi && leftFragment != null) {
            leftFragment.refreshMenuView();
        }
    }

    public void returnToDeviceList(boolean animate) {
        selectTabById(83);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // A null context goes straight to super. With language switching on, the localized context
        // becomes both the application's baseContext and this activity's base, so resources
        // resolve in the chosen language. The default language is saved for the comparison in
        // onResume.
        if (newBase == null) {
            super.attachBaseContext(newBase);
            return;
        }
        if (FeatureFlags.sLanSwitchEnabled) {
            Context localized = LocaleLanConfigUtil.INSTANCE.changeAppLan(newBase);
            WAApplication.sInstance.baseContext = localized;
            defaultAppLan = LocaleLanConfigUtil.INSTANCE.getDefaultAppLan();
            super.attachBaseContext(localized);
        } else {
            super.attachBaseContext(newBase);
        }
    }

    public void refreshCenterPage() {
        FragMenuContentCT.refreshPlayControl(this);
    }

    public void checkTuneInAlbumLoad() {
        // Each call creates a new Timer that runs once, 8 seconds later, on the Timer's own
        // thread. A missing device, extension or album info ends the check without a message; a
        // source type without "TuneIn" shows the load-fail toast.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                DeviceItem currentDevice = WAApplication.sInstance.currentDevice;
                if (currentDevice == null) return;
                DeviceInfoExt ext = currentDevice.devInfoExt;
                if (ext == null) return;
                AlbumInfo albumInfo = ext.albumInfo;
                if (albumInfo == null) return;
                String sourceType = albumInfo.getSourceType();
                if (!sourceType.contains("TuneIn")) {
                    WAApplication.sInstance.showToastWithDuration(
                            MusicContentPagersActivity.this,
                            true,
                            ThemeUtils.getLocalizedText("playview_Load_fail"),
                            17
                    );
                }
            }
        }, 8000);
    }

    public void showLeftTab(boolean forceReload) {
        selectTabById(82);
    }

    public void showCenterPage(boolean immediate) {
        FragMenuContentCT.setPanelExpanded(this, immediate);
    }

    public void showCenterPageDefault() {
        showCenterPage(true);
    }

    // ---- RUDY_IndicatorFragmentActivity override ----

    // Tab ids: 81 favorites, 82 browse, 83 devices, 84 middle/search, 86 settings
    @Override
    protected int populateTabs(List<TabInfo> tabList) {
        // Without tabbed mode, the list is browse, middle and devices in that order. Every path
        // returns 83, the devices tab id.
        TabInfo tabCt = new TabInfo(
                82, "left_page", FragMenuContentLT.class);
        tabList.add(tabCt);

        TabInfo tabLt = new TabInfo(
                84, "middle_page", FragMenuContentCT.class);
        tabList.add(tabLt);

        TabInfo tabRt = new TabInfo(
                83, "right_page", FragMenuContentRT.class);
        tabList.add(tabRt);

        if (FeatureFlags.tabbedUi) {
            // Tabbed mode discards the default list. Fragment fields are filled only when null,
            // and here they supply only their classes to TabInfo.
            tabList.clear();

            if (centerFragment == null) centerFragment = new FragMenuContentCT();
            if (leftFragment == null) leftFragment = new FragMenuContentLT();
            if (rightFragment == null) rightFragment = new FragMenuContentRT();
            if (settingFragment == null) settingFragment = new FragMenuContentSetting();
            if (favoriteFragment == null) favoriteFragment = new FragMenuContentFavorite();

            ThemeUtils.getLocalizedText("adddevice_Favorites");
            String browse = ThemeUtils.getLocalizedText("NewDeviceList_Browse");
            String devices = ThemeUtils.getLocalizedText("NewDeviceList_Device");
            String settings = ThemeUtils.getLocalizedText("NewDeviceList_Settings");
            ThemeUtils.getLocalizedText("NewDeviceList_Routine");
            String search = ThemeUtils.getLocalizedText("NewDeviceList_Search");
            String favorites = ThemeUtils.getLocalizedText("NewDeviceList_Favorite");

            // New device list without search: the tabs are devices, browse and settings, in that
            // order.
            if (FeatureFlags.newDeviceListEnabled &&
                    !FeatureFlags.searchTabEnabled) {

                TabInfo deviceTab = new TabInfo(
                        83, devices,
                        R.drawable.select_btn_tab_device, rightFragment.getClass());
                deviceTab.setName_key("NewDeviceList_Device");
                tabList.add(deviceTab);

                TabInfo browseTab = new TabInfo(
                        82, browse,
                        R.drawable.select_btn_tab_browse, leftFragment.getClass());
                browseTab.setName_key("NewDeviceList_Browse");
                tabList.add(browseTab);

                TabInfo settingsTab = new TabInfo(
                        86, settings,
                        R.drawable.select_btn_tab_setting, settingFragment.getClass());
                settingsTab.setName_key("NewDeviceList_Settings");
                tabList.add(settingsTab);

                return 83;
            } else {
                // The browse tab takes an extra true argument when browseHighlighted is on;
                // otherwise the two variants are the same.
                if (FeatureFlags.browseHighlighted) {
                    TabInfo browseTab = new TabInfo(
                            82, browse,
                            R.drawable.select_btn_tab_browse, true, leftFragment.getClass());
                    browseTab.setName_key("NewDeviceList_Browse");
                    tabList.add(browseTab);
                } else {
                    TabInfo browseTab = new TabInfo(
                            82, browse,
                            R.drawable.select_btn_tab_browse, leftFragment.getClass());
                    browseTab.setName_key("NewDeviceList_Browse");
                    tabList.add(browseTab);
                }

                TabInfo deviceTab = new TabInfo(
                        83, devices,
                        R.drawable.select_btn_tab_device, rightFragment.getClass());
                deviceTab.setName_key("NewDeviceList_Device");
                tabList.add(deviceTab);

                // Search is added only with the new device list. Favorites also needs search and
                // is inserted at index 0, so with every flag on the order is favorites, browse,
                // devices, search, settings.
                if (FeatureFlags.newDeviceListEnabled && FeatureFlags.searchTabEnabled) {
                    TabInfo searchTab = new TabInfo(
                            84, search,
                            R.drawable.select_icon_menu_search, FragMenuContentSearch.class);
                    searchTab.setName_key("NewDeviceList_Search");
                    tabList.add(searchTab);

                    if (FeatureFlags.favoritesTabEnabled) {
                        TabInfo favoritesTab = new TabInfo(
                                81, favorites,
                                R.drawable.select_btn_tab_favorite, FragMenuContentFavorites.class);
                        favoritesTab.setName_key("NewDeviceList_Favorite");
                        tabList.add(0, favoritesTab);
                    }
                }

                TabInfo settingsTab = new TabInfo(
                        86, settings,
                        R.drawable.select_btn_tab_setting, settingFragment.getClass());
                settingsTab.setName_key("NewDeviceList_Settings");
                tabList.add(settingsTab);

                return 83;
            }
        }
        return 83;
    }

    // ---- Activity lifecycle ----

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Locale.US keeps the digits ASCII whatever the device locale: requestCode 5 and
        // resultCode -1 give { "requestCode":5, "resultCode":-1 }. ActivityManager2 sees every
        // result before ThirdPartyManager can consume it.
        String format = String.format(Locale.US, "{ \"requestCode\":%d, \"resultCode\":%d }", requestCode, resultCode);
        ActivityManager2.getInstance().handleCommand(format);

        // When the third-party manager consumes the result, super.onActivityResult is skipped.
        if (ThirdPartyManager.getInstance().onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // instance must be set before applyTheme, which passes the static instance to the status
        // bar helper.
        instance = this;
        WAApplication.isLogEnabled = true;

        applyTheme();
        ActivityStackManager.getInstance().pushActivity(this);
        // The three observables deliver to update(), and onDestroy deletes each of these
        // registrations.
        AlarmContextStore.getInstance().addObserver(this);
        RightFragObservable.getInstance().addObserver(this);
        MoreObservable.getInstance().addObserver(this);

        ViewUtils.initWindow(this);

        Intent intent = getIntent();
        // When launched with the FROM_GBMAIN_MUSIC extra, the activity only shows that text and a
        // one-second loading view. It skips both the playback controller start and the volume
        // subscription.
        if (intent != null && intent.hasExtra("FROM_GBMAIN_MUSIC")) {
            WAApplication.sInstance.showToast(
                    this, true,
                    intent.getStringExtra("FROM_GBMAIN_MUSIC")
            );
            UiUtils.showLoading(this, 1000L);
        } else {
            if (FeatureFlags.playbackServiceEnabled) {
                WAApplication.sInstance.playbackController.start();
            }

            // Volume events pass only while the app is in the background and the playback service
            // flag is on. debounce keeps only the last event of a burst once 150 ms pass quietly,
            // and RxLife ends the subscription with the lifecycle.
            RxBus.instance.getBus().observeEvents()
                    .filter(MusicContentPagersActivity::isAppBackground)
                    .filter(MusicContentPagersActivity::isEventEnabled)
                    .debounce(150, TimeUnit.MILLISECONDS)
                    .as(RxLife.as(this))
                    .subscribe(this::handleVolumeEvent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes onCreate's registrations. Destroying this activity also calls the application's
        // terminate and exit hooks, the same pair the double back press uses.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        if (FeatureFlags.playbackServiceEnabled) {
            WAApplication.sInstance.playbackController.release();
        }
        AlarmContextStore.getInstance().deleteObserver(this);
        RightFragObservable.getInstance().deleteObserver(this);
        MoreObservable.getInstance().deleteObserver(this);
        WAApplication.sInstance.onAppTerminate();
        WAApplication.sInstance.onAppExit();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        // Reacts only to the language-refresh event, and only when switching is enabled. It
        // re-localizes the shared base context, reloads the slide menu and updates the setup hint.
        if (TextUtils.equals(message, LocaleLanConfigUtil.INSTANCE.getEVENT_REFRESH_LANGUAGE())
                && FeatureFlags.sLanSwitchEnabled) {
            Context newContext = LocaleLanConfigUtil.INSTANCE.changeAppLan(WAApplication.sInstance.baseContext);
            WAApplication.sInstance.baseContext = newContext;
            MenuSlideManager.getInstance().reloadMenu(false);
            updateSetupHint();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Delegate to VolumeController first — if it handles the key, return immediately.
        VolumeController volumeCtrl = VolumeController.getInstance(MediaInfoHolder.appContext);
        boolean handled = volumeCtrl.onKeyEvent(keyCode, FeatureFlags.timeoutSeconds, event);
        if (handled) {
            return handled;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the playback panel is open on a prime source, a non-empty back stack is handled
            // by showCenterPage(false) without popping. Otherwise the same two-press exit rule as
            // handleBackPress is applied inline.
            if (!FragMenuContentCT.panelCollapsed && NewPlayControlFragment.primeSource) {
                FragmentManager fm = getSupportFragmentManager();
                if (fm.getBackStackEntryCount() > 0) {
                    showCenterPage(false);
                    return false;
                } else if (FeatureFlags.tabbedUi || currentTabId == 83) {
                    long now = System.currentTimeMillis();
                    long elapsed = now - lastBackPressTime;
                    if (elapsed <= 2000) {
                        lastBackPressTime = 0;
                        WAApplication.sInstance.onAppTerminate();
                        WAApplication.sInstance.onAppExit();
                        return true;
                    }
                    lastBackPressTime = now;
                    final String msg = ThemeUtils.getLocalizedText("content_Exit_application__please_press_Back_Key_again");
                    WAApplication.sInstance.showToast(this, true, msg);
                    return true;
                } else {
                    selectTabById(83);
                    return false;
                }
            } else {
                // Here a non-empty back stack is popped by one entry, after any settings-area
                // fragment runs its own back handling. An empty stack goes to handleBackPress and
                // the method then returns false.
                FragmentManager fm2 = getSupportFragmentManager();
                if (fm2.getBackStackEntryCount() > 0) {
                    List<Fragment> fragments = fm2.getFragments();
                    int last = fragments.size();
                    if (last > 0) {
                        Fragment topFrag = fragments.get(last - 1);
                        // On the Veltabex login page, back follows the tab-level rule (exit hint or
                        // device tab) instead of popping the web page.
                        if (topFrag instanceof FragVeltabexLoginWeb) {
                            return handleBackPress();
                        }
                    }
                    if (FeatureFlags.tabbedUi) {
                        // Only a fragment in the vfrag_setting container is told about the back
                        // key, and only if it is one of the listed types; any other fragment there
                        // is popped without notice.
                        Fragment settingFrag = fm2.findFragmentById(R.id.vfrag_setting);
                        if (settingFrag != null) {
                            if (settingFrag instanceof LogoFragment) {
                                ((LogoFragment) settingFrag).onBackKeyDown();
                            } else if (settingFrag instanceof SendDebugLogFragment) {
                                ((SendDebugLogFragment) settingFrag).onBackKeyDown();
                            } else if (settingFrag instanceof FragSendDebugLogH5) {
                                ((FragSendDebugLogH5) settingFrag).onBackKeyDown();
                            } else if (settingFrag instanceof FAQFragment) {
                                ((FAQFragment) settingFrag).onBackKeyDown();
                            } else if (settingFrag instanceof FragTabBackBase) {
                                ((FragTabBackBase) settingFrag).onBackKeyDown();
                            }
                        }
                    }
                    fm2.popBackStack();
                    return false;
                } else {
                    handleBackPress();
                }
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        // isPaused is a static flag that other code can read, while isActivityPaused blocks the
        // update dialog during the pause.
        isPaused = true;
        isActivityPaused = true;
        // Clearing the pending flag while the permission is still missing lets
        // requestLocationPermission ask again on the next resume.
        if (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED) {
            AppState.clearPending();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-localizes only when the default language differs from the one saved in
        // attachBaseContext and LocaleLanConfigUtil has no explicit app language set.
        if (FeatureFlags.sLanSwitchEnabled) {
            String newLang = LocaleLanConfigUtil.INSTANCE.getDefaultAppLan();
            if(!TextUtils.equals(defaultAppLan,newLang) && TextUtils.isEmpty(LocaleLanConfigUtil.INSTANCE.getLocaleLan())){
                Context newConext = LocaleLanConfigUtil.INSTANCE.changeAppLan(WAApplication.sInstance.baseContext);
                WAApplication.sInstance.baseContext = newConext;
            }
        }
        isPaused = false;
        isActivityPaused = false;
        // Once the user has answered the update dialog, no further checks run; otherwise each
        // resume schedules a new 10-second check.
        if(!isOtaSkipped){
            scheduleAppVersionCheck();
        }
        LinkDeviceAddActivity.setupInProgress = false;

        WAApplication app = (WAApplication) getApplication();
        app.acquireMulticastLock();
        if (WAApplication.needsRefresh) {
            resetAppState();
        }

        // Posting with zero delay runs the permission request later from handler's queue, not
        // inside onResume itself.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestLocationPermission();
            }
        }, 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDeviceLost() {
        // Returns to the device list when no device is selected, or when the selected device is
        // gone and no devices remain. If the selected device is gone but others are online, the
        // user stays on the current page.
        super.onDeviceLost();

        DeviceItem currentDevice = WAApplication.sInstance.currentDevice;
        if (currentDevice == null) {
            Logger.error("PLAYER-UI", "Current Device lost");
            returnToDeviceList(true);
        } else {
            UpnpDeviceManager upnpManager = UpnpDeviceManager.getInstance();
            if (!upnpManager.containsDeviceItem(currentDevice)) {
                if (UpnpDeviceManager.getInstance().getDeviceCount() > 0) {
                    return;
                } else {
                    Logger.error("PLAYER-UI", "No Online Devices");
                    returnToDeviceList(true);
                }
            }
        }
    }

    // ---- Observer ----

    @Override
    public void update(Observable obj, Object arg) {
        // Dispatches by argument type from the three observables; any other argument type is
        // ignored.
        if (arg instanceof AlbumMessage) {
            AlbumMessage msg = (AlbumMessage) arg;
            if (msg.getType() == MessageAlbumType.TYPE_SLIDE_TO_DEVICELIST) {
                final MusicContentPagersActivity self = this;
                // The tab switch is posted to the main thread because java.util.Observable calls
                // update on whichever thread notified it.
                UiUtils.postToMainThread(new Runnable() {
                    public void run() {
                        self.showDeviceList();
                    }
                });
            }
        } else if (arg instanceof MessageMenuRightFragObject) {
            MessageMenuRightFragObject msg = (MessageMenuRightFragObject) arg;
            // Only the Update Firmware menu item opens the upgrade screen. It does not open while
            // a firmware update is running or while the screen is already being opened.
            if (!msg.getType().title.equalsIgnoreCase("Update Firmware")) {
                return;
            }
            if (com.galsaza.utils.FirmwareUpdateWithApp.FirmwareUpdateState.isUpdating) {
                return;
            }
            if (isFirmwareDialogShowing) {
                return;
            }
            isFirmwareDialogShowing = true;

            if (handler == null) {
                return;
            }
            DeviceItem device = (DeviceItem) msg.getMessage();
            // The device reaches the next screen through the application's selectedDevice field
            // rather than the intent, which carries only from=music.
            WAApplication.sInstance.selectedDevice = device;
            Intent intent = new Intent(this, DeviceForceUpgradeActivity.class);
            intent.putExtra("from", "music");
            this.startActivity(intent);
        } else if (arg instanceof MessageMoreObject) {
            // Both More message types are handled only when coreJ is set.
            if (FeatureFlags.coreJ) {
                // The stack is cleared synchronously, and the action is posted so that it runs
                // after this update call returns.
                popAllFragments();
                final MessageMoreObject moreObj = (MessageMoreObject) arg;
                final MusicContentPagersActivity self = this;
                handler.postDelayed(
                        new Runnable() {
                            public void run() {
                                self.handleMoreAction(moreObj);
                            }
                        }, 0
                );
            }
        } else if (arg instanceof MessageMoreCurrentObject) {
            if (FeatureFlags.coreJ) {
                MessageMoreCurrentObject msg = (MessageMoreCurrentObject) arg;
                if (msg.getType().equals("Action_Current_Change")) {
                    CurrentQueueUtils.Companion.getInstance().refresh();
                } else if (msg.getType().equals("Action_index_change")) {
                    // The message is converted to a string id, so a null message becomes "null".
                    setLastPlayIndex("" + msg.getMessage());
                }
            }
        }
    }

    // ---- Click handlers ----
    public void xmly_home_click(View view) {
        // Follows the same path as choosing the browse tab: it selects tab 82 and refreshes the
        // left menu in tabbed mode.
        onLeftTabSelected(true);
    }

    public void xmly_home_vip(View view) {

    }
}
