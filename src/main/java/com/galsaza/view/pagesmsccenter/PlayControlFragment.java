package com.galsaza.view.pagesmsccenter;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.action.AlbumInfoDatabase;
import com.galsaza.action.DeviceCommands;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DlnaPlayerStatus;
import com.galsaza.model.DoubanAlbumInfo;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.model.rightfrag_obervable.MessageDataItem;
import com.galsaza.model.rightfrag_obervable.RightFragObservable;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.SdkVersionUtils;
import com.galsaza.utils.UserPhoneInfo;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import douban.ui.DoubanLoginService;

import java.util.Observable;
import java.util.Observer;

import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import dialog.ExplicitDialog;
import app.dialog.LinkConfirmDialog;

import app.bralavio2.PlayListCallback;
import app.bralavio2.BralaVioApi;
import app.bralavio2.BralaVioCallback;

import alarm.AlarmContextStore;
import message.AlbumMessage;

import blur.BitmapBlurHelper;

import ui.blur.ImageLoader;

import source.MediaSourceClassifier;
import source.SourceTypes;

import app.lang.ThemeUtils;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

/**
 * 点击"播放控制"界面
 */
public class PlayControlFragment extends BasePlayView implements Observer {

    /**
     * Bundle keys for messages handled by handler: each boolean flag key selects one branch of
     * handleMessage, and DEVICE_KEY with VOLUME_KEY carry the device and level for the send-volume
     * branch.
     */
    private static String DEVICE_KEY = "device";

    /**
     * 用来标记事件处理的消息,更改音量
     **/
    private static String CHANGE_VOLUME_KEY = "change volume";

    /**
     * 发送命令的key
     **/
    private static String SEND_VOLUME_KEY = "send volume";
    /**
     * Read with Bundle.getInt, so a send-volume message without this key sets volume 0.
     */
    private static String VOLUME_KEY = "volume";
    /**
     * Flag that hides the volume bubble at once, without the idle wait used by CHANGE_VOLUME_KEY.
     */
    private static String CLOSE_VOLUME_WINDOW_KEY = "close volume window";
    /**
     * Inflated only once in onCreateView and reused when the view is recreated; every view field
     * below is looked up from it in initView.
     */
    View fragmentView;
    Button collapseButton, backButton;
    private ImageView primeThumbUp;
    private ImageView primeThumbDown;
    /**
     * All of these buttons get the shared clickListener in bindSlots, which tells them apart by
     * object identity, so they must be the exact instances looked up in initView.
     */
    ImageView moreButton, sourceIcon, playModeButton, favoriteButton, nextButton, playPauseButton,
            prevButton, playlistButton, headerBackButton;

    RelativeLayout volumeLayout = null;
    TextView sourceTitleText, singerText, albumText, tickTimeText, totalTimeText;
    TextView songNameText;
    private ImageView albumImageView = null;
    SeekBar progressSeekBar;
    ProgressBar timeProgressNoDrag;
    RelativeLayout timeBox;
    /**
     * Volume popup containers: hiding the popup clears the centre container, sets the volume
     * container to GONE and enables moreButton again.
     */
    private RelativeLayout bubbleCenterContainer = null;
    private RelativeLayout bubbleVolumeContainer = null;
    private TextView titleText;
    TextView qualityText = null;
    private ImageView aroSourceIcon = null;
    RelativeLayout coverBox;
    ImageView shadowView;
    /**
     * Taken from the application in initView; setPlayModeIcon, setPlayModeDrawable and
     * setupSeekBarStyle use it, so they may only run after initView.
     */
    Resources resources = null;
    /**
     * A Handler built without a Looper binds to the looper of the thread that creates the
     * fragment; work posted here touches views, so the fragment must be created on the main
     * thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            // The flags are tested in this order, so a message carrying several flags runs only
            // the first matching branch.
            if (data.getBoolean(CHANGE_VOLUME_KEY)) {
                // Part of the polling loop in dismissVolumeWindowIfIdle, which re-posts this
                // message while the volume changed recently.
                dismissVolumeWindowIfIdle();
            } else if (data.getBoolean(SEND_VOLUME_KEY)) {
                // The device is read with getSerializable, so the DeviceItem put under DEVICE_KEY
                // must be Serializable and the handled copy is the one in the bundle.
                DeviceItem device = (DeviceItem) data.getSerializable(DEVICE_KEY);
                int vol = data.getInt(VOLUME_KEY);
                setVolumeOnDevice(device, vol);
            } else if (data.getBoolean(CLOSE_VOLUME_WINDOW_KEY)) {
                if (bubbleCenterContainer != null) {
                    bubbleCenterContainer.removeAllViews();
                }

                // This branch calls isShown on bubbleVolumeContainer without a null check, so such
                // a message must only be handled after initView.
                if (bubbleVolumeContainer.isShown()) {
                    moreButton.setEnabled(true);
                    bubbleVolumeContainer.setVisibility(View.GONE);
                }
            }
        }
    };
    /**
     * Guards registerReceiver and unregisterReceiver so onResume and onPause can each run
     * repeatedly without double registration or unregistering an unknown receiver.
     */
    boolean receiverRegistered = false;
    private View rootView;
    /**
     * False while the user drags the seek bar; updateTimeDisplay then leaves the thumb alone but
     * still updates the time labels.
     */
    private boolean seekUpdateEnabled = true;
    /**
     * Seek handling: progress changes are ignored while dragging and the seek command is sent only
     * when the finger lifts.
     */
    SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        // Freezes thumb updates, asks the provider to refresh and announce its status, and sets
        // both progress timers of the device info to refresh mode while the drag lasts.
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            setSeekUpdateEnabled(false);
            DeviceService service = WAApplication.sInstance.getCurrentDeviceProvider();
            if (service != null) {
                service.refreshStatus();
                service.notifyStatusChanged();
                DeviceInfoExt devInfoExt = getDeviceInfoExt();

                if (devInfoExt != null) {
                    devInfoExt.mProgressDelayedTimer.setRefreshTime(true);
                    devInfoExt.mProgressAutoDelayedTimer.setRefreshTime(true);
                }
            }
        }

        // The seek bar's max and progress are set from getDlnaTotalTime and getDlnaTickTime in
        // updateTimeDisplay, so pos is in the same unit the device reports.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            long pos = progressSeekBar.getProgress();
            try {
                DeviceService provider = WAApplication.sInstance.getCurrentDeviceProvider();
                if (provider != null) {
                    // Dragging to the very end skips to the next track instead of seeking; pos !=
                    // 0 keeps a track with no duration out of this case. Example: max 240 and pos
                    // 240 calls next, while max 0 and pos 0 calls seekTo(0).
                    if (pos == progressSeekBar.getMax() && pos != 0L) {
                        provider.next();
                    } else {
                        provider.seekTo((int) pos);
                    }
                    provider.refreshStatus();
                    provider.notifyStatusChanged();
                }

            } catch (Exception e) {
                // a failed seek still updates the local time below
            } finally {
                // The finally block runs even if no provider exists or the seek throws: the tick
                // label and the local tick time take the dragged position, thumb updates resume
                // and both timers restart, so the screen follows the drag until the device reports
                // again.
                tickTimeText.setText(DlnaPlayerStatus.getTimeTick(pos));
                DeviceInfoExt devInfoExt = getDeviceInfoExt();
                setSeekUpdateEnabled(true);
                if (devInfoExt != null) {
                    devInfoExt.setDlnaTickTimeByLocal(pos);
                    devInfoExt.mProgressAutoDelayedTimer.updateStartTime();
                    devInfoExt.mProgressAutoDelayedTimer.setRefreshTime(false);
                    devInfoExt.mProgressDelayedTimer.setRefreshTime(false);
                }
            }
        }

    };
    /**
     * Timestamp in milliseconds that dismissVolumeWindowIfIdle compares with now; within 6000 ms
     * of it the volume popup stays open.
     */
    private long lastChangeTime = 0;
    private long currentTime = 0;
    private int volumeCounter = 0;
    /**
     * Time of the last accepted playlist tap, used to drop taps that come within 1000 ms of it.
     */
    long lastPlaylistClickTime = 0;
    /**
     * One listener for every control button; it does nothing when no device is selected, and each
     * branch returns after handling its view.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            DeviceItem object = WAApplication.sInstance.currentDevice;

            if (object == null)
                return;

            if (view == null)
                return;


            // Several branches below dereference devInfoExt without a null check, so the current
            // device must carry its device info.
            final DeviceInfoExt devInfoExt = object.devInfoExt;
            if (view == playModeButton) {
                // Spotify sources use the alternate cycle 0 → 3 → 4 → 0 (2 also goes to 3) with
                // its own icons; all other sources use the forward cycle 0 → 2 → 1 → 0.
                if (isSpotifySource()) {
                    cyclePlayModeBackward();
                } else {
                    cyclePlayModeForward();
                }
                return;

            } else if (view == prevButton) {
                // Taps are dropped while mPreviousDelayedTimer is not valid; accepting one
                // restarts the timer, which debounces fast repeated taps.
                if (!devInfoExt.mPreviousDelayedTimer.isValidate())
                    return;
                object.devInfoExt.mPreviousDelayedTimer.updateStartTime();
                DeviceService provider = WAApplication.sInstance.getActiveServiceProvider();
                if (provider == null)
                    return;
                provider.previous();
                return;

            } else if (view == nextButton) {
                // For a Deezer station a positive skiplimit shows the subscription dialog and a
                // value of 0 or less skips. Example: skiplimit 1 opens the dialog, skiplimit 0
                // calls next. If the album info is not a DeezerAlbumInfo nothing happens at all.
                String source = devInfoExt.getDlnaTrackSource();
                String medium = devInfoExt.getDlnaPlayMedium();
                if (source.equals("Deezer") && medium.equals("STATION-NETWORK")) {
                    AlbumInfo albumInfo = devInfoExt.albumInfo;
                    if (albumInfo instanceof DeezerAlbumInfo) {
                        DeezerAlbumInfo deezer_info = (DeezerAlbumInfo) albumInfo;
                        Logger.info("MUZO-UI", "Deezer skiplimit:" + deezer_info.skiplimit);
                        if (deezer_info.skiplimit > 0)
                            showDeezerSubscribeDialog();
                        else {
                            DeviceService provider = WAApplication.sInstance.getActiveServiceProvider();
                            if (provider == null)
                                return;
                            provider.next();
                        }
                    }
                    return;
                }
                // Every other source or medium simply asks the active provider for the next track.
                DeviceService provider = WAApplication.sInstance.getActiveServiceProvider();
                if (provider == null)
                    return;
                provider.next();
                return;

            } else if (view == moreButton) {
                return;
            }
            // play / pause button
            else if (view == playPauseButton) {
                if (object == null)
                    return;

                // The timer restarts before the provider check. STOPPED and PAUSED_PLAYBACK send
                // play and become PLAYING, PLAYING sends pause and becomes PAUSED_PLAYBACK, and
                // any other status such as TRANSITIONING sends nothing and is written back
                // unchanged.
                DeviceInfoExt ext = object.devInfoExt;
                ext.mPausePlayDelayedTimer.updateStartTime();
                String status = ext.getDlnaPlayStatus();
                if (status.equals("STOPPED")) {
                    DeviceService provider = WAApplication.sInstance.getActiveServiceProvider();
                    if (provider == null)
                        return;
                    provider.play();
                    status = "PLAYING";

                } else if (status.equals("PLAYING")) {
                    DeviceService provider = WAApplication.sInstance.getActiveServiceProvider();
                    if (provider == null)
                        return;
                    provider.pause();

                    status = "PAUSED_PLAYBACK";

                } else if (status.equals("PAUSED_PLAYBACK")) {
                    DeviceService provider = WAApplication.sInstance.getActiveServiceProvider();
                    if (provider == null) return;
                    provider.play();
                    status = "PLAYING";
                }
                // Storing the expected status locally lets the next tap toggle from the new state
                // and keeps the icon right before the device reports; a missing provider returns
                // earlier, so nothing is stored then.
                ext.setDlnaPlayStatusByLocal(status);
                updatePlayButton(status);
                return;

            }
            // back buttons
            else if (view == backButton || view == headerBackButton) {
                // Only a MusicContentPagersActivity host is asked to switch to its left tab; in
                // any other host both back buttons do nothing.
                if (getActivity() instanceof MusicContentPagersActivity) {
                    ((MusicContentPagersActivity) getActivity()).onLeftTabSelected(true);
                }
                return;

            }
            // show current play list
            else if (view == playlistButton) {
                // Debounce example: with a tap accepted at 5000 ms, a tap at 5800 ms is ignored
                // and one at 6001 ms opens the current playlist screen.
                long time = System.currentTimeMillis();
                if (time - lastPlaylistClickTime > 1000) {
                    lastPlaylistClickTime = time;
                    Intent intent = new Intent(getActivity(), CurrPlayListActivity.class);
                    startActivity(intent);
                }
                return;
            } else if (view == favoriteButton) {
                // Favorites need at least a title or a track URI; the playUri assignment below
                // sets the current track URI for every source, so later database lookups compare
                // the playing track. albumInfo itself must not be null here.
                String trackURI = devInfoExt.getDlnaTrackURI();

                if (TextUtils.isEmpty(devInfoExt.albumInfo.title) && TextUtils.isEmpty(trackURI))
                    return;

                String source = devInfoExt.getDlnaTrackSource();
                if (MediaSourceClassifier.isFavoriteSource(source)) {
                    devInfoExt.albumInfo.playUri = trackURI;
                } else if (MediaSourceClassifier.isDoubanSource(source)) {
                    devInfoExt.albumInfo.playUri = trackURI;
                } else if (MediaSourceClassifier.isTuneInSource(source))
                    devInfoExt.albumInfo.playUri = trackURI;
                else
                    devInfoExt.albumInfo.playUri = trackURI;

                AlbumInfo albumInfo = devInfoExt.albumInfo;
                // Per-source handling: favorite-capable sources go to the local database if
                // canAddToFavorites allows it, Douban toggles its like state through the server,
                // TuneIn is stored as a station, BralaVio checks the server list, and any other
                // source uses the local database.
                if (MediaSourceClassifier.isFavoriteSource(source)) {
                    if (MediaSourceClassifier.canAddToFavorites(source)) {
                        handleFavoriteAlbum(source, albumInfo);
                    } else {
                        WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("playview_This_song_cannot_be_added_to_Favorites_"));
                    }

                } else if (MediaSourceClassifier.isDoubanSource(source)) {
                    if (!(albumInfo instanceof DoubanAlbumInfo))
                        return;

                    DoubanAlbumInfo douban_info = (DoubanAlbumInfo) albumInfo;
                    String likeStatus = douban_info.Songlike;

                    // Douban acts only while the button is enabled: Songlike "1" asks to remove
                    // and "0" likes the song; any other value does nothing.
                    if (favoriteButton.isEnabled()) {
                        if (likeStatus.trim().equals("1"))
                            showConfirmRemoveDialog(source, douban_info, 0);
                        else if (likeStatus.trim().equals("0"))
                            likeDoubanSong(douban_info);
                    }
                } else if (MediaSourceClassifier.isTuneInSource(source)) {
                    // The source type is set before the database call so the stored station
                    // carries the TuneIn tag.
                    albumInfo.sourceType = "TuneIn";
                    handleTuneInFavorite(source, albumInfo);

                } else if (MediaSourceClassifier.isBralaVioSource(source)) {
                    // The bralaVio callbacks dismiss the loading view shown here.
                    showLoadingView();
                    handleBralaVioFavorite(source, albumInfo.song_id);

                } else {
                    handleFavoriteAlbum(source, albumInfo);
                }
                return;

            } else if (view == collapseButton) {
                // Collapses the sliding panel that holds this screen.
                FragMenuContentCT.setPanelExpanded(getActivity(), false);
            }

        }

    };

    /**
     * Registered in onResume for the action list built there; every received action passes the
     * checks below in order.
     */
    BroadcastReceiver playReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            // While the panel is moving every broadcast is dropped, skip-limit hints included.
            if (FragMenuContentCT.panelTransitioning)
                return;
            // A skip-limit hint is shown only when its uuid equals the current device's and its
            // text is not empty; the text is parsed as JSON just to read "type". Example: plain
            // text fails to parse, type stays "" and the raw text is shown as a toast.
            if ("alexa pandora skip limit".equals(action)) {
                DeviceItem currentDevice = WAApplication.sInstance.currentDevice;
                String msg = intent.getStringExtra("skip_limit_hint");
                String uuid = intent.getStringExtra("uuid");

                if (uuid != null && currentDevice != null && uuid.equals(currentDevice.uuid) && !TextUtils.isEmpty(msg)) {
                    String type = "";
                    try {
                        JSONObject jb = new JSONObject(msg);
                        if (jb.has("type")) {
                            type = jb.getString("type");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The type is upper-cased first, so "webvtt" and "WEBVTT" hints are both
                    // suppressed.
                    if (!TextUtils.equals("WEBVTT", type.toUpperCase())) {
                        // 操作toast
                        WAApplication.sInstance.showToast(getActivity(), true, msg);
                    }
                }


            } else if ("play controller volume bar hide".equals(action)) {
                // These two actions are registered but end here without any update.
                return;
            } else if ("volume button open and update infos".equals(action)) {
                return;
            }


            // A skip-limit hint also falls through to here; its action matches neither name below,
            // so it triggers a full refresh as well.
            final DeviceInfoExt devInfoExt = getDeviceInfoExt();
            if (devInfoExt == null)
                return;

            // The action names, trailing spaces included, must match the strings registered in
            // onResume exactly; tick and volume updates redraw only their part and every other
            // action redraws everything.
            if (action.equals("tick time update ")) {
                updateTimeDisplay(devInfoExt);
            } else if (action.equals("volume update ")) {
                updateVolumeView(devInfoExt);
            } else {
                refreshUi();
            }
        }
    };
    AlbumInfoDatabase albumDatabase;
    /**
     * Last album compared by isSameAlbum; it is set to null when the track has no metadata so the
     * next track counts as new.
     */
    private AlbumInfo lastAlbumInfo = new AlbumInfo();
    /**
     * URL of the latest loadAlbumArt request; image callbacks for any other URL are dropped as
     * stale.
     */
    private String lastAlbumArtUri = "";
    private String lastAlbumName = "";
    private String lastSourceName = "";

    /**
     * Forward-cycle icon mapping: 0 list loop, 1 single loop, 2 shuffle, 3 shuffle shown and
     * stored locally as 2, anything else stored as 0. Example: mode 3 becomes local mode 2 with
     * the shuffle icon; mode 7 becomes 0 with the list-loop icon.
     */
    private void updatePlayModeIcon(DeviceInfoExt devInfoExt) {

        if (playModeButton == null)
            return;

        final int playMode = devInfoExt.getDlnaPlayMode();

        if (playMode == 0) {
            setPlayModeIcon(R.drawable.select_icon_playtrl_cvtlooplist, 0);
        } else if (playMode == 1) {
            setPlayModeIcon(R.drawable.select_icon_playtrl_cvtloopsingle, 1);
        } else if (playMode == 2) {
            // FeatureFlags.coreA selects the alternate shuffle icon set, here and in the other
            // icon helpers.
            if (FeatureFlags.coreA) {
                setPlayModeIcon(R.drawable.select_icon_playtrl_cvtshuffle_muzo2, 2);
            } else {
                setPlayModeIcon(R.drawable.select_icon_playtrl_cvtshuffle, 2);
            }
        } else if (playMode == 3) {
            devInfoExt.setDlnaPlayModeByLocal(2);
            if (FeatureFlags.coreA) {
                setPlayModeIcon(R.drawable.select_icon_playtrl_cvtshuffle_muzo2, 3);
            } else {
                setPlayModeIcon(R.drawable.select_icon_playtrl_cvtshuffle, 3);
            }
        } else {
            devInfoExt.setDlnaPlayModeByLocal(0);
            setPlayModeIcon(R.drawable.select_icon_playtrl_cvtlooplist, 0);
        }

    }



    /**
     * The type argument does not affect the result; a resId of 0 or less is ignored, and resources
     * must be set by initView first.
     */
    private void setPlayModeIcon(int resId, int type) {

        if (resId <= 0)
            return;

        Drawable drawable = resources.getDrawable(resId);
        if (drawable != null) playModeButton.setImageDrawable(drawable);
    }
    /**
     * Icon mapping for the alternate Spotify cycle: 0, 2, 3 and 4 keep their value, while 1 and
     * any other value are stored locally as 0. Example: mode 1 becomes 0 with the list-loop icon.
     */
    private void updatePlayModeIconAlt(DeviceInfoExt devInfoExt) {

        if (playModeButton == null)
            return;

        final int playMode = devInfoExt.getDlnaPlayMode();

        if (playMode == 0) {
            setPlayModeDrawable(R.drawable.select_icon_playtrl_cvtlooplist, 0);
        }
        else if (playMode == 2) {
            setPlayModeDrawable(R.drawable.select_icon_playtrl_cvtloopshufflelist, 2);
        }
        else if (playMode == 3) {
            if (FeatureFlags.coreA) {
                setPlayModeDrawable(R.drawable.select_icon_playtrl_cvtshuffle_muzo2,3);
            } else {
                setPlayModeDrawable(R.drawable.select_icon_playtrl_cvtshuffle, 3);
            }
        }
        else if (playMode == 4) {
            setPlayModeDrawable(R.drawable.select_icon_playtrl_cvtloopsingle_x, 4);
        }
        else {
            devInfoExt.setDlnaPlayModeByLocal(0);
            setPlayModeDrawable(R.drawable.select_icon_playtrl_cvtlooplist, 0);
        }


    }
    /**
     * Only types 0, 2, 3 and 4 replace the icon; any other type leaves the current one on the
     * button.
     */
    private void setPlayModeDrawable(int resId, int type) {

        if (resId <= 0)
            return;

        Drawable normal = resources.getDrawable(resId);

        // only the modes of the alternate cycle get an icon
        if (type != 0 && type != 2 && type != 3 && type != 4) {
            normal = null;
        }

        if (normal != null) playModeButton.setImageDrawable(normal);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void updateTheme() {

    }

    private void updateVolumeView(final DeviceInfoExt devInfoExt) {

    }

    /**
     * Polls by re-posting a CHANGE_VOLUME_KEY message every 10 ms while less than 6000 ms have
     * passed since lastChangeTime, then closes the popup. Example: last change at 10000 ms, now
     * 13000 ms gives 3000 < 6000 and polls again; at 16000 ms it closes.
     */
    private void dismissVolumeWindowIfIdle() {
        // check again shortly while the volume was changed recently
        if ((currentTime = System.currentTimeMillis()) - lastChangeTime < 6000L) {
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putBoolean(CHANGE_VOLUME_KEY, true);
            message.setData(bundle);
            handler.sendMessageDelayed(message, 10L);
            return;
        }

        if (bubbleCenterContainer != null) {
            bubbleCenterContainer.removeAllViews();
        }

        if (bubbleVolumeContainer != null && bubbleVolumeContainer.isShown()) {
            if (moreButton != null) moreButton.setEnabled(true);
            bubbleVolumeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Masters are set through their own provider; slaves go through their router when the app is
     * offline and through their own provider otherwise. pendSlave must not be null, and any other
     * value sends no command but still updates the local state below.
     */
    private void setVolumeOnDevice(DeviceItem item, int volume) {
        if (item.pendSlave.equals("master")) {
            DeviceService provider = DlnaServiceProviderPool.getInstance().getProvider(item.uuid);
            if (provider != null) {
                item.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                provider.setVolume(volume);
            }
        } else if (item.pendSlave.equals("slave")) {
            if (WAApplication.sInstance.isOffline) {
                // Offline, the router is found by the uuid in item.Router; if it is unknown no
                // volume command is sent.
                DeviceItem router = UpnpDeviceManager.getInstance().findByUuid(item.Router);
                if (router != null) {
                    item.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                    DeviceCommands.setSlaveVolume(router, item, volume);
                }
            } else {
                DeviceService provider = DlnaServiceProviderPool.getInstance().getProvider(item.uuid);
                if (provider != null) {
                    item.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
                    provider.setVolume(volume);
                }
            }
            // The slave-list manager keeps its own DeviceItem for the same uuid, so its level is
            // updated too.
            DeviceItem tmp = SlaveListDeviceManager.getInstance().getDeviceByUuid(item.uuid);
            if (tmp != null) {
                tmp.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
            }
        }
        // The local level is always written, then the "volume update " broadcast reaches
        // playReceiver and the posted MessageDataItem with the uuid tells the other panel which
        // device changed.
        item.devInfoExt.setDlnaCurrentVolumeByLocal(volume);
        WAApplication.sInstance.sendBroadcast(new Intent("volume update "));
        /** sync other panel **/
        MessageDataItem message = new MessageDataItem();
        message.strDevUUID = item.uuid;
        RightFragObservable.getInstance().postMessage(message);
    }

    /**
     * Makes the cover a square sized from the image box and the screen width; it runs from the
     * one-shot layout listener in bindSlots because the box height is 0 before layout.
     */
    private void resizeAlbumImage() {
        if (getActivity() == null)
            return;

        RelativeLayout imageBox = (RelativeLayout)
                fragmentView.findViewById(R.id.rl_images);

        if (imageBox == null)
            return;

        int h = imageBox.getHeight();
        int w = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);

        // Side length: with a 1080 px wide screen w is 864; a 1000 px box gives 864, while a 700
        // px box gives 700 × 0.90 = 630.
        int size = 0;
        if ((float) h > (float) w) {
            size = w;
        } else {
            size = (int) (h * 0.90f);
        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) albumImageView.getLayoutParams();
        lp.height = lp.width = size;
        albumImageView.setLayoutParams(lp);
    }


    /**
     * 1 shows the button, 0 hides it while keeping its space and -1 removes it from layout; other
     * values change nothing.
     */
    private void setFavoriteVisibility(int kind) {

        if (kind == 1) {
            favoriteButton.setVisibility(View.VISIBLE);
        } else if (kind == 0) {
            favoriteButton.setVisibility(View.INVISIBLE);
        } else if (kind == -1) {
            favoriteButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the device name, falls back to the SSID name when the name is blank, and clears the
     * title with no device; both strings must be non-null because trim is called on them.
     */
    private void updateDeviceName() {

        if (titleText == null)
            return;

        DeviceItem currentDevice = WAApplication.sInstance.currentDevice;
        if (currentDevice != null) {
            String deviceName = currentDevice.Name;
            if (deviceName.trim().length() == 0) {
                String ssidName = WAApplication.sInstance.currentDevice.ssidName;
                if (ssidName.trim().length() == 0)
                    titleText.setText("");
                else
                    titleText.setText(ssidName);
            } else {
                titleText.setText(deviceName);
            }
        } else {
            titleText.setText("");
        }

    }

    /**
     * Enables the six control buttons by play medium, then by track source within a medium. The
     * seek bar is first enabled for every medium and disabled again only for physical inputs.
     * Under RADIO-NETWORK and STATION-NETWORK a null or unlisted source returns or leaves the
     * buttons as the last refresh set them; the medium must not be null.
     */
    private void updateControlEnabled(DeviceInfoExt devInfoExt) {

        if (devInfoExt == null)
            return;

        if (sourceIcon == null)
            return;

        String medium = devInfoExt.getDlnaPlayMedium();

        progressSeekBar.setEnabled(true);

        if (medium.equals("AIRPLAY")) {
            playModeButton.setEnabled(false);
            prevButton.setEnabled(true);
            nextButton.setEnabled(true);
            playPauseButton.setEnabled(true);
            favoriteButton.setEnabled(false);
            playlistButton.setEnabled(true);
        } else if (medium.equals("SONGLIST-LOCAL")) {
            playModeButton.setEnabled(true);
            prevButton.setEnabled(true);
            nextButton.setEnabled(true);
            playPauseButton.setEnabled(true);
            playlistButton.setEnabled(true);

            if (MediaSourceClassifier.isLocalTrack(devInfoExt.getDlnaTrackSource())) {
                favoriteButton.setEnabled(false);
            } else {
                favoriteButton.setEnabled(true);
            }

        } else if (medium.equals("SONGLIST-LOCAL_TF")) {
            playModeButton.setEnabled(true);
            prevButton.setEnabled(true);
            nextButton.setEnabled(true);
            playPauseButton.setEnabled(true);
            playlistButton.setEnabled(true);

            if (MediaSourceClassifier.isLocalTrack(devInfoExt.getDlnaTrackSource())) {
                favoriteButton.setEnabled(false);
            } else {
                favoriteButton.setEnabled(true);
            }

        } else if (medium.equals("SONGLIST-NETWORK")) {
            String trackSource = devInfoExt.getDlnaTrackSource();
            if (MediaSourceClassifier.isTuneInSource(trackSource)) {
                playModeButton.setEnabled(false);
                prevButton.setEnabled(false);
                nextButton.setEnabled(false);
                playPauseButton.setEnabled(true);
                favoriteButton.setEnabled(true);
                playlistButton.setEnabled(true);
            } else if (MediaSourceClassifier.isFavoriteSource(trackSource)) {
                playModeButton.setEnabled(true);
                prevButton.setEnabled(true);
                nextButton.setEnabled(true);
                playPauseButton.setEnabled(true);
                favoriteButton.setEnabled(true);
                playlistButton.setEnabled(true);
            } else if (MediaSourceClassifier.isSpecialSource(trackSource)) {
                playModeButton.setEnabled(true);
                prevButton.setEnabled(true);
                nextButton.setEnabled(true);
                playPauseButton.setEnabled(true);
                favoriteButton.setEnabled(true);
                playlistButton.setEnabled(true);
            } else if (trackSource.contains("Ximalaya")) {
                playModeButton.setEnabled(true);
                prevButton.setEnabled(true);
                nextButton.setEnabled(true);
                playPauseButton.setEnabled(true);
                favoriteButton.setEnabled(true);
                playlistButton.setEnabled(true);
            } else if (trackSource.contains("Qingtingfm")) {
                prevButton.setEnabled(true);
                nextButton.setEnabled(true);
                playPauseButton.setEnabled(true);
                playModeButton.setEnabled(true);
                favoriteButton.setEnabled(false);
                playlistButton.setEnabled(true);
            }
            else if (trackSource.contains("Tidal")) {
                playModeButton.setEnabled(true);
                prevButton.setEnabled(true);
                nextButton.setEnabled(true);
                playPauseButton.setEnabled(true);
                favoriteButton.setEnabled(false);
                playlistButton.setEnabled(true);
            }
            else if (trackSource.contains("_RemoteLocal")) {
                playModeButton.setEnabled(true);
                prevButton.setEnabled(true);
                nextButton.setEnabled(true);
                playPauseButton.setEnabled(true);
                favoriteButton.setEnabled(true);
                playlistButton.setEnabled(true);
            } else if (trackSource.contains("Rhapsody") || trackSource.contains("AldiLife")) {
                playModeButton.setEnabled(true);
                prevButton.setEnabled(true);
                playPauseButton.setEnabled(true);
                nextButton.setEnabled(true);
                favoriteButton.setEnabled(false);
                playlistButton.setEnabled(true);
            } else if (trackSource.contains("Veltabex")) {
                playModeButton.setEnabled(true);
                prevButton.setEnabled(true);
                playPauseButton.setEnabled(true);
                nextButton.setEnabled(true);
                favoriteButton.setEnabled(false);
                playlistButton.setEnabled(true);
            } else if (trackSource.contains("Deezer")) {
                playModeButton.setEnabled(true);
                prevButton.setEnabled(true);
                playPauseButton.setEnabled(true);
                nextButton.setEnabled(true);
                playlistButton.setEnabled(true);
                favoriteButton.setEnabled(false);
            } else if (trackSource.contains("Prime")) {
                // Array order follows setControlEnabled: favorite, playlist, play mode, previous,
                // play/pause, next. Prime disables favorite, and also play mode when the metadata
                // holds a rating URI that is a valid URL.
                boolean[] b = {false, true, true, true, true, true};
                setControlEnabled(b);
                String trackMetadata = devInfoExt.getDlnaTrackMetaData();
                try {
                    // The text between the first opening ratingURI tag and the last closing one is
                    // tested. Without the tags lastIndexOf gives -1, substring throws, and the
                    // catch keeps the first array.
                    String substr = trackMetadata.substring(trackMetadata.indexOf("<upnp:ratingURI>") + "<upnp:ratingURI>".length(), trackMetadata.lastIndexOf("</upnp:ratingURI>"));
                    boolean isUrl = Patterns.WEB_URL.matcher(substr).matches() || URLUtil.isValidUrl(substr);
                    if (isUrl) {
                        boolean[] c = {false, true, false, true, true, true};
                        setControlEnabled(c);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else {
                playModeButton.setEnabled(true);
                prevButton.setEnabled(true);
                nextButton.setEnabled(true);
                playPauseButton.setEnabled(true);
                favoriteButton.setEnabled(true);
                playlistButton.setEnabled(true);
            }

        } else if (medium.equals("THIRD-DLNA")) {
            playModeButton.setEnabled(false);
            prevButton.setEnabled(false);
            nextButton.setEnabled(false);
            playPauseButton.setEnabled(true);
            favoriteButton.setEnabled(false);
            playlistButton.setEnabled(true);
        } else if (medium.equals("LINE-IN") || medium.equals("BLUETOOTH") || medium.equals("OPTICAL") || medium.equals("CO_AXIAL")) {
            playlistButton.setEnabled(false);
            playModeButton.setEnabled(false);
            prevButton.setEnabled(false);
            nextButton.setEnabled(false);
            playPauseButton.setEnabled(false);
            favoriteButton.setEnabled(false);
            progressSeekBar.setEnabled(false);
            progressSeekBar.setProgress(0);
        } else if (medium.trim().toUpperCase().equals("SPOTIFY")) {
            playModeButton.setEnabled(false);
            favoriteButton.setEnabled(false);
            prevButton.setEnabled(true);
            nextButton.setEnabled(true);
            playPauseButton.setEnabled(true);
            playlistButton.setEnabled(true);
        } else if (MediaSourceClassifier.isQplaySource(medium)) {
            playModeButton.setEnabled(false);
            prevButton.setEnabled(true);
            nextButton.setEnabled(true);
            playPauseButton.setEnabled(true);
            favoriteButton.setEnabled(false);
            playlistButton.setEnabled(true);
        } else if (MediaSourceClassifier.isAliRpcMedium(medium)) {
            playModeButton.setEnabled(false);
            prevButton.setEnabled(true);
            nextButton.setEnabled(true);
            playPauseButton.setEnabled(true);
            favoriteButton.setEnabled(false);
            playlistButton.setEnabled(true);
        } else if (medium.equals("ALEXA")) {
            playModeButton.setEnabled(false);
            prevButton.setEnabled(false);
            nextButton.setEnabled(true);
            playPauseButton.setEnabled(true);
            favoriteButton.setEnabled(false);
            playlistButton.setEnabled(false);
        } else if (medium.equals("ALEXA_PANDORA")) {
            playModeButton.setEnabled(false);
            prevButton.setEnabled(false);
            nextButton.setEnabled(true);
            playPauseButton.setEnabled(true);
            favoriteButton.setEnabled(false);
            playlistButton.setEnabled(false);
        } else if (medium.equals("RADIO-NETWORK")) {
            String trackSource = devInfoExt.getDlnaTrackSource();
            // A null source returns before any button changes, so the states of the previous
            // refresh stay; the seek bar was already enabled above.
            if (trackSource == null) return;

            if (trackSource.contains("Douban")) {
                prevButton.setEnabled(false);
                playModeButton.setEnabled(false);
                nextButton.setEnabled(true);
                playPauseButton.setEnabled(true);
                favoriteButton.setEnabled(true);
                playlistButton.setEnabled(true);
            } else if (trackSource.contains("Pandora")) {
                prevButton.setEnabled(false);
                nextButton.setEnabled(true);
                playModeButton.setEnabled(false);
                playPauseButton.setEnabled(true);
                favoriteButton.setEnabled(false);
                playlistButton.setEnabled(true);
            } else if (trackSource.contains("TuneIn")) {
                playModeButton.setEnabled(false);
                prevButton.setEnabled(false);
                nextButton.setEnabled(false);
                playPauseButton.setEnabled(true);
                favoriteButton.setEnabled(true);
                playlistButton.setEnabled(true);
            } else if (trackSource.contains("bralaVio")) {
                playModeButton.setEnabled(false);
                prevButton.setEnabled(false);
                nextButton.setEnabled(false);
                playPauseButton.setEnabled(true);
                favoriteButton.setEnabled(true);
                playlistButton.setEnabled(true);
            } else if (trackSource.equalsIgnoreCase("RadioNet")) {
                playModeButton.setEnabled(false);
                prevButton.setEnabled(false);
                playPauseButton.setEnabled(true);
                favoriteButton.setEnabled(false);
                nextButton.setEnabled(false);
                playlistButton.setEnabled(true);
                favoriteButton.setEnabled(false);
            } else if (trackSource.contains("Qingtingfm")) {
                playModeButton.setEnabled(false);
                playPauseButton.setEnabled(true);
                favoriteButton.setEnabled(false);
                prevButton.setEnabled(false);
                nextButton.setEnabled(false);
                playlistButton.setEnabled(true);
            } else if (MediaSourceClassifier.isOtherRadioSource(trackSource)) {
                playModeButton.setEnabled(true);
                prevButton.setEnabled(true);
                nextButton.setEnabled(true);
                playPauseButton.setEnabled(true);
                favoriteButton.setEnabled(false);
                playlistButton.setEnabled(true);
            }

        } else if (medium.equals("STATION-NETWORK")) {
            String trackSource = devInfoExt.getDlnaTrackSource();
            if (trackSource == null) return;

            if (trackSource.contains("Douban")) {
                prevButton.setEnabled(false);
                playPauseButton.setEnabled(true);
                playModeButton.setEnabled(false);
                nextButton.setEnabled(true);
                favoriteButton.setEnabled(true);
                playlistButton.setEnabled(true);
            } else if (trackSource.contains("Pandora")) {
                prevButton.setEnabled(false);
                playPauseButton.setEnabled(true);
                nextButton.setEnabled(true);
                playModeButton.setEnabled(false);
                favoriteButton.setEnabled(false);
                playlistButton.setEnabled(true);
            } else if (trackSource.contains("TuneIn")) {
                playModeButton.setEnabled(false);
                prevButton.setEnabled(false);
                nextButton.setEnabled(false);
                playPauseButton.setEnabled(true);
                favoriteButton.setEnabled(true);
                playlistButton.setEnabled(true);
            } else if (trackSource.contains("Qingtingfm")) {
                playModeButton.setEnabled(false);
                playPauseButton.setEnabled(true);
                favoriteButton.setEnabled(false);
                prevButton.setEnabled(false);
                nextButton.setEnabled(false);
                playlistButton.setEnabled(true);
            } else if (trackSource.contains("Rhapsody") || trackSource.contains("AldiLife")) {
                playModeButton.setEnabled(false);
                prevButton.setEnabled(false);
                playPauseButton.setEnabled(true);
                nextButton.setEnabled(true);
                playlistButton.setEnabled(true);
                favoriteButton.setEnabled(false);
            } else if (trackSource.contains("Veltabex")) {
                playModeButton.setEnabled(true);
                prevButton.setEnabled(true);
                playPauseButton.setEnabled(true);
                nextButton.setEnabled(true);
                favoriteButton.setEnabled(false);
                playlistButton.setEnabled(true);
            } else if (trackSource.contains("Deezer")) {
                playModeButton.setEnabled(false);
                prevButton.setEnabled(false);
                playPauseButton.setEnabled(true);
                nextButton.setEnabled(true);
                playlistButton.setEnabled(true);
                favoriteButton.setEnabled(false);
            }


        } else {
            // An unlisted medium disables all six buttons, while the seek bar stays enabled from
            // the start of the method.
            playModeButton.setEnabled(false);
            prevButton.setEnabled(false);
            nextButton.setEnabled(false);
            playPauseButton.setEnabled(false);
            favoriteButton.setEnabled(false);
            playlistButton.setEnabled(false);
        }

    }

    /**
     * Maps array positions to buttons: 0 favorite, 1 playlist, 2 play mode, 3 previous, 4
     * play/pause, 5 next. A shorter array updates only the leading buttons and entries past index
     * 5 are ignored.
     */
    private void setControlEnabled(boolean[] b) {
        if (b == null || b.length == 0) return;
        int index = 0;
        for (boolean s : b) {
            if (index == 0) favoriteButton.setEnabled(b[index]);
            else if (index == 1) playlistButton.setEnabled(b[index]);
            else if (index == 2) playModeButton.setEnabled(b[index]);
            else if (index == 3) prevButton.setEnabled(b[index]);
            else if (index == 4) playPauseButton.setEnabled(b[index]);
            else if (index == 5) nextButton.setEnabled(b[index]);

            index++;
        }
    }

    /**
     * Refreshes the device title and the quality label; nothing happens before initView has found
     * the title view.
     */
    private void updateHeaderAndName() {

        if (titleText == null)
            return;

        updateDeviceName();
        updateQualityText();

    }

    /**
     * Shows the audio quality label only for Veltabex sources and hides it for any other non-empty
     * source; an empty source leaves the label as it is.
     */
    private void updateQualityText() {

        if (qualityText == null)
            return;

        final DeviceInfoExt devInfoExt = getDeviceInfoExt();
        if (devInfoExt == null)
            return;

        String source = devInfoExt.getDlnaTrackSource();
        if (TextUtils.isEmpty(source))
            return;

        // The quality label exists only for Veltabex. An empty source leaves the label as it is.
        if (!source.contains("Veltabex")) {
            qualityText.setVisibility(View.GONE);
            return;

        }

        qualityText.setVisibility(View.VISIBLE);

        // A quality of 0 is shown as 1, the MP3 label; values outside 1 to 4 keep whatever text
        // was there.
        int quality = devInfoExt.albumInfo.quality;

        if (quality == 0)
            quality = 1;

        switch (quality) {

            case 1:
                qualityText.setText(ThemeUtils.getLocalizedText("MP3 - 320kbps"));
                break;

            case 2:
                qualityText.setText(ThemeUtils.getLocalizedText(
                        "CD - 16 bits / 44,1 kHz"));
                break;

            case 3:
                qualityText.setText(ThemeUtils.getLocalizedText(
                        "HiRes - 24 bits / up to 96 kHz"));
                break;

            case 4:
                qualityText.setText(ThemeUtils.getLocalizedText(
                        "HiRes - 24 bits / up to 192 kHz"));
                break;
        }

    }

    /**
     * Only PLAYING gets the play drawable and TRANSITIONING keeps the current icon; STOPPED,
     * PAUSED_PLAYBACK, any other status, an empty or null status and missing device info all get
     * the paused drawable.
     */
    private void updatePlayButton(String status) {
        if (playPauseButton == null) return;

        if (status != null && status.length() > 0) {
            DeviceInfoExt devInfo = getDeviceInfoExt();
            if (devInfo == null) {
                if (FeatureFlags.coreA) {
                    playPauseButton.setImageResource(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
                } else {
                    playPauseButton.setImageResource(R.drawable.select_icon_playtrl_cvtpaused);
                }

                return;
            }

            if (status.equals("STOPPED")) {
                if (FeatureFlags.coreA) {
                    playPauseButton.setImageResource(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
                } else {
                    playPauseButton.setImageResource(R.drawable.select_icon_playtrl_cvtpaused);
                }

            } else if (status.equals("PLAYING")) {
                if (FeatureFlags.coreA) {
                    playPauseButton.setImageResource(R.drawable.select_icon_playtrl_cvtplay_muzo2);
                } else {
                    playPauseButton.setImageResource(R.drawable.select_icon_playtrl_cvtplay);
                }

            } else if (status.equals("PAUSED_PLAYBACK")) {
                if(FeatureFlags.coreA) {
                    playPauseButton.setImageResource(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
                } else {
                    playPauseButton.setImageResource(R.drawable.select_icon_playtrl_cvtpaused);
                }

            } else if (status.equals("TRANSITIONING")) {
                // keep the current icon while transitioning
            } else {
                if(FeatureFlags.coreA) {
                    playPauseButton.setImageResource(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
                } else {
                    playPauseButton.setImageResource(R.drawable.select_icon_playtrl_cvtpaused);
                }

            }
        }
        else {
            if(FeatureFlags.coreA) {
                playPauseButton.setImageResource(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
            } else {
                playPauseButton.setImageResource(R.drawable.select_icon_playtrl_cvtpaused);
            }
        }
    }

    /**
     * Writes title, artist and album from the album info; the from argument is not read. The
     * source icon, favorite and playlist buttons become invisible when the track source is blank
     * and the medium is blank, UNKNOWN or NONE.
     */
    private void updateTrackInfo(DeviceInfoExt devInfo, String from) {
        String trackTitle = "";

        if (songNameText != null) {
            String title = devInfo.albumInfo.title;
            if (TextUtils.isEmpty(title))
                trackTitle = "";
            else
                trackTitle = title;

            songNameText.setText(trackTitle);

            if (StringUtils2.isBlank(devInfo.getDlnaTrackSource())
                    && (StringUtils2.isBlank(devInfo.getDlnaPlayMedium())
                    || devInfo.getDlnaPlayMedium().equals("UNKNOWN")
                    || devInfo.getDlnaPlayMedium().equals("NONE"))) {
                sourceIcon.setVisibility(View.INVISIBLE);
                favoriteButton.setVisibility(View.INVISIBLE);
                playlistButton.setVisibility(View.INVISIBLE);
            } else {
                sourceIcon.setVisibility(View.VISIBLE);
                favoriteButton.setVisibility(View.VISIBLE);
                playlistButton.setVisibility(View.VISIBLE);
            }
        }

        String trackSource = devInfo.getDlnaTrackSource();
        String trackArtist = devInfo.albumInfo.artist;

        // For TuneIn in a Chinese-language setting the artist line shows a localised TuneIn label
        // instead of the artist.
        if (MediaSourceClassifier.isTuneInSource(trackSource) && UserPhoneInfo.isLanguageZH()) {
            trackArtist = ThemeUtils.getLocalizedText("playview_tunein");
        }

        if (singerText != null) singerText.setText(trackArtist);
        if (albumText != null) albumText.setText(devInfo.albumInfo.album);
    }

    /**
     * Draws the time labels and both progress bars from the device's tick and total times; it
     * stops silently until initView has found the three views.
     */
    private void updateTimeDisplay(DeviceInfoExt devInfo) {

        if (totalTimeText == null)
            return;

        if (tickTimeText == null)
            return;

        if (progressSeekBar == null)
            return;

        long tickTime = devInfo.getDlnaTickTime();
        long totalTime = devInfo.getDlnaTotalTime();

        String timeString = tickTimeText.getText().toString();
        String totalString = totalTimeText.getText().toString();

        // A tick equal to or past the total zeroes both values, so a finished or inconsistent
        // track shows zero time and an empty bar.
        if (tickTime == totalTime) {
            tickTime = 0;
            totalTime = 0;
        }

        if (tickTime > totalTime) {
            tickTime = 0;
            totalTime = 0;
        }

        // With the seek bar disabled the labels are cleared and the method stops, except for
        // Alexa/Pandora playback, which keeps showing times.
        if (!progressSeekBar.isEnabled()) {
            if (!devInfo.isAlexaOrPandora()) {
                totalTimeText.setText("");
                tickTimeText.setText("");
                return;

            } else {
                DlnaPlayerStatus.fromTimeString(timeString);
                DlnaPlayerStatus.fromTimeString(totalString);
            }
        }

        // The max is set before the progress so the new progress is not clamped to the old max.
        totalTimeText.setText(DlnaPlayerStatus.getTimeTotal(totalTime));
        progressSeekBar.setMax((int) totalTime);

        if (timeProgressNoDrag != null)
            timeProgressNoDrag.setMax((int) totalTime);

        tickTimeText.setText(DlnaPlayerStatus.getTimeTick(tickTime));

        // Skipped while the user drags. The thumb is not moved back when it leads the device by 1
        // or 2 units. Example: progress 102 and tick 100 give delta 2 and the bar stays; a tick of
        // 105 gives -3 and the bar jumps to 105.
        if (seekUpdateEnabled) {
            int delta = (int) (progressSeekBar.getProgress() - tickTime);

            if (delta > 0 && delta <= 2)
                return;

            progressSeekBar.setProgress((int) tickTime);
            if (timeProgressNoDrag != null)
                timeProgressNoDrag.setProgress((int) tickTime);
        }

    }

    private void updatePrimeSource(DeviceInfoExt devInfo) {


    }

    private void setSeekUpdateEnabled(boolean b) {
        seekUpdateEnabled = b;
    }

    /**
     * Picks the source icon by substring tests on the track source, in the order listed, so an
     * earlier match wins; an unmatched non-empty source gets the DLNA icon and only an empty
     * source falls through to the medium checks. Example: source "" and medium "BLUETOOTH" give
     * the Bluetooth icon.
     */
    private int getSourceIconRes(DeviceInfoExt ext) {

        String source = ext.getDlnaTrackSource();
        String medium = ext.getDlnaPlayMedium();

        int resId = R.drawable.icon_source_type_dlna;
        if (sourceIcon == null)
            return resId;

        if (source == null)
            return resId;

        if (source.contains("_RemoteLocal")) {
            resId = R.drawable.icon_source_type_phone;
        } else if (source.contains("USBDiskQueue")) {
            resId = R.drawable.icon_source_type_usb;
        } else if (source.contains("MyFavouriteQueue")) {
            resId = R.drawable.icon_source_type_dlna;
        } else {
            if (source.equalsIgnoreCase("RadioNet")) {
                resId = R.drawable.sourcemanage_sourcehome_025_selected;
            } else if (source.contains(SourceTypes.SOURCE_PRIMARY) || source.contains(SourceTypes.SOURCE_SECONDARY)) {
                resId = R.drawable.sourcemanage_sourcehome_004_selected;
            } else if (source.contains("TuneIn")) {
                resId = R.drawable.sourcemanage_sourcehome_006_selected;
            } else if (source.contains("bralaVio")) {
                resId = R.drawable.sourcemanage_sourcehome_018_selected;
            } else if (source.contains("Douban")) {
                resId = R.drawable.sourcemanage_sourcehome_007_selected;
            } else if (source.contains("Pandora")) {
                resId = R.drawable.sourcemanage_sourcehome_005_selected;
                // Pandora played through the ALEXA_PANDORA medium gets its own icon in place of
                // the plain Pandora one.
                if (medium != null && medium.toUpperCase().equals("ALEXA_PANDORA")) {
                    resId = R.drawable.sourcemanage_sourcehome_pandora_026;
                }
            } else if (source.contains("Ximalaya")) {
                resId = R.drawable.sourcemanage_sourcehome_009_selected;
            } else if (source.toUpperCase().contains("SPOTIFY")) {
                resId = R.drawable.spotify_logo;
            } else if (MediaSourceClassifier.isQplaySource(source)) {
                resId = R.drawable.sourcemanage_sourcehome_012_selected;
            } else if (source.contains("Qingtingfm")) {
                resId = R.drawable.sourcemanage_sourcehome_011_selected;
            } else if (source.contains("QPLAY")) {
                resId = R.drawable.sourcemanage_sourcehome_012_selected;
            } else if (source.contains("Tidal")) {
                resId = R.drawable.sourcemanage_sourcehome_013_selected;
            } else if (source.contains("Rhapsody")) {
                resId = R.drawable.sourcemanage_sourcehome_016_selected;
            } else if (source.contains("AldiLife")) {
                resId = R.drawable.sourcemanage_sourcehome_aldi_selected;
            } else if (source.contains("Veltabex")) {
                resId = R.drawable.sourcemanage_sourcehome_022_selected;
            } else if (source.contains("Deezer")) {
                resId = R.drawable.deezer_logo;
            } else if (source.contains("Prime")) {
                resId = R.drawable.prime_music_icon;
            } else {
                // The medium is read without a null check on this path, so an empty source needs a
                // non-null medium; an unlisted medium keeps the DLNA default.
                if (source.trim().length() != 0) {
                    resId = R.drawable.icon_source_type_dlna;
                } else {
                    if (medium.equals("AIRPLAY")) {
                        resId = R.drawable.icon_source_type_airplay;
                    } else if (medium.equals("BLUETOOTH")) {
                        resId = R.drawable.icon_source_type_bt;
                    } else if (medium.equals("LINE-IN")) {
                        resId = R.drawable.icon_source_type_line_in;
                    } else if (medium.equals("SECORD_LINEIN")) {
                        if (FeatureFlags.coreA) {
                            resId = R.drawable.sourcemanage_sourcehome_linein2_selected_muzo2;
                        } else {
                            resId = R.drawable.sourcemanage_sourcehome_linein2_selected;
                        }
                    } else if (medium.toUpperCase().equals("FM")) {
                        resId = R.drawable.sourcemanage_sourcehome_radio_selected;
                    } else if (medium.equals("SONGLIST-LOCAL_TF")) {
                        resId = R.drawable.icon_source_type_usb;
                    } else if (medium.equals("OPTICAL")) {
                        resId = R.drawable.icon_source_type_optical;
                    } else {
                        if (medium.toUpperCase().equals("UDISK")
                                || medium.toUpperCase().equals("EXTERNAL_USB")) {
                            resId = R.drawable.icon_source_type_usb;
                        } else if (medium.toUpperCase().equals("EXTERNAL_TFCARD")) {
                            resId = R.drawable.icon_menu_tf_pressed;
                        } else if (medium.toUpperCase().equals("SPOTIFY")) {
                            resId = R.drawable.spotify_logo;
                        } else if (MediaSourceClassifier.isAliRpcMedium(medium)) {
                            resId = R.drawable.icon_source_type_alirpc;
                        } else if (medium.toUpperCase().equals("ALEXA_PANDORA")) {
                            resId = R.drawable.sourcemanage_sourcehome_pandora_026;
                        }
                    }
                }
            }
        }

        return resId;
    }

    /**
     * Applies the icon chosen by getSourceIconRes; both branches set the same resource.
     */
    private void updateSourceIcon(final DeviceInfoExt devInfoExt) {

        if (sourceIcon == null)
            return;

        int resId = getSourceIconRes(devInfoExt);
        if (resId != R.drawable.icon_source_type_dlna) {
            sourceIcon.setImageResource(resId);
        } else {
            sourceIcon.setImageResource(resId);
            return;
        }

    }

    private void hideCoverViews() {
        shadowView.setVisibility(View.GONE);
        albumImageView.setVisibility(View.GONE);
    }

    /**
     * Sets the favorite icon for the current track. Douban reads Songlike, BralaVio asks the
     * server asynchronously, and other sources check the local database; a disabled button shows
     * the none icon. It reads favoriteButton.isEnabled, so updateControlEnabled must run first, as
     * refreshUi does.
     */
    private void updateFavoriteState(DeviceInfoExt devInfoExt) {

        String source = devInfoExt.getDlnaTrackSource();
        // Prime only makes the button visible and returns without touching its icon.
        if (source.contains("Prime")) {
            setFavoriteVisibility(1);
            return;
        }

        if (MediaSourceClassifier.isDoubanSource(source)) {

            AlbumInfo albumInfo = devInfoExt.albumInfo;
            if (!(albumInfo instanceof DoubanAlbumInfo))
                return;

            DoubanAlbumInfo douban_info = (DoubanAlbumInfo) albumInfo;

            if (favoriteButton.isEnabled()) {

                String loveStatus = douban_info.Songlike;
                if (loveStatus.trim().equals("1")) {
                    setFavoriteState(1);

                } else if (loveStatus.trim().equals("0")) {
                    setFavoriteState(0);
                }
            } else {
                setFavoriteState(-1);
            }

        } else if (MediaSourceClassifier.isBralaVioSource(source)) {
            // bralaVio favorites are loaded from the server, so the icon is set later from the
            // callback.
            checkBralaVioFavorite(source, devInfoExt.albumInfo.song_id);

        } else {
            // The track URI is copied into the album info before the lookup, because hasFavorite
            // and hasTuneInStation are given this album info.
            String trackURI = devInfoExt.getDlnaTrackURI();
            devInfoExt.albumInfo.playUri = trackURI;


            boolean add = true;
            AlbumInfo albumInfo = devInfoExt.albumInfo;
            if (MediaSourceClassifier.isTuneInSource(source)) {
                add = albumDatabase.hasTuneInStation(albumInfo);
            } else {
                add = albumDatabase.hasFavorite(albumInfo);
            }

            if (favoriteButton.isEnabled()) {
                if (add) {
                    setFavoriteState(1);
                } else {
                    setFavoriteState(0);
                }
            } else {
                setFavoriteState(-1);
            }
        }
    }

    /**
     * Posted to the main thread: the cover placeholder is set even without device info, and the
     * blurred placeholder and setAlbumArt(null) only when device info exists.
     */
    private void clearCover() {

        handler.post(new Runnable() {
            @Override
            public void run() {

                albumImageView.setImageResource(getCoverPlaceholder());

                int blurResId = getBlurPlaceholder();
                DeviceInfoExt devInfoExt = getDeviceInfoExt();

                if (devInfoExt == null)
                    return;

                if (shadowView != null)
                    ImageLoader.loadResource(shadowView, getActivity(), blurResId);

                setAlbumArt(null);
            }
        });

    }

    /**
     * Returns the same placeholder drawable whatever the device state; the getDeviceInfoExt result
     * is not used.
     */
    public int getCoverPlaceholder() {

        getDeviceInfoExt();

        return R.drawable.audioplay_playhome_001;
    }

    public int getBlurPlaceholder() {

        getDeviceInfoExt();
        return R.drawable.launchflow_launchimage_001_an;
    }

    /**
     * Wires every button to clickListener and the seek bar to seekBarListener; only collapseButton
     * may be absent, the others must have been found by initView.
     */
    public void bindSlots() {

        if (collapseButton != null)
            collapseButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        playModeButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        playPauseButton.setOnClickListener(clickListener);
        prevButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        headerBackButton.setOnClickListener(clickListener);
        playlistButton.setOnClickListener(clickListener);
        favoriteButton.setOnClickListener(clickListener);
        progressSeekBar.setOnSeekBarChangeListener(seekBarListener);

        // swallow touches so they do not reach the views below
        fragmentView.setOnTouchListener(new View.OnTouchListener() {
            // Returning true consumes every touch that reaches the root view, so touches on empty
            // areas of this screen do not pass to the views behind it.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // The listener resizes the cover after the first layout pass, when the image box has a
        // height, and removes itself so it runs only once per bindSlots call.
        fragmentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                resizeAlbumImage();

                fragmentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            }
        });

        if (primeThumbUp != null) {
            primeThumbUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

        if (primeThumbDown != null) {
            primeThumbDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    /**
     * Closes the volume popup at once, with the same steps as dismissVolumeWindowIfIdle but
     * without the 6000 ms wait.
     */
    public void hideVolumeWindow() {

        if (bubbleCenterContainer != null) {
            bubbleCenterContainer.removeAllViews();
        }

        if (bubbleVolumeContainer != null && bubbleVolumeContainer.isShown()) {
            if (moreButton != null) moreButton.setEnabled(true);
            bubbleVolumeContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public View getAdaptRootView() {

        return rootView;
    }

    /**
     * Needs initView first: the seek bar style uses progressSeekBar and resources, and the text
     * back button is shown while the header image back button is hidden.
     */
    public void initUtils() {

        setupSeekBarStyle();
        updateTheme();

        backButton.setVisibility(View.VISIBLE);
        headerBackButton.setVisibility(View.INVISIBLE);

    }

    /**
     * Replaces the seek bar's track with three flat color layers whose ids background,
     * secondaryProgress and progress tell the SeekBar which layer to drive.
     */
    private void setupSeekBarStyle() {

        Rect bounds = progressSeekBar.getProgressDrawable().getBounds();
        ColorDrawable back = new ColorDrawable(resources.getColor(R.color.gray));
        ColorDrawable second = new ColorDrawable(resources.getColor(R.color.gray));
        ColorDrawable progress = new ColorDrawable(ThemeColors.primaryColor);

        // The SeekBar sets the level of the progress layer from progress/max, and a ScaleDrawable
        // with gravity LEFT, width scale 1 and height scale -1 turns that level into a fill width
        // from the left at full height.
        ScaleDrawable progress3 = new ScaleDrawable(progress, Gravity.LEFT, 1, -1);

        Drawable[] layers = new Drawable[3];
        layers[0] = back;
        layers[1] = second;
        layers[2] = progress3;

        LayerDrawable layer = new LayerDrawable(layers);
        layer.setId(0, android.R.id.background);
        layer.setId(1, android.R.id.secondaryProgress);
        layer.setId(2, android.R.id.progress);

        progressSeekBar.setVisibility(View.VISIBLE);
        progressSeekBar.setProgressDrawable(layer);
        // The old bounds are copied to the new drawable so it takes the track's size at once
        // instead of empty bounds.
        progressSeekBar.getProgressDrawable().setBounds(bounds);
    }


    /**
     * Looks up all views from fragmentView; the layout must contain every id that is dereferenced
     * later without a null check, and the volume popup starts hidden.
     */
    public void initView() {

        resources = WAApplication.sInstance.getResources();
        collapseButton = (Button) fragmentView.findViewById(R.id.vcollapse);

        volumeLayout = (RelativeLayout) fragmentView.findViewById(R.id.vvolumlayout);

        albumImageView = (ImageView) fragmentView.findViewById(R.id.vihr_img);
        sourceIcon = (ImageView) fragmentView.findViewById(R.id.vsource);
        aroSourceIcon = (ImageView) fragmentView.findViewById(R.id.varo_source);
        sourceTitleText = (TextView) fragmentView.findViewById(R.id.vsource_title);
        qualityText = (TextView) fragmentView.findViewById(R.id.vquality);
        timeBox = (RelativeLayout) fragmentView.findViewById(R.id.vsong_timebox);
        shadowView = (ImageView) fragmentView.findViewById(R.id.vshadow);
        backButton = (Button) fragmentView.findViewById(R.id.vbtn_back);
        bubbleCenterContainer = (RelativeLayout) fragmentView.findViewById(R.id.bubble_center_container);
        bubbleVolumeContainer = (RelativeLayout) fragmentView.findViewById(R.id.vBubbleVolcontainer);
        bubbleVolumeContainer.setVisibility(View.GONE);
        headerBackButton = (ImageView) fragmentView.findViewById(R.id.vimg_back);
        titleText = (TextView) fragmentView.findViewById(R.id.vtitle);

        primeThumbUp = (ImageView) fragmentView.findViewById(R.id.prime_thumb_up);
        primeThumbDown = (ImageView) fragmentView.findViewById(R.id.prime_thumb_down);

        if (backButton != null)
            backButton.setText(ThemeUtils.getLocalizedText("app_title"));

        tickTimeText = (TextView) fragmentView.findViewById(R.id.vsong_timetick);
        totalTimeText = (TextView) fragmentView.findViewById(R.id.vsong_timetotal);
        progressSeekBar = (SeekBar) fragmentView.findViewById(R.id.vseek_time);
        timeProgressNoDrag = (ProgressBar) fragmentView.findViewById(R.id.vseek_time_nodrag);

        playModeButton = (ImageView) fragmentView.findViewById(R.id.vsong_mode);
        prevButton = (ImageView) fragmentView.findViewById(R.id.vsong_prev);
        playPauseButton = (ImageView) fragmentView.findViewById(R.id.vsong_play);
        nextButton = (ImageView) fragmentView.findViewById(R.id.vsong_next);
        moreButton = (ImageView) fragmentView.findViewById(R.id.vsong_more);

        singerText = (TextView) fragmentView.findViewById(R.id.vsinger_name);
        songNameText = (TextView) fragmentView.findViewById(R.id.vsong_name);
        albumText = (TextView) fragmentView.findViewById(R.id.vsong_album);
        favoriteButton = (ImageView) fragmentView.findViewById(R.id.vfavorite);
        playlistButton = (ImageView) fragmentView.findViewById(R.id.vsong_list);
        coverBox = (RelativeLayout) fragmentView.findViewById(R.id.vsong_cover_box);

        albumImageView.setImageResource(getCoverPlaceholder());

    }

    /**
     * 1 shows the favorite icon, 0 the not-favorite icon and -1 the none icon; any other value is
     * ignored.
     */
    public void setFavoriteState(int kind) {


        switch (kind) {

            case 1:
                setFavoriteIconRes(R.drawable.icon_favorite_p, 1);
                return;

            case 0:
                setFavoriteIconRes(R.drawable.icon_favorite_f, 0);
                return;

            case -1:
                setFavoriteIconRes(R.drawable.icon_favorite_none, -1);
                return;

        }
    }

    /**
     * Alexa/Pandora playback always requests its cover URL and leaves repeat filtering to
     * loadAlbumArt; other sources clear the cover when title, artist and album are all empty, and
     * skip loading when isSameAlbum reports the same track.
     */
    private void updateCoverArt(DeviceInfoExt devInfoExt) {

        boolean isStationSource = devInfoExt.isAlexaOrPandora();

        if (isStationSource) {
            loadAlbumArt(devInfoExt.albumInfo.albumArtURI);

        } else {

            boolean empty = TextUtils.isEmpty(devInfoExt.albumInfo.title)
                    && TextUtils.isEmpty(devInfoExt.albumInfo.artist)
                    && TextUtils.isEmpty(devInfoExt.albumInfo.album);

            if (empty) {

                // Clearing the cache makes isSameAlbum treat the next non-empty track as new.
                if (lastAlbumInfo != null)
                    lastAlbumInfo = null;

                clearCover();
                setBackgroundBitmap(null);

            } else {

                if (isSameAlbum(devInfoExt.albumInfo))
                    return;

                String coverURL = devInfoExt.albumInfo.albumArtURI;
                loadAlbumArt(coverURL);
            }
        }
    }

    /**
     * Returns true for null input, which means no load. The first call with an empty cache copies
     * the album and returns false; after that it returns true only when title, album and creator
     * all equal the cached ones, and otherwise copies the new album and returns false.
     */
    private boolean isSameAlbum(AlbumInfo albumInfo) {


        if (albumInfo == null)
            return true;

        if (lastAlbumInfo == null) {
            lastAlbumInfo = new AlbumInfo();
            lastAlbumInfo.parse(albumInfo);
            return false;
        }

        // equals is called on the cached fields, so an album whose title, album or creator is null
        // must not be cached.
        if (lastAlbumInfo.title.equals(albumInfo.title)) {

            if (lastAlbumInfo.album.equals(albumInfo.album)) {

                if (lastAlbumInfo.creator.equals(albumInfo.creator)) {
                    return true;
                }
            }

        }

        lastAlbumInfo.parse(albumInfo);
        return false;
    }

    /**
     * The backdrop is set on the calling thread, while the cover image is posted to the main
     * thread; a null bitmap loads the placeholder instead.
     */
    private void applyCoverBitmap(final Bitmap bitmap, final ImageView img) {

        if (img == null)
            return;

        if (getActivity() == null)
            return;

        setBackgroundBitmap(bitmap);

        handler.post(new Runnable() {
            @Override
            public void run() {
                int resId = getCoverPlaceholder();

                if (bitmap == null) {
                    ImageLoader.loadResource(img, getActivity(), resId);

                } else {
                    img.setImageBitmap(bitmap);
                }


            }
        });
    }

    /**
     * Called from BlurThread and from the image error callback, so view changes are posted to the
     * handler; setAlbumArt still runs on the calling thread.
     */
    private void applyBlurBitmap(final Bitmap blurCover) {

        if (handler == null)
            return;

        handler.post(new Runnable() {
            @Override
            public void run() {
                int resId = getBlurPlaceholder();

                if (shadowView != null) {

                    if (blurCover == null) {
                        ImageLoader.loadResource(shadowView, getActivity(), resId);
                    } else {
                        shadowView.setImageBitmap(blurCover);
                    }
                }
            }
        });

        setAlbumArt(blurCover);

    }

    /**
     * Loads the cover as a bitmap no larger than the width_300 dimension in both sides, with the
     * same placeholder for loading and errors; a repeat of the last URL returns early, while a
     * null URL is never treated as a repeat.
     */
    private void loadAlbumArt(String coverURL) {

        // check cache key
        if (coverURL != null)
            if (coverURL.equals(lastAlbumArtUri))
                return;

        lastAlbumArtUri = coverURL;

        final Context context = WAApplication.sInstance;
        Resources resources = context.getResources();
        int mw = resources.getDimensionPixelSize(R.dimen.width_300);

        ImageLoadConfig imageLoadConfig = ImageLoadConfig
                .parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.audioplay_playhome_001)
                .setErrorResId(R.drawable.audioplay_playhome_001)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setSize(new ImageLoadConfig.OverrideSize(mw, mw))
                .build();

        if (getActivity() == null)
            return;

        Context appCtx = getActivity().getApplicationContext();
        if (appCtx == null)
            return;

        // The application context is passed to the image loader, so the request is not tied to the
        // activity's lifecycle; the callbacks below check the URL themselves.
        GlideMgtUtil.loadBitmap(appCtx, coverURL, imageLoadConfig, new BitmapLoadingListener() {
            @Override
            public void onError() {
                // A newer request may have replaced lastAlbumArtUri by the time this arrives, and
                // only the latest URL may change the views.
                if (!TextUtils.equals(coverURL, lastAlbumArtUri))
                    return;

                applyCoverBitmap(null, albumImageView);
                applyBlurBitmap(null);
            }

            @Override
            public void onSuccess(final Bitmap bitmap) {

                if (!TextUtils.equals(coverURL, lastAlbumArtUri))
                    return;

                applyCoverBitmap(bitmap, albumImageView);
                // Each successful load starts a new BlurThread so the blur runs off the main
                // thread.
                new BlurThread(bitmap).start();

            }
        });
    }

    /**
     * Called from network callbacks, so the icon change is posted to the main thread.
     */
    private void setFavoriteIcon(final boolean isFav) {

        if (handler == null)
            return;

        handler.post(new Runnable() {

            @Override
            public void run() {
                if (isFav)
                    setFavoriteIconRes(R.drawable.icon_favorite_p, 1);
                else
                    setFavoriteIconRes(R.drawable.icon_favorite_f, 0);
            }
        });
    }

    /**
     * The state only gates the update to -1, 0 or 1; all three set the given drawable and any
     * other state is ignored.
     */
    private void setFavoriteIconRes(int resId, int state) {

        if (resId <= 0)
            return;

        if (state == -1) {
            favoriteButton.setImageResource(resId);

        } else if (state == 0) {
            favoriteButton.setImageResource(resId);

        } else if (state == 1) {
            favoriteButton.setImageResource(resId);

        }

    }

    /**
     * Registration as an observer here is paired with deleteObserver in onDestroy, so updates
     * arrive for the fragment's whole life, even while its view is gone.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AlarmContextStore.getInstance().addObserver(this);
        albumDatabase = new AlbumInfoDatabase();

    }

    /**
     * Reuses the inflated view across recreations; initView, bindSlots and initUtils run every
     * time, looking up the views again and re-binding the listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (fragmentView == null) {

            // Inflated with a null parent, so the layout root gets no layout params from the
            // container; rootView is what getAdaptRootView returns.
            fragmentView = inflater.inflate(R.layout.frag_play_control, null);
            rootView = fragmentView.findViewById(R.id.vvolbox);

        } else {

            // A view can have only one parent, so a reused view must be detached from its previous
            // container before it is returned again.
            ViewGroup parent = (ViewGroup) fragmentView.getParent();
            if (parent != null) {
                parent.removeView(fragmentView);
            }
        }

        initView();
        bindSlots();
        initUtils();
        return fragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        AlarmContextStore.getInstance().deleteObserver(this);

    }

    /**
     * Stops broadcast updates while the screen is paused; onResume registers again.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (receiverRegistered) {
            getActivity().unregisterReceiver(playReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Broadcast registration is kept between onResume and onPause, and refreshUi runs on each
     * resume to catch changes missed while paused.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("play medium update ");
            filter.addAction("volume update ");
            filter.addAction("album info update ");
            filter.addAction("album cover update ");
            filter.addAction("tracksource update ");// 更新track source
            filter.addAction("total time update ");
            filter.addAction("tick time update ");
            filter.addAction("play status update");
            filter.addAction("play mode update ");
            filter.addAction("alias   update");
            filter.addAction("all status   update");
            filter.addAction("mute update ");
            filter.addAction("play controller volume bar hide");
            filter.addAction("volume button open and update infos");
            filter.addAction("alexa pandora skip limit");

            // From API 33 the receiver is registered as not exported, so only this app's own
            // broadcasts reach it; older versions use the plain overload.
            if (SdkVersionUtils.ConnectionState.isAtLeastTiramisu()) {
                getActivity().registerReceiver(playReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(playReceiver, filter);
            }

            receiverRegistered = true;
        }


        refreshUi();

    }

    /**
     * Redraws the whole screen from the current device info. Alexa/Pandora, new JalsaLin, Spotify
     * and TuneIn playback each call FragMenuContentCT.showPlayController when their feature flag
     * is on; all but Alexa/Pandora then return without drawing this view.
     */
    public void refreshUi() {
        final DeviceInfoExt devInfoExt = getDeviceInfoExt();

        if (devInfoExt == null)
            return;

        if (devInfoExt.isAlexaOrPandora() && FeatureFlags.alexaPandoraEnabled) {
            Logger.info("BasePlayView", className + " updateUIAll --- isAlexaOrPandora");
            FragMenuContentCT.showPlayController(getActivity(), devInfoExt);
        }

        if (devInfoExt.isNewJalsaLin() && FeatureFlags.jalsaLinEnabled) {
            Logger.info("BasePlayView", className + " updateUIAll --- isNewJalsaLin");
            FragMenuContentCT.showPlayController(getActivity(), devInfoExt);
            return;
        }

        if (devInfoExt.isSpotifyPlay() && FeatureFlags.spotifyEnabled) {
            Logger.info("BasePlayView", className + " updateUIAll --- isSpotifyPlay");
            FragMenuContentCT.showPlayController(getActivity(), devInfoExt);
            return;
        }

        if (devInfoExt.isTuneInPlay() && FeatureFlags.tuneInEnabled) {
            Logger.info("BasePlayView", className + " updateUIAll --- isnewTunein");
            FragMenuContentCT.showPlayController(getActivity(), devInfoExt);
            return;
        }

        // After the header refresh two broadcasts let the header and bottom views refresh their
        // aliases too.
        updateHeaderAndName();

        if (getActivity() != null) {
            getActivity().sendBroadcast(new Intent("ct header alias"));
            getActivity().sendBroadcast(new Intent("bottom alias"));

        }

        updateTrackInfo(devInfoExt, "onResume");
        // The time display runs before updateControlEnabled, so it sees the seek bar's enabled
        // state left by the previous refresh.
        updateTimeDisplay(devInfoExt);
        updateVolumeView(devInfoExt);
        updateControlEnabled(devInfoExt);
        updateSourceIcon(devInfoExt);
        updatePlayButton(devInfoExt.getDlnaPlayStatus());

        // Alexa/Pandora seek bars are disabled after updateControlEnabled enabled them, so the
        // user cannot seek while the times stay visible.
        if (devInfoExt.isAlexaOrPandora()) {
            progressSeekBar.setEnabled(false);
        }

        updateCoverArt(devInfoExt);
        // Must follow updateControlEnabled, because the favorite icon depends on whether the
        // button is enabled.
        updateFavoriteState(devInfoExt);
        // Spotify sources use the alternate play-mode icons and hide the cover views; other
        // sources use the forward mapping.
        if (isSpotifySource()) {
            updatePlayModeIconAlt(devInfoExt);
            hideCoverViews();
        } else {
            updatePlayModeIcon(devInfoExt);
            updateTheme();
        }

        if (FeatureFlags.infoButtonHidden) {
            favoriteButton.setVisibility(View.INVISIBLE);
        }

        // When Prime support is on, the static primeSource flag of NewPlayControlFragment records
        // whether the track source is exactly "Prime".
        if (FeatureFlags.primeSourceEnabled) {
            updatePrimeSource(devInfoExt);
            NewPlayControlFragment.primeSource = devInfoExt.getDlnaTrackSource().equals("Prime");
        }

    }

    /**
     * Refreshes 200 ms after the page becomes visible; hiding the page schedules nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshUi();
                }
            }, 200);

        }
    }

    /**
     * Blurs a loaded cover on its own thread and hands the result to applyBlurBitmap; it stops for
     * a null bitmap or a fragment detached from its activity.
     */
    class BlurThread extends Thread {
        private Bitmap sourceBitmap;

        BlurThread(Bitmap bitmap) {
            this.sourceBitmap = bitmap;
        }

        @Override
        public void run() {
            super.run();

            if (sourceBitmap == null)
                return;

            if (getActivity() == null)
                return;

            Bitmap blurCover = BitmapBlurHelper.blur(sourceBitmap, getActivity());
            applyBlurBitmap(blurCover);
        }
    }

    /**
     * Observer callback that may arrive on any thread, so every view change is posted to handler;
     * the device info is captured when the message arrives.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (handler == null) return;
        final DeviceInfoExt devInfoExt = getDeviceInfoExt();
        if (devInfoExt == null) return;
        // Only AlbumMessage data is handled; any other notification is ignored.
        if (!(data instanceof AlbumMessage))
            return;

        MessageAlbumType messageType = ((AlbumMessage) data).getType();

        // Each known message type redraws only its part, cover messages do nothing here, and
        // unlisted types fall back to a full refreshUi.
        if (messageType.equals(MessageAlbumType.TYPE_UPDATE_ALBUMINFO)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    updateTrackInfo(devInfoExt, "from onUpdate");
                }
            });

        } else if (messageType.equals(MessageAlbumType.TYPE_UPDATE_SEEKTIME)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    updateTimeDisplay(devInfoExt);
                }
            });

        } else if (messageType.equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    updatePlayButton(devInfoExt.getDlnaPlayStatus());
                }
            });
        } else if (messageType.equals(MessageAlbumType.TYPE_UPDATE_VOLUME)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    updateVolumeView(devInfoExt);
                }
            });
        } else if (messageType.equals(MessageAlbumType.TYPE_UPDATE_COVER_COMMON_BLURBG)
                || messageType.equals(MessageAlbumType.TYPE_UPDATE_COVER)) {
            // cover updates are not handled by this view

        } else if (messageType.equals(MessageAlbumType.TYPE_UPDATE_ALIAS)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    updateHeaderAndName();
                    if (getActivity() != null) {
                        getActivity().sendBroadcast(new Intent("ct header alias"));
                        getActivity().sendBroadcast(new Intent("bottom alias"));

                    }

                }
            });

        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    refreshUi();
                }
            });
        }
    }

    /**
     * Synchronized so two taps cannot interleave. Spotify mode cycle: 2 and 0 go to 3, 3 to 4 and
     * 4 to 0, while any other value such as 1 is sent unchanged. Example: mode 4 becomes 0 with
     * the list-loop icon.
     */
    synchronized void cyclePlayModeBackward() {
        DeviceItem object = WAApplication.sInstance.currentDevice;

        if (object == null)
            return;

        object.devInfoExt.mLoopModeDelayedTimer.updateStartTime();
        final DeviceInfoExt devInfoExt = object.devInfoExt;


        // The icon changes before the provider check, while the command and the local mode update
        // happen only when a provider exists.
        int playMode = devInfoExt.getDlnaPlayMode();
        if (playMode == 2) {
            if (FeatureFlags.coreA) {
                setPlayModeDrawable(R.drawable.select_icon_playtrl_cvtshuffle_muzo2, 3);
            } else {
                setPlayModeDrawable(R.drawable.select_icon_playtrl_cvtshuffle, 3);
            }
            playMode = 3;
        } else if (playMode == 3) {
            setPlayModeDrawable(R.drawable.select_icon_playtrl_cvtloopsingle_x, 4);
            playMode = 4;
        } else if (playMode == 4) {
            playMode = 0;
            setPlayModeDrawable(R.drawable.select_icon_playtrl_cvtlooplist, 0);
        } else if (playMode == 0) {
            object.devInfoExt.getDlnaPlayMedium();
            if (FeatureFlags.coreA) {
                setPlayModeDrawable(R.drawable.select_icon_playtrl_cvtshuffle_muzo2, 3);
            } else {
                setPlayModeDrawable(R.drawable.select_icon_playtrl_cvtshuffle, 3);
            }
            playMode = 3;
        }


        // The current device is read and null-checked again and its timer restarted before the
        // command is sent.
        object = WAApplication.sInstance.currentDevice;

        if (object == null)
            return;

        object.devInfoExt.mLoopModeDelayedTimer.updateStartTime();
        DeviceService provider = WAApplication.sInstance.getActiveServiceProvider();
        if (provider == null)
            return;
        provider.setPlayMode(playMode);

        devInfoExt.setDlnaPlayModeByLocal(playMode);

    }

    /**
     * Synchronized forward cycle: 0 goes to 2 (shuffle), 2 to 1 (single loop) and 1 to 0 (list
     * loop); values 3 and 4 are sent unchanged. Example: mode 2 becomes 1.
     */
    synchronized void cyclePlayModeForward() {

        DeviceItem object = WAApplication.sInstance.currentDevice;
        if (object == null)
            return;

        final DeviceInfoExt devInfoExt = object.devInfoExt;
        devInfoExt.mLoopModeDelayedTimer.updateStartTime();

        int playMode = devInfoExt.getDlnaPlayMode();

        if (playMode == 0) {
            if (FeatureFlags.coreA) {
                setPlayModeIcon(R.drawable.select_icon_playtrl_cvtshuffle_muzo2, 2);
            } else {
                setPlayModeIcon(R.drawable.select_icon_playtrl_cvtshuffle, 2);
            }
            playMode = 2;
        } else if (playMode == 2) {
            setPlayModeIcon(R.drawable.select_icon_playtrl_cvtloopsingle, 1);
            playMode = 1;
        } else if (playMode == 1) {
            playMode = 0;
            setPlayModeIcon(R.drawable.select_icon_playtrl_cvtlooplist, 0);
        }

        object = WAApplication.sInstance.currentDevice;
        if (object == null)
            return;

        object.devInfoExt.mLoopModeDelayedTimer.updateStartTime();
        DeviceService provider = WAApplication.sInstance.getActiveServiceProvider();
        if (provider == null)
            return;

        provider.setPlayMode(playMode);
        devInfoExt.setDlnaPlayModeByLocal(playMode);

    }

    /**
     * Adds an album that is not yet stored and reports the result; an album already in the
     * database opens the removal confirmation instead.
     */
    private void handleFavoriteAlbum(final String source, final AlbumInfo albumInfo) {

        if (albumDatabase.hasFavorite(albumInfo) == false) {
            boolean add = albumDatabase.addFavorite(albumInfo);
            if (add) {
                WAApplication.sInstance.showToast(getActivity(), true,
                        ThemeUtils.getLocalizedText("playview_collect_success"));
                setFavoriteState(1);
            } else {
                WAApplication.sInstance.showToast(getActivity(), true,
                        ThemeUtils.getLocalizedText("playview_This_song_cannot_be_added_to_Favorites_"));
            }

        } else {

            showConfirmRemoveDialog(source, albumInfo, 0);
        }
    }

    /**
     * Likes a Douban song on the server behind a loading view; a 30 s delayed task dismisses the
     * view if no callback arrives.
     */
    private void likeDoubanSong(final DoubanAlbumInfo albumInfo) {
        DoubanLoginService req = new DoubanLoginService();

        showLoadingView();
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingView();
                    }
                }, 30 * 1000);

        req.verifyLogin(albumInfo.SongID, "like_song", new DoubanLoginService.LoginCallback() {

            @Override
            public void onFailure(Throwable t) {

                dismissLoadingView();
                // removeCallbacksAndMessages(null) drops every pending task and message on this
                // handler, including the 30 s dismissal and any volume polling message.
                if (handler != null)
                    handler.removeCallbacksAndMessages(null);

                // On failure the icon is reset to not-favorite directly from the callback, while
                // success posts its change to the main thread.
                setFavoriteState(0);
                WAApplication.sInstance.showToast(getActivity(), true,
                        ThemeUtils.getLocalizedText("playview_This_song_cannot_be_added_to_Favorites_"));
            }

            @Override
            public void onSuccess() {

                dismissLoadingView();
                if (handler != null)
                    handler.removeCallbacksAndMessages(null);

                if (handler != null)
                    handler.post(new Runnable() {
                                     @Override
                                     public void run() {
                                         setFavoriteState(1);
                                         WAApplication.sInstance.showToast(getActivity(), true,
                                                 ThemeUtils.getLocalizedText("playview_collect_success"));
                                     }
                                 }
                    );
            }
        });
    }

    /**
     * Same flow as handleFavoriteAlbum but on the TuneIn station store, with a station-specific
     * success message.
     */
    private void handleTuneInFavorite(final String source, final AlbumInfo albumInfo) {
        boolean add = albumDatabase.hasTuneInStation(albumInfo);
        if (add == false) {
            add = albumDatabase.addTuneInStation(albumInfo);
            if (add) {
                WAApplication.sInstance.showToast(getActivity(), true,
                        ThemeUtils.getLocalizedText("playview_The_selected_radio_station_is_added_to_My_Stations_in_TuneIn_"));
                setFavoriteState(1);
            } else {
                WAApplication.sInstance.showToast(getActivity(), true,
                        ThemeUtils.getLocalizedText("playview_This_song_cannot_be_added_to_Favorites_"));
            }

        } else {
            showConfirmRemoveDialog(source, albumInfo, 0);
        }

    }

    private void deleteFavoriteAlbum(final AlbumInfo albumInfo) {
        albumDatabase.deleteFavorite(albumInfo);
        setFavoriteState(0);

    }

    /**
     * Unlikes a Douban song; unlike likeDoubanSong it has no timeout, so the loading view stays
     * until a callback arrives.
     */
    private void unlikeDoubanSong(final DoubanAlbumInfo douban) {
        DoubanLoginService req = new DoubanLoginService();

        showLoadingView();
        req.verifyLogin(douban.SongID, "unlike_song", new DoubanLoginService.LoginCallback() {

            @Override
            public void onFailure(Throwable t) {

                dismissLoadingView();
                if (handler != null)
                    handler.removeCallbacksAndMessages(null);

                // A failed unlike puts the liked icon back, since the song is still liked on the
                // server.
                setFavoriteState(1);
                WAApplication.sInstance.showToast(getActivity(), true,
                        ThemeUtils.getLocalizedText("playview_This_song_cannot_be_added_to_Favorites_"));
            }

            @Override
            public void onSuccess() {

                dismissLoadingView();
                if (handler != null)
                    handler.removeCallbacksAndMessages(null);

                if (handler != null)
                    handler.post(new Runnable() {
                                     @Override
                                     public void run() {
                                         setFavoriteState(0);
                                     }
                                 }
                    );
            }
        });
    }

    private void deleteTuneInStation(final AlbumInfo albumInfo) {
        albumDatabase.deleteTuneInStation(albumInfo);
        setFavoriteState(0);
    }

    /**
     * Offers the Deezer subscription when the skip limit is reached; the dialog ignores outside
     * taps, and the option button opens a web page through an ACTION_VIEW intent.
     */
    private void showDeezerSubscribeDialog() {
        if (getActivity() == null) {
            return;
        }

        final ExplicitDialog dialog = new ExplicitDialog(getActivity(), R.style.CustomDialog);
        dialog.show();

        dialog.titleText.setSingleLine(false);
        dialog.setTitle(ThemeUtils.getText(WAApplication.sInstance, 0,
                "deezer_Subscribe_to_Premium__to_get_unlimited_skip"));
        dialog.setMessage("");
        dialog.setCancelText(ThemeUtils.getLocalizedText("playview_Cancel"));
        dialog.setOptionText(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Subscribe"));
        dialog.setTwoButtonMode(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButtonListener(new ExplicitDialog.ExplicitDialogListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();

            }

            @Override
            public void onOption() {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://dzr.fm/airable");
                intent.setData(content_url);
                startActivity(intent);
            }
        });
    }

    /**
     * track_id is used only for bralaVio; the other stores work on the album info.
     */
    private void removeFromFavorites(String source, AlbumInfo albumInfo, long track_id) {
        // Douban removal casts to DoubanAlbumInfo, so a Douban source must come with that type, as
        // the click handler ensures; BralaVio removal needs only track_id and accepts a null
        // album.
        if (MediaSourceClassifier.isFavoriteSource(source)) {
            deleteFavoriteAlbum(albumInfo);
        } else if (MediaSourceClassifier.isDoubanSource(source)) {
            unlikeDoubanSong((DoubanAlbumInfo) albumInfo);
        } else if (MediaSourceClassifier.isTuneInSource(source)) {
            deleteTuneInStation(albumInfo);
        } else if (MediaSourceClassifier.isBralaVioSource(source)) {
            removeBralaVioFavorite(track_id);
        } else {
            deleteFavoriteAlbum(albumInfo);
        }
    }

    /**
     * Asks before removing a favorite; the TuneIn text appends the station title, so TuneIn calls
     * need a non-null albumInfo, and confirming dismisses the dialog before removing.
     */
    private void showConfirmRemoveDialog(final String source, final AlbumInfo albumInfo, final long track_id) {
        final LinkConfirmDialog dialog = new LinkConfirmDialog(getContext());
        if (MediaSourceClassifier.isTuneInSource(source)) {
            dialog.setAliasText(ThemeUtils.getLocalizedText("playview_Confirm_to_cancel_collection_of_stations") + ": " + albumInfo.title);
        } else {
            dialog.setAliasText(ThemeUtils.getLocalizedText("playview_Remove_from_the_list_"));
        }
        dialog.setAliasColor(WAApplication.sInstance.getResources().getColor(R.color.black));
        dialog.setButtonTexts(ThemeUtils.getLocalizedText("playview_Cancel"), ThemeUtils.getLocalizedText("playview_Confirm"));
        dialog.setListener(new LinkConfirmDialog.LinkConfirmListener() {

            @Override
            public void onCancel(Dialog shownDialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog shownDialog) {
                dialog.dismiss();
                removeFromFavorites(source, albumInfo, track_id);
            }
        });
        dialog.show();
    }

    /**
     * Adds a BralaVio stream to the server favorites; both callbacks dismiss the loading view
     * shown by the click handler and set the icon to match the result.
     */
    private void addBralaVioFavorite(long streamId) {
        BralaVioApi.addFavorite(streamId, false, new BralaVioCallback() {
            @Override
            public void onSuccess() {
                dismissLoadingView();
                WAApplication.sInstance.showToast(getActivity(), true,
                        ThemeUtils.getLocalizedText("playview_collect_success"));
                setFavoriteIcon(true);
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingView();
                setFavoriteIcon(false);
                WAApplication.sInstance.showToast(getActivity(), true,
                        ThemeUtils.getLocalizedText("playview_This_song_cannot_be_added_to_Favorites_"));
            }
        });

    }

    /**
     * Removes a BralaVio stream from the server favorites; the icon goes to not-favorite on
     * success and on error, and only the error shows a toast.
     */
    private void removeBralaVioFavorite(long streamId) {
        BralaVioApi.removeFavorite(streamId, false, new BralaVioCallback() {
            @Override
            public void onSuccess() {
                dismissLoadingView();
                setFavoriteIcon(false);
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingView();
                setFavoriteIcon(false);
                WAApplication.sInstance.showToast(getActivity(), true,
                        ThemeUtils.getLocalizedText("playview_This_song_cannot_be_added_to_Favorites_"));
            }
        });

    }

    /**
     * Loads the whole BralaVio favorites list and marks the track as favorite when an item's track
     * id equals the stream id as a decimal string. Example: stream 42 matches "42" but not "042";
     * an empty list or an error shows not-favorite.
     */
    private void checkBralaVioFavorite(String source, long streamId) {
        BralaVioApi.loadFavorites(new PlayListCallback() {
            @Override
            public void onSuccess(LPPlayMusicList playList) {
                dismissLoadingView();
                if (playList != null
                        && playList.getList() != null
                        && !playList.getList().isEmpty()) {
                    for (LPPlayItem item :
                            playList.getList()) {
                        if (item != null && !TextUtils.isEmpty(item.getTrackId()) && item.getTrackId().equals(String.valueOf(streamId))) {
                            setFavoriteIcon(true);
                            return;
                        }
                    }
                }

                setFavoriteIcon(false);
            }

            @Override
            public void onError(Exception e) {
                dismissLoadingView();
                setFavoriteIcon(false);
            }
        });
    }

    /**
     * Toggles a BralaVio favorite: a stream already in the server list opens the removal
     * confirmation, and any other stream is added; a failed list load shows not-favorite and an
     * error toast.
     */
    private void handleBralaVioFavorite(String source, long streamId) {
        BralaVioApi.loadFavorites(new PlayListCallback() {
            @Override
            public void onSuccess(LPPlayMusicList playList) {
                dismissLoadingView();
                if (playList != null
                        && playList.getList() != null
                        && !playList.getList().isEmpty()) {
                    for (LPPlayItem item :
                            playList.getList()) {
                        if (item != null && !TextUtils.isEmpty(item.getTrackId()) && item.getTrackId().equals(String.valueOf(streamId))) {
                            // Null album info is enough here. The confirmation text for non-TuneIn
                            // sources does not read it, and bralaVio removal uses only the stream
                            // id.
                            showConfirmRemoveDialog(source, null, streamId);
                            return;
                        }
                    }
                }

                // Reached when the list is null, empty or has no matching track id, so the stream
                // is added.
                addBralaVioFavorite(streamId);
            }

            @Override
            public void onError(Exception e) {
                dismissLoadingView();
                setFavoriteIcon(false);
                WAApplication.sInstance.showToast(getActivity(), true,
                        ThemeUtils.getLocalizedText("playview_This_song_cannot_be_added_to_Favorites_"));
            }
        });

    }
}
