/*
 * Most commands look the speaker's UPnP device up again, send one action through a helper and hand
 * the raw answer map to the caller's callback; if the device is missing they fail the callback at
 * once. A change of play state reaches the screens first through local writes to the item's
 * DeviceInfoExt, each paired with a delayed timer. It is confirmed later by GetInfoEx answers that
 * applyInfo copies back, and the pause/play and loop-mode timers keep a stale answer from undoing
 * a local change. Two self-reposting runnables on a main-looper Handler produce those answers
 * while running is set, and start and stopService bracket them. Queue answers are XML that
 * parseXml, parseCurrentQueue and parseTotalQueue turn into queue objects.
 */
package com.galsaza.service;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceListManager;
import com.galsaza.model.PresetModeItem;
import com.galsaza.view.pagesmsccontent.mymusic.usb.USBDiskContentItem;

import org.greenrobot.eventbus.EventBus;
import org.teleal.cling.controlpoint.SubscriptionCallback;
import org.teleal.cling.model.gena.CancelReason;
import org.teleal.cling.model.gena.GENASubscription;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.support.playqueue.callback.mediamanager.GetMediaDiskInfo;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UDAServiceType;
import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemDouban;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemPandora;
import org.teleal.cling.support.playqueue.callback.xml.XmlAlbumInfo;
import org.teleal.cling.support.renderingcontrol.callback.alarm.AlarmInfo;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.teleal.cling.model.action.ActionArgumentValue;
import org.teleal.cling.model.action.ActionInvocation;
import alarm.AlarmContextParams;
import app.keymap.KeyMappingActions;
import app.keymap.PlayQueueCommands;
import app.net.NoOpCallback;
import app.upnp.AlarmQueueApi;
import app.upnp.RenderingControlApi;
import gh.ResultCallback;
import command.DeviceCommandSender;
import logging.Logger;
import logout.TidalLogoutCallback;
import playback.upnp.PlaybackCommands;
import queue.DoubanGroup;
import upnp.keymapping.KeyMappingItem;
import upnp.keymapping.KeyMappingXml;

/**
 * One speaker's command facade (one instance per device, kept in DlnaServiceProviderPool). It
 * sends the speaker's UPnP actions through the action helpers (PlaybackCommands for AVTransport,
 * RenderingControlApi, PlayQueueCommands/KeyMappingActions/AlarmQueueApi for the vendor PlayQueue
 * service) on the speaker's UPnP device, parses the queue answers, keeps the play state fresh by
 * polling while started and on the speaker's events, and holds the speaker's UART pass-through sender.
 *
 * Every callback (gh.ResultCallback) gets the action's output arguments as a Map, or the failure. Without the UPnP
 * device (not yet found by the control point) each command fails with "device not found".
 */
public class DeviceService implements ServiceProvider {

    private static final String TAG = "UPnP";
    /** Play state poll while started. */
    static final long STATUS_INTERVAL_MS = 5000;
    /** Position poll while started and playing. */
    static final long POSITION_INTERVAL_MS = 1000;
    /** Seconds skipped by rewind/fastForward. */
    static final int SKIP_SECONDS = 15;

    /**
     * May be null. getDevice, infoExt and name each check it, so without an item every lookup
     * yields nothing and commands fail or do nothing instead of throwing.
     */
    private final DeviceItem deviceItem;
    /**
     * Null until setCommandSender is called. While it is null, sendMcu drops a command with a
     * warning, and stopService stops whichever sender is set at that moment.
     */
    private DeviceCommandSender commandSender;
    /**
     * Bound to the main looper, so both polls, and any reset or flush that posts them, start their
     * GetInfoEx requests from the main thread.
     */
    private final Handler handler;
    /**
     * start and stopService write this under the instance lock, and the polls read it without the
     * lock. Each poll reposts itself only while it is true, so clearing it ends both loops after
     * their current run.
     */
    private boolean running;
    /**
     * Set before the subscription is executed and not cleared anywhere in this class, so an
     * instance subscribes at most once, whether that subscription later succeeds or fails.
     */
    private boolean subscribed;
    private boolean servicesReady;
    /**
     * True from lockProgress until unlockProgress. While it is set, queryPositionInfo sends
     * nothing and applyInfo ignores RelTime in every answer, including the status poll's.
     */
    private boolean progressLocked;

    /**
     * Sends GetInfoEx, posts a PlaybackEvent on success and then reposts itself. start runs it at
     * once, so a start at time 0 runs it at 0, then about every 5000 ms.
     */
    private final Runnable statusPoll = new Runnable() {
        @Override
        public void run() {
            refreshStatus();
            if (running) {
                handler.postDelayed(this, STATUS_INTERVAL_MS);
            }
        }
    };

    /**
     * Also ends in GetInfoEx, through queryPositionInfo, but posts no PlaybackEvent. With the
     * status poll, the speaker gets roughly six GetInfoEx requests every five seconds while
     * running, fewer while the progress is locked.
     */
    private final Runnable positionPoll = new Runnable() {
        @Override
        public void run() {
            queryPositionInfo();
            // The repost happens even when the query was skipped because the progress is locked,
            // so the loop picks up again by itself after unlockProgress.
            if (running) {
                handler.postDelayed(this, POSITION_INTERVAL_MS);
            }
        }
    };

    public DeviceService(DeviceItem deviceItem) {
        this.deviceItem = deviceItem;
        // Nothing is scheduled here. The polls wait for start, and the UPnP device is looked up
        // only when a command runs.
        this.handler = new Handler(Looper.getMainLooper());
    }

    // ------------------------------------------------------------------------------------------
    // Callback types
    // ------------------------------------------------------------------------------------------

    /**
     * The current queue of the speaker. onQueueLoaded passes on to onSuccess(item), which passes
     * on to onCurrentQueueLoaded; a caller overrides the one it uses.
     */
    public interface QueueCallback {
        /**
         * Overriding onQueueLoaded breaks the chain, so the two later methods are not reached
         * unless the override calls them.
         */
        default void onQueueLoaded(SourceCurrentQueueItem item) {
            onSuccess(item);
        }

        default void onSuccess(SourceCurrentQueueItem item) {
            onCurrentQueueLoaded(item);
        }

        default void onCurrentQueueLoaded(SourceCurrentQueueItem item) {
        }

        default void onSuccess(Map map) {
        }

        /** The speaker's stored queues, grouped. */
        default void onQueueResult(DoubanGroup group) {
        }

        /**
         * Left empty, so a caller that overrides only a success method hears nothing of a failed
         * browse or a failed parse.
         */
        default void onFailure(Throwable throwable) {
        }
    }

    /** A stored (total) queue of a source, found by browseTotal. */
    public interface BrowseCallback {
        /**
         * Gets only the first PlayList of the answer; an empty answer goes to onFailure instead.
         */
        void onBrowsed(SourceItemPandora item);

        void onFailure(Throwable error);
    }

    /**
     * The compiler picks the browseTotal overload by the callback's declared type. This interface,
     * and each of the three below it, therefore gets the first stored queue parsed as
     * SourceItemDouban.
     */
    public interface BrowseTotalCallback {
        void onSuccess(SourceItemDouban item);

        void onFailure(Throwable error);
    }

    /**
     * Adds no methods. Like the two interfaces after it, it only gives BrowseTotalCallback another
     * name, so all three reach the same overload.
     */
    public interface DoubanCallback extends BrowseTotalCallback {
    }

    public interface DoubanSourceCallback extends BrowseTotalCallback {
    }

    public interface LoginCallback extends BrowseTotalCallback {
    }

    /**
     * getQueueOnline fills it with every stored queue parsed as SourceItemDouban. An answer with
     * no PlayList gives an empty group, not a failure.
     */
    public interface QueueOnlineCallback {
        void onSuccess(DoubanGroup group);

        void onFailure(Throwable error);
    }

    /**
     * Gets the entries of a USB disk or folder. Queue XML that fails to parse yields an empty list
     * on onSuccess, not a call to onFailure.
     */
    public interface ContentLoadCallback {
        void onSuccess(List<USBDiskContentItem> items);

        void onFailure(Throwable t);
    }

    /**
     * Fed by requestPandoraInfo and sendRequest. onFailure hears a missing device, an empty
     * TotalQueue, a failed CreateQueue or a failed browse.
     */
    public interface PandoraResultListener {
        void onPandoraResult(SourceItemPandora item);

        void onFailure(Throwable e);
    }

    /** An action's raw invocation (for answers read with getOutputMap/getOutputValue). */
    public interface ActionCallback {
        /**
         * onSuccess can get null, because the Douban login overload reports success without an
         * invocation; queryDiskInfo is the one that hands one over.
         */
        void onSuccess(ActionInvocation invocation);

        void onFailure(Throwable t);
    }

    /** Posted on the default EventBus when the play state of a device was refreshed. */
    public static class PlaybackEvent {
        /**
         * Empty when the service was built without a device item.
         */
        public String uuid = "";

        public PlaybackEvent() {
        }

        public PlaybackEvent(String uuid) {
            this.uuid = uuid;
        }
    }

    /** The speaker's vendor PlayQueue service (queues, presets, alarms, logins). */
    public static class ServiceLocator {
        /**
         * Looks for the service type "PlayQueue"; a null device gives null rather than an
         * exception.
         */
        public static Service findService(Device device) {
            return findServiceOfType(device, "PlayQueue");
        }
    }

    public static class AVTransport {
        /**
         * The same lookup with "AVTransport"; subscribeEvents uses it to find what to subscribe
         * to.
         */
        public static Service getService(Device device) {
            return findServiceOfType(device, "AVTransport");
        }
    }

    public static class RenderingControl {
        public static Service getService(Device device) {
            return findServiceOfType(device, "RenderingControl");
        }
    }

    static Service findServiceOfType(Device device, String type) {
        // getDevice returns null while the control point has not listed the speaker, so a null
        // device is handled here.
        if (device == null) {
            return null;
        }
        // UDAServiceType puts the name in the standard UPnP namespace, so a service with that name
        // under another namespace does not match.
        return device.findService(new UDAServiceType(type));
    }

    // ------------------------------------------------------------------------------------------
    // Lifecycle and state
    // ------------------------------------------------------------------------------------------

    public DeviceItem getDeviceItem() {
        return deviceItem;
    }

    /** Starts the status and position polls (a second start does nothing). */
    public synchronized void start() {
        // A second start would post a second copy of each poll and double the request rate, so it
        // is ignored while running.
        if (running) {
            return;
        }
        running = true;
        // The status poll runs first and at once; the first position query follows one second
        // later, so the two loops start out of step.
        handler.post(statusPoll);
        handler.postDelayed(positionPoll, POSITION_INTERVAL_MS);
        Logger.debug(TAG, "DeviceService.start: " + name());
    }

    /** Stops the polls and the UART sender. Playback on the speaker goes on. */
    public synchronized void stopService() {
        // Cleared before the callbacks are removed, so a poll running at this moment does not
        // repost itself afterwards.
        running = false;
        handler.removeCallbacks(statusPoll);
        handler.removeCallbacks(positionPoll);
        // Only the sender is stopped. The device, the subscription and the cached play state stay,
        // so a later start resumes the polls.
        if (commandSender != null) {
            commandSender.stop();
        }
        Logger.debug(TAG, "DeviceService.stopService: " + name());
    }

    public boolean isRunning() {
        return running;
    }

    /** Looks up the speaker's UPnP services once the control point knows the device. */
    public boolean initServices() {
        // Records only whether the control point lists the device at this moment; a later call can
        // turn it false again.
        servicesReady = getDevice() != null;
        return servicesReady;
    }

    /**
     * Subscribes once to the speaker's AVTransport events. Each change the speaker tells of reads its
     * play state again, also while the app is in the background and the polls are stopped.
     */
    public synchronized void subscribeEvents() {
        // A missing device gives a null service and returns before subscribed is set, so a call
        // made once the device is listed still subscribes.
        Service service = AVTransport.getService(getDevice());
        if (subscribed || service == null || WAApplication.sInstance.upnpService == null) {
            return;
        }
        // Set before execute, so a second call made while the first subscription is being set up
        // returns at the check above.
        subscribed = true;
        WAApplication.sInstance.upnpService.getControlPoint().execute(new SubscriptionCallback(service) {
            @Override
            protected void eventReceived(GENASubscription subscription) {
                // No callback is passed: the answer updates DeviceInfoExt through applyInfo but
                // posts no PlaybackEvent. Screens see the change at their next read or the next
                // refreshStatus.
                queryStatus(null);
            }

            @Override
            protected void failed(GENASubscription subscription, UpnpResponse response, Exception e, String msg) {
                // The failure is only logged and subscribed stays true, so this instance makes no
                // further attempt.
                Logger.debug(TAG, "subscribeEvents failed: " + name() + " " + msg);
            }

            // The remaining lifecycle callbacks are left empty, so a subscription that ends is not
            // renewed here.
            @Override
            protected void established(GENASubscription subscription) {
            }

            @Override
            protected void ended(GENASubscription subscription, CancelReason reason, UpnpResponse response) {
            }

            @Override
            protected void eventsMissed(GENASubscription subscription, int missed) {
            }
        });
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    /**
     * Replaces the reference only; a sender set earlier is not stopped here.
     */
    public void setCommandSender(DeviceCommandSender sender) {
        this.commandSender = sender;
    }

    public DeviceCommandSender getCommandSender() {
        return commandSender;
    }

    /** The UART pass-through (MCU+... commands); same as getCommandSender. */
    public DeviceCommandSender getTransport() {
        return commandSender;
    }

    /** While locked, position answers don't move the progress (the user is dragging). */
    public void lockProgress() {
        // Set before the timer is told, so a GetInfoEx answer that arrives in between already
        // keeps its RelTime out of the progress.
        progressLocked = true;
        DeviceInfoExt ext = infoExt();
        if (ext != null) {
            ext.mProgressDelayedTimer.setRefreshTime(true);
        }
    }

    public void unlockProgress() {
        // Cleared first, so the next answer's RelTime applies again. The timer is then released
        // and its start time renewed, as seek does after a jump.
        progressLocked = false;
        DeviceInfoExt ext = infoExt();
        if (ext != null) {
            ext.mProgressDelayedTimer.setRefreshTime(false);
            ext.mProgressDelayedTimer.updateStartTime();
        }
    }

    public boolean isProgressLocked() {
        return progressLocked;
    }

    /** Restarts the status poll now. */
    public void resetStatusTimer() {
        // The pending run is removed first so only one loop exists. When running, the poll runs
        // now and reposts every 5 s from here; when stopped, one refresh is sent and nothing is
        // scheduled.
        handler.removeCallbacks(statusPoll);
        if (running) {
            handler.post(statusPoll);
        } else {
            refreshStatus();
        }
    }

    /** Restarts the position poll now. */
    public void resetPositionTimer() {
        // The same pattern for the position poll. When stopped with the progress locked,
        // queryPositionInfo sends nothing at all.
        handler.removeCallbacks(positionPoll);
        if (running) {
            handler.post(positionPoll);
        } else {
            queryPositionInfo();
        }
    }

    public void resetStatusPolling() {
        // resetStatusPolling, resetPositionPolling and resetPlaybackTimers are other names for the
        // two resets above.
        resetStatusTimer();
    }

    public void resetPositionPolling() {
        resetPositionTimer();
    }

    public void resetPlaybackTimers() {
        resetStatusTimer();
        resetPositionTimer();
    }

    /** Runs the polls that are waiting at once. */
    public void flushPendingCommands() {
        // Unlike the resets, this does nothing on a stopped service; no one-off query is sent.
        if (running) {
            handler.removeCallbacks(statusPoll);
            handler.removeCallbacks(positionPoll);
            // Both polls run at once and then keep their 5 s and 1 s rhythm from this moment.
            handler.post(statusPoll);
            handler.post(positionPoll);
        }
    }

    /** Tells the screens that this device's play state changed. */
    public void notifyStatusChanged() {
        EventBus.getDefault().post(new PlaybackEvent(deviceItem == null ? "" : deviceItem.uuid));
    }

    // ------------------------------------------------------------------------------------------
    // Transport (AVTransport / RenderingControl)
    // ------------------------------------------------------------------------------------------

    public void play() {
        // Without a device the call returns silently, since there is no callback to tell.
        Device device = getDevice();
        if (device == null) {
            return;
        }
        // The state is written locally before the action so the screens react at once, and the
        // pause/play timer is renewed with it. applyInfo copies CurrentTransportState only while
        // that timer's isValidate is true, so a poll answer from just before the action cannot
        // reverse it.
        localPlayStatus("PLAYING");
        // With logOnly, a failed Play is only logged, and the local PLAYING state stays until an
        // answer passes the timer.
        PlaybackCommands.play(device, logOnly("Play"));
    }

    public void pause() {
        Device device = getDevice();
        if (device == null) {
            return;
        }
        // PAUSED_PLAYBACK is the UPnP AVTransport name for a paused state, the same kind of text
        // CurrentTransportState carries.
        localPlayStatus("PAUSED_PLAYBACK");
        PlaybackCommands.pause(device, logOnly("Pause"));
    }

    /** Stops playback on the speaker. */
    public void stop() {
        Device device = getDevice();
        if (device == null) {
            return;
        }
        localPlayStatus("STOPPED");
        PlaybackCommands.stop(device, logOnly("Stop"));
    }

    public void stopPlayback() {
        stop();
    }

    public void next() {
        Device device = getDevice();
        if (device == null) {
            return;
        }
        // Next changes no local track data; only the next timer is renewed, and the new track
        // appears once an answer brings its metadata.
        DeviceInfoExt ext = infoExt();
        if (ext != null) {
            ext.mNextDelayedTimer.updateStartTime();
        }
        PlaybackCommands.next(device, logOnly("Next"));
    }

    public void playNext() {
        next();
    }

    public void previous() {
        Device device = getDevice();
        if (device == null) {
            return;
        }
        DeviceInfoExt ext = infoExt();
        if (ext != null) {
            ext.mPreviousDelayedTimer.updateStartTime();
        }
        PlaybackCommands.previous(device, logOnly("Previous"));
    }

    public void prev() {
        previous();
    }

    /** Seeks to the given second of the track. */
    public void seek(int seconds) {
        Device device = getDevice();
        if (device == null) {
            return;
        }
        // Negative seconds become 0 and there is no upper bound, so a value past the end is sent
        // as it is. For example, -5 becomes 0 and goes out as "0:00:00", and 3725 goes out as
        // "1:02:05".
        int target = Math.max(0, seconds);
        DeviceInfoExt ext = infoExt();
        if (ext != null) {
            // The local tick moves to the target at once, so the progress bar jumps before the
            // speaker answers.
            ext.setDlnaTickTimeByLocal(target);
            ext.mProgressDelayedTimer.updateStartTime();
        }
        PlaybackCommands.seek(formatTime(target), device, logOnly("Seek"));
    }

    public void seekTo(int seconds) {
        seek(seconds);
    }

    /** Seeks to the end of the track (a live stream's newest point). */
    public void seekToEnd() {
        DeviceInfoExt ext = infoExt();
        // Without play state the total is 0, so the seek goes to the start rather than the end.
        long total = ext == null ? 0 : ext.getDlnaTotalTime();
        seek((int) Math.max(0, total));
    }

    public void rewind() {
        Device device = getDevice();
        if (device != null) {
            // No position is computed or written locally here; the step is left to
            // PlaybackCommands.seekBackward, and the progress follows with the next answer.
            PlaybackCommands.seekBackward(device, logOnly("SeekBackward"));
        }
    }

    public void fastForward() {
        Device device = getDevice();
        if (device != null) {
            PlaybackCommands.seekForward(device, logOnly("SeekForward"));
        }
    }

    /** The queue's loop mode (0 = repeat all, 1 = repeat one, 2 = shuffle, ...). */
    public void setPlayMode(int mode) {
        Device device = getDevice();
        if (device == null) {
            return;
        }
        DeviceInfoExt ext = infoExt();
        // The loop mode is written locally and its timer renewed. applyInfo applies LoopMode only
        // while that timer's isValidate is true, so a stale answer does not undo the chosen mode.
        if (ext != null) {
            ext.mLoopModeDelayedTimer.updateStartTime();
            ext.setDlnaPlayModeByLocal(mode);
        }
        PlayQueueCommands.setQueueLoopMode(mode, device, logOnly("SetQueueLoopMode"));
    }

    public void setVolume(int volume) {
        Device device = getDevice();
        if (device == null) {
            return;
        }
        // Clamped to 0..100 before it is stored and sent, so 120 becomes 100 and -3 becomes 0.
        int v = Math.max(0, Math.min(100, volume));
        DeviceInfoExt ext = infoExt();
        // The volume timer is renewed along with the local value; applyInfo writes CurrentVolume
        // without testing this timer.
        if (ext != null) {
            ext.mVolumeDelayedTimer.updateStartTime();
            ext.setDlnaCurrentVolumeByLocal(v);
        }
        RenderingControlApi.setVolume(v, device, logOnly("SetVolume"));
    }

    public void setMute(boolean mute) {
        Device device = getDevice();
        if (device == null) {
            return;
        }
        DeviceInfoExt ext = infoExt();
        if (ext != null) {
            // Only the wanted state ("1" or "0") is stored. No local mute flag is set, and
            // applyInfo reads no mute key.
            ext.setDlnaDesireMute(mute ? "1" : "0");
        }
        RenderingControlApi.setMute(mute, device, logOnly("SetMute"));
    }

    /** Keeps the wanted mute state and sends it. */
    public void setDesireMute(boolean mute) {
        setMute(mute);
    }

    /** The speaker's channel: 0 = stereo, 1 = left, 2 = right. */
    public void setChannel(int channel) {
        Device device = getDevice();
        if (device == null) {
            return;
        }
        DeviceInfoExt ext = infoExt();
        if (ext != null) {
            // Stored at once, but applyInfo overwrites it from each answer's CurrentChannel with
            // no timer test.
            ext.setDlnaChannel(channel);
        }
        RenderingControlApi.setChannel(channel, device, logOnly("SetChannel"));
    }

    // ------------------------------------------------------------------------------------------
    // State queries
    // ------------------------------------------------------------------------------------------

    /** Asks the speaker for its full play state (GetInfoEx) and tells the screens. */
    public void refreshStatus() {
        // The only path here that posts a PlaybackEvent. A failure is just logged, and
        // DeviceInfoExt keeps its last values.
        queryStatus(new ResultCallback() {
            @Override
            public void onSuccess(Map result) {
                notifyStatusChanged();
            }

            @Override
            public void onFailure(Throwable t) {
                Logger.debug(TAG, "refreshStatus failed: " + name() + " " + t);
            }
        });
    }

    public void refreshPlayStatus() {
        // Both of these end in GetInfoEx with no callback; refreshPlayInfo sends nothing while the
        // progress is locked.
        queryTransportInfo();
    }

    public void refreshPlayInfo() {
        queryPositionInfo();
    }

    /** GetInfoEx; the answer's play state, position and volume go to the device's DeviceInfoExt. */
    public void queryStatus(final ResultCallback callback) {
        Device device = getDevice();
        // The callback fails synchronously on the calling thread, before any request; the other
        // commands below do the same when the device is missing.
        if (device == null) {
            fail(callback, "device not found");
            return;
        }
        PlaybackCommands.getInfoEx(device, new ResultCallback() {
            @Override
            public void onSuccess(Map result) {
                // A null answer fails the instanceof test, so applyInfo is skipped but the caller
                // still gets onSuccess(null).
                if (result instanceof Map) {
                    applyInfo(result);
                }
                // applyInfo runs first, so a callback such as the one in refreshStatus already
                // sees the new values when it tells the screens.
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null) {
                    callback.onFailure(t);
                }
            }
        });
    }

    public void queryTransportInfo() {
        queryStatus(null);
    }

    public void queryPositionInfo() {
        // Returning early skips only this query; positionPoll still reposts itself.
        if (progressLocked) {
            return;
        }
        queryStatus(null);
    }

    /** Copies the answer's known fields onto the device's play state and its group's member list. */
    void applyInfo(Map info) {
        DeviceInfoExt ext = infoExt();
        // Each key is optional. A missing key leaves the stored value as it was, and a number that
        // does not parse (toInt gives null) is skipped the same way.
        if (ext == null || info == null) {
            return;
        }
        Object state = info.get("CurrentTransportState");
        // The answer's state is dropped while a local play, pause or stop is fresh; see
        // localPlayStatus.
        if (state != null && ext.mPausePlayDelayedTimer.isValidate()) {
            ext.setDlnaPlayStatus(state.toString());
        }
        Object duration = info.get("TrackDuration");
        if (duration != null) {
            // parseTime reads "0:03:25" as 205 seconds, and an unreadable value such as
            // "NOT_IMPLEMENTED" as 0, which is then stored.
            ext.setDlnaTotalTime(parseTime(duration.toString()));
        }
        Object rel = info.get("RelTime");
        // Ignored while the user drags, so the bar stays where the finger is.
        if (rel != null && !progressLocked) {
            ext.setDlnaTickTime(parseTime(rel.toString()));
        }
        Object volume = info.get("CurrentVolume");
        if (volume != null) {
            Integer v = toInt(volume);
            if (v != null) {
                ext.setDlnaCurrentVolume(v);
            }
        }
        Object mode = info.get("LoopMode");
        if (mode != null && ext.mLoopModeDelayedTimer.isValidate()) {
            Integer m = toInt(mode);
            if (m != null) {
                ext.setDlnaPlayMode(m);
            }
        }
        Object channel = info.get("CurrentChannel");
        if (channel != null) {
            Integer c = toInt(channel);
            if (c != null) {
                ext.setDlnaChannel(c);
            }
        }
        Object medium = info.get("PlayMedium");
        // PlayMedium, TrackSource, TrackMetaData and SlaveList are stored as their raw text,
        // without checks.
        if (medium != null) {
            ext.setDlnaPlayMedium(medium.toString());
        }
        Object source = info.get("TrackSource");
        if (source != null) {
            ext.setDlnaTrackSource(source.toString());
        }
        Object meta = info.get("TrackMetaData");
        if (meta != null) {
            ext.setDlnaTrackMetaData(meta.toString());
        }
        Object slaves = info.get("SlaveList");
        if (slaves != null) {
            ext.setDlnaSlaveList(slaves.toString());
        }
    }

    // ------------------------------------------------------------------------------------------
    // Queues
    // ------------------------------------------------------------------------------------------

    /** BrowseQueue of the named queue; the answer's "QueueContext" is the queue XML. */
    public void browseQueue(String queueName, ResultCallback callback) {
        Device device = getDevice();
        if (device == null) {
            fail(callback, "device not found");
            return;
        }
        // The answer map goes to the callback unparsed; the overloads below read its
        // "QueueContext".
        PlayQueueCommands.browseQueue(device, queueName, callback);
    }

    public void fetchQueueContext(String queueName, ResultCallback callback) {
        browseQueue(queueName, callback);
    }

    /** The current queue, parsed. */
    public void queryCurrentQueue(final QueueCallback callback) {
        browseQueue("CurrentQueue", new ResultCallback() {
            @Override
            public void onSuccess(Map result) {
                // contextOf takes the map's "QueueContext"; parseCurrentQueue gives null for empty
                // or unparsable XML.
                SourceCurrentQueueItem item = parseCurrentQueue(contextOf(result));
                if (item == null) {
                    // Routed through this callback's own onFailure, so the caller hears a parse
                    // failure the same way as a failed action.
                    onFailure(new Exception("CurrentQueue parse failed"));
                    return;
                }
                if (callback != null) {
                    callback.onQueueLoaded(item);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null) {
                    callback.onFailure(t);
                }
            }
        });
    }

    public void browseCurrentQueue(QueueCallback callback) {
        queryCurrentQueue(callback);
    }

    public void loadCurrentQueue(QueueCallback callback) {
        queryCurrentQueue(callback);
    }

    /** The speaker's stored queues ("TotalQueue"), as a group. */
    public void browseQueue(final QueueCallback callback) {
        // Each PlayList becomes a SourceItemPandora. An answer without any gives an empty group on
        // onQueueResult, not a failure.
        browseQueue("TotalQueue", new ResultCallback() {
            @Override
            public void onSuccess(Map result) {
                DoubanGroup group = new DoubanGroup();
                group.items = new ArrayList<>(parseTotalQueue(contextOf(result), SourceItemPandora.class));
                if (callback != null) {
                    callback.onQueueResult(group);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null) {
                    callback.onFailure(t);
                }
            }
        });
    }

    public void getQueueOnline(final QueueOnlineCallback callback) {
        // The same browse as browseQueue(QueueCallback), but each list is parsed as
        // SourceItemDouban and the group goes to onSuccess.
        browseQueue("TotalQueue", new ResultCallback() {
            @Override
            public void onSuccess(Map result) {
                DoubanGroup group = new DoubanGroup();
                group.items = new ArrayList<>(parseTotalQueue(contextOf(result), SourceItemDouban.class));
                if (callback != null) {
                    callback.onSuccess(group);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null) {
                    callback.onFailure(t);
                }
            }
        });
    }

    /** The first stored queue, as a Pandora source (its MarkSearch tells when it is ready). */
    public void browseTotal(final BrowseCallback callback) {
        browseQueue("TotalQueue", new ResultCallback() {
            @Override
            public void onSuccess(Map result) {
                // Every list is parsed, though only the first is handed on.
                List items = parseTotalQueue(contextOf(result), SourceItemPandora.class);
                // An empty list is sent through onFailure, so the callback gets either a queue or
                // an error.
                if (items.isEmpty()) {
                    onFailure(new Exception("TotalQueue is empty"));
                    return;
                }
                if (callback != null) {
                    callback.onBrowsed((SourceItemPandora) items.get(0));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null) {
                    callback.onFailure(t);
                }
            }
        });
    }

    public void browseTotal(final BrowseTotalCallback callback) {
        browseQueue("TotalQueue", new ResultCallback() {
            @Override
            public void onSuccess(Map result) {
                // Matches the BrowseCallback overload except that lists are parsed as
                // SourceItemDouban; the callback's declared type decides which overload runs.
                List items = parseTotalQueue(contextOf(result), SourceItemDouban.class);
                if (items.isEmpty()) {
                    onFailure(new Exception("TotalQueue is empty"));
                    return;
                }
                if (callback != null) {
                    callback.onSuccess((SourceItemDouban) items.get(0));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null) {
                    callback.onFailure(t);
                }
            }
        });
    }

    /** Pandora's stored queue and login state. */
    public void requestPandoraInfo(final PandoraResultListener listener) {
        // Only an adapter: the listener hears the first stored queue from
        // browseTotal(BrowseCallback), or its failure.
        browseTotal(new BrowseCallback() {
            @Override
            public void onBrowsed(SourceItemPandora item) {
                if (listener != null) {
                    listener.onPandoraResult(item);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (listener != null) {
                    listener.onFailure(error);
                }
            }
        });
    }

    /** Creates a queue from its XML (a login list, a source list), then reads it back. */
    public void sendRequest(String queueXml, final PandoraResultListener listener) {
        // The read-back starts only after CreateQueue succeeds; a failed CreateQueue is reported
        // and no browse is sent.
        createQueue(queueXml, new ResultCallback() {
            @Override
            public void onSuccess(Map result) {
                requestPandoraInfo(listener);
            }

            @Override
            public void onFailure(Throwable t) {
                if (listener != null) {
                    listener.onFailure(t);
                }
            }
        });
    }

    /** CreateQueue with the given queue XML. */
    public void sendCommand(String queueXml, ResultCallback callback) {
        // sendCommand, sendPlaylistXml, submitQueue and loadAlarm all send the same CreateQueue
        // with the XML as given.
        createQueue(queueXml, callback);
    }

    public void sendPlaylistXml(String queueXml, ResultCallback callback) {
        createQueue(queueXml, callback);
    }

    public void submitQueue(String queueXml, ResultCallback callback) {
        createQueue(queueXml, callback);
    }

    /** Loads an alarm's content as a queue on the speaker. */
    public void loadAlarm(String queueXml, ResultCallback callback) {
        createQueue(queueXml, callback);
    }

    public void sendQueueXml(String queueXml) {
        // There is no caller callback; the outcome is only logged.
        createQueue(queueXml, logOnly("CreateQueue"));
    }

    public void sendCurrentQueueXml(String queueXml) {
        // Uses ReplaceQueue here, not CreateQueue, and is also fire-and-forget.
        replaceQueue(queueXml, logOnly("ReplaceQueue"));
    }

    public void replaceQueue(String queueXml, ResultCallback callback) {
        Device device = getDevice();
        if (device == null) {
            fail(callback, "device not found");
            return;
        }
        PlayQueueCommands.replaceQueue(queueXml, device, callback);
    }

    void createQueue(String queueXml, ResultCallback callback) {
        Device device = getDevice();
        if (device == null) {
            fail(callback, "device not found");
            return;
        }
        // The XML is not parsed or checked before it is sent.
        PlayQueueCommands.createQueue(queueXml, device, callback);
    }

    /** Appends tracks (queue XML) to the current queue: count tracks from start. */
    public void addItem(String tracksXml, int start, int count, ResultCallback callback) {
        Device device = getDevice();
        if (device == null) {
            fail(callback, "device not found");
            return;
        }
        // start and count go to the speaker unchanged; playList calls this with 0 and 0.
        PlayQueueCommands.appendTracksInQueueRange(tracksXml, start, count, device, callback);
    }

    public void addToQueue(String tracksXml, int start, int count, ResultCallback callback) {
        addItem(tracksXml, start, count, callback);
    }

    /** Plays the named queue from a 1-based index. */
    public void playUrl(String queueName, int index) {
        // The index is sent as given, with no lower bound, unlike playList.
        playQueueWithIndex(queueName, index, logOnly("PlayQueueWithIndex"));
    }

    void playQueueWithIndex(String queueName, int index, ResultCallback callback) {
        Device device = getDevice();
        if (device == null) {
            fail(callback, "device not found");
            return;
        }
        PlayQueueCommands.playQueueWithIndex(queueName, index, device, callback);
    }

    /**
     * Creates the queue from its XML and plays it from the index the XML names (StartPlayIndex,
     * else LastPlayIndex, else 1). A ResultCallback as the first extra argument hears the outcome.
     */
    public void playXml(String queueXml, Object... extras) {
        // Only the first extra is looked at, and only if it is a ResultCallback; otherwise the
        // outcome is only logged.
        ResultCallback callback = extras != null && extras.length > 0 && extras[0] instanceof ResultCallback
                ? (ResultCallback) extras[0] : logOnly("PlayXml");
        // The queue is played under its ListName. XML that does not parse gives the name "" and,
        // through startIndexOf, index 1, while CreateQueue still gets the XML.
        SourceCurrentQueueItem info = parseCurrentQueue(queueXml);
        String name = info == null ? "" : info.Name;
        int index = startIndexOf(queueXml);
        // An empty appendXml means no page is appended here.
        playList(queueXml, "", name, index, callback);
    }

    public void playList(String queueXml, String appendXml, String queueName, int index) {
        playList(queueXml, appendXml, queueName, index, logOnly("PlayList"));
    }

    public void playWithCallback(String queueXml, String appendXml, String queueName, int index, ResultCallback callback) {
        playList(queueXml, appendXml, queueName, index, callback);
    }

    /** A paged list: the page before and the page after the current one are appended. */
    public void playPagedList(String queueXml, String nextXml, String previousXml, String queueName) {
        int index = startIndexOf(queueXml);
        // Only one page goes into the queue: nextXml when it has text, otherwise previousXml. With
        // both empty, playList appends nothing.
        final String appended = TextUtils.isEmpty(nextXml) ? previousXml : nextXml;
        playList(queueXml, appended, queueName, index, logOnly("PlayPagedList"));
    }

    /** CreateQueue, then (when given) the appended tracks, then PlayQueueWithIndex. */
    void playList(final String queueXml, final String appendXml, final String queueName, final int index,
                  final ResultCallback callback) {
        // The actions run in sequence, each started from the previous answer, so
        // PlayQueueWithIndex never reaches a queue whose CreateQueue failed.
        createQueue(queueXml, new ResultCallback() {
            @Override
            public void onSuccess(Map result) {
                if (TextUtils.isEmpty(appendXml)) {
                    // Negative indexes become 0, while 0 and positive values pass unchanged; for
                    // example, -2 is sent as 0 and 4 as 4.
                    playQueueWithIndex(queueName, Math.max(index, 0), callback);
                    return;
                }
                // The page is appended with start and count both 0.
                addItem(appendXml, 0, 0, new ResultCallback() {
                    @Override
                    public void onSuccess(Map r) {
                        playQueueWithIndex(queueName, Math.max(index, 0), callback);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A failed append still plays the created queue, and the caller hears only
                        // the outcome of the play.
                        playQueueWithIndex(queueName, Math.max(index, 0), callback);
                    }
                });
            }

            @Override
            public void onFailure(Throwable t) {
                // A failed CreateQueue ends the chain before anything is appended or played.
                if (callback != null) {
                    callback.onFailure(t);
                }
            }
        });
    }

    /** Replaces the current queue with the context and plays it at idx (1-based), relative to currentIdx. */
    public void playQueueContextAt(String queueXml, int currentIdx, final int idx, final ResultCallback callback) {
        // The context always replaces "CurrentQueue", whatever name its XML carries.
        final String name = "CurrentQueue";
        replaceQueue(queueXml, new ResultCallback() {
            @Override
            public void onSuccess(Map result) {
                // Plays idx as given once ReplaceQueue has succeeded; a failed replace skips the
                // play.
                playQueueWithIndex(name, idx, callback);
            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null) {
                    callback.onFailure(t);
                }
            }
        });
    }

    /** GetQueueIndex of the current queue; the answer holds "CurrentIndex". */
    public void getCurrentQueueIndex(ResultCallback callback) {
        Device device = getDevice();
        if (device == null) {
            fail(callback, "device not found");
            return;
        }
        // The callback gets the raw map; its "CurrentIndex" is not parsed here.
        PlayQueueCommands.getQueueIndex("CurrentQueue", device, callback);
    }

    /** RemoveTracksInQueue: tracks firstIdx .. lastIdx (1-based, both included) of the current queue. */
    public void queryQueuePage(int firstIdx, int lastIdx, ResultCallback callback) {
        Device device = getDevice();
        if (device == null) {
            fail(callback, "device not found");
            return;
        }
        // The range goes out unchecked; firstIdx above lastIdx, or a range outside the queue, is
        // left to the speaker.
        PlayQueueCommands.removeTracksInQueue("CurrentQueue", firstIdx, lastIdx, device, callback);
    }

    // ------------------------------------------------------------------------------------------
    // Presets (key mapping)
    // ------------------------------------------------------------------------------------------

    /** GetKeyMapping: the answer's "QueueContext" lists the presets. */
    public void getQueueItems(ResultCallback callback) {
        Device device = getDevice();
        if (device == null) {
            fail(callback, "device not found");
            return;
        }
        // The answer is passed on unparsed.
        KeyMappingActions.getKeyMapping(device, callback);
    }

    public void refreshPresets(List<KeyMappingItem> presets, ResultCallback callback) {
        savePresets(presets, callback);
    }

    /** SetKeyMapping with the whole preset list. */
    public void savePresets(List<KeyMappingItem> presets, ResultCallback callback) {
        Device device = getDevice();
        if (device == null) {
            fail(callback, "device not found");
            return;
        }
        // The speaker gets the whole list in one queue XML. To change one preset, edit the list
        // and save all of it, as applyPreset does.
        KeyMappingActions.setKeyMapping(KeyMappingXml.buildQueueXml(presets), device, callback);
    }

    /** SetKeyMapping with the preset list (KeyMappingItems) that goes with a just-submitted queue. */
    @SuppressWarnings("unchecked")
    public void applyPresetList(List presets, ResultCallback callback) {
        // The cast is unchecked, so a list holding anything but KeyMappingItems is not caught
        // here.
        savePresets((List<KeyMappingItem>) presets, callback);
    }

    /** SetKeyMapping with the whole preset list, told to a generic callback. */
    public void setKeyMapping(List<KeyMappingItem> presets, final xa.ResultCallback<Map> callback) {
        // Only adapts the callback type; savePresets does the work.
        savePresets(presets, new ResultCallback() {
            @Override
            public void onSuccess(Map result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null) {
                    callback.onFailure(t);
                }
            }
        });
    }

    /** Deletes a preset's stored queue. */
    public void deletePreset(String queueName, ResultCallback callback) {
        Device device = getDevice();
        if (device == null) {
            fail(callback, "device not found");
            return;
        }
        // Removes the stored queue by name; the key mapping list is not changed here.
        PlayQueueCommands.deleteQueue(queueName, device, callback);
    }

    /** Stores a preset's queue (its queue XML in Metadata/Url) under its name. */
    public void savePreset(PresetModeItem preset, ResultCallback callback) {
        if (preset == null) {
            fail(callback, "preset is null");
            return;
        }
        // Only Metadata is sent, as the queue XML of a CreateQueue.
        createQueue(preset.Metadata, callback);
    }

    /** Puts a queue item into preset slot idx (1-based) and stores the list. */
    public void savePresetMusics(AlarmContextParams preset, String id, List<KeyMappingItem> queue, int idx,
                                 ResultCallback callback) {
        // The three save variants all end in applyPreset; only the preset's title and source and
        // the slot number decide what is stored.
        applyPreset(preset, queue, idx, callback);
    }

    public void savePresetAlbums(AlarmContextParams preset, List<AlbumInfo> tracks, List<KeyMappingItem> queue,
                                 int idx, ResultCallback callback) {
        applyPreset(preset, queue, idx, callback);
    }

    public void savePresetRadio(AlarmContextParams preset, List<KeyMappingItem> queue, int idx, ResultCallback callback) {
        applyPreset(preset, queue, idx, callback);
    }

    void applyPreset(AlarmContextParams preset, List<KeyMappingItem> queue, int idx, ResultCallback callback) {
        // idx counts from 1. With six presets, 1 to 6 are accepted, while 0 or 7 fail (for example
        // with "preset index out of range: 7") before anything is sent.
        if (queue == null || idx < 1 || idx > queue.size()) {
            fail(callback, "preset index out of range: " + idx);
            return;
        }
        // The item is changed inside the caller's own list, so the new name and source stay in
        // that list even if saving fails.
        KeyMappingItem item = queue.get(idx - 1);
        // A null preset leaves the slot as it is and stores the list again.
        if (preset != null) {
            item.name = preset.title;
            item.source = preset.source;
        }
        savePresets(queue, callback);
    }

    /** SetSpotifyPreset for slot idx. */
    public void setSpotify(List<KeyMappingItem> queue, int idx, ResultCallback callback) {
        Device device = getDevice();
        if (device == null) {
            fail(callback, "device not found");
            return;
        }
        // Only the device and the slot are sent; the queue list is not read.
        KeyMappingActions.setSpotifyPreset(device, idx, callback);
    }

    // ------------------------------------------------------------------------------------------
    // Alarms
    // ------------------------------------------------------------------------------------------

    /** The alarms; the answer's "AlarmContext" holds the list. */
    public void getAlarmList(ResultCallback callback) {
        Device device = getDevice();
        if (device == null) {
            fail(callback, "device not found");
            return;
        }
        // The answer map is passed on unparsed.
        AlarmQueueApi.getTotalAlarmQueue(device, callback);
    }

    public void saveAlarm(AlarmInfo alarm, ResultCallback callback) {
        Device device = getDevice();
        if (device == null) {
            fail(callback, "device not found");
            return;
        }
        // updateAlarm below sends this same action.
        AlarmQueueApi.setAlarmQueue(device, alarm, callback);
    }

    public void updateAlarm(AlarmInfo alarm, ResultCallback callback) {
        saveAlarm(alarm, callback);
    }

    public void deleteAlarm(String alarmName, ResultCallback callback) {
        Device device = getDevice();
        if (device == null) {
            fail(callback, "device not found");
            return;
        }
        AlarmQueueApi.deleteAlarmQueue(device, alarmName, callback);
    }

    // ------------------------------------------------------------------------------------------
    // Service accounts (logins on the speaker)
    // ------------------------------------------------------------------------------------------

    /** UserLogin for a source (user, password, token or auth code). */
    @Override
    public void login(String source, String user, String password, String token, ResultCallback callback) {
        Device device = getDevice();
        if (device == null) {
            fail(callback, "device not found");
            return;
        }
        // password and token fill their own slots; the two empty strings stand for arguments this
        // overload has no value for.
        PlayQueueCommands.loginWithCredentials(device, source, user, password, "", token, "", callback);
    }

    /** GetMediaDiskInfo: the storage (USB disk, TF card) the speaker's media manager sees. */
    public void queryDiskInfo(final ActionCallback callback) {
        Device device = getDevice();
        Service service = null;
        // The service is found by an action it offers, not by its type: the first service with an
        // action named GetMediaDiskInfoFun is used.
        if (device != null && device.getServices() != null) {
            for (Object candidate : device.getServices()) {
                Service s = (Service) candidate;
                if (s.getAction(GetMediaDiskInfo.GetMediaDiskInfoFun) != null) {
                    service = s;
                    break;
                }
            }
        }
        // No device, no services, or no service with that action all end in the same failure text.
        if (service == null) {
            if (callback != null) {
                callback.onFailure(new Exception("GetMediaDiskInfo Error"));
            }
            return;
        }
        // Runs through upnpaction.ActionBase. Success hands over the invocation, and the caller
        // reads the output arguments itself.
        upnpaction.ActionBase.execute(new GetMediaDiskInfo(service) {
            @Override
            public void success(ActionInvocation invocation) {
                if (callback != null) {
                    callback.onSuccess(invocation);
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                if (callback != null) {
                    callback.onFailure(new Exception("GetMediaDiskInfo Error: " + defaultMsg));
                }
            }
        });
    }

    /** A Douban login: the source list is created with the account inside it. */
    public void login(String account, String password, final ActionCallback callback) {
        // Goes through the generic UserLogin with the source "Douban" and an empty token.
        login("Douban", account, password, "", new ResultCallback() {
            @Override
            public void onSuccess(Map result) {
                if (callback != null) {
                    // No invocation reaches this callback; onSuccess gets null.
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null) {
                    callback.onFailure(t);
                }
            }
        });
    }

    /** UserLogout for a source. */
    public void logout(String source, ResultCallback callback) {
        Device device = getDevice();
        if (device == null) {
            fail(callback, "device not found");
            return;
        }
        PlayQueueCommands.logoutUser(device, source, callback);
    }

    /** UserLogout for a source, told as success or error. */
    public void logout(String source, final TidalLogoutCallback callback) {
        logout(source, new ResultCallback() {
            @Override
            public void onSuccess(Map result) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null) {
                    // TidalLogoutCallback.onError takes an Exception, so any other Throwable is
                    // wrapped in one.
                    callback.onError(t instanceof Exception ? (Exception) t : new Exception(t));
                }
            }
        });
    }

    /** GetUserInfo of a source; the answer's "Result" holds the account. */
    public void getUserInfo(String source, ResultCallback callback) {
        Device device = getDevice();
        if (device == null) {
            fail(callback, "device not found");
            return;
        }
        // The answer map is passed on unparsed.
        PlayQueueCommands.updateQueueItem(device, source, callback);
    }

    /** GetUserInfo of a source; the speaker reads the account again either way, so fromStart changes nothing. */
    @Override
    public void queryUserInfo(String source, boolean fromStart, ResultCallback callback) {
        getUserInfo(source, callback);
    }

    public void getUserInfo(String source, String sourceName, ResultCallback callback) {
        Device device = getDevice();
        if (device == null) {
            fail(callback, "device not found");
            return;
        }
        // Works like getUserInfo(source, callback), with the source name sent as well.
        PlayQueueCommands.updateQueueItemWithSource(device, source, sourceName, callback);
    }

    public void fetchAccountInfo(String source, ResultCallback callback) {
        getUserInfo(source, callback);
    }

    public void getTidalUserInfo(String sessionId, ResultCallback callback) {
        // The session id is not sent; the speaker's own Tidal login is read.
        getUserInfo("Tidal", callback);
    }

    public void tidalLogin(String user, String password, String token, ResultCallback callback) {
        login("Tidal", user, password, token, callback);
    }

    public void tidalLogin(String user, String password, String token, String deviceId, ResultCallback callback) {
        // The device id is not sent; this is the same login as the overload above.
        login("Tidal", user, password, token, callback);
    }

    public void tidalLogout(String sessionId, ResultCallback callback) {
        logout("Tidal", callback);
    }

    public void deezerLogin(String devUdn, String user, String password, String secret, ResultCallback callback) {
        // The secret goes in the token slot of UserLogin, and the login goes to this service's own
        // speaker whatever devUdn names.
        login("Deezer", user, password, secret, callback);
    }

    public void deezerLogout(String devUdn, ResultCallback callback) {
        logout("Deezer", callback);
    }

    public void getDeezerUserInfo(String devUdn, ResultCallback callback) {
        getUserInfo("Deezer", callback);
    }

    /** A Rhapsody (Napster) login on the speaker: user and password, or the auth code. */
    public void loginRhapsody(String user, String password, String code, String token, ResultCallback callback) {
        Device device = getDevice();
        if (device == null) {
            fail(callback, "device not found");
            return;
        }
        // An auth code takes precedence over the token: code "" with token "t" sends "t", and both
        // null sends "".
        String auth = code != null && !code.isEmpty() ? code : token;
        PlayQueueCommands.loginWithCredentials(device, "Rhapsody", user, password, "", auth == null ? "" : auth, "", callback);
    }

    /** GetUserInfo of the Rhapsody account the speaker holds (the user name is only the caller's). */
    public void fetchUserInfo(String username, ResultCallback callback) {
        getUserInfo("Rhapsody", callback);
    }

    /** UserLogin with the login data the app prepared (source, account, auth code, version). */
    public void deviceLogin(com.zentalia.lpmdpkit.bean.LPDeviceLoginData data, ResultCallback callback) {
        Device device = getDevice();
        if (device == null) {
            fail(callback, "device not found");
            return;
        }
        PlayQueueCommands.loginWithDeviceData(device, data, callback);
    }

    /** UserLogin of a source with an (encrypted) account and the login version the speaker speaks. */
    public void deviceLogin(String source, String version, String account, ResultCallback callback) {
        // Only source, username and version are set, and a null account or version becomes "".
        com.zentalia.lpmdpkit.bean.LPDeviceLoginData data = new com.zentalia.lpmdpkit.bean.LPDeviceLoginData();
        data.setSource(source);
        data.setUsername(account == null ? "" : account);
        data.setVersion(version == null ? "" : version);
        deviceLogin(data, callback);
    }

    /**
     * Whether the speaker is paired with the source's account: GetUserInfo of the source, whose
     * "Result" JSON carries "paired". The other values name the account and are not sent.
     */
    public void queryPairStatus(String source, String user, String password, String token, final upnp.UpnpCallback callback) {
        getUserInfo(source, new ResultCallback() {
            @Override
            public void onSuccess(Map result) {
                if (callback != null) {
                    // A null answer becomes an empty HashMap, so the success path never passes
                    // null on.
                    callback.onSuccess(result == null ? new java.util.HashMap<>() : result);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null) {
                    callback.onFailure(t);
                }
            }
        });
    }

    public void rhapsodyLogout(String accessToken, ResultCallback callback) {
        logout("Rhapsody", callback);
    }

    public void veltabexLogout(String devUuid, ResultCallback callback) {
        logout("Veltabex", callback);
    }

    // ------------------------------------------------------------------------------------------
    // Device info (PDA / control device info)
    // ------------------------------------------------------------------------------------------

    public void getPdaDeviceInfo(ResultCallback callback) {
        Device device = getDevice();
        if (device == null) {
            fail(callback, "device not found");
            return;
        }
        // The registrar reads the speaker's answer as GetDeviceInfo, beside its UUID and MAC.
        PlaybackCommands.getPDADeviceInfo(device, new ResultCallback() {
            @Override
            public void onSuccess(Map map) {
                // Three keys are filled. "GetDeviceInfo" holds the DeviceInfo argument's value as
                // text, or null when that argument is missing or of another type. "UUID" and
                // "MacAddress" come from the device item.
                Map<String, Object> info = new HashMap<>();
                Object answer = map.get("DeviceInfo");
                // String.valueOf on a null argument value gives the text "null", not a null entry.
                info.put("GetDeviceInfo", answer instanceof ActionArgumentValue ? String.valueOf(((ActionArgumentValue) answer).getValue()) : null);
                info.put("UUID", deviceItem.uuid);
                // devStatus must be set on the item; nothing here checks it.
                info.put("MacAddress", deviceItem.devStatus.mac);
                // Once the device is found, callback is used without a null check on both paths,
                // so this method needs a non-null callback.
                callback.onSuccess(info);
            }

            @Override
            public void onFailure(Throwable e) {
                callback.onFailure(e);
            }
        });
    }

    public void setPdaClientConfig(String deviceUid, String restEndpoint, String certificatePem, String privateKey,
                                   String session, ResultCallback callback) {
        Device device = getDevice();
        if (device == null) {
            fail(callback, "device not found");
            return;
        }
        // All five values go to the speaker as given; nothing here checks or stores them.
        PlaybackCommands.setPDADeviceInfo(device, deviceUid, restEndpoint, certificatePem, privateKey, session, callback);
    }

    /** GetControlDeviceInfo of a speaker. */
    public static void getControlDeviceInfo(DeviceItem item, ResultCallback callback) {
        // Being static, it finds the UPnP device by the item's uuid itself; a null item or an
        // unlisted device fails at once.
        Device device = item == null ? null : DeviceListManager.getInstance().findDeviceByUdn(item.uuid);
        if (device == null) {
            fail(callback, "device not found");
            return;
        }
        RenderingControlApi.getControlDeviceInfo(device, callback);
    }

    /** GetControlDeviceInfo of a discovered UPnP device. */
    public static void getControlDeviceInfo(Device device, ResultCallback callback) {
        // The device is passed on as given, with no null check here.
        RenderingControlApi.getControlDeviceInfo(device, callback);
    }

    public static void getStreamServicesCapability(Device device, ResultCallback callback) {
        // Both overloads of getStreamServicesCapability, and makeDlnaGetControlDeviceInfo, are
        // other names for GetControlDeviceInfo.
        getControlDeviceInfo(device, callback);
    }

    public static void makeDlnaGetControlDeviceInfo(DeviceItem item, ResultCallback callback) {
        getControlDeviceInfo(item, callback);
    }

    /** The speaker's streaming services (the control device info's "StreamCapability"). */
    public static void getStreamServicesCapability(DeviceItem item, ResultCallback callback) {
        getControlDeviceInfo(item, callback);
    }

    /** Plays one station/track on a speaker through its queue, named by the item. */
    public static void playItem(DeviceItem item, String id, SourceItemBase source, final NoOpCallback callback) {
        // The pool supplies the speaker's own instance. A null item asks for a null uuid, and when
        // the pool has no provider the call fails with "device not found".
        DeviceService service = DlnaServiceProviderPool.getInstance().getProvider(item == null ? null : item.uuid);
        if (service == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device not found"));
            }
            return;
        }
        // Plays the queue named by source, or by id when source is null, from index 1.
        service.playQueueWithIndex(source == null ? id : source.Name, 1, new ResultCallback() {
            @Override
            public void onSuccess(Map result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null) {
                    // NoOpCallback's failure takes an Exception, so other Throwables are wrapped
                    // in one.
                    callback.onFailure(t instanceof Exception ? (Exception) t : new Exception(t));
                }
            }
        });
    }

    // ------------------------------------------------------------------------------------------
    // USB disk and UART commands
    // ------------------------------------------------------------------------------------------

    public void browseUsbDiskRoot(final ContentLoadCallback callback) {
        Device device = getDevice();
        if (device == null) {
            if (callback != null) {
                callback.onFailure(new Exception("device not found"));
            }
            return;
        }
        // The USB disk root has its own browse action. Its "QueueContext" is parsed into entries,
        // and XML that does not parse gives an empty list on onSuccess.
        PlayQueueCommands.browseQueueUsbDisk(device, new ResultCallback() {
            @Override
            public void onSuccess(Map result) {
                if (callback != null) {
                    callback.onSuccess(parseUsbItems(contextOf(result)));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null) {
                    callback.onFailure(t);
                }
            }
        });
    }

    public void browseUsbDiskFolder(USBDiskContentItem folder, final ContentLoadCallback callback) {
        // A folder's rootPath (its URL) serves as the queue name to browse; a null folder browses
        // "USBDiskQueue".
        browseQueue(folder == null ? "USBDiskQueue" : folder.rootPath, new ResultCallback() {
            @Override
            public void onSuccess(Map result) {
                if (callback != null) {
                    callback.onSuccess(parseUsbItems(contextOf(result)));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null) {
                    callback.onFailure(t);
                }
            }
        });
    }

    /** Starts or stops the subwoofer measurement ("Start"/"Stop") over the UART pass-through. */
    public void sendMeasureCommand(String action) {
        // The text sent looks like "MCU+PAS+MEASURE:Start&"; the action word is not checked.
        sendMcu("MCU+PAS+MEASURE:" + action + "&");
    }

    /** Starts or stops the audio sync measurement ("Start"/"Stop") over the UART pass-through. */
    public void sendSyncAudioCommand(String action) {
        // For example "MCU+PAS+SYNC:Stop&".
        sendMcu("MCU+PAS+SYNC:" + action + "&");
    }

    /** The latency calibration page's start: the same audio sync measurement, read back as SyncPlayExtraDelay. */
    public void sendCalibrationAction(String action) {
        sendSyncAudioCommand(action);
    }

    private void sendMcu(String command) {
        // Without a sender the command is only logged and dropped; it is not kept for later.
        if (commandSender == null) {
            Logger.warn(TAG, "no UART sender for " + name() + ": " + command);
            return;
        }
        commandSender.send(command);
    }

    // ------------------------------------------------------------------------------------------
    // Helpers
    // ------------------------------------------------------------------------------------------

    /** The speaker's UPnP device from the control point's list, or null. */
    Device getDevice() {
        // Looked up on every call rather than kept, so once a speaker leaves the control point's
        // list, the next command fails instead of reaching an old device.
        if (deviceItem == null) {
            return null;
        }
        return DeviceListManager.getInstance().findDeviceByUdn(deviceItem.uuid);
    }

    private DeviceInfoExt infoExt() {
        return deviceItem == null ? null : deviceItem.devInfoExt;
    }

    private String name() {
        return deviceItem == null ? "" : deviceItem.Name;
    }

    /**
     * Shared by play, pause and stop. Renewing the pause/play timer together with the local state
     * makes applyInfo hold back the speaker's reported state for a while.
     */
    private void localPlayStatus(String status) {
        DeviceInfoExt ext = infoExt();
        if (ext != null) {
            ext.mPausePlayDelayedTimer.updateStartTime();
            ext.setDlnaPlayStatusByLocal(status);
        }
    }

    /**
     * Builds a callback for actions whose outcome nobody waits on: success is logged at debug
     * level and failure at error level.
     */
    private ResultCallback logOnly(final String action) {
        return new ResultCallback() {
            @Override
            public void onSuccess(Map result) {
                Logger.debug(TAG, action + " ok: " + name());
            }

            @Override
            public void onFailure(Throwable t) {
                Logger.error(TAG, action + " failed: " + name() + " " + t);
            }
        };
    }

    private static void fail(ResultCallback callback, String message) {
        // Fails synchronously, before any request, and accepts a null callback.
        if (callback != null) {
            callback.onFailure(new Exception(message));
        }
    }

    static String contextOf(Object result) {
        // For an action answer, returns its "QueueContext" as text, or "" when absent; anything
        // else goes through toString, and null gives "".
        if (result instanceof Map) {
            Object ctx = ((Map) result).get("QueueContext");
            return ctx == null ? "" : ctx.toString();
        }
        return result == null ? "" : result.toString();
    }

    /** "H:MM:SS" for a UPnP seek. */
    static String formatTime(int seconds) {
        // Hours are not padded: 59 gives "0:00:59" and 3725 gives "1:02:05". seek clamps to 0
        // before calling this.
        return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }

    /** Seconds of "H:MM:SS" (or "MM:SS", or plain seconds); 0 when unreadable. */
    static long parseTime(String time) {
        if (time == null) {
            return 0;
        }
        String t = time.trim();
        // A fraction is cut off, so "0:03:25.500" reads as 205.
        int dot = t.indexOf('.');
        if (dot >= 0) {
            t = t.substring(0, dot);
        }
        long total = 0;
        try {
            for (String part : t.split(":")) {
                // Each part shifts the earlier ones by 60: "1:02:05" gives (1*60+2)*60+5 = 3725,
                // "3:25" gives 205 and "205" gives 205. An empty string splits into one empty
                // part, which fails to parse and gives 0.
                total = total * 60 + Long.parseLong(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return total;
    }

    private static Integer toInt(Object value) {
        try {
            // Trims, then parses: " 50 " gives 50, and "abc" or "" gives null. Callers have
            // already checked value for null.
            return Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Where a queue XML starts, else 1: LastPlayIndex counts in the Tracks it sends (which may
     * begin at the chosen track), StartPlayIndex in the list the speaker reads from its SearchUrl.
     */
    static int startIndexOf(String queueXml) {
        // Unparsable or empty XML means starting at 1.
        Element root = parseXml(queueXml);
        if (root == null) {
            return 1;
        }
        Element tracks = child(root, "Tracks");
        // The queue counts as sent when its Tracks hold at least one URL element anywhere inside.
        boolean sent = tracks != null && tracks.getElementsByTagName("URL").getLength() > 0;
        // The tag tried first depends on that. With sent Tracks, LastPlayIndex 3 and
        // StartPlayIndex 10 give 3; without Tracks they give 10. An empty or non-numeric value
        // moves on to the other tag.
        for (String tag : sent ? new String[]{"LastPlayIndex", "StartPlayIndex"} : new String[]{"StartPlayIndex", "LastPlayIndex"}) {
            String v = text(root, tag);
            if (!TextUtils.isEmpty(v)) {
                try {
                    // Kept at 1 or above, so "0" or "-4" gives 1.
                    return Math.max(1, Integer.parseInt(v.trim()));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return 1;
    }

    /**
     * A queue XML (PlayList: ListName, ListInfo with SourceName/SearchUrl/Quality/LastPlayIndex,
     * Tracks with Track1..n holding URL, Metadata (DIDL-Lite), Id, Source) as the current queue.
     * Null when the XML doesn't parse.
     */
    static SourceCurrentQueueItem parseCurrentQueue(String queueXml) {
        Element root = parseXml(queueXml);
        // Null only when parseXml fails; parsed XML without Tracks gives a queue with an empty
        // track list.
        if (root == null) {
            return null;
        }
        SourceCurrentQueueItem item = new SourceCurrentQueueItem();
        // The XML is kept as passed, before the "&" escaping that parseXml applies for itself.
        item.xml = queueXml;
        // text() searches all descendants, so ListName and the ListInfo fields are found however
        // deep they sit, the first in document order winning.
        item.Name = text(root, "ListName");
        item.Source = text(root, "SourceName");
        item.SearchUrl = text(root, "SearchUrl");
        item.Quality = text(root, "Quality");
        item.LastPlayIndex = text(root, "LastPlayIndex");
        item.tracksList = new ArrayList<>();
        Element tracks = child(root, "Tracks");
        if (tracks != null) {
            NodeList nodes = tracks.getChildNodes();
            for (int i = 0; i < nodes.getLength(); i++) {
                Node n = nodes.item(i);
                // Only element children count, so whitespace between tracks is skipped. Each
                // element child becomes one entry, even one with no data.
                if (!(n instanceof Element)) {
                    continue;
                }
                Element track = (Element) n;
                String metadata = text(track, "Metadata");
                // A track without Metadata, or whose DIDL-Lite convert2AlbumInfo turns into null,
                // gets an empty AlbumInfo instead of being left out.
                AlbumInfo info = TextUtils.isEmpty(metadata) ? null : XmlAlbumInfo.convert2AlbumInfo(metadata);
                if (info == null) {
                    info = new AlbumInfo();
                }
                String url = text(track, "URL");
                // URL replaces a playUri from the metadata only when it has text.
                if (!TextUtils.isEmpty(url)) {
                    info.playUri = url;
                }
                String id = text(track, "Id");
                if (!TextUtils.isEmpty(id)) {
                    // A numeric Id goes to song_id ("123" gives 123); anything else is kept as
                    // text in id ("abc").
                    try {
                        info.song_id = Long.parseLong(id);
                    } catch (NumberFormatException e) {
                        info.id = id;
                    }
                }
                String source = text(track, "Source");
                // A track without Source takes the list name as sourceType, and source is then
                // left untouched.
                info.sourceType = TextUtils.isEmpty(source) ? item.Name : source;
                if (!TextUtils.isEmpty(source)) {
                    info.source = source;
                }
                item.tracksList.add(info);
            }
        }
        return item;
    }

    /**
     * The stored queues of a "TotalQueue" answer: each PlayList becomes one item of the given
     * class, its ListName the Name, its SourceName the Source, and every other element of the
     * list info the public String field of the same name.
     */
    static <T extends SourceItemBase> List<T> parseTotalQueue(String xml, Class<T> type) {
        List<T> items = new ArrayList<>();
        Element root = parseXml(xml);
        if (root == null) {
            return items;
        }
        List<Element> lists = new ArrayList<>();
        // The answer may be one PlayList as root or a document holding several;
        // getElementsByTagName also finds PlayList elements nested at any depth.
        if ("PlayList".equals(root.getTagName())) {
            lists.add(root);
        } else {
            NodeList nodes = root.getElementsByTagName("PlayList");
            for (int i = 0; i < nodes.getLength(); i++) {
                lists.add((Element) nodes.item(i));
            }
        }
        for (Element list : lists) {
            try {
                // The type needs a no-argument constructor. A list that cannot be built is logged
                // and skipped, and the other lists are still parsed.
                T item = type.getDeclaredConstructor().newInstance();
                Map<String, String> values = new HashMap<>();
                // collect flattens the list's leaf elements, apart from Tracks, into tag-to-text
                // pairs; a tag that occurs twice keeps its last text.
                collect(list, values);
                for (Map.Entry<String, String> e : values.entrySet()) {
                    String key = e.getKey();
                    // The two renames match the fields Name and Source; every other tag is set
                    // under its own name.
                    if ("ListName".equals(key)) {
                        key = "Name";
                    } else if ("SourceName".equals(key)) {
                        key = "Source";
                    }
                    // setField ignores tags that have no matching field, so unknown tags are
                    // dropped silently.
                    setField(item, key, e.getValue());
                }
                items.add(item);
            } catch (Exception e) {
                Logger.error(TAG, "TotalQueue item skipped: " + e);
            }
        }
        return items;
    }

    /** USB disk entries (Tracks of the queue XML) as content items; an entry whose URL ends in '/' is a folder. */
    static List<USBDiskContentItem> parseUsbItems(String xml) {
        List<USBDiskContentItem> items = new ArrayList<>();
        SourceCurrentQueueItem queue = parseCurrentQueue(xml);
        if (queue == null) {
            return items;
        }
        for (AlbumInfo info : queue.tracksList) {
            USBDiskContentItem item = new USBDiskContentItem();
            // The name comes from the metadata title; an entry without metadata keeps AlbumInfo's
            // default title.
            item.name = info.title;
            // The URL also serves as the path that browseUsbDiskFolder later browses for a folder.
            item.rootPath = info.playUri;
            // A URL ending in '/' marks a folder: "/usb/Music/" is a folder and "/usb/a.mp3" is
            // media. A null URL counts as not media.
            item.isMedia = info.playUri != null && !info.playUri.endsWith("/");
            item.albumInfo = info;
            items.add(item);
        }
        return items;
    }

    private static void collect(Element element, Map<String, String> values) {
        NodeList nodes = element.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node n = nodes.item(i);
            if (!(n instanceof Element)) {
                continue;
            }
            Element e = (Element) n;
            // Tracks and everything under it are left out, so track fields cannot overwrite list
            // fields.
            if ("Tracks".equals(e.getTagName())) {
                continue;
            }
            // Recurses through elements that hold other elements. Only leaves store text, so an
            // element's own text next to child elements is lost.
            if (hasElementChildren(e)) {
                collect(e, values);
            } else {
                values.put(e.getTagName(), e.getTextContent());
            }
        }
    }

    private static boolean hasElementChildren(Element e) {
        NodeList nodes = e.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i) instanceof Element) {
                return true;
            }
        }
        return false;
    }

    private static void setField(Object target, String name, String value) {
        Class<?> c = target.getClass();
        // Walks up from the runtime class, so fields declared on SourceItemBase are found as well
        // as the subclass's own; the first class that declares the name wins.
        while (c != null && c != Object.class) {
            try {
                Field f = c.getDeclaredField(name);
                if (f.getType() == String.class) {
                    f.setAccessible(true);
                    f.set(target, value);
                } else if (f.getType() == int.class) {
                    f.setAccessible(true);
                    // A non-numeric value throws here and is caught below, leaving the int field
                    // unchanged.
                    f.setInt(target, Integer.parseInt(value.trim()));
                } else if (f.getType() == boolean.class) {
                    f.setAccessible(true);
                    // Accepts "1", or "true" in any letter case; anything else stores false.
                    f.setBoolean(target, "1".equals(value.trim()) || "true".equalsIgnoreCase(value.trim()));
                }
                // Also reached for a field of any other type, which is then left unset; a
                // superclass field with the same name is not tried.
                return;
            } catch (NoSuchFieldException e) {
                // The field is not declared on this class, so the search moves to the superclass.
                c = c.getSuperclass();
            } catch (Exception e) {
                // Any other failure leaves the field as it was.
                return;
            }
        }
    }

    private static Element parseXml(String xml) {
        // Empty or null XML gives null without a log line.
        if (TextUtils.isEmpty(xml)) {
            return null;
        }
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Without namespace support, a prefixed tag such as "dc:title" keeps that whole text
            // as its name.
            factory.setNamespaceAware(false);
            // The queue builders leave the "&" of URLs (a track's Key) unescaped, as the speaker takes them.
            String text = xml.trim().replaceAll("&(?!(amp|lt|gt|quot|apos|#[0-9]+|#x[0-9a-fA-F]+);)", "&amp;");
            // A bare "&" becomes "&amp;", while entities and numeric references stay, so
            // "a=1&b=2&amp;c" parses to the text "a=1&b=2&c".
            return factory.newDocumentBuilder()
                    .parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)))
                    .getDocumentElement();
        } catch (Exception e) {
            // Every parse error ends in null here, which callers treat as an empty or failed
            // answer.
            Logger.error(TAG, "queue XML does not parse: " + e);
            return null;
        }
    }

    private static Element child(Element parent, String tag) {
        // Takes the first match anywhere below parent, in document order, not only among direct
        // children.
        NodeList nodes = parent.getElementsByTagName(tag);
        return nodes.getLength() > 0 ? (Element) nodes.item(0) : null;
    }

    private static String text(Element parent, String tag) {
        Element e = child(parent, tag);
        // A missing tag and an empty one both give "", so callers cannot tell them apart.
        return e == null ? "" : e.getTextContent();
    }
}
