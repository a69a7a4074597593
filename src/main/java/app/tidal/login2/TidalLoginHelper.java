/*
 * Ties the app's Tidal pages to the playback device. It copies the device's Tidal capability flags
 * into the shared AppConfig singleton, fetches or logs in the device's Tidal account, and stores
 * the result through TidalAccountManager. loginTidal runs updateTidalUserInfo, and that method's
 * outcome (token, empty, or error) decides whether the fragment is replaced by the login page, the
 * index page, or left as is. logoutTidal asks for confirmation, logs out through VersionChecker,
 * then calls loginTidal again. Most entry points pick selectedDevice when MediaInfoHolder.ready is
 * true and currentDevice otherwise.
 */
package app.tidal.login2;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.lang.ThemeUtils;
import app.playback2.VersionChecker;
import app.tidal.login.TidalAccountManager;
import app.ui.UiUtils;

import logout.TidalLogoutCallback;

import tidal.AppConfig;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.baseui.LoadingBaseFragment;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.DebugLog;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmstidal.bean.TidalPlayHeader;
import com.zentalia.lpmstidal.bean.TidalUserInfo;
import com.zentalia.lpmstidalui.page.FragTidalIndex;
import com.zentalia.lpmstidalui.page.FragTidalLogin;
import com.galsaza.action.lpmslib.newtidal.bean.NewTidalPlayErrorInfo;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.service.DeviceService;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;

import java.util.Map;
import java.util.Objects;

import dialog.ConfirmCallback;
import login.LoginResultCallback;

import gh.ResultCallback;

import logging.Logger;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

import player.host.MediaInfoHolder;

import callback.ErrorCallback;

import alarm.AlarmContextParams;

import app.net.HttpResult;
import app.net.NoOpCallback;
import app.net.RequestParams;

import version.VersionComparator;

public class TidalLoginHelper {

    /**
     * Refreshes the AppConfig flags first, then asks the device for its Tidal user info. The
     * callback gets onSuccess with the access token, onEmpty when the parsed info has no token, or
     * onError. A null device returns without calling the callback at all.
     */
    public static void updateTidalUserInfo(DeviceItem currentDevice, ErrorCallback callback) {
        if (currentDevice == null) {
            Logger.info("LPMSAlbeRia", "getUserInfo device item is null");
            return;
        }
        // Quality is only read when the device's Tidal version is at least 2.2. Otherwise it is
        // reset to null, so a value from an earlier device is not left in AppConfig.
        if (currentDevice.getServicesCapability() != null && supportsQuality(currentDevice)) {
            AppConfig.getInstance().setTidalQuality(currentDevice.getServicesCapability().getQuality("Tidal"));
        } else {
            AppConfig.getInstance().setTidalQuality(null);
        }
        if (currentDevice.getServicesCapability() != null && supportsAudioSurround(currentDevice)) {
            AppConfig.getInstance().setAudioSurround(currentDevice.getServicesCapability().getAudioSurround("Tidal"));
        } else {
            AppConfig.getInstance().setAudioSurround(null);
        }
        // supportsLatestTidal and supportsTidal23 read WAApplication's currentDevice, not the
        // currentDevice argument of this method.
        AppConfig.getInstance().setSupportsLatestTidal(supportsLatestTidal());
        // This is a plain string comparison, which orders correctly for same-length digit strings.
        // For example, "20201101" is less than "20201222", so the legacy flag is true. A missing
        // devStatus or empty release leaves the flag unchanged.
        if (currentDevice.devStatus != null && !TextUtils.isEmpty(currentDevice.devStatus.release)) {
            AppConfig.getInstance().setLegacyRelease(currentDevice.devStatus.release.compareTo("20201222") < 0);
        }

        AppConfig.getInstance().setVersionSupported(VersionChecker.INSTANCE.isVersionSupported("1.2"));
        AppConfig.getInstance().setTidal23(supportsTidal23());

        DeviceService deviceService = WAApplication.sInstance.getServiceProvider(currentDevice);
        if (deviceService == null) {
            if (callback != null) {
                callback.onError(new Exception("DlnaServiceProvider is null"));
            }
            return;
        }
        AppConfig.getInstance().setLoginPending(false);
        deviceService.getUserInfo("Tidal", "2", new ResultCallback() {
            @Override
            public void onSuccess(Map map) {
                String tidalUserInfoJson = Objects.requireNonNull(map.get("Result")).toString();
                Logger.info("LPMSAlbeRia", "getUserInfo result = " + tidalUserInfoJson);
                try {
                    if (!TextUtils.isEmpty(tidalUserInfoJson)) {
                        // The parsed info gets the device uuid and is stored in decrypted form
                        // even when its access token is empty. Only the callback outcome depends
                        // on the token.
                        var userInfo = JsonUtils.fromJson(tidalUserInfoJson,TidalUserInfo.class);
                        if (userInfo != null) {
                            userInfo.setUUID(currentDevice.devStatus.uuid);
                            TidalAccountManager.updateUserInfo(userInfo.decrypt());
                        }

                        if (userInfo != null && !TextUtils.isEmpty(userInfo.getAccessToken())) {
                            if (callback != null) {
                                // Only the success delivery is posted to the main looper. onEmpty
                                // and onError run on whatever thread delivers this result.
                                new Handler(Looper.getMainLooper()).post(()-> deliverToken(callback, userInfo));
                            }
                        } else {
                            if(callback!=null){
                                callback.onEmpty("");
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(new Exception("get user info result error"));
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError(e);
                    }
                }
            }

            private void deliverToken(ErrorCallback callback, TidalUserInfo userInfo) {
                callback.onSuccess(userInfo.getAccessToken());
            }

            @Override
            public void onFailure(Throwable throwable) {
                Logger.info("LPMSAlbeRia", "getUserInfo  onFailure: " + throwable.getLocalizedMessage());
                if (callback != null) {
                    callback.onError(new Exception(throwable.getLocalizedMessage()));
                }
            }
        });
    }

    /**
     * Returns true for a device Tidal version of 2.3 or higher. Any exception gives false,
     * including a null current device, missing capabilities or an unparsable version.
     */
    public static boolean supportsTidal23() {
        try {
            String version = WAApplication.sInstance.currentDevice.getServicesCapability().getStreamServiceVersion("Tidal");
            VersionComparator versionComparator = new VersionComparator(version);

            return versionComparator.isAtLeast("2.3");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same pattern as the other version checks, against the given device with a 2.2 threshold.
     */
    public static boolean supportsAudioSurround(DeviceItem deviceItem) {
        try {
            String streamServiceVersion = deviceItem.getServicesCapability().getStreamServiceVersion("Tidal");
            VersionComparator versionComparator = new VersionComparator(streamServiceVersion);
            return versionComparator.isAtLeast("2.2");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Uses a three-part threshold, so for example "2.2.1" passes and "2.2" does not, assuming
     * VersionComparator compares segment by segment.
     */
    public static boolean supportsLatestTidal() {
        try {
            String streamServiceVersion = WAApplication.sInstance.currentDevice.getServicesCapability().getStreamServiceVersion("Tidal");
            VersionComparator versionComparator = new VersionComparator(streamServiceVersion);
            return versionComparator.isAtLeast("2.2.1");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean supportsQuality(DeviceItem deviceItem) {
        try {
            String streamServiceVersion = deviceItem.getServicesCapability().getStreamServiceVersion("Tidal");
            VersionComparator versionComparator = new VersionComparator(streamServiceVersion);
            return versionComparator.isAtLeast("2.2");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A Tidal version of 2.1 or higher makes loginWithAuthCode use the device-service login
     * instead of the HTTP request.
     */
    private static boolean supportsUpnpLogin(DeviceItem deviceItem) {
        try {
            String streamServiceVersion = deviceItem.getServicesCapability().getStreamServiceVersion("Tidal");
            VersionComparator versionComparator = new VersionComparator(streamServiceVersion);
            return versionComparator.isAtLeast("2.1");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The device's tidal_version is parsed as a double and must fall in [2, 3). For example, "2.5"
     * gives true and "3" gives false. Null, empty or non-numeric text lands in the catch and gives
     * false.
     */
    public static boolean isTidalVersion2(DeviceItem deviceItem, boolean logging) {
        try {
            if (deviceItem == null || deviceItem.devStatus == null) return false;
            if (logging) DebugLog.debug("LPMSAlbeRia", "isTidal2 = " + JsonUtils.describe(deviceItem));
            var version = Double.parseDouble(deviceItem.devStatus.tidal_version);
            return version >= 2 && version < 3;
        } catch (Exception e) {
            return false;
        }
    }


    // Ignores repeated calls until it is reset one second later.
    private static boolean loggingOut = false;

    private static void resetLoggingOut() {
        loggingOut = false;
    }

    /**
     * synchronized makes the check-and-set of loggingOut atomic between callers. The flag is
     * cleared one second later by a main-thread post, so calls in that window return at once.
     */
    public static synchronized void loginTidal(Fragment fragment) {
        if (loggingOut) {
            return;
        }
        loggingOut = true;
        UiUtils.postToMainThreadDelayed(()-> resetLoggingOut(), 1000L);
        // The toast is shown before any network work, on every call that gets past the guard.
        WAApplication.sInstance.showToast(fragment.getActivity(), true, ThemeUtils.getLocalizedText("tidal_Tidal_account_has_logout"));
        if (fragment instanceof LoadingBaseFragment) {
            ((LoadingBaseFragment) fragment).showLoadingView();
        }

        // Loading stays visible until one of the three callbacks below dismisses it.
        updateTidalUserInfo(MediaInfoHolder.ready?WAApplication.sInstance.selectedDevice:WAApplication.sInstance.currentDevice, new ErrorCallback() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                // On error the loading view is hidden and the current page is kept, with no
                // navigation.
                if (fragment instanceof LoadingBaseFragment) {
                    ((LoadingBaseFragment) fragment).dismissLoadingView();
                }
            }

            @Override
            public void onEmpty(String msg) {
                if (fragment instanceof LoadingBaseFragment) {
                    ((LoadingBaseFragment) fragment).dismissLoadingView();
                }
                // No token on the device means no signed-in account, so the login page replaces
                // this fragment. The replacement is posted to the main thread because onEmpty may
                // arrive on another thread.
                UiUtils.postToMainThread(()-> showLoginPage(fragment));
            }

            @Override
            public void onSuccess(String accessToken) {
                if (fragment instanceof LoadingBaseFragment) {
                    ((LoadingBaseFragment) fragment).dismissLoadingView();
                }
                // A token means the device already has an account, so the Tidal index page is
                // shown.
                UiUtils.postToMainThread(()-> showIndexPage(fragment));
            }

            private void showLoginPage(Fragment fragment) {
                FragmentUtils.clearAndReplaceFragment(fragment, new FragTidalLogin(), true);
            }

            private void showIndexPage(Fragment fragment) {
                FragmentUtils.clearAndReplaceFragment(fragment, new FragTidalIndex(), true);
            }
        });

    }

    /**
     * Only acts when the list header is a TidalPlayHeader. It builds a queue source item from the
     * header and account, starts playback at the list index, and expands the player panel. The
     * activity must be a FragmentActivity for the cast to succeed.
     */
    public static void playTidalList(Activity activity, LPPlayMusicList musicList) {
        var header = musicList.getHeader();
        if (header instanceof TidalPlayHeader) {
            final SourceItemBase cqItem = new SourceItemBase();
            cqItem.Name = header.getHeadTitle();
            cqItem.Source = "Tidal";
            cqItem.SearchUrl = header.getSearchUrl();
            cqItem.isRadio = false;
            cqItem.SrcParent = "";
            cqItem.userID = musicList.getAccount().getUserId();
            QueuePlaybackHelper.playTidalHeader(cqItem, (TidalPlayHeader) header, musicList.getIndex());
            FragMenuContentCT.setPanelExpanded((FragmentActivity) activity, true);
        }
    }

    /**
     * Only acts when the host is AlarmMusicSelectActivity and the header is Tidal. The built alarm
     * item is handed back to that activity instead of being played.
     */
    public static void setAlarmTidalMusic(Fragment fragment, LPPlayMusicList musicList) {
        if (fragment == null) {
            return;
        }
        var activity = fragment.getActivity();
        if (activity instanceof AlarmMusicSelectActivity) {

            var header = musicList.getHeader();
            if (header instanceof TidalPlayHeader) {
                var tidalPlayHeader = ((TidalPlayHeader) header);
                var alarmContextParams = new AlarmContextParams();
                alarmContextParams.searchUrl = tidalPlayHeader.getSearchUrl();
                alarmContextParams.index = musicList.getIndex();
                if (tidalPlayHeader.getFatherPlayItem() != null) {
                    alarmContextParams.trackImage = tidalPlayHeader.getFatherPlayItem().getTrackImage();
                }
                // Empty totalTracks falls back to index + 1. For example, index 4 gives 5, so the
                // selected track is still inside the count. Non-numeric text would throw
                // NumberFormatException here.
                if (!TextUtils.isEmpty(musicList.getHeader().getTotalTracks())) {
                    alarmContextParams.totalTracks = Integer.parseInt(musicList.getHeader().getTotalTracks());
                } else {
                    alarmContextParams.totalTracks = musicList.getIndex() + 1;
                }
                AlarmContextItem alarmContextItem = new AlarmContextItem(musicList.getAccount().getSource(), alarmContextParams);
                alarmContextItem.setName(musicList.getHeader().getHeadTitle());
                ((AlarmMusicSelectActivity) activity).returnAlarmItem(alarmContextItem);
            }
        }
    }

    /**
     * Always returns false.
     */
    public static boolean isTidalUnsupported() {
        return false;
    }

    public static void showTidalPlayError(NewTidalPlayErrorInfo error) {
        if (error != null && error.getPlayLoad() != null) {

            String tips;
            // Sub-status 4006 gets a fixed message, 4001 shows nothing, and any other code shows
            // the user message sent with the error.
            if (error.getPlayLoad().getSubStatus() == 4006) {
                tips = "This account is playing on other devices";
            } else if (error.getPlayLoad().getSubStatus() == 4001) {
                return;
            } else {
                tips = error.getPlayLoad().getUserMessage();
            }

            DebugLog.showError(MediaInfoHolder.appContext, tips);

        }

    }

    /**
     * The auth code is built from the login result and the device uuid. Devices with a Tidal
     * version of 2.1 or higher log in through the device service, and others through an HTTP
     * request to the device. In both branches a token-bearing reply is stored with the uuid before
     * callback.onSuccess, and anything else ends in callback.onError.
     */
    public static void loginWithAuthCode(String result, LoginResultCallback callback) {
        var dev = MediaInfoHolder.ready?WAApplication.sInstance.selectedDevice:WAApplication.sInstance.currentDevice;
        if (dev == null || dev.devStatus == null) {
            if (callback != null) {
                callback.onError(new Exception("null current device"));
            }
            return;
        }
        var uuid = dev.devStatus.uuid;
        var authCode = AppConfig.getInstance().buildAuthCode(result, uuid);
        if (supportsUpnpLogin(dev)) {
            DeviceService deviceService = WAApplication.sInstance.getServiceProvider(dev);
            if (deviceService == null) {
                if (callback != null) {
                    callback.onError(new Exception("dlna service is null"));
                }
                return;
            }
            deviceService.tidalLogin("Tidal", "", authCode, new ResultCallback() {
                @Override
                public void onSuccess(Map map) {
                    boolean loginSuccess = false;
                    // Success needs a Result key, non-empty text and an access token. Any miss
                    // leaves loginSuccess false.
                    if (map.containsKey("Result")) {
                        String tidalUserInfo = String.valueOf(map.get("Result"));
                        Logger.info("LPMSAlbeRia", "tidalDeviceLogin  result = " + tidalUserInfo);
                        if (!TextUtils.isEmpty(tidalUserInfo)) {
                            var userInfo = JsonUtils.fromJson(tidalUserInfo,TidalUserInfo.class);
                            if (userInfo != null && !TextUtils.isEmpty(userInfo.getAccessToken())) {
                                loginSuccess = true;
                                userInfo.setUUID(uuid);
                                TidalAccountManager.updateUserInfo(userInfo.decrypt());
                                callback.onSuccess();
                            }
                        }
                    }

                    if (!loginSuccess) {
                        // A missing token is reported through this callback's own onFailure, so
                        // the caller sees it the same way as a transport error.
                        onFailure(new Exception("TIDAL UPNP Login null result..."));
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    throwable.printStackTrace();
                    Logger.info("LPMSAlbeRia", "tidalDeviceLogin  error = " + throwable.getMessage());
                    if (callback != null) {
                        callback.onError(new Exception("UPNP Login error : " + throwable.getMessage()));
                    }
                }
            });
        } else {
            var client = RequestParams.forDevice(dev);
            String baseUrl = RequestParams.getBaseUrl(dev);
            // The auth code is URI-encoded into the request path after the device base URL.
            String domain = baseUrl + "tidallogin:oauthcode=" + Uri.encode(authCode,"utf-8");
            // The logged URL replaces the auth code with a placeholder so the code never reaches
            // the log.
            LogUtils.info("LPMSAlbeRia","auth url="+baseUrl + "tidallogin:oauthcode=<redacted>");
            NoOpCallback callBack = new NoOpCallback(){
                @Override
                public void onSuccess2(Object result) {
                    super.onSuccess2(result);
                    if (result instanceof HttpResult) {
                        var msg = ((HttpResult) result).url;
                        Logger.info("LPMSAlbeRia", "tidalDeviceLogin  result = " + msg);
                        if (!TextUtils.isEmpty(msg)) {
                            // The device reply is read from HttpResult.url, and all backslashes
                            // are removed before JSON parsing, so escaped quotes such as \" become
                            // ".
                            var userInfo = JsonUtils.fromJson(msg.replace("\\", ""),TidalUserInfo.class);
                            if (userInfo != null && !TextUtils.isEmpty(userInfo.getAccessToken())) {
                                userInfo.setUUID(uuid);
                                TidalAccountManager.updateUserInfo(userInfo.decrypt());
                                callback.onSuccess();
                                return;
                            }
                        }
                    }
                    // Reached when the result is not an HttpResult, its text is empty, or it has
                    // no access token.
                    onError2(new Exception("TIDAL UPNP Login null result..."));
                }

                @Override
                public void onError2(Exception e) {
                    super.onError2(e);
                    Logger.info("LPMSAlbeRia", "tidalDeviceLogin  error = " + e.getMessage());
                    if (callback != null) {
                        callback.onError(e);
                    }
                }
            };
            client.send(domain, callBack);
        }
    }

    /**
     * Shows a confirmation dialog whose title and confirm button both use the logout string.
     * Cancel does nothing. Confirm shows loading and logs the chosen device out of Tidal.
     */
    public static void logoutTidal(Fragment fragment) {
        String logOutTxt = MediaInfoHolder.getResourceString(R.string.new_tidal_Logout);
        String wouldLikeLogOutTxt = MediaInfoHolder.getResourceString(R.string.new_tidal_Would_you_like_to_log_out_);
        String cancelTxt = MediaInfoHolder.getResourceString(R.string.new_tidal_Cancel);
        String logoutTxt = MediaInfoHolder.getResourceString(R.string.new_tidal_Logout);
        UiUtils.showAlertDialog(fragment.getActivity(), logOutTxt, wouldLikeLogOutTxt, cancelTxt, logoutTxt, new ConfirmCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                var currentDevice = MediaInfoHolder.ready?WAApplication.sInstance.selectedDevice:WAApplication.sInstance.currentDevice;
                if (fragment instanceof LoadingBaseFragment) {
                    ((LoadingBaseFragment) fragment).showLoadingView();
                }

                VersionChecker.INSTANCE.logout(currentDevice, "Tidal", new TidalLogoutCallback() {
                    @Override
                    public void onError(Exception e) {
                        // On failure only an error is logged and loading hidden, so the user stays
                        // on the current page.
                        DebugLog.logError(MediaInfoHolder.appContext, "Logout error");

                        if (fragment instanceof LoadingBaseFragment) {
                            ((LoadingBaseFragment) fragment).dismissLoadingView();
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (fragment instanceof LoadingBaseFragment) {
                            ((LoadingBaseFragment) fragment).dismissLoadingView();
                        }
                        // Re-running loginTidal reloads user info from the device, and after a
                        // logout that normally ends on the login page. The one-second guard in
                        // loginTidal still applies.
                        loginTidal(fragment);


                    }
                });
            }
        });
    }
}
