/*
 * Runs a Deezer catalogue search and shows up to three artists, albums, tracks and playlists, each
 * section with a see-all link. Picking a keyword in the history popup builds a query URL from the
 * static baseEntry. SearchCallback then fetches a top-level entry whose children hold one URL per
 * section, and applySearchResult fetches each section with its own callback. Every callback
 * compares its keyword with searchKeyword, drops results from an older search, and retries a
 * failed request up to three times. The apply methods fill the adapters, store each section entry
 * for see-all, and set flags that updateEmptyState turns into results or a no-match message.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import alarm.AlarmMusicHelper;
import app.deezer.DeezerRepository;
import app.deezer.UserInfoStore;
import app.deezer.adapter.DeezerBaseAdapter;
import app.deezer.adapter.DeezerTrackListAdapter;
import app.dialog.SearchHistoryPopup;
import app.lang.ThemeUtils;
import logging.Logger;
import app.settings.ThemeColors;
import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.SearchItem2;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

import ui.ViewUtils;

/**
 * Uses inherited members such as cview, the inflated root that every view here is looked up from,
 * along with resources, handler and the options-dialog helpers.
 */
public class FragDeezerSearch extends FragDeezerBase {
    /**
     * Static, so every instance shares it. It supplies the base URL of the search query, and
     * history selections are ignored while it is null.
     */
    public static DeezerEntry baseEntry;

    private Button backButton = null;
    private TextView titleView = null;
    private View searchHeadView = null;
    private TextView searchText = null;
    private RelativeLayout searchHintLayout = null;
    private RelativeLayout searchingLayout = null;
    private ImageView loadingIcon = null;
    private TextView loadingText = null;
    private TextView searchHintView = null;
    /**
     * Keyword of the current search. Each section callback compares the keyword it captured with
     * this value and drops its result when they differ.
     */
    private String searchKeyword = "";

    private RelativeLayout searchResultLayout = null;

    private LinearLayout artistsLayout = null;
    private Button artistsSeeAllButton = null;
    private TextView artistsTitleView;
    private ExpendListView artistsList = null;
    private DeezerTrackListAdapter artistsAdapter = null;
    /**
     * The four section entries (artistEntry, trackEntry, albumEntry, playlistEntry) hold the last
     * fetched section result, even an empty one, and are what the see-all buttons open;
     * trackEntry's URL also seeds track playback.
     */
    private DeezerEntry artistEntry = null;
    private LinearLayout tracksLayout = null;
    private Button tracksSeeAllButton = null;
    private TextView tracksTitleView;
    private ExpendListView tracksList = null;
    private DeezerTrackListAdapter tracksAdapter = null;
    private DeezerEntry trackEntry = null;
    private LinearLayout albumsLayout = null;
    private Button albumsSeeAllButton = null;
    private TextView albumsTitleView;
    private ExpendListView albumsList = null;
    private DeezerTrackListAdapter albumsAdapter = null;
    private DeezerEntry albumEntry = null;
    private LinearLayout playlistsLayout = null;
    private Button playlistsSeeAllButton = null;
    private TextView playlistsTitleView;
    private ExpendListView playlistsList = null;
    private DeezerTrackListAdapter playlistsAdapter = null;
    private DeezerEntry playlistEntry = null;

    View headerView;
    private Button moreButton;

    /**
     * One listener serves the search bar, the back button and all four see-all buttons, and
     * chooses what to do by the identity of the clicked view.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == searchHeadView || v == searchText) {
                // Reopens the history popup with the current keyword filled in.
                searchPopup.showAt(v);
                searchPopup.setLastSearchText(searchKeyword);
            } else if (v == backButton) {
                // Pops from the parent fragment when nested, otherwise from the activity's stack;
                // every navigation below makes the same parent-or-activity choice.
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else
                    FragmentNavigator.popTopFragment(getActivity());
            } else if (v == albumsSeeAllButton) {
                // Null until the album section has been fetched at least once, so a click before
                // then does nothing.
                if (albumEntry == null)
                    return;

                FragDeezerSearchResult r = new FragDeezerSearchResult();
                r.setEntry(albumEntry);
                // The section title is upper-cased for the header of the result page, which is
                // added to the back stack.
                r.setTitle(albumEntry.title.toUpperCase());
                if (getParentFragment() != null)
                    FragmentUtils.replaceFragment(getParentFragment(), r, true);
                else
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, r, true);
            } else if (v == artistsSeeAllButton) {
                // Same flow as the album button, for the artist section.
                if (artistEntry == null)
                    return;

                FragDeezerSearchResult r = new FragDeezerSearchResult();
                r.setEntry(artistEntry);
                r.setTitle(artistEntry.title.toUpperCase());
                if (getParentFragment() != null)
                    FragmentUtils.replaceFragment(getParentFragment(), r, true);
                else
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, r, true);
            } else if (v == tracksSeeAllButton) {
                if (trackEntry == null)
                    return;

                FragDeezerSearchResult r = new FragDeezerSearchResult();
                r.setEntry(trackEntry);
                r.setTitle(trackEntry.title.toUpperCase());
                if (getParentFragment() != null)
                    FragmentUtils.replaceFragment(getParentFragment(), r, true);
                else
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, r, true);
            } else if (v == playlistsSeeAllButton) {
                if (playlistEntry == null)
                    return;

                FragDeezerSearchResult r = new FragDeezerSearchResult();
                r.setEntry(playlistEntry);
                r.setTitle(playlistEntry.title.toUpperCase());
                if (getParentFragment() != null)
                    FragmentUtils.replaceFragment(getParentFragment(), r, true);
                else
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, r, true);
            }
        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.frag_deezer_search;
    }

    /**
     * Wires listeners onto the buttons and adapters created in initView, so initView must have run
     * first or these calls throw NullPointerException.
     */
    @Override
    public void bindSlots() {
        super.bindSlots();
        searchHeadView.setOnClickListener(clickListener);
        searchText.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);

        // Selecting a history item starts a new search; this is the only place in the class that
        // issues the top-level search request.
        searchPopup.setListener(new SearchHistoryPopup.OnHistoryItemListener() {
            @Override
            public void onHistoryItemSelected(com.galsaza.model.MediaFileInfo item) {
                if (baseEntry == null)
                    return;

                // The history item's path field carries the keyword text.
                searchKeyword = item.path;
                ((RelativeLayout.LayoutParams) searchText.getLayoutParams()).width = RelativeLayout.LayoutParams.MATCH_PARENT;
                searchText.setTextColor(resources.getColor(R.color.black));
                Drawable drawable = resources.getDrawable(R.drawable.icon_search_make_f);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                Drawable rightDrawable = resources.getDrawable(R.drawable.icon_search_del_f);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                searchText.setCompoundDrawables(drawable, null, rightDrawable, null);
                searchText.setText(searchKeyword);

                // The spinner and its text appear before the request, so the user sees which
                // keyword is being searched.
                showSearching(true, searchKeyword);

                // The callback is created once and reused. Resetting its failure count here stops
                // retries left over from an earlier search from using up this search's three.
                if (searchCallback == null)
                    searchCallback = new SearchCallback();
                searchCallback.failureCount = 0;
                // Example: a base URL ending in /search with keyword "daft punk" gives
                // .../search?t=all&q=daft+punk, because URLEncoder turns spaces into plus signs.
                // The result is kept in searchUrl for retries.
                String url = baseEntry.url + "?t=all&q=%s";
                String encoder = URLEncoder.encode(searchKeyword);
                searchUrl = String.format(url, encoder);

                // Hides and empties all four sections before fetching, so results for the previous
                // keyword are not shown beside the new ones.
                clearResults();
                DeezerRepository.fetchEntry(searchUrl, searchCallback);

            }
        });

        albumsSeeAllButton.setOnClickListener(clickListener);
        artistsSeeAllButton.setOnClickListener(clickListener);
        tracksSeeAllButton.setOnClickListener(clickListener);
        playlistsSeeAllButton.setOnClickListener(clickListener);

        artistsAdapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<DeezerEntry>() {

            @Override
            public void onItemClick(int position, List<DeezerEntry> items) {
                DeezerEntry item = items.get(position);
                if (item == null)
                    return;

                // Opening an artist replaces this page with the artist's detail page on the back
                // stack.
                FragDeezerArtistDetail v = new FragDeezerArtistDetail();
                v.setArtist(item);

                if (getParentFragment() != null)
                    FragmentUtils.replaceFragment(getParentFragment(), v, true);
                else
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, v, true);
            }

        });

        artistsAdapter.setSelectListener(new DeezerBaseAdapter.ItemSelectListener<DeezerEntry>() {
            @Override
            public void onItemSelect(int position, List<DeezerEntry> items) {
                DeezerEntry item = items.get(position);
                if (item == null)
                    return;
                // Builds the options dialog for one item: its AlbumInfo form is passed with index
                // 0, favourites are off, options 2 to 7 are hidden, then item.actions and the
                // favourite status are applied before the dialog is shown.
                List<AlbumInfo> al = Arrays.asList(DeezerAlbumInfo.convert(item));
                setAlbumInfos(al, 0);
                setWiiMFavorite(false);
                updateOptionVisibility(item.actions);
                setOptionVisible(false, 2, 3, 4, 5, 6, 7);
                loadFavoriteStatus(items, position);
                showDlg(cview);
            }
        });

        tracksAdapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<DeezerEntry>() {

            @Override
            public void onItemClick(int position, List<DeezerEntry> items) {
                // Out-of-range positions, and clicks made before the track section has been
                // fetched, are ignored.
                if (position < 0 || position >= items.size())
                    return;

                if (trackEntry == null)
                    return;

                // Playback is described by the section URL, not by the single track, so the player
                // can load the whole result list and start at the clicked position.
                SourceItemBase item = new SourceItemBase();
                item.Name = searchKeyword;
                item.Source = "Deezer";
                item.SearchUrl = trackEntry.url;
                List<AlbumInfo> als = new ArrayList<AlbumInfo>();
                // Three empty AlbumInfo objects are passed to playAlbumTracks together with the
                // position.
                for (int i = 0; i < 3; i++)
                    als.add(new AlbumInfo());

                // Attaches the user name only when login info exists.
                if (UserInfoStore.getInstance().getLoginInfo() != null)
                    item.userID = UserInfoStore.getInstance().getLoginInfo().user_name;

                // In alarm mode the track becomes alarm music instead of playing. LastPlayIndex is
                // one-based, so position 2 becomes "3", and the name becomes the track title. The
                // cast requires the hosting activity to be AlarmMusicSelectActivity.
                if (bAlarmMode) {
                    item.LastPlayIndex = "" + (position + 1);
                    item.Name = items.get(position).title;
                    Log.i("MYALARM", "baseitem=" + item.toString());
                    AlarmMusicHelper.selectAlarmMusic((AlarmMusicSelectActivity) getActivity(), item, Arrays.asList(new AlbumInfo()));
                    return;
                }

                QueuePlaybackHelper.playAlbumTracks(item, als, position);

                showLoading(true);
            }
        });

        tracksAdapter.setSelectListener(new DeezerBaseAdapter.ItemSelectListener<DeezerEntry>() {
            @Override
            public void onItemSelect(int position, List<DeezerEntry> items) {
                DeezerEntry item = items.get(position);
                if (item == null)
                    return;
                // Unlike the other sections, tracks turn favourites on, show options 6 and 7, and
                // refresh the play option before the dialog opens.
                List<AlbumInfo> als = Arrays.asList(DeezerAlbumInfo.convert(item));
                setAlbumInfos(als, 0);
                setWiiMFavorite(true);
                setOptionVisible(true, 6, 7);
                updateOptionVisibility(item.actions);
                // Receives the whole list and the position, not just the item.
                loadFavoriteStatus(items, position);

                refreshPlayOption();
                showDlg(cview);
            }
        });

        albumsAdapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClick(int position, List<DeezerEntry> items) {
                DeezerEntry item = items.get(position);
                if (item == null)
                    return;

                // Albums open their detail page, in the same way as artists.
                FragDeezerAlbumDetail v = new FragDeezerAlbumDetail();
                v.setAlbum(item);

                if (getParentFragment() != null)
                    FragmentUtils.replaceFragment(getParentFragment(), v, true);
                else
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, v, true);
            }
        });

        albumsAdapter.setSelectListener(new DeezerBaseAdapter.ItemSelectListener<DeezerEntry>() {

            @Override
            public void onItemSelect(int position, List<DeezerEntry> items) {
                DeezerEntry item = items.get(position);
                if (item == null)
                    return;
                List<AlbumInfo> al = Arrays.asList(DeezerAlbumInfo.convert(item));
                setAlbumInfos(al, 0);
                setWiiMFavorite(false);
                updateOptionVisibility(item.actions);
                setOptionVisible(false, 2, 3, 4, 5, 6, 7);
                loadFavoriteStatus(items, position);
                showDlg(cview);
            }
        });

        // Playlists open their detail page, in the same way as albums and artists.
        playlistsAdapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClick(int position, List<DeezerEntry> items) {
                DeezerEntry item = items.get(position);
                if (item == null)
                    return;

                FragDeezerPlaylistDetail v = new FragDeezerPlaylistDetail();
                v.setPlaylist(item);

                if (getParentFragment() != null)
                    FragmentUtils.replaceFragment(getParentFragment(), v, true);
                else
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, v, true);
            }
        });

        playlistsAdapter.setSelectListener(new DeezerBaseAdapter.ItemSelectListener<DeezerEntry>() {

            @Override
            public void onItemSelect(int position, List<DeezerEntry> items) {
                DeezerEntry item = items.get(position);
                if (item == null)
                    return;
                List<AlbumInfo> al = Arrays.asList(DeezerAlbumInfo.convert(item));
                setAlbumInfos(al, 0);
                setWiiMFavorite(false);
                updateOptionVisibility(item.actions);
                setOptionVisible(false, 2, 3, 4, 5, 6, 7);
                loadFavoriteStatus(items, position);
                showDlg(cview);
            }
        });
    }

    /**
     * Query URL of the latest search; SearchCallback reads it again on each retry, so a retry
     * always targets the newest search.
     */
    String searchUrl = "";

    SearchCallback searchCallback = null;

    private SearchHistoryPopup searchPopup;

    /**
     * Applies theme colours. Each view is null-checked, so views that initView has not found yet
     * are left as they are.
     */
    @Override
    public void initUtils() {
        ViewUtils.setStatusBarStyle(cview, true);
        if (searchHintView != null) {
            searchHintView.setTextColor(ThemeColors.whitePlain);
            // Tints the search icon with the gray label colour and places it above the hint text;
            // if no drawable is returned, the hint keeps its current icons.
            Drawable drawable = ThemeUtils.getDrawableWithAlpha("icon_available_search_an", ThemeColors.grayLabel);
            if (drawable != null)
                searchHintView.setCompoundDrawables(null, drawable, null, null);
        }

        if (loadingText != null)
            loadingText.setTextColor(ThemeColors.whitePlain);

        if (artistsLayout != null)
            artistsLayout.setBackgroundColor(ThemeColors.contentBgColor);

        if (albumsLayout != null)
            albumsLayout.setBackgroundColor(ThemeColors.contentBgColor);

        if (tracksLayout != null)
            tracksLayout.setBackgroundColor(ThemeColors.contentBgColor);

        if (playlistsLayout != null)
            playlistsLayout.setBackgroundColor(ThemeColors.contentBgColor);
    }

    @Override
    public void initView() {
        super.initView();

        // Looks up the views by id under cview, sets their localised text, and creates one adapter
        // per section.
        headerView = cview.findViewById(R.id.vheader);
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        // Visible texts come from ThemeUtils lookups by key, not from Android string resources.
        titleView.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Deezer_Search"));

        searchHeadView = cview.findViewById(R.id.search_head);
        searchText = (TextView) cview.findViewById(com.galsaza.triangle.R.id.text);
        searchHintLayout = (RelativeLayout) cview.findViewById(R.id.layout_search_hint);
        searchingLayout = (RelativeLayout) cview.findViewById(R.id.layout_searching);
        loadingIcon = (ImageView) cview.findViewById(R.id.iv_loading);
        loadingText = (TextView) cview.findViewById(R.id.tv_loading);

        searchHintView = (TextView) cview.findViewById(R.id.tv_search_hint);
        searchHintView.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Search_the_entire_Deezer_catalogue_for_albums__tracks__artists_and_playlists_"));

        scrollView = (PTRScrollView) cview.findViewById(R.id.main_view);

        // INVISIBLE hides the more button but keeps its space in the header.
        moreButton.setVisibility(View.INVISIBLE);

        searchText.setText(ThemeUtils.getLocalizedText("content_Search"));

        initPageView(cview);

        // The loading icon's background must be an AnimationDrawable or this cast fails. It loops
        // from creation onward, and the visibility of searchingLayout decides whether it is seen.
        AnimationDrawable frameAnimation = (AnimationDrawable) loadingIcon.getBackground();
        frameAnimation.setOneShot(false);
        frameAnimation.start();

        // init search popup
        initSearchPopup();

        /*
         * Search container
         */
        searchResultLayout = (RelativeLayout) cview.findViewById(R.id.layout_search_result);

        artistsLayout = (LinearLayout) cview.findViewById(R.id.layout_artists);
        artistsSeeAllButton = (Button) cview.findViewById(R.id.btn_artists);
        // Each see-all label gets a trailing " >".
        artistsSeeAllButton.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_See_all_artists") + " >");
        artistsTitleView = (TextView) cview.findViewById(R.id.txt_artists);
        artistsTitleView.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Artists"));
        artistsList = (ExpendListView) cview.findViewById(R.id.vlist_artists);
        artistsList.setDivider(null);

        artistsAdapter = new DeezerTrackListAdapter(this);
        // Each list shows at most three rows. The apply methods rely on this limit when they hide
        // see-all for three or fewer results.
        artistsAdapter.setLimit(3);
        artistsList.setAdapter(artistsAdapter);

        tracksLayout = (LinearLayout) cview.findViewById(R.id.layout_tracks);
        tracksSeeAllButton = (Button) cview.findViewById(R.id.btn_tracks);
        tracksSeeAllButton.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_See_all_tracks") + " >");
        tracksTitleView = (TextView) cview.findViewById(R.id.txt_tracks);
        tracksTitleView.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Tracks"));
        tracksList = (ExpendListView) cview.findViewById(R.id.vlist_tracks);
        tracksList.setDivider(null);

        tracksAdapter = new DeezerTrackListAdapter(this);
        tracksAdapter.setLimit(3);
        tracksList.setAdapter(tracksAdapter);

        albumsLayout = (LinearLayout) cview.findViewById(R.id.layout_albums);
        albumsSeeAllButton = (Button) cview.findViewById(R.id.btn_albums);
        albumsSeeAllButton.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_See_all_albums") + " >");
        albumsTitleView = (TextView) cview.findViewById(R.id.txt_albums);
        albumsTitleView.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Albums"));
        albumsList = (ExpendListView) cview.findViewById(R.id.vlist_albums);
        albumsList.setDivider(null);

        albumsAdapter = new DeezerTrackListAdapter(this);
        albumsAdapter.setLimit(3);
        albumsList.setAdapter(albumsAdapter);

        playlistsLayout = (LinearLayout) cview.findViewById(R.id.layout_playlists);
        playlistsSeeAllButton = (Button) cview.findViewById(R.id.btn_playlists);
        playlistsSeeAllButton.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_See_all_playlists") + " >");
        playlistsTitleView = (TextView) cview.findViewById(R.id.txt_playlists);
        playlistsTitleView.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Playlists"));
        playlistsList = (ExpendListView) cview.findViewById(R.id.vlist_playlists);
        playlistsList.setDivider(null);

        playlistsAdapter = new DeezerTrackListAdapter(this);
        playlistsAdapter.setLimit(3);
        playlistsList.setAdapter(playlistsAdapter);
    }

    private void initSearchPopup() {
        searchPopup = new SearchHistoryPopup(getActivity(), "deezer_search");
        // set hints
        searchPopup.setHint("");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (searchPopup != null && searchPopup.isShowing())
            searchPopup.dismiss();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        // On a fragment-hide message the track list is redrawn through handler.post instead of
        // directly inside update.
        if (data instanceof MessageMenuObject) {
            if (((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tracksAdapter != null)
                            tracksAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * One flag per section, set by the apply methods; updateEmptyState shows the no-match view
     * only while all four are false.
     */
    private boolean hasArtists = false;
    private boolean hasPlaylists = false;
    private boolean hasAlbums = false;
    private boolean hasTracks = false;

    /**
     * Passing null tracks empties each adapter. The has-flags are left unchanged until the next
     * apply call sets them.
     */
    private void clearResults() {
        artistsLayout.setVisibility(View.GONE);
        artistsAdapter.setTracks(null);
        albumsLayout.setVisibility(View.GONE);
        albumsAdapter.setTracks(null);
        tracksLayout.setVisibility(View.GONE);
        tracksAdapter.setTracks(null);
        playlistsLayout.setVisibility(View.GONE);
        playlistsAdapter.setTracks(null);
    }

    /**
     * An empty or missing top-level result clears all four sections through the apply methods,
     * which also refreshes the empty state. Otherwise each section URL is looked up by id and
     * fetched in the order artists, albums, tracks, playlists, though responses may come back in
     * any order.
     */
    private void applySearchResult(DeezerEntry entry, String keyword) {
        boolean valid = entry != null && entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0;
        if (!valid) {
            applyAlbums(null);
            applyArtists(null);
            applyTracks(null);
            applyPlaylists(null);
        } else {
            List<DeezerEntry> entries = entry.content.entries;

            DeezerEntry artistEntry = findEntry(entries, "search.artist");
            // Logs the section URL found, or null when the search returned no such section.
            Logger.error("MUZO-UI", "Deezer search artists: " + (artistEntry != null ? artistEntry.url : null));
            loadArtists(artistEntry, keyword);

            DeezerEntry albumEntry = findEntry(entries, "search.album");
            Logger.error("MUZO-UI", "Deezer search albums: " + (albumEntry != null ? albumEntry.url : null));
            loadAlbums(albumEntry, keyword);

            DeezerEntry trackEntry = findEntry(entries, "search.track");
            Logger.error("MUZO-UI", "Deezer search tracks: " + (trackEntry != null ? trackEntry.url : null));
            loadTracks(trackEntry, keyword);

            DeezerEntry playlistEntry = findEntry(entries, "search.playlist");
            Logger.error("MUZO-UI", "Deezer search playlists: " + (playlistEntry != null ? playlistEntry.url : null));
            loadPlaylists(playlistEntry, keyword);
        }
    }

    /**
     * Matches by substring of id and keeps scanning, so the last match wins, and the result is
     * null when nothing matches. Example: if two entries have ids containing search.album, the
     * second one is returned.
     */
    private DeezerEntry findEntry(List<DeezerEntry> entries, String id) {
        DeezerEntry result = null;
        for (int i = 0; i < entries.size(); i++) {
            DeezerEntry e = entries.get(i);
            if (e != null && e.id.contains(id))
                result = e;
        }

        return result;
    }

    /**
     * A missing header hides the section at once and clears hasTracks. Otherwise the section URL
     * is fetched with a new callback that holds the keyword of the search that asked for it.
     */
    private void loadTracks(final DeezerEntry header, String word) {
        final String keyword = word;
        if (header == null) {
            tracksLayout.setVisibility(View.GONE);
            tracksAdapter.setTracks(null);
            hasTracks = false;
            return;
        }

        DeezerRepository.fetchEntry(header.url, new DeezerRepository.ResultCallback<DeezerEntry>() {
            // The counter belongs to this request's callback, so each section retries on its own.
            private int failureCount = 0;

            @Override
            public void onSuccess(DeezerEntry result) {
                failureCount = 0;
                // A result for an older keyword is dropped so it cannot overwrite the current
                // search's section.
                if (!searchKeyword.equals(keyword))
                    return;

                applyTracks(result);
            }

            @Override
            public void onFailure(Throwable error) {
                // A failure from an older search is dropped. After the fourth failure
                // applyTracks(null) clears the section.
                if (!searchKeyword.equals(keyword))
                    return;
                failureCount++;
                if (failureCount <= 3)
                    DeezerRepository.fetchEntry(header.url, this);
                else
                    applyTracks(null);
            }
        });

    }

    /**
     * Same fetch, keyword check and retry pattern as loadTracks, applied to the artist section.
     */
    private void loadArtists(final DeezerEntry header, String word) {
        final String keyword = word;
        if (header == null) {
            artistsLayout.setVisibility(View.GONE);
            artistsAdapter.setTracks(null);
            return;
        }

        DeezerRepository.fetchEntry(header.url, new DeezerRepository.ResultCallback<DeezerEntry>() {
            private int failureCount = 0;

            @Override
            public void onSuccess(DeezerEntry result) {
                failureCount = 0;
                if (!searchKeyword.equals(keyword))
                    return;

                applyArtists(result);
            }

            @Override
            public void onFailure(Throwable error) {
                if (!searchKeyword.equals(keyword))
                    return;
                failureCount++;
                // The retry reuses this callback, so failureCount keeps counting: failures one to
                // three each fetch again, and the fourth calls applyArtists(null).
                if (failureCount <= 3)
                    DeezerRepository.fetchEntry(header.url, this);
                else
                    applyArtists(null);
            }
        });
    }

    /**
     * Same pattern as loadArtists, for the album section.
     */
    private void loadAlbums(final DeezerEntry header, String word) {
        final String keyword = word;
        if (header == null) {
            albumsLayout.setVisibility(View.GONE);
            albumsAdapter.setTracks(null);
            return;
        }

        DeezerRepository.fetchEntry(header.url, new DeezerRepository.ResultCallback<DeezerEntry>() {
            private int failureCount = 0;

            @Override
            public void onSuccess(DeezerEntry result) {
                failureCount = 0;
                if (!searchKeyword.equals(keyword))
                    return;

                applyAlbums(result);
            }

            @Override
            public void onFailure(Throwable error) {
                if (!searchKeyword.equals(keyword))
                    return;
                failureCount++;
                if (failureCount <= 3)
                    DeezerRepository.fetchEntry(header.url, this);
                else
                    applyAlbums(null);
            }
        });
    }

    /**
     * Same pattern as loadArtists, for the playlist section.
     */
    private void loadPlaylists(final DeezerEntry header, String word) {
        final String keyword = word;
        if (header == null) {
            playlistsLayout.setVisibility(View.GONE);
            playlistsAdapter.setTracks(null);
            return;
        }

        DeezerRepository.fetchEntry(header.url, new DeezerRepository.ResultCallback<DeezerEntry>() {
            private int failureCount = 0;

            @Override
            public void onSuccess(DeezerEntry result) {
                failureCount = 0;
                if (!searchKeyword.equals(keyword))
                    return;

                applyPlaylists(result);
            }

            @Override
            public void onFailure(Throwable error) {
                if (!searchKeyword.equals(keyword))
                    return;
                failureCount++;
                if (failureCount <= 3)
                    DeezerRepository.fetchEntry(header.url, this);
                else
                    applyPlaylists(null);
            }
        });
    }

    /**
     * Recomputed after every section update, so results appear as soon as any one section has
     * rows. Example: keyword xyz with all four flags false shows the localised no-match text
     * formatted with xyz and hides the result layout.
     */
    private void updateEmptyState() {
        if (!hasTracks && !hasArtists && !hasAlbums && !hasPlaylists) {
            String format = String.format(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_No_matching_results_for_______"), searchKeyword);
            showEmptyView2(cview, true, format);
            searchResultLayout.setVisibility(View.GONE);
        } else {
            showEmptyView2(cview, false, null);
            searchResultLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * valid needs a non-empty content.entries list. trackEntry is stored even when invalid, which
     * is why the see-all handler only checks for null.
     */
    private void applyTracks(DeezerEntry result) {
        boolean valid = result != null && result.content != null && result.content.entries != null && result.content.entries.size() > 0;

        trackEntry = result;

        if (valid) {
            tracksLayout.setVisibility(View.VISIBLE);
            tracksAdapter.setTracks(result.content.entries);
            // Example: 3 entries all fit the three-row limit, so see-all is INVISIBLE; 7 entries
            // show three rows and a visible see-all. INVISIBLE keeps the section header's layout
            // unchanged.
            tracksSeeAllButton.setVisibility(result.content.entries.size() <= 3 ? View.INVISIBLE : View.VISIBLE);
        } else {
            tracksLayout.setVisibility(View.GONE);
            tracksAdapter.setTracks(null);
        }
        hasTracks = valid;
        updateEmptyState();
    }

    /**
     * Same rules as applyTracks, for albums and albumEntry.
     */
    private void applyAlbums(DeezerEntry result) {
        boolean valid = result != null && result.content != null && result.content.entries != null && result.content.entries.size() > 0;

        albumEntry = result;

        if (valid) {
            albumsLayout.setVisibility(View.VISIBLE);
            albumsAdapter.setTracks(result.content.entries);
            albumsSeeAllButton.setVisibility(result.content.entries.size() <= 3 ? View.INVISIBLE : View.VISIBLE);
        } else {
            albumsLayout.setVisibility(View.GONE);
            albumsAdapter.setTracks(null);
        }
        hasAlbums = valid;
        updateEmptyState();
    }

    /**
     * Same rules as applyTracks, for playlists and playlistEntry.
     */
    private void applyPlaylists(DeezerEntry result) {
        boolean valid = result != null && result.content != null && result.content.entries != null && result.content.entries.size() > 0;

        playlistEntry = result;

        if (valid) {
            playlistsLayout.setVisibility(View.VISIBLE);
            playlistsAdapter.setTracks(result.content.entries);
            playlistsSeeAllButton.setVisibility(result.content.entries.size() <= 3 ? View.INVISIBLE : View.VISIBLE);
        } else {
            playlistsLayout.setVisibility(View.GONE);
            playlistsAdapter.setTracks(null);
        }
        hasPlaylists = valid;
        updateEmptyState();
    }

    /**
     * Same rules as applyTracks, for artists and artistEntry.
     */
    private void applyArtists(DeezerEntry result) {
        boolean valid = result != null && result.content != null && result.content.entries != null && result.content.entries.size() > 0;

        artistEntry = result;

        if (valid) {
            artistsLayout.setVisibility(View.VISIBLE);
            artistsAdapter.setTracks(result.content.entries);
            artistsSeeAllButton.setVisibility(result.content.entries.size() <= 3 ? View.INVISIBLE : View.VISIBLE);
        } else {
            artistsLayout.setVisibility(View.GONE);
            artistsAdapter.setTracks(null);
        }
        hasArtists = valid;
        updateEmptyState();
    }

    /**
     * Always hides the initial hint and any empty view, and show toggles the spinner area. A null
     * keyword keeps the previous loading text; keyword abba gives the localised searching word
     * followed by 'abba'...
     */
    private void showSearching(boolean show, String keyword) {
        searchHintLayout.setVisibility(View.GONE);
        showEmptyView2(cview, false, null);
        searchingLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        if (keyword != null)
            loadingText.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Searching") + " '" + keyword + "'...");
    }

    /**
     * Callback for the top-level search request. One instance is created lazily and reused for
     * every later search.
     */
    class SearchCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        /**
         * Counts consecutive failures. It is reset by a non-null success and when a new search
         * starts.
         */
        private int failureCount = 0;

        @Override
        public void onSuccess(DeezerEntry result) {
            // A null result only hides the spinner: it leaves failureCount as it was and shows no
            // error.
            if (result == null) {
                FragDeezerSearch.this.showSearching(false, null);
                return;
            }

            failureCount = 0;

            // Stale responses are filtered by a substring test of the result title against the
            // current keyword. A result that fails the test is ignored and the spinner stays on
            // screen.
            if (!result.title.contains(searchKeyword))
                return;

            FragDeezerSearch.this.showSearching(false, null);
            applySearchResult(result, searchKeyword);
        }

        @Override
        public void onFailure(Throwable error) {
            // Each retry fetches searchUrl as it is now. After the fourth failure the spinner is
            // hidden and the error view is shown.
            failureCount++;
            if (failureCount <= 3) {
                DeezerRepository.fetchEntry(searchUrl, this);
                return;
            }
            Logger.error("MUZO-UI", "Deezer FragDeezerSearch中搜索失败超过3次");
            showSearching(false, null);
            showError(null);
        }
    }

}
