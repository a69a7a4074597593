/*
 * Keeps a foreground media notification (ID 1001) in step with the current device's playback and
 * turns its button taps into commands for the active device service. onCreate builds the builder
 * and two RemoteViews, starts the foreground, then subscribes to AlarmContextStore and registers a
 * non-exported receiver. Album messages arrive through update, are posted to the main thread and
 * routed to cover loading, a play-status refresh or a full refresh; each path ends by posting the
 * same ID again. Button broadcasts run playNext, playPrevious or togglePlayPause, and each of
 * these reads WAApplication.sInstance.currentDevice fresh instead of caching it.
 */
package com.galsaza.service;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galsaza.app.Splash2Activity;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.triangle.R;
import com.galsaza.utils.SdkVersionUtils;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import logging.Logger;
import app.lang.ThemeUtils;
import alarm.AlarmContextStore;
import message.AlbumMessage;

/**
 * Observes AlarmContextStore from onCreate until onDestroy. compactViews, largeViews and builder
 * are shared by every handler and are changed only on the main thread: update posts there, and the
 * receiver and Glide callbacks also run there.
 */
public class MusicControlService extends Service implements Observer {

    private NotificationManager notificationManager;
    private RemoteViews compactViews;
    private RemoteViews largeViews;
    private BroadcastReceiver actionReceiver;
    /**
     * Bound to the main looper so Observer callbacks from any thread are replayed on the UI
     * thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set when the class is initialised, so WAApplication.sInstance must already exist before this
     * class is first loaded. For a package p the channel ID is "p:music".
     */
    private final static String NOTIFICATION_CHANNEL_ID = WAApplication.sInstance.getPackageName() + ":music";
    private NotificationCompat.Builder builder;
    /**
     * Static, so it outlives the instance. It is reset to false in onCreate and set to true only
     * by the hide button, just before stopSelf.
     */
    public static boolean notificationDismissed = false;

    /**
     * Skips forward unless the track comes from a Deezer station. For a station, next is sent only
     * when the album info is a DeezerAlbumInfo whose skiplimit is 0 or less. A positive skiplimit,
     * or any other album info type, sends nothing.
     */
    private void playNext() {
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem == null) return;
        DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
        if (devInfoExt == null) return;
        if (devInfoExt.getDlnaTrackSource().equals("Deezer")
                && devInfoExt.getDlnaPlayMedium().equals("STATION-NETWORK")) {
            AlbumInfo albumInfo = devInfoExt.albumInfo;
            if (albumInfo instanceof DeezerAlbumInfo) {
                int skiplimit = ((DeezerAlbumInfo) albumInfo).skiplimit;
                Logger.error("MUZO-UI", "Deezer skiplimit:" + skiplimit);
                // Example: source "Deezer", medium "STATION-NETWORK" and skiplimit 3 is only
                // logged. The same track with skiplimit 0 reaches control.next().
                if (skiplimit <= 0) {
                    DeviceService control = WAApplication.sInstance.getActiveServiceProvider();
                    if (control == null) return;
                    control.next();
                }
            }
        } else {
            DeviceService control = WAApplication.sInstance.getActiveServiceProvider();
            if (control == null) return;
            control.next();
        }
    }

    /**
     * Sends previous at most once per window of mPreviousDelayedTimer. A tap while isValidate() is
     * false is dropped. A tap that passes restarts the timer before the provider is looked up, so
     * the timer restarts even when no provider is active.
     */
    private void playPrevious() {
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem == null) return;
        DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
        if (devInfoExt == null) return;
        //防抖
        if (!devInfoExt.mPreviousDelayedTimer.isValidate()) return;
        deviceItem.devInfoExt.mPreviousDelayedTimer.updateStartTime();
        DeviceService control = WAApplication.sInstance.getActiveServiceProvider();
        if (control == null) return;
        control.previous();
    }

    /**
     * Picks the command from the last known DLNA status and writes the expected next status back
     * locally. Example: "PLAYING" sends pause() and stores "PAUSED_PLAYBACK". Any other status
     * sends no command and is written back unchanged. When no provider is active, the method
     * returns before writing anything.
     */
    private void togglePlayPause() {
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem == null) return;
        DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
        if (devInfoExt == null) return;
        // The pause/play timer restarts on every tap, even before the status is read.
        devInfoExt.mPausePlayDelayedTimer.updateStartTime();
        String statusString = devInfoExt.getDlnaPlayStatus();
        String trackSource = devInfoExt.getDlnaTrackSource();
        if (statusString.equals("STOPPED")) {
            DeviceService control = WAApplication.sInstance.getActiveServiceProvider();
            if (control == null) return;
            control.play();
            statusString = "PLAYING";
        } else if (statusString.equals("PLAYING")) {
            DeviceService control = WAApplication.sInstance.getActiveServiceProvider();
            if (control == null) return;
            control.pause();
            statusString = "PAUSED_PLAYBACK";
        } else if (statusString.equals("PAUSED_PLAYBACK")) {
            DeviceService control = WAApplication.sInstance.getActiveServiceProvider();
            if (control == null) return;
            control.play();
            // For the "Prime" source the local status stays "PAUSED_PLAYBACK" after play() is
            // sent; every other source flips it to "PLAYING".
            if (!trackSource.equals("Prime")) {
                statusString = "PLAYING";
            }
        }
        devInfoExt.setDlnaPlayStatusByLocal(statusString);
    }

    /**
     * Guard for every view-filling method, and it has side effects. With no device, the whole
     * service stops. A device with no extended info or no album info gets the "No playing
     * information" text on both views. A true result tells the caller to stop filling the views.
     */
    private boolean isPlaybackInfoMissing() {
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem == null) {
            stopSelf();  // 设备为空，直接停止服务
            return true;
        }
        DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
        if (devInfoExt == null) {
            showNoPlayingInfo();
            return true;
        }
        if (devInfoExt.albumInfo == null) {
            showNoPlayingInfo();
            return true;
        }
        return false;
    }

    /**
     * Both RemoteViews are created here and recreated whenever the cover callback runs. The builder
     * is recreated each time with the current device name, or "" when there is none.
     */
    private void buildNotification() {
        // Kept in a field because createNotificationChannel and updateNotification both use it.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
        // create remoteView
        if (compactViews == null) {
            compactViews = new RemoteViews(getPackageName(), R.layout.notification_music_control);
            bindClickIntents(compactViews);
        }
        if (largeViews == null) {
            largeViews = new RemoteViews(getPackageName(), R.layout.notification_music_control_large);
            bindClickIntents(largeViews);
        }

        // The channel has low importance and the notification is ongoing, with custom compact and
        // expanded views inside the system decoration. VISIBILITY_PRIVATE hides the contents on a
        // secure lock screen.
        builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setContentTitle(ThemeUtils.getLocalizedText("app_title"))
                .setSubText(WAApplication.sInstance.currentDevice == null ? "" : WAApplication.sInstance.currentDevice.Name)
                .setSmallIcon(R.drawable.icon)
                .setCustomContentView(compactViews)
                .setCustomBigContentView(largeViews)
                .setContentIntent(createOpenAppIntent())
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                .setCategory("service")
                .setOngoing(true)
                .setShowWhen(false)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle());
    }

    /**
     * Creates the channel only when it does not exist yet, so a later service start keeps any
     * settings already on the channel.
     */
    private void createNotificationChannel() {
        String channelId = NOTIFICATION_CHANNEL_ID;
        String channelName = "music control";
        int importance = NotificationManager.IMPORTANCE_LOW;
        if (notificationManager.getNotificationChannel(channelId) == null) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setDescription("music control");
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Every action uses request code 0, so the action string alone tells the PendingIntents apart.
     * Immutable from Marshmallow on. Before that, UPDATE_CURRENT reuses an earlier one with the
     * same action. setPackage limits delivery to this app.
     */
    private PendingIntent createActionIntent(String action) {
        Intent intent = new Intent(action);
        intent.setPackage(getPackageName());
        if (SdkVersionUtils.connectionState.isAtLeastMarshmallow()) {
            return PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            return PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    /**
     * Below Android 12 a tap broadcasts "action open application", which the receiver turns into
     * openApplication. From Android 12 on, a receiver started by a notification tap may not start
     * activities. There the tap launches an activity directly: the package's launch intent, or
     * Splash2Activity when the package has none.
     */
    private PendingIntent createOpenAppIntent() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return createActionIntent("action open application");
        }
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent == null) {
            intent = new Intent(this, Splash2Activity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Replaces both RemoteViews, since a RemoteViews queues every set call as an action and reuse
     * would grow that list with each new bitmap. The fresh views are blank, so the click intents,
     * track text and play icon are applied again and the builder is pointed at the new objects.
     * The caller then sets the cover and posts.
     */
    private void resetViews() {
        compactViews = new RemoteViews(getPackageName(), R.layout.notification_music_control);
        bindClickIntents(compactViews);
        largeViews = new RemoteViews(getPackageName(), R.layout.notification_music_control_large);
        bindClickIntents(largeViews);
        builder.setCustomContentView(compactViews).setCustomBigContentView(largeViews);
        setTrackText(compactViews);
        setTrackText(largeViews);
        updatePlayStatus();
    }

    /**
     * Both layouts share the same four button IDs, so one method binds them. Each tap becomes a
     * broadcast limited to this package and handled in registerActionReceiver.
     */
    private void bindClickIntents(RemoteViews views) {
        views.setOnClickPendingIntent(R.id.iv_previous, createActionIntent("action previous"));
        views.setOnClickPendingIntent(R.id.iv_play_pause, createActionIntent("action play_pause"));
        views.setOnClickPendingIntent(R.id.iv_next, createActionIntent("action next"));
        views.setOnClickPendingIntent(R.id.tv_hide, createActionIntent("action hide notification"));
    }

    @Override
    public void update(Observable o, Object arg) {
        // The argument is cast without a check, so the store must deliver only AlbumMessage
        // objects to this observer.
        AlbumMessage message = (AlbumMessage) arg;
        mainHandler.post(() -> handleUpdate(message));
    }

    /**
     * A cover update only reloads the cover, and its callback does the posting. A play-status
     * update also reloads the cover, then sets the play/pause icon on the current views and posts
     * at once. Every other type runs refreshAll.
     */
    private void handleUpdate(AlbumMessage message) {
        MessageAlbumType type = message.getType();
        switch (type) {
            case TYPE_UPDATE_COVER:
                loadAlbumCover();
                break;
            case TYPE_UPDATE_PLAYSTATUS:
                loadAlbumCover();
                updatePlayStatus();
                updateNotification();
                break;
            default:
                refreshAll();
                break;
        }
    }

    /**
     * Brings the app forward from the notification body below Android 12. It scans up to 100
     * running tasks and reopens the top activity of the first task that belongs to this package,
     * with SINGLE_TOP. When no task matches, it starts Splash2Activity.
     */
    private void openApplication(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = manager.getRunningTasks(100);
        if (runningTaskInfoList == null) {
            return;
        }
        for (ActivityManager.RunningTaskInfo info : runningTaskInfoList) {
            if (info.topActivity.getPackageName().equals(context.getPackageName())) {
                try {
                    Intent intent = new Intent(context, Class.forName(info.topActivity.getClassName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                // This return ends the method whether or not the class lookup succeeded.
                return;
            }
        }
        Intent intent = new Intent(context, Splash2Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Cleared on each new instance so an earlier hide tap does not carry over.
        notificationDismissed = false;
        // Must run before startForeground, which builds the notification from builder.
        buildNotification();
        // From Android 10 on, the media-playback foreground type is passed explicitly. ID 1001 is
        // the ID updateNotification posts to, so those posts replace this notification.
        if (SdkVersionUtils.connectionState.isAtLeastQ()) {
            startForeground(1001, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        } else {
            startForeground(1001, builder.build());
        }
        registerActionReceiver();
    }

    private void registerActionReceiver() {
        // Subscribing here, after startForeground, means album updates arrive only once the views
        // and builder exist.
        AlarmContextStore.getInstance().addObserver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action previous");
        filter.addAction("action play_pause");
        filter.addAction("action next");
        filter.addAction("action hide notification");
        filter.addAction("action open application");
        // Runs on the main thread and ignores a null action or any action not listed in the
        // filter.
        actionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("MusicControlService", "onReceive: " + intent.getAction());
                if (intent.getAction() != null) {
                    switch (intent.getAction()) {
                        case "action next":
                            playNext();
                            break;
                        case "action play_pause":
                            togglePlayPause();
                            break;
                        case "action previous":
                            playPrevious();
                            break;
                        case "action hide notification":
                            // The static flag is set before stopSelf, so it is already true when
                            // onDestroy removes the notification.
                            notificationDismissed = true;
                            stopSelf();
                            break;
                        case "action open application":
                            openApplication(context);
                            break;
                    }
                }
            }
        };
        // On Android 13 and later the receiver is not exported, so only this app's broadcasts
        // reach it. Older versions use the two-argument form.
        if (SdkVersionUtils.connectionState.isAtLeastT()) {
            registerReceiver(actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(actionReceiver, filter);
        }
    }

    /**
     * Loads albumArtURI as a bitmap through Glide. On success or failure it rebuilds both views,
     * sets the cover or the small and large placeholder drawables, and posts. The load is
     * asynchronous, so a post made right after this call still shows the previous cover.
     */
    private void loadAlbumCover() {
        if (isPlaybackInfoMissing()) return;
        DeviceInfoExt devInfoExt = WAApplication.sInstance.currentDevice.devInfoExt;
        AlbumInfo albumInfo = devInfoExt.albumInfo;
        Glide.with(this)
                .load(albumInfo.albumArtURI)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        resetViews();
                        compactViews.setImageViewResource(R.id.iv_img_album, R.drawable.ic_notification_album_cover_s);
                        largeViews.setImageViewResource(R.id.iv_img_album, R.drawable.ic_notification_album_cover);
                        updateNotification();
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Log.e("MusicControlService", "onResourceReady: success");
                        resetViews();
                        compactViews.setImageViewBitmap(R.id.iv_img_album, resource);
                        largeViews.setImageViewBitmap(R.id.iv_img_album, resource);
                        updateNotification();
                    }
                });
    }

    /**
     * Text and status go onto the current views and are posted at once. When the cover arrives,
     * resetViews applies them again to the fresh views.
     */
    private void refreshAll() {
        loadAlbumCover();
        setTrackText(compactViews);
        setTrackText(largeViews);
        updatePlayStatus();
        updateNotification();
    }

    private void setTrackText(RemoteViews views) {
        // On a true result, isPlaybackInfoMissing has already put placeholder text on both views
        // or stopped the service.
        if (isPlaybackInfoMissing()) return;
        DeviceInfoExt devInfoExt = WAApplication.sInstance.currentDevice.devInfoExt;
        AlbumInfo albumInfo = devInfoExt.albumInfo;
        views.setTextViewText(R.id.tv_song_title, albumInfo.title);
        views.setTextViewText(R.id.tv_song_singer, albumInfo.artist);
    }

    private void showNoPlayingInfo() {
        // Writes to both views directly, so they must exist; buildNotification creates them in
        // onCreate before the observer is added.
        compactViews.setTextViewText(R.id.tv_song_title, "No playing information");
        compactViews.setTextViewText(R.id.tv_song_singer, "");
        largeViews.setTextViewText(R.id.tv_song_title, "No playing information");
        largeViews.setTextViewText(R.id.tv_song_singer, "");
    }

    private void updateNotification() {
        // The subtext is refreshed from the current device name, or "" when there is none, before
        // each post to ID 1001.
        builder.setSubText(WAApplication.sInstance.currentDevice == null ? "" : WAApplication.sInstance.currentDevice.Name);
        notificationManager.notify(1001, builder.build());
    }

    /**
     * Maps the DLNA status to the button icon: "PAUSED_PLAYBACK" and "STOPPED" show play,
     * "PLAYING" shows pause. It changes only the views; the caller posts.
     */
    private void updatePlayStatus() {
        if (isPlaybackInfoMissing()) return;
        DeviceInfoExt devInfoExt = WAApplication.sInstance.currentDevice.devInfoExt;
        Log.e("MusicControlService", "updatePlayStatus: " + devInfoExt.getDlnaPlayStatus());
        String statusString = devInfoExt.getDlnaPlayStatus();
        // "NO_MEDIA_PRESENT" puts in the placeholder text. It matches no case below, so the icon
        // stays as it was, as it does for any other unlisted status.
        if (statusString.equals("NO_MEDIA_PRESENT")) {
            showNoPlayingInfo();
        }
        switch (statusString) {
            case "PAUSED_PLAYBACK":
            case "STOPPED":
                largeViews.setImageViewResource(R.id.iv_play_pause, R.drawable.ic_notification_play);
                compactViews.setImageViewResource(R.id.iv_play_pause, R.drawable.ic_notification_play);
                break;
            case "PLAYING":
                largeViews.setImageViewResource(R.id.iv_play_pause, R.drawable.ic_notification_pause);
                compactViews.setImageViewResource(R.id.iv_play_pause, R.drawable.ic_notification_pause);
                break;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started service only; returning null refuses binding.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onCreate sets compactViews, so every start command after creation triggers a full
        // refresh.
        if (compactViews != null) {
            refreshAll();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true leaves the foreground state and also removes notification 1001.
        stopForeground(true);
        unregisterReceiver(actionReceiver);
        AlarmContextStore.getInstance().deleteObserver(this);
    }
}
