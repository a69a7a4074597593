/*
 * A search page for music stored on the phone, with three tabs: songs, artists and albums. A tab
 * change or a pick in the search history popup starts a worker thread for the current mode. That
 * thread queries one MediaLibrary page, caches pinyin sort keys, sorts the results, then posts a
 * main-thread step that keeps only the items whose field contains the typed text and hands them to
 * the IndexedAlbumAdapter. A second thread fills in album-art URIs and refreshes the list only if
 * the same mode is still selected. Shared state is searchMode plus the three result lists, and
 * onActivityCreated must install the adapter and page items before any load runs.
 */
package com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.pullableview.PullableListViewWithControl;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.adapter.ItemVisibilityScrollListener;
import com.galsaza.adapter.SelectableAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.MediaFileInfo;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.utils.HtmlUtils;
import com.galsaza.view.pagesmsccontent.FragTabPTRBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.mymusic.AlbumArtUtils;
import com.galsaza.view.pagesmsccontent.mymusic.FragTabLocBase;

import app.dialog.SearchHistoryPopup;
import app.localmusic.IndexedAlbumAdapter;
import app.pinyin.PinyinComparator;
import app.pinyin.PinyinConverter;
import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.storage.PinyinCache;
import parser.CharacterParser;
import logging.Logger;
import ui.ViewUtils;
import source.SourceTypes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.lanvalia.mediaserver.MediaLibrary;
import org.lanvalia.mediaserver.MusicSplitPageItem;

/**
 * Works on the cview, vptrList and vptrBox fields inherited from FragTabLocBase, and on its
 * loading, empty-view and options-dialog helpers.
 */
public class FragNormalLocalPhoneMusicMainSearch extends FragTabLocBase {
    Button searchButton;
    RelativeLayout headerLayout;

    private View headerView = null;
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;

    /**
     * When true, the back button selects the host activity's left tab instead of popping this
     * fragment.
     */
    private boolean fromActivity = false;

    /**
     * The Handler binds to the looper of the thread that builds the fragment, and every worker
     * thread posts its UI changes through it.
     */
    protected Handler handler = new Handler();

    private Resources resources = null;

    private TextView emptyTextView = null;
    private ImageView searchImageView;
    private TextView searchMessageView;
    private LinearLayout tabhostLayout;
    private RelativeLayout searchBox;
    private SearchHistoryPopup searchHistoryPopup;
    private RadioGroup radioGroup = null;
    private RadioButton songRadio = null;
    private RadioButton artistRadio = null;
    private RadioButton albumRadio = null;
    public int lastMode = 0;

    /**
     * These are the query descriptors passed to MediaLibrary.queryPage, one per tab; cacheSortKeys
     * reads their classify value to choose which field to index.
     */
    private MusicSplitPageItem titlePageItem;
    private MusicSplitPageItem artistPageItem;
    private MusicSplitPageItem albumPageItem;
    /**
     * Holds the album descriptor's page number as it was at creation, so loadAlbums can rewind to
     * it before every query.
     */
    private int albumFirstPage;

    /**
     * 0 is songs, 1 is artists and 2 is albums. onModeChanged sets it on the main thread; posted
     * runnables and item clicks read it to decide what to do.
     */
    private int searchMode = 0;

    /**
     * Gives the spelling that toSortModels uses to derive each song's index letter.
     */
    private CharacterParser characterParser;
    
    /**
     * Each load replaces these lists with new ones rather than editing them in place, so an
     * adapter holding an older list is not changed under it.
     */
    private List<AlbumInfo> songResults = null;
    private List<AlbumInfo> artistResults = null;
    private List<AlbumInfo> albumResults = null;
    /**
     * 拼音缓存
     */
    public static final Map<String, String> pinyinCache = Collections.synchronizedMap(new HashMap<String, String>());
    
    /**
     * 预先计算并缓存所有条目的拼音
     */
    private void cacheSortKeys(MusicSplitPageItem pageItem, Collection<AlbumInfo> headers) {
        // Indexes each item by the text its tab sorts on. The lookup goes first to the shared
        // in-memory map, then to the persisted PinyinCache, and only then computes the pinyin. A
        // null descriptor skips every item, and a null item is skipped.
        for (AlbumInfo header : headers) {
            if (pageItem == null || header == null) continue;
            
            String text = null;
            // classify 2 keys by title, 0 by artist and 1 by album, which matches the fields the
            // title, artist and album comparators look up.
            if (pageItem.classify == 2) {
                text = header.title;
            } else if (pageItem.classify == 0) {
                text = header.artist;
            } else if (pageItem.classify == 1) {
                text = header.album;
            }

            
            // The static map outlives this fragment. Text indexed by an earlier search is skipped
            // here and neither looked up nor computed again.
            if (text != null && !pinyinCache.containsKey(text)) {
                // 先查缓存
                String pinyin = PinyinCache.findPinyin(text);
                
                // A computed value is also written to the persisted cache, so a later lookup finds
                // it without converting again.
                if (pinyin == null) {
                    // 计算拼音 (不使用分隔符，便于比较)
                    pinyin = PinyinConverter.toPinyinWithSeparator(text, "");
                    if (pinyin != null) {
                        // 存入缓存
                        PinyinCache.savePinyin(text, pinyin);
                    }
                }
                
                // A null pinyin is never stored. Comparators then find no key for that text and
                // fall back to PinyinComparator.
                if (pinyin != null) {
                    pinyinCache.put(text, pinyin);
                }
            }
        }
    }

    /**
     * Set before the fragment is shown; the back click reads the flag each time it fires.
     */
    public void setFromActivity(boolean fromActivity) {
        this.fromActivity = fromActivity;
    }

    /** Opened as a page of MusicContentPagersActivity: back selects the left tab, as setFromActivity. */
    public void setFromContentPager(boolean fromContentPager) {
        setFromActivity(fromContentPager);
    }

    private boolean searchVisible;

    /**
     * Whether the page opens with its search panel already shown. This page shows its results
     * panel on its own, so only the flag is kept (callers open it with false).
     */
    public void setSearchVisible(boolean visible) {
        this.searchVisible = visible;
    }

    /**
     * Takes a boolean and only forwards it to the visibility flag. It does not touch the int
     * searchMode field that picks the tab.
     */
    public void setSearchMode(boolean searchMode) {
        setSearchVisible(searchMode);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation. A reused view is first removed from
        // its old parent, because Android throws if a view that already has a parent is added
        // again.
        if (null == cview) {
            cview = inflater.inflate(
                    R.layout.frag_normal_local_music_folder_detail_search,
                    null);
        } else {
            if (null != cview.getParent()) {
                ((ViewGroup) cview.getParent()).removeView(cview);
            }
        }

        // Views must be looked up before bindSlots attaches listeners to them and before initUtils
        // themes them. All three run on every view creation.
        initView();

        bindSlots();

        initUtils();
        return cview;
    }

    /**
     * onCreate runs before onCreateView, so the popup and parser exist by the time bindSlots sets
     * listeners on the popup and toSortModels reads the parser.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchHistoryPopup = new SearchHistoryPopup(getActivity(), "my_music_search");
        characterParser = CharacterParser.getInstance();
    }

    @Override
    public void initUtils() {
        ViewUtils.setHeaderInset(cview, true);
        updateTheme();
    }

    @Override
    public void initView() {
        // All the view lookups below expect the search layout inflated in onCreateView.
        resources = WAApplication.sInstance.getResources();
        headerView = cview.findViewById(R.id.vheader);
        backButton = (Button) cview.findViewById(R.id.vback);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        // INVISIBLE rather than GONE keeps the button's space in the header layout.
        moreButton.setVisibility(View.INVISIBLE);
        emptyTextView = (TextView) cview.findViewById(R.id.vemptyHint);
        emptyTextView.setVisibility(View.GONE);
        searchMessageView = (TextView) cview.findViewById(R.id.vsearch_msg);
        searchImageView = (ImageView)cview.findViewById(R.id.vsearch_img);
        headerLayout = (RelativeLayout)cview.findViewById(R.id.relayout1);
        searchButton = (Button)cview.findViewById(R.id.vearch_btn);
        String findText = ThemeUtils.getLocalizedText("search_Find_") + ThemeUtils.getLocalizedText("search_your_favorite_music_n");
        String hintText = ThemeUtils.getLocalizedText("search_Search_for_") + ThemeUtils.getLocalizedText("search_songs__artists_and_albums");
        // Each prompt line is wrapped in an HTML font tag whose colour comes from
        // HtmlUtils.colorToHex; the format call joins the two lines with a br tag, and
        // Html.fromHtml turns the result into styled text.
        String findLine = "<font color=" + HtmlUtils.colorToHex(ThemeColors.whitePlain) + ">" + findText + "</font>";
        String hintLine = "<font color=" + HtmlUtils.colorToHex(ThemeColors.grayLabel) + ">" + hintText + "</font>";
        String format = String.format("%s <br> %s", findLine, hintLine);
        searchMessageView.setText(Html.fromHtml(format));
        searchMessageView.setVisibility(View.VISIBLE);
        searchImageView.setVisibility(View.VISIBLE);

        tabhostLayout = (LinearLayout)cview.findViewById(R.id.tabhost_layout);
        // The tab bar stays hidden until a load's posted runnable reveals it alongside the
        // results.
        tabhostLayout.setVisibility(View.GONE);
        searchBox = (RelativeLayout)cview.findViewById(R.id.vsearch_box);
        radioGroup = (RadioGroup)cview.findViewById(R.id.radiogroup);
        songRadio = (RadioButton)cview.findViewById(R.id.radio_one);
        artistRadio = (RadioButton)cview.findViewById(R.id.radio_two);
        albumRadio = (RadioButton)cview.findViewById(R.id.radio_three);
        songRadio.setText(ThemeUtils.getLocalizedText("search_Song"));
        artistRadio.setText(ThemeUtils.getLocalizedText("search_Artist"));
        albumRadio.setText(ThemeUtils.getLocalizedText("search_Album"));

        
        initPTRBox(cview);
        titleView.setText(ThemeUtils.getLocalizedText("search_Search"));
        searchButton.setText(ThemeUtils.getLocalizedText("search_Search"));
        emptyTextView.setText(ThemeUtils.getLocalizedText("search_No_search_result"));
        initPageView(cview);
        setEmptyText(cview, ThemeUtils.getLocalizedText("search_No_search_result"));
        // The inherited empty view starts hidden. refreshEmptyState toggles it later, while the
        // loaders toggle emptyTextView instead.
        showEmptyView(false);
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nested in a parent fragment it pops the parent's top fragment, otherwise the
                // activity's. With fromActivity set it only acts when the host is
                // MusicContentPagersActivity.
                if (!fromActivity) {
                    if (getParentFragment() != null) {
                        FragmentUtils.popTopFragment(getParentFragment());
                    } else {
                        FragmentNavigator.popTopFragment(getActivity());
                    }
                } else {
                    if (getActivity() instanceof MusicContentPagersActivity) {
                        ((MusicContentPagersActivity) getActivity()).onLeftTabSelected(true);
                    }
                }
            }
        });
        
        // Both callbacks finish at once, so no paging happens through pull gestures;
        // onActivityCreated disables pulling as well.
        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.loadmoreCompleted();
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.refreshCompleted();
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onModeChanged(checkedId);
            }
        });

        searchHistoryPopup.setListener(new SearchHistoryPopup.OnHistoryItemListener() {

            @Override
            public void onHistoryItemSelected(MediaFileInfo item) {
                // Re-runs the current tab's load. Each loader reads the popup's input text when it
                // filters, so the chosen history entry takes effect through that text.
                if (searchMode == 0) {
                    startSongLoad();
                }else if (1 == searchMode) {
                    startArtistLoad();
                }else if (2 == searchMode) {
                    startAlbumLoad();
                }
            }
        });

        // Showing the popup attaches this fragment through FragmentNavigator; the dismiss listener
        // below detaches it, so the two calls stay paired.
        searchBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchHistoryPopup.showAt(v);
                FragmentNavigator.attachFragment(getActivity(),
                        FragNormalLocalPhoneMusicMainSearch.this);
            }
        });

        searchHistoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                FragmentNavigator.detachFragment(getActivity());
            }
        });

        // ⭐ 绑定滚动事件监听器
        vptrList.setOnScrollListener(scrollListener);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast requires the inherited list to be a PullableListViewWithControl; pulling is
        // turned off both ways.
        PullableListViewWithControl listView = (PullableListViewWithControl) vptrList;
        listView.setCanPullDown(false);
        listView.setCanPullUp(false);
        
        // The adapter has to be installed here, because every loader gets it through getAdapter
        // and returns early on null.
        vptrList.setAdapter(createAdapter());
        
        titlePageItem = new MusicSplitPageItem(true,
                MediaLibrary.getSongPageSize(),
                1,
                2);

        artistPageItem = new MusicSplitPageItem(true,
                50,
                1,
                0);
        

        albumPageItem = new MusicSplitPageItem(true,
                50,
                1,
                1);
        // Captured right after construction, so it records the descriptor's starting page before
        // any query has advanced it.
        albumFirstPage = albumPageItem.page;
        
        // Starts in song mode, matching the song tab highlight that updateNormalTheme applies.
        searchMode = 0;
    }
    

    /**
     * Builds the list adapter. A click on "more" opens the item options dialog; a row click plays
     * the songs, or opens artist or album details, depending on searchMode at click time.
     */
    private IndexedAlbumAdapter createAdapter() {
        IndexedAlbumAdapter a = new IndexedAlbumAdapter(getActivity());

        a.setMoreClickListener(new IndexedAlbumAdapter.IndexedMoreClickListener() {
            @Override
            public void onMoreClick(int position, List<AlbumInfo> results) {
                showItemOptions(position, results);
            }
        });

        a.setItemClickListener(new IndexedAlbumAdapter.IndexedItemClickListener() {
            @Override
            public void onItemClick(int position, List<AlbumInfo> results) {
                if (searchMode == 0) {
                    // Playback receives the whole displayed list and the clicked index, so the
                    // queue covers every filtered song from that position on.
                    playSongList(position, results);
                } else if (searchMode == 1) {
                    final FragNormalLocalMusicArtistDetails f = new FragNormalLocalMusicArtistDetails();
                    f.setPageTitle(results.get(position).artist);
                    // Inside a parent fragment the details page replaces content there. Otherwise
                    // it is added to the activity's vfrag container and this fragment is attached
                    // again through FragmentNavigator.
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(
                                FragNormalLocalPhoneMusicMainSearch.this.getParentFragment(),
                                f, true);
                    } else {
                        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, f, true);
                        FragmentNavigator.attachFragment(getActivity(),
                                FragNormalLocalPhoneMusicMainSearch.this);
                    }
                } else if (searchMode == 2) {
                    final FragNormalLocalMusicAlbumDetails f = new FragNormalLocalMusicAlbumDetails();
                    // The album details page is keyed by the clicked row's album name, and the
                    // artist page by its artist string.
                    f.setKeyword(results.get(position).album);
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(
                                FragNormalLocalPhoneMusicMainSearch.this.getParentFragment(),
                                f, true);
                    } else {
                        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, f, true);
                        FragmentNavigator.attachFragment(getActivity(),
                                FragNormalLocalPhoneMusicMainSearch.this);
                    }
                }
            }
        });

        return a;
    }

    /**
     * Loads artwork only for rows that become visible. Scroll-state changes switch the adapter's
     * select mode on, while each visible-item callback switches it off before loading.
     */
    ItemVisibilityScrollListener scrollListener = new ItemVisibilityScrollListener() {
        @Override
        public void onItemVisible(AbsListView view, int index) {
            IndexedAlbumAdapter adapter = getAdapter();
            if (adapter == null) {
                return;
            }
            adapter.setSelectMode(false);
            // 找到当前可见item的图片控件
            ImageView imageView = FragTabPTRBase.getDestImageView(vptrList, index, R.id.vicon);
            if (imageView == null) {
                return;
            }
            AlbumInfo albumInfo = (AlbumInfo) adapter.getItem(index);
            if (albumInfo == null) {
                return;
            }
            // Requests a square image whose sides equal the width_80 dimension in pixels; the
            // adapter's icon serves both as placeholder and as error image.
            int size = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_80);
            ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(size, size);
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(adapter.getIconRes())
                    .setErrorResId(adapter.getIconRes())
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .setSize(overrideSize)
                    .build();
            // albumArtURI is filled by the loaders' art threads, so a row seen before its thread
            // finishes loads with whatever value the field holds at that moment.
            GlideMgtUtil.loadStringRes(getContext(), imageView, albumInfo.albumArtURI, config, null);
        }


        @Override
        public void onScrollStateUpdated(AbsListView view, int scrollState) {
            SelectableAdapter adapter = getAdapter();
            if (adapter == null) {
                return;
            }
            adapter.setSelectMode(true);
        }

        @Override
        public void onListScrolled(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    };

    /**
     * ListView wraps its adapter in a HeaderViewListAdapter once headers or footers exist, so the
     * real adapter is unwrapped. Returns null before the list view exists.
     */
    private IndexedAlbumAdapter getAdapter() {
        if (vptrList == null) {
            return null;
        }
        if (vptrList.getAdapter() instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter hvla = (HeaderViewListAdapter) vptrList.getAdapter();
            return (IndexedAlbumAdapter) hvla.getWrappedAdapter();
        } else {
            return (IndexedAlbumAdapter) vptrList.getAdapter();
        }
    }
    
    /**
     * The query blocks, so it runs on a new thread after the loading view is shown; loadAlbums'
     * posted runnable dismisses that view.
     */
    private void startAlbumLoad() {
        showLoadingView();
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadAlbums();
            }
        }).start();
    }


    /**
     * Runs on a worker thread. It queries a single album page, indexes and sorts it, posts the
     * filtered result to the UI, and then fills artwork URIs on another thread.
     */
    private void loadAlbums() {
        IndexedAlbumAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        
        // Every call starts again from the first page, so each album search queries the same page.
        albumPageItem.page = albumFirstPage;
        Collection<AlbumInfo> col = MediaLibrary.queryPage(this.albumPageItem);
        // A null query result leaves the list empty, and the filter step then shows the empty
        // hint.
        List<AlbumInfo> a = new ArrayList<AlbumInfo>();
        if (col != null) {
            a.addAll(col);
            
            // 缓存拼音 (使用 albumPageItem 确保类型正确)
            cacheSortKeys(this.albumPageItem, col);
        }

        // Sorting comes after cacheSortKeys, so the comparator finds pinyin keys for every album
        // the query returned.
        Comparator<AlbumInfo> comparator = createAlbumComparator();
        if (comparator != null) {
            Collections.sort(a, comparator);
        }
        // Written on the worker thread before the post, so the runnable reads the freshly sorted
        // list.
        albumResults = a;

        // Advances the page only after a query that returned items; a null or empty result leaves
        // the page where it was.
        if (col != null && col.size() > 0) {
            albumPageItem.page += 1;
        }

        adapter.setSelectMode(false);
        // On the main thread this reveals the tabs, hides the prompt and keeps the albums whose
        // name contains the typed text, ignoring case.
        handler.post(new Runnable() {
            @Override
            public void run() {
                tabhostLayout.setVisibility(View.VISIBLE);
                searchMessageView.setVisibility(View.GONE);
                searchImageView.setVisibility(View.GONE);
                dismissLoadingView();
                List<AlbumInfo> p = new ArrayList<AlbumInfo>();
                String key = searchHistoryPopup.getInputText();
                // An empty input keeps nothing, so the empty hint shows. With the input "lo",
                // "Blue Love" matches because "blue love" contains "lo".
                if(!TextUtils.isEmpty(key)){
                    if(albumResults.size() >0){
                        for(AlbumInfo item : albumResults){
                            if (TextUtils.isEmpty(item.getAlbum())) continue;
                            if (item.getAlbum().toLowerCase().indexOf(key.toLowerCase()) != -1) {
                                p.add(item);
                            }
                        }
                    }
                }
                // The full result list is replaced by the filtered one. The art thread below
                // iterates the full sorted list.
                albumResults = p;
                if(albumResults.size() <= 0){
                    emptyTextView.setVisibility(View.VISIBLE);
                }else{
                    emptyTextView.setVisibility(View.INVISIBLE);
                }
                // The mode is set before the data, so the adapter draws the rows for the current
                // tab.
                adapter.setMode(searchMode);
                adapter.setAlbums(albumResults);
                adapter.notifyDataSetChanged();
                adapter.setSelectMode(false);
                vptrBox.loadmoreCompleted();
            }
        });

        // The filtered list holds the same AlbumInfo objects, so URIs written here show up in the
        // displayed rows. The refresh is skipped when the user has since switched to another tab.
        new Thread(new Runnable(){
            @Override
            public void run(){
                for (int i = 0; i< a.size(); i++) {
                    a.get(i).albumArtURI = AlbumArtUtils.getAlbumArtUrl(a.get(i));
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(2 == searchMode){
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }).start();
    }
    
    /**
     * Same steps as loadAlbums, for artists. The artist descriptor's page is neither rewound nor
     * advanced here.
     */
    private void loadArtists() {
        IndexedAlbumAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        Collection<AlbumInfo> col = MediaLibrary.queryPage(this.artistPageItem);
        List<AlbumInfo> a = new ArrayList<AlbumInfo>();
        if (col != null) {
            a.addAll(col);
            // 缓存拼音 (使用 artistPageItem 确保类型正确)
            cacheSortKeys(this.artistPageItem, col);
        }
        Comparator<AlbumInfo> comparator = createArtistComparator();
        if (comparator != null) {
            Collections.sort(a, comparator);
        }
        artistResults = a;

        adapter.setSelectMode(false);
        handler.post(new Runnable() {
            @Override
            public void run() {
                tabhostLayout.setVisibility(View.VISIBLE);
                searchMessageView.setVisibility(View.GONE);
                searchImageView.setVisibility(View.GONE);
                dismissLoadingView();
                List<AlbumInfo> p = new ArrayList<AlbumInfo>();
                String key = searchHistoryPopup.getInputText();
                if(!TextUtils.isEmpty(key)){
                    if(artistResults.size() >0){
                        // Artists with an empty name are skipped, so they never match any input
                        // text.
                        for(AlbumInfo item : artistResults){
                            if (TextUtils.isEmpty(item.getArtist())) continue;
                            if (item.getArtist().toLowerCase().indexOf(key.toLowerCase()) != -1) {
                                p.add(item);
                            }
                        }
                    }
                }
                artistResults = p;
                if(artistResults.size() <= 0){
                    emptyTextView.setVisibility(View.VISIBLE);
                }else{
                    emptyTextView.setVisibility(View.INVISIBLE);
                }
                adapter.setMode(searchMode);
                adapter.setAlbums(artistResults);
                adapter.notifyDataSetChanged();
                adapter.setSelectMode(false);
                vptrBox.loadmoreCompleted();
            }
        });

        new Thread(new Runnable(){
            @Override
            public void run(){
                for (int i = 0; i< a.size(); i++) {
                    a.get(i).albumArtURI = AlbumArtUtils.getAlbumArtUrl(a.get(i));
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Redraws only if the artist tab is still the one selected when the
                        // artwork URIs are ready.
                        if(1 == searchMode){
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }).start();
    }
    
    private void startArtistLoad() {
        showLoadingView();
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadArtists();
            }
        }).start();
    }

    /**
     * Same pattern as the other loads: show the loading view, then query on a new thread.
     */
    private void startSongLoad() {
        showLoadingView();
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadSongs();
            }
        }).start();
    }

    /**
     * Each query result replaces songResults with a new list. When the query returns null, a copy
     * of the previous songResults is sorted and filtered again.
     */
    private void loadSongs() {
        // Runs on a worker thread. The adapter check comes first, so nothing is queried before
        // onActivityCreated has installed the adapter.
        IndexedAlbumAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        Collection<AlbumInfo> col = MediaLibrary.queryPage(this.titlePageItem);
        if (col != null) {
            List<AlbumInfo> a = new ArrayList<AlbumInfo>();
            a.addAll(col);
            songResults = a;

            // 缓存拼音 (使用 titlePageItem 确保类型正确)
            cacheSortKeys(this.titlePageItem, col);
        }

        // 创建比较器并排序（比较器内部有容错机制）
        final List<AlbumInfo> songs = songResults == null
                ? new ArrayList<AlbumInfo>() : new ArrayList<AlbumInfo>(songResults);
        // Sorting works on the copy, and songResults points to it only once the sort is done.
        Comparator<AlbumInfo> comparator = createTitleComparator();
        if (comparator != null) {
            Collections.sort(songs, comparator);
        }
        songResults = songs;

        // Posted to the main thread. It dismisses loading, keeps titles containing the typed text
        // ignoring case, and then adds index letters before display.
        handler.post(new Runnable() {
            @Override
            public void run() {
                tabhostLayout.setVisibility(View.VISIBLE);
                searchMessageView.setVisibility(View.GONE);
                searchImageView.setVisibility(View.GONE);
                dismissLoadingView();
                vptrBox.loadmoreCompleted();
                List<AlbumInfo> p = new ArrayList<AlbumInfo>();
                String key = searchHistoryPopup.getInputText();
                if(!TextUtils.isEmpty(key)){
                    if(songResults.size() >0){
                        for(AlbumInfo item : songResults){
                            if (TextUtils.isEmpty(item.getTitle())) continue;
                            // A song titled "Hello" matches the input "LL" because both sides are
                            // lower-cased: "hello" contains "ll".
                            if (item.getTitle().toLowerCase().indexOf(key.toLowerCase()) != -1) {
                                p.add(item);
                            }
                        }
                    }
                }
                songResults = p;
                if(songResults.size() <= 0){
                    Logger.e("MUZO-UI", "本地音乐搜索为空!");
                    emptyTextView.setVisibility(View.VISIBLE);
                }else{
                    emptyTextView.setVisibility(View.INVISIBLE);
                }
                adapter.setMode(searchMode);
                // toSortModels edits the filtered items in place and returns a new list holding
                // the same objects; that list becomes both songResults and the adapter data.
                List<AlbumInfo> sortList = toSortModels(p);
                songResults= sortList;
                adapter.setAlbums(songResults);
                adapter.setSelectMode(false);
                adapter.notifyDataSetChanged();
            }
        });

        // Walks the full sorted copy, which holds every displayed song object, so the filtered
        // rows get their URIs too.
        new Thread(new Runnable(){
            @Override
            public void run(){
                for (int i = 0; i< songs.size(); i++) {
                    songs.get(i).albumArtURI = AlbumArtUtils.getAlbumArtUrl(songs.get(i));
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Refreshes only while the song tab is still active.
                        if(searchMode == 0){
                            Logger.e("MUZO-UI", "本地音乐重刷图片!");
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }).start();
    }
    
    /**
     * Compares titles by cached pinyin when both keys exist. For keys "zhang" and "Li",
     * compareToIgnoreCase compares 'z' with 'l' and returns a positive value, so the "Li" title
     * sorts first. When either key is missing it falls back to PinyinComparator on the raw titles.
     */
    protected Comparator<AlbumInfo> createTitleComparator() {
        return new Comparator<AlbumInfo>() {
            @Override
            public int compare(AlbumInfo a, AlbumInfo b) {
                String pa = pinyinCache.get(a.title);
                String pb = pinyinCache.get(b.title);
                if (pa != null && pb != null) {
                    return pa.compareToIgnoreCase(pb);
                }
                return PinyinComparator.comparePinyin(a.title, b.title);
            }
        };
    }
    
    /**
     * Scrolls back to the top, then sets searchMode before starting the load, so the posted UI and
     * art steps see the new mode. An unknown id keeps the old mode, but the highlight is still
     * reapplied.
     */
    private void onModeChanged(int checkedId) {
        vptrList.setSelectionAfterHeaderView();
        if (checkedId == songRadio.getId()) {
            searchMode = 0;
            startSongLoad();
        } else if (checkedId == artistRadio.getId()) {
            searchMode = 1;
            startArtistLoad();
        } else if (checkedId == albumRadio.getId()) {
            searchMode = 2;
            startAlbumLoad();
        }
        applyRadioHighlight(searchMode);
    }

    /**
     * Runs on the main thread. An empty adapter shows the inherited empty view. In song mode the
     * current songResults are re-applied to the adapter before the empty view is hidden.
     */
    private void refreshEmptyState() {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                IndexedAlbumAdapter adapter = getAdapter();
                if (adapter == null) {
                    return;
                }
                if (adapter.getAlbums() == null || adapter.getAlbums().size() <= 0) {
                    showEmptyView(true);
                } else {
                    if(searchMode == 0){
                        adapter.setSelectMode(false);
                        adapter.setAlbums(songResults);
                        adapter.notifyDataSetChanged();
                    }
                    showEmptyView(false);
                }
            }
        });
    }

    private void updateNormalTheme() {
        // Themes the tab bar, the header, the search button and the radio buttons.
        setEmptyViewColor(cview, ThemeColors.whitePlain);
        tabhostLayout.setBackgroundColor(ThemeColors.contentBgColor);
        // The flag chooses between a white and a gray label for the search button.
        if(FeatureFlags.useWhiteSearchText){
            searchButton.setTextColor(ThemeColors.whitePlain);
        }else{
            searchButton.setTextColor(ThemeColors.grayLabel);
        }
        if (headerLayout != null) headerLayout.setBackgroundColor(ThemeColors.headerBgColor);
        
        // Radio button text color
        songRadio.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        // Each radio button gets a colour list that shows accentTertiary when checked and
        // grayLabel otherwise.
        artistRadio.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        albumRadio.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        
        // Highlights the song tab, matching the initial searchMode of 0.
        applyRadioHighlight(0);
    }

    private void updateTheme() {
        updateNormalTheme();

        int color = ThemeColors.grayLabel;
        // The search icon is tinted with grayLabel; when the drawable or the tinted result is
        // null, the image view keeps its layout image.
        Drawable drawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_available_search_an");
        if (drawable != null) {
            drawable = ThemeUtils.applyAlpha(WAApplication.sInstance, drawable, color);
            if (drawable != null) {
                searchImageView.setImageDrawable(drawable);
            }
        }

        // Replaces the title set in initView with its upper-cased form.
        titleView.setText(ThemeUtils.getLocalizedText("search_Search").toUpperCase());
    }

    /**
     * Created on first use and then reused for whichever tab is highlighted.
     */
    Drawable radioBackground = null;

    /**
     * Clears all three backgrounds first, so the one shared drawable is taken off the previously
     * highlighted button before it goes on the new one. A mode outside 0 to 2 leaves no tab
     * highlighted.
     */
    private void applyRadioHighlight(int mode) {
        if (radioBackground == null) {
            Drawable d = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
            // Mutating before tinting stops the tint from reaching other users of the same
            // drawable resource.
            d = ThemeUtils.mutateDrawable(d);
            radioBackground = ThemeUtils.applyAlphaToDrawable(d, ThemeColors.primaryColor);
        }
        
        songRadio.setBackground(null);
        artistRadio.setBackground(null);
        albumRadio.setBackground(null);
        
        if(radioBackground != null){
            if(mode == 0){
                songRadio.setBackground(radioBackground);
            }else if(1 == mode){
                artistRadio.setBackground(radioBackground);
            }else if(2 == mode){
                albumRadio.setBackground(radioBackground);
            }
        }
    }

    // 使用预计算好的拼音对列表进行排序
    protected Comparator<AlbumInfo> createAlbumComparator() {
        return new Comparator<AlbumInfo>() {
            @Override
            public int compare(AlbumInfo a, AlbumInfo b) {
                // A key is missing when cacheSortKeys skipped the album because its text was null
                // or no pinyin could be computed.
                String pa = pinyinCache.get(a.album);
                String pb = pinyinCache.get(b.album);
                
                // 如果缓存中都有值，直接用拼音比较
                if (pa != null && pb != null) {
                    return pa.compareToIgnoreCase(pb);
                }
                
                // 容错：部分缺失时使用 PinyinComparator
                return PinyinComparator.comparePinyin(a.album, b.album);
            }
        };
    }

    // 使用预计算好的拼音对列表进行排序
    protected Comparator<AlbumInfo> createArtistComparator() {
        return new Comparator<AlbumInfo>() {
            @Override
            public int compare(AlbumInfo a, AlbumInfo b) {
                // Any exception, whether from the lookup or from the fallback comparison, makes
                // the pair compare as equal instead of stopping the sort.
                try {
                    String pa = pinyinCache.get(a.artist);
                    String pb = pinyinCache.get(b.artist);

                    // 如果缓存中都有值，直接用拼音比较
                    if (pa != null && pb != null) {
                        return pa.compareToIgnoreCase(pb);
                    }

                    // 容错：部分缺失时使用 PinyinComparator
                    return PinyinComparator.comparePinyin(a.artist, b.artist);
                }catch (Exception e){
                    return 0;
                }
            }
        };
    }

    /**
     * Plays the list starting at the given index, tagged as a local music source with an empty
     * search URL and not marked as radio. It then shows the host's center page, which needs the
     * host to be MusicContentPagersActivity.
     */
    protected void playSongList(int position, List<AlbumInfo> songInfoList) {
        SourceItemBase songSearchInfo = new SourceItemBase();
        songSearchInfo.Source = songSearchInfo.Name = SourceTypes.localMusicSource;
        songSearchInfo.SearchUrl = "";
        songSearchInfo.isRadio = false;

        QueuePlaybackHelper.playAlbumTracks(songSearchInfo, songInfoList, position);

        ((MusicContentPagersActivity)getActivity()).showCenterPage(true);
    }

    /**
     * Sets up the options dialog for one row. There is no delete option, the favorite option is
     * added, and the artist and album options are enabled only for real values.
     */
    public void showItemOptions(int position, List<AlbumInfo> songInfoList) {
        setAlbumInfos(songInfoList, position);
        setDelOption(false);
        setFavoriteOption();

        AlbumInfo info = songInfoList.get(position);
        String artist = info.artist;
        // A null value, "<unknown>" in any case, or a blank string such as "  " (trimmed length 0)
        // disables the matching option.
        if (artist != null &&
                !artist.toUpperCase().equals("<UNKNOWN>") &&
                (info.artist.trim().length() != 0)) {
            setSingerOption(true);
        } else {
            setSingerOption(false);
        }

        String album = info.album;
        if (album != null &&
                !album.toUpperCase().equals("<UNKNOWN>") &&
                (info.album.trim().length() != 0)) {
            setAlbumOption(true);
        } else {
            setAlbumOption(false);
        }

        // The dialog is anchored to the result list.
        showDlg(vptrList);
    }

    /**
     * Observer callback: only a fragment-hide menu message triggers a refresh, and any other data
     * is ignored.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof MessageMenuObject) {
            MessageMenuObject menuObject = (MessageMenuObject)data;
            if (menuObject.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                refreshEmptyState();
            }
        }
    }

    /**
     * Adds index data to each song. The name is set to the title, and the sort letter is the first
     * letter of the title's spelling, upper-cased. A spelling that begins with "n" gives "N"; a
     * blank spelling, or one that begins with a digit, gives "#". A null list returns null.
     */
    private List<AlbumInfo> toSortModels(List<AlbumInfo> list){
        if(null==list){
            return null;
        }
        List<AlbumInfo> temp = new ArrayList<AlbumInfo>();
        for(int i = 0; i<list.size(); i++){
            AlbumInfo sm = list.get(i);
            sm.setName(list.get(i).getTitle());
            String pinyin = characterParser.getSpelling(list.get(i).getTitle());
            String sortString = StringUtils2.isBlank(pinyin)
                    ? ""
                    : pinyin.substring(0, 1).toUpperCase();
            // Only a single letter from A to Z counts as an index letter; any other first
            // character falls into the "#" group.
            if(sortString.matches("[A-Z]")){
                sm.setSortLatters(sortString.toUpperCase());
            }else{
                sm.setSortLatters("#");
            }
            temp.add(sm);
        }
        return temp;
    }

}
