/*
 * Keeps a compact track notification with previous, play/pause, next and close buttons in the
 * foreground under ID 3 and refreshes its text when album info changes. onCreate subscribes to
 * AlarmContextStore, registers a NotificationReceiver for the five button actions and, when
 * FeatureFlags.notificationsEnabled is on, fills the notification through showTrackInfo. Each
 * TYPE_UPDATE_ALBUMINFO message calls showTrackInfo again, which resolves the title and creator
 * text and hands them to showNotification. The Notification object is built once and reused; later
 * calls only swap in a fresh RemoteViews.
 */
package com.galsaza.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.service.notify.NotificationReceiver;
import com.galsaza.triangle.R;
import com.galsaza.utils.SdkVersionUtils;
import com.galsaza.utils.UserPhoneInfo;

import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.settings.FeatureFlags;
import logging.Logger;
import app.lang.ThemeUtils;
import alarm.AlarmContextStore;
import message.AlbumMessage;
import source.MediaSourceClassifier;

/**
 * Service that holds a fixed notification (ID 3, channel "MUSIC_CHANNEL") in the foreground and
 * registers a receiver for the notification's actions. Both depend on
 * FeatureFlags.notificationsEnabled.
 */
public class PingService extends Service implements Observer {
    private ExecutorService executor;
    private NotificationManager notificationManager;
    RemoteViews notificationViews;
    NotificationReceiver notificationReceiver;
    Notification notification;
    Intent backupIntent;
    Intent playIntent;
    Intent previousIntent;
    Intent nextIntent;
    Intent closeIntent;
    private final int retryCount = 3;
    private Timer timer = null;
    private MediaPlayer mediaPlayer = null;
    /**
     * While false, showNotification enters the foreground with startForeground; when true, it
     * posts ID 3 again through notify.
     */
    private boolean isNotificationShown = false;
    /**
     * Ensures the receiver is registered once per instance and unregistered only if it was
     * registered.
     */
    boolean receiverRegistered = false;

    @Override
    public void onCreate() {
        super.onCreate();
        AlarmContextStore.getInstance().addObserver(this);
        executor = Executors.newFixedThreadPool(5);
        if (!receiverRegistered) {
            receiverRegistered = true;
            notificationReceiver = new NotificationReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.galsaza.service.ACTION_BACKUP_APP");
            filter.addAction("com.galsaza.service.ACTION_PLAY_BUTTON");
            filter.addAction("com.galsaza.service.ACTION_PLAY_PREVIOUS");
            filter.addAction("com.galsaza.service.ACTION_PLAY_NEXT");
            filter.addAction("com.galsaza.service.ACTION_CLOSE_APP");
            // From Android 13 on, the receiver is not exported, so only this app's broadcasts
            // reach it.
            if (SdkVersionUtils.connectionState.isAtLeastT()) {
                registerReceiver(notificationReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(notificationReceiver, filter);
            }
        }
        // The receiver is registered whatever the flag says; only the notification depends on the
        // flag.
        if (FeatureFlags.notificationsEnabled) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            showTrackInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiverRegistered) {
            receiverRegistered = false;
            unregisterReceiver(notificationReceiver);
        }
        if (notificationManager != null) {
            // cancelAll removes every notification this app has posted, not only ID 3.
            notificationManager.cancelAll();
        }
        AlarmContextStore.getInstance().deleteObserver(this);
        // Cancels ID 3 and leaves the foreground state.
        cancelNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Start requests do nothing here. START_NOT_STICKY means the system does not recreate the
        // service after killing it.
        return START_NOT_STICKY;
    }

    /**
     * Called only from Android 8 on. It creates the low-importance channel once, without a
     * launcher badge.
     */
    private void createChannel() {
        NotificationChannel channel = null;
        if (notificationManager.getNotificationChannel("MUSIC_CHANNEL") == null) {
            channel = new NotificationChannel(
                    "MUSIC_CHANNEL", "Music notifications", NotificationManager.IMPORTANCE_LOW
            );
            channel.setDescription("Channel ID for galsaza");
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Builds a fresh RemoteViews with the given text and button intents on each call, then posts
     * it under ID 3. Each action Intent is made once, limited to this package and cached. All
     * broadcasts use request code 0, and their different actions keep the PendingIntents apart.
     */
    private void showNotification(String title, String subTitle) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        if (backupIntent == null) {
            backupIntent = new Intent("com.galsaza.service.ACTION_BACKUP_APP");
            backupIntent.setPackage(getPackageName());
        }
        // FLAG_IMMUTABLE from Marshmallow on, otherwise FLAG_UPDATE_CURRENT; every broadcast below
        // uses the same flags.
        int flags = SdkVersionUtils.connectionState.isAtLeastMarshmallow() ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent backupPendingIntent = PendingIntent.getBroadcast(this, 0, backupIntent, flags);
        // From Android 12 on, an activity that a receiver starts after a notification tap is
        // blocked, so there the body opens the app's launch activity itself.
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            backupPendingIntent = PendingIntent.getActivity(this, 0, launch, PendingIntent.FLAG_IMMUTABLE);
        }

        notificationViews = new RemoteViews(getPackageName(), R.layout.notification);
        notificationViews.setTextViewText(R.id.notification_text_title, title);
        notificationViews.setTextViewText(R.id.notification_text_artist, subTitle);

        if (playIntent == null) {
            playIntent = new Intent("com.galsaza.service.ACTION_PLAY_BUTTON");//play and pause the song
            playIntent.setPackage(getPackageName());
        }
        PendingIntent playPendingIntent = PendingIntent.getBroadcast(this, 0, playIntent, flags);
        notificationViews.setOnClickPendingIntent(R.id.notification_button_play, playPendingIntent);

        if (previousIntent == null) {
            previousIntent = new Intent("com.galsaza.service.ACTION_PLAY_PREVIOUS");//previous song
            previousIntent.setPackage(getPackageName());
        }
        PendingIntent previousPendingIntent = PendingIntent.getBroadcast(this, 0, previousIntent, flags);
        notificationViews.setOnClickPendingIntent(R.id.notification_button_prev, previousPendingIntent);

        if (nextIntent == null) {
            nextIntent = new Intent("com.galsaza.service.ACTION_PLAY_NEXT");//next song
            nextIntent.setPackage(getPackageName());
        }
        PendingIntent nextPendingIntent = PendingIntent.getBroadcast(this, 0, nextIntent, flags);
        notificationViews.setOnClickPendingIntent(R.id.notification_button_next, nextPendingIntent);

        if (closeIntent == null) {
            closeIntent = new Intent("com.galsaza.service.ACTION_CLOSE_APP");
            closeIntent.setPackage(getPackageName());
        }
        PendingIntent closePendingIntent = PendingIntent.getBroadcast(this, 0, closeIntent, flags);
        notificationViews.setOnClickPendingIntent(R.id.notification_button_close, closePendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }

        boolean notificationEnabled = FeatureFlags.notificationsEnabled;
        // Built only on the first call, so the title, content text and content intent chosen then
        // stay for the life of the service.
        if (notification == null) {
            notification = new NotificationCompat.Builder(this, "MUSIC_CHANNEL")
                    .setContentTitle(ThemeUtils.getLocalizedText("app_title"))
                    .setContentText(ThemeUtils.getLocalizedText("Do not stop the service and may interrupt music playback on this device."))
                    .setSmallIcon(R.drawable.icon)
                    .setContentIntent(backupPendingIntent)
                    .setCustomContentView(notificationViews)
                    .setOngoing(true)
                    .build();
        }
        // Because the Notification is reused, the new views are assigned directly to replace those
        // of the previous call.
        notification.contentView = notificationViews;
        if (isNotificationShown) {
            notificationManager.notify(3, notification);
        } else {
            // From Android 10 on, the media-playback foreground type is passed; below that, the
            // two-argument form is used.
            if (SdkVersionUtils.connectionState.isAtLeastQ()) {
                startForeground(3, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } else {
                startForeground(3, notification);
                Logger.debug("end PingService startForegroundService.");
            }
        }
    }

    private void cancelNotification() {
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        nm.cancel(3);
        stopForeground(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg == null) {
            return;
        }
        if (arg instanceof AlbumMessage) {
            AlbumMessage message = (AlbumMessage) arg;
            MessageAlbumType type = message.getType();
            if (type.equals(MessageAlbumType.TYPE_UPDATE_ALBUMINFO)) {
                showTrackInfo();
            }
        }
    }

    /**
     * Shows the title and creator text of the current track in the notification.
     */
    private void showTrackInfo() {
        if (!FeatureFlags.notificationsEnabled) {
            return;
        }
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        // Both texts start empty, so a missing device still produces a notification.
        String trackTitle = "";
        String trackCreator = "";
        if (deviceItem != null) {
            DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
            trackTitle = devInfoExt.albumInfo.title;
            // A null title becomes "", so the emptiness check below also catches it.
            trackTitle = trackTitle != null ? trackTitle : "";
            String playMedium = devInfoExt.getDlnaTrackSource();
            trackCreator = devInfoExt.albumInfo.artist;
            // For a radio source in a Chinese locale, the creator is replaced by the localized
            // "content_TuneIn" text; otherwise the album's artist is kept, even when null.
            if (MediaSourceClassifier.isRadioSource(playMedium)) {
                if (UserPhoneInfo.isLanguageZH()) {
                    trackCreator = ThemeUtils.getLocalizedText("content_TuneIn");
                }
            }
        }
        // Example: with no device, the title "" becomes the localized "mymusic_No_song" text and
        // the creator stays empty.
        if (TextUtils.isEmpty(trackTitle)) {
            trackTitle = ThemeUtils.getLocalizedText("mymusic_No_song");
        }
        showNotification(trackTitle, trackCreator);
    }
}
