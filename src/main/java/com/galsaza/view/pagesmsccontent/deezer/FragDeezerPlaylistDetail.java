/*
 * Shows one Deezer playlist as a pull-to-refresh track list under a header that holds the cover, a
 * track count with total duration, a play/pause icon and a preset button. setPlaylist must supply
 * the entry before initView runs, because initView fills the title and adapter from it and then
 * calls setupHeader, while bindSlots attaches the listeners to the views those two methods create.
 * When the adapter is still empty, onResume asks DeezerRepository for the playlist, and
 * PlaylistDetailCallback passes the result to applyPlaylistDetail. Tapping a track starts queue or
 * alarm playback, and selecting one opens the options dialog, whose remove and delete actions run
 * through callbacks that retry after failures. The play icon follows the device through
 * isPlayingFromList and matchesCurrentTrack, and is refreshed again when a fragment-hide menu
 * message arrives.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.deezer.adapter.DeezerBaseAdapter;
import app.deezer.adapter.DeezerTrackDetailAdapter;
import alarm.AlarmMusicHelper;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.deezer.DeezerRepository;
import app.deezer.UserInfoStore;
import logging.Logger;
import app.favorites2.PlayMusicListFactory;
import analytics.PlaylistManager;
import app.lang.ThemeUtils;
import ui.ViewUtils;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.model.deezer.DeezerContent;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DeviceService;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.utils.ImageUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragDeezerPlaylistDetail extends FragDeezerBase {
    private Button backButton;
    private Button moreButton;
    private TextView titleView;
    private Button presetButton;
    private ImageView playIcon;

    View header;
    private ImageView playlistImage = null;
    private TextView playlistInfo = null;
    private TextView emptyView = null;

    private DeezerEntry playlistEntry = null;
    private DeezerEntry recentPlaylistEntry = null;
    private DeezerTrackDetailAdapter adapter = null;

    /**
     * Shared by the back, more, play and preset views; bindSlots attaches it, and it dispatches by
     * comparing the clicked view with each field.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                // When nested inside a parent fragment, the parent's stack is popped; otherwise
                // the activity-level navigator pops this page.
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else {
                    FragmentNavigator.popTopFragment(getActivity());
                }
            } else if (v == moreButton) {
                showOptionsDialog(playlistEntry);
            } else if (v == playIcon) {
                togglePlayback();
            } else if (v == presetButton) {
                optionPreset();
            }
        }
    };

    /**
     * Acts as a play/pause toggle when the device is already playing one of this playlist's
     * tracks; otherwise it starts the playlist from its first track.
     */
    private void togglePlayback() {
        // Without a current device there is nothing to control, so the click is ignored.
        DeviceItem j = WAApplication.sInstance.currentDevice;
        if (j == null) {
            return;
        }
        DeviceInfoExt devInfoExt = j.devInfoExt;

        List<DeezerEntry> list = adapter.getTracks();
        // isPlayingFromList also repaints the icon as a side effect, so the icon matches the
        // device before the status is switched below.
        if (isPlayingFromList(list)) {
            // Steps through the device states: STOPPED and PAUSED_PLAYBACK send play and become
            // PLAYING, PLAYING sends pause and becomes PAUSED_PLAYBACK, and TRANSITIONING is
            // ignored until the device settles. Any other status is written back unchanged.
            String status = devInfoExt.getDlnaPlayStatus();
            DeviceService mDevice;
            if (status.equals("STOPPED")) {
                mDevice = WAApplication.sInstance.getActiveServiceProvider();
                // Each branch returns before touching the stored status when no service provider
                // exists, so the icon never shows a state the device was not asked to enter.
                if (mDevice == null) {
                    return;
                }
                mDevice.play();
                status = "PLAYING";
            } else if (status.equals("PLAYING")) {
                mDevice = WAApplication.sInstance.getActiveServiceProvider();
                if (mDevice == null) {
                    return;
                }
                mDevice.pause();
                status = "PAUSED_PLAYBACK";
            } else if (status.equals("PAUSED_PLAYBACK")) {
                mDevice = WAApplication.sInstance.getActiveServiceProvider();
                if (mDevice == null) {
                    return;
                }
                mDevice.play();
                status = "PLAYING";
            } else if (status.equals("TRANSITIONING")) {
                return;
            }
            // Stores the expected state locally so the icon flips at once instead of waiting for
            // the device to report back.
            devInfoExt.setDlnaPlayStatusByLocal(status);
            updatePlayIcon(status);
        } else {
            if (list == null || list.size() == 0) {
                return;
            }
            DeezerEntry entry = list.get(0);
            // The first track decides whether playback can start; a null streams field marks it
            // unplayable, and the user gets a toast instead.
            if (entry.streams == null) {
                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_This_track_is_not_available_"));
                return;
            }
            // Describes the whole playlist as a queue source; the device resolves the tracks from
            // SearchUrl, so a single placeholder AlbumInfo is enough here.
            SourceItemBase mSelectlist = new SourceItemBase();
            mSelectlist.Name = playlistEntry.title;
            mSelectlist.Source = "Deezer";
            mSelectlist.SearchUrl = playlistEntry.url;
            if (UserInfoStore.getInstance().getLoginInfo() != null)
                mSelectlist.userID = UserInfoStore.getInstance().getLoginInfo().user_name;

            if (bAlarmMode) {
                // Alarm playback takes a 1-based start index, so "1" means the first track.
                mSelectlist.LastPlayIndex = "1";
                AlarmMusicHelper.startAlarmMusic((AlarmMusicSelectActivity) getActivity(), mSelectlist, Arrays.asList(new AlbumInfo()));
            } else {
                // Records the playlist in "Recently played" with start index 0, using the entry
                // first handed to setPlaylist rather than the copy that may have been refetched.
                PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlayMusicListFactory.instance.buildDeezerList(recentPlaylistEntry, 1, 0));
                QueuePlaybackHelper.playAlbumTracks(mSelectlist, Arrays.asList(new AlbumInfo()), 0);
                // The loading view stays up until other code dismisses it once playback reports
                // back.
                showLoading(true);
            }
        }
    }

    /**
     * Builds the list header and keeps references to its views; bindSlots depends on playIcon and
     * presetButton being set here, and both are null-checked there.
     */
    private void setupHeader(DeezerEntry entry) {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.deezer_playlist_header, null);

        // square header
        int height = WAApplication.sInstance.menuTopOffset;
        // Width and height both use menuTopOffset, so the header area is square.
        headerView.findViewById(R.id.rl_header).setLayoutParams(new LinearLayout.LayoutParams(height, height));

        playlistImage = (ImageView) headerView.findViewById(R.id.playlist_image);
        playlistInfo = (TextView) headerView.findViewById(R.id.playlist_info);
        playIcon = (ImageView) headerView.findViewById(R.id.vplay);
        presetButton = (Button) headerView.findViewById(R.id.vpreset);
        // The preset button is shown only when presets are enabled and not hidden; otherwise it
        // keeps the layout's own visibility.
        if (!FeatureFlags.hidePreset && FeatureFlags.presetEnabled)
            presetButton.setVisibility(View.VISIBLE);

        emptyView = (TextView) headerView.findViewById(R.id.emtpy_textview);
        emptyView.setText(ThemeUtils.getLocalizedText("Empty"));

        // The header must be added to the inner ListView that the pull-to-refresh wrapper exposes.
        listView.getRefreshableView().addHeaderView(headerView);
        // When setupHeader is called with a null entry, the image and info line stay blank until
        // applyPlaylistDetail fills them.
        if (entry != null) {
            loadImage(playlistImage, DeezerEntry.getImageUrl(entry.images));
            DeezerContent content = entry.content;
            if (content != null) {
                playlistInfo.setText(buildInfoText(content.entries));
            }
        }
    }

    /**
     * Produces a line such as "3 Tracks · 00:08:20": the count includes null rows, but only
     * non-null rows add their duration.
     */
    private String buildInfoText(List<DeezerEntry> entries) {
        if (entries == null || entries.size() == 0) {
            return "";
        }

        int count = entries.size();
        int total = 0;
        // Example: durations 200, 300 and a null row give count 3 and total 500, which
        // formatDuration turns into 00:08:20.
        for (int i = 0; i < entries.size(); i++) {
            DeezerEntry t = entries.get(i);
            if (t != null) {
                total += t.duration;
            }
        }

        String length = formatDuration(total);

        return count + " " + ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Tracks") + " · " + length;
    }

    /**
     * Reports whether the device is currently playing any of the given tracks, and repaints the
     * play icon for every outcome except a device without a Deezer source.
     */
    private boolean isPlayingFromList(List<DeezerEntry> entries) {
        DeviceItem j = WAApplication.sInstance.currentDevice;
        if (j == null) {
            return false;
        }
        DeviceInfoExt devInfoExt = j.devInfoExt;

        // A device whose track source does not mention Deezer cannot be playing this playlist, and
        // the icon is left as it is.
        if (!devInfoExt.getDlnaTrackSource().contains("Deezer")) {
            return false;
        }

        // An empty list can't contain the playing track, so the icon is reset to the stopped look.
        if (entries == null || entries.size() == 0) {
            updatePlayIcon("STOPPED");
            return false;
        }

        for (int i = 0; i < entries.size(); i++) {
            // the device is playing one of these tracks
            DeezerEntry trackEntry = entries.get(i);
            if (matchesCurrentTrack(trackEntry)) {
                // The first matching track is enough; the icon then mirrors the device's reported
                // status.
                updatePlayIcon(devInfoExt.getDlnaPlayStatus());
                return true;
            }
        }
        return false;
    }

    /**
     * Before the options dialog is filled in, refetches the entry to get its current favorite
     * actions; requestId is -1 for the playlist itself and the row index for a track.
     */
    private void loadFavoriteStatus(DeezerEntry entry, final int requestId) {
        if (entry == null) {
            return;
        }

        List<DeezerEntry> actions = entry.actions;
        if (actions == null || actions.size() == 0) {
            return;
        }

        boolean favorite = false;
        // Only entries that offer a favorite insert or remove action need the refetch; for the
        // rest the dialog is shown as it is.
        for (int i = 0; i < entry.actions.size(); i++) {
            DeezerEntry action = entry.actions.get(i);
            if (action.id.toLowerCase().contains("favorite.insert") || action.id.toLowerCase().contains("favorite.remove")) {
                favorite = true;
            }
        }
        if (!favorite) {
            return;
        }

        String url = entry.url;
        if (StringUtils2.isBlank(url)) {
            return;
        }
        // remembers which request the dialog is waiting for
        this.currentPosition = requestId;
        DeezerRepository.fetchEntry(url, new FavoriteStatusCallback(entry, requestId));
    }

    /**
     * Opens the options dialog for the whole playlist; an entry with no actions has no options, so
     * nothing opens.
     */
    private void showOptionsDialog(DeezerEntry entry) {
        if (entry == null) {
            return;
        }
        List<DeezerEntry> actions = entry.actions;
        if (actions == null || actions.size() == 0) {
            return;
        }

        // The dialog works on AlbumInfo, so the entry is converted into a one-item list and
        // selected at index 0.
        List<AlbumInfo> aList = Arrays.asList(DeezerAlbumInfo.convert(entry));
        setAlbumInfos(aList, 0);
        setWiiMFavorite(false);

        updateOptionVisibility(entry.actions);
        // Options 5, 6 and 7 are hidden for the playlist, while the track select handler shows 6
        // and 7.
        setOptionVisible(false, 5, 6, 7);
        // Passing -1 marks the request as the playlist's, so a reply meant for a track row won't
        // overwrite it.
        loadFavoriteStatus(entry, -1);
        showDlg(cview);
    }

    /**
     * Applies fetched playlist data to the list and header; partial is true for the immediate
     * result in onResume and false for the network callback.
     */
    private void applyPlaylistDetail(DeezerEntry entry, boolean partial) {
        boolean hasTracks = false;
        if (entry != null && entry.content != null) {
            if (entry.content.entries != null && entry.content.entries.size() > 0) {
                hasTracks = true;
            }
        }

        if (!hasTracks) {
            emptyView.setVisibility(View.VISIBLE);
            // For the immediate result, an empty playlist keeps the loading view up, because the
            // network reply may still bring tracks.
            if (!partial) {
                dismissLoadingView();
            }
            return;
        }

        emptyView.setVisibility(View.GONE);
        // The fetched entry replaces the one passed to setPlaylist, so later options and playback
        // use its url, title and actions.
        playlistEntry = entry;
        adapter.setTracks(entry.content.entries);
        playlistInfo.setText(buildInfoText(entry.content.entries));

        loadImage(playlistImage, DeezerEntry.getImageUrl(entry.images));
        dismissLoadingView();
        // Called only to repaint the play icon for the new track list; the returned value is not
        // needed.
        this.isPlayingFromList(entry.content.entries);
    }

    /**
     * Formats seconds as HH:MM:SS, or as 00:MM:SS when under an hour. For example, 3725 gives 1
     * hour, 125 seconds left, 2 minutes and 5 seconds, so "01:02:05", and 125 gives "00:02:05".
     */
    public static String formatDuration(long seconds) {
        long hour = seconds / 3600, left = seconds % 3600, min = left / 60, sec = left % 60;
        String f = hour > 0 ? (hour < 10 ? "0" : "") + hour + ":" + (min < 10 ? "0" : "") + min + ":" + (sec < 10 ? "0" : "") + sec
                : "00:" + (min < 10 ? "0" : "") + min + ":" + (sec < 10 ? "0" : "") + sec;
        return f;
    }

    /**
     * The PLAYING state gets one image, TRANSITIONING gets a separate drawable with a background
     * shape, and every other state gets the other image; the background is cleared outside
     * TRANSITIONING so that shape doesn't remain.
     */
    private void updatePlayIcon(String status) {
        // The icon exists only after setupHeader, and status updates can arrive earlier.
        if (playIcon == null) return;

        if (status.equals("PLAYING")) {
            playIcon.setImageResource(R.drawable.select_icon_mymusic_play);
            playIcon.setBackground(null);
        } else if (status.equals("TRANSITIONING")) {
            ImageUtils.setDrawable(R.drawable.play_transitioning, playIcon);
            playIcon.setBackgroundResource(R.drawable.shape_play_transitioning_bg);
        } else {
            playIcon.setImageResource(R.drawable.select_icon_mymusic_pause);
            playIcon.setBackground(null);
        }
    }

    /**
     * A track counts as the current one only when the device is playing a Deezer source, its album
     * info is a DeezerAlbumInfo, the track id contains the song id as text, and both title and
     * artist title are equal.
     */
    protected boolean matchesCurrentTrack(DeezerEntry track) {
        DeviceItem j = WAApplication.sInstance.currentDevice;
        if (j == null) {
            return false;
        }
        DeviceInfoExt devInfoExt = j.devInfoExt;
        String trackSource = devInfoExt.getDlnaTrackSource();
        if (trackSource == null || !trackSource.contains("Deezer")) {
            return false;
        }

        AlbumInfo aList = devInfoExt.albumInfo;
        if (!(aList instanceof DeezerAlbumInfo)) {
            return false;
        }

        DeezerAlbumInfo tempInfo = (DeezerAlbumInfo) aList;
        if (!track.id.contains("" + tempInfo.song_id) || !track.title.equals(tempInfo.title)) {
            return false;
        }

        if (track.artist == null || !track.artist.title.equals(tempInfo.artist)) {
            return false;
        }
        return true;
    }

    /**
     * Set only by setFromPlaylists; DeletePlaylistCallback uses them to remove the deleted
     * playlist from the list page it came from.
     */
    private boolean fromPlaylists = false;
    private FragDeezerPlaylists playlistsFragment = null;

    public void setFromPlaylists(boolean from, FragDeezerPlaylists parent) {
        fromPlaylists = from;
        playlistsFragment = parent;
    }

    /**
     * Ignores a null entry and an entry with the same url as the current one, so reopening the
     * same playlist keeps data that was already loaded.
     */
    public void setPlaylist(DeezerEntry entry) {
        if (entry == null) {
            return;
        }

        if (playlistEntry != null && playlistEntry.url.equals(entry.url)) {
            return;
        }

        playlistEntry = entry;
        // Kept apart from playlistEntry, which applyPlaylistDetail may replace, so "Recently
        // played" always records the entry this page was opened with.
        recentPlaylistEntry = entry;
    }

    /**
     * Deletes the playlist through the first action whose id contains "playlist.delete";
     * requesting that action's url performs the delete.
     */
    @Override
    protected void optionDeletePlaylist() {
        // Nothing is done unless the options dialog exists; its selected AlbumInfo must wrap a
        // Deezer entry that has actions.
        if (!hasMoreDialog()) {
            return;
        }
        AlbumInfo info = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);
        if (info == null || !(info instanceof DeezerAlbumInfo)) {
            return;
        }

        DeezerAlbumInfo tempInfo = (DeezerAlbumInfo) info;

        DeezerEntry entry = tempInfo.deezerEntry;
        if (entry == null) {
            return;
        }

        List<DeezerEntry> actions = entry.actions;
        if (actions == null || actions.size() == 0) {
            return;
        }

        for (int i = 0; i < tempInfo.deezerEntry.actions.size(); i++) {
            DeezerEntry action = tempInfo.deezerEntry.actions.get(i);
            if (action.id.contains("playlist.delete")) {
                String url = action.url;
                DeezerRepository.fetchEntry(url, new DeletePlaylistCallback(url));
                break;
            }
        }

        // The dialog is closed whether or not a delete action was found.
        if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
            dlgSongOptions.dismiss();
        }
    }

    /**
     * Handles the reply to a delete request: shows the server's description, and when the page was
     * opened from the playlists list, removes the entry there and leaves this page.
     */
    class DeletePlaylistCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private int failureCount = 0;
        private String url = null;

        public DeletePlaylistCallback(String url) {
            this.url = url;
        }

        @Override
        public void onSuccess(DeezerEntry entry) {
            if (entry == null) {
                return;
            }
            failureCount = 0;
            WAApplication.sInstance.showToast(getActivity(), true, entry.description);

            if (!fromPlaylists || playlistsFragment == null) {
                return;
            }

            DeezerEntry deletedEntry = playlistEntry;
            playlistsFragment.removeEntry(deletedEntry);

            if (getParentFragment() != null) {
                FragmentUtils.popTopFragment(getParentFragment());
            } else {
                FragmentNavigator.popTopFragment(getActivity());
            }
        }

        @Override
        public void onFailure(Throwable t) {
            // The pre-increment retries on failures one to three, then gives up on the fourth, so
            // there are at most four attempts before the error is shown.
            if (++failureCount <= 3) {
                DeezerRepository.fetchEntry(url, this);
            } else {
                Logger.e("MUZO-UI", "FragDeezerPlaylistDetail中deletePlaylist失败超过3次");
                showError(null);
            }
        }
    }

    @Override
    protected void optionRemoveFavorite() {
        super.optionRemoveFavorite();
    }

    /**
     * Removes the selected track from the playlist through the first action whose id contains
     * "playlist.remove".
     */
    @Override
    protected void onSongOption3() {
        if (!hasMoreDialog()) return;
        AlbumInfo info = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);
        if (info == null || !(info instanceof DeezerAlbumInfo)) {
            return;
        }

        DeezerAlbumInfo tempInfo = (DeezerAlbumInfo) info;

        DeezerEntry entry = tempInfo.deezerEntry;
        if (entry == null) {
            return;
        }

        List<DeezerEntry> actions = entry.actions;
        if (actions == null || actions.size() == 0) {
            return;
        }

        for (int i = 0; i < tempInfo.deezerEntry.actions.size(); i++) {
            DeezerEntry action = tempInfo.deezerEntry.actions.get(i);
            if (action.id.contains("playlist.remove")) {
                String url = action.url;
                DeezerRepository.fetchEntry(url, new RemoveFromPlaylistCallback(url, tempInfo.deezerEntry));
                break;
            }
        }

        if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
            dlgSongOptions.dismiss();
        }
    }

    /**
     * Handles the reply to a remove request by dropping the track from the list locally and then
     * refreshing the playlist from the network.
     */
    class RemoveFromPlaylistCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private int failureCount = 0;
        private String url = null;
        /**
         * The track that was removed, kept apart from the reply entry that onSuccess receives as
         * its parameter.
         */
        private DeezerEntry entry = null;

        public RemoveFromPlaylistCallback(String url, DeezerEntry entry) {
            this.url = url;
            this.entry = entry;
        }

        @Override
        public void onSuccess(DeezerEntry entry) {
            if (entry == null) {
                return;
            }
            failureCount = 0;
            WAApplication.sInstance.showToast(getActivity(), true, entry.description);

            if (this.entry == null) {
                return;
            }

            List<DeezerEntry> entries = adapter.getTracks();
            if (entries == null || entries.size() == 0) {
                return;
            }
            // Goes backward so that removing index i doesn't shift entries still to be visited;
            // every row with the same id is removed.
            for (int i = entries.size() - 1; i >= 0; i--) {
                DeezerEntry temp = entries.get(i);
                if (temp == null) {
                    continue;
                }
                if (temp.id.equals(this.entry.id)) {
                    entries.remove(i);
                }
            }
            adapter.setTracks(entries);
            playlistInfo.setText(buildInfoText(adapter.getTracks()));

            // update playlist from network
            DeezerRepository.fetchEntry(playlistEntry.url, null);
        }

        @Override
        public void onFailure(Throwable t) {
            if (++failureCount <= 3) {
                // A blank url can't be retried, so the failure is counted but nothing else happens
                // until the count passes three.
                if (!StringUtils2.isBlank(this.url)) {
                    DeezerRepository.fetchEntry(url, this);
                }
            } else {
                Logger.e("MUZO-UI", "FragDeezerPlaylistDetail中optionRemoveFromPlaylist失败超过3次");
                showError(null);
            }
        }
    }

    /**
     * Delivers the refetched actions for the entry behind the options dialog and rebuilds the
     * dialog with them.
     */
    class FavoriteStatusCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private int failureCount = 0;
        private int requestId = 0;
        private DeezerEntry entry;

        public FavoriteStatusCallback(DeezerEntry entry, int requestId) {
            this.entry = entry;
            this.requestId = requestId;
        }

        @Override
        public void onSuccess(DeezerEntry entry) {
            if (entry == null) {
                return;
            }
            failureCount = 0;

            List<DeezerEntry> actions = entry.actions;
            if (actions == null || actions.size() == 0) {
                return;
            }

            // A reply that arrives after the dialog was closed is dropped instead of reopening it.
            if (dlgSongOptions != null && !dlgSongOptions.isShowing()) {
                return;
            }

            if (currentPosition != this.requestId) {
                return;
            }

            // Copies the fresh actions into the original entry, so later option handlers that read
            // the entry see the current favorite state.
            this.entry.actions = entry.actions;

            List<AlbumInfo> aList = Arrays.asList(DeezerAlbumInfo.convert(this.entry));
            setAlbumInfos(aList, 0);
            setWiiMFavorite(false);
            updateOptionVisibility(this.entry.actions);
            showDlg(cview);
        }

        @Override
        public void onFailure(Throwable t) {
            if (++failureCount <= 3) {
                DeezerRepository.fetchEntry(entry.url, this);
            } else {
                Logger.e("MUZO-UI", "FragDeezerPlaylistDetail获取Playlist的Favorite状态失败次数超过3次");
                showError(null);
            }
        }
    }

    /**
     * Runs after initView and setupHeader have created the views; the play icon and preset button
     * are null-checked because they live in the header.
     */
    @Override
    public void bindSlots() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        if (playIcon != null) {
            playIcon.setOnClickListener(clickListener);
        }
        if (presetButton != null) {
            presetButton.setOnClickListener(clickListener);
        }

        adapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClick(int index, List<DeezerEntry> s) {
                // A null row or a row without streams can't be played, and the latter gets a
                // toast.
                if (s.get(index) == null) return;

                if (s.get(index).streams == null) {
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_This_track_is_not_available_"));
                    return;
                }

                if (index >= 0 && index < s.size()) {

                    SourceItemBase selectlist = new SourceItemBase();
                    selectlist.Name = playlistEntry.title;
                    selectlist.Source = "Deezer";
                    selectlist.SearchUrl = playlistEntry.url;

                    // One placeholder AlbumInfo per track, so the list size matches the playlist
                    // and index points at the tapped track.
                    List<AlbumInfo> albumList = new ArrayList<AlbumInfo>();

                    for (int i = 0; i < s.size(); i++) {
                        albumList.add(new AlbumInfo());
                    }
                    if (UserInfoStore.getInstance().getLoginInfo() != null)
                        selectlist.userID = UserInfoStore.getInstance().getLoginInfo().user_name;

                    if (bAlarmMode) {
                        // Alarm playback counts from 1, so tapping index 2 stores "3".
                        selectlist.LastPlayIndex = "" + (index + 1);
                        AlarmMusicHelper.startAlarmMusic((AlarmMusicSelectActivity) getActivity(), selectlist, Arrays.asList(new AlbumInfo()));
                    } else {
                        // The tapped index is recorded with the recent entry, so "Recently played"
                        // resumes from that track.
                        PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlayMusicListFactory.instance.buildDeezerList(recentPlaylistEntry, 1, index));
                        QueuePlaybackHelper.playAlbumTracks(selectlist, albumList, index);
                        showLoading(true);
                    }
                }
            }
        });

        adapter.setSelectListener(new DeezerBaseAdapter.ItemSelectListener<DeezerEntry>() {

            @Override
            public void onItemSelect(int index, List<DeezerEntry> s) {
                // Selecting a row fills the options dialog for that single track, then fetches its
                // current favorite state under the row index.
                if (s == null || s.get(index) == null) return;

                DeezerEntry track = s.get(index);
                List<AlbumInfo> aList = Arrays.asList(DeezerAlbumInfo.convert(track));
                setAlbumInfos(aList, 0);
                setWiiMFavorite(true);
                // Options 6 and 7 apply to tracks and are hidden again by showOptionsDialog for
                // the playlist.
                setOptionVisible(true, 6, 7);
                updateOptionVisibility(track.actions);
                loadFavoriteStatus(s, index);

                // Option 5 stays visible but disabled for a track without streams, since it can't
                // be played.
                if (track.streams == null) {
                    setOptionVisible(true, 5);
                    setOptionEnabled(5, false);
                } else {
                    refreshPlayOption();
                }
                showDlg(cview);
            }
        });
    }

    @Override
    public void initUtils() {
        ViewUtils.setViewState(cview, true);

        if (playlistInfo != null) {
            playlistInfo.setTextColor(ThemeColors.whitePlain);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_rhapsody_listview;
    }

    /**
     * Must run after setPlaylist, since it reads playlistEntry for the title and any tracks it
     * already carries.
     */
    @Override
    public void initView() {
        header = cview.findViewById(R.id.vheader);
        header.setVisibility(View.VISIBLE);

        titleView = (TextView) cview.findViewById(R.id.vtitle);
        titleView.setText(playlistEntry == null ? "" : playlistEntry.title);

        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);

        initPageView(cview);
        if (moreButton != null) {
            // The more button gets a tinted copy of its icon that changes color when pressed, and
            // the same color list is used for its text.
            Drawable normalBg = WAApplication.sInstance.getResources().getDrawable(R.drawable.lpms_icon_header_more);
            normalBg = ThemeUtils.mutateDrawable(normalBg);
            ColorStateList normalColor = ThemeUtils.createPressedColorList(ThemeColors.whiteIcon, ThemeColors.grayLabel);
            if (normalColor != null && normalBg != null) {
                normalBg = ThemeUtils.tintDrawable(normalBg, normalColor);
                moreButton.setTextColor(normalColor);
                moreButton.setBackground(normalBg);
            }
        }

        listView = (PTRListView) cview.findViewById(R.id.vlist);
        listView.getRefreshableView().setDivider(null);
        // The adapter must exist before setupHeader and bindSlots run, and before onResume checks
        // whether it holds tracks.
        adapter = new DeezerTrackDetailAdapter(this);
        listView.setAdapter(adapter);

        // Tracks that came with the entry fill the list at once, so onResume skips the network
        // fetch.
        if (playlistEntry != null && playlistEntry.content != null) {
            if (playlistEntry.content.entries != null && playlistEntry.content.entries.size() > 0) {
                adapter.setTracks(playlistEntry.content.entries);
            }
        }

        setupHeader(playlistEntry);
    }

    /**
     * Fetches the playlist only when the adapter has no tracks; nothing is fetched before
     * setPlaylist has supplied an entry.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (playlistEntry == null) {
            return;
        }

        if (adapter.getTracks() == null || adapter.getTracks().size() == 0) {
            showLoadingView();
            String url = playlistEntry.url;
            // The value returned at once is applied with partial set to true, so an empty result
            // keeps the loading view until PlaylistDetailCallback delivers the fetched data.
            DeezerEntry entry = DeezerRepository.fetchEntry(url, new PlaylistDetailCallback(url));
            applyPlaylistDetail(entry, true);
        }
    }

    /**
     * Feeds the fetched playlist to applyPlaylistDetail with partial set to false, so the loading
     * view is dismissed even for an empty playlist.
     */
    class PlaylistDetailCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private int failureCount = 0;
        private String url;

        public PlaylistDetailCallback(String url) {
            this.url = url;
        }

        @Override
        public void onSuccess(DeezerEntry entry) {
            if (entry == null) {
                return;
            }
            failureCount = 0;
            applyPlaylistDetail(entry, false);
        }

        @Override
        public void onFailure(Throwable t) {
            if (++failureCount <= 3) {
                DeezerRepository.fetchEntry(url, this);
            } else {
                // After the last retry fails, the loading view is cleared before the error is
                // shown, so the page isn't left spinning.
                dismissLoadingView();
                Logger.e("MUZO-UI", "FragDeezerPlaylistDetail中获取playlistDetail失败次数超过3次");
                showError(null);
            }
        }
    }

    /**
     * Saves the playlist as a preset: the item points at the playlist url as an album-style Deezer
     * source with no direct Url or Metadata, and the queue name is the title plus the local time.
     */
    @Override
    public void optionPreset() {
        super.optionPreset();

        if (!hasMoreDialog()) return;

        PresetModeItem presetModeItem = new PresetModeItem();
        presetModeItem.activity = getActivity();
        presetModeItem.parent = cview;
        presetModeItem.search_id = 0;

        presetModeItem.searchUrl = playlistEntry.url;
        presetModeItem.title = playlistEntry.title;
        presetModeItem.search_page = 0;
        presetModeItem.page_count = 0;
        presetModeItem.strImgUrl = DeezerEntry.getImageUrl(playlistEntry.images);
        presetModeItem.queueName = playlistEntry.title + PresetModeItem.getLocalFormatTime();
        presetModeItem.sourceType = "Deezer";

        presetModeItem.Url = null;
        presetModeItem.Metadata = null;
        presetModeItem.isRadio = false;

        // The logged-in user name is attached when available, in the same way as for playback
        // sources.
        DeezerUserInfoItem user = UserInfoStore.getInstance().getLoginInfo();
        if (user != null) {
            presetModeItem.loginUserName = user.user_name;
        }

        new PubPresetFuc().doPresetAlbums(presetModeItem);
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject obj = (MessageMenuObject) data;
            // When a fragment above this one is hidden, the rows and play icon are refreshed,
            // because playback may have changed while this page was covered.
            if (obj.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                // Posted through the handler so the adapter and icon are updated in the handler's
                // own thread rather than in the notifying caller.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                            isPlayingFromList(adapter.getTracks());
                        }

                    }
                });
            }
        }
    }
}
