/*
 * Routes playback, login, logout, alarm and favorite requests for music lists to per-source
 * helpers, picking the helper by matching the account's source string. Most matches ignore case,
 * but a few checks use exact equals. Queue work reads the selected device from
 * WAApplication.sInstance.currentDevice and sends XML through the active DeviceService or
 * QueuePlaybackHelper. hasCurrentTrackTitle, hasPrimeRatingUrl and the DLNA play medium decide
 * whether a list may join the current queue or is sent as a new queue through playListOnDevice.
 * Large additions are split by partitionList and sent chunk by chunk through addSongsSequentially,
 * each chunk waiting for the previous callback. The only state held here is three fragment
 * references and a current source, shared through plain getters and setters.
 */
package app.playback2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.URLUtil;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.brivalor.BrivalorAlarmHelper;
import app.pandora3.PandoraLogin;
import app.pandora4.PandoraManager;
import app.playback.PlaybackHelper;
import app.playlist.nav.PlaylistNavigator;
import app.veltabex.VeltabexHelper;
import app.rhapsody.RhapsodyPlaybackHelper;
import app.settings.FeatureFlags;
import app.sleep.SleepRadioLauncher;
import app.pelbenor.PelbeNorLauncher;
import app.tidal.login2.TidalLoginHelper;
import app.ui.UiUtils;
import analytics.PlaylistManager;
import amazonmusic.AmazonMusicHelper;
import spotify.ZentaliaSpotifyHelper;
import radio.ZentaliaRadioHelper;
import deezer.DeezerPlaybackHelper;
import deezer2.DeezerService;
import jalsalin.helper.JalsaLinHelper;
import soundcloud.SoundCloudLogin;
import ixsavex.IxsaVexHelper;
import tunein.DeviceStatusChecker;
import calmradio.QualityPolicy;
import app.lang.ThemeUtils;
import player.host.MediaInfoHolder;
import player.host.PlayerHost;
import playlist2.PlaylistXmlBuilder;
import queue.QueueNames;
import login.LoginResultCallback;
import login.PrimeRequestCallback;
import gh.ResultCallback;
import request.RequestCallback;
import user.UserInfoManager;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.baseui.RootFragment;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPMSBaseUserInfo;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.DebugLog;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmstidal.bean.TidalPlayHeader;
import com.zentalia.statisticslibrary.StatisticManager;
import com.galsaza.action.AlbumInfoDatabase;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.service.DeviceService;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.utils.CountryUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.radiotune.FragCustomRadioTuneIn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Keeps no device state of its own; each method reads the selected device and active service from
 * WAApplication at call time, so results follow whichever device is current.
 */
public class MusicPlaybackHandler implements PlayerHost {

    /**
     * The three fragment fields and currentSource are only written by their setters below, and no
     * method in this class reads them except their getters.
     */
    private RootFragment playFragment;
    private RootFragment searchFragment;
    private RootFragment queueFragment;
    private SourceItemBase currentSource;

    // 单例（静态成员变量）
    @SuppressLint("StaticFieldLeak")
    private static MusicPlaybackHandler instance = null;

    /*私有构造函数*/
    private MusicPlaybackHandler() {

    }

    /**
     * Sends play or pause to the active service, chosen from the DLNA status string, then stores
     * the expected status locally through setDlnaPlayStatusByLocal. Any status other than the
     * three handled leaves op equal to the current status, which is written back unchanged.
     */
    private void toggleDlnaPlayStatus() {
        DeviceItem curItem = WAApplication.sInstance.currentDevice;
        if (null == curItem) return;

        DeviceInfoExt devInfoExt = curItem.devInfoExt;
        if (null == devInfoExt) return;

        // The delay timer is restarted on each toggle that gets past the device checks, even if no
        // service is found below.
        devInfoExt.mPausePlayDelayedTimer.updateStartTime();

        String playstatus = devInfoExt.getDlnaPlayStatus();
        String source = devInfoExt.getDlnaTrackSource();//当前播放的source
        String op = playstatus;
        // STOPPED and PAUSED_PLAYBACK both send play and record PLAYING; PLAYING sends pause and
        // records PAUSED_PLAYBACK.
        if (playstatus.equals("STOPPED")) {
            DeviceService devService = WAApplication.sInstance.getActiveServiceProvider();
            if (devService == null) {
                return;
            }
            devService.play();
            op = "PLAYING";
        } else if (playstatus.equals("PLAYING")) {
            DeviceService devService = WAApplication.sInstance.getActiveServiceProvider();
            if (devService == null) {
                return;
            }
            devService.pause();
            op = "PAUSED_PLAYBACK";
        } else if (playstatus.equals("PAUSED_PLAYBACK")) {
            DeviceService devService = WAApplication.sInstance.getActiveServiceProvider();
            if (devService == null) {
                return;
            }
            devService.play();
            op = "PLAYING";

            // For a "Prime" track source the local status stays PAUSED_PLAYBACK even though play
            // was just sent.
            if (source.equals("Prime")) {
                op = "PAUSED_PLAYBACK";
            }
        }
        devInfoExt.setDlnaPlayStatusByLocal(op);
    }

    /**
     * True when source, title and real song id all match; the album side is trimmed, the play item
     * side is not. Example: source "Tidal", name "Song", id "42" against sourceType " Tidal ",
     * title "Song ", realSongId "42" gives true. A null albumInfo or null field throws inside the
     * try and yields false.
     */
    private boolean isSameTrack(String source, LPPlayItem lpPlayItem, AlbumInfo albumInfo) {
        boolean result = false;
        try {
            String item2 = lpPlayItem.getTrackName();
            String item3 = lpPlayItem.getTrackId();
            if (TextUtils.equals(source, albumInfo.getSourceType().trim()) &&
                    TextUtils.equals(item2, albumInfo.getTitle().trim()) &&
                    TextUtils.equals(item3, albumInfo.getRealSongId())) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /*获取单例*/
    public static MusicPlaybackHandler getInstance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (MusicPlaybackHandler.class) {//加锁
                if (instance == null) {
                    instance = new MusicPlaybackHandler();
                }
            }
        }
        return instance;
    }

    /**
     * True only when the playing track source is exactly "Prime", the DLNA metadata mentions
     * ratingURI, and the text between the first opening upnp:ratingURI tag and the last closing
     * tag is a web URL by either Patterns.WEB_URL or URLUtil.
     */
    private boolean hasPrimeRatingUrl() {
        DeviceItem curItem = WAApplication.sInstance.currentDevice;

        if (curItem == null || curItem.devInfoExt == null
                || !"Prime".equals(MediaInfoHolder.trackSource)) {
            return false;
        }

        String trackMetaData = curItem.devInfoExt.getDlnaTrackMetaData();

        boolean hasPrimeRatingUrl = trackMetaData.contains("ratingURI");
        if (hasPrimeRatingUrl) {
            String urlString = null;
            try {
                // The offset 16 is the length of the opening tag "<upnp:ratingURI>", so the
                // substring starts at the URL text. If a tag is missing, substring may throw; that
                // is caught, urlString stays null, and the method returns false.
                urlString = trackMetaData.substring(trackMetaData.indexOf("<upnp:ratingURI>") + 16, trackMetaData.lastIndexOf("</upnp:ratingURI>"));//取最后一个
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(urlString) && (Patterns.WEB_URL.matcher(urlString).matches() || URLUtil.isValidUrl(urlString))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Sends a list to the device either as additions to the current queue or as a new queue. It
     * joins the current queue only when a track title is showing, no rating URL is present, and
     * the list's source equals MediaInfoHolder.trackSource. Any exception while deciding, such as
     * a null source, leaves the flag false.
     */
    private void sendToCurrentQueue(LPPlayMusicList musicList) {
        LPAccount account = musicList.getAccount();
        LPPlayHeader header = musicList.getHeader();

        boolean sendToCurrentQueue = false;
        try {
            sendToCurrentQueue = hasCurrentTrackTitle() &&
                    !hasPrimeRatingUrl() &&
                    account.getSource().equals(MediaInfoHolder.trackSource);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String xml;

        // sourceItem reaches the XML only in the "Prime" branch and the current-queue branch;
        // buildAccountHeaderXml takes the account and header instead.
        SourceItemBase sourceItem = new SourceItemBase();
        sourceItem.Name = "CurrentQueue";
        sourceItem.Source = account.getSource();

        // A "Prime" list that cannot join the current queue is handed straight to the Prime helper
        // to play, and nothing is sent through the device service here.
        if ("Prime".equalsIgnoreCase(account.getSource())) {//Prime
            if (!sendToCurrentQueue) {
                AmazonMusicHelper.INSTANCE.playPrimeItem(AmazonMusicHelper.INSTANCE.toPlayItem(musicList));
                return;
            }

            xml = AmazonMusicHelper.INSTANCE.buildPrimePlaylist(sourceItem, AmazonMusicHelper.INSTANCE.toPlayItem(musicList));
        } else {
            List<LPPlayItem> list = musicList.getList();
            // A null list is replaced by an empty one so the XML builders always receive a list.
            if (list == null) {
                list = new ArrayList<>();
            }
            // For a "Tidal" header that has fast-play items, the list is cut down to the first
            // fast-play item only. Example: ten tracks plus two fast-play items send one track.
            if ("Tidal".equalsIgnoreCase(account.getSource()) && header instanceof TidalPlayHeader) {
                List<? extends LPPlayItem> fastPlayItems = ((TidalPlayHeader) header).getFastPlayItems();
                if (fastPlayItems != null && !fastPlayItems.isEmpty()) {
                    list.clear();
                    list.add(fastPlayItems.get(0));
                }
            }

            if (sendToCurrentQueue) {
                xml = PlaylistXmlBuilder.buildGenericTracksXml(sourceItem, list);
            } else {
                xml = PlaylistXmlBuilder.buildAccountHeaderXml(account, header, list);
            }
        }

        // The same flag picks the device call: sendCurrentQueueXml for the current queue,
        // sendQueueXml otherwise. Without an active service nothing is sent and no message is
        // shown.
        if (sendToCurrentQueue) {
            DeviceService devService = WAApplication.sInstance.getActiveServiceProvider();
            if (devService != null) {
                devService.sendCurrentQueueXml(xml);
            }
        } else {
            DeviceService devService = WAApplication.sInstance.getActiveServiceProvider();
            if (devService != null) {
                devService.sendQueueXml(xml);
            }
        }
    }

    /**
     * Builds a full queue named after the header title and sends it with sendQueueXml, with no
     * current-queue checks. Header and account are read without null checks; both callers check
     * them before calling. The "Tidal" fast-play trimming works as in sendToCurrentQueue.
     */
    private void playListOnDevice(LPPlayMusicList musicList) {
        LPAccount account = musicList.getAccount();
        LPPlayHeader header = musicList.getHeader();

        String xml;

        SourceItemBase sourceItem = new SourceItemBase();
        sourceItem.Name = header.getHeadTitle();
        sourceItem.Source = account.getSource();
        if ("Prime".equalsIgnoreCase(account.getSource())) {//Prime
            xml = AmazonMusicHelper.INSTANCE.buildPrimeMusicList(sourceItem, musicList);
        } else {
            List<LPPlayItem> list = musicList.getList();
            if (list == null) {
                list = new ArrayList<>();
            }

            if ("Tidal".equalsIgnoreCase(account.getSource()) && header instanceof TidalPlayHeader) {
                List<? extends LPPlayItem> fastPlayItems = ((TidalPlayHeader) header).getFastPlayItems();
                if (fastPlayItems != null && !fastPlayItems.isEmpty()) {
                    list.clear();
                    list.add(fastPlayItems.get(0));
                }
            }
            xml = PlaylistXmlBuilder.buildAccountHeaderXml(account, header, list);
        }

        if (WAApplication.sInstance.getActiveServiceProvider() != null) {
            WAApplication.sInstance.getActiveServiceProvider().sendQueueXml(xml);
        }
    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    /**
     * Only "newTuneIn" is handled; for any other source the callback is never invoked.
     */
    @Override
    public void requestAccountInfo(String source, LoginResultCallback callback) {
        if ("newTuneIn".equalsIgnoreCase(source)) {
            DeviceStatusChecker.INSTANCE.checkLogin(callback);
        }
    }

    /**
     * With favoritesEnabled the answer comes from PlaylistManager's "favorite" store. The
     * directory is "Liked songs" for head type 5 and "Station" otherwise, and a null item or
     * header also falls to "Station".
     */
    @Override
    public boolean isFavorite(LPPlayMusicList musicItem) {
        if (FeatureFlags.favoritesEnabled) {
            return PlaylistManager.getInstance().containsMusic(musicItem, musicItem != null && musicItem.getHeader() != null && musicItem.getHeader().getHeadType() == 5 ? "Liked songs" : "Station", "favorite");
        }
        // Otherwise only the first item is checked against the local store, under source "Zentalia
        // Radio". A null musicItem or a non-numeric track id throws here and the result is false.
        try {
            AlbumInfoDatabase albumInfoDatabase = new AlbumInfoDatabase();
            AlbumInfo info = new AlbumInfo();
            info.sourceType = "Zentalia Radio";
            // An empty list leaves info with only sourceType set, and hasFavorite is asked about
            // that bare record.
            if (musicItem.getList() != null && !musicItem.getList().isEmpty()) {
                LPPlayItem lpPlayItem = musicItem.getList().get(0);
                if (lpPlayItem != null) {
                    info.playUri = lpPlayItem.getTrackUrl();
                    info.title = lpPlayItem.getTrackName();
                    info.song_id = Long.parseLong(lpPlayItem.getTrackId());
                    info.albumArtURI = lpPlayItem.getTrackImage();
                }
            }
            return albumInfoDatabase.hasFavorite(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Plays a list by dispatching on the account source. A null list instead toggles play and
     * pause on the current device, and a list with no account does nothing. headType is stored as
     * the MediaInfoHolder title before any dispatch.
     */
    @Override
    public void openPlaylist(Activity activity, LPPlayMusicList musicList, String headType) {
        if (musicList == null) {
            toggleDlnaPlayStatus();
            return;
        }

        LPAccount lpAccount = musicList.getAccount();
        if (lpAccount == null) return;

        MediaInfoHolder.setTitle(headType);

        // When VersionChecker reports at least "1.2", a search-type header skips the source
        // dispatch and goes through sendToCurrentQueue. This return also skips the recently-played
        // record at the end.
        if (VersionChecker.INSTANCE.isVersionAtLeast("1.2") && musicList.getHeader() != null && musicList.getHeader().isSearchType()) {
            sendToCurrentQueue(musicList);
            return;
        }

        if ("Zentalia Radio".equalsIgnoreCase(lpAccount.getSource())) {//Radio
            ZentaliaRadioHelper.INSTANCE.playRadio(activity, musicList);
        } else if ("RadioParadise".equalsIgnoreCase(lpAccount.getSource())) {
            PlaylistNavigator.INSTANCE.openMusicListOnDevice(activity, musicList);
        } else if ("Tidal".equalsIgnoreCase(lpAccount.getSource())) {
            TidalLoginHelper.playTidalList(activity, musicList);
        } else if ("ZentaliaSpotify".equalsIgnoreCase(lpAccount.getSource())) {
            ZentaliaSpotifyHelper.INSTANCE.playMusicList(activity, musicList);
        } else if ("Prime".equalsIgnoreCase(lpAccount.getSource())) {
            // The current queue name is set from the header title here only for head type 4.
            // "newTuneIn" does the same only for head type 6, and "Pandora2" for any non-null
            // header.
            if (musicList.getHeader() != null && 4 == musicList.getHeader().getHeadType()) {
                MediaInfoHolder.setCurrentQueue(musicList.getHeader().getHeadTitle());
            }

            AmazonMusicHelper.INSTANCE.playPrimeItem(musicList);
        } else if ("IxsaVex".equalsIgnoreCase(lpAccount.getSource())) {
            // The queue name is the first track's name, or an empty string when the list is null
            // or empty or its first item is null.
            MediaInfoHolder.setCurrentQueue(musicList.getList() != null && !musicList.getList().isEmpty() && musicList.getList().get(0) != null ? musicList.getList().get(0).getTrackName() : "");
            IxsaVexHelper.INSTANCE.playMusicList(activity, musicList);
        } else if ("CalmRadio".equalsIgnoreCase(lpAccount.getSource())) {
            MediaInfoHolder.setCurrentQueue(musicList.getList() != null && !musicList.getList().isEmpty() && musicList.getList().get(0) != null ? musicList.getList().get(0).getTrackName() : "");
            QualityPolicy.INSTANCE.playMusicList(activity, musicList);
        } else if ("SoundCloud".equalsIgnoreCase(lpAccount.getSource())) {
            SoundCloudLogin.INSTANCE.openPlaylist(activity, musicList);
        } else if ("newTuneIn".equalsIgnoreCase(lpAccount.getSource())) {
            if (musicList.getHeader() != null && 6 == musicList.getHeader().getHeadType()) {
                MediaInfoHolder.setCurrentQueue(musicList.getHeader().getHeadTitle());
            }
            DeviceStatusChecker.INSTANCE.playMusicList(activity, musicList);
        } else if ("bralaVio".equalsIgnoreCase(lpAccount.getSource())) {
            PlaybackHelper.INSTANCE.playRadioItem(activity, musicList);
        } else if ("Deezer".equalsIgnoreCase(lpAccount.getSource())) {
            DeezerPlaybackHelper.INSTANCE.playMusicList(activity, musicList);
        } else if ("Deezer2".equalsIgnoreCase(lpAccount.getSource())) {
            DeezerService.INSTANCE.playMusicList(activity, musicList);
        } else if ("jalsaLin".equalsIgnoreCase(lpAccount.getSource())) {
            JalsaLinHelper.INSTANCE.playStation(activity, musicList);
        } else if ("Veltabex".equalsIgnoreCase(lpAccount.getSource())) {
            VeltabexHelper.INSTANCE.openPlaylistScreen(activity, musicList);
        } else if ("Rhapsody".equalsIgnoreCase(lpAccount.getSource())) {
            RhapsodyPlaybackHelper.INSTANCE.openPlaylistStation(activity, musicList);
        } else if ("Pandora".equalsIgnoreCase(lpAccount.getSource())) {
            PandoraLogin.INSTANCE.openPandoraList(activity, musicList);
        } else if ("PelbeNor".equalsIgnoreCase(lpAccount.getSource())) {
            PelbeNorLauncher.INSTANCE.playPelbeNor(activity, musicList);
        } else if ("SleepRadio".equalsIgnoreCase(lpAccount.getSource())) {
            SleepRadioLauncher.INSTANCE.playPelbeNor(activity, musicList);
        } else if ("Pandora2".equalsIgnoreCase(lpAccount.getSource())) {
            if (musicList.getHeader() != null) {
                MediaInfoHolder.setCurrentQueue(musicList.getHeader().getHeadTitle());
            }
            PandoraManager.INSTANCE.playMusicList(activity, musicList);
        } else if ("BRIVALOR".equalsIgnoreCase(lpAccount.getSource())) {
            BrivalorAlarmHelper.INSTANCE.handlePlaylist(activity, musicList);
        }
        // Every source except ZentaliaSpotify is recorded, including sources not matched above.
        // The exceptions are a missing header or head type 5.
        if (!"ZentaliaSpotify".equalsIgnoreCase(lpAccount.getSource()) &&
                musicList.getHeader() != null && musicList.getHeader().getHeadType() != 5) {
            PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite", musicList);
        }
    }

    /**
     * Sends songs[index] with addItem and, on success, calls itself with index + 1. Chunks
     * therefore reach the device in order, each after the previous one succeeds. When index
     * reaches the list size, loading is hidden and success is shown, so an empty list reports
     * success at once.
     */
    public void addSongsSequentially(Activity activity, List<String> songs, int index) {
        if (songs.size() <= index) {
            UiUtils.hideLoading(activity);
            DebugLog.showMessage(MediaInfoHolder.appContext, ThemeUtils.getLocalizedText("content_Added_successfully"));
            return;
        }

        int nextIndex = index + 1;

        if (WAApplication.sInstance.getActiveServiceProvider() != null) {
            WAApplication.sInstance.
                    getActiveServiceProvider().addItem(songs.get(index), 0, 1, new ResultCallback() {
                        @Override
                        public void onSuccess(Map msg) {
                            addSongsSequentially(activity, songs, nextIndex);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            UiUtils.hideLoading(activity);
                            if (nextIndex > 1) {
                                DebugLog.showMessage(MediaInfoHolder.appContext, ThemeUtils.getLocalizedText("content_Added_successfully"));
                            } else {
                                DebugLog.showMessage(MediaInfoHolder.appContext, ThemeUtils.getLocalizedText("content_Added_failed"));
                            }
                        }
                    });
        } else {
            UiUtils.hideLoading(activity);
            // With no active service, success is shown only if an earlier chunk was already sent
            // (index > 0); otherwise failure is shown.
            DebugLog.showMessage(MediaInfoHolder.appContext, ThemeUtils.getLocalizedText(index > 0 ? "content_Added_successfully" : "content_Added_failed"));
        }
    }

    public RootFragment getPlayFragment() {
        return playFragment;
    }

    public RootFragment getSearchFragment() {
        return searchFragment;
    }

    public RootFragment getQueueFragment() {
        return queueFragment;
    }

    public SourceItemBase getCurrentSource() {
        return currentSource;
    }

    /**
     * A null anywhere along currentDevice.devInfoExt.albumInfo throws inside the try and counts as
     * no title. An empty title also counts as none.
     */
    public boolean hasCurrentTrackTitle() {
        boolean hasTitle = false;
        try {
            hasTitle = !TextUtils.isEmpty(WAApplication.sInstance.currentDevice.devInfoExt.albumInfo.title);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hasTitle;
    }

    public void setPlayFragment(RootFragment playFragment) {
        this.playFragment = playFragment;
    }

    public void setSearchFragment(RootFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    public void setQueueFragment(RootFragment queueFragment) {
        this.queueFragment = queueFragment;
    }

    public void setCurrentSource(SourceItemBase currentSource) {
        this.currentSource = currentSource;
    }

    /**
     * Splits inputList into consecutive sublists of at most size items, using ceiling division for
     * the count. Example: 450 items with size 200 give (450 + 199) / 200 = 3 parts of 200, 200 and
     * 50. A size below 1 returns null; an empty input returns an empty list. The parts are subList
     * views of inputList.
     */
    public List<List<LPPlayItem>> partitionList(List<LPPlayItem> inputList, int size) {
        if (size < 1) {
            return null;
        }

        List<List<LPPlayItem>> result = new ArrayList<>();
        int listSize = inputList.size();
        int numPartitions = (listSize + size - 1) / size;

        for (int i = 0; i < numPartitions; i++) {
            int from = i * size;
            int to = Math.min((i + 1) * size, listSize);
            result.add(inputList.subList(from, to));
        }

        return result;
    }

    @Override
    public void pushFragment(FragmentManager fragment) {

    }

    /**
     * Only the exact string "Prime" is matched here, unlike the case-insensitive dispatchers.
     */
    @Override
    public void setOnlineStatus(String source, boolean isOnline) {
        if ("Prime".equals(source)) {
            AmazonMusicHelper.INSTANCE.setOnlineStatus(isOnline);
        }
    }

    /**
     * Only forwards the message to DeviceStatusChecker.notifyStatus.
     */
    @Override
    public void showToast(String message) {
        DeviceStatusChecker.INSTANCE.notifyStatus(message);
    }

    /**
     * Each matched source starts that source's logout or logout confirmation for the fragment. A
     * null account or an unmatched source does nothing.
     */
    @Override
    public void navigateToAccount(Fragment fragment, LPAccount userInfo) {
        if (userInfo == null) {
            return;
        }

        if ("Tidal".equalsIgnoreCase(userInfo.getSource())) {
            TidalLoginHelper.logoutTidal(fragment);
        } else if ("ZentaliaSpotify".equalsIgnoreCase(userInfo.getSource())) {
            ZentaliaSpotifyHelper.INSTANCE.logout(fragment);
        } else if ("Prime".equalsIgnoreCase(userInfo.getSource())) {
            AmazonMusicHelper.INSTANCE.logout(fragment);
        } else if ("IxsaVex".equalsIgnoreCase(userInfo.getSource())) {
            IxsaVexHelper.INSTANCE.logout(fragment);
        } else if ("CalmRadio".equalsIgnoreCase(userInfo.getSource())) {
            QualityPolicy.INSTANCE.logout(fragment);
        } else if ("newTuneIn".equalsIgnoreCase(userInfo.getSource())) {
            DeviceStatusChecker.INSTANCE.logout(fragment);
        } else if ("SoundCloud".equalsIgnoreCase(userInfo.getSource())) {
            SoundCloudLogin.INSTANCE.showLogoutDialog(fragment);
        } else if ("Deezer2".equalsIgnoreCase(userInfo.getSource())) {
            DeezerService.INSTANCE.confirmLogout(fragment);
        } else if ("Pandora".equalsIgnoreCase(userInfo.getSource())) {
            PandoraLogin.INSTANCE.confirmLogout(fragment);
        } else if ("Pandora2".equalsIgnoreCase(userInfo.getSource())) {
            PandoraManager.INSTANCE.logout(fragment);
        }
    }

    /**
     * Only "Prime" is handled; for other sources the callback is never called.
     */
    @Override
    public void requestPlaylist(String source, int type, PrimeRequestCallback callback) {
        if ("Prime".equalsIgnoreCase(source)) {
            AmazonMusicHelper.INSTANCE.requestPlaylist(type, callback);
        }
    }

    @Override
    public void setLoading(String source, boolean loading) {
        // Matched with exact equals, so "prime" in another case does nothing.
        if ("Prime".equals(source)) {
            AmazonMusicHelper.INSTANCE.setLoading(loading);
        }
    }

    /**
     * Reports an immediate INFO statistics record with the Unix time in seconds, the country code
     * and, if a device is selected, its uuid. No account or device state is changed here.
     */
    @Override
    public void onLogout() {
        Map<String, Object> userInfo = new HashMap<>();
        userInfo.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        userInfo.put("countryCode", CountryUtils.getCountryCode());
        DeviceItem item = WAApplication.sInstance.currentDevice;
        if (item != null) {
            userInfo.put("deviceIdentity", item.uuid);
        }
        StatisticManager.getInstance().ReportRecord_now("INFO", "AmazonMusicRegistration", userInfo);
    }

    @Override
    public void requestSearch(String query, boolean canceled, RequestCallback callback) {
        VersionChecker.INSTANCE.requestSearch(query, canceled, callback);
    }

    /**
     * ZentaliaSpotify reports success at once. Sources not listed return without calling the
     * callback.
     */
    @Override
    public void loginAccount(LPAccount userInfo, String authCode, LoginResultCallback callback) {
        if (userInfo == null) {
            return;
        }

        if ("Tidal".equalsIgnoreCase(userInfo.getSource())) {
            LogUtils.log("LPMSAlbeRia", "login success = " + JsonUtils.toJson(userInfo));
            TidalLoginHelper.loginWithAuthCode(authCode, callback);
        } else if ("ZentaliaSpotify".equalsIgnoreCase(userInfo.getSource())) {
            LogUtils.log("LPMSSpotifyUI", "login success = " + JsonUtils.toJson(userInfo));
            callback.onSuccess();
        } else if ("Prime".equalsIgnoreCase(userInfo.getSource())) {
            LogUtils.log("LPMSAmazonMusicUI", "login success = " + JsonUtils.toJson(userInfo));
            AmazonMusicHelper.INSTANCE.checkLogin(callback);
        } else if ("IxsaVex".equalsIgnoreCase(userInfo.getSource())) {
            // These sources receive the account object itself, while "Tidal", "SoundCloud" and
            // "Veltabex" receive only authCode. "Prime" and "newTuneIn" receive neither and only
            // check or start login.
            IxsaVexHelper.INSTANCE.loginDevice(userInfo, callback);
        } else if ("CalmRadio".equalsIgnoreCase(userInfo.getSource())) {
            QualityPolicy.INSTANCE.loginDevice(userInfo, callback);
        } else if ("newTuneIn".equalsIgnoreCase(userInfo.getSource())) {
            DeviceStatusChecker.INSTANCE.login(callback);
        } else if ("SoundCloud".equalsIgnoreCase(userInfo.getSource())) {
            SoundCloudLogin.INSTANCE.loginWithAuthCode(authCode, callback);
        } else if ("Veltabex".equalsIgnoreCase(userInfo.getSource())) {
            VeltabexHelper.INSTANCE.loginDevice(authCode, callback);
        } else if ("Deezer2".equalsIgnoreCase(userInfo.getSource())) {
            DeezerService.INSTANCE.login(userInfo, callback);
        } else if ("Pandora".equalsIgnoreCase(userInfo.getSource())) {
            PandoraLogin.INSTANCE.loginDevice(userInfo, callback);
        } else if ("Pandora2".equalsIgnoreCase(userInfo.getSource())) {
            PandoraManager.INSTANCE.login(userInfo, callback);
        }
    }

    /**
     * Only finishes the host activity when it is an AlarmMusicSelectActivity; in any other
     * activity nothing happens.
     */
    @Override
    public void removeFragment(Fragment fragment) {
        if (fragment != null) {
            Activity activity = fragment.getActivity();
            if (activity instanceof AlarmMusicSelectActivity) {
                activity.finish();
            }
        }
    }

    @Override
    public Context getContext() {
        return WAApplication.sInstance.baseContext;
    }

    @Override
    public DeviceItem getCurrentDevice() {
        return WAApplication.sInstance.currentDevice;
    }

    /**
     * Hands the list to the matched source's alarm-selection flow. A list missing its header or
     * account, or an unmatched source, does nothing.
     */
    @Override
    public void navigatePlaylist(Fragment fragment, LPPlayMusicList musicList) {
        if (musicList == null || musicList.getHeader() == null || musicList.getAccount() == null) {
            return;
        }

        if ("Tidal".equalsIgnoreCase(musicList.getAccount().getSource())) {
            TidalLoginHelper.setAlarmTidalMusic(fragment, musicList);
        } else if ("newTuneIn".equalsIgnoreCase(musicList.getAccount().getSource())) {
            DeviceStatusChecker.INSTANCE.addToAlarm(fragment, musicList);
        } else if ("Prime".equalsIgnoreCase(musicList.getAccount().getSource())) {
            AmazonMusicHelper.INSTANCE.addToAlarm(fragment, musicList);
        } else if ("IxsaVex".equalsIgnoreCase(musicList.getAccount().getSource())) {
            IxsaVexHelper.INSTANCE.setAlarmMusic(fragment, musicList);
        } else if ("CalmRadio".equalsIgnoreCase(musicList.getAccount().getSource())) {
            QualityPolicy.INSTANCE.addToAlarm(fragment, musicList);
        } else if ("SoundCloud".equalsIgnoreCase(musicList.getAccount().getSource())) {
            SoundCloudLogin.INSTANCE.addToAlarm(fragment, musicList);
        } else if ("RadioParadise".equalsIgnoreCase(musicList.getAccount().getSource())) {
            PlaylistNavigator.INSTANCE.selectAlarmTrack(fragment, musicList);
        } else if ("Pandora".equalsIgnoreCase(musicList.getAccount().getSource())) {
            PandoraLogin.INSTANCE.addToAlarm(fragment, musicList);
        } else if ("Deezer2".equalsIgnoreCase(musicList.getAccount().getSource())) {
            DeezerService.INSTANCE.addToAlarm(fragment, musicList);
        } else if ("Zentalia Radio".equalsIgnoreCase(musicList.getAccount().getSource())) {
            ZentaliaRadioHelper.INSTANCE.addRadioToAlarm(fragment, musicList);
        } else if ("Pandora2".equalsIgnoreCase(musicList.getAccount().getSource())) {
            PandoraManager.INSTANCE.selectAlarmSource(fragment, musicList);
        } else if ("BRIVALOR".equalsIgnoreCase(musicList.getAccount().getSource())) {
            BrivalorAlarmHelper.INSTANCE.addToAlarm(fragment, musicList);
        }
    }

    @Override
    public void requestMusicList(String id, RequestCallback callback) {
        VersionChecker.INSTANCE.requestMusicList(id, callback);
    }

    /**
     * Plays the list's first item next. If no title is showing and the source is one of the seven
     * listed, the whole list goes to playListOnDevice instead. If the first item is already the
     * playing track, a toast says so and nothing is sent. Otherwise the current queue is browsed
     * and a one-item queue is built from its name, source, search URL and quality, then sent with
     * playQueueContext.
     */
    @Override
    public void startPlayerActivity(Activity activity, LPPlayMusicList musicList) {
        if (musicList == null || musicList.getAccount() == null
                || musicList.getHeader() == null || musicList.getList() == null || musicList.getList().isEmpty()) {
            return;
        }

        LPAccount account = musicList.getAccount();
        musicList.getHeader();
        LPPlayItem musicItem = musicList.getList().get(0);

        // These source names are compared with exact equals, so a differently cased source skips
        // this shortcut.
        if (!hasCurrentTrackTitle() &&
                ("Prime".equals(account.getSource()) ||
                        "Tidal".equals(account.getSource()) ||
                        "Veltabex".equals(account.getSource()) ||
                        "SoundCloud".equals(account.getSource()) ||
                        "Deezer2".equals(account.getSource()) ||
                        "BRIVALOR".equals(account.getSource()) ||
                        "UPnPServer".equals(account.getSource()))) {
            playListOnDevice(musicList);
            return;
        }

        AlbumInfo curId3 = null;
        try {
            AlbumInfo curAddBm = WAApplication.sInstance.currentDevice.devInfoExt.getAlbumInfo();
            curId3 = curAddBm;
            // A null device or album info throws into the catch, and the method carries on to the
            // queue browse.
            if (isSameTrack(account.getSource(), musicItem, curId3)) {
                WAApplication.sInstance.showToast(activity, true, ThemeUtils.getLocalizedText("content_The_music_is_playing"));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The loading indicator is shown before the asynchronous browse, with a 10000 ms value;
        // the result callbacks below hide it.
        UiUtils.showLoading(activity, 10000L);

        final List<AlbumInfo> finalAllListBm = new ArrayList<>();
        QueuePlaybackHelper.browseCurrentQueue(new DeviceService.QueueCallback() {
            @Override
            public void onQueueLoaded(SourceCurrentQueueItem queueItem) {
                if (queueItem != null && queueItem.tracksList != null && !queueItem.tracksList.isEmpty()) {
                    for (AlbumInfo item : queueItem.tracksList) {
                        if (item != null) {
                            // A track with neither creator nor artist gets "<unknown>" for both
                            // before it is kept; null tracks are dropped.
                            if (TextUtils.isEmpty(item.creator) && TextUtils.isEmpty(item.artist)) {
                                item.creator = "<unknown>";
                                item.artist = "<unknown>";
                            }
                            finalAllListBm.add(item);
                        }
                    }

                    if (finalAllListBm.isEmpty()) return;

                    // 1-based position of the track in the current queue
                    int flag = 1;
                    // Example: a match at the third track leaves flag at 3. With no match, flag
                    // ends at the list size plus one and is not used.
                    boolean isContainTemp = false;
                    for (AlbumInfo item : finalAllListBm) {
                        if (isSameTrack(account.getSource(), musicItem, item)) {
                            isContainTemp = true;
                            break;
                        }
                        flag++;
                    }

                    // Not found in the queue: the one-item queue is built at once. The "Prime"
                    // builder is given the whole musicList, while the "Deezer", "Rhapsody" and
                    // generic builders get only the first item.
                    if (!isContainTemp) {
                        SourceItemBase sourceBm = new SourceItemBase();
                        sourceBm.Name = QueueNames.sanitize(queueItem.Name);
                        sourceBm.Source = queueItem.Source;
                        sourceBm.SearchUrl = QueueNames.sanitize(queueItem.SearchUrl);
                        sourceBm.isRadio = false;
                        sourceBm.Quality = queueItem.Quality;

                        String xml;
                        if ("Prime".equalsIgnoreCase(account.getSource())) {//Prime
                            xml = AmazonMusicHelper.INSTANCE.buildPrimePlaylist(sourceBm, musicList);
                        } else if ("Deezer".equalsIgnoreCase(account.getSource())) {
                            xml = DeezerPlaybackHelper.INSTANCE.buildPlayUri(sourceBm, musicItem);
                        } else if ("Rhapsody".equalsIgnoreCase(account.getSource())) {
                            xml = RhapsodyPlaybackHelper.INSTANCE.buildRadioSource(sourceBm, musicItem);
                        } else {
                            if ("Veltabex".equalsIgnoreCase(account.getSource())) {
                                // Only Veltabex adds a requested quality code to the queue header.
                                sourceBm.requestQuality = VeltabexHelper.INSTANCE.getQualityCode();
                            }
                            xml = PlaylistXmlBuilder.buildGenericTracksXml(sourceBm, Collections.singletonList(musicItem));
                        }

                        QueuePlaybackHelper.playQueueContext(xml, 1, new ResultCallback() {
                            @Override
                            public void onSuccess(Map msg) {
                                UiUtils.hideLoading(activity);
                                WAApplication.sInstance.showToast(activity, true, ThemeUtils.getLocalizedText("content_Next_To_Play") + " " + musicItem.getTrackName());
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                UiUtils.hideLoading(activity);
                                WAApplication.sInstance.showToast(activity, true, ThemeUtils.getLocalizedText("content_Added_failed"));
                            }
                        });
                    } else {
                        // A track already in the queue is first removed at its position. The same
                        // one-item queue is then sent.
                        QueuePlaybackHelper.loadQueuePage(flag, flag, new ResultCallback() {
                            @Override
                            public void onSuccess(Map msg) {
                                // Rebuilds the same source item and XML as the not-found branch,
                                // from the same queueItem fields, once loadQueuePage succeeds.
                                SourceItemBase sourceBm1 = new SourceItemBase();
                                sourceBm1.Name = QueueNames.sanitize(queueItem.Name);
                                sourceBm1.Source = queueItem.Source;
                                sourceBm1.SearchUrl = QueueNames.sanitize(queueItem.SearchUrl);
                                sourceBm1.isRadio = false;
                                sourceBm1.Quality = queueItem.Quality;

                                String xml;
                                if ("Prime".equalsIgnoreCase(account.getSource())) {//Prime
                                    xml = AmazonMusicHelper.INSTANCE.buildPrimePlaylist(sourceBm1, musicList);
                                } else if ("Deezer".equalsIgnoreCase(account.getSource())) {
                                    xml = DeezerPlaybackHelper.INSTANCE.buildPlayUri(sourceBm1, musicItem);
                                } else if ("Rhapsody".equalsIgnoreCase(account.getSource())) {
                                    xml = RhapsodyPlaybackHelper.INSTANCE.buildRadioSource(sourceBm1, musicItem);
                                } else {
                                    if ("Veltabex".equalsIgnoreCase(account.getSource())) {
                                        sourceBm1.requestQuality = VeltabexHelper.INSTANCE.getQualityCode();
                                    }
                                    xml = PlaylistXmlBuilder.buildGenericTracksXml(sourceBm1, Collections.singletonList(musicItem));
                                }

                                QueuePlaybackHelper.playQueueContext(xml, 1, new ResultCallback() {
                                    @Override
                                    public void onSuccess(Map msg) {
                                        UiUtils.hideLoading(activity);
                                        WAApplication.sInstance.showToast(activity, true, ThemeUtils.getLocalizedText("content_Next_To_Play") + " " + musicItem.getTrackName());
                                    }

                                    @Override
                                    public void onFailure(Throwable throwable) {
                                        UiUtils.hideLoading(activity);
                                        WAApplication.sInstance.showToast(activity, true, ThemeUtils.getLocalizedText("content_Added_failed"));
                                    }
                                });
                            }

                            // If loadQueuePage fails, nothing is sent and failure is shown.
                            @Override
                            public void onFailure(Throwable throwable) {
                                UiUtils.hideLoading(activity);
                                WAApplication.sInstance.showToast(activity, true, ThemeUtils.getLocalizedText("content_Added_failed"));
                            }
                        });
                    }
                } else {
                    // An empty or missing current queue is treated as failure, and nothing is
                    // sent.
                    UiUtils.hideLoading(activity);
                    WAApplication.sInstance.showToast(activity, true, ThemeUtils.getLocalizedText("content_Added_failed"));
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                UiUtils.hideLoading(activity);
                WAApplication.sInstance.showToast(activity, true, ThemeUtils.getLocalizedText("content_Added_failed"));
            }
        });
    }

    /**
     * Replaces the given fragment with a new FragCustomRadioTuneIn; a null fragment does nothing.
     */
    @Override
    public void showPlayerFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentUtils.replaceFragment(fragment, new FragCustomRadioTuneIn(), true);
        }
    }

    /**
     * True only when a device is selected, no Prime rating URL is present, and the DLNA play
     * medium contains "SONGLIST-NETWORK" or "SONGLIST-LOCAL". openPlaylistActivity checks it
     * before appending tracks.
     */
    @Override
    public boolean isPlayerVisible() {
        DeviceItem curItem = WAApplication.sInstance.currentDevice;

        if (curItem == null || curItem.devInfoExt == null) {
            return false;
        }
        if (hasPrimeRatingUrl()) {
            return false;
        }

        boolean hasCounted = false;
        String media = curItem.devInfoExt.getDlnaPlayMedium();
        if (!TextUtils.isEmpty(media)) {
            if (media.contains("SONGLIST-NETWORK") || media.contains("SONGLIST-LOCAL")) {
                hasCounted = true;
            }
        }
        return hasCounted;
    }

    @Override
    public void setAutoPlay(boolean isAutoPlay) {
        DeviceItem curItem = WAApplication.sInstance.currentDevice;
        if (null == curItem) return;

        DeviceInfoExt devInfoExt = curItem.devInfoExt;
        if (null == devInfoExt) return;

        // isSet stays false when the current mode already matches the request or is not one of the
        // six handled values, and then no command is sent. Example: mode 1 with isAutoPlay true
        // becomes 5; mode 5 with isAutoPlay true stays 5 and nothing is sent.
        boolean isSet = false;
        int playMode = devInfoExt.getDlnaPlayMode();
        int newPlayMode = playMode;

        // each play mode has an auto-play counterpart: 0 <-> 2, 1 <-> 5, 4 <-> 3
        switch (playMode) {
            case 0: {
                if (isAutoPlay) {
                    newPlayMode = 2;
                    isSet = true;
                }
                break;
            }
            case 1: {
                if (isAutoPlay) {
                    newPlayMode = 5;
                    isSet = true;
                }
                break;
            }
            case 2: {
                if (!isAutoPlay) {
                    newPlayMode = 0;
                    isSet = true;
                }
                break;
            }
            case 5: {
                if (!isAutoPlay) {
                    newPlayMode = 1;
                    isSet = true;
                }
                break;
            }
            case 4: {
                if (isAutoPlay) {
                    newPlayMode = 3;
                    isSet = true;
                }
                break;
            }
            case 3: {
                if (!isAutoPlay) {
                    newPlayMode = 4;
                    isSet = true;
                }
                break;
            }
        }

        if (!isSet) return;
        DeviceService devService = WAApplication.sInstance.getActiveServiceProvider();
        if (devService == null) return;

        // The local copy of the mode is set right after the command is sent, without reading a
        // reply.
        devService.setPlayMode(newPlayMode);
        devInfoExt.setDlnaPlayModeByLocal(newPlayMode);
    }

    /**
     * Acts only when deviceId equals the selected device's status uuid, so a request for another
     * device is ignored. Each matched source opens its own login flow, and unmatched sources do
     * nothing.
     */
    @Override
    public void navigateToLogin(Fragment fragment, String deviceId, LPAccount userInfo) {
        if (userInfo == null) {
            return;
        }

        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem == null || deviceItem.devStatus == null || !TextUtils.equals(deviceItem.devStatus.uuid, deviceId)) {
            return;
        }

        if ("Tidal".equalsIgnoreCase(userInfo.getSource())) {
            TidalLoginHelper.loginTidal(fragment);
        } else if ("IxsaVex".equalsIgnoreCase(userInfo.getSource())) {
            IxsaVexHelper.INSTANCE.startLogin(fragment);
        } else if ("CalmRadio".equalsIgnoreCase(userInfo.getSource())) {
            QualityPolicy.INSTANCE.login(fragment);
        } else if ("SoundCloud".equalsIgnoreCase(userInfo.getSource())) {
            SoundCloudLogin.INSTANCE.startLoginFlow(fragment);
        } else if ("newTuneIn".equalsIgnoreCase(userInfo.getSource())) {
            DeviceStatusChecker.INSTANCE.loginAgain(fragment);
        } else if ("Prime".equalsIgnoreCase(userInfo.getSource())) {// Amazon Music Register
            AmazonMusicHelper.INSTANCE.startLogin(fragment);
        } else if ("Deezer2".equalsIgnoreCase(userInfo.getSource())) {// Deezer2 Login
            DeezerService.INSTANCE.openLogin(fragment);
        } else if ("Pandora".equalsIgnoreCase(userInfo.getSource())) {// Pandora Login
            PandoraLogin.INSTANCE.showLoginFragment(fragment);
        }
    }

    /**
     * For the selected device, any source except "newTuneIn" reloads the slide menu. A null
     * account or a mismatched device does nothing.
     */
    @Override
    public void navigateToRegister(Fragment fragment, String deviceId, LPAccount userInfo) {
        if (userInfo == null) {
            return;
        }

        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem == null || deviceItem.devStatus == null || !TextUtils.equals(deviceItem.devStatus.uuid, deviceId)) {
            return;
        }
        if (!"newTuneIn".equalsIgnoreCase(userInfo.getSource())) {
            MenuSlideManager.getInstance().reloadMenu(true);
        }
    }

    @Override
    public void addFavorite(LPPlayMusicList musicItem) {
        // With favoritesEnabled the item goes into PlaylistManager's "favorite" store under "Liked
        // songs" for head type 5, or "Station" otherwise. The success message is shown without
        // checking any result.
        if (FeatureFlags.favoritesEnabled) {
            String directoryName = musicItem != null && musicItem.getHeader() != null && musicItem.getHeader().getHeadType() == 5 ? "Liked songs" : "Station";
            PlaylistManager.getInstance().addMusicToDirectory(directoryName, "favorite", musicItem);
            DebugLog.showMessage(WAApplication.sInstance, "Favorite Success");
            return;
        }
        // This stores the first item under "Zentalia Radio". A null musicItem or a non-numeric
        // track id throws and is caught, and no message is shown.
        try {
            AlbumInfoDatabase albumInfoDatabase = new AlbumInfoDatabase();
            AlbumInfo info = new AlbumInfo();
            info.sourceType = "Zentalia Radio";
            if (musicItem.getList() != null && !musicItem.getList().isEmpty()) {
                LPPlayItem lpPlayItem = musicItem.getList().get(0);
                if (lpPlayItem != null) {
                    info.playUri = lpPlayItem.getTrackUrl();
                    info.title = lpPlayItem.getTrackName();
                    info.song_id = Long.parseLong(lpPlayItem.getTrackId());
                    info.albumArtURI = lpPlayItem.getTrackImage();
                }
            }
            // The boolean from addFavorite picks between the collected message and the
            // cannot-be-added message.
            if (albumInfoDatabase.addFavorite(info)) {
                DebugLog.showMessage(WAApplication.sInstance, ThemeUtils.getLocalizedText("playview_collect_success"));
            } else {
                DebugLog.showMessage(WAApplication.sInstance, ThemeUtils.getLocalizedText("playview_This_song_cannot_be_added_to_Favorites_"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAddToPlaylist(Fragment fragment, LPPlayMusicList musicItem) {
        PresetUtils.presetMusicList(fragment, musicItem);
    }

    /**
     * Reports an immediate INFO statistics record with the Unix time in seconds, the current
     * user's email and user id when a user exists, the country code, and the selected device's
     * uuid. Nothing is cleared here.
     */
    @Override
    public void clearSession() {
        Map<String, Object> userInfo = new HashMap<>();
        userInfo.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        LPMSBaseUserInfo lpmsBaseUserInfo = UserInfoManager.getCurrentUser();
        if (lpmsBaseUserInfo != null) {
            userInfo.put("email", lpmsBaseUserInfo.getEmail());
            userInfo.put("userId", lpmsBaseUserInfo.getUserId());
        }
        userInfo.put("countryCode", CountryUtils.getCountryCode());
        DeviceItem item = WAApplication.sInstance.currentDevice;
        if (item != null) {
            userInfo.put("deviceIdentity", item.uuid);
        }
        StatisticManager.getInstance().ReportRecord_now("INFO", "AmazonMusicSubscription", userInfo);
    }

    /**
     * Appends the whole list to the current queue. As in startPlayerActivity, no playing title
     * plus one of the listed sources sends the list through playListOnDevice instead. Otherwise it
     * continues only when isPlayerVisible is true, and returns silently if not.
     */
    @Override
    public void openPlaylistActivity(Activity activity, LPPlayMusicList musicList) {
        if (musicList == null || musicList.getAccount() == null
                || musicList.getHeader() == null || musicList.getList() == null || musicList.getList().isEmpty()) {
            return;
        }

        if (!hasCurrentTrackTitle() &&
                ("Prime".equals(musicList.getAccount().getSource()) ||
                        "Tidal".equals(musicList.getAccount().getSource()) ||
                        "Veltabex".equals(musicList.getAccount().getSource()) ||
                        "SoundCloud".equals(musicList.getAccount().getSource()) ||
                        "Deezer2".equals(musicList.getAccount().getSource()) ||
                        "BRIVALOR".equals(musicList.getAccount().getSource()) ||
                        "UPnPServer".equals(musicList.getAccount().getSource()))) {
            playListOnDevice(musicList);
            return;
        }

        if (!isPlayerVisible()) return;

        // 送到当前播放队列里 超过1000 直接报错  分段去加入
        UiUtils.showLoading(activity, 20000L);
        final int length = 1000;
        QueuePlaybackHelper.browseCurrentQueue(new DeviceService.QueueCallback() {
            @Override
            public void onQueueLoaded(SourceCurrentQueueItem queueItem) {
                if (queueItem != null && queueItem.tracksList != null && !queueItem.tracksList.isEmpty()) {
                    // The queued and new tracks together must not exceed 1000. Example: 900 queued
                    // plus 150 new is 1050, so failure is shown and nothing is sent.
                    if (queueItem.tracksList.size() + musicList.getList().size() > length) {
                        DebugLog.showMessage(MediaInfoHolder.appContext, ThemeUtils.getLocalizedText("content_Added_failed"));
                        UiUtils.hideLoading(activity);
                        return;
                    }

                    // The chunk size is 200 when VersionChecker reports at least "1.1", otherwise
                    // 100. Example: 450 tracks at 200 give chunks of 200, 200 and 50, sent as
                    // three addItem calls in order.
                    final int sizeBm = VersionChecker.INSTANCE.isVersionAtLeast("1.1") ? 200 : 100;
                    List<List<LPPlayItem>> listBm = partitionList(musicList.getList(), sizeBm);
                    List<String> curSongListBm = new ArrayList<>();

                    String source;
                    source = musicList.getAccount().getSource();
                    // Every chunk shares this one source item, named "CurrentQueue" with an empty
                    // search URL and the list's source.
                    SourceItemBase sourceBm = new SourceItemBase();
                    sourceBm.Name = "CurrentQueue";
                    sourceBm.Source = source;
                    sourceBm.SearchUrl = "";
                    sourceBm.isRadio = false;

                    for (List<LPPlayItem> tempList : listBm) {
                        // Each chunk is wrapped in a new LPPlayMusicList with the original account
                        // and header, so the "Prime" builder gets them along with the chunk.
                        LPPlayMusicList playMusicList = new LPPlayMusicList();
                        playMusicList.setAccount(musicList.getAccount());
                        playMusicList.setHeader(musicList.getHeader());
                        playMusicList.setList(tempList);
                        if ("Prime".equals(source)) {// Prime CurrentQueue list
                            String primeJsonBm = AmazonMusicHelper.INSTANCE.buildPrimeTrackList(sourceBm, playMusicList);
                            curSongListBm.add(primeJsonBm);
                        } else {
                            String xml = PlaylistXmlBuilder.buildGenericTracksXml(sourceBm, tempList);
                            curSongListBm.add(xml);
                        }
                    }
                    if (curSongListBm.isEmpty()) {
                        UiUtils.hideLoading(activity);
                        DebugLog.showMessage(MediaInfoHolder.appContext, ThemeUtils.getLocalizedText("content_Added_failed"));
                        return;
                    }
                    addSongsSequentially(activity, curSongListBm, 0);
                } else {
                    // An empty or missing current queue counts as failure, and nothing is
                    // appended.
                    DebugLog.showMessage(MediaInfoHolder.appContext, ThemeUtils.getLocalizedText("content_Added_failed"));
                    UiUtils.hideLoading(activity);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                UiUtils.hideLoading(activity);
                DebugLog.showMessage(MediaInfoHolder.appContext, ThemeUtils.getLocalizedText("content_Added_failed"));
            }
        });
    }

    /**
     * Decides whether a list of the given source may join the current queue. With no playing
     * title, VersionChecker's "1.2" check decides. When the same source is playing, it is true
     * only for a song-list play medium, and any other playing source gives false. A missing
     * device, a Prime rating URL or an empty source also give false. Example: source "Tidal",
     * trackSource "Tidal", medium "SONGLIST-LOCAL" gives true.
     */
    @Override
    public boolean canAddToQueue(String source) {
        DeviceItem curItem = WAApplication.sInstance.currentDevice;
        if (curItem == null || curItem.devInfoExt == null) {
            return false;
        }

        boolean hasCurrentTrackTitle;

        hasCurrentTrackTitle = hasCurrentTrackTitle();

        if (hasPrimeRatingUrl()) {
            return false;
        }

        boolean hasCounted = false;
        String media = curItem.devInfoExt.getDlnaPlayMedium();
        if (!TextUtils.isEmpty(media)) {
            if (media.contains("SONGLIST-NETWORK") || media.contains("SONGLIST-LOCAL")) {
                hasCounted = true;
            }
        }

        if (!TextUtils.isEmpty(source)) {
            if (!hasCurrentTrackTitle) {//当前播放为空
                return VersionChecker.INSTANCE.isVersionAtLeast("1.2");
            } else if (source.equals(MediaInfoHolder.trackSource)) {//当前source和列表source相同
                return hasCounted;
            } else {//当前播放与歌单不同source
                return false;
            }
        }

        return false;
    }

    @Override
    public void removeFavorite(LPPlayMusicList musicItem) {
        // With favoritesEnabled the item is removed from the directory addFavorite would pick, and
        // the delete message is shown without checking any result.
        if (FeatureFlags.favoritesEnabled) {
            String directoryName = musicItem != null && musicItem.getHeader() != null && musicItem.getHeader().getHeadType() == 5 ? "Liked songs" : "Station";
            PlaylistManager.getInstance().removeMusicFromDirectory(musicItem, directoryName, "favorite");
            DebugLog.showMessage(WAApplication.sInstance, "Delete Favorite Success");
            return;
        }
        // The same record is built as in addFavorite. A null musicItem or a non-numeric track id
        // skips the delete without any message.
        try {
            AlbumInfoDatabase albumInfoDatabase = new AlbumInfoDatabase();
            AlbumInfo info = new AlbumInfo();
            info.sourceType = "Zentalia Radio";
            if (musicItem.getList() != null && !musicItem.getList().isEmpty()) {
                LPPlayItem lpPlayItem = musicItem.getList().get(0);
                if (lpPlayItem != null) {
                    info.playUri = lpPlayItem.getTrackUrl();
                    info.title = lpPlayItem.getTrackName();
                    info.song_id = Long.parseLong(lpPlayItem.getTrackId());
                    info.albumArtURI = lpPlayItem.getTrackImage();
                }
            }
            // Without favoritesEnabled no message is shown on success either.
            albumInfoDatabase.deleteFavorite(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
