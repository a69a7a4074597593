/*
 * Callers pass the item and flags through the setters before the page is shown. initView then
 * binds the header and a list that chains the track adapter with the footer adapter. The first
 * load runs once, from onAnimationFinished, which is also posted 300 ms after onActivityCreated;
 * it requests the detail sections and the favourite state. Each API result is handed to uiHandler,
 * so views and adapter data change on the main thread. showDetailData splits the sections into
 * track rows and footer views and, for playlists, keeps nextOffset and load-more in step with what
 * came back.
 */
package com.galsaza.view.pagesmsccontent.veltabex.detail;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.widget.CustomDetailView;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.VeltabexPlaylistItem;
import com.galsaza.model.veltabex.VeltabexUserInfo;
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem;
import com.galsaza.model.veltabex.observable.MessageItem;
import com.galsaza.model.veltabex.observable.MessageType;
import com.galsaza.model.veltabex.observable.VeltabexObervableInstaller;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.veltabex.BiographyActivity;
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexBase;
import com.galsaza.view.pagesmsccontent.veltabex.detail.view.VeltabexCopyRightView;
import com.galsaza.view.pagesmsccontent.veltabex.detail.view.VeltabexHiResView;
import com.galsaza.view.pagesmsccontent.veltabex.detail.view.VeltabexListFooterView;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import analytics.PlaylistManager;
import app.favorites2.PlayMusicListFactory;
import app.lang.ThemeUtils;
import app.veltabex.VeltabexHelper;
import veltabex.VeltabexApi;
import veltabex.VeltabexSession;
import veltabex.VeltabexStore;
import veltabex.VeltabexUrls;

/**
 * Detail page of the hi-res store: an album (its tracks, then similar albums), a playlist (its
 * tracks, paged) or an artist (discography and similar artists). The header shows the cover,
 * title and subtitle; its menu plays the list from the top or shuffled and adds or removes the
 * album or playlist from the user's favourites. A track row plays the list from that row.
 */
public class FragVeltabexDetail extends FragVeltabexBase {
    /**
     * Playlist page size. A page that comes back with at least this many tracks keeps load-more
     * enabled.
     */
    private static final int PAGE_SIZE = 50;

    /**
     * Each API callback on this page posts its work here, so views and adapter data are touched on
     * the main thread only.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private CustomDetailView detailView;
    private LPRecyclerView recyclerView;
    private VeltabexDetailAdapter trackAdapter;
    /**
     * Lives as long as the fragment. showDetailData clears it only on a first load, not when a
     * playlist page is appended.
     */
    private final FooterAdapter footerAdapter = new FooterAdapter();

    private VeltabexBaseItem detailItem;
    private boolean playlistMode;
    private boolean fromArtist;
    private boolean fromNewRelease;
    /**
     * The favourite state last applied to the menu. toggleFavorite reads it to decide between
     * adding and removing.
     */
    private boolean favorite;
    private boolean releaseInfoShown;
    /**
     * True while the pending request is the next page of a playlist. loadTracks then asks from
     * nextOffset, and showDetailData appends the result and resets the flag.
     */
    private boolean loadingMore;
    /**
     * Makes the first load run once, although onAnimationFinished can be reached both from the
     * animation and from the delayed post.
     */
    private boolean loadStarted;
    /**
     * Offset of the next playlist page, kept equal to the number of tracks already held.
     */
    private int nextOffset;

    /** The album, playlist or artist the page shows; set before the page is shown. */
    public void setItem(VeltabexBaseItem item) {
        detailItem = item;
    }

    /**
     * This setter and the ones below only forward to setItem, for callers that hold a more
     * specific item type.
     */
    public void setDetailItem(VeltabexBaseItem item) {
        setItem(item);
    }

    public void setReleaseItem(VeltabexNewReleasesItem item) {
        setItem(item);
    }

    public void setNewReleaseItem(VeltabexNewReleasesItem item) {
        setItem(item);
    }

    public void setAlbumItem(VeltabexNewReleasesItem item) {
        setItem(item);
    }

    public void setPlaylistItem(VeltabexPlaylistItem item) {
        setItem(item);
    }

    /** Set when the playlist comes from the user's own list, so its tracks may be deleted. */
    public void setPlaylistMode(boolean playlistMode) {
        this.playlistMode = playlistMode;
    }

    /** Set when the item is an artist: the page shows the discography and similar artists. */
    public void setFromArtist(boolean fromArtist) {
        this.fromArtist = fromArtist;
    }

    public void setFromNewRelease(boolean fromNewRelease) {
        this.fromNewRelease = fromNewRelease;
    }

    private boolean isPlaylist() {
        return detailItem instanceof VeltabexPlaylistItem;
    }

    private boolean isArtist() {
        // A playlist is never an artist, even with fromArtist set. Otherwise the item is an artist
        // when flagged, or when it is a new-release item with itemType 3, as openArtist builds it.
        return !isPlaylist() && (fromArtist || (detailItem instanceof VeltabexNewReleasesItem
                && ((VeltabexNewReleasesItem) detailItem).itemType == 3));
    }

    /**
     * The playlist whose tracks the more popup may delete: the page's playlist when it is the
     * signed-in user's own, "" otherwise.
     */
    public String getPlaylistId() {
        if (!isPlaylist()) {
            return "";
        }
        VeltabexPlaylistItem playlist = (VeltabexPlaylistItem) detailItem;
        VeltabexUserInfo userInfo = VeltabexSession.getUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
            return "";
        }
        // Only the signed-in owner's playlist yields its id. A followed playlist, a missing user
        // or an empty user id gives "".
        return TextUtils.equals(userInfo.getUserId(), playlist.owner_id) ? playlist.id : "";
    }

    /**
     * The release line (date, tracks, duration, copyright) is shown under the first footer of an
     * album page only.
     */
    public boolean isReleaseInfoHidden() {
        return isPlaylist() || isArtist() || releaseInfoShown;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_veltabex_detail;
    }

    @Override
    public boolean hasMoreDialog() {
        return false;
    }

    @Override
    public void initView() {
        detailView = (CustomDetailView) cview.findViewById(R.id.veltabex_detail);
        recyclerView = detailView.getRecyclerView();
        trackAdapter = new VeltabexDetailAdapter(this);
        trackAdapter.setViewType("Normal List");
        trackAdapter.setSelectedItem(detailItem);
        trackAdapter.setData(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // One list shows the tracks first, then the footer views.
        recyclerView.setAdapter(new ConcatAdapter(trackAdapter, footerAdapter));
        // Pull-to-refresh and load-more start off. showDetailData enables load-more only for a
        // playlist page that came back full.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        detailView.getToolbar().setNavigationIcon(R.drawable.back_icon);
        detailView.getToolbar().setNavigationOnClickListener(v -> popPage());
        // The favourite menu is hidden for artists; loadFavoriteState and toggleFavorite also do
        // nothing for them.
        detailView.setMenuOneVisible(!isArtist());
        // Play and shuffle stay hidden until showDetailData has at least one track.
        detailView.setMenuPlayVisible(false);
        detailView.setMenuShuffleVisible(false);
        // The header is bound now from the item's own fields and again after each load.
        bindHeader();
    }

    @Override
    public void bindSlots() {
        recyclerView.setOnLoadMoreListener(() -> {
            // Set before loadTracks so that the request asks from nextOffset and the result is
            // appended.
            loadingMore = true;
            loadTracks();
        });
        detailView.setOnMenuItemClickListener(new CustomDetailView.OnMenuItemClickListener() {
            @Override
            public void onMenuOneClick() {
                toggleFavorite();
            }

            @Override
            public void onMenuTwoClick() {
            }

            @Override
            public void onMenuThreeClick() {
            }

            @Override
            public void onMenuFourClick() {
            }

            @Override
            public void onShuffleClick() {
                // Shuffle starts from a random row: nextInt(n) gives 0 to n-1, so 10 tracks give a
                // row from 0 to 9. Play always starts from row 0. Both pass forAlarm false, so
                // they start playback instead of picking the alarm music.
                List<VeltabexBaseItem> tracks = trackAdapter.getData();
                if (tracks != null && !tracks.isEmpty()) {
                    setDlnaPlayMode(true);
                    playTrack(new Random().nextInt(tracks.size()), false);
                }
            }

            @Override
            public void onPlayClick() {
                setDlnaPlayMode(false);
                playTrack(0, false);
            }
        });
    }

    @Override
    public void initUtils() {
    }

    @Override
    protected void onAnimationFinished() {
        // Without this guard, the animation and the delayed post would each start a load and a
        // favourite lookup.
        if (!loadStarted) {
            loadStarted = true;
            loadTracks();
            loadFavoriteState();
        }
    }

    @Override
    public void onActivityCreated(android.os.Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pages opened without an enter animation load at once.
        uiHandler.postDelayed(this::onAnimationFinished, 300);
    }

    private void popPage() {
        // Pops from the parent fragment when nested, otherwise from the activity. openArtist makes
        // the same choice.
        if (getParentFragment() != null) {
            FragmentUtils.popTopFragment(getParentFragment());
        } else {
            FragmentNavigator.popTopFragment(getActivity());
        }
    }

    private void bindHeader() {
        if (detailItem == null) {
            return;
        }
        if (isPlaylist()) {
            VeltabexPlaylistItem playlist = (VeltabexPlaylistItem) detailItem;
            detailView.setTitle(playlist.name);
            detailView.setSubTitle(playlist.owner_name);
            detailView.setSubTitleVisible(!TextUtils.isEmpty(playlist.owner_name));
            detailView.setCover(playlist.image_large);
        } else if (detailItem instanceof VeltabexNewReleasesItem) {
            VeltabexNewReleasesItem item = (VeltabexNewReleasesItem) detailItem;
            if (isArtist()) {
                detailView.setTitle(item.artist_name);
                // The subtitle becomes the count, a space and the lowercased localized word, for
                // example 12 followed by that word. A count of 0 leaves the subtitle as it was.
                if (item.artist_albums_count > 0) {
                    detailView.setSubTitle(item.artist_albums_count + " " + ThemeUtils.getLocalizedText("veltabex_Albums").toLowerCase());
                    detailView.setSubTitleVisible(true);
                }
                if (!TextUtils.isEmpty(item.biography_content)) {
                    // Tapping the biography opens BiographyActivity with the full text under the
                    // "BiographyActivity" extra.
                    detailView.setBiography(item.biography_content, v -> openBiography(item.biography_content));
                }
            } else {
                detailView.setTitle(item.title);
                detailView.setSubTitle(item.artist_name);
                detailView.setSubTitleVisible(!TextUtils.isEmpty(item.artist_name));
                // On an album, tapping the artist line opens that artist in a new detail page.
                detailView.setOnSubTitleClickListener(v -> openArtist(item));
            }
            detailView.setCover(item.image_large);
        }
    }

    private void openBiography(String text) {
        Intent intent = new Intent(getActivity(), BiographyActivity.class);
        intent.putExtra("BiographyActivity", text);
        startActivity(intent);
    }

    /** The album's artist opens in a new detail page. */
    private void openArtist(VeltabexNewReleasesItem album) {
        if (TextUtils.isEmpty(album.artist_id)) {
            return;
        }
        // Builds a minimal artist item from the album: only id and name, with itemType 3 so
        // isArtist holds there. The new page loads the rest through loadArtistDetail.
        VeltabexNewReleasesItem artist = new VeltabexNewReleasesItem();
        artist.artist_id = album.artist_id;
        artist.artist_name = album.artist_name;
        artist.itemType = 3;
        FragVeltabexDetail frag = new FragVeltabexDetail();
        frag.setItem(artist);
        frag.setFromArtist(true);
        if (getParentFragment() != null) {
            FragmentUtils.replaceFragment(getParentFragment(), frag, true);
        } else {
            replaceFrag(getActivity(), R.id.vfrag, frag, true);
        }
    }

    /** Loads the page's lists: album tracks and similar albums, a playlist page, or an artist. */
    private void loadTracks() {
        // Without an item there is nothing to request, so the empty view is shown.
        if (detailItem == null) {
            showEmpty(true);
            return;
        }
        // A next playlist page shows no loading view; only a first load does.
        if (!loadingMore) {
            showLoadingView();
        }
        VeltabexApi.DetailDataCallback callback = new VeltabexApi.DetailDataCallback() {
            @Override
            public void onSuccess(List<VeltabexDetailAdapter.VeltabexDetailData> items) {
                // Success and error both end in showDetailData on the main thread. An error counts
                // as no sections.
                uiHandler.post(() -> showDetailData(items));
            }

            @Override
            public void onError(Throwable throwable, int errorId) {
                uiHandler.post(() -> showDetailData(null));
            }
        };
        if (isPlaylist()) {
            // Playlists are fetched by page: a first load asks from 0, and a next page from
            // nextOffset, PAGE_SIZE tracks at a time. Albums and artists come whole.
            VeltabexApi.loadPlaylistDetail((VeltabexPlaylistItem) detailItem, loadingMore ? nextOffset : 0, PAGE_SIZE, callback);
        } else if (isArtist()) {
            VeltabexApi.loadArtistDetail((VeltabexNewReleasesItem) detailItem, callback);
        } else if (detailItem instanceof VeltabexNewReleasesItem) {
            VeltabexApi.loadAlbumDetail((VeltabexNewReleasesItem) detailItem, callback);
        }
    }

    /**
     * The first section of an album or playlist holds the tracks; every other section (and every
     * section of an artist) becomes a footer with its gallery. A playlist page appends the tracks
     * of the next page and keeps paging while full pages come back.
     */
    private void showDetailData(List<VeltabexDetailAdapter.VeltabexDetailData> sections) {
        dismissLoadingView();
        // Once the fragment has no activity, the result is dropped after the loading view is
        // dismissed.
        if (getActivity() == null) {
            return;
        }
        // Read before the reset, so the flag is cleared on success and on failure alike. When
        // appending, the current tracks and footers are kept.
        boolean appending = loadingMore;
        loadingMore = false;
        List<VeltabexBaseItem> tracks = trackAdapter.getData();
        if (!appending) {
            tracks.clear();
            footerAdapter.clear();
        }
        int received = 0;
        if (sections != null) {
            for (int i = 0; i < sections.size(); i++) {
                VeltabexDetailAdapter.VeltabexDetailData data = sections.get(i);
                if (data == null || data.getData() == null) {
                    continue;
                }
                // Section 0 holds the tracks only on a non-artist page and only when it has no
                // headless title; its size becomes received. Every other section becomes a footer.
                // For example, an album answer of 12 tracks plus one similar-albums section gives
                // 12 rows and one footer.
                if (i == 0 && !isArtist() && TextUtils.isEmpty(data.getHeadLessTitle())) {
                    received = data.getData().size();
                    tracks.addAll(data.getData());
                } else {
                    footerAdapter.add(new VeltabexListFooterView(data, detailItem, this));
                    releaseInfoShown = true;
                }
            }
        }
        if (!appending && !isPlaylist() && !isArtist() && detailItem != null) {
            if (detailItem.hires) {
                footerAdapter.add(new VeltabexHiResView(detailItem));
            }
            if (!releaseInfoShown) {
                footerAdapter.add(new VeltabexCopyRightView(detailItem));
                releaseInfoShown = true;
            }
        }
        if (isPlaylist()) {
            // With PAGE_SIZE 50, a first page of 50 sets the offset to 50 and keeps load-more on.
            // A next page of 30 sets it to 80 and turns load-more off. A failed page gives
            // received 0, which also turns it off.
            nextOffset = tracks.size();
            recyclerView.setLoadMoreEnabled(received >= PAGE_SIZE);
        }
        recyclerView.refreshComplete(trackAdapter.getItemCount());
        trackAdapter.notifyDataSetChanged();
        footerAdapter.notifyDataSetChanged();
        // Play and shuffle are shown exactly when there is at least one track.
        detailView.setMenuPlayVisible(!tracks.isEmpty());
        detailView.setMenuShuffleVisible(!tracks.isEmpty());
        bindHeader();
        // The empty view shows only when there are neither tracks nor footers.
        showEmpty(tracks.isEmpty() && footerAdapter.getItemCount() == 0);
    }

    private void showEmpty(boolean empty) {
        // Does nothing while the detail view or its empty view is missing.
        if (detailView == null || detailView.getEmptyView() == null) {
            return;
        }
        detailView.getEmptyView().setText(ThemeUtils.getLocalizedText("veltabex_No_Results"));
        detailView.getEmptyView().setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /** A row tap plays the list from that row (or picks it as the alarm's music). */
    public void onItemClicked(int position) {
        playTrack(position, true);
    }

    /** The more popup deleted the track shown at this row from the user's playlist. */
    public void onTrackDeleted(int position) {
        uiHandler.post(() -> {
            // The position is checked inside the posted task, because the list may have changed
            // before the task runs.
            if (position >= 0 && position < trackAdapter.getItemCount()) {
                trackAdapter.removeItem(position);
                if (detailItem instanceof VeltabexPlaylistItem) {
                    VeltabexPlaylistItem playlist = (VeltabexPlaylistItem) detailItem;
                    // Keeps the next page's offset equal to the shortened track count.
                    nextOffset = Math.max(0, nextOffset - 1);
                    try {
                        // tracks_count is held as text. It is decremented with a floor of 0, so
                        // "12" becomes "11", and a non-numeric value stays unchanged.
                        playlist.tracks_count = String.valueOf(Math.max(0, Integer.parseInt(playlist.tracks_count) - 1));
                    } catch (NumberFormatException ignored) {
                    }
                }
                showEmpty(trackAdapter.getItemCount() == 0 && footerAdapter.getItemCount() == 0);
            }
        });
    }

    private String getSearchUrlForItem() {
        if (isPlaylist()) {
            // The same URL goes into the playback source and the recently played entry, so both
            // point at the same list.
            return VeltabexUrls.playlistUrl(0, 500, detailItem.id, "tracks");
        }
        return VeltabexUrls.albumUrl(detailItem.id, 0, 1200);
    }

    @Override
    protected String getSearchUrl() {
        return detailItem == null ? "" : getSearchUrlForItem();
    }

    /**
     * Plays the page's album or playlist on the speaker from the given row: the speaker reads the
     * list itself from the search URL, so the queue carries one placeholder per track. A track
     * the service marks as not displayable is refused with a toast. In alarm mode a row tap
     * picks the list as the alarm's music instead.
     */
    private void playTrack(int index, boolean forAlarm) {
        List<VeltabexBaseItem> tracks = trackAdapter.getData();
        // Nothing happens for a missing item, an artist page or a row outside the track list.
        if (detailItem == null || isArtist() || tracks == null || index < 0 || index >= tracks.size()) {
            return;
        }
        VeltabexBaseItem track = tracks.get(index);
        if (!track.displayable()) {
            String message = ThemeUtils.getLocalizedText("veltabex_Playing_____n_The_rights_holders_have_not_made_the_streaming_of_this_track_possible_n_The_righ");
            // The localized message is formatted with the refused track's title.
            WAApplication.sInstance.showToast(getActivity(), true, String.format(message, track.title));
            return;
        }
        String name = isPlaylist() ? ((VeltabexPlaylistItem) detailItem).name : detailItem.title;
        SourceItemBase source = new SourceItemBase();
        source.Source = "Veltabex";
        source.Name = name;
        source.PicUrl = detailItem.getImageUrl();
        source.Quality = "" + VeltabexStore.getInstance().getStreamingQuality();
        source.requestQuality = VeltabexHelper.INSTANCE.getQualityCode();
        source.SearchUrl = getSearchUrlForItem();
        source.isRadio = false;
        // One-based, so the first row is "1".
        source.LastPlayIndex = String.valueOf(index + 1);
        // Alarm mode applies only when the page is in alarm mode and the call comes from a row
        // tap. The source name then becomes the list name, "-" and the track title.
        if (bAlarmMode && forAlarm) {
            source.Name = name + "-" + track.title;
            setAlarmMusicSource(source);
            return;
        }
        // One empty AlbumInfo per track, so the queue has as many entries as the list and index
        // points at the same row.
        List<AlbumInfo> queue = new ArrayList<>();
        for (int i = 0; i < tracks.size(); i++) {
            queue.add(new AlbumInfo());
        }
        // The list is recorded in the "Recently played" directory before playback starts.
        PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite",
                PlayMusicListFactory.INSTANCE.buildVeltabexListFromItem(detailItem, source.SearchUrl));
        QueuePlaybackHelper.playAlbumTracks(source, queue, index);
        withWaiting3sShowing();
    }

    /**
     * An album is a favourite when the service says so; a playlist when it is among the user's
     * playlists (own or followed).
     */
    private void loadFavoriteState() {
        if (detailItem == null || isArtist() || TextUtils.isEmpty(detailItem.id)) {
            return;
        }
        if (isPlaylist()) {
            VeltabexApi.fetchPlaylists(false, new VeltabexApi.ItemsCallback() {
                @Override
                public void onSuccess(List<VeltabexBaseItem> itemList) {
                    boolean found = false;
                    if (itemList != null) {
                        for (VeltabexBaseItem item : itemList) {
                            // Matches by id; null entries are skipped. Any error counts as not a
                            // favourite.
                            if (item != null && TextUtils.equals(item.id, detailItem.id)) {
                                found = true;
                            }
                        }
                    }
                    setFavoriteState(found);
                }

                @Override
                public void onError(Throwable t, int errorType) {
                    setFavoriteState(false);
                }
            });
            return;
        }
        // An album's state is asked for by the "album" type and the album id.
        VeltabexApi.getFavoriteStatus("album", detailItem.id, new VeltabexApi.BooleanCallback() {
            @Override
            public void onResult(boolean result) {
                setFavoriteState(result);
            }

            @Override
            public void onError(Exception e) {
                setFavoriteState(false);
            }
        });
    }

    private void setFavoriteState(boolean isFavorite) {
        // The field and the menu icon change together on the main thread, after the posted task
        // runs.
        uiHandler.post(() -> {
            favorite = isFavorite;
            if (detailView != null) {
                detailView.setMenuOneImage(isFavorite ? R.drawable.favorite_icon : R.drawable.unfavorite_icon);
            }
        });
    }

    /**
     * Adds the album to (or removes it from) the favourites, or follows (unfollows) the playlist;
     * the other pages hear of it through VeltabexObervableInstaller.
     */
    private void toggleFavorite() {
        if (detailItem == null || isArtist() || TextUtils.isEmpty(detailItem.id)) {
            return;
        }
        // Captured when tapped. On success the state flips to its opposite, and on failure it
        // stays as it was.
        final boolean remove = favorite;
        VeltabexApi.ItemsCallback callback = new VeltabexApi.ItemsCallback() {
            @Override
            public void onSuccess(List<VeltabexBaseItem> itemList) {
                setFavoriteState(!remove);
                MessageType type;
                if (isPlaylist()) {
                    // Removing a playlist sends Type_Delete_Playlist and following one sends
                    // Type_Edit_Playlist_Name. An album sends Type_Delete_Albums or
                    // Type_Add_Albums.
                    type = remove ? MessageType.Type_Delete_Playlist : MessageType.Type_Edit_Playlist_Name;
                } else {
                    type = remove ? MessageType.Type_Delete_Albums : MessageType.Type_Add_Albums;
                }
                uiHandler.post(() -> VeltabexObervableInstaller.me().notifyVeltabexStatus(new MessageItem(type)));
            }

            @Override
            public void onError(Throwable t, int errorType) {
                // A failure only shows a toast; the favourite state and icon are left as they
                // were.
                uiHandler.post(() -> WAApplication.sInstance.showToast(getActivity(), true,
                        ThemeUtils.getLocalizedText("veltabex_Unable_to_complete_this_operation")));
            }
        };
        if (isPlaylist()) {
            if (remove) {
                VeltabexApi.unsubscribePlaylist(detailItem.id, callback);
            } else {
                VeltabexApi.subscribePlaylist(detailItem.id, callback);
            }
        } else if (remove) {
            VeltabexApi.deleteFavorite("album_ids", detailItem.id, callback);
        } else {
            VeltabexApi.createFavorite("album_ids", detailItem.id, callback);
        }
    }

    /** The footer views (similar albums, discography, similar artists, hi-res, copyright). */
    private static class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Holds ready-made views rather than data. Position i shows views.get(i).
         */
        private final List<View> views = new ArrayList<>();

        void add(View view) {
            views.add(view);
        }

        void clear() {
            views.clear();
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so onCreateViewHolder can take the view at
            // that index, and one footer's holder is never reused for another.
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = views.get(viewType);
            // A view can have only one parent, so it is detached from any earlier holder before
            // being wrapped again.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Each footer spans the list's width and takes its own height.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return views.size();
        }
    }
}
