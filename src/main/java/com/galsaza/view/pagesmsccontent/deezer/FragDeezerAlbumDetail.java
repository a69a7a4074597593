/*
 * Shows one Deezer album as a page: a header with cover, track count and total time, and the
 * artist, a numbered track list, and play, preset and more controls. setAlbum supplies the entry;
 * initView builds the list and header from it; onResume fetches the full album through
 * DeezerRepository when the adapter is empty; handleAlbumResult then fills the adapter and header.
 * Play state comes from the current device's DeviceInfoExt and is mirrored on the play button by
 * syncPlayStatus, which runs after loading, on toggling, and on a fragment-hide menu message.
 * Tapping a track or the play button builds a SourceItemBase and either hands it to the alarm
 * picker or queues playback.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.views.view.images.roundimage.RoundImageView;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DeviceService;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.utils.ImageUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import app.deezer.DeezerRepository;
import app.deezer.UserInfoStore;
import app.deezer.adapter.DeezerBaseAdapter;
import app.deezer.adapter.DeezerNumberedTracksAdapter;
import app.favorites2.PlayMusicListFactory;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import analytics.PlaylistManager;

import alarm.AlarmMusicHelper;

import app.lang.ThemeUtils;

import ui.ViewUtils;

import com.zentalia.baseui.FragmentUtils;

import logging.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Relies on the superclass for cview, listView, handler, bAlarmMode and the option dialog helpers
 * used below.
 */
public class FragDeezerAlbumDetail extends FragDeezerBase {
    private Button backButton;
    private TextView titleView;
    private Button moreButton;
    /**
     * The page's title bar (R.id.vheader), not the list header; addHeaderView2 declares a local of
     * the same name that shadows this field.
     */
    View headerView;

    private ImageView albumImage = null;
    private String imageUrl = "";
    private TextView albumInfoView = null;
    private RelativeLayout artistLayout = null;
    private RoundImageView artistImage = null;
    private String artistImageUrl = "";
    private TextView artistNameView = null;

    /**
     * First set by setAlbum and possibly without tracks; replaced by the fetched entry in
     * handleAlbumResult only when that entry has tracks. Its url drives refetching, play sources
     * and presets.
     */
    private DeezerEntry album = null;
    private int position;
    private DeezerNumberedTracksAdapter adapter = null;

    private ImageView playButton;
    private Button presetButton;

    /**
     * One listener serves the title bar and header buttons, telling them apart by view identity.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == backButton) {
                // When nested, pop from the parent fragment's stack; otherwise pop through the
                // activity navigator.
                if (getParentFragment() != null)
                    FragmentUtils.popTopFragment(getParentFragment());
                else
                    FragmentNavigator.popTopFragment(getActivity());
            } else if (v == moreButton) {
                showMoreMenu(album);
            } else if (v == artistLayout) {
                // Without a loaded artist there is no page to open, so the tap is ignored.
                if (album == null || album.artist == null)
                    return;
                FragDeezerArtistDetail fragment = new FragDeezerArtistDetail();
                fragment.setArtist(album.artist);
                if (getParentFragment() != null)
                    FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
                else
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, fragment, true);
            } else if (v == playButton) {
                togglePlayback();
            } else if (v == presetButton) {
                optionPreset();
            }
        }
    };

    /**
     * Created lazily in onResume and then reused, so its retryCount carries over between fetches.
     */
    AlbumDetailCallback callback = null;

    /**
     * A null entry leaves the header as it is; without an artist the name row is hidden, while the
     * artist image is not reloaded.
     */
    private void updateHeader(DeezerEntry entry) {
        if (entry == null)
            return;

        titleView.setText(entry.title);
        albumInfoView.setText(buildAlbumInfo(entry));
        imageUrl = DeezerEntry.getImageUrl(entry.images);
        loadImage(albumImage, imageUrl);

        if (entry.artist != null) {
            artistImageUrl = DeezerEntry.getImageUrl(entry.artist.images);
            loadImage(artistImage, artistImageUrl);

            artistNameView.setText(entry.artist.title);
            artistNameView.setVisibility(View.VISIBLE);
        } else {
            artistNameView.setVisibility(View.GONE);
        }
    }

    /**
     * Called twice per load: synchronously from onResume with the cached entry (isCache true) and
     * later from the callback (false). A null or trackless cache result keeps the loading view up
     * so the network result can still arrive; the same from the network closes it. Entries without
     * tracks never replace album.
     */
    private void handleAlbumResult(DeezerEntry entry, boolean isCache) {
        if (entry == null) {
            if (!isCache)
                dismissLoadingView();
            return;
        }

        boolean hasSongs = entry.content != null && entry.content.entries != null &&
                entry.content.entries.size() > 0;
        if (!hasSongs) {
            if (!isCache)
                dismissLoadingView();
            return;
        }

        album = entry;
        adapter.setTracks(entry.content.entries);
        updateHeader(entry);
        // Data is now on screen, so the loading view closes whichever path delivered it.
        dismissLoadingView();
        syncPlayStatus(entry.content.entries);
    }

    /**
     * Splits a count of seconds into HH:MM:SS with two-digit minutes and seconds. 3725 gives 1 h,
     * 2 min, 5 s, so "01:02:05"; 125 gives "00:02:05" through the else branch; 360000 gives
     * "100:00:00" since hours are not capped.
     */
    public static String formatDuration(long duration) {
        long hours = duration / 3600;
        long minutes = (duration % 3600) / 60;
        long seconds = duration % 60;

        if (hours > 0) {
            return "" + (hours < 10 ? "0" : "") + hours +
                    ":" + (minutes < 10 ? "0" : "") + minutes +
                    ":" + (seconds < 10 ? "0" : "") + seconds;
        } else {
            return "00" +
                    ":" + (minutes < 10 ? "0" : "") + minutes +
                    ":" + (seconds < 10 ? "0" : "") + seconds;
        }
    }

    /**
     * Status strings are DLNA transport states; TRANSITIONING shows an animated image with its own
     * background, and every other state clears the background so it does not linger.
     */
    private void updatePlayButton(String status) {
        if (playButton == null)
            return;

        if (status.equals("PLAYING")) {
            playButton.setImageResource(R.drawable.select_icon_mymusic_play);
            playButton.setBackground(null);
        } else if (status.equals("TRANSITIONING")) {
            ImageUtils.setAnimatedImage(R.drawable.play_transitioning, playButton);
            playButton.setBackgroundResource(R.drawable.shape_play_transitioning_bg);
        } else {
            playButton.setImageResource(R.drawable.select_icon_mymusic_pause);
            playButton.setBackground(null);
        }
    }

    /**
     * Only albums that carry actions get a menu. The album is wrapped as a single AlbumInfo at
     * index 0, and options 5, 6 and 7 are hidden here, unlike the per-track menu.
     */
    private void showMoreMenu(DeezerEntry entry) {
        if (entry == null)
            return;
        if (entry.actions == null || entry.actions.size() == 0)
            return;
        AlbumInfo info = DeezerAlbumInfo.convert(entry);
        List<AlbumInfo> datas = Arrays.asList(info);
        setAlbumInfos(datas, 0);
        setWiiMFavorite(false);
        updateOptionVisibility(entry.actions);
        setOptionVisible(false, 5, 6, 7);
        showDlg(cview);
    }

    /**
     * Two modes: if the device is already playing one of these tracks, the button acts as a
     * play/pause toggle; otherwise it starts the album from its first track.
     */
    private void togglePlayback() {
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem == null)
            return;

        DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
        List<DeezerEntry> tracks = adapter.getTracks();
        if (syncPlayStatus(tracks)) {
            String status = devInfoExt.getDlnaPlayStatus();
            if (status.equals("STOPPED")) {
                DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
                if (service == null)
                    return;
                service.play();
                // The new state is stored locally and drawn at once instead of waiting for the
                // device to report it.
                status = "PLAYING";
            } else if (status.equals("PLAYING")) {
                DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
                if (service == null)
                    return;
                service.pause();
                status = "PAUSED_PLAYBACK";
            } else if (status.equals("PAUSED_PLAYBACK")) {
                DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
                if (service == null)
                    return;
                service.play();
                status = "PLAYING";
            } else if (status.equals("TRANSITIONING")) {
                // Mid-transition presses are ignored; any other unlisted state falls through, is
                // stored unchanged and redrawn.
                return;
            }
            devInfoExt.setDlnaPlayStatusByLocal(status);
            updatePlayButton(status);
        } else {
            if (tracks == null || tracks.size() == 0)
                return;
            // Only the first track's streams are checked, since playback starts at index 0.
            DeezerEntry track = tracks.get(0);
            if (track.streams == null) {
                WAApplication.sInstance.showToast(getActivity(), true,
                        ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_This_track_is_not_available_"));
                return;
            }

            SourceItemBase sourceItemBase = new SourceItemBase();
            sourceItemBase.Name = album.title;
            sourceItemBase.Source = "Deezer";
            sourceItemBase.SearchUrl = album.url;

            if (UserInfoStore.getInstance().getLoginInfo() != null)
                sourceItemBase.userID = UserInfoStore.getInstance().getLoginInfo().user_name;

            if (bAlarmMode) {
                // LastPlayIndex is 1-based, so "1" is the first track; alarm mode selects the
                // source and never starts playback.
                sourceItemBase.LastPlayIndex = "1";
                AlarmMusicHelper.selectAlarmSource(
                        (AlarmMusicSelectActivity) getActivity(),
                        sourceItemBase, Arrays.asList(new AlbumInfo()));
                return;
            }

            // The album is recorded under "Recently played" with start index 0 before the queue is
            // sent; the loading indicator stays until later state updates.
            PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlayMusicListFactory.instance.buildDeezerList(album, 2, 0));
            QueuePlaybackHelper.playAlbumTracks(sourceItemBase, Arrays.asList(new AlbumInfo()), 0);
            showLoading(true);
        }
    }

    /**
     * Sums each song's duration, skipping null songs, and formats it with formatDuration, so
     * durations are read as seconds. The count includes null entries. Twelve songs totalling 2730
     * s give "12 <Tracks text> · 00:45:30".
     */
    private String buildAlbumInfo(DeezerEntry entry) {
        if (entry == null || entry.content == null || entry.content.entries == null ||
                entry.content.entries.size() == 0)
            return "";

        int songCount = entry.content.entries.size();
        int totalDuration = 0;
        for (int i = 0; i < entry.content.entries.size(); i++) {
            DeezerEntry song = entry.content.entries.get(i);
            if (song == null)
                continue;
            totalDuration += song.duration;
        }
        String durationString = formatDuration(totalDuration);

        return songCount + " " +
                ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Tracks") +
                " · " + durationString;
    }

    /**
     * Needs listView from initView, since the header goes into its inner ListView. The header is
     * square, menuTopOffset on each side, and is filled at once from whatever album setAlbum
     * supplied.
     */
    private void addHeaderView2() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.deezer_album_header, null);
        int size = WAApplication.sInstance.menuTopOffset;
        headerView.setLayoutParams(new AbsListView.LayoutParams(size, size));

        albumImage = headerView.findViewById(R.id.album_image);
        albumInfoView = headerView.findViewById(R.id.album_info);
        artistLayout = headerView.findViewById(R.id.artist_layout);
        artistImage = headerView.findViewById(R.id.artist_image);
        artistNameView = headerView.findViewById(R.id.artist_name);
        playButton = headerView.findViewById(R.id.vplay);
        presetButton = headerView.findViewById(R.id.vpreset);

        // The preset button appears only when presets are both not hidden and enabled.
        if (!FeatureFlags.presetHidden && FeatureFlags.presetEnabled)
            presetButton.setVisibility(View.VISIBLE);

        // Only the artist row is wired here; the play and preset buttons get their listeners in
        // bindSlots, which checks them for null first.
        artistLayout.setOnClickListener(clickListener);

        listView.getRefreshableView().addHeaderView(headerView);

        updateHeader(album);
    }

    /**
     * Returns true only when the device source mentions Deezer and some track passes isSameTrack,
     * after drawing the device's status on the button. A Deezer source with no tracks draws
     * STOPPED; a non-Deezer source leaves the button untouched.
     */
    private boolean syncPlayStatus(List<DeezerEntry> tracks) {
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem == null)
            return false;
        DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
        String currentSource = devInfoExt.getDlnaTrackSource();
        if (currentSource.contains("Deezer")) {
            if (tracks != null && tracks.size() != 0) {
                for (int i = 0; i < tracks.size(); i++) {
                    DeezerEntry track = tracks.get(i);
                    if (isSameTrack(track)) {
                        String status = devInfoExt.getDlnaPlayStatus();
                        updatePlayButton(status);
                        return true;
                    }
                }
            } else {
                updatePlayButton("STOPPED");
            }
        }
        return false;
    }

    /**
     * Matches against the device's current DeezerAlbumInfo: the track id must contain the song_id
     * as text, and title and artist name must be equal. For id "123456" and song_id 123456,
     * contains("123456") is true.
     */
    protected boolean isSameTrack(DeezerEntry track) {
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem == null)
            return false;
        DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
        String currentSource = devInfoExt.getDlnaTrackSource();
        if (currentSource != null && currentSource.contains("Deezer")) {
            if (devInfoExt.albumInfo instanceof DeezerAlbumInfo) {
                AlbumInfo info = (DeezerAlbumInfo) devInfoExt.albumInfo;
                return track.id.contains("" + info.song_id) && track.title.equals(info.title)
                        && track.artist != null && track.artist.title.equals(info.artist);
            }
        }
        return false;
    }

    /**
     * Each instance keeps its own failure count across retries.
     */
    class AlbumDetailCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private int retryCount = 0;

        @Override
        public void onSuccess(DeezerEntry result) {
            if (result == null) {
                handleAlbumResult(null, false);
                return;
            }
            // Resetting on success gives a later failed load its full set of retries.
            retryCount = 0;
            handleAlbumResult(result, false);
        }

        @Override
        public void onFailure(Throwable t) {
            // Retry the album request up to three times before giving up
            retryCount++;
            // Failures one to three re-request album.url with this same callback; the fourth
            // closes the loading view, logs and shows the error view, so four requests in all.
            if (retryCount <= 3) {
                DeezerRepository.fetchEntry(album.url, this);
            } else {
                dismissLoadingView();
                Logger.e("APP-UI", "FragDeezerAlbumDetail中获取AlbumDetail失败次数超过3次");
                showError(null);
            }
        }
    }

    /**
     * A null entry, or one with the same url as the current album, is ignored, so a loaded album
     * is not swapped for a thinner copy. The check reads album.url without a null test.
     */
    public void setAlbum(DeezerEntry entry) {
        if (entry == null)
            return;
        if (album != null && album.url.equals(entry.url))
            return;

        this.album = entry;
    }

    public void setPosition(int i) {
        this.position = i;
    }

    @Override
    protected int getLayoutId() {
        // The layout supplies the vheader, vtitle, vback, vmore and vlist views looked up in
        // initView.
        return R.layout.frag_rhapsody_listview;
    }

    /**
     * Track entries have their cover art replaced by the album's, and the track's own actions
     * choose which options are shown.
     */
    @Override
    protected void showEntryDialog(List<DeezerEntry> ds, int position) {
        if (ds == null || ds.get(position) == null)
            return;
        DeezerEntry entry = ds.get(position);
        AlbumInfo info = DeezerAlbumInfo.convert(entry);
        info.albumArtURI = DeezerEntry.getImageUrl(album.images);
        setAlbumInfos(Arrays.asList(info), 0);
        setWiiMFavorite(true);
        updateOptionVisibility(entry.actions);
        showDlg(cview);
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        if (playButton != null)
            playButton.setOnClickListener(clickListener);
        if (presetButton != null)
            presetButton.setOnClickListener(clickListener);

        // Track tap: every track maps to a placeholder AlbumInfo, so the queue has ds.size() items
        // and position indexes straight into it.
        adapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClick(int position, List<DeezerEntry> ds) {
                if (ds.get(position) == null)
                    return;
                if (ds.get(position).streams == null) {
                    WAApplication.sInstance.showToast(getActivity(), true,
                            ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_This_track_is_not_available_"));
                    return;
                }
                SourceItemBase sourceItemBase = new SourceItemBase();
                sourceItemBase.Name = album.title;
                sourceItemBase.Source = "Deezer";
                sourceItemBase.SearchUrl = album.url;

                List<AlbumInfo> infos = new ArrayList<>();
                for (int i = 0; i < ds.size(); i++)
                    infos.add(new AlbumInfo());
                if (UserInfoStore.getInstance().getLoginInfo() != null)
                    sourceItemBase.userID = UserInfoStore.getInstance().getLoginInfo().user_name;

                if (bAlarmMode) {
                    // 1-based like the play button: tapping position 2 stores "3".
                    sourceItemBase.LastPlayIndex = "" + (position + 1);
                    AlarmMusicHelper.selectAlarmSource(
                            (AlarmMusicSelectActivity) getActivity(),
                            sourceItemBase, Arrays.asList(new AlbumInfo()));
                    return;
                }

                // Same recording as togglePlayback, but with the tapped position as the start
                // index.
                PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlayMusicListFactory.instance.buildDeezerList(album, 2, position));
                QueuePlaybackHelper.playAlbumTracks(sourceItemBase, infos, position);
                showLoading(true);
            }
        });

        // Opens the option dialog for one track. Unavailable tracks, with no streams, show option
        // 5 disabled; otherwise refreshPlayOption decides, and option 6 is always shown.
        adapter.setSelectListener(new DeezerBaseAdapter.ItemSelectListener<DeezerEntry>() {
            @Override
            public void onItemSelect(int position, List<DeezerEntry> ds) {
                if (ds == null || ds.get(position) == null)
                    return;
                DeezerEntry entry = ds.get(position);
                AlbumInfo info = DeezerAlbumInfo.convert(entry);
                info.albumArtURI = DeezerEntry.getImageUrl(album.images);
                List<AlbumInfo> datas = Arrays.asList(info);
                setAlbumInfos(datas, 0);
                setWiiMFavorite(true);
                setOptionVisible(true, 6);
                updateOptionVisibility(entry.actions);
                // The favorite state of the selected track is loaded for the dialog.
                loadFavoriteStatus(ds, position);
                if (entry.streams == null) {
                    setOptionVisible(true, 5);
                    setOptionEnabled(5, false);
                } else {
                    refreshPlayOption();
                }
                showDlg(cview);
            }
        });
    }

    /**
     * Both text views belong to the list header, so they are null-checked in case the header is
     * not built yet.
     */
    @Override
    public void initUtils() {
        ViewUtils.applyViewStyle(cview, true);

        if (albumInfoView != null) {
            albumInfoView.setTextColor(ThemeColors.whitePlain);
        }
        if (artistNameView != null) {
            artistNameView.setTextColor(ThemeColors.whitePlain);
        }
    }

    /**
     * Order matters: listView and adapter must exist before tracks already in album are loaded and
     * before addHeaderView2 adds the header.
     */
    @Override
    public void initView() {
        headerView = cview.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);
        titleView = cview.findViewById(R.id.vtitle);
        backButton = cview.findViewById(R.id.vback);
        moreButton = cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);

        initPageView(cview);

        if (moreButton != null) {
            Resources ar = WAApplication.sInstance.getResources();
            Drawable drawable = ar.getDrawable(R.drawable.lpms_icon_header_more);
            drawable = ThemeUtils.mutateDrawable(drawable);

            // The more icon is tinted white normally and gray while pressed, and the button text
            // gets the same colors.
            ColorStateList colorList = ThemeUtils.createPressedColorList(ThemeColors.whiteIcon, ThemeColors.grayLabel);
            if (colorList != null && drawable != null) {
                drawable = ThemeUtils.tintDrawable(drawable, colorList);
                moreButton.setTextColor(colorList);
                moreButton.setBackground(drawable);
            }
        }

        listView = cview.findViewById(R.id.vlist);

        ListView innerListView = listView.getRefreshableView();
        innerListView.setDivider(null);

        adapter = new DeezerNumberedTracksAdapter(this);
        listView.setAdapter(adapter);

        if (album != null && album.content != null && album.content.entries != null &&
                album.content.entries.size() > 0)
            adapter.setTracks(album.content.entries);
        addHeaderView2();
    }

    /**
     * Fetches only while the adapter is empty, so returning to a loaded page does not refetch.
     * fetchEntry returns a cached entry, or null, at once and reports the network result through
     * callback later.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (album == null)
            return;
        List<DeezerEntry> ds = adapter.getTracks();
        if (ds == null || ds.size() == 0) {
            if (callback == null)
                callback = new AlbumDetailCallback();
            showLoadingView();
            DeezerEntry entry = DeezerRepository.fetchEntry(album.url, callback);
            handleAlbumResult(entry, true);
        }
    }

    @Override
    public void optionPreset() {
        // The superclass runs first; nothing more happens unless hasMoreDialog allows it.
        super.optionPreset();
        if (!hasMoreDialog())
            return;
        // The preset covers the whole album: it is addressed by album url, has no direct stream
        // Url or Metadata, and starts at page and search index 0.
        PresetModeItem modeItem = new PresetModeItem();
        modeItem.activity = getActivity();
        modeItem.parent = cview;
        modeItem.search_id = 0;
        modeItem.searchUrl = album.url;
        modeItem.title = album.title;
        modeItem.search_page = 0;
        modeItem.page_count = 0;
        modeItem.strImgUrl = DeezerEntry.getImageUrl(album.images);
        // Appending the local time to the title gives each saved queue a distinct name.
        modeItem.queueName = album.title + PresetModeItem.getLocalFormatTime();
        modeItem.sourceType = "Deezer";
        modeItem.Url = null;
        modeItem.Metadata = null;
        modeItem.isRadio = false;
        DeezerUserInfoItem info = UserInfoStore.getInstance().getLoginInfo();
        if (info != null)
            modeItem.loginUserName = info.user_name;
        new PubPresetFuc().doPresetAlbums(modeItem);
    }

    /**
     * Handles TYPE_FRAGMENT_HIDE menu messages by refreshing the list and play button.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        if (data instanceof MessageMenuObject) {
            MessageMenuObject messageMenuObject = (MessageMenuObject) data;
            if (messageMenuObject.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                // Posted to handler so the adapter and button are updated from its looper instead
                // of the thread that sent the message.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                            syncPlayStatus(adapter.getTracks());
                        }
                    }
                });
            }
        }
    }
}
