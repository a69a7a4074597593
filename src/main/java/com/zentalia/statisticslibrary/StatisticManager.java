/*
 * Records app telemetry events and uploads user log bundles through one shared instance, which
 * init must set up first because every other path reads the application, database helper, model
 * and identifiers that init assigns. ReportRecord_now and ReportRecord_delay turn each event into
 * a JSON row in the local database. Single-thread executors later send those rows in batches, but
 * only actions on the allow-list that getAwsMsg loads from cached or fetched device config. BLE
 * and DirectLink connection steps are buffered in the database and folded into one report when a
 * success or fail action is recorded. Log uploads copy, encrypt and zip files, store an
 * UploadLogData record, fetch upload credentials and then send the zip to S3, retrying at each
 * stage.
 */
package com.zentalia.statisticslibrary;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.syvetix.DebugLogger;
import com.zentalia.statisticslibrary.bean.ActionMoudleBean;
import com.zentalia.statisticslibrary.bean.AppLevelActionBean;
import com.zentalia.statisticslibrary.bean.BLEConnectModel;
import com.zentalia.statisticslibrary.bean.DeviceBackData;
import com.zentalia.statisticslibrary.bean.EmailMsg;
import com.zentalia.statisticslibrary.bean.InitDeviceBean;
import com.zentalia.statisticslibrary.bean.InitParams;
import com.zentalia.statisticslibrary.bean.LocalEventData;
import com.zentalia.statisticslibrary.bean.MessageStatistic;
import com.zentalia.statisticslibrary.bean.MusicServiceBean;
import com.zentalia.statisticslibrary.bean.UpLoadMessage;
import com.zentalia.statisticslibrary.bean.UploadLogData;
import com.zentalia.statisticslibrary.model.LPPrintLogListener;
import com.zentalia.statisticslibrary.model.OnGetUpLoadMessageListener;
import com.zentalia.statisticslibrary.model.OnUpDeviceListener;
import com.zentalia.statisticslibrary.model.OnUpLoadLogListener;
import com.zentalia.statisticslibrary.model.StatisticModel;
import com.zentalia.statisticslibrary.utils.BLEObserver;
import com.zentalia.statisticslibrary.utils.DBHelper;
import com.zentalia.statisticslibrary.utils.DirectLinkForeOrBackObserver;
import com.zentalia.statisticslibrary.utils.DirectLinkObserver;
import com.zentalia.statisticslibrary.utils.FileUtil;
import com.zentalia.statisticslibrary.utils.GsonCore;
import com.zentalia.statisticslibrary.utils.LPLogRecordUtil;
import com.zentalia.statisticslibrary.utils.PrintLogsUtil;
import com.zentalia.statisticslibrary.utils.ReportActionType;
import com.zentalia.statisticslibrary.utils.StatisticObservable;
import com.zentalia.statisticslibrary.utils.StatisticsAESHelper;
import com.zentalia.statisticslibrary.utils.StatisticsDBHelper;
import com.zentalia.statisticslibrary.utils.ToolUtils;
import com.zentalia.ixbenix.common.utils.GsonUtil;

import appcore.CoreUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The static singleton keeps the Application and a main-looper Handler in instance fields, which
 * the StaticFieldLeak lint check would otherwise flag.
 */
@SuppressLint("StaticFieldLeak")
public class StatisticManager {

    /**
     * Default SharedPreferences key for the debug switch; isSwitchDebug reads it and
     * setSwitchDebug writes it.
     */
    private static final String TRACKING_SWITCH_DEBUG = "tracking_switch_debug";

    /**
     * Assigned in init; while it is null, isNetworkConnected returns false, so rows are stored but
     * not sent.
     */
    private ConnectivityManager mConnectivityManager;

    /**
     * Loaded from the config key UUID_KEY, or generated and written back under that key by init,
     * so later init calls reuse the same value; it is sent as "uuid" in every event row.
     */
    private String mUUID;

    /**
     * Private so the eagerly created static instance is the only one.
     */
    private StatisticManager() {
    }

    /**
     * 上传记录数据库
     *
     * @param bleModel
     */
    public void AddModule(BLEConnectModel bleModel) {
        // Every step is stored before the branches below run, so the buffer holds the full
        // sequence that a later BLEConnectSuccess or BLEConnectFail report bundles and then
        // clears.
        statisticsDBHelper.addUploadModel(bleModel);
        // startSearch opens a new BLE session: buffered BLE and DirectLink rows are cleared, all
        // observers dropped and a fresh BLEObserver registered under "BLECONNECT".
        if (bleModel.getModule().equals("startSearch")) {
            clearCacheModel();
            removeAllObservable();
            startConnectBLE();
        } else if (bleModel.getModule().equals("cancelBLEConnect")) {
            removeAllObservable();
        } else if (bleModel.getModule().equals("version")) {
            try {
                // Prefixing "" turns a null payload into the text "null", which JSONObject rejects
                // with a JSONException; that is caught below and the stored version stays
                // unchanged.
                JSONObject object = new JSONObject("" + bleModel.getPayload());
                String version = "";
                // A missing or JSON-null "version" key stores an empty string as the BLE version,
                // which ReportRecord_now later sends as destVersion.
                if (!object.isNull("version")) {
                    version = object.getString("version");
                }
                ToolUtils.setBLEVersion(application, version);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (bleModel.getLevel().equals("ERROR")) {
            //蓝牙连接失败
            ReportRecord_now("ERROR", "BLEConnectFail", null);
        }
    }

    public void AddMoudle_Direct(ActionMoudleBean bean) {
        // Same buffering as AddModule but in the DirectLink table, which ReportRecord_now reads
        // and clears when DirectLinkSuccess or DirectLinkFail is reported.
        statisticsDBHelper.addDirectModel(bean);
        // Observers are dropped before the buffer is cleared, then a DirectLinkForeOrBackObserver
        // is registered for the new session.
        if (bean.getModule().equals("startConnectDirect")) {
            removeAllObservable();
            clearCacheModel();
            startConnectDirect();
        } else if (bean.getModule().equals("connectAP")) {
            // connectAP adds a DirectLinkObserver under "DIRECTLINK" without removing the
            // fore/back observer registered by startConnectDirect.
            startDirectLink();
        } else if (bean.getModule().equals("cancelConnectDirect")) {
            removeAllObservable();
        } else if (bean.getModule().equals("version")) {
            try {
                JSONObject object = new JSONObject("" + bean.getPayload());
                String version = "";
                if (!object.isNull("version")) {
                    version = object.getString("version");
                }
                // Stored separately from the BLE version and sent as destVersion only in
                // DirectLink reports.
                ToolUtils.setDirectVersion(application, version);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (bean.getLevel().equals("ERROR")) {
            //DirectLink连接失败
            ReportRecord_now("ERROR", "DirectLinkFail", null);
        }
    }

    /**
     * Returns the eagerly created singleton; its state is usable only once init has run.
     */
    public static StatisticManager getInstance() {
        return instance;
    }

    /**
     * 设备备份信息请求接口
     *
     * @param isInit
     */
    public void getAwsMsg(boolean isInit) {
        // The lock serialises entry, and isAwsMsgRequesting stays true until the asynchronous
        // callback finishes, so a second call while a request is pending returns at once.
        mGetAwsMsgLock.lock();
        try {
            if (isAwsMsgRequesting) {
                return;
            }
            isAwsMsgRequesting = true;

            // Starts as true so that a call with isInit false always asks the server when an app
            // id is set.
            boolean isExpire = true;
            if (isInit) {
                // On init the cached config is applied first, so the collect switch and the action
                // allow-list hold values before any network reply arrives.
                DeviceBackData.ApiBean.DataBean data = ToolUtils.ReadAwsMsg(application);
                isExpire = ToolUtils.isExpire(data);
                setCollect(data);

                setAppLevelActions(data);
            }

            // Without an app id no request is made and the flag is cleared in the else branch.
            if (isExpire && !TextUtils.isEmpty(mAppId)) {

                statisticModel.initDevice(getLocalUrl(), new InitDeviceBean(
                        "android", mVersionCode, mAppName,
                        Build.VERSION.RELEASE, Build.MODEL, mUUID, 3,
                        mSdkVersion, mAppId, mCodeBaseVersion), new OnUpDeviceListener() {
                    @Override
                    public void onError(String msg) {
                        LPLogRecordUtil.d("getAwsMsg: initDevice: error = " + msg);
                        isAwsMsgRequesting = false;
                    }

                    @Override
                    public void onSuccess(DeviceBackData data) {
                        try {
                            // A reply counts as successful only when its message contains
                            // "success"; anything else leaves the cached config and flags as they
                            // were.
                            if (data != null && data.getMessage() != null
                                    && data.getMessage().contains("success")) {
                                DeviceBackData.ApiBean.DataBean apiData = data.getApi().getData();
                                if (apiData != null) {
                                    //数据写入文件
                                    ToolUtils.saveAwsMsg(application, apiData);
                                    setCollect(apiData);

                                    setAppLevelActions(apiData);

                                    // On a refresh the queued rows are flushed right away, since
                                    // the allow-list used by getUploadReports may have just
                                    // changed; on init the report timer handles this.
                                    if (!isInit) {
                                        checkReports();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LPLogRecordUtil.d("getAwsMsg: initDevice: onSuccess error = " + e.getMessage());
                        }
                        // Cleared whether or not the reply parsed, so a later call can request
                        // again.
                        isAwsMsgRequesting = false;
                    }
                });
            } else {
                LPLogRecordUtil.d("getAwsMsg: isExpire = " + isExpire + " appId = " + mAppId);
                isAwsMsgRequesting = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LPLogRecordUtil.d("getAwsMsg: error = " + e.getMessage());
            // Also cleared when building the request throws, since no callback will arrive to
            // clear it.
            isAwsMsgRequesting = false;
        } finally {
            mGetAwsMsgLock.unlock();
        }
    }

    /**
     * Uploads with deleteAfterUploaded set to true.
     */
    public synchronized void beginUpload(Map<String, String> upParms, OnUpLoadLogListener listener) {
        beginUpload(upParms, true, listener);
    }

    /**
     * Checks the parameters synchronously and reports each rejection through listener.onFailed;
     * the copy, encryption, zip and upload then run on a new thread, so this method returns before
     * any file is touched.
     */
    public synchronized void beginUpload(Map<String, String> upParms, boolean deleteAfterUploaded, OnUpLoadLogListener listener) {
        if (upParms == null) {
            onFeedbackFailed(new Exception("null params"), null, listener);
            return;
        }

        // logType is required because it becomes a folder name in the working directory built
        // below.
        if (TextUtils.isEmpty(upParms.get("logType"))) {
            onFeedbackFailed(new Exception("null log type"), null, listener);
            return;
        }
        try {
            final UploadLogData logData = new UploadLogData();

            String error_msg = null;
            final String filePath = upParms.get("FILE_PATH");
            if (TextUtils.isEmpty(filePath)) {
                onFeedbackFailed(new Exception("null file path"), null, listener);
                return;
            }

            // A missing source file does not stop the upload: the reason is written to a fallback
            // log folder and FILE_PATH is pointed at that folder, so the bundle still holds the
            // diagnostic.
            File file = new File(filePath);
            if (!file.exists()) {
                // Picks which message to log: with write permission granted the path is taken to
                // be wrong, otherwise the lack of permission is blamed.
                boolean per_write_result = ContextCompat.checkSelfPermission(application.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                if (per_write_result) {
                    error_msg = "The file in the path does not exist";
                } else {
                    error_msg = "No read and write permissions";
                }
            }

            if (!TextUtils.isEmpty(error_msg)) {
                // The fallback log lives under the external files folder named appName + "Log", in
                // a subpath ending in "App".
                PrintLogsUtil.init(application.getApplicationContext(), getAppLogDirPath(mAppName + "Log") + "App");
                PrintLogsUtil.d("Upload", error_msg);
                upParms.put("FILE_PATH", getAppLogDirPath(mAppName + "Log"));
            }

            // sdkVersion travels with the other parameters, which FeedbackUploadRequest sends as
            // JSON when it asks for upload credentials.
            upParms.put("sdkVersion", mSdkVersion);
            logData.setUploadParams(upParms);

            // Working folders are per upload; for uuid "ab12", logType "app_crash" and time 1234
            // they are <base>S3Logs/ab12/app_crash/1234/zip/log.zip and
            // <base>S3Logs/ab12/app_crash/1234/encrypt/. A missing uuid becomes the segment
            // "null".
            String logBase = getAppLogDirPath(mAppName) + "S3Logs" + File.separator + upParms.get("uuid")
                    + File.separator + upParms.get("logType")
                    + File.separator + System.currentTimeMillis();

            String logPath = logBase + File.separator + "zip" + File.separator + "log.zip";
            final String encryptPath = logBase + File.separator + "encrypt" + File.separator;

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Read again here because the checks above may have replaced FILE_PATH
                        // with the fallback folder.
                        final String logPathStr =  upParms.get("FILE_PATH");

                        FileUtil.keepLogFiles(logPathStr, 14);
                        String nowEncrypt = encryptPath;
                        // Crash logs are copied into an extra Crash subfolder; the zip is built
                        // from the whole encrypt folder, so they end up under Crash/ inside the
                        // archive.
                        if ("app_crash".equalsIgnoreCase(upParms.get("logType"))) {
                            nowEncrypt += "Crash" + File.separator;
                        }

                        //将日志拷贝到同一个文件夹
                        long start_time = System.currentTimeMillis();
                        // The work from here on runs on the copies in nowEncrypt rather than on
                        // the source path.
                        ToolUtils.copy(logPathStr, nowEncrypt);
                        LPLogRecordUtil.d("copy log file cost = " + (System.currentTimeMillis() - start_time));

                        //加密日志
                        start_time = System.currentTimeMillis();
                        new StatisticsAESHelper().encrypt(nowEncrypt);
                        LPLogRecordUtil.d("encrypt cost = " + (System.currentTimeMillis() - start_time));

                        //压缩日志
                        start_time = System.currentTimeMillis();
                        // The archive is built from encryptPath, the parent of any Crash
                        // subfolder, into the zip path fixed above.
                        ToolUtils.makeZIP(encryptPath, logPath);
                        LPLogRecordUtil.d("zip cost = " + (System.currentTimeMillis() - start_time));

                        // The record is stored before any network call, so if the process dies
                        // mid-upload, uploadFailureFeedback finds it at the next init.
                        logData.setLogFilePath(logPath);
                        logData.setLogS3Dir(logBase);
                        logData.setDeleteAfterUpload(deleteAfterUploaded);

                        //存入数据库
                        statisticsDBHelper.addUploadLogData(logData);
                        LPLogRecordUtil.d("statisticsDBHelper.addUploadData cost = " + (System.currentTimeMillis() - start_time));
                        if (deleteAfterUploaded) {
                            DebugLogger.syncLogs();
                            LPLogRecordUtil.d("StatisticManager.S3UploadRequest.onStateChanged.logPath = " + logPathStr);
                        }

                        //开启上传任务
                        new FeedbackUploadRequest(getAppLogDirPath(mAppName), logData, false, listener).upload();
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFeedbackFailed(new Exception("zip error = " + e.getMessage()), null, listener);
                        // On any failure the whole timestamped working folder is deleted, so no
                        // partial zip or copy is left behind.
                        FileUtil.deleteFile(logBase);
                    }
                }

            }).start();

        } catch (Exception e) {
            e.printStackTrace();
            onFeedbackFailed(new Exception("Operation file error = " + e.getMessage()), null, listener);
        }
    }

    /**
     * 初始化
     *
     * @param application
     */
    public void init(@NonNull Application application, @NonNull InitParams params, LPPrintLogListener listener) {
        // The log listener is set first so the messages logged during the rest of init reach it.
        LPLogRecordUtil.setListener(listener);
        LPLogRecordUtil.i("init: appid = " + params.getAppId() + " codeBaseVersion = " + params.getCodeBaseVersion() + "reportForbidden = " + params.isReportForbidden());

        mConnectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);

        mAppId = params.getAppId();
        mCodeBaseVersion = params.getCodeBaseVersion();
        isReportForbidden = params.isReportForbidden();
        // The database helper must exist before getAwsMsg, ReportRecord_now and getFailUploadModel
        // run below.
        statisticsDBHelper = new StatisticsDBHelper(DBHelper.me(application));
        this.application = application;
        // Has to follow the assignment of application above, because isSwitchDebug reads default
        // preferences through it.
        isSwitchDebug = isSwitchDebug();
        statisticModel = new StatisticModel(application);
        try {
            PackageInfo pInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), PackageManager.GET_ACTIVITIES);
            // versionCode and the app label are sent to the server in InitDeviceBean; the label
            // also names the log folders.
            mVersionCode = "" + pInfo.versionCode;
            mAppName = application.getResources().getString(pInfo.applicationInfo.labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // A blank label falls back to "unknow", so folder paths built from mAppName never use an
        // empty name.
        if (TextUtils.isEmpty(mAppName)) {
            mAppName = "unknow";
        }

        // UUID
        mUUID = ToolUtils.ReadConfigStringData(application, "UUID_KEY", "");
        // Generated only when no identifier was stored, and written back at once so it survives
        // restarts.
        if (TextUtils.isEmpty(mUUID)) {
            mUUID = ToolUtils.randomHexString(16);
            ToolUtils.WriteConfigData(application, "UUID_KEY", mUUID);
        }

        LPLogRecordUtil.d("init: versionCode = " + mVersionCode + " appName = " + mAppName + " uuid = " + mUUID);

        // Applies the cached config synchronously and asks the server only when that cache has
        // expired.
        getAwsMsg(true);

        // Runs after the cached config is applied, so the OPEN_APP event is checked against the
        // cached collect switch.
        onAppStart();

        //获取失败上传记录
        getFailUploadModel();

        registerActivityLifecycleCallbacks();
        // A delay of 0 makes the first flush run on the next main-looper pass; the handler then
        // reschedules every 30 minutes.
        startReportCheckTimer(0);

        // Queues the resend of any log uploads that a previous run left unfinished.
        uploadFailureFeedback();
    }

    /**
     * 通知DirectLink
     *
     * @param messageStatistic
     */
    public void notifyDirectLink(MessageStatistic messageStatistic) {
        // Sends the message to the observers registered in StatisticObservable.
        StatisticObservable.me().notify(messageStatistic);
    }

    /**
     * 开始播放音乐上报
     *
     * @param bean
     */
    public void startPlayMusic(@NonNull MusicServiceBean bean) {
        // The deviceID key is picked up by ReportRecord_now's general branch and copied into the
        // top-level deviceUid field.
        Map<String, Object> extent = new HashMap<>();
        extent.put("isLogin", bean.getIsLogin());
        extent.put("deviceID", bean.getDeviceUid());
        extent.put("userID", bean.getUserId());
        extent.put("version", bean.getVersion());
        extent.put("source", bean.getSource());
        ReportRecord_now("INFO", ReportActionType.MUSIC_SERVICE, extent);
    }

    /*******************************************
     * Private Part
     *********************************************/
    private boolean isReportForbidden;

    /**
     * Tells the DirectLink observers the app is in the foreground, then records OPEN_APP.
     */
    private void onAppStart() {
        {
            MessageStatistic messageStatistic = new MessageStatistic();
            messageStatistic.setType("DIRECTLINK_FORE");
            StatisticObservable.me().notify(messageStatistic);
        }
        //打开APP
        ReportRecord_now("INFO", ReportActionType.OPEN_APP, null);
    }

    /**
     * Called when the started-activity count falls to zero; it sends DIRECTLINK_BACK to the
     * observers and records BACKGROUND_APP.
     */
    private void onAppStop() {
        {
            MessageStatistic messageStatistic = new MessageStatistic();
            messageStatistic.setType("DIRECTLINK_BACK");
            StatisticObservable.me().notify(messageStatistic);
        }
        //后台
        ReportRecord_now("INFO", ReportActionType.BACKGROUND_APP, null);
    }

    /**
     * Unlike onAppStart and onAppStop, this sends no observer message and only records
     * FOREGROUND_APP.
     */
    private void onAppForeground() {

        //前台
        ReportRecord_now("INFO", ReportActionType.FOREGROUND_APP, null);
    }

    /**
     * Logs the error and, when a listener is given, passes it the exception and any extra data,
     * which may be null.
     */
    private void onFeedbackFailed(Exception e, Map<String, String> sendData, OnUpLoadLogListener listener) {
        if (e != null) {
            LPLogRecordUtil.d("onFeedbackFailed:  error = " + e.getMessage());
        }
        if (listener != null) {
            listener.onFailed(e, sendData);
        }
    }

    /**
     * Activities started minus activities stopped; zero means no activity is visible.
     */
    private int activityCount;

    private void registerActivityLifecycleCallbacks() {
        if (application != null) {
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // The step from 0 to 1 marks a return to the foreground.
                    if (activityCount == 0) {
                        StatisticManager.this.onAppForeground();
                    }
                    activityCount++;
                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // The step from 1 to 0 marks the app going to the background.
                    activityCount--;
                    if (activityCount == 0) {
                        if (StatisticManager.getInstance() != null) {
                            StatisticManager.getInstance().onAppStop();
                        }
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
        }
    }

    /*-------------------------------Report----------------------------------*/
    private static StatisticManager instance = new StatisticManager();

    /**
     * Replaced as a whole by setAppLevelActions. While it is empty, getUploadReports deletes every
     * queued row that names an action instead of sending it.
     */
    private volatile List<String> mAppLevelActions = new ArrayList<>();

    /**
     * Guards the build and storage of one immediate event; sending runs later on its own executor.
     */
    private Lock mNowReportLock = new ReentrantLock();
    /**
     * Guards ReportRecord_delay in the same way for delayed events.
     */
    private Lock mDelayReportLock = new ReentrantLock();

    private ExecutorService mNowReportThread;

    /**
     * Created lazily as a single thread, so immediate batches are read, sent and deleted one at a
     * time and in order.
     */
    private ExecutorService getNowReportThread() {
        if (mNowReportThread == null) {
            mNowReportThread = Executors.newSingleThreadExecutor();
        }
        return mNowReportThread;
    }

    /**
     * Stores the event as a "now" row and, when online, queues a send of all stored "now" rows;
     * events dropped by the checks below are not stored at all.
     */
    public void ReportRecord_now(String level, String action, Map<String, Object> data) {
        mNowReportLock.lock();
        try {
            printDebugLog("ReportRecord_now: level = " + level + " type = " + action + "\nparams = " + GsonCore.toJson(data));
            // Nothing is stored when config turned collection off, init marked reporting
            // forbidden, or the action is empty.
            if (!isCollect || isReportForbidden || TextUtils.isEmpty(action)) {
                LPLogRecordUtil.d("ReportRecord_now: Collect = " + isCollect);
                return;
            }
            LocalEventData localEventData = new LocalEventData();
            Map<String, Object> ReportData = new HashMap<>();
            ReportData.put("formatVersion", "3");
            ReportData.put("uuid", mUUID);
            ReportData.put("origin", "android");
            ReportData.put("currentTime", ToolUtils.getNowTime());
            ReportData.put("action", action);
            ReportData.put("level", level);
            // Connection results replace the caller's data with the buffered steps; for example, a
            // buffer with one WARNING row raises the report level to WARNING even if level was
            // ERROR.
            if (action.equals("BLEConnectSuccess") || action.equals("BLEConnectFail")) {//蓝牙上报
                List<BLEConnectModel> payload = statisticsDBHelper.queryAllModelData();
                List<String> level_list = statisticsDBHelper.queryAllModelLevel();
                Map<String, Object> data_2 = new HashMap<>();
                data_2.put("payload", payload);
                data_2.put("destVersion", ToolUtils.getBLEVersion(application));
                String lastModule = statisticsDBHelper.queryLastModule();
                if (level_list.contains("WARNING")) {
                    ReportData.put("level", "WARNING");
                }
                ReportData.put("module", lastModule);
                ReportData.put("deviceUid", ToolUtils.getNowOptionDevice(application));
                ReportData.put("data", data_2);

                // The buffer is cleared after it is bundled, so the next session starts empty.
                statisticsDBHelper.removeUploadModel();
            } else if (action.equals("DirectLinkSuccess") || action.equals("DirectLinkFail")) {//DirectLink上报
                //移除观察者
                removeAllObservable();

                List<ActionMoudleBean> payload = statisticsDBHelper.queryAllDirectModelData();
                Map<String, Object> data_2 = new HashMap<>();
                data_2.put("payload", payload);
                data_2.put("destVersion", ToolUtils.getDirectVersion(application));
                String lastModule = statisticsDBHelper.queryLastModule();
                ReportData.put("module", lastModule);
                ReportData.put("deviceUid", ToolUtils.getNowOptionDevice(application));
                ReportData.put("data", data_2);

                statisticsDBHelper.removeDirectModel();
            } else {//普通上报
                ReportData.put("module", "");
                if (data != null) {
                    ReportData.put("data", data);
                    if (data.containsKey("deviceID")) {
                        ReportData.put("deviceUid", "" + data.get("deviceID"));
                    } else {
                        ReportData.put("deviceUid", "");
                    }
                } else {
                    ReportData.put("deviceUid", "");
                }
            }

            // report_date is the current time in milliseconds and is also the key
            // removeLocalEventData uses after a successful send.
            localEventData.setReport_content(GsonCore.toJson(ReportData));
            localEventData.setReport_type("now");
            localEventData.setReport_date("" + System.currentTimeMillis());
            statisticsDBHelper.addLocalEventData(localEventData);

            //立即上报
            if (!isNetworkConnected()) {
                LPLogRecordUtil.d("ReportRecord_now: network not connected");
                return;
            }

            // The row is already stored, so if the send fails it stays in the database for the
            // next timer flush.
            nowReport();
        } catch (Exception e) {
            e.printStackTrace();
            LPLogRecordUtil.d("ReportRecord_now: error = " + e.getMessage());
        } finally {
            mNowReportLock.unlock();
        }
    }

    /**
     * Reads every stored "now" row, keeps at most 200 allowed ones and deletes them only when
     * reportEvents reports success.
     */
    private void nowReport() {
        getNowReportThread().execute(new Runnable() {
            @Override
            public void run() {
                List<LocalEventData> list = statisticsDBHelper.queryAllLocalEventData("now");
                if (list.isEmpty()) {
                    return;
                }
                List<LocalEventData> uploadData = getUploadReports(list);
                if (uploadData.isEmpty()) {
                    return;
                }
                if (statisticModel.reportEvents(uploadData)) {
                    printDebugLog("upload now report: success\nparams = "
                            + GsonCore.toJson(uploadData));
                    for (LocalEventData data : uploadData) {
                        if (data != null) {
                            statisticsDBHelper.removeLocalEventData(data.getReport_date());
                        }
                    }
                }
            }
        });
    }

    /**
     * Single-thread executor shared by delayed batches and the resend of failed log uploads.
     */
    private ExecutorService mDelayReportThread;

    private ExecutorService getDelayReportThread() {
        if (mDelayReportThread == null) {
            mDelayReportThread = Executors.newSingleThreadExecutor();
        }
        return mDelayReportThread;
    }

    private Lock mGetAwsMsgLock = new ReentrantLock();

    /**
     * Set while a config request is pending; getAwsMsg uses it to skip overlapping requests.
     */
    private boolean isAwsMsgRequesting;

    /**
     * Minimum number of allowed delayed rows before a batch is sent; with 9 nothing goes out, with
     * 10 all of them go together.
     */
    private final int SAVE_COUNT = 10;

    /**
     * Message code for the periodic flush handled by mHandler.
     */
    private final int REPORT_CHECK_MSG = 151;

    /**
     * Like ReportRecord_now but stores a "delay" row with no level, module or deviceUid fields;
     * level is only used in the debug log.
     */
    public void ReportRecord_delay(String level, String action, Map<String, Object> eventData) {
        mDelayReportLock.lock();
        try {
            printDebugLog("ReportRecord_delay: level = " + level + " type = " + action + "\nparams = " + GsonCore.toJson(eventData));
            if (!isCollect || isReportForbidden || TextUtils.isEmpty(action)) {
                LPLogRecordUtil.d("ReportRecord_delay: Collect = " + isCollect);
                return;
            }

            LocalEventData localEventData = new LocalEventData();
            Map<String, Object> ReportData = new HashMap<>();
            ReportData.put("formatVersion", "3");
            ReportData.put("uuid", mUUID);
            ReportData.put("origin", "android");
            ReportData.put("currentTime", ToolUtils.getNowTime());
            ReportData.put("action", action);
            if (eventData != null) {
                ReportData.put("data", eventData);
            }
            localEventData.setReport_content(GsonCore.toJson(ReportData));
            localEventData.setReport_type("delay");
            localEventData.setReport_date("" + System.currentTimeMillis());
            statisticsDBHelper.addLocalEventData(localEventData);

            if (!isNetworkConnected()) {
                LPLogRecordUtil.d("ReportRecord_delay: network not connected");
                return;
            }

            // Queues a check, which sends only once enough allowed rows are stored.
            delayReport();
        } catch (Exception e) {
            e.printStackTrace();
            LPLogRecordUtil.d("ReportRecord_delay: error = " + e.getMessage());
        } finally {
            mDelayReportLock.unlock();
        }
    }

    /**
     * Online means the active network exists and reports itself connected; no network, or no
     * manager before init, counts as offline.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = mConnectivityManager;
        if (connectivityManager != null) {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null) {
                return info.isConnected();
            }
        }
        return false;
    }

    /**
     * Same as nowReport but for "delay" rows, and waits until SAVE_COUNT allowed rows are stored.
     */
    private void delayReport() {
        getDelayReportThread().execute(new Runnable() {
            @Override
            public void run() {
                List<LocalEventData> list = statisticsDBHelper.queryAllLocalEventData("delay");
                if (list.isEmpty()) {
                    return;
                }
                List<LocalEventData> uploadData = getUploadReports(list);
                if (uploadData.isEmpty()) {
                    return;
                }
                // Checked after filtering, so rows removed by getUploadReports do not count toward
                // the threshold.
                if (uploadData.size() < SAVE_COUNT) {
                    return;
                }
                if (statisticModel.reportEvents(uploadData)) {
                    printDebugLog("upload delay report: success\nparams = "
                            + GsonCore.toJson(uploadData));
                    for (LocalEventData data : uploadData) {
                        statisticsDBHelper.removeLocalEventData(data.getReport_date());
                    }
                }
            }
        });
    }

    /**
     * Rows with empty content, unreadable JSON or no action are skipped and stay in the database;
     * rows whose action is not allowed are deleted.
     */
    private List<LocalEventData> getUploadReports(List<LocalEventData> list) {
        List<LocalEventData> result = new ArrayList<>();
        for (LocalEventData data : list) {
            if (data == null || TextUtils.isEmpty(data.getReport_content())) {
                continue;
            }
            Map<String, Object> map = GsonCore.fromModelJson(data.getReport_content(),
                    new TypeToken<Map<String, Object>>() {
                    });
            if (map == null) {
                continue;
            }
            Object action = map.get("action");
            if (action == null) {
                continue;
            }
            if (mAppLevelActions.contains(action.toString())) {
                result.add(data);
            } else {
                statisticsDBHelper.removeLocalEventData(data.getReport_date());
            }
        }
        // Caps a batch at 200; with 250 allowed rows the first 200 are sent and the other 50 wait
        // for the next flush.
        if (result.size() > 200) {
            return result.subList(0, 200);
        }
        return result;
    }

    /**
     * Clears both connection buffers; it does nothing before init creates the database helper.
     */
    private void clearCacheModel() {
        if (statisticsDBHelper != null) {
            statisticsDBHelper.removeUploadModel();
            statisticsDBHelper.removeDirectModel();
        }
    }


    /**
     * Rows still buffered at start-up mean the last session ended with no success or fail report.
     * An ERROR row with module "appKill" is added, which falls through to the ERROR branch of
     * AddModule or AddMoudle_Direct; that branch reports BLEConnectFail or DirectLinkFail, which
     * bundles the buffer and clears it.
     */
    private void getFailUploadModel() {
        boolean ExistBLE = false;
        boolean ExistDirect = false;
        List<BLEConnectModel> bleConnectModels = statisticsDBHelper.queryAllModelData();
        if (bleConnectModels != null && bleConnectModels.size() > 0) {
            ExistBLE = true;
        }
        if (ExistBLE) {
            BLEConnectModel model = new BLEConnectModel();
            model.setLevel("ERROR");
            model.setModule("appKill");
            model.setPayload(ToolUtils.getNowTime());
            AddModule(model);
        }

        List<ActionMoudleBean> dlinkActionMoudles = statisticsDBHelper.queryAllDirectModelData();
        if (dlinkActionMoudles != null && dlinkActionMoudles.size() > 0) {
            ExistDirect = true;
        }
        if (ExistDirect) {
            ActionMoudleBean model = new ActionMoudleBean();
            model.setLevel("ERROR");
            model.setModule("appKill");
            model.setPayload(ToolUtils.getNowTime());
            AddMoudle_Direct(model);
        }
    }

    /**
     * Registered under "BLECONNECT" after all earlier observers were removed by AddModule.
     */
    private void startConnectBLE() {
        BLEObserver bleObserver = new BLEObserver();
        StatisticObservable.me().add("BLECONNECT", bleObserver);
    }

    private void startConnectDirect() {
        DirectLinkForeOrBackObserver directLinkForeOrBackObserver = new DirectLinkForeOrBackObserver();
        StatisticObservable.me().add("DIRECTLINK_FORE_OR_BACK", directLinkForeOrBackObserver);
    }

    /**
     * Public so callers can start DirectLink tracking outside AddMoudle_Direct.
     */
    public void startDirectLink() {
        DirectLinkObserver directLinkObserver = new DirectLinkObserver();
        StatisticObservable.me().add("DIRECTLINK", directLinkObserver);
    }

    /**
     * Flattens the value lists of every AppLevelActionBean into one allow-list; a null config
     * leaves the current list, while an empty or unreadable action list replaces it with an empty
     * one.
     */
    private void setAppLevelActions(DeviceBackData.ApiBean.DataBean data) {
        if (data != null) {
            List<String> actions = new ArrayList<>();
            List<AppLevelActionBean> list = GsonCore.fromModelJson(data.getAppLevelAction(),
                    new TypeToken<List<AppLevelActionBean>>() {
                    });
            if (list != null && !list.isEmpty()) {
                for (AppLevelActionBean bean : list) {
                    if (bean == null || bean.getValue() == null || bean.getValue().isEmpty()) {
                        continue;
                    }
                    actions.addAll(bean.getValue());
                }
            }
            // Assigning a new list instead of changing the old one lets executor threads reading
            // the volatile field see either the whole old list or the whole new one.
            mAppLevelActions = actions;
        }
        LPLogRecordUtil.d("setAppLevelActions: " + GsonCore.toJson(mAppLevelActions));
    }

    public void removeAllObservable() {
        StatisticObservable.me().removeAll();
    }

    /**
     * Runs on the main looper; each flush message triggers a send check and schedules the next one
     * 30 minutes later.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == REPORT_CHECK_MSG) {
                checkReports();
                startReportCheckTimer(REPORT_CHECK_TIME);
            }
        }
    };

    /**
     * Queues both senders only when collection is on and reporting is not forbidden; otherwise it
     * just logs.
     */
    private void checkReports() {
        if (isCollect) {
            if (!isReportForbidden) {
                nowReport();
                delayReport();
                return;
            }
        }
        LPLogRecordUtil.d("checkReports: Collect = " + isCollect);
    }

    /**
     * 30 * 60 * 1000 = 1,800,000 ms between flushes.
     */
    private final long REPORT_CHECK_TIME = 30 * 60 * 1000;

    /**
     * Removes a pending flush first, so at most one flush message is queued.
     */
    private void startReportCheckTimer(long timer) {
        if (mHandler.hasMessages(REPORT_CHECK_MSG)) {
            mHandler.removeMessages(REPORT_CHECK_MSG);
        }
        mHandler.sendEmptyMessageDelayed(REPORT_CHECK_MSG, timer);
    }

    /**
     * Collection stays on until a config says otherwise.
     */
    private boolean isCollect = true;//默认上报
    // The registration addresses are settings, like StatisticModel.host and s3Endpoint.
    public static String reportUrl = "https://api.statistics.example/datav2/app/device/info";
    /**
     * Used instead of reportUrl when the debug switch is on.
     */
    public static String localReportUrl = "https://api-dev.statistics.example/datav2/app/device/info";
    private String mAppId;
    private String mCodeBaseVersion;
    /**
     * Sent in InitDeviceBean and added to every upload's parameters.
     */
    private String mSdkVersion = "3.5";
    private String mVersionCode;
    private String mAppName;

    /**
     * Collection is on only when the config field equals 1; a null config keeps the previous
     * value.
     */
    private void setCollect(DeviceBackData.ApiBean.DataBean data) {
        if (data != null) {
            isCollect = data.getXZentaliaCollect() == 1;
        }
    }

    private Application application;
    private StatisticModel statisticModel;

    /*------------------------------Log Collect------------------------------*/

    public String getAppLogDir() {
        return getAppLogDirPath(mAppName);
    }

    /**
     * Builds the final upload summary as an exception event with errorCode 3003; retry3001 and
     * retry3002 count attempts, so two credential requests and one S3 attempt give retryCount 3.
     */
    private void reportCompleted(String confirmId, boolean isSuccess, int retry3001, int retry3002, long fileSize, String actionType) {
        Map<String, Object> exceptionData = new HashMap<>();
        exceptionData.put("source", "Feedback");
        exceptionData.put("exceptionType", "statistics");
        exceptionData.put("errorCode", 3003);

        JsonObject exceptStrBuilder = new JsonObject();
        exceptStrBuilder.addProperty("confirmId", confirmId);
        exceptStrBuilder.addProperty("result", isSuccess ? 1 : 0);
        exceptStrBuilder.addProperty("retryCount", retry3001 + retry3002);
        exceptStrBuilder.addProperty("3001Count", retry3001);
        exceptStrBuilder.addProperty("3002Count", retry3002);
        exceptStrBuilder.addProperty("fileSize", fileSize);
        exceptStrBuilder.addProperty("actionType", actionType);

        exceptionData.put("exceptionInfo", exceptStrBuilder);
        ReportRecord_now("WARNING", "exception", exceptionData);
    }

    /**
     * 获取上传信息的API失败时上报
     */
    private void reportUploadApiException(String actionType, int subErrorCode, String errorDescription, String confirmId) {
        // errorCode 3001 marks a failed request for upload credentials.
        Map<String, Object> exceptionData = new HashMap<>();
        exceptionData.put("source", "Feedback");
        exceptionData.put("exceptionType", "unexpected");
        exceptionData.put("errorCode", 3001);

        JsonObject exceptStrBuilder = new JsonObject();
        exceptStrBuilder.addProperty("subErrorCode", subErrorCode);
        exceptStrBuilder.addProperty("errorDescription", errorDescription);
        exceptStrBuilder.addProperty("confirmId", confirmId);
        exceptStrBuilder.addProperty("actionType", actionType);

        JsonObject jsonObject1 = new JsonObject();
        jsonObject1.addProperty("confirmId", confirmId);
        // errorPayload holds a JSON string, not a nested object.
        exceptStrBuilder.addProperty("errorPayload", jsonObject1.toString());
        exceptionData.put("exceptionInfo", exceptStrBuilder);

        ReportRecord_now("WARNING", "exception", exceptionData);
    }

    /**
     * S3上传失败时上报
     */
    private void reportUploadS3Exception(String actionType, int subErrorCode, String errorDescription,
                                         String confirmId, String region, String bucket, long fileSize,
                                         long uploadTime, String email) {
        // errorCode 3002 marks a failed S3 transfer; the payload gives bucket details and the time
        // since the attempt started.
        Map<String, Object> exceptionData = new HashMap<>();
        exceptionData.put("source", "Feedback");
        exceptionData.put("exceptionType", "unexpected");
        exceptionData.put("errorCode", 3002);

        JsonObject exceptStrBuilder = new JsonObject();
        exceptStrBuilder.addProperty("subErrorCode", subErrorCode);
        exceptStrBuilder.addProperty("errorDescription", errorDescription);
        exceptStrBuilder.addProperty("confirmId", confirmId);
        exceptStrBuilder.addProperty("fileSize", fileSize);
        exceptStrBuilder.addProperty("actionType", actionType);

        JsonObject jsonObject1 = new JsonObject();
        jsonObject1.addProperty("region", region);
        jsonObject1.addProperty("bucket", bucket);
        jsonObject1.addProperty("fileSize", fileSize);
        jsonObject1.addProperty("uploadTime", uploadTime);
        jsonObject1.addProperty("email", email);
        jsonObject1.addProperty("confirmId", confirmId);

        exceptStrBuilder.addProperty("errorPayload", jsonObject1.toString());
        exceptionData.put("exceptionInfo", exceptStrBuilder);

        ReportRecord_now("WARNING", "exception", exceptionData);
    }

    /**
     * Returns the app's external files folder for the given name, with a trailing separator, or ""
     * when external storage is not available.
     */
    private String getAppLogDirPath(String parent) {
        File file = application.getExternalFilesDir(parent);
        String pathstr = file != null ? file.getAbsolutePath() : "";
        System.out.println(pathstr);
        if (TextUtils.isEmpty(pathstr)) {
            return "";
        }

        // Takes the last character; for "/a/b" that is "b", so a separator is added to give
        // "/a/b/".
        String endChar = pathstr.length() == 1 ? pathstr : pathstr.substring(pathstr.length() - 1);
        if (!endChar.contains(File.separator)) {
            pathstr += File.separator;
        }

        return pathstr;
    }

    /*------------------------------Upload-----------------------------------*/
    /**
     * 获取上传文件的桶信息
     */
    class FeedbackUploadRequest extends XUploadRequest {

        /**
         * Kept here as well as in the base class so the listener reaches the callbacks below.
         */
        private final OnUpLoadLogListener onUpLoadLogListener;

        public FeedbackUploadRequest(String basePath, UploadLogData uploadLogData, boolean fromFailure, OnUpLoadLogListener onUpLoadLogListener) {
            super(basePath, uploadLogData, fromFailure, onUpLoadLogListener);
            this.onUpLoadLogListener = onUpLoadLogListener;
        }

        /**
         * Increments the 3001 attempt count, asks the server for upload credentials, then starts
         * an S3UploadRequest that refers back to this request.
         */
        @Override
        void onUpload() {
            // Set from the record in the constructor; without parameters there is nothing to send,
            // so the working folder is deleted.
            if (upParams == null) {
                onFeedbackFailed(new Exception("upload: error upload params is null"), null, onUpLoadLogListener);
                FileUtil.deleteFile(uploadLogData.getLogS3Dir());
                return;
            }
            uploadLogData.increaseRetry3001();
            statisticModel.getUpMessage(mAppName, GsonCore.toJson(uploadLogData.getUploadParams()), mUUID, new OnGetUpLoadMessageListener() {

                @Override
                public void onFailed(Exception e, int subErrorCode) {
                    // tryRetry may sleep five seconds and start the next attempt before the
                    // exception report below is recorded.
                    boolean shouldRetry = tryRetry(e);
                    reportUploadApiException(uploadLogData.getActionType(), subErrorCode, e.getMessage(), uploadLogData.getUploadParams().get("confirmationID"));
                    // Only a first-time upload is stored again; a resend from
                    // FailureFeedbackUploadRequest already had its record deleted before sending.
                    if (!fromFailure) {//只有次数首次上传的时候，发生错误才更新数据
                        statisticsDBHelper.addUploadLogData(uploadLogData);
                    }
                    if (!shouldRetry) {
                        onFeedbackFailed(new Exception("getUpMessage: onFailed: " + "error code = " + subErrorCode + " msg = " + e.getMessage()), null, onUpLoadLogListener);
                        //失败次数已经超过
                        if (fromFailure) {
                            // The final summary is reported only for resends, once no retry is
                            // left.
                            reportCompleted(uploadLogData.getUploadParams().get("confirmationID"),
                                    false, uploadLogData.getRetry3001(), uploadLogData.getRetry3002(), 0, uploadLogData.getActionType());
                        }
                    }
                }

                @Override
                public void onSuccess(UpLoadMessage upLoadMessage) {
                    // An expired token counts as a failure with code -1, so it goes through the
                    // same retry and reporting as other errors.
                    if (upLoadMessage.getApi().getData().isExpired()) {
                        onFailed(new Exception("/datav3/log/feedbackUpload token expired\uff1a " + GsonUtil.toJson(upLoadMessage)), -1);
                        return;
                    }
                    // The back reference lets S3UploadRequest fetch fresh credentials when S3 says
                    // the token has expired.
                    new S3UploadRequest(basePath, uploadLogData, fromFailure, onUpLoadLogListener, upLoadMessage, FeedbackUploadRequest.this).upload();
                }
            });
        }
    }

    /**
     * 上传日志到S3存储桶
     */
    class S3UploadRequest extends XUploadRequest {
        /**
         * Carries the credentials, bucket, file key, metadata keys and download URL from the
         * server.
         */
        private final UpLoadMessage upLoadMessage;
        private final FeedbackUploadRequest feedbackUploadRequest;

        public S3UploadRequest(String basePath, UploadLogData uploadLogData, boolean fromFailure, OnUpLoadLogListener onUpLoadLogListener, UpLoadMessage upLoadMessage, FeedbackUploadRequest feedbackUploadRequest) {
            super(basePath, uploadLogData, fromFailure, onUpLoadLogListener);
            this.upLoadMessage = upLoadMessage;
            this.feedbackUploadRequest = feedbackUploadRequest;
        }

        /**
         * Shared failure path for transfer errors and setup exceptions: it may retry, reports a
         * 3002 exception, stores the record for a first-time upload, and tells the listener only
         * when no retry is left.
         */
        private void doFailure(String actionType, int subErrorCode, Throwable throwable, String resultMsg, String bucketRegion, String bucketName, long file_size, long upEdTime) {
            boolean shouldRetry = tryRetry(throwable);
            reportUploadS3Exception(actionType, subErrorCode, throwable.getMessage(), upParams.get("confirmationID"),
                    bucketRegion, bucketName, file_size, System.currentTimeMillis() - upEdTime, upParams.get("EMAIL_MSG"));

            if (!fromFailure) {//只有次数首次上传的时候，发生错误才更新数据
                statisticsDBHelper.addUploadLogData(uploadLogData);
            }
            if (!shouldRetry) {
                Map<String, String> sendData = new HashMap<>();
                sendData.put("BUCKETNAME", bucketName);
                sendData.put("file_size", file_size + "");
                onFeedbackFailed(new Exception(resultMsg + throwable), sendData, onUpLoadLogListener);

                //失败次数已经超过
                if (fromFailure) {
                    reportCompleted(uploadLogData.getUploadParams().get("confirmationID"), false, uploadLogData.getRetry3001(), uploadLogData.getRetry3002(), file_size, uploadLogData.getActionType());
                }
            }
        }

        /**
         * Matches only on the start of the exception message.
         */
        private boolean isExpired(Throwable throwable) {
            String message = throwable.getMessage();
            if (message != null && message.startsWith("The provided token has expired")) {
                return true;
            }
            return false;
        }

        /**
         * An expired token restarts the credential request instead of repeating the transfer with
         * the old token.
         */
        @Override
        protected void doRetry(Throwable throwable) {
            if (isExpired(throwable)) {
                if (feedbackUploadRequest != null) {
                    feedbackUploadRequest.upload();
                }
            } else {
                super.doRetry(throwable);
            }
        }

        /**
         * Increments the 3002 attempt count, builds an S3 client from the temporary credentials
         * and starts a transfer whose listener finishes the job.
         */
        @Override
        void onUpload() {
            long start_time = System.currentTimeMillis();
            uploadLogData.increaseRetry3002();

            long file_size = 0;
            String bucketRegion = "";
            String bucketName = "";
            String resultMsg = "upload: ";
            try {
                final String fileKey = upLoadMessage.getApi().getData().getFileKey();

                File file = new File(uploadLogData.getLogFilePath());
                // A missing zip is reported to the listener with no retry and no exception report.
                if (!file.exists() || !file.isFile()) {
                    onFeedbackFailed(new Exception(resultMsg + "null log"), null, onUpLoadLogListener);
                    return;
                }

                // Size in whole kilobytes by integer division: 1536 bytes gives 1.
                file_size = file.length() / 1024;

                BasicSessionCredentials sessionCredentials = new BasicSessionCredentials(
                        upLoadMessage.getApi().getData().getId(),
                        upLoadMessage.getApi().getData().getCert(),
                        upLoadMessage.getApi().getData().getToken());
                bucketRegion = upLoadMessage.getApi().getData().getBucketRegion();
                bucketName = upLoadMessage.getApi().getData().getBucketName();

                AmazonS3Client amazonS3Client = new AmazonS3Client(sessionCredentials, Region.getRegion(bucketRegion));
                // An endpoint set on StatisticModel overrides the region default.
                if (StatisticModel.s3Endpoint != null) {
                    amazonS3Client.setEndpoint(StatisticModel.s3Endpoint);
                }

                final String finalBucketRegion = bucketRegion;
                final String finalBucketName = bucketName;
                final long finalFile_size = file_size;
                TransferUtility transferUtility = TransferUtility.builder().s3Client(amazonS3Client).context(application).build();
                // The email details in EMAIL_MSG become object metadata through convertEmailMsg;
                // its errors other than JSON syntax reach the catch below.
                TransferObserver transferObserver = transferUtility.upload(bucketName, fileKey, file, convertEmailMsg(upLoadMessage, upParams.get("confirmationID"), upParams.get("EMAIL_MSG")));
                transferObserver.setTransferListener(new TransferListener() {
                    @Override
                    public void onStateChanged(int id, TransferState state) {
                        LPLogRecordUtil.d("onStateChanged : id = " + id + " state = " + state);
                        // Only COMPLETED is acted on; other states are just logged.
                        if (TransferState.COMPLETED == state) {
                            // On success the stored record and the working folder are removed
                            // before the summary and listener calls.
                            statisticsDBHelper.removeUploadLogData(uploadLogData);
                            FileUtil.deleteFile(uploadLogData.getLogS3Dir());
                            reportCompleted(uploadLogData.getUploadParams().get("confirmationID"), true, uploadLogData.getRetry3001(), uploadLogData.getRetry3002(), finalFile_size, uploadLogData.getActionType());
                            Map<String, String> sendData = new HashMap<>();
                            String confirmationID = upParams.get("confirmationID");
                            sendData.put("confirmationID", confirmationID + "");
                            sendData.put("downloadUrl", upLoadMessage.getApi().getData().getDownloadUrl());
                            sendData.put("BUCKETNAME", finalBucketName);
                            sendData.put("file_size", finalFile_size + "");
                            LPLogRecordUtil.d("upload:  onStateChanged: success commit id = " + confirmationID);
                            if (onUpLoadLogListener != null) {
                                onUpLoadLogListener.onSuccess(sendData);
                            }
                        }
                    }

                    @Override
                    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

                    }

                    @Override
                    public void onError(int id, Exception ex) {
                        // The transfer id is passed in the subErrorCode slot.
                        doFailure(uploadLogData.getActionType(), id, ex, "setTransferListener: onError: ", finalBucketRegion, finalBucketName, finalFile_size, start_time);
                    }
                });
            } catch (Exception e) {
                doFailure(uploadLogData.getActionType(), 0, e, "s3 upload error = ", bucketRegion, bucketName, file_size, start_time);
            }
        }
    }

    private ExecutorService mFeedbackThread;

    private ExecutorService getFeedbackThread() {
        if (mFeedbackThread == null) {
            mFeedbackThread = Executors.newSingleThreadExecutor();
        }
        return mFeedbackThread;
    }

    /**
     * Base for the two upload steps: upload counts an attempt and calls onUpload, and tryRetry
     * decides whether a failure starts another attempt.
     */
    abstract static class XUploadRequest {
        protected static final int MAX_RETRY_TIMES = 3;
        /**
         * Incremented by upload, so after the first attempt it is 1.
         */
        protected int retryTimes = 0;
        protected final String basePath;
        protected final UploadLogData uploadLogData;
        protected boolean fromFailure;
        protected final OnUpLoadLogListener onUpLoadLogListener;
        /**
         * Taken from the record, so changes made through it show up in the record's parameters
         * too.
         */
        protected Map<String, String> upParams;

        public XUploadRequest(String basePath, UploadLogData uploadLogData, boolean fromFailure, OnUpLoadLogListener onUpLoadLogListener) {
            this.basePath = basePath;
            this.uploadLogData = uploadLogData;
            this.fromFailure = fromFailure;
            this.onUpLoadLogListener = onUpLoadLogListener;
            upParams = uploadLogData.getUploadParams();
        }

        /**
         * By default repeats the same step; S3UploadRequest overrides this for expired tokens.
         */
        protected void doRetry(Throwable throwable) {
            upload();
        }

        abstract void onUpload();

        /**
         * Another attempt is allowed while the count is below three; after attempts 1 and 2 a
         * retry runs after a five-second sleep on the calling thread, after attempt 3 it returns
         * false.
         */
        protected final boolean tryRetry(Throwable throwable) {
            boolean shouldRetry = retryTimes < MAX_RETRY_TIMES;
            if (shouldRetry) {
                CoreUtils.sleepQuietly(5000L);
                doRetry(throwable);
            }
            return shouldRetry;
        }

        public final void upload() {
            retryTimes++;
            LPLogRecordUtil.d("" + this.getClass().getSimpleName() + ".upload.start: tryTimes = " + retryTimes);
            onUpload();
        }
    }

    /**
     * Builds S3 user metadata from the email parameters; with a blank EMAIL_MSG the object gets no
     * user metadata.
     */
    private ObjectMetadata convertEmailMsg(UpLoadMessage upLoadMessage, String confirmationID, String EMAIL_MSG) {
        ObjectMetadata objectMetadata = new ObjectMetadata();
        if (StringUtils.isBlank(EMAIL_MSG)) {
            return objectMetadata;
        }
        try {
            Map<String, String> userMetadata = new HashMap<>();
            // The first three entries of s3Metadata name the metadata keys for content, subject
            // and recipients.
            String email_key = upLoadMessage.getApi().getData().getS3Metadata().get(0);
            String subject_key = upLoadMessage.getApi().getData().getS3Metadata().get(1);
            String recipients_key = upLoadMessage.getApi().getData().getS3Metadata().get(2);
            // A leading "json=" marker is removed before the text is parsed as EmailMsg.
            EmailMsg emailMsg = GsonCore.fromJson(EMAIL_MSG.replace("json=", ""), EmailMsg.class);
            for (int i = 0; i < emailMsg.getParameter().size(); i++) {
                EmailMsg.ParameterBean para = emailMsg.getParameter().get(i);
                boolean isContent = para.getName().equals("content");
                if (isContent) {
                    try {
                        // JSON content gets ConfirmationID and a DownloadUri placeholder added and
                        // is stored as Base64 JSON without line breaks.
                        Map<String, String> map = new Gson().fromJson(para.getValue(), new TypeToken<Map<String, String>>() {
                        }.getType());
                        map.put("ConfirmationID", confirmationID);
                        map.put("DownloadUri", "|downloadUrl|");
                        userMetadata.put(email_key, Base64.encodeToString(new Gson().toJson(map).getBytes(), Base64.NO_WRAP));
                    } catch (Exception e) {
                        e.printStackTrace();
                        LPLogRecordUtil.d("convertContent: error =" + e.getMessage());
                        // Content that is not a JSON map is stored as Base64 plain text with the
                        // same two fields around it.
                        userMetadata.put(email_key, Base64.encodeToString(("ConfirmationID:" + confirmationID + "\n" + "\n" + para.getValue() + "\n" + "\n" + "\nDownloadUri:" + "|downloadUrl|").getBytes(), Base64.NO_WRAP));
                    }
                }
                if (para.getName().equals("subject")) {
                    userMetadata.put(subject_key, Base64.encodeToString((para.getValue()).getBytes(), Base64.NO_WRAP));
                }
                if (para.getName().equals("recipients")) {
                    String name = para.getValue();
                    // An empty recipients value adds no recipients key.
                    if (!name.equals("")) {
                        userMetadata.put(recipients_key, Base64.encodeToString((para.getValue()).getBytes(), Base64.NO_WRAP));
                    }
                }
            }
            objectMetadata.setUserMetadata(userMetadata);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            LPLogRecordUtil.d("convertEmailMsg: error =" + e.getMessage());
        }
        return objectMetadata;
    }

    /**
     * Resends log uploads left in the database by an earlier run, on a background executor.
     */
    class FailureFeedbackUploadRequest {

        private void internalUpload() {
            List<UploadLogData> list = getUploadAfterFilerNoFile();

            LPLogRecordUtil.d("StatisticManager.FailureFeedbackUploadRequest.internalUpload.totalCount = " + list.size());
            for (UploadLogData uploadLogData : list) {
                LPLogRecordUtil.d("StatisticManager.FailureFeedbackUploadRequest.internalUpload.logFilePath = " + uploadLogData.getLogFilePath());
                // The record is deleted before sending; FeedbackUploadRequest does not store it
                // again when the resend fails.
                statisticsDBHelper.removeUploadLogData(uploadLogData);
                // Resends have no caller waiting, so both listener methods do nothing.
                new FeedbackUploadRequest(getAppLogDirPath(mAppName), uploadLogData, true, new OnUpLoadLogListener() {
                    @Override
                    public void onSuccess(Map<String, String> sendParam) {
                    }

                    @Override
                    public void onFailed(Exception e, Map<String, String> sendParam) {
                    }
                }).upload();
            }
        }

        /**
         * Deletes records that have a non-empty action type but whose zip is gone, then queries
         * again so only the remaining records are returned.
         */
        private List<UploadLogData> getUploadAfterFilerNoFile() {
            List<UploadLogData> list = statisticsDBHelper.queryAllUploadLogData();
            if (list.isEmpty()) {
                return list;
            }
            //删除本地文件已不存在的记录
            List<UploadLogData> deleted = statisticsDBHelper.queryAllUploadLogData().stream()
                    .filter(n -> CoreUtils.isNotEmptyObject(n.getActionType()))
                    .filter(n -> !FileUtil.isFileExist(n.getLogFilePath()))
                    .collect(Collectors.toList());
            for (UploadLogData data : deleted) {
                statisticsDBHelper.removeUploadLogData(data);
            }
            return statisticsDBHelper.queryAllUploadLogData();
        }

        /**
         * Runs on the delayed-report executor, so resends queue behind any delayed batch already
         * there.
         */
        public void upload() {
            getDelayReportThread().execute(() -> internalUpload());
        }
    }

    private void uploadFailureFeedback() {
        new FailureFeedbackUploadRequest().upload();
    }

    /**
     * The stored device is sent as deviceUid in BLE and DirectLink connection reports.
     */
    public void SetNowOptionDevice(String deviceId) {
        ToolUtils.setNowOptionDevice(application, deviceId);
    }

    public String getUUID() {
        return mUUID;
    }

    private StatisticsDBHelper statisticsDBHelper;
    //是否是debug模式
    private boolean isSwitchDebug;

    public Application getApp() {
        return application;
    }

    /**
     * The debug switch chooses between the two device-info URLs for getAwsMsg.
     */
    private String getLocalUrl() {
        String url = reportUrl;
        if (isSwitchDebug) {
            url = localReportUrl;
        }
        return url;
    }

    /**
     * Returns false when the key has never been written.
     */
    private boolean isSwitchDebug() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(application);
        if (sharedPreferences != null && sharedPreferences.contains(TRACKING_SWITCH_DEBUG)) {
            return sharedPreferences.getBoolean(TRACKING_SWITCH_DEBUG, false);
        }
        return false;
    }

    public String getSdkVersion() {
        return mSdkVersion;
    }

    /**
     * Extra logging, including full event payloads, only while the debug switch is on.
     */
    public void printDebugLog(String content) {
        if (isSwitchDebug) {
            LPLogRecordUtil.d(content);
        }
    }

    /**
     * Stores the switch, which also selects the config URL, then asks for config again.
     */
    public void setSwitchDebug(boolean switchDebug, Context context) {
        LPLogRecordUtil.d("setSwitchDebug: switchDebug = " + switchDebug);
        //数据持久化
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(TRACKING_SWITCH_DEBUG, switchDebug);
        editor.apply();

        this.isSwitchDebug = switchDebug;

        if (!TextUtils.isEmpty(mAppId)) {
            // Clearing the flag lets the call below go ahead even if a request to the old URL is
            // still pending.
            isAwsMsgRequesting = false;
            getAwsMsg(false);
        }
    }

    /**
     * Closes the database only if init created the helper.
     */
    public void closeDB(){
        if(statisticsDBHelper!=null)
            statisticsDBHelper.StatisticCloseDB();
    }
}
