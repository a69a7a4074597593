/*
 * Process-wide Application that, in onCreate, applies feature flags, sets up logging, opens the
 * database, binds the UPnP service, builds the discovery controller and starts statistics, with
 * FeatureFlags choosing which of these run. It keeps app-wide state that screens share: the
 * current and selected speaker, a per-device cache of DeviceService providers in
 * DlnaServiceProviderPool, the Wi-Fi multicast lock, a bitmap cache and the toast throttle.
 * Process lifecycle events drive discovery: going to the background disables browsing, stops the
 * search timer, releases the multicast lock and stops every provider. Coming back re-enables
 * browsing and rebuilds providers for speakers that answer on port 443. Discovery callbacks are
 * forwarded to DeviceEventHandler, and audio-output change notifications are throttled into
 * snackbars.
 */
package com.galsaza.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import soundcloud.AccountHolder;
import alarm.AlarmContextStore;
import amazon.music.AmazonMusicManager;
import analytics.PlaylistManager;
import appconfig.AppConfig;
import service.deezer.AppContextHolder;
import appcore.AppFacade;
import appcore.CoreUtils;
import app.audiooutput.AudioOutputHelper;
import app.playback.QualityLevel;
import bonjour.BonjourManager;
import bonjour.BonjourSetup;
import bonjour.DeviceCallback;
import buildconfig.ConfigReader;
import corelog.FileLogTarget;
import corelog.LogTarget;
import pandora.CryptoKeys;
import devicesync.DeviceEventHandler;
import app.dialog.LoadingDialog;
import app.dialog.ToastUtils2;
import environment.AppEnv;
import app.feedback.FeedbackTicketManager;
import logging.Logger;
import log.LogPrinter;
import mdns.DeviceInfo2;
import monitor.AppMonitor;
import app.nsd.NsdMultiServiceTypeManager;
import app.nsd.NsdServiceManager;
import app.pandora3.PandoraAccountStore;
import player.host.MediaInfoHolder;
import app.playback2.MusicPlaybackHandler;
import playback.PlaybackSession;
import plex.PlexServerConfig;
import prefs.AppPrefsHolder;
import app.veltabex.VeltabexHelper;
import app.quality.QualityStore;
import ixsavex.ServiceRegistry;
import session.SessionHolder;
import app.settings.FeatureFlags;
import app.settings.FlagInitializer;
import app.settings.LogTags;
import app.settings.ThemeColors;
import app.soundtrack.SoundtrackManager;
import app.storage.DatabaseHelper;
import app.activity.ThirdPartyManager;
import tracks.TrackItem;
import tunein.TuneInRepository;
import tunein.actions.TuneInHelper;
import command.DeviceCommandSender;
import uart.UartLogListener;
import uart.UartLogger;
import app.ui.UiUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zentalia.lpmdpkit.database.DatabaseManager;
import com.zentalia.lpmdpkit.observer.LPDeviceDataObservable;
import com.zentalia.lpmdpkit.observer.LPDeviceObserverManager;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmsdbkit.LPDBManager;
import com.zentalia.statisticslibrary.StatisticManager;
import com.zentalia.statisticslibrary.bean.InitParams;
import com.zentalia.statisticslibrary.model.LPPrintLogListener;
import com.zentalia.view.DeviceSnackbar;
import com.zentalia.ixbenix.common.support.box.XBoxClient;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.menucontroller.drawermenu.library.MenuDrawer;
import com.skin.font.FontManager;
import com.galsaza.action.AppFirstTimeSessions;
import com.galsaza.action.StartupActions;
import com.galsaza.action.skin.SkinManager;
import com.galsaza.lock.LockService;
import com.galsaza.lock.OverlayPermissionManager;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceListManager;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.playviewmore.PlayMoreCurrentQueue;
import com.galsaza.presenter.mcu.McuCommandHandler;
import com.galsaza.service.DeviceRegistryListener;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.service.UpnpServiceBinder;
import com.galsaza.service.online_service.local.LocalOnlineBroadcastReceiver;
import com.galsaza.service.online_service.modle.MDNSAutoTrackInfo;
import com.galsaza.triangle.R;
import com.galsaza.utils.AppIdUtils;
import com.galsaza.utils.AppLifecycleRegistry;
import com.galsaza.utils.CurrentQueueUtils;
import com.galsaza.utils.DisplayUtils;
import com.galsaza.utils.GlideImageLoader;
import com.galsaza.utils.RepeatingAlarm;
import com.galsaza.utils.SdkVersionUtils;
import com.galsaza.utils.Util;
import com.galsaza.utils.WifiUtils;
import com.galsaza.utils.ble.BLEHelper;
import com.galsaza.utils.cloudRequest.model.AppidInfo;
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest;
import com.galsaza.utils.device.IPCacheUtil;
import com.galsaza.utils.device.IPUtils;
import com.galsaza.utils.device.MDNSUtil;
import com.galsaza.utils.device.RouterInfo;
import com.galsaza.view.pagesmsccontent.VolumeKeyController;
import com.galsaza.view.pagesmsccontent.mymusic.nas.NASUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;
import org.teleal.cling.android.AndroidUpnpService;

import rxhttp.RxHttpPlugins;

/**
 * Application singleton that wires up discovery, device service providers, logging and SDK setup.
 * It receives Bonjour device callbacks and log lines, and LPDeviceObserverManager
 * notifications.
 */
public class WAApplication extends Application implements DeviceCallback, LPDeviceDataObservable
{
    /**
     * Set at the start of onCreate; the static methods and getActiveServiceProvider read state
     * through it, so they need onCreate to have run.
     */
    public static WAApplication sInstance;
    /**
     * The same listener initDeviceManager hands to deviceManager; clearAllDevices reports each
     * device offline through it, so it must be set before that runs on a non-empty list.
     */
    public static DeviceRegistryListener deviceCallback;
    public String networkTag;
    public Context baseContext = null;
    public SQLiteDatabase database;

    /**
     * resetDevices and clearAllDevices reach the UPnP registry through this; resetDevices
     * dereferences it without a null check.
     */
    public AndroidUpnpService upnpService;
    /**
     * Built by initDeviceManager, either during initAppServices or, with lateInit, on the first
     * "late init config" broadcast; while null the search timer sends nothing.
     */
    public UpnpServiceBinder deviceManager;
    /**
     * Cached provider for currentDevice, read and written under this object's monitor; the
     * background and foreground worker threads clear it when they stop the provider it points to,
     * so the next getActiveServiceProvider builds a fresh one.
     */
    private DeviceService activeServiceProvider = null;

    /**
     * Only created in onCreate when streamingEnabled is on; otherwise null, which is why most
     * callers check it first.
     */
    BonjourManager serviceController;

    public String label;

    public DeviceItem currentDevice = null;
    /**
     * The speaker a page acts on apart from playback: the one being set up, upgraded, given an
     * alarm or presets. currentDevice is the one the player controls.
     */
    public DeviceItem selectedDevice;
    /**
     * Whether the device list picks the remembered speaker again as current when it comes back.
     */
    public boolean autoSelectDevice = true;
    /**
     * Off while the device list moves speakers between groups, so its own refresh does not
     * redraw rows that are about to change.
     */
    public boolean autoRefreshEnabled = true;
    /** Set when the app is to quit the next time the device list shows. */
    public boolean needExit = false;
    public boolean isReady = false;
    public boolean isStarted = false;
    public boolean wifiConnected = false;
    /**
     * Recomputed as "not on a device hotspot" in initAppServices, startDiscovery and the late-init
     * broadcast, so true means the phone is not joined to a speaker's own hotspot.
     */
    public boolean isOffline = false;
    public int retryCount = 0;
    /**
     * Both offsets are read from MenuDrawer.Metrics once in initAppServices.
     */
    public int menuTopOffset = 0;
    public int menuBottomOffset = 0;
    public boolean isAppRunning = false;

    public ConnectivityManager connectivityManager;
    public SkinManager skinManager;
    public VolumeKeyController playbackController;
    /**
     * Stays "" until startStatisticsReport fills it from AppIdUtils, which happens in onCreate or,
     * with lateInit, on the late-init broadcast.
     */
    public String appId = "";
    public boolean isFirstEnterApp = true;
    public PlayMoreCurrentQueue currentQueue = null;
    /** Screen width in pixels, read in onCreate. */
    public int screenWidth = 0;
    /**
     * Volume drag in the group volume dialog: 0 none yet, 1 while the user drags, 2 after the drag
     * ended. The dialog ignores device volume events while it is 1.
     */
    public int volumeSeekState = 0;
    /**
     * When set, commands to a slave speaker (volume, channel) go through its master instead of to
     * the slave itself.
     */
    public boolean slaveControlByMaster = false;
    public List<TrackItem> trackItems = null;

    /**
     * Serializes acquireMulticastLock and releaseMulticastLock, which run from lifecycle callbacks
     * and exit paths, so lazy creation, acquire, release and searchEnabled change together.
     */
    private ReentrantLock multicastLockGuard = new ReentrantLock();
    private WifiManager wifiManager;
    private WifiManager.MulticastLock multicastLock;
    /**
     * Written under multicastLockGuard but read by the search timer on its own thread: true after
     * acquire, false after release, so M-SEARCH sends pause while the multicast lock is released.
     */
    private boolean searchEnabled = true;

    private PlaybackSession playbackSession;
    LocalOnlineBroadcastReceiver localOnlineReceiver;
    Timer statisticsTimer;

    /**
     * Only disables serviceController; unlike stopDiscovery it leaves the search timer, NSD
     * managers and IP cache running.
     */
    public void stopSearching()
    {
        if (serviceController == null)
            return;
        serviceController.disable();
    }

    /**
     * Called from the ON_START handler; refreshing lastActiveTime here is what the ON_STOP handler
     * measures against backgroundTimeoutMs.
     */
    public void acquireMulticastLock()
    {
        lastActiveTime = System.currentTimeMillis();

        multicastLockGuard.lock();
        searchEnabled = true;

        // The lock is created once and reused; its tag is the class's simple name.
        if (multicastLock == null)
        {
            wifiManager = ((WifiManager) getSystemService(Context.WIFI_SERVICE));
            multicastLock = wifiManager.createMulticastLock(getClass().getSimpleName());
        }

        // WifiManager.MulticastLock is reference-counted by default, so acquiring only when not
        // held keeps at most one outstanding acquire and a single release in releaseMulticastLock
        // frees it.
        if (multicastLock.isHeld() == false)
        {
            multicastLock.acquire();
        }

        multicastLockGuard.unlock();
    }

    /**
     * Compared in the ON_STOP handler with the time since lastActiveTime: foreground started at
     * t=0 and backgrounded at t=60 s gives 60000 > 56000, so needsRefresh becomes true.
     */
    private final long backgroundTimeoutMs = 56 * 1000;  // background timeout in milliseconds (56 seconds)
    private long lastActiveTime = System.currentTimeMillis();  // last active timestamp

    /**
     * Asks the browser to reconfirm the named service record; nothing happens when streaming, and
     * so serviceController, is off.
     */
    public void notifyDeviceChanged(String desc)
    {
        if (serviceController == null)
            return;
        serviceController.reconfirmDevice(desc);
    }

    /**
     * LogTarget given to CoreUtils in initRouting; the choice between file and Logger is fixed
     * when it is built, from useFileLogger at that moment.
     */
    static class LogRouter implements LogTarget {
        private LogTarget delegate;

        public LogRouter() {
            if (WAApplication.useFileLogger) {
                delegate = new FileLogTarget();
            }
        }

        /**
         * Maps empty tags and tags missing from LogTags to "UI": tag "X" not in the list logs as
         * "UI", a listed tag is kept.
         */
        private String filterTag(String tag) {
            if (!CoreUtils.isNotEmpty(tag) || !LogTags.getLogTags().contains(tag)) {
                return "UI";
            }
            return tag;
        }

        @Override
        public void log(int priority, String tag, String message, Throwable throwable) {
            // With a file delegate every line goes there with priority and throwable; otherwise
            // the line goes to Logger.i, dropping priority and throwable.
            if (delegate != null) {
                delegate.log(priority, tag, message, throwable);
            } else {
                Logger.i(filterTag(tag), message);
            }
        }
    }

    private static boolean isPrimaryProcess = true;
    private static int sStartCounter = 0;
    private static int sLogLevel = 2;
    public static ConcurrentHashMap<String, String> valueCache = new ConcurrentHashMap<>();
    /**
     * When true, releaseMulticastLock returns without releasing, and the ON_STOP handler skips
     * both the needsRefresh check and the release.
     */
    public static boolean keepMulticastLock;
    /**
     * Flipped by the process lifecycle observer; the foreground worker thread reads it per device
     * to stop rebuilding providers once the app leaves again.
     */
    public static boolean isInForeground = true;
    /**
     * Set by the ON_STOP handler when the app goes to the background more than backgroundTimeoutMs
     * after the last foreground start.
     */
    public static boolean needsRefresh;
    public static boolean featureEnabled;
    public static int launchCount;
    public static String lastKey;
    public static boolean isLogEnabled = false;
    public static Resources sResources = null;
    public static HashMap<String, String> sMap = new HashMap<>();

    public static boolean isDebugMode = false;
    public static int sSelectedIndex = -1;
    public static boolean isTestMode = false;
    /** True once the app has started to quit; the device list no longer refreshes then. */
    public static boolean isExiting = false;
    /**
     * Outdoor speakers (set up over Bluetooth) listed instead of the network ones; toggled on the
     * Bluetooth search page of the setup.
     */
    public static boolean outdoorMode = false;
    /** The outdoor speaker picked on that page. */
    public static int selectedOutdoorIndex = -1;
    /**
     * Read only when a LogRouter is constructed, so it must be set before initRouting runs at the
     * end of onCreate.
     */
    public static boolean useFileLogger = false;
    public static boolean sFlagR = false;

    public WAApplication()
    {
        label = "";
        currentDevice = null;
    }

    /**
     * Get device playback observable instance (creates one if null)
     *
     * @return PlaybackSession instance for device playback observation
     */
    public PlaybackSession getDeviceObservable()
    {
        // Every SDK init in initSDKManager receives this same lazily created session.
        if (null == this.playbackSession)
        {
            this.playbackSession = new PlaybackSession();
        }
        return this.playbackSession;
    }

    /**
     * Get polling interval in seconds
     *
     * @return 20 seconds if fast polling enabled, otherwise 60 seconds
     */
    public int getPollingInterval()
    {
        if (FeatureFlags.pollingFast)
        {
            return 20;
        } else
        {
            return 60;
        }
    }

    /**
     * Set current active device provider
     *
     * @param aDevice Device service to set as current provider
     */
    public synchronized void setCurrentServiceProvider(DeviceService aDevice)
    {
        activeServiceProvider = aDevice;
    }

    /**
     * Get current active device service provider
     * Creates new provider if one doesn't exist for current device
     *
     * @return DeviceService instance for current device, or null if no device selected
     */
    public synchronized DeviceService getActiveServiceProvider()
    {
        // Returns the cached provider first; otherwise reuses the pool entry for currentDevice's
        // uuid, or builds, registers and starts a new one. Returns null only when there is no
        // current device and nothing cached; the cached value is kept even if currentDevice later
        // changes, until setCurrentServiceProvider replaces it.
        if (activeServiceProvider != null)
        {
            return activeServiceProvider;
        }

        Logger.i("UPnP", "GetCurrentServerProvider++");

        if (sInstance.currentDevice != null)
        {
            Logger.i("UPnP", "GetCurrentServerProvider:get CurrentDevice is exist");

            activeServiceProvider = DlnaServiceProviderPool.getInstance().getProvider(sInstance.currentDevice.uuid);
            if (activeServiceProvider == null)
            {
                Logger.i("UPnP", "GetCurrentServerProvider:get CurrentDevice service++");

                activeServiceProvider = new DeviceService(sInstance.currentDevice);
                // uart_pass_port is a boxed Integer, so it is null-checked before the comparison
                // unboxes it; 0 or negative means no command sender is attached.
                if (sInstance.currentDevice.devStatus != null &&
                        sInstance.currentDevice.devStatus.uart_pass_port != null &&
                        sInstance.currentDevice.devStatus.uart_pass_port > 0)
                {
                    DeviceCommandSender mCmdSender = new DeviceCommandSender(
                            sInstance.currentDevice.Name,
                            sInstance.currentDevice.IP,
                            sInstance.currentDevice.devStatus.uart_pass_port,
                            new McuCommandHandler(sInstance.currentDevice.uuid));
                    // The sender is started before it is handed to the provider, so the provider
                    // never holds an unstarted sender.
                    mCmdSender.start();
                    activeServiceProvider.setCommandSender(mCmdSender);
                }
                // Registered under the uuid so getServiceProvider and the lifecycle threads find,
                // stop or replace this same instance later.
                DlnaServiceProviderPool.getInstance().addProvider(sInstance.currentDevice.uuid, activeServiceProvider);

                activeServiceProvider.start();

                Logger.i("UPnP", "GetCurrentServerProvider:get CurrentDevice service --");
            }
        }

        return activeServiceProvider;
    }

    /**
     * Get device service provider for specified device
     * Creates new provider if one doesn't exist for this device
     *
     * @param aDevice Device to get provider for
     * @return DeviceService instance for specified device, or null if aDevice is null
     */
    public synchronized DeviceService getServiceProvider(DeviceItem aDevice)
    {
        // Same build steps as getActiveServiceProvider but for any device, and it never touches
        // activeServiceProvider; null input gives null. Synchronized on the same monitor, so two
        // callers cannot both build a provider for one uuid.
        DeviceService ret = null;
        if (aDevice == null)
        {
            return ret;
        }

        ret = DlnaServiceProviderPool.getInstance().getProvider(aDevice.uuid);
        if (ret == null)
        {
            Logger.i("UPnP", "getServiceProvider++");
            ret = new DeviceService(aDevice);
            if (aDevice.devStatus != null &&
                    aDevice.devStatus.uart_pass_port != null &&
                    aDevice.devStatus.uart_pass_port > 0)
            {
                DeviceCommandSender mCmdSender = new DeviceCommandSender(
                        aDevice.Name,
                        aDevice.IP,
                        aDevice.devStatus.uart_pass_port,
                        new McuCommandHandler(aDevice.uuid));
                mCmdSender.start();
                ret.setCommandSender(mCmdSender);
            }

            DlnaServiceProviderPool.getInstance().addProvider(aDevice.uuid, ret);

            ret.start();

            Logger.i("UPnP", "getServiceProvider--");
        }
        return ret;
    }

    /**
     * Get current device provider based on currentDevice field
     *
     * @return DeviceService instance for current device
     */
    public DeviceService getCurrentDeviceProvider()
    {
        // Unlike getActiveServiceProvider this reads currentDevice on every call and caches
        // nothing locally; the pool keeps the instance.
        return getServiceProvider(currentDevice);
    }

    /**
     * Stop device service providers for non-current devices
     * Called when app goes to background
     */
    private void stopOtherDeviceServices()
    {
        // Runs from onEnterBackground; devices are compared by reference, so a different
        // DeviceItem object with the current speaker's uuid is still stopped.
        List<DeviceItem> devices = new ArrayList<DeviceItem>();
        devices = UpnpDeviceManager.getInstance().getDeviceItems();

        if (devices != null && devices.size() > 0)
        {
            for (DeviceItem device : devices)
            {
                // The current speaker's provider is left running here; the worker thread in
                // onEnterBackground stops and removes it afterwards.
                if (device != currentDevice)
                {
                    DlnaServiceProviderPool.getInstance().stopProvider(device.uuid);
                }
            }
        }
    }

    /**
     * Start device service providers for non-current devices
     * Called when app enters foreground
     */
    private void removeOtherDevices()
    {
        // Calls startProvider on the pool for every listed device except currentDevice (compared
        // by reference); run from onEnterForeground, mirroring stopOtherDeviceServices.
        List<DeviceItem> devices = new ArrayList<DeviceItem>();
        devices = UpnpDeviceManager.getInstance().getDeviceItems();

        if (devices != null && devices.size() > 0)
        {
            for (DeviceItem device : devices)
            {
                if (device != currentDevice)
                {
                    DlnaServiceProviderPool.getInstance().startProvider(device.uuid);
                }
            }
        }
    }

    /**
     * Stop device discovery
     * Stops UPnP timer, Spotify search, NSD service and the service controller
     */
    public void stopDiscovery()
    {
        // Steps before the serviceController null check always run, so with streaming off the
        // timer, NSD and IP cache are still stopped.
        stopUpnpSearchTimer();
        if (FeatureFlags.cacheEnabled)
            MDNSUtil.INSTANCE.stopSpotifySearch();

        // autoSwitchState takes precedence: when both flags are on, only the single-type
        // NsdServiceManager is used.
        if (FeatureFlags.autoSwitchState)
            NsdServiceManager.getInstance().onWifiDisconnected();
        else if (FeatureFlags.autoSwitch)
            NsdMultiServiceTypeManager.getInstance().pause();
        IPCacheUtil.INSTANCE.reset();
        if (serviceController == null)
            return;
        // disable is followed by reset, which stopSearching and onEnterBackground do not do.
        serviceController.disable();
        serviceController.reset();
    }

    /**
     * Start device discovery
     * Starts IP cache, UPnP timer, NSD service, Spotify search and the service controller
     */
    public void startDiscovery()
    {
        // Mirror of stopDiscovery, in reverse order: IP cache first, then timer, NSD, mDNS
        // searches and finally the browser.
        IPCacheUtil.INSTANCE.scheduleDeviceOnline();
        startUpnpSearchTimer();
        // As in stopDiscovery, autoSwitchState wins when both NSD flags are set.
        if (FeatureFlags.autoSwitchState){
            NsdServiceManager.getInstance().setServiceType("_zentalia._tcp").onWifiConnected();
        }else if (FeatureFlags.autoSwitch){
            // The multi-type manager watches both the Spotify Connect and the _zentalia service
            // types.
            List<String> serviceTypes = new ArrayList<>();
            serviceTypes.add("_spotify-connect._tcp");
            serviceTypes.add("_zentalia._tcp");
            NsdMultiServiceTypeManager.getInstance().setServiceTypes(serviceTypes).resume();
        }
        if (FeatureFlags.cacheEnabled){
            MDNSUtil.INSTANCE.searchSpotify();
        }
        if (FeatureFlags.otherDeviceSearch)
            MDNSUtil.INSTANCE.startSearchRecordOtherDevice();
        isOffline = !WifiUtils.isConnectedToDeviceHotspot();
        if (serviceController == null)
            return;
        // lastNetworkName starts as "", so the first call counts as a change from "" to the current
        // value: on another network the browse is stopped and started again. It is updated only
        // when serviceController exists.
        String networkName = NetworkUtils.getSSID();
        // The browser is enabled before the network check so that onWifiConnected below acts on an
        // enabled controller.
        serviceController.enable();
        if (!TextUtils.equals(lastNetworkName, networkName)) {
            serviceController.onWifiDisconnected();
        }
        serviceController.onWifiConnected(networkName, "");
        lastNetworkName = networkName;
    }

    public String getAppDeviceId()
    {
        return Util.INSTANCE.getDeviceId();
    }

    /**
     * Raw LruCache created in onCreate; the bitmap methods below fail with a null pointer if
     * called before that.
     */
    private LruCache imageCache;  // image cache for bitmaps
    public int pendingCount = 0;

    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        // Installing secondary dex files here, before onCreate, lets classes outside the main dex
        // load on platform versions without native multidex.
        MultiDex.install(this);
    }

    /**
     * Application creation callback
     * Initializes application resources and services
     */
    @Override
    public void onCreate()
    {
        super.onCreate();
        long startTime = SystemClock.elapsedRealtime();
        // Set before any init step because helpers and static methods called below read state
        // through sInstance.
        sInstance = this;

        sResources = getResources();
        screenWidth = sResources.getDisplayMetrics().widthPixels;

        // ethernetMode is decided once here; registerNetworkCallback, reached through
        // initAppServices, uses it to pick the transport.
        if (WifiUtils.isEthernetConnected()) {
            FeatureFlags.ethernetMode = true;
        } else {
            FeatureFlags.ethernetMode = false;
        }

        connectivityManager=(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Only adds observers; ProcessLifecycleOwner delivers ON_START once an activity starts,
        // after onCreate has finished building what the handlers use.
        registerLifecycleObserver();

        // FeatureFlags checked by every later step are applied here, so this has to precede them.
        initModules();

        if ( FeatureFlags.thirdPartyEnabled )
        {
            ThirdPartyManager.getInstance().init(this);
        }

        initFonts();

        // Logger is set up before initAppServices and the feature blocks below, which log.
        initLogger();
        initAppServices();

        // Without a global handler RxJava crashes the thread on errors that have no subscriber to
        // receive them; this logs them instead.
        setRxErrorHandler();

        if (FeatureFlags.deviceModeD || FeatureFlags.deviceModeA || FeatureFlags.deviceModeC)
        {
            BLEHelper.getInstance().init(this);
        }

        // LockService is started in every branch of the overlay-permission check below.
        if (FeatureFlags.lockScreenEnabled)
        {
            Logger.i("MUZO-UI", "start lock screen UI");
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (OverlayPermissionManager.getInstance().hasPermission() || Settings.canDrawOverlays(getApplicationContext())) {
                    startService(new Intent(WAApplication.this, LockService.class));
                } else {
                    startService(new Intent(WAApplication.this, LockService.class));
                }
            }
            else
            {
                startService(new Intent(WAApplication.this, LockService.class));
            }
        }

        // The browser always gets the app's own service type; whether it starts now is decided by
        // the nested checks that follow.
        if (FeatureFlags.streamingEnabled)
        {
            config.AppConfig appConfig = config.AppConfig.getInstance();
            serviceController = new BonjourManager(this, this);
            serviceController.setAppConfig(appConfig);
            serviceController.setServiceType("_zentalia._tcp");
            if (FeatureFlags.autoSearchEnabled)
            {
                // Discovery starts here only when neither Wi-Fi nor Ethernet is up, some network
                // is, and that network is mobile data; in other cases it is started elsewhere.
                if (!WifiUtils.isWifiOrEthernetConnected())
                {
                    if (WifiUtils.hasAnyNetworkConnected())
                    {
                        if (WifiUtils.isMobileDataConnected())
                        {
                            startDiscovery();
                        }
                    }
                }
            }
        }

        // With lateInit on, statistics start from the "late init config" broadcast instead.
        if (!FeatureFlags.lateInit)
        {
            startStatisticsReport();
        }

        if (FeatureFlags.moduleLocalOnline)
        {
            localOnlineReceiver = new LocalOnlineBroadcastReceiver();
            // The receiver export flag argument exists from API 33; older versions use the
            // two-argument form.
            if(SdkVersionUtils.INSTANCE.isAtLeastT()){
                registerReceiver(localOnlineReceiver, new IntentFilter("LOCAL_ONLINE_NOTIFY_DEVICE"), Context.RECEIVER_EXPORTED);
            }else{
                registerReceiver(localOnlineReceiver, new IntentFilter("LOCAL_ONLINE_NOTIFY_DEVICE"));
            }
        }

        // Heap limit in KB, and a twelfth of it becomes the cache budget: a 256 MB heap gives
        // 262144 KB, so cacheSize is 21845 KB.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 12;

        // sizeOf returns each bitmap's size in KB, so cacheSize caps the total KB of cached
        // bitmaps.
        imageCache = new LruCache<String, Bitmap>(cacheSize)
        {
            @Override
            protected int sizeOf(String key, Bitmap bitmap)
            {
                // Integer division means a bitmap under 1024 bytes counts as 0 KB against the
                // budget.
                return bitmap.getByteCount() / 1024;
            }
        };

        // popupVisible is set only when both TuneIn flags are on.
        if(FeatureFlags.tuneInEnabled){
            if(FeatureFlags.tuneInPrimary){
                TuneInHelper.popupVisible = true;
            }
        }

        // Runs after logging and app services, so the SDKs find Logger and the database ready.
        initSdks();
        Logger.d("MUZO-UI",  "Application onCreate cost " + (SystemClock.elapsedRealtime() - startTime) + " ms");
        if (FeatureFlags.feedbackEnabled)
        {
            initImagePicker();
            FeedbackTicketManager.useTestEnvironment();
        }
        // Placed late so that LogRouter, built in initRouting, sees the final useFileLogger value.
        initRouting();

        // Receives device notifications in updateData; onAppTerminate unregisters it.
        LPDeviceObserverManager.getInstance().register(this);
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        // Both memory callbacks free the same client cache, on every trim level including ones
        // sent while the UI is visible.
        XBoxClient.releaseMemory();
    }

    @Override
    public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        XBoxClient.releaseMemory();
    }

    private void initDeviceManager()
    {
        deviceManager = new UpnpServiceBinder(this);
        // The listener is stored in the static deviceCallback and set on the binder before
        // binding, so registry events from the bound service reach it.
        DeviceRegistryListener registryListener = deviceCallback = new DeviceRegistryListener(this);
        deviceManager.setRegistryListener(registryListener);
        deviceManager.bindUpnpService();
    }

    /**
     * One receiver handles both connectivity changes and the late-init signal; onReceive is
     * synchronized on the receiver instance.
     */
    BroadcastReceiver connectivityReceiver = new BroadcastReceiver()
    {
        @Override
        public synchronized void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action))
            {
                ConnectivityManager conManag = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                if (conManag != null)
                {
                    // wifi connection state
                    NetworkInfo wifi = conManag.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    // Only CONNECTED and DISCONNECTED Wi-Fi states rebroadcast; other states do
                    // nothing. The connected action string contains two spaces, and listeners must
                    // match it exactly.
                    if (wifi != null)
                    {
                        NetworkInfo.State wifiInfo = wifi.getState();
                        if (wifiInfo == NetworkInfo.State.CONNECTED)
                        {
                            sendBroadcast(new Intent("wifi  connected"));
                            sInstance.wifiConnected = true;
                        } else if (wifiInfo == NetworkInfo.State.DISCONNECTED)
                        {
                            sendBroadcast(new Intent("wifi disconnected"));
                        }
                    }
                }
            } else if (TextUtils.equals(action, "late init config") && FeatureFlags.lateInit && deviceManager == null)
            {
                initDeviceManager();
                sInstance.isOffline = !WifiUtils.isConnectedToDeviceHotspot();
                startStatisticsReport();
            }
        }
    };

    private void initAppServices()
    {
        // Utils must be initialized before NetworkUtils and other helpers of that library are
        // used, including in startDiscovery.
        Utils.init(this);
        playbackController = new VolumeKeyController(this);
        QualityLevel.current = QualityStore.getQuality(this);

        database = DatabaseHelper.openDatabase(getApplicationContext());

        // StartupActions load on their own thread; nothing below waits for them.
        new Thread() {
            @Override
            public void run() {
                StartupActions.load();
            }
        }.start();
        DeviceListManager.getInstance().init(this);
        // With lateInit, the UPnP binder is bound only when "late init config" arrives.
        if(!FeatureFlags.lateInit)
            initDeviceManager();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        intentFilter.addAction("late init config");
        // Not exported on API 33+, so apart from system broadcasts such as the connectivity
        // change, only this app can deliver the late-init action.
        if (SdkVersionUtils.INSTANCE.isAtLeastT()) {
            registerReceiver(connectivityReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(connectivityReceiver, intentFilter);
        }
        AppLifecycleRegistry.getInstance().register(this);
        if(!FeatureFlags.lateInit)
            sInstance.isOffline = !WifiUtils.isConnectedToDeviceHotspot();
        isAppRunning = true;
        isStarted = false;
        // Starts a 10000 ms repeating alarm under this action; onAppExit cancels it by the same
        // action string.
        RepeatingAlarm.start(this, System.currentTimeMillis(), 10000L, "com.galsaza.TIMER_ACTION_REPEATING", 0);
        sInstance.menuTopOffset = MenuDrawer.Metrics.getTopOffset(this);
        sInstance.menuBottomOffset = MenuDrawer.Metrics.getBottomOffset(this);
        registerNetworkCallback();
        ApiRequest apiRequest = ApiRequest.INSTANCE;
        // Common headers are added to every request as RxHttp assembles its parameters.
        RxHttpPlugins.init(apiRequest.getOkHttpClient()).setDebug(false).setOnParamAssembly(apiRequest::addCommonHeaders);
    }

    private void registerLifecycleObserver(){
        BonjourSetup.init(this, new BonjourSetup.Listener() {
            @Override
            public void onReady() {
            }

            @Override
            public void onFailed() {
            }
        });
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            // Background handler: first the discovery teardown in onEnterBackground, then the
            // multicast lock, then the volume-key session.
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            void onAppBackground() {
                Logger.i("UI", "LifecycleObserver: enterBackground");
                isInForeground = false;
                onEnterBackground();
                if (!keepMulticastLock) {
                    if (System.currentTimeMillis() - lastActiveTime > backgroundTimeoutMs) {
                        needsRefresh = true;
                    }
                    releaseMulticastLock();
                }
                // Runs only with a current speaker and controller: a playing speaker with no
                // Bluetooth A2DP or SCO route starts the controller, marks the session active and
                // starts the ping service; otherwise the session is marked inactive.
                if (FeatureFlags.volumeKeyControl) {
                    DeviceItem device = currentDevice;
                    if (device != null && playbackController != null) {
                        String dlnaPlayStatus = device.devInfoExt.getDlnaPlayStatus();
                        // The early return skips the Bluetooth and play-state checks entirely for
                        // that play medium.
                        if (TextUtils.equals(currentDevice.devInfoExt.getDlnaPlayMedium(), "SPOTIFY")) {
                            return;
                        }
                        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                        boolean bluetoothA2dpOn = audioManager.isBluetoothA2dpOn();
                        boolean bluetoothScoOn = audioManager.isBluetoothScoOn();
                        if (!bluetoothA2dpOn && !bluetoothScoOn) {
                            if (dlnaPlayStatus.equals("PLAYING")) {
                                playbackController.start();
                                playbackController.setSessionActive(true);
                                QueuePlaybackHelper.startPingService();
                            } else {
                                playbackController.setSessionActive(false);
                            }
                        }
                    }
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            void onAppForeground() {
                Logger.i("UI", "LifecycleObserver: enterForeground");
                isInForeground = true;
                onEnterForeground();
                acquireMulticastLock();
                if (FeatureFlags.volumeKeyControl) {
                    VolumeKeyController controller = playbackController;
                    // This return also skips the current-queue refresh below when volume-key
                    // control is on but no controller exists.
                    if (controller == null) {
                        return;
                    }
                    controller.setSessionActive(false);
                }
                if (FeatureFlags.currentQueueRefresh) {
                    CurrentQueueUtils.Companion.getInstance().refresh();
                }
                boolean foregroundTracking = FeatureFlags.foregroundTracking;
            }
        });
    }

    /**
     * Initialize font resources
     * Loads custom fonts if fonts feature is enabled
     */
    private void initFonts()
    {
        if (FeatureFlags.fontsEnabled)
        {
            FontManager.getInstance().load();
        }
    }

    /**
     * Initialize image picker for feedback and media selection
     * Configures GlideImageLoader, selection limits, and cropping options
     */
    private void initImagePicker()
    {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(5);      // Max 5 images can be selected
        imagePicker.setMultiMode(true);      // Multiple image selection mode
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);    // Rectangle style for cropping
        imagePicker.setFocusWidth(800);      // Crop box width
        imagePicker.setFocusHeight(800);     // Crop box height
        imagePicker.setOutPutX(1000);        // Output image width pixels
        imagePicker.setOutPutY(1000);        // Output image height pixels
    }

    /**
     * Initialize SDK managers and configurations
     */
    private void initSDKManager()
    {
        // MediaInfoHolder is initialized first; every SDK below that takes a session gets the same
        // PlaybackSession from getDeviceObservable.
        MediaInfoHolder.init(this, MusicPlaybackHandler.getInstance());
        // Inverse of the flag: loopAllowed true leaves repeatEnabled false.
        MediaInfoHolder.repeatEnabled = !FeatureFlags.loopAllowed;
        AppConfig.getInstance().init(this, getDeviceObservable());

        AmazonMusicManager.getInstance().init(this, getDeviceObservable());

        AppEnv.getInstance().init(this);
        ServiceRegistry.getInstance().init(this, getDeviceObservable());
        SessionHolder.getInstance().init(this, getDeviceObservable());

        AppidInfo appIdInfo = AppIdUtils.getAppIdInfo();
        // AppEnv was initialized above; without app id info its app key and secret are left unset.
        if (null != appIdInfo)
        {
            AppEnv.getInstance().setAppInfo("", appIdInfo.getZentalia_appKey(),
                    appIdInfo.getZentalia_appSecret(),
                    appIdInfo.getAppid());
        }

        AppPrefsHolder.INSTANCE.init(this);

        TuneInRepository.getInstance().init(this, getDeviceObservable());

        AccountHolder.INSTANCE.init(this,getDeviceObservable());
        CryptoKeys.INSTANCE.init(this,getDeviceObservable());
        AppContextHolder.INSTANCE.init(this, getDeviceObservable());
        PandoraAccountStore.INSTANCE.init(this);
        VeltabexHelper.INSTANCE.init();
        SoundtrackManager.INSTANCE.init();
        PlexServerConfig.INSTANCE.init(this, getDeviceObservable());

        if (FeatureFlags.localDbEnabled)
        {
            LPDBManager.getInstance().init(this);
            PlaylistManager.getInstance().init(this);
        }
    }

    /**
     * Register network callback listener
     */
    private void registerNetworkCallback() {
        // The transport is fixed by ethernetMode at the time onCreate ran; a later change of
        // network type does not switch it.
        NetworkRequest.Builder builder;
        if (FeatureFlags.ethernetMode) {
            builder = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET);
        } else {
            builder = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        }

        new CompositeDisposable();
        connectivityManager.registerNetworkCallback(
                builder.build(),
                new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                    }
                });
    }

    /**
     * Cache a bitmap for reuse
     *
     * @param key    Unique key for the bitmap
     * @param bitmap Bitmap to cache
     */
    public void cacheBitmap(String key, Bitmap bitmap)
    {
        // An existing entry is kept; a second put with the same key does not replace the stored
        // bitmap, and the lookup also marks that entry as recently used.
        if (getCachedBitmap(key) == null)
            imageCache.put(key, bitmap);
    }

    /**
     * Remove cached bitmap by key
     *
     * @param key Cache key of bitmap to remove
     */
    public void removeCachedBitmap(String key)
    {
        Bitmap bitmap = getCachedBitmap(key);
        if (bitmap != null)
            imageCache.remove(key);
    }

    /**
     * Strip quotes from start and end of a string
     *
     * @param str String potentially containing quotes
     * @return String with leading and trailing quotes removed
     */
    public static String stripQuotes(String str)
    {
        // Removes at most one quote from each end: "\"abc\"" gives abc, a lone "\"" gives "", and
        // null gives "".
        String ret = "";
        if (str == null)
        {
            return ret;
        }
        ret = str;
        if (ret.startsWith("\""))
        {
            ret = ret.substring(1);
        }
        if (ret.endsWith("\""))
        {
            ret = ret.substring(0, ret.length() - 1);
        }
        return ret;

    }
    /**
     * Get cached bitmap by key
     *
     * @param key Cache key of bitmap to retrieve
     * @return Bitmap instance or null if not found in cache
     */
    public Bitmap getCachedBitmap(String key)
    {
        return (Bitmap) imageCache.get(key);
    }

    /**
     * Get short package name (part after last dot)
     *
     * @return Short package name, or a single space if an error occurs
     */
    public String getShortPackageName()
    {
        // Returns the text after the last dot: "a.b.c" gives "c"; a name without a dot is returned
        // whole, and any exception leaves " ".
        String ret = " ";

        try
        {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String packName = packageInfo.applicationInfo.packageName;
            int idx = packName.lastIndexOf(".");
            if (idx != -1)
            {
                packName = packName.substring(idx + 1);
            }
            ret = packName;
        } catch (Exception e)
        {
            ;
        }
        return ret;
    }

    /**
     * The app's label as the launcher shows it.
     */
    public String getAppName()
    {
        return getApplicationInfo().loadLabel(getPackageManager()).toString();
    }

    /**
     * The app's version name, or "" when the package manager cannot tell.
     */
    public String getAppVersion()
    {
        try
        {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (Exception e)
        {
            return "";
        }
    }

    /**
     * Whether this app's process is the foreground process
     */
    public boolean isAppOnForeground()
    {
        // True only when a process named exactly as the package, the app's main process, reports
        // IMPORTANCE_FOREGROUND; a null process list or any exception gives false.
        boolean foreground = false;
        try
        {
            ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            String packageName = getApplicationContext().getPackageName();
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            if (processes == null)
            {
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo info : processes)
            {
                info.processName.equals(packageName);
            }
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = processes.iterator();
            while (iterator.hasNext())
            {
                ActivityManager.RunningAppProcessInfo info = iterator.next();
                if (info.processName.equals(packageName)
                        && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                {
                    foreground = true;
                    break;
                }
            }
        } catch (Exception e)
        {
        }
        return foreground;
    }

    /**
     * Release multicast lock if held
     * Respects keepMulticastLock flag and handles exceptions gracefully
     */
    public void releaseMulticastLock()
    {
        // The guard is released in finally, so the early return for keepMulticastLock still
        // unlocks it; exceptions from the release are swallowed.
        try
        {
            multicastLockGuard.lock();

            if (keepMulticastLock)
                return;

            // Clearing searchEnabled makes the search timer skip its M-SEARCH sends until
            // acquireMulticastLock sets it again.
            searchEnabled = false;
            if (multicastLock != null
                    && multicastLock.isHeld())
            {
                multicastLock.release();
            }
        } catch (Exception ex)
        {
        } finally
        {
            multicastLockGuard.unlock();
        }
    }

    /**
     * Handle application termination
     * Cleans up resources, database connections, and services
     */
    public void onAppTerminate()
    {
        // Closes the statistics database and app database first, then unbinds UPnP, then
        // unregisters receivers and observers.
        try
        {
            StatisticManager.getInstance().closeDB();
            if (database != null)
                database.close();
        } catch (Exception ex)
        {
        }

        if (deviceManager != null)
            deviceManager.unbindUpnpService();

        try
        {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the catch covers a second call.
            if ( connectivityReceiver != null ) {
                unregisterReceiver(connectivityReceiver);
            }
        } catch (Exception ex)
        {
        }

        Logger.i("MUZO-UI", "----------end of main----------");


        if ( FeatureFlags.lockScreenEnabled )
        {
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (OverlayPermissionManager.getInstance().hasPermission() || Settings.canDrawOverlays(getApplicationContext())) {
                    stopService(new Intent(WAApplication.this, LockService.class));
                } else {
                    stopService(new Intent(WAApplication.this, LockService.class));
                }
            }
            else
            {
                stopService(new Intent(WAApplication.this, LockService.class));
            }
        }

        AppLifecycleRegistry.getInstance().unregister(this);

        LPDeviceObserverManager.getInstance().unregister(this);
    }

    /**
     * Handle application destruction
     * Cleans up services, receivers, and timers
     */
    public void onAppDestroy()
    {
        // Stops browsing, receivers, the multicast lock, the search timer, statistics and the
        // status poller, but leaves the process running.
        if (FeatureFlags.streamingEnabled)
        {
            serviceController.disable();
        }

        if (FeatureFlags.moduleLocalOnline)
        {
            unregisterReceiver(localOnlineReceiver);
        }

        releaseMulticastLock();
        stopUpnpSearchTimer();
        if (statisticsTimer != null)
        {
            statisticsTimer.cancel();
        }
        UpnpDeviceManager.getInstance().stopStatusPoller();
    }

    /**
     * Handle application exit
     * Stops all discovery services, cleans up resources, and exits process
     */
    public void onAppExit()
    {
        // Set first so the device list stops refreshing while the teardown below runs.
        isExiting = true;
        if (FeatureFlags.streamingEnabled)
        {
            if (serviceController != null)
            {
                serviceController.disable();
            }
        }

        if (FeatureFlags.autoSwitchState){
            NsdServiceManager.getInstance().stopDiscovery();
        }else if (FeatureFlags.autoSwitch){
            NsdMultiServiceTypeManager.getInstance().stopDiscovery();
        }

        if (FeatureFlags.moduleLocalOnline)
        {
            unregisterReceiver(localOnlineReceiver);
        }

        // Logging is closed here; later steps in this method do not log through Logger.
        Logger.close(this);
        if (FeatureFlags.deviceModeD || FeatureFlags.deviceModeA || FeatureFlags.deviceModeC)
        {
            BLEHelper.getInstance().stop();
        }

        releaseMulticastLock();
        stopUpnpSearchTimer();
        IPCacheUtil.INSTANCE.reset();
        if (statisticsTimer != null)
        {
            statisticsTimer.cancel();
        }
        UpnpDeviceManager.getInstance().stopStatusPoller();
        AppFirstTimeSessions.saveAppRunFirstStatus(false);
        // Activities are finished and the alarm cancelled before System.exit, which ends the
        // process so nothing after it runs.
        ActivityStackManager.getInstance().finishAllActivities();
        RepeatingAlarm.cancel(this, "com.galsaza.TIMER_ACTION_REPEATING");
        System.exit(0);
    }

    /**
     * Handle application entering background
     * Stops discovery services and device service providers
     */
    public void onEnterBackground()
    {
        // Called from the ON_STOP handler; the NSD choice follows the same flag precedence as
        // startDiscovery.
        if(FeatureFlags.autoSwitchState){
            NsdServiceManager.getInstance().onAppBackground();
        }else if (FeatureFlags.autoSwitch){
            NsdMultiServiceTypeManager.getInstance().disable();
        }

        if (serviceController != null)
        {
            serviceController.disable();
        }

        stopUpnpSearchTimer();

        // Non-current providers are stopped synchronously; the thread below then stops and removes
        // every provider, the current one included.
        stopOtherDeviceServices();

        if (FeatureFlags.cacheEnabled)
            MDNSUtil.INSTANCE.stopSpotifySearch();

        IPCacheUtil.INSTANCE.reset();

        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                List<DeviceItem> devices = new ArrayList<DeviceItem>();
                devices = UpnpDeviceManager.getInstance().getDeviceItems();
                if (devices != null && devices.size() > 0)
                {
                    for (DeviceItem device : devices)
                    {
                        DeviceService provider = DlnaServiceProviderPool.getInstance().getProvider(device.uuid);
                        if (provider != null)
                        {
                            provider.stopService();
                            DlnaServiceProviderPool.getInstance().removeProvider(device.uuid);
                            // Clearing the cached provider makes getActiveServiceProvider build a
                            // new one for currentDevice on its next call.
                            if (provider == activeServiceProvider)
                            {
                                setCurrentServiceProvider(null);
                            }
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Handle application entering foreground
     * Restarts discovery services and device service providers for reachable devices
     */
    public void onEnterForeground()
    {
        if (serviceController != null)
        {
            // disable() in onEnterBackground also dropped the network state: browse again on the
            // network last seen.
            serviceController.enable();
            serviceController.onWifiConnected(lastNetworkName, "");
        }
        if (FeatureFlags.autoSwitchState){
            NsdServiceManager.getInstance().setServiceType("_zentalia._tcp").onAppForeground();
        }else if (FeatureFlags.autoSwitch){
            List<String> serviceTypes = new ArrayList<>();
            serviceTypes.add("_spotify-connect._tcp");
            serviceTypes.add("_zentalia._tcp");
            NsdMultiServiceTypeManager.getInstance().setServiceTypes(serviceTypes).enable();
        }

        if (FeatureFlags.otherDeviceSearch)
            MDNSUtil.INSTANCE.startSearchRecordOtherDevice();

        if (FeatureFlags.cacheEnabled)
            MDNSUtil.INSTANCE.searchSpotify();

        // Restarts in the reverse order of onEnterBackground: browser, NSD, mDNS searches, IP
        // cache, then providers.
        IPCacheUtil.INSTANCE.scheduleDeviceOnline();

        removeOtherDevices();

        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // Waits 1000 ms before probing, giving the restarted discovery a head start.
                    Thread.sleep(1000);
                    boolean needToRefreshNas = false;
                    List<DeviceItem> devices = new ArrayList<DeviceItem>();
                    devices = UpnpDeviceManager.getInstance().getDeviceItems();

                    if (devices != null && devices.size() > 0)
                    {
                        for (DeviceItem item : devices)
                        {
                            // A speaker counts as reachable when IPUtils reports port 443 open at
                            // its IP; unreachable speakers keep whatever provider they have, which
                            // is none after onEnterBackground.
                            boolean pingResult = IPUtils.isReachable(item.IP, 443);
                            Logger.i("UPnP", (item.devStatus != null ? item.devStatus.DeviceName : item.Name) + " pingDevice: " + pingResult);
                            // isInForeground is checked per device, so leaving the app again
                            // mid-loop stops further rebuilds.
                            if (pingResult && isInForeground)
                            {
                                DeviceService oldProvider = DlnaServiceProviderPool.getInstance().getProvider(item.uuid);
                                if (oldProvider != null)
                                {
                                    oldProvider.stopService();
                                    DlnaServiceProviderPool.getInstance().removeProvider(item.uuid);
                                    if (oldProvider == activeServiceProvider)
                                    {
                                        setCurrentServiceProvider(null);
                                    }
                                }
                                // Same build steps as getServiceProvider: optional command sender,
                                // register in pool, then start.
                                DeviceService provider = new DeviceService(item);
                                if (item.devStatus != null &&
                                        item.devStatus.uart_pass_port != null &&
                                        item.devStatus.uart_pass_port > 0)
                                {
                                    DeviceCommandSender mCmdSender = new DeviceCommandSender(
                                            item.Name,
                                            item.IP,
                                            item.devStatus.uart_pass_port,
                                            new McuCommandHandler(item.uuid));
                                    mCmdSender.start();
                                    provider.setCommandSender(mCmdSender);
                                }
                                DlnaServiceProviderPool.getInstance().addProvider(item.uuid, provider);

                                provider.start();
                                needToRefreshNas = true;
                            }
                        }

                        // A single NAS search starts only if at least one provider was rebuilt.
                        if (needToRefreshNas)
                        {
                            NASUtil.startSearch();
                        }
                    }
                } catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Show custom toast message (thread-safe)
     * If called from a background thread, a new thread posts the toast to the main looper.
     * Prevents showing toasts too frequently (minimum 2 seconds between toasts).
     *
     * @param context Activity context for toast (uses application context if null)
     * @param enable  Whether to show the toast
     * @param msg     Toast message text
     */
    long lastToastTime = System.currentTimeMillis();
    /**
     * lastToastTime starts at construction time, so toasts in the first 2000 ms after the
     * application object is created are dropped.
     */
    long lastToastAttempt = 0;
    /**
     * Shares lastToastAttempt and lastToastTime with showToastWithDuration and both ShowToast
     * tasks, so all toasts fall in one window: a toast at t and another at t+1500 ms gives 1500,
     * not > 2000, so the second is dropped.
     */
    public void showToast(Activity context, boolean enable, final String msg)
    {
        // An Activity is a ContextWrapper; a null activity falls back to the application itself.
        ContextWrapper wrapper = context;
        if (!enable)
            return;

        if (context == null)
            wrapper = sInstance;

        // Off the main thread the throttle is applied later, when ShowToastTask runs on the main
        // looper.
        if (Looper.myLooper() != Looper.getMainLooper())
        {
            new ShowToastThread(this, wrapper, msg).start();
        }
        else
        {
            lastToastAttempt = System.currentTimeMillis();
            if (lastToastAttempt - lastToastTime > 2000)
            {
                lastToastTime = System.currentTimeMillis();
                ToastUtils2.showToast(wrapper, msg);
            }
        }
    }

    /**
     * Show custom toast message with specified gravity
     * If called from a background thread, a new thread posts the toast to the main looper.
     * Prevents showing toasts too frequently (minimum 2 seconds between toasts).
     *
     * @param context Activity context for toast (uses application context if null)
     * @param enable  Whether to show the toast
     * @param msg     Toast message text
     * @param gravity Toast gravity position
     */
    public void showToastWithDuration(Activity context, boolean enable, final String msg,final int gravity)
    {
        // Same flow and shared throttle window as showToast, with gravity passed through to the
        // toast.
        ContextWrapper wrapper = context;
        if (!enable)
            return;

        if (context == null)
            wrapper = sInstance;

        if (Looper.myLooper() != Looper.getMainLooper())
        {
            new ShowToastThreadWithDuration(this, wrapper, msg, gravity).start();
        }
        else
        {
            lastToastAttempt = System.currentTimeMillis();
            if (lastToastAttempt - lastToastTime > 2000)
            {
                lastToastTime = System.currentTimeMillis();
                ToastUtils2.showToastWithGravity(wrapper, msg,gravity);
            }
        }
    }

    /**
     * Show or dismiss the loading dialog on the specified activity
     * Updates the message if a loading dialog is already showing.
     *
     * @param context Activity context for dialog
     * @param enable  Whether to show the dialog
     * @param msg     Loading message to display
     */
    public void showLoadingDialog(Activity context, boolean enable, final String msg)
    {
        // The dialog is built and dismissed on the activity's UI thread; only one dialog is
        // tracked, in loadingDialog.
        if (context == null)
            return;

        if (sInstance.getApplicationContext() == null)
            return;

        final Activity act = context;
        act.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    if (enable)
                    {
                        // While a dialog is showing, a new request only updates its message, even
                        // when the request comes from another activity.
                        if (loadingDialog != null && loadingDialog.isShowing())
                        {
                            loadingDialog.setMessage(msg);
                            return;
                        }

                        loadingDialog = new LoadingDialog(act);
                        loadingDialog.setMessage(msg);
                        loadingDialog.setCanceledOnTouchOutside(false);
                        loadingDialog.setCancelable(false);
                        loadingDialog.show();
                    } else
                    {
                        // Hiding also cancels loadingTimer; the dialog reference is cleared so the
                        // next show builds a new one.
                        if (loadingTimer != null)
                            loadingTimer.cancel();

                        if (loadingDialog != null && loadingDialog.isShowing())
                        {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                    }
                } catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * The no-argument Handler binds to the looper of the constructing thread, which for the
     * application object is the main thread.
     */
    private Handler mainHandler = new Handler();

    /**
     * Start UPnP device search timer
     * Periodically sends M-SEARCH to discover UPnP devices on the network.
     */
    public void startUpnpSearchTimer()
    {
        // Any running timer is cancelled first, so repeated calls never stack; the task first runs
        // after 2000 ms, then every 5000 ms.
        Logger.i("UPnP", "WAApplication:startUpnpSearchTimer: m-search timer start");
        if (upnpSearchTimer != null)
        {
            upnpSearchTimer.cancel();
            upnpSearchTimer = null;
        }

        upnpSearchTimer = new Timer();
        upnpSearchTimer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                // No search is sent while the binder is missing, as under lateInit before the
                // late-init broadcast, or while searchEnabled is false.
                if (deviceManager != null)
                {
                    if (searchEnabled == false)
                    {
                        return;
                    }
                    deviceManager.executeSearch();
                }
            }
        }, 2000, 5000);

        // A NAS search is started on every call, alongside the timer.
        NASUtil.startSearch();
    }

    /**
     * Stop UPnP device search timer
     * Cancels the periodic device discovery timer.
     */
    public void stopUpnpSearchTimer()
    {
        if (upnpSearchTimer != null)
        {
            Logger.i("UPnP", "WAApplication:stopUpnpSearchTimer: m-search timer stop");
            upnpSearchTimer.cancel();
            upnpSearchTimer = null;
        }

        // The NAS search is stopped even when no timer was running.
        NASUtil.INSTANCE.stopSearch();
    }

    /**
     * Network name from the last startDiscovery that reached serviceController; onEnterForeground
     * browses this network again.
     */
    String lastNetworkName = "";
    LoadingDialog loadingDialog = null;
    CountDownTimer loadingTimer = null;
    Timer upnpSearchTimer = null;

    @Override
    public void onDeviceOnline(DeviceInfo2 deviceInfo)
    {
        Logger.i("UPnP", "LPServiceOnline: device=" + deviceInfo);
        if (deviceInfo == null)
            return;

        // The "uuid:" prefix is matched in any case, but the original-case id is passed on.
        if (deviceInfo.getUuid().toLowerCase().startsWith("uuid:"))
        {
            String deviceUUID = deviceInfo.getUuid();
            onUuidDeviceOnline(deviceUUID);
        }
    }

    /**
     * Found, updated and ready events all go to DeviceEventHandler.onDeviceAdded, and only for ids
     * starting with "uuid:" in any case; other records are ignored.
     */
    @Override
    public void onDeviceFound(DeviceInfo2 deviceInfo) {
        if (deviceInfo.getUuid().toLowerCase().startsWith("uuid:")) {
            DeviceEventHandler.onDeviceAdded(deviceInfo);
        }
    }

    @Override
    public void onDeviceUpdated(DeviceInfo2 deviceInfo) {
        if (deviceInfo.getUuid().toLowerCase().startsWith("uuid:")) {
            DeviceEventHandler.onDeviceAdded(deviceInfo);
        }
    }

    @Override
    public void onDeviceReady(DeviceInfo2 deviceInfo) {
        Logger.i("UPnP", "LPServiceReady: device=" + deviceInfo);
        if (deviceInfo == null)
            return;

        if (deviceInfo.getUuid().toLowerCase().startsWith("uuid:")) {
            DeviceEventHandler.onDeviceAdded(deviceInfo);
        }
    }

    @Override
    public void onDeviceRemoved(DeviceInfo2 deviceInfo) {
        // Removals are forwarded without the prefix check.
        DeviceEventHandler.onDeviceRemoved(deviceInfo);
    }

    public void onUuidDeviceOnline(String deviceUUID)
    {
    }

    @Override
    public void logInfo(String tag, String msg)
    {
        Logger.i(tag, msg);
    }

    /**
     * Static synchronized methods lock on the class, not on the instance, so they do not exclude
     * the instance's synchronized provider methods.
     */
    public static synchronized void resetDevices()
    {
        DeviceListManager.getInstance().clearUpnpDevices();
        sInstance.upnpService.getRegistry().removeAllRemoteDevices();
    }

    public static synchronized void clearAllDevices()
    {
        // Each device is reported offline while it is still listed, before the provider pool and
        // the lists are cleared below.
        for (DeviceItem item : UpnpDeviceManager.getInstance().getDeviceItems())
        {
            deviceCallback.handleDeviceOffline(item.uuid);
        }
        DlnaServiceProviderPool.getInstance().clearProviders();
        DeviceListManager.getInstance().clearUpnpDevices();
        DeviceListManager.getInstance().clearNasDevices();
        WAApplication application = sInstance;
        if (application != null)
        {
            AndroidUpnpService service = application.upnpService;
            // The registry is cleared only when the application and its UPnP service exist; the
            // other stores are cleared regardless.
            if (service != null && service.getRegistry() != null)
            {
                sInstance.upnpService.getRegistry().removeAllLocalDevices();
            }
        }
        UpnpDeviceManager.getInstance().clear();
        SlaveListDeviceManager.getInstance().clearDevices();
        AlarmContextStore.getInstance().clear();
    }

    /**
     * Throttle state for updateData: at most one post per notifyIntervalMs, and the newest
     * notification is always what gets shown.
     */
    private int notifyIntervalMs = 1000;  // notification interval (1 second)
    private long lastNotifyTime = 0;  // timestamp of last notification
    private LPNotification pendingNotification;  // pending device notification

    /**
     * Show pending device notification
     */
    private void showPendingNotification() {
        showDeviceNotification(pendingNotification);
    }

    /**
     * Handle device data updates from LPDeviceObserverManager
     * Stores audio interface changes and shows them on the main thread,
     * at most once per notification interval.
     *
     * @param notification Device notification containing update information
     */
    @Override
    public void updateData(LPNotification notification) {
        // Only AUDIO_INTERFACE_CHANGED is handled. pendingNotification always takes the latest
        // event, but a post happens only when 1000 ms have passed: events at 0, 400 and 1100 ms
        // post at 0 and 1100, and the 400 ms one is shown only if the first post had not yet run.
        if (notification == null || notification.getType() == null) {
            return;
        }

        if (notification.getType() == LPNotificationType.AUDIO_INTERFACE_CHANGED) {
            pendingNotification = notification;
            if (System.currentTimeMillis() - lastNotifyTime >= notifyIntervalMs) {
                lastNotifyTime = System.currentTimeMillis();
                UiUtils.postToMainThread(this::showPendingNotification);
            }
        }
    }

    private void initSdks() {
        // DatabaseManager is initialized before the SDK managers that follow.
        DatabaseManager.getInstance().init(this);

        initSDKManager();
    }

    private void initModules() {
        FlagInitializer.applyAllFlags();
        ThemeColors.applyTheme();
    }

    private void initLogger() {
        // SDK log lines and UART lines both end up in Logger, keeping their module name as the
        // tag.
        Logger.init();
        LogUtils.setLogger(new LogPrinter() {
            @Override
            public void d(String moduleName, String content) {
                Logger.d(moduleName, content);
            }

            @Override
            public void i(String moduleName, String content) {
                Logger.i(moduleName, content);
            }

            @Override
            public void w(String moduleName, String content) {
                Logger.w(moduleName, content);
            }

            @Override
            public void e(String moduleName, String content) {
                Logger.e(moduleName, content);
            }
        });

        UartLogger.setListener(new UartLogListener() {
            @Override
            public void log(String moduleName, String content) {
                Logger.i(moduleName, content);
            }
        });
    }

    private void initRouting() {
        // Registers the routing entry path, the log router and a top-activity provider backed by
        // ActivityUtils.
        AppFacade.init(this, "/activity/container");
        CoreUtils.setLogger(new LogRouter());
        CoreUtils.setActivityProvider(new CoreUtils.ActivityProvider() {
            @Override
            public Activity getTopActivity() {
                return com.blankj.utilcode.util.ActivityUtils.getTopActivity();
            }

            @Override
            public List<Activity> getActivities() {
                return com.blankj.utilcode.util.ActivityUtils.getActivityList();
            }
        });

        TabletUtils.init(this, false, R.drawable.launchflow_launchimage_001_an);
    }

    private void setRxErrorHandler() {
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                Logger.i("UI", "WAApplication:setRxJavaErrorHandler:"+(e != null ? e.getLocalizedMessage() : ""));
            }
        });
    }

    private void startStatisticsReport() {
        // Runs once from onCreate, or from the late-init broadcast with lateInit; each call
        // schedules one more single report.
        appId = AppIdUtils.getAppId(this);
        AppMonitor.init(sInstance);
        StatisticManager.getInstance().init(this,
                new InitParams(appId, ConfigReader.getString("app_code_version"), !FeatureFlags.statisticsDebug),
                new LPPrintLogListener() {
                    @Override
                    public void d(String tag, String msg) {
                        Logger.d(tag, msg);
                    }

                    @Override
                    public void e(String tag, String msg) {
                        Logger.e(tag, msg);
                    }

                    @Override
                    public void i(String tag, String msg) {
                        Logger.i(tag, msg);
                    }

                    @Override
                    public void v(String tag, String msg) {
                        Logger.v(tag, msg);
                    }

                    @Override
                    public void w(String tag, String msg) {
                        Logger.w(tag, msg);
                    }
                });
        // The timer is reused if it exists; onAppDestroy and onAppExit cancel it.
        if (statisticsTimer == null) {
            statisticsTimer = new Timer();
        }
        // A one-shot task 30000 ms after start, not repeating.
        statisticsTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    Map<String, Object> map = new HashMap<>();
                    List deviceList = new ArrayList<>();
                    // Only devices with a devStatus are listed, and num is the size of that list.
                    for (DeviceItem item : UpnpDeviceManager.getInstance().getDeviceItems()) {
                        DeviceProperty devStatus = item.devStatus;
                        if (devStatus != null) {
                            deviceList.add(devStatus.uuid);
                        }
                    }
                    map.put("deviceList", deviceList);
                    map.put("num", deviceList.size());
                    // Nearby-device details are added only with otherDeviceSearch; a null list
                    // reports an empty array and count 0.
                    if (FeatureFlags.otherDeviceSearch) {
                        List<MDNSAutoTrackInfo> trackInfos = MDNSUtil.INSTANCE.getAutoTrackInfos();
                        JsonArray array = new JsonArray();
                        int count = 0;
                        if (trackInfos != null) {
                            count = trackInfos.size();
                            for (MDNSAutoTrackInfo info : trackInfos) {
                                JsonObject object = new JsonObject();
                                object.addProperty("model", info.getModel());
                                object.addProperty("manufacturer", info.getManufacturer());
                                object.addProperty("name", info.getName());
                                array.add(object);
                            }
                        }
                        map.put("homedevices", array);
                        map.put("homedevicesNum", count);
                    }
                    map.put("router", RouterInfo.INSTANCE.getRouterInfoForTrack());
                    map.put("ip", NetworkUtils.getIpAddressByWifi());
                    StatisticManager.getInstance().ReportRecord_now("INFO", "discoverDevice", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 30000L);
    }

    /**
     * Builds a snackbar only when the payload has a deviceName, a changed object with devName and
     * insert, and the notification has a uuid; insert 1 reads "connected", any other value
     * "disconnected".
     */
    private void showDeviceNotification(LPNotification notification) {
        String message = "";
        String payload = notification.getPayload();
        String deviceInfo = "";
        if (!TextUtils.isEmpty(payload)) {
            try {
                JSONObject object = new JSONObject(payload);
                if (object.has("deviceName"))
                    deviceInfo = object.getString("deviceName");

                if (object.has("changed")) {
                    JSONObject changedObject = object.getJSONObject("changed");
                    if (changedObject.has("devName") && changedObject.has("insert")) {
                        String devName = AudioOutputHelper.getDisplayName(changedObject.getString("devName"), "");
                        if (changedObject.getInt("insert") == 1) {
                            message = devName + " connected";
                        } else {
                            message = devName + " disconnected";
                        }
                    }
                }
            } catch (JSONException e) {
                // A payload that is not valid JSON is rethrown as RuntimeException on the main
                // thread, where this runs.
                throw new RuntimeException(e);
            }
        }

        if (TextUtils.isEmpty(message) || notification.getUuid() == null || TextUtils.isEmpty(deviceInfo)) {
            return;
        }

        // Multiplying before dividing keeps integer precision: on a phone 1080 px wide, dw is
        // 1080*15/16 = 1012.
        int lw = DisplayUtils.getScreenHeight(MediaInfoHolder.appContext) * 2 / 3;
        int pw = DisplayUtils.getScreenWidth(MediaInfoHolder.appContext) * 2 / 3;
        int dw = DisplayUtils.getScreenWidth(MediaInfoHolder.appContext) * 15 / 16;
        // Tablets use two thirds of the screen height in landscape and two thirds of the width in
        // portrait; phones use fifteen sixteenths of the width.
        int width = TabletUtils.isTablet() ? (TabletUtils.isLandscape() ? lw : pw) : dw;

        new DeviceSnackbar().show(
                TabletUtils.Companion.getTopActivity(),
                deviceInfo,
                message,
                width,
                this::dismissSnackbar
        );
    }

    private void dismissSnackbar(Snackbar snackbar) {
        // The slide-out animation starts on the view and dismiss is called right after it, without
        // waiting for the animation to end.
        Animation animation = AnimationUtils.loadAnimation(
                this,
                R.anim.slide_out_to_top
        );
        if (snackbar != null) {
            snackbar.getView().startAnimation(animation);
            snackbar.dismiss();
        }
    }

}
