/*
 * Shows a Deezer artist page: a header with the artist's name and picture, an Artist Mix button,
 * and three sections for top tracks, albums and similar artists. Start-up runs in this order:
 * setArtist stores the entry, initView finds and styles the views, bindSlots wires the listeners,
 * and onResume fetches the artist's detail when its content is still empty. applyArtistDetail then
 * sorts each child entry by its id into a section, and each section's view is filled after a short
 * delay on the handler. Section entries are kept in fields so that the see-all buttons, play
 * actions and option dialogs can pass them to other pages and playback helpers.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.ixbenix.common.utils.StringUtils;
import com.views.view.images.roundimage.RoundImageView;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.deezer.DeezerDimens;
import app.deezer.DeezerRepository;
import app.deezer.UserInfoStore;
import app.deezer.adapter.DeezerAlbumAdapter;
import app.deezer.adapter.DeezerBaseAdapter;
import app.deezer.adapter.DeezerSimpleAdapter;
import app.deezer.adapter.DeezerTrackDetailAdapter;
import app.favorites2.PlayMusicListFactory;
import app.settings.ThemeColors;
import analytics.PlaylistManager;
import alarm.AlarmMusicHelper;
import app.lang.ThemeUtils;
import logging.Logger;
import ui.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragDeezerArtistDetail extends FragDeezerBase {
    private int selectedIndex;
    private TextView titleView;
    private Button backButton;
    private Button moreButton;

    private RelativeLayout artistHeaderLayout = null;
    private ImageView trackImage = null;
    private RoundImageView artistImage = null;
    private Button artistMixButton = null;

    /**
     * Album section entry saved by scheduleAlbums; the albums see-all button hands it to
     * FragDeezerAlbums, so it stays null until a detail load has found an albums child.
     */
    private DeezerEntry albumsEntry = null;
    private LinearLayout albumsLayout = null;
    private Button albumsSeeAllButton = null;
    private TextView albumsTitleView = null;
    private ExpendGridView albumsGrid = null;
    private DeezerAlbumAdapter albumsAdapter = null;
    private TextView emptyAlbumsView = null;

    /**
     * Similar-artists section entry saved by scheduleSimilarArtists and handed to
     * FragDeezerArtists by the matching see-all button.
     */
    private DeezerEntry similarArtistsEntry = null;
    private LinearLayout artistsLayout = null;
    private Button artistsSeeAllButton = null;
    private TextView artistsTitleView = null;
    private ExpendGridView artistsGrid = null;
    private DeezerSimpleAdapter artistsAdapter = null;
    private TextView emptySimilarView = null;

    /**
     * Top-tracks section entry saved by scheduleTopTracks; its title and url describe the queue
     * when a track is played, and it is passed on by the tracks see-all button.
     */
    private DeezerEntry topTracksEntry = null;
    private LinearLayout tracksLayout = null;
    private Button tracksSeeAllButton = null;
    private TextView tracksTitleView = null;
    private ExpendListView tracksList = null;
    private DeezerTrackDetailAdapter tracksAdapter = null;
    private TextView emptyTracksView = null;

    /**
     * Child whose id matches the "artist:<digits>" pattern; while it is null the Artist Mix button
     * is hidden and its click does nothing.
     */
    private DeezerEntry artistMixEntry = null;
    /**
     * Starts as the entry given to setArtist and is replaced by the fetched detail entry once that
     * has content, so later onResume calls find content and do not fetch again.
     */
    private DeezerEntry artistEntry = null;

    View headerView;

    /**
     * Opens the options dialog for the whole artist from the more button; an entry with no actions
     * opens nothing. Options 5, 6 and 7 are hidden, and checkFavoriteState may refresh the dialog
     * later with the server's current actions.
     */
    private void showEntryOptions(final DeezerEntry entry){
        if(entry == null) return;
        if(entry.actions == null || entry.actions.size() == 0) return;

        List<AlbumInfo> infos = Arrays.asList(DeezerAlbumInfo.convert(entry));
        setAlbumInfos(infos, 0);
        setWiiMFavorite(false);
        updateOptionVisibility(entry.actions);
        setOptionVisible(false, 5, 6, 7);
        // Position -2 marks this as an artist-level check, so a later track selection that changes
        // currentPosition makes the earlier result stale.
        checkFavoriteState(entry, -2);
        showDlg(cview);
    }

    /**
     * Fills the album grid from the section's children. The layout is made visible in both cases
     * so that an empty artist shows the "no albums" text instead of a blank gap.
     */
    private synchronized void updateAlbums(final DeezerEntry entry, boolean animate){
        if(entry == null) return;
        boolean hasAlbums = entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0;
        albumsLayout.setVisibility(View.VISIBLE);
        if(hasAlbums){
            albumsSeeAllButton.setVisibility(View.VISIBLE);
            albumsAdapter.setEntries(entry.content.entries);
            emptyAlbumsView.setVisibility(View.GONE);
        }else{
            // INVISIBLE rather than GONE keeps the header row the same height whether or not there
            // is anything to see.
            albumsSeeAllButton.setVisibility(View.INVISIBLE);
            albumsAdapter.setEntries(null);
            emptyAlbumsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as updateAlbums, applied to the similar-artists grid and its empty text.
     */
    private synchronized void updateSimilarArtists(final DeezerEntry entry, boolean animate){
        if(entry == null) return;
        boolean hasSimilarArtists = entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0;
        artistsLayout.setVisibility(View.VISIBLE);
        if(hasSimilarArtists){
            artistsSeeAllButton.setVisibility(View.VISIBLE);
            artistsAdapter.setEntries(entry.content.entries);
            emptySimilarView.setVisibility(View.GONE);
        }else{
            artistsSeeAllButton.setVisibility(View.INVISIBLE);
            artistsAdapter.setEntries(null);
            emptySimilarView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as updateAlbums for the top-tracks list; with no tracks it also resets the large
     * header image to the default artwork, since scheduleTopTracks only loads a picture from a
     * first track.
     */
    private synchronized void updateTopTracks(final DeezerEntry entry, boolean animate){
        if(entry == null) return;
        boolean hasTopTracks = entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0;
        tracksLayout.setVisibility(View.VISIBLE);
        if(hasTopTracks){
            tracksSeeAllButton.setVisibility(View.VISIBLE);
            tracksAdapter.setTracks(entry.content.entries);
            emptyTracksView.setVisibility(View.GONE);
        }else{
            tracksSeeAllButton.setVisibility(View.INVISIBLE);
            trackImage.setBackgroundResource(R.drawable.defaultrahpsodyartwork_deezer_002);
            tracksAdapter.setTracks(null);
            emptyTracksView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created once in onResume and reused, so its retry counter carries over between loads until a
     * success resets it.
     */
    DetailLoadCallback detailLoadCallback = null;
    /**
     * Receives the artist detail fetched in onResume. Each failure retries the same url while the
     * count is 3 or less: failures one to three each trigger a new fetch, and the fourth failure
     * hides the loader and shows an error, so there are four attempts in all.
     */
    class DetailLoadCallback implements DeezerRepository.ResultCallback<DeezerEntry>{
        private int retryCount = 0;

        @Override
        public void onSuccess(DeezerEntry entry) {
            if(entry == null) return;
            retryCount = 0;
            // Passes false for animate, so a null entry here would hide the loading view;
            // onSuccess already returns on null, which leaves the loader showing.
            applyArtistDetail(entry, false);
        }

        @Override
        public void onFailure(Throwable t) {
            retryCount++;
            if(retryCount <= 3){
                DeezerRepository.fetchEntry(artistEntry.url, this);
            }else{
                dismissLoadingView();
                Logger.e("MUZO-UI", "Deezer FragDeezerArtistDetail中获取artistDetail失败超过3次");
                showError(null);
            }
        }
    }

    /**
     * Checks the entry's favourite state only when one of its actions has an id containing
     * "favorite.insert" or "favorite.remove", compared in lower case, and only when the entry has
     * a url to fetch. The position is stored before the fetch so the callback can tell whether a
     * newer request has replaced it.
     */
    private void checkFavoriteState(final DeezerEntry entry, int position){
        if(entry == null) return;
        if(entry.actions == null || entry.actions.size() == 0) return;
        boolean hasFavoriteAction = false;
        for(int i = 0; i < entry.actions.size(); i++){
            DeezerEntry action = entry.actions.get(i);
            if(action.id.toLowerCase().contains("favorite.insert") || action.id.toLowerCase().contains("favorite.remove")){
                hasFavoriteAction = true;
            }
        }
        if(!hasFavoriteAction) return;
        if(StringUtils.isBlank(entry.url)) return;

        this.currentPosition = position;
        DeezerRepository.fetchEntry(entry.url, new FavoriteCheckCallback(entry, position));
    }

    /**
     * Refreshes the open options dialog with the actions fetched for an entry. The result is
     * dropped when the dialog exists but has been closed, or when currentPosition has moved on;
     * for example, a check started at -2 for the artist is dropped if a track selection sets
     * another position first.
     */
    class FavoriteCheckCallback implements DeezerRepository.ResultCallback<DeezerEntry>{
        private int retryCount = 0;
        private DeezerEntry entry;
        private int position;

        public FavoriteCheckCallback(DeezerEntry entry, int position) {
            this.entry = entry;
            this.position = position;
        }

        @Override
        public void onSuccess(DeezerEntry entry) {
            if(entry == null) return;
            retryCount = 0;
            if(entry.actions == null || entry.actions.size() == 0) return;
            if(dlgSongOptions != null && !dlgSongOptions.isShowing()) return;
            if(currentPosition != position) return;

            this.entry.actions = entry.actions;
            List<AlbumInfo> infos = Arrays.asList(DeezerAlbumInfo.convert(this.entry));
            setAlbumInfos(infos, 0);
            setWiiMFavorite(false);
            updateOptionVisibility(this.entry.actions);
            showDlg(cview);
        }

        @Override
        public void onFailure(Throwable t) {
            // Retries follow the same count as DetailLoadCallback, up to three refetches of the
            // held entry's url, then an error is shown but no loading view is dismissed.
            retryCount++;
            if(retryCount <= 3){
                DeezerRepository.fetchEntry(entry.url, this);
            }else{
                Logger.e("MUZO-UI", "Deezer FragDeezerArtistDetail中判断artist的Favorite状态失败超过3次");
                showError(null);
            }
        }
    }

    /**
     * Stores the section at once so the see-all button can use it, and fills the grid 500 ms later
     * on the handler.
     */
    private void scheduleAlbums(final DeezerEntry entry){
        if(entry == null) return;
        albumsEntry = entry;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateAlbums(entry, true);
            }
        }, 500);
    }
    /**
     * Same pattern as scheduleAlbums for similar artists, also with a 500 ms delay.
     */
    private void scheduleSimilarArtists(final DeezerEntry entry){
        if(entry == null) return;
        similarArtistsEntry = entry;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateSimilarArtists(entry, true);
            }
        }, 500);
    }
    /**
     * The top-tracks list is filled after 300 ms, before the two grids at 500 ms; the header
     * picture is taken right away from the first track, if it has images.
     */
    private void scheduleTopTracks(final DeezerEntry entry){
        if(entry == null) return;
        topTracksEntry = entry;

        if(entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0){
            loadTrackImage(entry.content.entries.get(0));
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateTopTracks(entry, true);
            }
        }, 300);
    }


    /**
     * Only sets the title and the round artist picture; the sections are handled by
     * applyArtistDetail.
     */
    private void updateHeader(final DeezerEntry entry){
        if(entry == null) return;
        titleView.setText(entry.title);
        loadImage(artistImage, DeezerEntry.getImageUrl(entry.images));
    }

    /**
     * An entry with no images leaves trackImage as it is, which may still show earlier or default
     * artwork.
     */
    private void loadTrackImage(final DeezerEntry entry){
        if(entry == null) return;
        if(entry.images == null || entry.images.size() == 0) return;
        loadImage(trackImage, DeezerEntry.getImageUrl(entry.images));
    }

    /**
     * Applies a fetched artist detail. When called from onResume with animate true, a null result
     * means the fetch is still pending, so the loading view stays for DetailLoadCallback; from the
     * callback, animate is false and the loader is closed. A detail with no children closes the
     * loader without replacing artistEntry, so onResume will try again next time.
     */
    private void applyArtistDetail(final DeezerEntry entry, boolean animate){
        if(entry == null){
            if(!animate) dismissLoadingView();
            return;
        }
        if(entry.content == null || entry.content.entries == null || entry.content.entries.size() == 0){
            dismissLoadingView();
            return;
        }
        artistEntry = entry;
        updateHeader(entry);

        // dispatch the artist's sections by their id pattern
        final List<DeezerEntry> entries = entry.content.entries;
        for(int i = 0; i < entries.size(); i++){
            DeezerEntry one = entries.get(i);
            if(one == null) continue;
            // Ids are lowercased and tested in this order: "artist.<digits>.tracks", ".albums",
            // ".related", then "artist:<digits>". For example, "artist.27.albums" goes to albums
            // and "artist:27" becomes the mix; a child that matches none is ignored.
            if(one.id.toLowerCase().matches(".*[a][r][t][i][s][t][.][0-9]+[.][t][r][a][c][k][s].*")){
                scheduleTopTracks(one);
            }else if(one.id.toLowerCase().matches(".*[a][r][t][i][s][t][.][0-9]+[.][a][l][b][u][m][s].*")){
                scheduleAlbums(one);
            }else if(one.id.toLowerCase().matches(".*[a][r][t][i][s][t][.][0-9]+[.][r][e][l][a][t][e][d].*")){
                scheduleSimilarArtists(one);
            }else if(one.id.toLowerCase().matches(".*[a][r][t][i][s][t][:][0-9]+.*")){
                setArtistMixEntry(one);
            }
        }

        // Decided after the loop, so the button reflects whatever mix entry is held, including one
        // kept from an earlier load.
        if(artistMixEntry == null){
            artistMixButton.setVisibility(View.GONE);
        }else{
            artistMixButton.setVisibility(View.VISIBLE);
        }

        dismissLoadingView();
    }

    /**
     * An entry with the same url as the held one is ignored, so the first stored instance is kept.
     */
    private void setArtistMixEntry(final DeezerEntry entry){
        if(entry == null) return;
        if(artistMixEntry != null && artistMixEntry.url.equals(entry.url)) return;
        artistMixEntry = entry;
    }

    /**
     * Call before the fragment resumes: onResume uses this entry's url to fetch the detail. An
     * entry with the same url as the held one is ignored, so content already loaded is kept.
     */
    public void setArtist(DeezerEntry entry){
        if(entry == null) return;
        if(artistEntry != null && artistEntry.url.equals(entry.url)) return;
        artistEntry = entry;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_deezer_artist_detail;
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);

        artistMixButton.setOnClickListener(clickListener);
        cview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on every layout pass and sets the top margin to minus half of the button's
                // height, so the button sits half over the edge of the row above it; a height of
                // 80 px gives a margin of -40 px.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) artistMixButton.getLayoutParams();
                lp.topMargin = -(artistMixButton.getHeight()/2);
                artistMixButton.setLayoutParams(lp);
            }
        });

        tracksSeeAllButton.setOnClickListener(clickListener);
        tracksAdapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClick(int position, List<DeezerEntry> entries) {
                // A track without streams cannot be played or set as an alarm, so only a toast is
                // shown.
                DeezerEntry entry = entries.get(position);
                if(entry == null) return;
                if(entry.streams == null){
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_This_track_is_not_available_"));
                    return;
                }
                // The queue is described by the top-tracks section, not by the single track, so
                // playback starts at the clicked index within that section.
                SourceItemBase sourceItemBase = new SourceItemBase();
                sourceItemBase.Name = topTracksEntry.title;
                sourceItemBase.Source = "Deezer";
                sourceItemBase.SearchUrl = topTracksEntry.url;
                List<AlbumInfo> albumInfos = new ArrayList<>();
                // Ten empty AlbumInfo objects are passed along with the queue source and the
                // clicked position.
                for(int i = 0; i < 10; i++){
                    albumInfos.add(new AlbumInfo());
                }
                if(UserInfoStore.getInstance().getLoginInfo() != null){
                    sourceItemBase.userID = UserInfoStore.getInstance().getLoginInfo().user_name;
                }
                if (bAlarmMode) {
                    // LastPlayIndex counts from one, so the third row (position 2) is stored as
                    // "3".
                    sourceItemBase.LastPlayIndex = (position + 1) + "";
                    AlarmMusicHelper.selectAlarmMusic((AlarmMusicSelectActivity) getActivity(), sourceItemBase,Arrays.asList(new AlbumInfo()));
                } else {
                    // Outside alarm mode the artist is first recorded under "Recently played",
                    // then the queue is started and a loading indicator is shown.
                    PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite", toPlayMusicList(position));
                    QueuePlaybackHelper.playAlbumTracks(sourceItemBase, albumInfos, position);
                    showLoading(true);
                }
            }
        });

        // A long selection on a track opens the options dialog for that one track. Options 6 and 7
        // are shown, favourite loading is handed to loadFavoriteStatus, and a track without
        // streams shows option 5 disabled; otherwise the play options are refreshed.
        tracksAdapter.setSelectListener(new DeezerBaseAdapter.ItemSelectListener<DeezerEntry>() {
            @Override
            public void onItemSelect(int position, List<DeezerEntry> entries) {
                if(entries == null || entries.get(position) == null) return;
                DeezerEntry entry = entries.get(position);
                List<AlbumInfo> infos = Arrays.asList(DeezerAlbumInfo.convert(entry));
                setAlbumInfos(infos, 0);
                setWiiMFavorite(true);
                setOptionVisible(true, 6, 7);
                updateOptionVisibility(entry.actions);
                loadFavoriteStatus(entries, position);
                if (entry.streams == null) {
                    setOptionVisible(true, 5);
                    setOptionEnabled(5,false);
                } else {
                    refreshPlayOption();
                }
                showDlg(cview);
            }
        });

        albumsSeeAllButton.setOnClickListener(clickListener);
        albumsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the tapped album in a new detail page; when this fragment is nested, the
                // parent fragment's stack is used, otherwise the activity's container R.id.vfrag.
                DeezerEntry entry = albumsAdapter.getEntries().get(position);
                FragDeezerAlbumDetail f = new FragDeezerAlbumDetail();
                f.setAlbum(entry);
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), f, true);
                } else {
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, f, true);
                }

            }
        });

        artistsSeeAllButton.setOnClickListener(clickListener);
        artistsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opening a similar artist creates another instance of this page for that entry,
                // which loads its own detail in onResume.
                DeezerEntry entry = artistsAdapter.getEntries().get(position);
                FragDeezerArtistDetail d = new FragDeezerArtistDetail();
                d.setArtist(entry);
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), d, true);
                } else {
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, d, true);
                }
            }
        });
    }

    @Override
    public void initUtils() {
        ViewUtils.fitToWindow(cview, true);

        if(this.albumsTitleView != null) {
            this.albumsTitleView.setTextColor(ThemeColors.whitePlain);
        }

        if(this.artistsTitleView != null) {
            this.artistsTitleView.setTextColor(ThemeColors.whitePlain);
        }

        if(this.tracksTitleView != null) {
            this.tracksTitleView.setTextColor(ThemeColors.whitePlain);
        }

        if(this.albumsSeeAllButton != null) {
            this.albumsSeeAllButton.setTextColor(ThemeColors.whitePlain);
        }

        if(this.artistsSeeAllButton != null) {
            this.artistsSeeAllButton.setTextColor(ThemeColors.whitePlain);
        }

        if(this.tracksSeeAllButton != null) {
            this.tracksSeeAllButton.setTextColor(ThemeColors.whitePlain);
        }
    }

    @Override
    public void initView() {
        // 头部
        headerView = cview.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);
        // Making the title focusable in touch mode lets it take the initial focus instead of the
        // lists further down.
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        titleView.setFocusable(true);
        titleView.setFocusableInTouchMode(true);
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);


        initPageView(cview);
        // The more icon is tinted with a pressed-state colour list; if either the icon or the list
        // cannot be made, the button keeps its layout defaults.
        if (moreButton != null) {
            Drawable icon = WAApplication.sInstance.getResources().getDrawable(R.drawable.lpms_icon_header_more);
            icon = ThemeUtils.mutateDrawable(icon);
            ColorStateList textColorList = ThemeUtils.createPressedColorList(ThemeColors.whiteIcon, ThemeColors.grayLabel);
            if (textColorList != null && icon != null) {
                icon = ThemeUtils.tintDrawable(icon, textColorList);
                moreButton.setTextColor(textColorList);
                moreButton.setBackground(icon);
            }
        }

        artistHeaderLayout = (RelativeLayout) cview.findViewById(R.id.artist_header_layout);
        // The cast requires the header's parent to be a LinearLayout; the header height is taken
        // from the application's menuTopOffset.
        ViewGroup.LayoutParams borderlp = artistHeaderLayout.getLayoutParams();
        ((LinearLayout.LayoutParams) borderlp).height = WAApplication.sInstance.menuTopOffset;
        artistHeaderLayout.setLayoutParams(borderlp);

        trackImage = (ImageView) cview.findViewById(R.id.track_image);
        artistImage = (RoundImageView) cview.findViewById(R.id.artist_image);
        artistMixButton = (Button) cview.findViewById(R.id.artist_mix);
        artistMixButton.setText(ThemeUtils.getLocalizedText("deezer_Artist_Mix"));

        // 热门单曲
        tracksLayout = (LinearLayout) cview.findViewById(R.id.layout_genre_tracks);
        // Each section starts GONE and is shown only by its update method, so an artist without
        // that kind of child never shows the section.
        tracksLayout.setVisibility(View.GONE);

        tracksSeeAllButton = (Button) cview.findViewById(R.id.btn_tracks);
        tracksSeeAllButton.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_See_all") + " >");
        tracksTitleView = (TextView) cview.findViewById(R.id.txt_tracks);
        tracksTitleView.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Top_Tracks"));

        tracksList = (ExpendListView) cview.findViewById(R.id.vlist_tracks);
        tracksList.setDivider(null);
        tracksList.setFocusable(false);
        emptyTracksView = (TextView) cview.findViewById(R.id.empty_tracks);
        emptyTracksView.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_No_tracks_are_currently_available_"));
        tracksAdapter = new DeezerTrackDetailAdapter(this);
        // The list shows at most 10 tracks; the tracks see-all button opens the full list.
        tracksAdapter.setLimit(10);
        tracksList.setAdapter(tracksAdapter);

        // 专辑
        albumsLayout = (LinearLayout) cview.findViewById(R.id.layout_genre_albums);
        albumsLayout.setVisibility(View.GONE);
        emptyAlbumsView = (TextView) cview.findViewById(R.id.empty_albums);
        emptyAlbumsView.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_No_albums_are_currently_available_"));
        albumsSeeAllButton = (Button) cview.findViewById(R.id.btn_albums);
        albumsSeeAllButton.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_See_all") + " >");
        albumsTitleView = (TextView) cview.findViewById(R.id.txt_albums);
        albumsTitleView.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Albums"));

        albumsGrid = (ExpendGridView) cview.findViewById(R.id.vgrid_albums);
        albumsGrid.setFocusable(false);
        // Two columns and at most four items give a two-by-two preview of albums.
        albumsGrid.setNumColumns(2);
        albumsGrid.setHorizontalSpacing(DeezerDimens.padding);
        albumsGrid.setVerticalSpacing(0);
        albumsGrid.setPadding(DeezerDimens.margin, 0, DeezerDimens.margin, 0);
        albumsAdapter = new DeezerAlbumAdapter(this);
        albumsAdapter.setMaxCount(4);
        albumsGrid.setAdapter(albumsAdapter);

        // 相似歌手
        artistsLayout = (LinearLayout) cview.findViewById(R.id.layout_genre_artists);
        artistsLayout.setVisibility(View.GONE);
        emptySimilarView = (TextView) cview.findViewById(R.id.empty_similar);
        emptySimilarView.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_No_similar_artists_are_available_"));
        artistsSeeAllButton = (Button) cview.findViewById(R.id.btn_artists);
        artistsSeeAllButton.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_See_all") + " >");
        artistsTitleView = (TextView) cview.findViewById(R.id.txt_artists);
        artistsTitleView.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Similar_Artists"));

        artistsGrid = (ExpendGridView) cview.findViewById(R.id.vgrid_artists);
        artistsGrid.setFocusable(false);
        artistsGrid.setNumColumns(2);
        artistsGrid.setVerticalSpacing(0);
        artistsGrid.setHorizontalSpacing(DeezerDimens.padding);
        artistsGrid.setPadding(DeezerDimens.margin, 0, DeezerDimens.margin, 0);

        artistsAdapter = new DeezerSimpleAdapter(this);
        // Same two-by-two preview as the album grid.
        artistsAdapter.setMaxCount(4);
        artistsGrid.setAdapter(artistsAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without an artist set there is nothing to show or fetch.
        if(artistEntry == null) return;
        updateHeader(artistEntry);

        // When artistEntry already holds detail content, as after returning from a child page,
        // only the header is refreshed and no fetch is made.
        if(artistEntry.content != null && artistEntry.content.entries != null && artistEntry.content.entries.size() != 0) return;
        String url = artistEntry.url;
        if(url.isEmpty()) return;

        if(detailLoadCallback == null) detailLoadCallback = new DetailLoadCallback();

        showLoadingView();
        // fetchEntry returns a value at once and may also answer through the callback; its
        // immediate result is applied with animate true so that a null result leaves the loader up
        // for the callback.
        DeezerEntry entry = DeezerRepository.fetchEntry(url, detailLoadCallback);
        applyArtistDetail(entry, true);
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // When a fragment-hide message arrives, the track rows are redrawn on the handler.
        if (data instanceof MessageMenuObject
                && ((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            handler.post(new Runnable() {
                @Override
                public void run() {

                    if (tracksAdapter != null) {
                        tracksAdapter.notifyDataSetChanged();
                    }

                }
            });


        }
    }


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // One listener serves every button, told apart by identity; back pops either the
            // parent fragment's stack or the activity's.
            if(view == backButton){
                if(getParentFragment()!=null){
                    FragmentUtils.popTopFragment(getParentFragment());
                }else{
                    FragmentNavigator.popTopFragment(getActivity());
                }
            }else if(view == moreButton){
                showEntryOptions(artistEntry);
            }else if(view == artistMixButton){
                // The mix uses the artist's title as the queue name but the mix entry's url as the
                // source, and always starts at the first item: LastPlayIndex "1" in alarm mode,
                // index 0 otherwise.
                if(artistMixEntry == null) return;
                SourceItemBase sourceItemBase = new SourceItemBase();
                sourceItemBase.Name = artistEntry.title;
                sourceItemBase.Source = "Deezer";
                sourceItemBase.SearchUrl = artistMixEntry.url;
                if(UserInfoStore.getInstance().getLoginInfo() != null){
                    sourceItemBase.userID = UserInfoStore.getInstance().getLoginInfo().user_name;
                }
                if (bAlarmMode) {
                    sourceItemBase.LastPlayIndex = "1";
                    AlarmMusicHelper.selectAlarmMusic((AlarmMusicSelectActivity) getActivity(), sourceItemBase,Arrays.asList(new AlbumInfo()));
                } else {
                    PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite", toPlayMusicList(0));
                    QueuePlaybackHelper.playAlbumTracks(sourceItemBase, Arrays.asList(new AlbumInfo()), 0);
                    showLoading(true);
                }
            }else if(view == tracksSeeAllButton){
                // Top tracks open with the section entry and the artist entry, with the title in
                // upper case.
                final FragDeezerTracks f = new FragDeezerTracks();
                f.setShowHeader(true);
                f.setTitle(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Top_Tracks").toUpperCase());
                f.setCurrentEntry(topTracksEntry);
                f.setAlbumEntry(artistEntry);
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), f, true);
                } else {
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, f, true);
                }
            }else if (view == albumsSeeAllButton) {
                // albumsEntry and similarArtistsEntry are passed as held, so before any detail has
                // loaded these pages receive null.
                FragDeezerAlbums f = new FragDeezerAlbums();
                f.setHeaderEnabled(true);
                f.setTitle(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Albums").toUpperCase());
                f.setEntry(albumsEntry);
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), f, true);
                } else {
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, f, true);
                }
            } else if (view == artistsSeeAllButton) {
                FragDeezerArtists f = new FragDeezerArtists();
                f.setHeaderEnabled(true);
                f.setTitle(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Similar_Artists").toUpperCase());
                f.setEntry(similarArtistsEntry);
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), f, true);
                } else {
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, f, true);
                }
            }
        }
    };

    /**
     * The JSON round trip makes a separate copy of artistEntry, so clearing its content here
     * leaves the page's sections intact. The copy, the fixed value 3 and the position are passed
     * to PlayMusicListFactory to build the list that is saved under "Recently played".
     */
    private LPPlayMusicList toPlayMusicList(int position) {
        DeezerEntry playMusic = JsonUtils.fromJson(JsonUtils.toJson(artistEntry), DeezerEntry.class);
        if (playMusic != null) {
            playMusic.content = null;
        }
        return PlayMusicListFactory.INSTANCE.buildDeezerList(playMusic, 3, position);
    }

}
