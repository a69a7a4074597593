/*
 * Shows a media-control screen over the keyguard for the currently selected playback device, with
 * time, date, device name, track title and artist, and previous, play/pause and next buttons.
 * Button clicks go through a Handler as message codes, and the handler calls methods that send
 * commands through the active DeviceService and write the expected state back into the device's
 * DeviceInfoExt. The activity observes AlarmContextStore, and each AlbumMessage it receives is
 * posted to the same handler, which refreshes cover, play icon or the whole UI. Which buttons are
 * enabled comes from the device's play medium and track source, mapped to six-element boolean
 * arrays of which only the last three are applied. Volume keys are taken over to step the device
 * volume, and for a group master every slave as well.
 */
package com.galsaza.lock;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.DeviceSyncAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import logging.Logger;
import app.lang.ThemeUtils;
import alarm.AlarmContextStore;
import message.AlbumMessage;
import source.MediaSourceClassifier;

/**
 * Registers itself as the sliding layout's finish listener and as an Observer of
 * AlarmContextStore; the views below are filled by bindViews and may be null if the layout lacks
 * an id, which is why most view uses are null-checked.
 */
public class LPLockActivity extends AppCompatActivity implements SlidingFinishLayout.OnSlidingFinishListener, Observer {
    TextView devNameView;
    TextView audioNameView;
    TextView audioArtistView;
    ImageView audioArtView;
    ImageView previousButton;
    ImageView playPauseButton;
    ImageView nextButton;
    TextView lockTimeView;
    TextView lockDateView;
    TextView autoHintView;
    /**
     * Created during construction, so with the no-argument constructor it runs on the looper of
     * the thread that built the activity; message codes are 1 = previous, 2 = play/pause, 3 =
     * next, matching the click listeners in bindClickListeners.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1) previousTrack();
            else if(msg.what == 2) togglePlayPause();
            else if(msg.what == 3) nextTrack();
        }
    };
    SlidingFinishLayout slidingLayout;
    /**
     * Guards onResume so the full refresh runs once; only onSlideFinished sets it back to false,
     * so later resumes rely on observer messages for updates.
     */
    boolean resumed = false;

    /**
     * Sets button states for the SONGLIST-NETWORK medium from the track source; the checks run top
     * to bottom and the first match wins, so a source string containing several of the tested
     * substrings takes the earliest branch, and a blank source leaves the buttons as they were.
     */
    private void applySongListSourceState(DeviceInfoExt devInfoExt) {
        if (devInfoExt == null) {
            return;
        }
        String trackSource = devInfoExt.getDlnaTrackSource();
        if (StringUtils2.isBlank(trackSource)) {
            return;
        }
        // Classifier checks come first and return early, so they take precedence over every
        // substring test below; single-track sources get previous and next disabled, play/pause
        // enabled.
        if (MediaSourceClassifier.isSingleTrackSource(trackSource)) {
            setButtonsEnabled(new boolean[]{true, true, false, false, true, false});
            return;
        }
        if (MediaSourceClassifier.isPlaylistSource(trackSource)) {
            setButtonsEnabled(new boolean[]{true, true, true, true, true, true});
            return;
        }
        if (MediaSourceClassifier.isLibrarySource(trackSource)) {
            setButtonsEnabled(new boolean[]{true, true, true, true, true, true});
        } else if (trackSource.contains("Ximalaya")) {
            setButtonsEnabled(new boolean[]{true, true, true, true, true, true});
        } else if (trackSource.contains("Qingtingfm")) {
            setButtonsEnabled(new boolean[]{false, true, true, true, true, true});
        } else if (trackSource.contains("Tidal")) {
            setButtonsEnabled(new boolean[]{false, true, true, true, true, true});
        } else if (trackSource.contains("_RemoteLocal")) {
            setButtonsEnabled(new boolean[]{true, true, true, true, true, true});
        } else if (trackSource.contains("Rhapsody")) {
            setButtonsEnabled(new boolean[]{false, true, true, true, true, true});
        } else if (trackSource.contains("AldiLife")) {
            setButtonsEnabled(new boolean[]{false, true, true, true, true, true});
        } else if (trackSource.contains("Veltabex")) {
            setButtonsEnabled(new boolean[]{false, true, true, true, true, true});
        } else if (trackSource.contains("Deezer")) {
            setButtonsEnabled(new boolean[]{false, true, true, true, true, true});
        } else if (trackSource.contains("Prime")) {
            // This branch first enables all three applied buttons, then may disable previous if
            // the metadata carries a usable rating URI.
            setButtonsEnabled(new boolean[]{false, true, true, true, true, true});
            String innerTrackMetaData = devInfoExt.getDlnaTrackMetaData();
            try {
                // If the opening tag is absent, indexOf gives -1, so beginIndex becomes -1 + 16 =
                // 15 and endIndex is -1; substring then throws, the catch swallows it, and the
                // all-enabled state from the line above stays.
                int beginIndex = innerTrackMetaData.indexOf("<upnp:ratingURI>") + "<upnp:ratingURI>".length();
                int endIndex = innerTrackMetaData.lastIndexOf("</upnp:ratingURI>");
                String tmp_ratingURI = innerTrackMetaData.substring(beginIndex, endIndex);
                // Either check passing is enough; a match switches index 3 to false, so previous
                // is disabled while play/pause and next stay enabled.
                if (Patterns.WEB_URL.matcher(tmp_ratingURI).matches() ||
                        URLUtil.isValidUrl(tmp_ratingURI)) {
                    setButtonsEnabled(new boolean[]{false, true, false, true, true, true});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (trackSource.contains("UPnPServer")) {
            setButtonsEnabled(new boolean[]{true, true, true, true, true, true});
        } else {
            // Any source not matched above gets previous, play/pause and next all enabled (indices
            // 3 to 5).
            setButtonsEnabled(new boolean[]{false, true, true, true, true, true});
        }
    }
    /**
     * Sets button states for the STATION-NETWORK medium; unlike the song-list mapping there is no
     * final else, so a source matching none of the substrings leaves the previous button states
     * unchanged.
     */
    private void applyStationNetworkState(DeviceInfoExt devInfoExt) {
        if (devInfoExt == null) {
            return;
        }
        String trackSource = devInfoExt.getDlnaTrackSource();
        if (StringUtils2.isBlank(trackSource)) {
            return;
        }
        // Checked before the rest and returns early, so this substring wins even if the string
        // also contains a later one; the result is previous disabled, play/pause and next enabled.
        if (trackSource.contains("Douban")) {
            setButtonsEnabled(new boolean[]{true, true, false, false, true, true});
            return;
        }
        if (trackSource.contains("Pandora")) {
            setButtonsEnabled(new boolean[]{false, true, false, false, true, true});
        } else if (trackSource.contains("jalsaLin")) {
            setButtonsEnabled(new boolean[]{false, false, false, false, true, true});
        } else if (trackSource.contains("TuneIn")) {
            setButtonsEnabled(new boolean[]{true, true, false, false, true, false});
        } else if (trackSource.contains("Qingtingfm")) {
            setButtonsEnabled(new boolean[]{false, true, false, false, true, false});
        } else if (trackSource.contains("Rhapsody")) {
            setButtonsEnabled(new boolean[]{false, true, false, false, true, true});
        } else if (trackSource.contains("AldiLife")) {
            setButtonsEnabled(new boolean[]{false, true, false, false, true, true});
        } else if (trackSource.contains("Veltabex")) {
            setButtonsEnabled(new boolean[]{false, true, true, true, true, true});
        } else if (trackSource.contains("Deezer")) {
            setButtonsEnabled(new boolean[]{false, false, false, false, true, true});
        }
    }
    /**
     * Tints the previous and next icons by their current enabled state; called from onCreate
     * before any button states are set, so it reflects the views' initial enabled flags from the
     * layout.
     */
    private void refreshControlIcons(){
        if (previousButton != null) {
            Drawable tmpDrawable = ThemeUtils.getDrawableWithAlpha("ic_notification_previous",
                    previousButton.isEnabled()?ThemeColors.accentSecondary:ThemeColors.grayLabel);
            if(tmpDrawable != null){
                previousButton.setImageDrawable(tmpDrawable);
            }
        }
        if (nextButton != null) {
            Drawable tmpDrawable = ThemeUtils.getDrawableWithAlpha("ic_notification_next",
                    nextButton.isEnabled()?ThemeColors.accentSecondary:ThemeColors.grayLabel);
            if(tmpDrawable != null){
                nextButton.setImageDrawable(tmpDrawable);
            }
        }
    }
    /**
     * Sends next through the active service; for the one source compared by whole string together
     * with the STATION-NETWORK medium it first reads the skip limit from the album info, and only
     * a limit of zero or less sends the command.
     */
    private void nextTrack() {
        DeviceItem currentDevice = WAApplication.sInstance.currentDevice;
        if (currentDevice == null) return;
        DeviceInfoExt devInfoExt = currentDevice.devInfoExt;
        if (devInfoExt == null) return;

        if (devInfoExt.getDlnaTrackSource().equals("Deezer") && devInfoExt.getDlnaPlayMedium().equals("STATION-NETWORK")){
            AlbumInfo albumInfo = devInfoExt.albumInfo;
            // When the album info is not of this subtype, nothing is sent in this branch.
            if (albumInfo instanceof DeezerAlbumInfo){
                DeezerAlbumInfo deezerAlbumInfo = (DeezerAlbumInfo)albumInfo;
                Logger. e("MUZO-UI", "Deezer skiplimit:" + deezerAlbumInfo.skiplimit);
                if (deezerAlbumInfo.skiplimit <= 0) {
                    DeviceService deviceService = WAApplication.sInstance.getActiveServiceProvider();
                    if (deviceService == null) return;
                    deviceService.next();
                }
            }
        }
        else{
            DeviceService deviceService = WAApplication.sInstance.getActiveServiceProvider();
            if (deviceService == null) return;
            deviceService.next();
        }
    }

    /**
     * Cycles play state: STOPPED sends play and records PLAYING, PLAYING sends pause and records
     * PAUSED_PLAYBACK, and PAUSED_PLAYBACK sends play; any other status sends nothing and writes
     * the same status back.
     */
    private void togglePlayPause() {
        DeviceItem currentDevice = WAApplication.sInstance.currentDevice;
        if (currentDevice == null) return;
        DeviceInfoExt devInfoExt = currentDevice.devInfoExt;
        if (devInfoExt == null) return;
        // The pause/play timer start is refreshed before the status is read, so it is updated even
        // when no service is found and the method returns early.
        devInfoExt.mPausePlayDelayedTimer.updateStartTime();
        String playStatus = devInfoExt.getDlnaPlayStatus();
        String trackSource = devInfoExt.getDlnaTrackSource();
        if(playStatus.equals("STOPPED")) {
            DeviceService deviceService = WAApplication.sInstance.getActiveServiceProvider();
            if (deviceService == null) return;
            deviceService.play();
            playStatus = "PLAYING";
        }
        else if(playStatus.equals("PLAYING")) {
            DeviceService deviceService = WAApplication.sInstance.getActiveServiceProvider();
            if (deviceService == null) return;
            deviceService.pause();
            playStatus = "PAUSED_PLAYBACK";
        }
        else if(playStatus.equals("PAUSED_PLAYBACK")){
            DeviceService deviceService = WAApplication.sInstance.getActiveServiceProvider();
            if (deviceService == null) return;
            deviceService.play();
            // For this one source the local status stays PAUSED_PLAYBACK after play is sent, so
            // the icon keeps showing play until a device update changes the status.
            if (!trackSource.equals("Prime")) {
                playStatus = "PLAYING";
            }
        }
        // Written only when every branch reached here; a missing service returns before the local
        // status and icon change.
        devInfoExt.setDlnaPlayStatusByLocal(playStatus);
        updatePlayIcon();
    }
    private void previousTrack() {
        DeviceItem currentDevice = WAApplication.sInstance.currentDevice;
        if (currentDevice == null) return;
        DeviceInfoExt devInfoExt = currentDevice.devInfoExt;
        if (devInfoExt == null) return;
        // The previous timer acts as a gate: while isValidate is false the press is dropped, and a
        // passing press refreshes the timer start before the command is sent.
        if (!devInfoExt.mPreviousDelayedTimer.isValidate()) return;
        devInfoExt.mPreviousDelayedTimer.updateStartTime();
        DeviceService deviceService = WAApplication.sInstance.getActiveServiceProvider();
        if (deviceService == null) return;
        deviceService.previous();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the window show over the lock screen and asks the system to dismiss the keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        // Paired with deleteObserver in onDestroy; without the removal the store would keep
        // calling a destroyed activity.
        AlarmContextStore.getInstance().addObserver(this);
        makeStatusBarTransparent(this);
        // Views are looked up only after setContentView, and click listeners are bound after
        // bindViews so the button fields are set.
        setContentView(R.layout.lp_lock_activity);
        bindViews();
        bindClickListeners();
        refreshControlIcons();
    }
    /**
     * Each button only posts its message code; the work happens in the handler, so a click never
     * calls the service directly from the listener.
     */
    private void bindClickListeners() {
        if (previousButton != null) {
            previousButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(1);
                }
            });
        }

        if (playPauseButton != null) {
            playPauseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(2);
                }
            });
        }

        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(3);
                }
            });
        }
    }

    /**
     * Clearing resumed lets a later onResume on this instance run the full refresh again.
     */
    @Override public void onSlideFinished() {
        resumed = false;
        finish();
    }

    /**
     * Returns true when there is no current device, no DeviceInfoExt or no album info; in the last
     * two cases the title and artist are cleared as a side effect, while a missing device leaves
     * the text as it is.
     */
    private boolean isAlbumMissing() {
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem == null) {
            return true;
        }

        DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
        if (devInfoExt == null) {
            clearAlbumText();
            return true;
        }

        if (devInfoExt.albumInfo == null) {
            clearAlbumText();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this observer so store notifications stop once the activity is gone.
        AlarmContextStore.getInstance().deleteObserver(this);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored; the lock screen is closed by sliding.
    }

    /**
     * Below KitKat nothing changes; from Lollipop on the content is laid out under a transparent
     * status bar, and on KitKat the translucent-status flag is set instead.
     */
    public static void makeStatusBarTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the content extend under the status bar,
            // and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take
            // effect.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            Window window = activity.getWindow();
            WindowManager.LayoutParams localLayoutParams = window.getAttributes();
            localLayoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(localLayoutParams);
        }
    }

    /**
     * Returns true for every key, so all key events count as handled here; with no current device
     * nothing else happens.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        DeviceItem currentDevice = WAApplication.sInstance.currentDevice;
        if(currentDevice == null) return true;
        // The new volume is the device's current volume shifted by one FeatureFlags.timeoutSeconds
        // step and clamped to 0..100; for example, with a step of 5 a volume of 98 going up
        // becomes 100 and 3 going down becomes 0.
        int curVol = currentDevice.devInfoExt.getDlnaCurrentVolume();
        if(keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            curVol += FeatureFlags.timeoutSeconds;
            if(curVol > 100) curVol = 100;
            adjustVolume(curVol, false);
        }
        else if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            curVol -= FeatureFlags.timeoutSeconds;
            if(curVol < 0) curVol = 0;
            adjustVolume(curVol, true);
        }
        return true;
    }

    /**
     * Runs the full refresh only when resumed is false; updateButtonStates comes before
     * updatePlayIcon so the play icon is tinted from the freshly set enabled state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(resumed) return;
        resumed = true;
        Logger. e("MUZO-UI", "onResume");
        updateDeviceName();
        refreshCover();
        updateAlbumInfo();
        updateButtonStates();
        updatePlayIcon();
    }

    /**
     * Observer callback. Its work is posted to the handler, so views are touched on the handler's
     * thread. A close message always finishes the activity.
     */
    @Override
    public void update(Observable o, Object arg) {
        // Assumes every notification argument is an AlbumMessage; the cast happens on the
        // notifying thread, before anything is posted.
        AlbumMessage message = (AlbumMessage)arg;
        if(message.getType() == MessageAlbumType.TYPE_CLOSE_LPLOCKACTIVITY) {
            Logger.e("MUZO-UI", "TYPE_CLOSE_LPLOCKACTIVITY ");
            handler.post(new Runnable() {
                @Override public void run() {
                    finish();
                }
            });
            return;
        }
        // Other messages are also posted rather than handled inline, so dispatchMessage and the
        // view updates run on the handler's looper.
        LPLockActivity activity = this;
        handler.post(() -> activity.dispatchMessage(message));
    }

    /**
     * A cover update only refreshes the cover, a play-status update also refreshes the play icon,
     * and every other type does the full refreshUi.
     */
    private void dispatchMessage(AlbumMessage msg) {
        switch(msg.getType()) {
            case TYPE_UPDATE_COVER:
                refreshCover();
                break;
            case TYPE_UPDATE_PLAYSTATUS:
                refreshCover();
                updatePlayIcon();
                break;
            default:
                refreshUi();
                break;
        }
    }

    /**
     * Finds each view by id and wires the sliding root's finish callback; the time and date labels
     * are filled once here from the current time.
     */
    private void bindViews() {
        lockTimeView = ((TextView) findViewById(R.id.lock_time));
        lockDateView = ((TextView) findViewById(R.id.lock_date));
        audioNameView = ((TextView) findViewById(R.id.tv_audio_name));
        audioArtView = ((ImageView) findViewById(R.id.iv_audio));
        audioArtistView = ((TextView) findViewById(R.id.tv_audio));
        autoHintView = ((TextView) findViewById(R.id.tv_auto_hint));
        previousButton = ((ImageView) findViewById(R.id.iv_previous));
        playPauseButton = ((ImageView) findViewById(R.id.iv_play_pause));
        nextButton = ((ImageView) findViewById(R.id.iv_next));
        devNameView = ((TextView) findViewById(R.id.tv_dev_name));
        slidingLayout = ((SlidingFinishLayout) findViewById(R.id.lock_root));
        slidingLayout.setOnSlidingFinishListener(this);
        // The '#' is not a pattern letter, so it is kept literally and used as a split marker:
        // part 0 holds HH:mm (for example 09:05) and part 1 the month, day and day-of-week text.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm#M dd E", Locale.getDefault());
        String dateTime = simpleDateFormat.format(new Date());
        String[] dateTimeArray = dateTime.split("#");
        if (lockTimeView != null) {
            lockTimeView.setText(dateTimeArray[0]);
        }
        if (lockDateView != null) {
            lockDateView.setText(dateTimeArray[1]);
        }
    }
   /**
    * Applies a volume to the current device according to its group role: a master sets its own
    * volume and then steps each slave by the same key step from that slave's own volume, while a
    * slave sets only itself.
    */
   private void adjustVolume(int volume, boolean down) {
       DeviceItem masterDev = WAApplication.sInstance.currentDevice;
       if(masterDev == null) return;
       String masterUUID = masterDev.uuid;
       Logger.i("MUZO-UI", "seekvol entry:" + masterDev);
       // Only the values "master" and "slave" are handled; any other pendSlave value makes the
       // call do nothing.
       if (masterDev.pendSlave.equals("master")) {
           DeviceService localDS = DlnaServiceProviderPool.getInstance()
                   .getProvider(masterUUID);
           // Without a provider for the master's uuid, neither the master nor any slave is
           // changed.
           if (localDS != null) {
               localDS.setVolume(volume);
               masterDev.devInfoExt.mVolumeDelayedTimer.updateStartTime();
               masterDev.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
               // Slaves are not set to the master's value; each keeps its own level shifted by one
               // step, so the relative balance inside the group is kept except where a slave hits
               // 0 or 100.
               List<DeviceItem> slaves = SlaveListDeviceManager.getInstance().getGroupDevices(masterUUID);
               for (int j = 0; j < slaves.size(); j++) {
                   DeviceItem djDev = slaves.get(j);
                   if (djDev == null) continue;
                   int cta = djDev.devInfoExt.getDlnaCurrentVolume();
                   int ctb = 0;
                   if (down == true) {
                       // Clamp to the 0..100 range, done in float and then cast; for example, with
                       // a step of 5 a slave at 3 going down gives -2, which becomes 0.
                       if (((float) (cta) - FeatureFlags.timeoutSeconds) < 0) {
                           ctb = 0;
                       } else {
                           ctb = (int) ((float) (cta) - FeatureFlags.timeoutSeconds);
                       }
                   } else {
                       if ((((float) (cta) + FeatureFlags.timeoutSeconds) > 100)) {
                           ctb = 100;
                       } else {
                           ctb = (int) ((float) (cta) + FeatureFlags.timeoutSeconds);
                       }
                   }
                   // When the application is ready the slave volume goes through DeviceSyncAction
                   // via the master; otherwise the slave's own provider is used, and a slave with
                   // no provider is skipped.
                   if (WAApplication.sInstance.isReady) {
                       djDev.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                       DeviceSyncAction.setSlaveVolume(masterDev, djDev, ctb);
                       djDev.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                       djDev.devInfoExt.setDlnaCurrentVolumeByLocal(ctb);
                   } else {
                       DeviceService tmpDS = DlnaServiceProviderPool.getInstance().getProvider(djDev.uuid);
                       if (tmpDS != null) {
                           djDev.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                           tmpDS.setVolume(ctb);
                           djDev.devInfoExt.setDlnaCurrentVolumeByLocal(ctb);
                           djDev.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                       }
                   }
               }
           }
       } else if (masterDev.pendSlave.equals("slave")) {
           // A slave that is not ready sets its own volume through its provider; when ready, the
           // change is sent through its master, found by the uuid held in Router.
           if (!WAApplication.sInstance.isReady) {
               DeviceService localDS = DlnaServiceProviderPool.getInstance()
                       .getProvider(masterUUID);
               if (localDS != null) {
                   localDS.setVolume(volume);
                   masterDev.devInfoExt.mVolumeDelayedTimer.updateStartTime();
                   masterDev.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                   masterDev.devInfoExt.mVolumeDelayedTimer.updateStartTime();
               }
           } else {
               DeviceItem tDevItem = UpnpDeviceManager.getInstance().findByUuid(masterDev.Router);
               Logger.i("MUZO-UI", "masterDev=" + tDevItem);
               if (tDevItem != null) {
                   DeviceSyncAction.setSlaveVolume(tDevItem, masterDev, volume);
               }
           }
           // The slave-list copy of this device, looked up by uuid, gets the new volume and a
           // fresh timer start as well, whichever path sent the command.
           DeviceItem slaveDevItem = SlaveListDeviceManager.getInstance().getDeviceByUuid(masterDev.uuid);
           if (slaveDevItem != null) {
               slaveDevItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
               slaveDevItem.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
           }
       }
   }
    /**
     * Chooses button states from the play medium, delegating the network song-list, radio and
     * station media to source-specific methods; a medium matched by nothing here disables all
     * three applied buttons.
     */
    private void updateButtonStates() {
        DeviceItem currentDevice = WAApplication.sInstance.currentDevice;
        if (currentDevice == null) return;
        DeviceInfoExt devInfoExt = currentDevice.devInfoExt;
        if (devInfoExt == null) return;

        String mediumType = devInfoExt.getDlnaPlayMedium();
        // Array indices 3, 4 and 5 map to previous, play/pause and next; indices 0 to 2 are
        // skipped by setButtonsEnabled, so here previous, play/pause and next end up enabled.
        if (mediumType.equals("AIRPLAY"))
        {
            setButtonsEnabled(new boolean[]{false, true, false, true, true, true});
        }
        else if (mediumType.equals("SONGLIST-LOCAL"))
        {
            // For both local song-list media, a remote source enables only the applied buttons
            // (indices 3 to 5), and otherwise all six entries are true.
            if (MediaSourceClassifier.isRemoteSource(devInfoExt.getDlnaTrackSource()))
            {
                setButtonsEnabled(new boolean[]{false, true, true, true, true, true});
            }
            else
            {
                setButtonsEnabled(new boolean[]{true, true, true, true, true, true});
            }
        }
        else if (mediumType.equals("SONGLIST-LOCAL_TF"))
        {
            if (MediaSourceClassifier.isRemoteSource(devInfoExt.getDlnaTrackSource()))
            {
                setButtonsEnabled(new boolean[]{false, true, true, true, true, true});
            }
            else
            {
                setButtonsEnabled(new boolean[]{true, true, true, true, true, true});
            }
        }

        else if (mediumType.equals("THIRD-DLNA"))
        {
            setButtonsEnabled(new boolean[]{false, true, false, false, true, false});
        }
        else if (mediumType.equals("LINE-IN")
                    || mediumType.equals("BLUETOOTH")
                    || mediumType.equals("OPTICAL")
                    || mediumType.equals("SECOND_OPTICAL")
                    || mediumType.equals("CO_AXIAL")
                    || mediumType.equals("ARC")
                    || mediumType.equals("SECOND_CO_AXIAL"))
        {
            // For physical inputs with no media present, all three applied buttons are disabled;
            // otherwise only play/pause is turned on by the array.
            if (devInfoExt.getDlnaPlayStatus().equals("NO_MEDIA_PRESENT"))
            {
                setButtonsEnabled(new boolean[]{false, false, false, false, false, false});
            }
            else
            {
                setButtonsEnabled(new boolean[]{false, false, false, false, true, false});
            }
            // Runs after setButtonsEnabled, so play/pause ends up disabled for these inputs
            // whichever array was applied, while the icons were tinted from the array's value.
            playPauseButton.setEnabled(false);
        }

        else if (mediumType.trim().toUpperCase().equals("SPOTIFY"))
        {
            setButtonsEnabled(new boolean[]{false, true, true, true, true, true});
        }

        else if (MediaSourceClassifier.isCastMedium(mediumType))
        {
            setButtonsEnabled(new boolean[]{false, true, false, true, true, true});
        }
        else if (MediaSourceClassifier.isStreamMedium(mediumType))
        {
            setButtonsEnabled(new boolean[]{false, true, false, true, true, true});
        }
        else if (mediumType.equals("ALEXA"))
        {
            setButtonsEnabled(new boolean[]{false, false, false, false, true, true});
        }
        else if (mediumType.equals("ALEXA_PANDORA"))
        {
            setButtonsEnabled(new boolean[]{false, true, false, false, true, true});
        }
        else if (mediumType.equals("SONGLIST-NETWORK"))
        {
            applySongListSourceState(devInfoExt);
        }
        else if (mediumType.equals("RADIO-NETWORK"))
        {
            applyRadioNetworkState(devInfoExt);
        }
        else if (mediumType.equals("STATION-NETWORK"))
        {
            applyStationNetworkState(devInfoExt);
        }
        else
        {
            setButtonsEnabled(new boolean[]{false, false, false, false, false, false});
        }
    }

    /**
     * Full refresh used for every message type not handled separately; the button states are set
     * before the play icon so its tint matches the new enabled state.
     */
    private void refreshUi() {
        refreshCover();
        updateAlbumInfo();
        updateButtonStates();
        updatePlayIcon();
        updateDeviceName();
    }
    /**
     * Only indices 3, 4 and 5 are applied, to previous, play/pause and next; an array shorter than
     * six leaves the remaining buttons unchanged, and an empty or null array returns before the
     * icons are refreshed.
     */
    private void setButtonsEnabled(boolean[] stateArray) {
        if (stateArray == null || stateArray.length == 0) {
            return;
        }
        int length = stateArray.length;
        for(int i = 0; i < length; i++) {
            if(i == 0 || i == 1 || i == 2) {
                continue;
            }
            else if(i == 3) {
                previousButton.setEnabled(stateArray[3]);
            }
            else if(i == 4) {
                playPauseButton.setEnabled(stateArray[4]);
            }
            else if(i == 5) {
                nextButton.setEnabled(stateArray[5]);
            }
        }
        // Icons are retinted after every state change so enabled buttons use the accent color and
        // disabled ones the gray label color.
        refreshButtonIcons();
    }
    /**
     * Unlike refreshControlIcons this also retints play/pause, reusing its current drawable so the
     * play or pause image stays and only the color changes.
     */
    private void refreshButtonIcons(){
        if (playPauseButton != null) {
            Drawable needPlayDrawable = playPauseButton.getDrawable();
            Drawable tmpDrawable = ThemeUtils.applyAlphaToDrawable(needPlayDrawable,
                    playPauseButton.isEnabled()?ThemeColors.accentSecondary:ThemeColors.grayLabel);
            if(tmpDrawable != null){
                playPauseButton.setImageDrawable(tmpDrawable);
            }
        }
        if (previousButton != null) {
            Drawable tmpDrawable = ThemeUtils.getDrawableWithAlpha("ic_notification_previous",
                    previousButton.isEnabled()?ThemeColors.accentSecondary:ThemeColors.grayLabel);
            if(tmpDrawable != null){
                previousButton.setImageDrawable(tmpDrawable);
            }
        }
        if (nextButton != null) {
            Drawable tmpDrawable = ThemeUtils.getDrawableWithAlpha("ic_notification_next",
                    nextButton.isEnabled()?ThemeColors.accentSecondary:ThemeColors.grayLabel);
            if(tmpDrawable != null){
                nextButton.setImageDrawable(tmpDrawable);
            }
        }
    }
    /**
     * After the shared album check passes, the title and artist of the current device's album info
     * are shown; any missing link along the way clears both labels instead.
     */
    private void updateAlbumInfo() {
        if (isAlbumMissing()) return;

        WAApplication app_obj = WAApplication.sInstance;
        if (app_obj == null) {
            clearAlbumText();
            return;
        }

        DeviceItem currentDevice = app_obj.currentDevice;
        if (currentDevice == null) {
            clearAlbumText();
            return;
        }

        DeviceInfoExt devExt = currentDevice.devInfoExt;
        if (devExt == null) {
            clearAlbumText();
            return;
        }

        AlbumInfo albumInfo = devExt.albumInfo;
        if (albumInfo == null) {
            clearAlbumText();
            return;
        }

        if (audioNameView != null) {
            audioNameView.setText(albumInfo.title);
        }

        if (audioArtistView != null) {
            audioArtistView.setText(albumInfo.artist);
        }
        return;
    }
    /**
     * Skipped once the activity is finishing or destroyed, since posted messages can still arrive
     * then; a blank device name falls back to the device's ssidName.
     */
    private void updateDeviceName() {
        if (isFinishing() || isDestroyed()) return;

        WAApplication app_obj = WAApplication.sInstance;
        if (app_obj == null) return;

        DeviceItem currentDevice = app_obj.currentDevice;
        if (currentDevice == null) return;
        String tmp_device_name = currentDevice.Name;
        if (StringUtils2.isBlank(tmp_device_name)) {
            tmp_device_name = WAApplication.sInstance.currentDevice.ssidName;
        }
        if (devNameView != null) {
            devNameView.setText(tmp_device_name);
        }
    }

    private void clearAlbumText() {
        if (audioNameView != null) audioNameView.setText("");
        if (audioArtistView != null) audioArtistView.setText("");
    }
    private void refreshCover() {
    }
    /**
     * Needs album info to be present; it picks the play image for STOPPED and PAUSED_PLAYBACK and
     * the pause image for PLAYING, tinted by play/pause's current enabled state.
     */
    private void updatePlayIcon() {
        if (isAlbumMissing()) return;
        DeviceItem currentDevice = WAApplication.sInstance.currentDevice;
        if (currentDevice == null) return;
        DeviceInfoExt devInfoExt = currentDevice.devInfoExt;
        if (devInfoExt == null) return;
        String playStatus = devInfoExt.getDlnaPlayStatus();

        // NO_MEDIA_PRESENT clears the title and artist and leaves the icon as it was, since the
        // switch does nothing for it.
        if (playStatus.equals("NO_MEDIA_PRESENT")) clearAlbumText();
        switch (playStatus) {
            case "STOPPED":
            case "PAUSED_PLAYBACK":
                if(playPauseButton != null){
                    Drawable tmpDrawable = ThemeUtils.getDrawableWithAlpha("ic_notification_play",
                            playPauseButton.isEnabled()?ThemeColors.accentSecondary:ThemeColors.grayLabel);
                    if(tmpDrawable != null){
                        playPauseButton.setImageDrawable(tmpDrawable);
                    }
                }
                break;
            case "PLAYING":
                if(playPauseButton != null){
                    Drawable tmpDrawable = ThemeUtils.getDrawableWithAlpha("ic_notification_pause",
                            playPauseButton.isEnabled()?ThemeColors.accentSecondary:ThemeColors.grayLabel);
                    if(tmpDrawable != null){
                        playPauseButton.setImageDrawable(tmpDrawable);
                    }
                }
                break;
            case "NO_MEDIA_PRESENT":
            default:
                break;
        }
    }
    /**
     * Sets button states for the RADIO-NETWORK medium; first match wins, and a source matching
     * nothing leaves the buttons unchanged.
     */
    private void applyRadioNetworkState(DeviceInfoExt devInfoExt) {
        if (devInfoExt == null) {
            return;
        }
        String trackSource = devInfoExt.getDlnaTrackSource();
        if (StringUtils2.isBlank(trackSource)) {
            return;
        }
        if (trackSource.contains("Douban")) {
            setButtonsEnabled(new boolean[]{true, true, false, false, true, true});
            return;
        }
        if (trackSource.contains("Pandora")) {
            setButtonsEnabled(new boolean[]{false, true, false, false, true, true});
        } else if (trackSource.contains("TuneIn")) {
            setButtonsEnabled(new boolean[]{true, true, false, false, true, false});
        } else if (trackSource.contains("bralaVio")) {
            setButtonsEnabled(new boolean[]{true, true, false, false, true, false});
        } else if (trackSource.contains("jalsaLin")) {
            setButtonsEnabled(new boolean[]{false, false, false, false, true, true});
        } else if (trackSource.equalsIgnoreCase("RadioNet")) {
            setButtonsEnabled(new boolean[]{false, true, false, false, true, false});
        } else if (trackSource.contains("Qingtingfm")) {
            setButtonsEnabled(new boolean[]{false, true, false, false, true, false});
        } else if (MediaSourceClassifier.isOnDemandRadioSource(trackSource)) {
            setButtonsEnabled(new boolean[]{false, true, true, true, true, true});
        } else if (trackSource.contains("Ximalaya")) {
            setButtonsEnabled(new boolean[]{false, true, false, false, true, false});
        }
    }
}
