/*
 * Runs a catalog search page: each edit of the input box fires four catalog searches (artists,
 * tracks, albums, playlists) through RhapsodyApi, and one shared callback fills one result section
 * per category. The view is inflated and wired once, in the order initView, bindSlots, initUtils,
 * and later onCreateView calls reuse it. The four has-result flags are reset before each search
 * and updated by every callback. The no-result view is therefore shown only while none of the
 * categories has returned items. Taps on a result row or a More button replace this page with a
 * detail or full-list page, inside the parent fragment when there is one and in the activity
 * otherwise.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.Playlists;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.custom_view.ObserveScrollView;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.settings.ThemeColors;
import app.ui.UiUtils;
import app.rhapsody.adapters.AlbumSearchAdapter;
import app.rhapsody.adapters.AlbumTracksAdapter;
import app.rhapsody.adapters.ArtistSearchAdapter;
import app.rhapsody.adapters.SearchPlaylistAdapter;

import app.lang.ThemeUtils;
import rhapsody.RhapsodyApi;
import rhapsody.RhapsodySearchListener;
import ui.ViewUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;
import java.util.Observable;

public class FragRhapsodySearch extends FragRhapsodyBase {
    //Napster搜索相关对象
    private EditText searchInput = null;
    private Button clearButton = null;
    private TextView cancelText = null;

    //搜索提示布局相关对象
    private RelativeLayout searchHintLayout = null;
    TextView hintText;
    TextView searchIconText;

    //正在搜索界面相关对象
    private RelativeLayout searchingLayout = null;
    private ImageView loadingImage = null;
    private TextView loadingText = null;

    //搜索结果界面
    private RelativeLayout resultLayout = null;

    //Artists搜索结果界面
    private View artistsResultLayout = null;
    private TextView artistTitle;
    private Button moreArtistsButton = null;
    private ExpendListView artistsList = null;
    private ArtistSearchAdapter artistAdapter = null;

    //Tracks搜索结果界面
    private View tracksResultLayout = null;
    private TextView tracksTitle;
    private Button moreTracksButton = null;
    private ExpendListView tracksList = null;
    private AlbumTracksAdapter trackAdapter = null;

    //Albums搜索结果界面
    private View albumsResultLayout = null;
    private TextView albumsTitle;
    private Button moreAlbumsButton = null;
    private ExpendListView albumsList = null;
    private AlbumSearchAdapter albumAdapter = null;

    //Playlists搜索结果界面
    private View playlistsResultLayout = null;
    private TextView playlistsTitle;
    private Button morePlaylistsButton = null;
    private ExpendListView playlistsList = null;
    private SearchPlaylistAdapter playlistAdapter = null;

    //滚动界面对象
    private ObserveScrollView scrollView = null;

    /**
     * Whether the latest answer for each category held items. They are set to false at the start
     * of every search and by onError, set from the result count in onSuccess, and read together to
     * decide whether the no-result view appears.
     */
    boolean hasArtistResults = false;
    boolean hasTrackResults = false;
    boolean hasAlbumResults = false;
    boolean hasPlaylistResults = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // cview is kept across calls, so the layout is inflated and wired only the first time. A
        // later call returns the same view, with its listeners and adapter contents as they were.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_rhapsody_search, null);

            // initView must run first, because bindSlots and initUtils use the views and adapters
            // it looks up.
            initView();

            bindSlots();

            initUtils();
        }

        return cview;
    }

    /**
     * Created lazily by the first non-blank search and then shared by all four category requests.
     * Each response carries its type string, so one instance can route it to the right section.
     */
    SearchResultCallback searchCallback;

    /**
     * One listener serves the cancel, clear and four More buttons. It tells them apart by
     * comparing the clicked view against the stored fields.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == cancelText) {
                // The keyboard is hidden before the page is removed, while getActivity still
                // returns the host.
                UiUtils.hideKeyboard(getActivity());
                //关闭当前搜索界面
                {
                    // When the page is nested inside another fragment, it is popped from that
                    // parent's stack; otherwise the activity-level navigator pops it.
                    if (null != FragRhapsodySearch.this.getParentFragment())
                        FragmentUtils.popTopFragment(FragRhapsodySearch.this.getParentFragment());
                    else
                        FragmentNavigator.popTopFragment(FragRhapsodySearch.this.getActivity());
                }
            } else if (view == clearButton) {
                // Emptying the text fires the TextWatcher, which takes the blank path: results
                // hidden, adapters cleared, searching view hidden and clear button gone.
                searchInput.setText("");
            } else if (view == moreArtistsButton) {
                // The index passed here is the category handed to the More page: 0 artists, 1
                // tracks, 2 albums, 3 playlists, following the order of these branches.
                openMoreResults(0);
            } else if (view == moreTracksButton) {
                openMoreResults(1);
            } else if (view == moreAlbumsButton) {
                openMoreResults(2);
            } else if (view == morePlaylistsButton) {
                openMoreResults(3);
            }
        }
    };

    /**
     * Starts a new search for the given text. It is called on every text change, so typing three
     * letters sends three rounds of four requests, and answers for older rounds are dropped by the
     * keyword check in SearchResultCallback.onSuccess.
     */
    private void searchFor(String searchFor) {
        //隐藏之前的搜索结果界面
        resultLayout.setVisibility(View.GONE);

        // Blank input sends no request. The adapters are emptied so old rows do not come back when
        // the result section is shown again.
        if (StringUtils2.isBlank(searchFor)) {
            //清空之前的搜索结果
            artistAdapter.setArtists(null);
            albumAdapter.setAlbums(null);
            trackAdapter.setTracks(null);
            playlistAdapter.setPlaylists(null);

            return;
        }

        if (null == searchCallback) {
            searchCallback = new SearchResultCallback();
        }

        // The keyword is URL-encoded before sending, and onSuccess decodes the keyword it gets
        // back before comparing it with the box. Both sides therefore compare the raw text: "a b"
        // goes out as "a+b" and decodes back to "a b".
        searchFor = URLEncoder.encode(searchFor);

        // The flags are reset before the requests go out, so results of the previous keyword
        // cannot keep the no-result view hidden.
        hasArtistResults = false;
        hasTrackResults = false;
        hasAlbumResults = false;
        hasPlaylistResults = false;

        //通过Napster API进行搜索
        RhapsodyApi.searchCatalog(3, searchFor, "artist", true, searchCallback);
        // Each category gets one request with the same callback. These type strings are the ones
        // the callback and SearchItemClickListener branch on, so they must match exactly.
        RhapsodyApi.searchCatalog(3, searchFor, "track", true, searchCallback);
        RhapsodyApi.searchCatalog(3, searchFor, "album", true, searchCallback);
        RhapsodyApi.searchCatalog(3, searchFor, "playlist", true, searchCallback);
    }

    /**
     * Opens the full-list page for one category using the raw text now in the box; nothing happens
     * while the box is blank.
     */
    private void openMoreResults(int itemType)
    {
        String searchFor = searchInput.getText().toString();
        if (StringUtils2.isBlank(searchFor)) return;

        FragRhapsodySearchMore moreFrag = new FragRhapsodySearchMore();
        moreFrag.setKeyword(searchFor);
        moreFrag.setType(itemType);
        // Replaces this page inside the parent fragment when nested, and otherwise in the activity
        // container R.id.vfrag.
        if (null != this.getParentFragment())
            FragmentUtils.replaceFragment(this.getParentFragment(), moreFrag, true);
        else
            FragRhapsodyBase.replaceFrag(this.getActivity(), R.id.vfrag, moreFrag, true);
    }

    /**
     * The clear button is shown only while there is non-blank text to clear.
     */
    private void updateClearButton(String searchFor)
    {
        if (StringUtils2.isBlank(searchFor))
            clearButton.setVisibility(View.GONE);
        else
            clearButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the searching view, labeled with the localized text followed by the keyword in single
     * quotes; typing abc gives the label then 'abc'. The view stays up until a callback for the
     * current keyword, or any error, hides it.
     */
    private void updateSearchingState(String searchFor)
    {
        if (StringUtils2.isBlank(searchFor)) {
            searchingLayout.setVisibility(View.GONE);
        } else {
            String text = "";
            text += ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Searching");
            text += "'";
            text += searchFor;
            text += "'";
            loadingText.setText(text);

            searchingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the hint on any text change, including a change back to blank; no code in this class
     * sets it visible again.
     */
    private void hideSearchHint(String searchFor)
    {
        searchHintLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the soft keyboard tied to the search box's window. It is called on cancel, Enter, root
     * touches, scrolls and onDestroy.
     */
    public void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) this.getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    @Override
    public void bindSlots() {
        // Listeners are attached here rather than in initView, so every view used below must
        // already have been found there.
        super.bindSlots();

        cancelText.setOnClickListener(clickListener);
        clearButton.setOnClickListener(clickListener);
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter only dismisses the keyboard. Returning false lets the EditText still
                // handle the key, and searching already happens on each text change.
                if (keyCode == KeyEvent.KEYCODE_ENTER)
                    hideKeyboard();
                return false;
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // On every edit these steps run in order: clear button, hint, searching view,
                // hiding the no-result view, then the request. The result section is hidden inside
                // searchFor until a fresh callback shows it.
                String searchFor = s.toString();
                updateClearButton(searchFor);
                hideSearchHint(searchFor);
                updateSearchingState(searchFor);
                showEmptyView7(cview, false, null);
                searchFor(searchFor);
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {
                String searchFor = s.toString();
            }
        });
        // A touch anywhere on the root clears focus and hides the keyboard, but only when the root
        // reports focus. Returning false leaves the touch to other handlers.
        cview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (cview.hasFocus()) {
                    cview.clearFocus();
                    hideKeyboard();
                }
                return false;
            }
        });

        // Each list gets its own listener, holding the category string that picks the matching
        // adapter and detail page.
        artistsList.setOnItemClickListener(new SearchItemClickListener("artist"));
        tracksList.setOnItemClickListener(new SearchItemClickListener("track"));
        albumsList.setOnItemClickListener(new SearchItemClickListener("album"));
        playlistsList.setOnItemClickListener(new SearchItemClickListener("playlist"));

        moreArtistsButton.setOnClickListener(clickListener);
        moreTracksButton.setOnClickListener(clickListener);
        moreAlbumsButton.setOnClickListener(clickListener);
        morePlaylistsButton.setOnClickListener(clickListener);

        // Any scroll change, however small, hides the keyboard.
        scrollView.setScrollListener(new ObserveScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hideKeyboard();
            }
        });
    }

    @Override
    public void initUtils() {
        super.initUtils();
        // The colors below are set after the shared style is applied, so they are the last values
        // set on these views.
        ViewUtils.applyStyle(cview, true);

        int color_foreground = ThemeColors.whiteText;

        // The search icon is tinted through applyAlpha with the gray label color. If either the
        // lookup or the tint returns null, the icon is left unset, but the hint color below is
        // still applied.
        Drawable drawable = ThemeUtils.getDrawable(WAApplication.sInstance, 0, "icon_available_search_an");
        if (null != drawable) {
            int grayLabel = ThemeColors.grayLabel;
            drawable = ThemeUtils.applyAlpha(WAApplication.sInstance, drawable, grayLabel);
            if (null != drawable) {
                // setCompoundDrawables uses the drawable's own bounds, so it is sized to its
                // minimum width and height first; it is placed above the label text.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                searchIconText.setCompoundDrawables(null, drawable, null, null);
                searchIconText.setTextColor(ThemeColors.whitePlain);
            }
        }
        hintText.setTextColor(ThemeColors.grayLabel);

        // Each title and More button pair is colored only when both views were found.
        if ((null != moreArtistsButton) && (null != artistTitle)) {
            moreArtistsButton.setTextColor(color_foreground);
            artistTitle.setTextColor(color_foreground);

        }
        if ((null != moreTracksButton) && (null != tracksTitle)) {
            moreTracksButton.setTextColor(color_foreground);
            tracksTitle.setTextColor(color_foreground);

        }
        if ((null != moreAlbumsButton) && (null != albumsTitle)) {
            moreAlbumsButton.setTextColor(color_foreground);
            albumsTitle.setTextColor(color_foreground);

        }
        if ((null != morePlaylistsButton) && (null != playlistsTitle)) {
            morePlaylistsButton.setTextColor(color_foreground);
            playlistsTitle.setTextColor(color_foreground);
        }
    }

    @Override
    public void initView() {
        super.initView();

        searchInput = (EditText)cview.findViewById(R.id.et_search);
        clearButton = (Button)cview.findViewById(R.id.search_delete);
        cancelText = (TextView)cview.findViewById(R.id.search_cancel);

        initPageView(cview);

        //搜索提示界面
        searchHintLayout = (RelativeLayout)cview.findViewById(R.id.layout_search_hint);
        hintText = (TextView)cview.findViewById(R.id.vtxt1);
        String hintTextString = ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Search_for_artists__albums__tracks__and_even_playlists");
        hintText.setText(hintTextString);
        searchIconText = (TextView)cview.findViewById(R.id.tv_search_icon);
        // The icon label joins two localized pieces with no separator between them.
        String searchIconString = "";
        searchIconString += ThemeUtils.getLocalizedText("torraria_Find_");
        searchIconString += ThemeUtils.getLocalizedText("torraria_your_favorite_music_n");
        searchIconText.setText(searchIconString);

        //正在搜索界面相关对象
        searchingLayout = (RelativeLayout)cview.findViewById(R.id.layout_searching);
        loadingImage = (ImageView)cview.findViewById(R.id.iv_loading);
        loadingText = (TextView)cview.findViewById(R.id.tv_loading);

        //搜索结果界面
        resultLayout = (RelativeLayout)cview.findViewById(R.id.layout_search_result);

        //Artists界面相关对象
        artistsResultLayout = cview.findViewById(R.id.layout_artists_search_result);
        artistTitle = (TextView)cview.findViewById(R.id.tv_artist_title);
        String artistTitleString = ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Artists");
        artistTitle.setText(artistTitleString);
        moreArtistsButton = (Button)cview.findViewById(R.id.btn_search_more_artists);
        // Each More button reads the localized word followed by " >".
        moreArtistsButton.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_More") + " >");
        artistsList = (ExpendListView)cview.findViewById(R.id.vlist_search_result_artists);
        // Each adapter is tied to this fragment. SearchResultCallback fills it, and
        // SearchItemClickListener reads its list back by position.
        artistAdapter = new ArtistSearchAdapter(FragRhapsodySearch.this);
        artistsList.setAdapter(artistAdapter);

        //Tracks界面相关对象
        tracksResultLayout = cview.findViewById(R.id.layout_tracks_search_result);
        tracksTitle = (TextView)cview.findViewById(R.id.tv_tracks_title);
        String tracksTitleString = ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Tracks");
        tracksTitle.setText(tracksTitleString);
        moreTracksButton = (Button)cview.findViewById(R.id.btn_search_more_tracks);
        moreTracksButton.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_More") + " >");
        tracksList = (ExpendListView)cview.findViewById(R.id.vlist_search_result_tracks);
        trackAdapter = new AlbumTracksAdapter(FragRhapsodySearch.this);
        tracksList.setAdapter(trackAdapter);

        //Albums界面相关对象
        albumsResultLayout = cview.findViewById(R.id.layout_albums_search_result);
        albumsTitle = (TextView)cview.findViewById(R.id.tv_albums_title);
        String albumsTitleString = ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Albums");
        albumsTitle.setText(albumsTitleString);
        moreAlbumsButton = (Button)cview.findViewById(R.id.btn_search_more_albums);
        moreAlbumsButton.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_More") + " >");
        albumsList = (ExpendListView)cview.findViewById(R.id.vlist_search_result_albums);
        albumAdapter = new AlbumSearchAdapter(FragRhapsodySearch.this);
        albumsList.setAdapter(albumAdapter);

        //Playlists界面相关对象
        playlistsResultLayout = cview.findViewById(R.id.layout_playlists_search_result);
        playlistsTitle = (TextView)cview.findViewById(R.id.tv_playlists_title);
        String playlistsTitleString = ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Playlists");
        playlistsTitle.setText(playlistsTitleString);
        morePlaylistsButton = (Button)cview.findViewById(R.id.btn_search_more_playlists);
        morePlaylistsButton.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_More") + " >");
        playlistsList = (ExpendListView)cview.findViewById(R.id.vlist_search_result_playlists);
        playlistAdapter = new SearchPlaylistAdapter(FragRhapsodySearch.this);
        playlistsList.setAdapter(playlistAdapter);

        // The scroll container, whose listener set in bindSlots hides the keyboard.
        scrollView = (ObserveScrollView)cview.findViewById(R.id.main_view);

        searchInput.setHint(ThemeUtils.getLocalizedText("torraria_Search"));
        // Focus goes to the search box as soon as the view is built.
        searchInput.requestFocus();
        cancelText.setText(ThemeUtils.getLocalizedText("torraria_Cancel"));

        //开启加载动画
        AnimationDrawable ad = (AnimationDrawable)loadingImage.getBackground();
        // The loading image's background must be an AnimationDrawable, or the cast above fails. It
        // is set to loop and started once here, so it runs whenever the searching view is visible.
        ad.setOneShot(false);
        ad.start();
    }

    //Torraria 搜索结果接听类
    class SearchResultCallback implements RhapsodySearchListener {
        /**
         * Handles one category's answer. Stale keywords are ignored; otherwise that category's
         * section, More button and adapter are updated, and the no-result view is recomputed from
         * all four flags.
         */
        @Override
        public void onSuccess(List results, String type, String keyword)
        {
            keyword = URLDecoder.decode(keyword);
            // Drops answers for an older keyword. If the user types ab then abc, and the ab
            // response arrives while abc is in the box, the decoded ab differs from abc and
            // nothing changes.
            if (!keyword.equals(searchInput.getText().toString()))
            {
                return;
            }

            // The first matching answer of any category replaces the searching view with the
            // result section.
            searchingLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);

            // A null list and an empty list both count as no result.
            boolean hasResult = ((null != results) && results.size() > 0);
            if (type.equals("artist"))
            {
                hasArtistResults = hasResult;
                artistsResultLayout.setVisibility(hasArtistResults ? View.VISIBLE : View.GONE);
                // The More button is VISIBLE for three or more items and also when results is
                // null. With fewer items it is INVISIBLE, which keeps its space in the row: 2
                // artists give INVISIBLE, 3 give VISIBLE.
                moreArtistsButton.setVisibility(((null == results) || (results.size() >= 3)) ? View.VISIBLE : View.INVISIBLE);

                artistAdapter.setArtists(results);
            }
            else if (type.equals("track"))
            {
                hasTrackResults = hasResult;
                tracksResultLayout.setVisibility(hasTrackResults ? View.VISIBLE : View.GONE);
                moreTracksButton.setVisibility(((null == results) || (results.size() >= 3)) ? View.VISIBLE : View.INVISIBLE);

                trackAdapter.setTracks(results);
            }
            else if (type.equals("album"))
            {
                hasAlbumResults = hasResult;
                albumsResultLayout.setVisibility(hasAlbumResults ? View.VISIBLE : View.GONE);
                moreAlbumsButton.setVisibility(((null == results) || (results.size() >= 3)) ? View.VISIBLE : View.INVISIBLE);

                albumAdapter.setAlbums(results);
            }
            else if (type.equals("playlist"))
            {
                hasPlaylistResults = hasResult;
                playlistsResultLayout.setVisibility(hasPlaylistResults ? View.VISIBLE : View.GONE);
                morePlaylistsButton.setVisibility(((null == results) || (results.size() >= 3)) ? View.VISIBLE : View.INVISIBLE);

                playlistAdapter.setPlaylists(results);
            }

            // This is evaluated after each callback, using the flags seen so far. If artists
            // arrive empty, the no-result text shows; if tracks then arrive with 2 items,
            // hasTrackResults turns true and the view is hidden again.
            if (hasArtistResults || hasTrackResults || hasAlbumResults || hasPlaylistResults)
                FragRhapsodySearch.this.showEmptyView7(FragRhapsodySearch.this.cview, false, null);
            else
                FragRhapsodySearch.this.showEmptyView7(FragRhapsodySearch.this.cview, true, ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_NO_Result"));
        }

        /**
         * The error signature carries no keyword, so no stale check is made here. Any error hides
         * the searching view, then hides and empties the named category.
         */
        @Override
        public void onError(Throwable error, String type)
        {
            //搜索出错时隐藏对应类别的结果
            searchingLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);

            if (type.equals("artist"))
            {
                hasArtistResults = false;
                artistsResultLayout.setVisibility(View.GONE);

                artistAdapter.setArtists(null);
            }
            else if (type.equals("track"))
            {
                hasTrackResults = false;
                tracksResultLayout.setVisibility(View.GONE);

                trackAdapter.setTracks(null);
            }
            else if (type.equals("album"))
            {
                hasAlbumResults = false;
                albumsResultLayout.setVisibility(View.GONE);

                albumAdapter.setAlbums(null);
            }
            else if (type.equals("playlist"))
            {
                hasPlaylistResults = false;
                playlistsResultLayout.setVisibility(View.GONE);

                playlistAdapter.setPlaylists(null);
            }

            if (hasArtistResults || hasTrackResults || hasAlbumResults || hasPlaylistResults)
                FragRhapsodySearch.this.showEmptyView7(FragRhapsodySearch.this.cview, false, null);
            else
                FragRhapsodySearch.this.showEmptyView7(FragRhapsodySearch.this.cview, true, ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_NO_Result"));
        }
    }

    /**
     * Opens the detail page for a tapped row. The category string fixed at construction picks
     * which adapter's list is indexed.
     */
    private class SearchItemClickListener implements AdapterView.OnItemClickListener
    {
        private String type;

        public SearchItemClickListener(String type)
        {
            this.type = type;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View v, int pos, long row)
        {
            //点击Artists搜索结果的Item后，跳转到艺人详情
            if (type.equals("artist"))
            {
                // Taps are ignored when the adapter list is null or empty, or when the position
                // falls outside it.
                if ((null == artistAdapter.getArtists()) || (0 == artistAdapter.getArtists().size()))
                    return;

                if ((pos < 0) || (pos >= artistAdapter.getArtists().size()))
                    return;

                Artist sourceArtist = artistAdapter.getArtists().get(pos);
                FragRhapsodyArtistDetail frag = new FragRhapsodyArtistDetail();
                frag.setArtist(sourceArtist);

                if (null != FragRhapsodySearch.this.getParentFragment())
                    FragmentUtils.replaceFragment(FragRhapsodySearch.this.getParentFragment(), frag, true);
                else
                    FragRhapsodyBase.replaceFrag(FragRhapsodySearch.this.getActivity(), R.id.vfrag, frag, true);
            }
            //点击Tracks搜索结果的Item后，跳转到曲目所在专辑详情
            else if (type.equals("track"))
            {
                if ((null == trackAdapter.getTracks()) || (0 == trackAdapter.getTracks().size()))
                    return;

                if ((pos < 0) || (pos >= trackAdapter.getTracks().size()))
                    return;

                Tracks sourceTrack = trackAdapter.getTracks().get(pos);
                // A track with no album is ignored. Otherwise the album page gets both the track's
                // album and the track's id.
                if (null == sourceTrack.album)
                    return;

                FragRhapsodyAlbumDetail albumFrag = new FragRhapsodyAlbumDetail();
                albumFrag.setTrackId(sourceTrack.id);
                albumFrag.setAlbum(sourceTrack.album);
                if (null != FragRhapsodySearch.this.getParentFragment())
                    FragmentUtils.replaceFragment(FragRhapsodySearch.this.getParentFragment(), albumFrag, true);
                else
                    FragRhapsodyBase.replaceFrag(FragRhapsodySearch.this.getActivity(), R.id.vfrag, albumFrag, true);
            }
            //点击Albums搜索结果的Item后，跳转到专辑详情
            else if (type.equals("album"))
            {
                if ((null == albumAdapter.getAlbums()) || (0 == albumAdapter.getAlbums().size()))
                    return;

                if ((pos < 0) || (pos >= albumAdapter.getAlbums().size()))
                    return;

                Album sourceAlbum = albumAdapter.getAlbums().get(pos);
                FragRhapsodyAlbumDetail frag = new FragRhapsodyAlbumDetail();
                frag.setAlbum(sourceAlbum);
                if (null != FragRhapsodySearch.this.getParentFragment())
                    FragmentUtils.replaceFragment(FragRhapsodySearch.this.getParentFragment(), frag, true);
                else
                    FragRhapsodyBase.replaceFrag(FragRhapsodySearch.this.getActivity(), R.id.vfrag, frag, true);
            }
            //点击Playlists搜索结果的Item后，跳转到播放列表详情
            else if (type.equals("playlist"))
            {
                if ((null == playlistAdapter.getPlaylists()) || (0 == playlistAdapter.getPlaylists().size()))
                    return;

                if ((pos < 0) || (pos >= playlistAdapter.getPlaylists().size()))
                    return;

                Playlists sourcePlaylist = playlistAdapter.getPlaylists().get(pos);
                // Playlists open the playlist tracks page rather than an album page.
                FragRhapsodyPlaylistTracks frag = new FragRhapsodyPlaylistTracks();
                frag.setPlaylist(sourcePlaylist);
                if (null != FragRhapsodySearch.this.getParentFragment())
                    FragmentUtils.replaceFragment(FragRhapsodySearch.this.getParentFragment(), frag, true);
                else
                    FragRhapsodyBase.replaceFrag(FragRhapsodySearch.this.getActivity(), R.id.vfrag, frag, true);
            }
        }
    }

    @Override
    public void onDestroy()
    {
        // The keyboard is hidden after the base teardown, using the search box's window token.
        super.onDestroy();

        hideKeyboard();
    }

    /**
     * Observer callback. Only a MessageMenuObject of type TYPE_FRAGMENT_HIDE acts here, and it
     * does so by redrawing the track list.
     */
    @Override
    public void update(Observable observable, final Object data) {
        super.update(observable, data);

        if (!(data instanceof MessageMenuObject)) return;
        if (((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            // Without the handler from the base class, nothing is posted.
            if (handler == null) {
                return;
            }

            // The refresh is posted through the handler instead of run inline, so it runs later on
            // that handler's thread.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    // Only the track adapter is refreshed; the other three lists keep the rows
                    // they already show.
                    if (trackAdapter != null) trackAdapter.notifyDataSetChanged();
                }
            });
        }
    }
}
