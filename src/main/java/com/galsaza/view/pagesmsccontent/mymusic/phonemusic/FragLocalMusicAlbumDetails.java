/*
 * Shows the local-library tracks that match one name (given through setItemName) as a list sorted
 * by track number, fetched from MediaLibrary page by page each time the user pulls up for more.
 * onCreateView builds or reuses the root view and wires the listeners. onActivityCreated then
 * installs an AlbumListAdapter, builds the paging request and runs the first load. Each load
 * appends the new tracks to the adapter's current list, caches pinyin keys for them in a static
 * map, re-sorts, advances the page counter and posts the list to the adapter through a Handler.
 * Tapping a row queues the whole list for playback from that row, and the row's more button opens
 * an options dialog whose artist and album entries depend on the track's tags.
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

public class FragLocalMusicAlbumDetails extends FragTabLocBase {
    private View header;

    /**
     * Maps a track's title, artist or album text to its pinyin spelling. It is static and
     * synchronized, so every instance of this class shares it and it keeps growing across page
     * loads; an entry that is already present is never recomputed.
     */
    public static final Map<String, String> keyCache = Collections.synchronizedMap(new HashMap<String, String>());
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    protected TextView emptyTextView = null;
    /**
     * Created with the fragment, so it posts to the looper of the thread that constructs it;
     * loadPage and refreshOnHide route their list updates through it.
     */
    protected Handler handler = new Handler();
    private Resources resources = null;
    /**
     * Holds the merged, sorted result of the latest loadPage; the posted runnable reads this field
     * when it runs, not a value captured at post time.
     */
    private List<AlbumInfo> albumInfos = null;
    /**
     * Also used, with single quotes doubled, as the search name of the paging request, so
     * setItemName must be called before the view is created and before onActivityCreated.
     */
    private String itemName = "";

    /**
     * Paging request passed to MediaLibrary; it stays null until onActivityCreated.
     */
    private MusicSplitPageItem pageItem = null;

    /**
     * Picks one text per track by pageItem.classify: 2 takes the title, 0 the artist and 1 the
     * album, while any other value, a null track or a null field skips the track. PinyinCache is
     * tried first; only on a miss is the converter run, and a non-null result is saved back there.
     */
    private void cacheConvertedKeys(Collection<AlbumInfo> albumInfos) {
        for (AlbumInfo albumInfo : albumInfos) {

            if (pageItem == null || albumInfo == null)
                continue;
            String ch = null;
            if (pageItem.classify == 2) {
                ch = albumInfo.title;
            } else if (pageItem.classify == 0) {
                ch = albumInfo.artist;
            } else if (pageItem.classify == 1) {
                ch = albumInfo.album;
            }

            // Texts already in keyCache are skipped, so duplicates within a page or across pages
            // are handled only once.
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
     * Both row callbacks receive the adapter's list and a position in it, and pass them on
     * unchanged.
     */
    private AlbumListAdapter createAdapter() {
        AlbumListAdapter adapter = new AlbumListAdapter(getActivity());

        // 设置item更多按钮事件
        adapter.setMoreListener(new AlbumListAdapter.OnListMoreClickListener() {

            @Override
            public void onListMoreClick(int position, List<AlbumInfo> list) {
                showItemOptions(position, list);
            }
        });

        // 设置item事件
        adapter.setItemListener(new AlbumListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, List<AlbumInfo> list) {
                playItems(position, list);
            }
        });

        return adapter;
    }

    /**
     * A ListView with header or footer views wraps its adapter in a HeaderViewListAdapter, so the
     * AlbumListAdapter is unwrapped here. When no adapter is set, the result is null, and every
     * caller then does nothing.
     */
    private AlbumListAdapter getDataAdapter() { // 对adapter进行预处理，获得传递进来的adapter
        if (vptrList == null)
            return null;
        AlbumListAdapter adapter = vptrList.getAdapter() instanceof HeaderViewListAdapter ? (AlbumListAdapter) ((HeaderViewListAdapter) vptrList
                .getAdapter()).getWrappedAdapter() : (AlbumListAdapter) vptrList.getAdapter();
        return adapter;

    }

    /**
     * Entry point for both the first load and each pull-up load-more.
     */
    private void refreshData() {
        showLoadingView();
        loadPage();
    }

    /**
     * Runs the MediaLibrary query on the calling thread and posts only the adapter update. Pages
     * accumulate because the adapter's existing list is appended to: with 50 rows shown and
     * another 50 returned, the list grows to 100 and is re-sorted as a whole.
     */
    private void loadPage() {
        clearImageCache();
        AlbumListAdapter adapter = getDataAdapter();
        if (adapter == null)
            return;

        Collection<AlbumInfo> tracks = MediaLibrary.getTracks(pageItem);
        dismissLoadingView();
        List<AlbumInfo> tmpAlbumInfos = adapter.getAlbums();
        // A missing or empty list is replaced by a fresh ArrayList so that addAll has a target.
        if (tmpAlbumInfos == null || tmpAlbumInfos.size() <= 0) {
            tmpAlbumInfos = new ArrayList<AlbumInfo>();
        }
        if (tracks != null) {
            tmpAlbumInfos.addAll(tracks);
            cacheConvertedKeys(tracks);
        }

        // 排序
        final Comparator<AlbumInfo> comp = createTrackComparator();
        // The whole merged list is sorted, so track order stays correct even when a later page
        // holds lower track numbers.
        if (comp != null)
            Collections.sort(tmpAlbumInfos, comp);
        albumInfos = tmpAlbumInfos;

        // The page counter advances only when rows came back, so a null or empty result makes the
        // next load-more ask for the same page again.
        if (tracks != null && tracks.size() > 0)
            pageItem.page++;

        // Clears the scrolling flag that onScrollStateUpdated sets; the posted update clears it
        // again.
        adapter.setScrolling(false);
        handler.post(new Runnable() {

            @Override
            public void run() {

                List<AlbumInfo> infos = albumInfos;

                // Selection is reset to the first row on every load, load-more included.
                adapter.setSelectedPosition(0);
                adapter.setAlbums(infos);
                adapter.notifyDataSetChanged();
                adapter.setScrolling(false);
                // Ends the pull-up gesture started by onLoadMore.
                vptrBox.loadmoreCompleted();

                if (infos != null && infos.size() > 0) {
                    showEmptyView(false);
                } else {
                    showEmptyView(true);
                }

            }
        });
    }

    /**
     * Re-shows the adapter's current contents without querying MediaLibrary; update calls it on a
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
     * Sorts rows by track number, ascending. Every track string must parse as an int, otherwise
     * Integer.parseInt throws NumberFormatException and the sort fails. For example, "3" sorts
     * before "12", unlike a plain string comparison.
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

    // 点击事件
    protected void playItems(int position, List<AlbumInfo> albumInfos) {

        // Describes the queue source as local music with no search URL and not a radio stream;
        // Name reuses the Source value.
        SourceItemBase sourceInfo = new SourceItemBase();
        sourceInfo.Source = SourceTypes.LOCAL_MUSIC;
        sourceInfo.Name = sourceInfo.Source;
        sourceInfo.SearchUrl = "";
        sourceInfo.isRadio = false;

        // The whole list is queued, starting at the tapped row. The host activity must be a
        // MusicContentPagersActivity, or the cast below throws ClassCastException.
        QueuePlaybackHelper.playAlbumTracks(sourceInfo, albumInfos, position);
        ((MusicContentPagersActivity) getActivity()).showCenterPage(true);
    }

    // 更多
    public void showItemOptions(int position, List<AlbumInfo> albumInfos) {

        // Delete is turned off and the favorite entry is set before the artist and album entries
        // are decided.
        setAlbumInfos(albumInfos, position);
        setDelOption(false);
        setFavoriteOption();

        AlbumInfo track = albumInfos.get(position);
        String singer = track.artist;
        // The artist entry is offered only for a non-null, non-blank artist that is not
        // "<UNKNOWN>" in any letter case; "<unknown>" and "   " both disable it.
        if (singer != null && !singer.toUpperCase().equals("<UNKNOWN>") && track.artist.trim().length() != 0) {
            setSingerOption(true);
        } else {
            setSingerOption(false);
        }

        String album = track.album;
        // Same rule as for the artist, applied to the album entry.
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
     * initView must have run first, since this uses backButton, vptrBox and vptrList.
     */
    @Override
    public void bindSlots() {
        // 返回按钮
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops from the parent fragment's stack when this fragment is nested, otherwise
                // from the activity's.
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
                // Pulling down only ends the gesture; new data arrives only through load-more.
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
                // Loads a row's album art when the row becomes visible, into its vicon view as a
                // square width_120 pixels wide, using the adapter's icon as both the placeholder
                // and the error image.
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
                // Any change of scroll state marks the adapter as scrolling; loadPage and
                // refreshOnHide clear the flag.
                SelectableAdapter adapter = getDataAdapter();
                if (adapter == null)
                    return;

                adapter.setScrolling(true);
            }
        });
    }

    @Override
    public void initUtils() {
        // Styling is applied to the root view before the base class sets up its utilities.
        ViewUtils.applyStyle(cview, true);
        super.initUtils();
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

        // The title shows the item name in upper case, and is empty if setItemName was never
        // called.
        titleView.setText(itemName.toUpperCase());

        initPageView(cview);

        // The empty view gets the "no result" text but stays hidden until a load finishes.
        setEmptyText(cview, ThemeUtils.getLocalizedText("search_NO_Result"));
        showEmptyView(false);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must be set before the first load, since loadPage returns early while the
        // list has no adapter.
        vptrList.setAdapter(createAdapter());
        // Single quotes are doubled before the name goes into the paging request, so "Don't"
        // becomes "Don''t".
        String musicSearchName = itemName.replace("'", "''");
        // The fourth argument is 1 here and 0 on the artist screen; the other arguments match.
        pageItem = new MusicSplitPageItem(true, 50, 1, 1, musicSearchName, true);

        refreshData();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The root view is kept across view recreation. A reused view is first detached from its old
     * parent, because Android refuses to add a view that already has one.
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

        // Views are looked up before listeners are bound, and both happen before the base
        // utilities run.
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearImageCache();
    }

    @Override
    public void update(Observable obj, Object arg) {
        // Only fragment-hide menu messages are acted on; every other notification is ignored.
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
