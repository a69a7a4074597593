/*
 * Shows one QingTing FM category as a paged list of programs under a header with a blurred cover,
 * a play/pause button and a preset button. The list goes either to the playback queue or, in alarm
 * mode, back to the alarm picker. onCreateView builds or reuses the root view and wires the
 * buttons, then onActivityCreated installs the adapter, loads the header image and starts the
 * first fetch through searching(). Results arrive in dataCallback, are stamped with the category's
 * title and cover, appended to the shared items list and pushed to the adapter through
 * updateList(), which also refreshes the play icon. Paging state (pageIndex, loading, hasData,
 * totalCount, loadedCount) is shared between the load-more listener, searching() and the callback,
 * and setCategory must be called before the view is created.
 */
package com.galsaza.view.pagesmsccontent.qingtingfm;

import android.content.res.Resources;
import android.graphics.Bitmap;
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

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlarmSourceContext;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DeviceService;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.qingtingfm.search.FragQingTingSearchMain;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import app.adapter2.SearchResultAdapter2;
import app.api.QingTingApi;
import app.api.QingtingUrls;
import app.api.TokenStore;
import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import ui.ViewUtils;
import ui.blur.BlurBitmapUtils;
import ui.blur.ImageLoader;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

import items.AlbumInfoConverter;
import qingting.StationItem;

/**
 * cview, vptrList, vptrBox and bAlarmMode are not declared here, so they come from the tab base
 * class and are used throughout.
 */
public class FragQingTingdianBoCategoriesShowDetails extends FragTabQingTingBase {

    public View headerView = null;
    public TextView titleText = null;
    public Button backButton = null;
    public Button moreButton = null;
    public ImageView headerFavoriteBg = null;
    public ImageView playButton = null;
    public ImageView presetButton = null;

    /**
     * Created when the fragment is constructed, so its runnables run on that thread's looper; the
     * callbacks and refresh methods post their UI work through it.
     */
    private Handler handler = new Handler();
    private StationItem category = null;
    /**
     * Page number sent to the API, starting at 1; only the load-more listener advances it, and
     * only when the previous response had data.
     */
    private int pageIndex = 1;
    /**
     * Blocks overlapping requests in searching(); it is cleared by both callback paths and by the
     * all-loaded shortcut.
     */
    private boolean loading = false;
    /**
     * True after a non-empty page and false after an error or an empty page; it decides whether
     * load-more moves to the next page or retries the same one.
     */
    private boolean hasData = false;
    /**
     * Programs per page; the same value is encoded in the preset and queue search URLs.
     */
    private final int pageSize = 50;
    /**
     * Total reported by the last successful response; 0 means nothing has been reported yet.
     */
    private int totalCount = 0;
    private int loadedCount = 0;
    private Resources resources = null;

    public FragQingTingdianBoCategoriesShowDetails() {
    }

    /**
     * If the device's current track belongs to this list, this steps the device through play and
     * pause and records the new status locally, so the icon changes before the device reports
     * back; otherwise it starts the list from its first program. A status other than the three
     * handled is written back unchanged. It also returns early without a current device or an
     * active service provider.
     */
    private void togglePlayback() {
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem == null) {
            return;
        }
        DeviceInfoExt devInfoExt = deviceItem.devInfoExt;

        if (isCurrentPlaylistPlaying()) {
            String playStatus = devInfoExt.getDlnaPlayStatus();

            if (playStatus.equals("STOPPED")) {
                DeviceService serviceProvider = WAApplication.sInstance.getActiveServiceProvider();
                if (serviceProvider == null) {
                    return;
                }
                serviceProvider.play();

                playStatus = "PLAYING";
            } else if (playStatus.equals("PLAYING")) {
                DeviceService serviceProvider = WAApplication.sInstance.getActiveServiceProvider();
                if (serviceProvider == null) {
                    return;
                }
                serviceProvider.pause();
                playStatus = "PAUSED_PLAYBACK";
            } else if (playStatus.equals("PAUSED_PLAYBACK")) {
                DeviceService serviceProvider = WAApplication.sInstance.getActiveServiceProvider();
                if (serviceProvider == null) {
                    return;
                }
                serviceProvider.play();

                playStatus = "PLAYING";
            }
            devInfoExt.setDlnaPlayStatusByLocal(playStatus);

            updatePlayIcon(playStatus);
        } else {
            playAlbums(0);
        }
    }

    /**
     * Rows show the category's small thumbnail and title as keyword; a row click plays from that
     * row, while a 'more' click goes to onItemClick.
     */
    private SearchResultAdapter2 createAdapter() {
        SearchResultAdapter2 adapter = new SearchResultAdapter2(getActivity());
        adapter.setThumbUrl(category.thumbs.get("small_thumb"));
        adapter.setKeyword(category.title);
        adapter.setMoreClickListener(new SearchResultAdapter2.OnItemMoreClickListener() {
            @Override
            public void onMoreClick(int position, List<StationItem> items) {
                onItemClick(position, items);
            }
        });
        adapter.setItemClickListener(new SearchResultAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position, List<StationItem> items) {
                playAlbums(position);
            }
        });
        return adapter;
    }

    /**
     * Converts every non-null loaded program to AlbumInfo and passes a preset describing this
     * category to doPresetAlbums. Album, creator and artist are not overridden here, but onSuccess
     * has already stamped them with the category title.
     */
    private void addToPreset() {
        SearchResultAdapter2 adapter = getListAdapter();
        if (adapter == null) {
            return;
        }
        int count = (adapter.getItems() == null ? 0 : adapter.getItems().size());

        List<AlbumInfo> pList = new ArrayList<AlbumInfo>();
        for (int i = 0; i < count; i++) {
            StationItem item = adapter.getItems().get(i);
            if (item != null) {
                AlbumInfo albumInfo = AlbumInfoConverter.toAlbumInfo(item);
                if (albumInfo != null) {
                    pList.add(albumInfo);
                }
            }
        }

        PresetModeItem presetModeItem = new PresetModeItem();
        long category_id;
        category_id = category.id;
        // The URL encodes the current pageIndex and pageSize, so with pageIndex 3 it addresses the
        // third page of 50 programs.
        String searchUrl = QingtingUrls.channelOnDemandProgramsUrl(TokenStore.getInstance().getToken().accessToken,
                category_id, pageIndex, pageSize);
        presetModeItem.activity = getActivity();
        presetModeItem.parent = cview;
        presetModeItem.search_id = 0L;
        presetModeItem.searchUrl = searchUrl;
        presetModeItem.title = category.title;
        presetModeItem.search_page = 0;
        presetModeItem.page_count = 0;
        presetModeItem.strImgUrl = category.thumbs.get("large_thumb");
        presetModeItem.albumlist = pList;
        // The category title plus a fixed suffix; a category titled News gives News_#~qingting.
        presetModeItem.queueName = category.title + "_#~qingting";
        presetModeItem.sourceType = "Qingtingfm";
        presetModeItem.isRadio = false;

        doPresetAlbums(presetModeItem);
    }

    /**
     * Compares the device's current albumInfo with each loaded program by title, album and artist
     * together, and play status is read separately by callers. Because playAlbums and onSuccess
     * set album and artist to the category title, a match in practice means the same program title
     * within this category. No device, no adapter or an empty list gives false.
     */
    private boolean isCurrentPlaylistPlaying() {
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem == null) {
            return false;
        }
        DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
        SearchResultAdapter2 adapter = getListAdapter();
        if (adapter == null) {
            return false;
        }
        List<StationItem> listItems = adapter.getItems();
        if (listItems != null && listItems.size() > 0) {
            for (int i = 0; i < listItems.size(); i++) {
                StationItem item = listItems.get(i);

                if (devInfoExt.albumInfo.title.equals(item.title)
                        && devInfoExt.albumInfo.album.equals(item.album)
                        && devInfoExt.albumInfo.artist.equals(item.artist)) {
                    return true;
                }
            }

            return false;
        } else {
            return false;
        }
    }

    /**
     * Builds the whole loaded list as AlbumInfo and queues it starting at position; in alarm mode
     * the same list and source go to setAlarm instead. An empty list does nothing.
     */
    private void playAlbums(final int position) {
        SearchResultAdapter2 adapter = getListAdapter();
        if (adapter == null) {
            return;
        }
        int count = (adapter.getItems() == null ? 0 : adapter.getItems().size());
        if (count == 0) {
            return;
        }

        List<AlbumInfo> pList = new ArrayList<AlbumInfo>();
        for (int i = 0; i < count; i++) {
            StationItem item = adapter.getItems().get(i);
            if (item != null) {
                // 用分类的封面补全条目封面
                item.thumbUrl = category.thumbs.get("large_thumb");

                // 转成专辑
                AlbumInfo albumInfo = AlbumInfoConverter.toAlbumInfo(item);
                if (albumInfo != null) {
                    // Album, creator and artist are set to the category title so that
                    // isCurrentPlaylistPlaying can later match the device's now-playing metadata
                    // against this list.
                    albumInfo.album = category.title;
                    albumInfo.creator = category.title;
                    albumInfo.artist = category.title;
                    pList.add(albumInfo);
                }
            }
        }
        long category_id = category.id;
        String name = category.title;
        String searchUrl = QingtingUrls.channelOnDemandProgramsUrl(TokenStore.getInstance().getToken().accessToken,
                category_id, pageIndex, pageSize);
        // The source carries the same page URL and the category cover, so the queue knows where
        // the tracks came from.
        SourceItemBase source = new SourceItemBase();
        source.Name = category.title;
        source.Source = "Qingtingfm";
        source.SearchUrl = searchUrl;
        source.isRadio = false;
        source.SrcParent = name;
        source.PicUrl = category.thumbs.get("large_thumb");
        if (bAlarmMode) {
            setAlarm(source, pList, position);
            return;
        }
        QueuePlaybackHelper.playAlbumTracks(source, pList, position);
        withWaiting3sShowing();
    }

    // rotate the list and start from index
    public static List<AlbumInfo> rotateList(int iStartIdx, List<AlbumInfo> listOri) {
        if (listOri == null || iStartIdx >= listOri.size()) {
            return null;
        }
        List<AlbumInfo> newList = new ArrayList<AlbumInfo>();
        List<AlbumInfo> list1 = listOri.subList(iStartIdx, listOri.size());
        List<AlbumInfo> list2 = listOri.subList(0, iStartIdx);
        newList.addAll(list1);
        newList.addAll(list2);
        return newList;
    }

    /**
     * PLAYING shows the play drawable, STOPPED and PAUSED_PLAYBACK show the pause drawable, and
     * any other value leaves the icon unchanged. In alarm mode the button only selects a list, so
     * its icon is left alone.
     */
    private void updatePlayIcon(String playStatus) {
        if (bAlarmMode) {
            return;
        }
        if (playStatus.equals("STOPPED")) {
            playButton.setImageResource(R.drawable.select_icon_mymusic_pause);
        } else if (playStatus.equals("PLAYING")) {
            playButton.setImageResource(R.drawable.select_icon_mymusic_play);
        } else if (playStatus.equals("PAUSED_PLAYBACK")) {
            playButton.setImageResource(R.drawable.select_icon_mymusic_pause);
        }
    }

    private void clearImageCache() {
    }

    /**
     * Requests the current page unless a request is already in flight. A 15-second delayed
     * runnable hides the loading view in case no callback arrives.
     */
    private void searching() {
        if (loading) {
            return;
        }
        // 清空一次图片缓存先
        clearImageCache();
        loading = true;
        showLoadingView();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
            }
        }, 15 * 1000);
        showEmptyView(false);
        long category_id;
        category_id = category.id;

        // Every reported item is already loaded, for example total 120 after pages of 50, 50 and
        // 20. No request is made: pending runnables, including the timeout, are dropped and the
        // completion is posted instead.
        if (totalCount == loadedCount && totalCount != 0) {
            if (handler == null) {
                dismissLoadingView();
                loadmoreCompleted();
                return;
            }
            // 防止 handler中的runnable与此处冲突
            handler.removeCallbacksAndMessages(null);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingView();
                    loading = false;
                    loadmoreCompleted();
                }
            });
            return;
        }
        QingTingApi.getChannelPrograms(TokenStore.getInstance().getToken().accessToken, category_id, pageIndex,
                pageSize, dataCallback);
    }

    /**
     * Rotates the list so the chosen program comes first, names the alarm item after that program
     * and returns it to the host activity. The host must be an AlarmMusicSelectActivity or the
     * cast throws, and iCurIdx must lie inside the list because the name is read by direct index.
     */
    private void setAlarm(SourceItemBase source, List<AlbumInfo> albumList, int iCurIdx) {
        List<AlbumInfo> rotatedList = rotateList(iCurIdx, albumList);
        AlarmSourceContext ctx = new AlarmSourceContext(source, rotatedList);
        AlarmContextItem alarmItem = new AlarmContextItem("Qingtingfm", ctx);
        alarmItem.setName(albumList.get(iCurIdx).title);
        ((AlarmMusicSelectActivity) getActivity()).returnAlarmItem(alarmItem);
    }

    /**
     * 下拉刷新，加载更多回调
     */
    QingTingApi.QingTingSearchCallback dataCallback = new QingTingApi.QingTingSearchCallback() {

        // hasData is cleared, so the next load-more retries the same pageIndex. The buttons are
        // disabled and the empty view shown only when nothing was loaded before; existing items
        // are pushed to the adapter again either way.
        @Override
        public void onError(Throwable throwable) {
            loading = false;
            hasData = false;
            loadmoreCompleted();
            dismissLoadingView();
            final String loadFail = ThemeUtils.getLocalizedText("qingtingfm_Fail");
            WAApplication.sInstance.showToast(getActivity(), true, loadFail);
            if (items == null || items.size() <= 0) {
                presetButton.setEnabled(false);
                playButton.setEnabled(false);
                // 显示空的view
                showEmptyView(true);
            }
            updateList(items);
        }

        @Override
        public void onSuccess(int total, final List<StationItem> stations) {
            loading = false;
            loadmoreCompleted();
            totalCount = total;
            // A null page counts as zero items.
            loadedCount += (stations != null ? stations.size() : 0);
            dismissLoadingView();

            if (getListAdapter() == null) {
                return;
            }
            if (handler == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (stations != null && stations.size() > 0) {
                        hasData = true;
                        presetButton.setEnabled(true);
                        playButton.setEnabled(true);
                        for (int i = 0, len = stations.size(); i < len; i++) {
                            StationItem item = stations.get(i);
                            // 用分类信息补全封面和专辑数据
                            if (item != null) {
                                item.thumbUrl = category.thumbs.get("large_thumb");
                                item.album = category.title;
                                item.creator = category.title;
                                item.artist = category.title;
                            }
                        }
                        if (items == null) {
                            items = stations;
                        } else {
                            items.addAll(stations);
                        }
                        updateList(items);
                    } else {
                        // 否则显示空的view
                        showEmptyView(true);
                        presetButton.setEnabled(false);
                        playButton.setEnabled(false);
                        hasData = false;
                    }
                }
            });
        }
    };
    /**
     * Programs accumulated across pages. They survive view recreation, so onActivityCreated can
     * show them again without refetching.
     */
    private List<StationItem> items = null;

    /**
     * ListView wraps its adapter in a HeaderViewListAdapter once a header view is added, so the
     * wrapper is unwrapped to reach the SearchResultAdapter2. This returns null before the list
     * exists.
     */
    public SearchResultAdapter2 getListAdapter() {
        if (vptrList == null) {
            return null;
        }
        SearchResultAdapter2 adapter = (vptrList.getAdapter() instanceof HeaderViewListAdapter) ? (SearchResultAdapter2) ((HeaderViewListAdapter) (vptrList.getAdapter())).getWrappedAdapter() : (SearchResultAdapter2) vptrList.getAdapter();
        return adapter;
    }


    /**
     * More opens the search screen on top and hides this fragment instead of replacing it, so
     * going back shows this list with its state. Play selects the list in alarm mode and toggles
     * playback otherwise.
     */
    @Override
    public void bindSlots() {
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragQingTingSearchMain f = new FragQingTingSearchMain();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, f, true);
                FragmentNavigator.hideFragment(getActivity(), FragQingTingdianBoCategoriesShowDetails.this);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentNavigator.popBack(getActivity());
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bAlarmMode) {
                    playAlbums(0);
                    return;
                }
                togglePlayback();
            }
        });
        presetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToPreset();
            }
        });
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
        // Load-more advances the page only when the last response had data, so after an error or
        // an empty page the same page is requested again. Pull-to-refresh only ends the gesture
        // and does not refetch.
        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // 有数据时才翻页
                if (hasData) {
                    pageIndex++;
                }
                searching();
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新时，先清空图片缓存
                clearImageCache();
                pullToRefreshLayout.refreshCompleted();

                SearchResultAdapter2 adapter = getListAdapter();
                if (adapter == null) {
                    return;
                }
            }
        });
    }

    /**
     * Shows the device's own status when its current track is in this list and the stopped icon
     * otherwise, then redraws the rows. With an empty list or no current device the icon is left
     * as is, and without a device the rows are not redrawn either.
     */
    public void refreshPlayIcon() {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                SearchResultAdapter2 adapter = getListAdapter();
                if (adapter == null) {
                    return;
                }

                List<StationItem> listItems = adapter.getItems();
                if (listItems != null && listItems.size() > 0) {
                    DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
                    if (deviceItem == null) {
                        return;
                    }
                    DeviceInfoExt devInfoExt = deviceItem.devInfoExt;

                    if (isCurrentPlaylistPlaying()) {
                        updatePlayIcon(devInfoExt.getDlnaPlayStatus());
                    } else {
                        updatePlayIcon("STOPPED");
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Sets list as the adapter's data and redraws it, then calls refreshPlayIcon, which posts
     * again, so the icon updates one message after the rows.
     */
    public void updateList(final List<StationItem> list) {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                SearchResultAdapter2 adapter = getListAdapter();
                if (adapter == null) {
                    return;
                }
                adapter.setItems(list);
                adapter.notifyDataSetChanged();
                refreshPlayIcon();
            }
        });

    }

    /**
     * initView, createAdapter, the loaders and the callbacks all dereference category without a
     * null check.
     */
    public void setCategory(StationItem item) {
        category = item;
    }

    /**
     * The preset button is hidden in local-music-only builds and in alarm mode.
     */
    @Override
    public void initUtils() {
        ViewUtils.setupRootView(cview, true);

        // 是否渠道定制
        if (FeatureFlags.OEM_ONLY_LOCAL_MUSIC || bAlarmMode) {
            presetButton.setVisibility(View.GONE);
        } else {
            presetButton.setVisibility(View.VISIBLE);
        }

        updateTheme();
    }

    public void onItemClick(int position, List<StationItem> items) {
    }

    private void updateTheme() {
    }

    /**
     * The header is inflated once and reused, with a height of two fifths of menuTopOffset; a
     * width of 1080 gives 432. It is added only while the list has no adapter. This keeps it from
     * being added twice when the view is reused, and places it before onActivityCreated sets the
     * adapter, which produces the wrapping that getListAdapter undoes.
     */
    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();

        titleText = (TextView) cview.findViewById(R.id.vtitle);
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);

        titleText.setText(category.title);

        moreButton.setVisibility(View.VISIBLE);

        initPageView(cview);
        if (headerView == null) {
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_albumdetail_head_layout, null);

            int width = WAApplication.sInstance.menuTopOffset;
            int height = width * 2 / 5;
            headerView.setLayoutParams(new AbsListView.LayoutParams(width, height));
        }
        headerFavoriteBg = (ImageView) headerView.findViewById(R.id.vhead_favorite_bg);

        playButton = (ImageView) headerView.findViewById(R.id.vplay);
        presetButton = (ImageView) headerView.findViewById(R.id.vpreset);

        initPTRBox(cview);
        if (vptrList.getAdapter() == null) {
            vptrList.addHeaderView(headerView);
        }

        setEmptyText(cview, ThemeUtils.getLocalizedText("content_No_Playlist"));
    }

    /**
     * A new adapter is installed each time. The header background gets a blurred copy of the large
     * cover, or the banner drawable if loading fails. Cached items are shown again instead of
     * refetched, so the loaded pages and paging counters carry over.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loading = false;

        SearchResultAdapter2 favAdapter = createAdapter();
        vptrList.setAdapter(favAdapter);
        final int width = WAApplication.sInstance.menuTopOffset;
        final int height = (int) getResources().getDimension(R.dimen.width_150);
        // 限定专辑图片的宽高
        ImageLoadConfig.OverrideSize block = new ImageLoadConfig.OverrideSize(width, height);
        ImageLoadConfig opt = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.global_banner)
                .setErrorResId(R.drawable.global_banner)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setSize(block)
                .build();

        GlideMgtUtil.loadBitmap(getContext(), category.thumbs.get("large_thumb"),
                opt, new BitmapLoadingListener() {
                    @Override
                    public void onError() {
                        ImageLoader.loadDrawable(headerFavoriteBg, getActivity(), R.drawable.global_banner);
                    }

                    @Override
                    public void onSuccess(Bitmap resource) {
                        BlurBitmapUtils.setBlurredImage(headerFavoriteBg, resource);
                    }
                });
        if (items == null) {
            searching();
        } else {
            updateList(items);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The root view is kept across view recreations; a View can have only one parent, so it is
     * detached from the old one first. initView must run before bindSlots and initUtils, which use
     * the views it looks up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_qingting_basechoice_albuminfo_detail, null);
        } else {
            if (cview.getParent() != null) {
                ((ViewGroup) cview.getParent()).removeView(cview);
            }
        }

        initView();
        bindSlots();
        initUtils();

        return cview;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only a fragment-hide menu message triggers a play icon refresh through handler; every other
     * notification is ignored.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof MessageMenuObject) {
            MessageMenuObject obj = (MessageMenuObject) data;
            if (obj.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                // 刷新播放状态
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshPlayIcon();
                    }
                });
            }
        }
    }

}
