/*
 * Lists the local-library tracks that match one name given through setItemName, sorted by track
 * number and fetched from MediaLibrary page by page as the user pulls up. onCreateView inflates or
 * reuses the root view, binds listeners and applies styling, and onActivityCreated installs an
 * AlbumListAdapter, builds the paging request and loads the first page. Each load appends the new
 * tracks to what the adapter already holds, stores pinyin keys for them in this class's own static
 * map, re-sorts and posts the result through a Handler. A row tap starts queue playback from that
 * row, and the row's more button opens an options dialog.
 */
package com.galsaza.view.pagesmsccontent.mymusic.phonemusic;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.adapter.ItemVisibilityScrollListener;
import com.galsaza.adapter.SelectableAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabPTRBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.mymusic.FragTabLocBase;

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

import app.lang.ThemeUtils;
import app.localmusic.AlbumListAdapter;
import app.pinyin.PinyinConverter;
import source.SourceTypes;
import app.storage.PinyinCache;
import ui.ViewUtils;

public class FragLocalMusicArtistDetails extends FragTabLocBase {

    private View header;
    /**
     * Text-to-pinyin map shared by all instances of this class but private to it, so it is
     * separate from the album screen's public map. Entries persist for the life of the process and
     * are never replaced.
     */
    private static final Map<String, String> keyCache = Collections.synchronizedMap(new HashMap<String, String>());
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    private TextView emptyTextView = null;
    /**
     * Bound to the looper of the thread that constructs the fragment; every adapter update is
     * posted through it.
     */
    private Handler handler = new Handler();
    private Resources resources = null;
    /**
     * Latest merged and sorted list; read by the posted runnable at run time.
     */
    private List<AlbumInfo> albumInfos = null;
    /**
     * Source of both the title and the search name, so it must be set before onCreateView and
     * onActivityCreated.
     */
    private String itemName = "";
    /**
     * Stays null until onActivityCreated builds it; its page field advances after each non-empty
     * load.
     */
    private MusicSplitPageItem pageItem = null;

    /**
     * Chooses the text by pageItem.classify (2 title, 0 artist, 1 album), skipping any other
     * value, null tracks and null fields. A string missing from PinyinCache is converted, and the
     * result is stored in PinyinCache and in keyCache; a null conversion stores nothing, so it is
     * retried on later loads.
     */
    private void cacheConvertedKeys(Collection<AlbumInfo> profiles) {
        for (AlbumInfo profile : profiles) {

            if (pageItem == null || profile == null)
                continue;
            String ch = null;
            if (pageItem.classify == 2) {
                ch = profile.title;
            } else if (pageItem.classify == 0) {
                ch = profile.artist;
            } else if (pageItem.classify == 1) {
                ch = profile.album;
            }

            // A text already in keyCache costs one map lookup and nothing more.
            if (ch == null || keyCache.containsKey(ch)) {
                continue;
            }
            String pinyin = PinyinCache.findPinyin(ch);
            if (pinyin == null) {
                pinyin = PinyinConverter.toPinyinWithSeparator(ch, "");
                if (pinyin != null)
                    PinyinCache.savePinyin(ch, pinyin);
            }
            if (pinyin != null) {
                keyCache.put(ch, pinyin);
            }
        }
    }

    /**
     * Each row callback hands its position and the adapter's list to the matching method of this
     * class.
     */
    private AlbumListAdapter createAdapter() {
        AlbumListAdapter adapter = new AlbumListAdapter(getActivity());

        // item更多按钮事件
        adapter.setMoreListener(new AlbumListAdapter.OnListMoreClickListener() {

            @Override
            public void onListMoreClick(int position, List<AlbumInfo> list) {
                showItemOptions(position, list);
            }
        });

        // item事件
        adapter.setItemListener(new AlbumListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, List<AlbumInfo> list) {
                playItems(position, list);
            }
        });

        return adapter;
    }

    /**
     * Unwraps the HeaderViewListAdapter that a ListView uses when it has header or footer views.
     * If the installed adapter is not an AlbumListAdapter, the cast throws; if there is no
     * adapter, the result is null.
     */
    private AlbumListAdapter getDataAdapter() { // 传来adapter预处理
        if (vptrList == null)
            return null;
        AlbumListAdapter adapter = vptrList.getAdapter() instanceof HeaderViewListAdapter ? (AlbumListAdapter) ((HeaderViewListAdapter) vptrList
                .getAdapter()).getWrappedAdapter() : (AlbumListAdapter) vptrList.getAdapter();
        return adapter;

    }

    /**
     * Called for the first page from onActivityCreated and for later pages from onLoadMore.
     */
    private void refreshData() {
        showLoadingView();
        loadPage();
    }

    /**
     * The query runs on the calling thread. New rows are added to the adapter's existing list
     * rather than replacing it, so after pages of 50 and 20 rows the adapter holds 70, sorted
     * together.
     */
    private void loadPage() {
        clearImageCache();
        AlbumListAdapter adapter = getDataAdapter();
        if (adapter == null)
            return;

        Collection<AlbumInfo> profiles = MediaLibrary.getTracks(pageItem);

        dismissLoadingView();
        List<AlbumInfo> tmpAlbumInfos = adapter.getAlbums();
        // A missing or empty list is swapped for a new ArrayList before appending.
        if (tmpAlbumInfos == null || tmpAlbumInfos.size() <= 0) {
            tmpAlbumInfos = new ArrayList<AlbumInfo>();
        }
        if (profiles != null) {
            tmpAlbumInfos.addAll(profiles);
            cacheConvertedKeys(profiles);
        }

        // 排序
        final Comparator<AlbumInfo> comp = createTrackComparator();
        // Re-sorting the merged list keeps earlier and later pages in one track order.
        if (comp != null)
            Collections.sort(tmpAlbumInfos, comp);
        albumInfos = tmpAlbumInfos;

        // The page counter moves only when the query returned rows; a null or empty result makes
        // the next pull-up repeat the same page.
        if (profiles != null && profiles.size() > 0)
            pageItem.page++;

        // Clears the flag that onScrollStateUpdated sets, here and again once the posted update
        // runs.
        adapter.setScrolling(false);
        handler.post(new Runnable() {

            @Override
            public void run() {

                List<AlbumInfo> infos = albumInfos;

                // Every load, load-more included, moves the selection back to the first row.
                adapter.setSelectedPosition(0);
                adapter.setAlbums(infos);

                adapter.notifyDataSetChanged();
                adapter.setScrolling(false);
                // Finishes the pull-up gesture that started this load.
                vptrBox.loadmoreCompleted();

                // The empty message is shown only when the merged list has no rows.
                if (infos != null && infos.size() > 0) {
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }

            }
        });
    }

    /**
     * Redraws the current list and empty state without a new query; reached through update on a
     * fragment-hide message.
     */
    private void refreshOnHide() {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                AlbumListAdapter adapter = getDataAdapter();
                if (adapter == null) {
                    return;
                }
                adapter.setScrolling(false);
                adapter.notifyDataSetChanged();
                if (adapter.getAlbums() != null && adapter.getAlbums().size() > 0) {
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }
            }
        });
    }

    /**
     * Ascending by track number, compared as integers, so "2" comes before "10". A track that is
     * null or not numeric makes Integer.parseInt throw NumberFormatException during the sort.
     */
    protected Comparator<AlbumInfo> createTrackComparator() {

        Comparator<AlbumInfo> comp = new Comparator<AlbumInfo>() {
            @Override
            public int compare(AlbumInfo s1, AlbumInfo s2) {
                if (Integer.parseInt(s1.track) > Integer.parseInt(s2.track)) {
                    return 1;

                } else if (Integer.parseInt(s1.track) == Integer.parseInt(s2.track)) {
                    return 0;
                } else if (Integer.parseInt(s1.track) < Integer.parseInt(s2.track)) {
                    return -1;
                }
                return 0;
            }
        };
        return comp;
    }

    // 播放
    protected void playItems(int position, List<AlbumInfo> albumInfos) {

        // Marks the queue source as local music: Name copies Source, with an empty search URL and
        // no radio flag.
        SourceItemBase sourceInfo = new SourceItemBase();
        sourceInfo.Source = SourceTypes.LOCAL_MUSIC;
        sourceInfo.Name = sourceInfo.Source;
        sourceInfo.SearchUrl = "";
        sourceInfo.isRadio = false;
        // Playback starts at the tapped row of the full list; the host activity must be a
        // MusicContentPagersActivity for the cast below to succeed.
        QueuePlaybackHelper.playAlbumTracks(sourceInfo, albumInfos, position);
        ((MusicContentPagersActivity) getActivity()).showCenterPage(true);
    }

    // 更多
    public void showItemOptions(int p_currentTrackIndex, List<AlbumInfo> albumInfos) {

        // The base class receives the list and the row index; delete is off and the favorite entry
        // is set before the tag-based entries.
        setAlbumInfos(albumInfos, p_currentTrackIndex);
        setDelOption(false);
        setFavoriteOption();

        AlbumInfo track = albumInfos.get(p_currentTrackIndex);
        String singer = track.artist;
        // The artist entry is enabled only when the artist is non-null, not blank after trimming
        // and not "<UNKNOWN>" ignoring case; "<Unknown>" disables it.
        if (singer != null && !singer.toUpperCase().equals("<UNKNOWN>") && track.artist.trim().length() != 0) {
            setSingerOption(true);
        } else {
            setSingerOption(false);
        }

        String album = track.album;
        // The album entry follows the same rule, applied to the album tag.
        if (album != null && !album.toUpperCase().equals("<UNKNOWN>") && track.album.trim().length() != 0) {
            setAlbumOption(true);
        } else {
            setAlbumOption(false);
        }

        showDlg(vptrList);
    }

    public void setItemName(String name) {
        itemName = name;
    }

    /**
     * Uses views found by initView, so it must run after it.
     */
    @Override
    public void bindSlots() {
        // 返回按钮
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A nested fragment pops through its parent, otherwise the activity's stack is
                // popped.
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else {
                    FragmentNavigator.popTopFragment(getActivity());
                }
            }
        });

        // 上拉下拉
        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                refreshData();
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down is only acknowledged; rows arrive only through load-more.
                vptrBox.loadmoreCompleted();
            }
        });

        // 列表当前可见
        vptrList.setOnScrollListener(new ItemVisibilityScrollListener() {
            @Override
            public void onListScrolled(AbsListView view, int left, int top, int old) {
            }

            @Override
            public void onItemVisible(AbsListView view, int position) {
                // When a row becomes visible, its album art is loaded into the row's vicon view at
                // a square size of width_120 pixels, with the adapter's icon as placeholder and
                // error image.
                AlbumListAdapter adapter = getDataAdapter();
                if (adapter == null)
                    return;
                ImageView imageView = FragTabPTRBase.getDestImageView(vptrList, position, R.id.vicon);
                if (imageView == null)
                    return;

                AlbumInfo item = (AlbumInfo) adapter.getItem(position);

                int width = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_120);
                ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(width, width);
                ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                        .setSkipMemoryCache(false).setAsBitmap(true).setPlaceHolderResId(adapter.getIconRes()).setErrorResId(adapter.getIconRes()).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setSize(overrideSize).build();

                GlideMgtUtil.loadStringRes(getActivity().getApplicationContext(), imageView, item.albumArtURI, config, null);

            }

            @Override
            public void onScrollStateUpdated(AbsListView view, int scrollState) {
                // Any scroll-state change sets the adapter's scrolling flag; the load and hide
                // paths reset it.
                SelectableAdapter adapter = getDataAdapter();
                if (adapter == null)
                    return;
                adapter.setScrolling(true);
            }
        });
    }

    @Override
    public void initView() {

        resources = WAApplication.sInstance.getResources();
        header = cview.findViewById(R.id.vheader);

        // 返回按钮
        backButton = (Button) cview.findViewById(R.id.vback);

        // 标题
        titleView = (TextView) cview.findViewById(R.id.vtitle);

        // 更多按钮
        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.INVISIBLE);

        // 无数据显示
        emptyTextView = (TextView) cview.findViewById(R.id.emtpy_textview);

        initPTRBox(cview);

        // The title is the item name upper-cased; it is blank if setItemName was not called first.
        titleView.setText(itemName.toUpperCase());

        initPageView(cview);

        // The "no result" text is prepared, but the empty view stays hidden until a load
        // completes.
        setEmptyText(cview, ThemeUtils.getLocalizedText("search_NO_Result"));
        showEmptyView(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before refreshData, because loadPage stops early when
        // getDataAdapter returns null.
        vptrList.setAdapter(createAdapter());
        // Doubling single quotes turns "Rock'n'Roll" into "Rock''n''Roll" for the search name.
        String musicSearchName = itemName.replace("'", "''");
        // Built like the album screen's request except for the fourth argument, which is 0 here.
        pageItem = new MusicSplitPageItem(true, 50, 1, 0, musicSearchName, true);

        refreshData();

    }

    /**
     * The inflated root is reused across view recreation. A reused root is removed from its
     * previous parent, since Android will not attach a view that already has one.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_local_music_artist_details, null);
        } else {
            if (cview.getParent() != null) {
                ((ViewGroup) cview.getParent()).removeView(cview);
            }
        }

        // Views are found, then listeners bound, then base utilities set up; styling is applied
        // last here, after initUtils.
        initView();
        bindSlots();
        initUtils();
        ViewUtils.applyStyle(cview, true);

        return cview;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearImageCache();
    }

    @Override
    public void update(Observable obj, Object arg) {
        // Reacts only to fragment-hide menu messages and ignores all other notifications.
        if (arg instanceof MessageMenuObject) {
            MessageMenuObject menuObj = (MessageMenuObject) arg;
            if (menuObj.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                refreshOnHide();
            }
        }
    }

    private void clearImageCache() {
    }

}
