/*
 * Shows the program list of one QingTing FM album: a header with a blurred cover, play and preset
 * buttons, and a pull-to-refresh list filled page by page from the album API. setAlbumDetail must
 * be called before the view is created, because initView, onActivityCreated and the play and
 * preset builders all read the album unconditionally. onCreateView wires views, listeners and
 * styling, and onActivityCreated installs the adapter once, loads the cover and starts the first
 * fetch through searching. searchCallback copies album fields onto each program, gathers pages in
 * albumList and pushes them to the adapter on the handler, after which refreshPlayState matches
 * the play icon to the current device.
 */
package com.galsaza.view.pagesmsccontent.qingtingfm.search;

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
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.AlarmSourceContext;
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
import com.galsaza.view.pagesmsccontent.qingtingfm.FragTabQingTingBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

import app.adapter2.SearchResultAdapter2;
import ui.blur.BlurBitmapUtils;
import ui.blur.ImageLoader;
import app.settings.FeatureFlags;
import app.lang.ThemeUtils;
import media.item.MediaBase;
import app.api.QingTingApi;
import app.api.QingtingUrls;
import app.api.TokenStore;
import items.AlbumInfoConverter;
import qingting.StationItem;
import ui.ViewUtils;

public class FragQingTingSearchAlbumShowDetails extends FragTabQingTingBase {

    /**
     * Kept across view recreations so the header is inflated and added to the list only once; see
     * the newHeader check in initView.
     */
    public View headerView = null;
    public TextView titleView = null;
    public Button backButton = null, moreButton = null;
    public ImageView headFavoriteBg = null;
    public ImageView playButton = null;
    public ImageView presetButton = null;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment; every
     * list, icon and loading update below is posted through it.
     */
    public Handler handler = new Handler();
    private MediaBase albumDetail = null;
    /**
     * 1-based page number sent to loadAlbumPrograms and reused in the play and preset URLs; it
     * moves forward only on load-more after a page that had data.
     */
    private int page = 1;
    /**
     * Guards against overlapping requests; it is cleared in both callback branches and in the
     * all-loaded shortcut, so a request that never calls back would block further paging.
     */
    private boolean loading = false;
    /**
     * True only while the last answered page was non-empty; because it gates page++, a failed or
     * empty page is asked for again at the same number.
     */
    private boolean hasData = false;
    private final int pageSize = 50;

    /**
     * totalCount comes from the server and loadedCount sums the sizes of the pages received. With
     * 120 programs and pageSize 50, pages 1 to 3 add 50, 50 and 20, and the next load-more ends at
     * the shortcut in searching.
     */
    private int totalCount = 0, loadedCount = 0;
    private Resources resources;
    /**
     * Stays null until the first non-empty page, whose list becomes albumList itself; later pages
     * are appended to it.
     */
    private List<StationItem> albumList = null;

    public FragQingTingSearchAlbumShowDetails() {
        resources = null;
        albumList = null;
    }

    @Override
    public void bindSlots() {

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragQingTingSearchMain frag = new FragQingTingSearchMain();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentNavigator.popTopFragment(getActivity());
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayback();
            }
        });

        presetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presetAlbums();
            }
        });

        // This first listener only completes both gestures at once.
        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.refreshCompleted();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.loadmoreCompleted();
            }
        });

        // replaces the listener set above
        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down does not refetch any page; paging state and albumList stay as they
                // are.
                clearImageCache();
                pullToRefreshLayout.refreshCompleted();
                getAlbumAdapter();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // searching returns early while a request is still running, and that request's
                // callback completes the load-more gesture.
                if (hasData) {
                    page++;
                }
                searching();
            }
        });

    }

    /**
     * Must be set before onCreateView, since initView reads the title with no null check.
     */
    public void setAlbumDetail(MediaBase detail) {
        albumDetail = detail;
    }

    @Override
    public void initUtils() {
        ViewUtils.setupViewStyle(cview, true);

        // presetButton is found in initView, so this must run after it, as onCreateView does.
        if (FeatureFlags.presetHidden) {
            presetButton.setVisibility(View.GONE);
        } else {
            presetButton.setVisibility(View.VISIBLE);
        }
        updateTheme();
    }

    private void updateTheme() {

    }

    private void clearImageCache() {
    }

    @Override
    public void initView() {
        // Views come from cview, which onCreateView inflates or reuses before calling this.
        resources = WAApplication.sInstance.getResources();
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        titleView.setText(albumDetail.title);
        moreButton.setVisibility(View.VISIBLE);

        initPageView(cview);

        //head view
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        // When cview is reused, the header is already in the list, and adding it again would show
        // it twice.
        boolean newHeader = headerView == null;
        if (newHeader)
            headerView = mInflater.inflate(R.layout.item_albumdetail_head_layout, null);
        int topHeight = WAApplication.sInstance.menuTopOffset;
        // Width is menuTopOffset and height two fifths of it, so an offset of 1000 gives a 1000 by
        // 400 header.
        headerView.setLayoutParams(new AbsListView.LayoutParams(topHeight, topHeight * 2 / 5));

        headFavoriteBg = (ImageView) headerView.findViewById(R.id.vhead_favorite_bg);
        playButton = (ImageView) headerView.findViewById(R.id.vplay);
        presetButton = (ImageView) headerView.findViewById(R.id.vpreset);

        // The header is added here, before onActivityCreated sets the adapter, since older
        // ListView versions accept headers only before an adapter is set.
        initPTRBox(cview);
        if (newHeader)
            vptrList.addHeaderView(headerView);
        setEmptyText(cview, ThemeUtils.getLocalizedText("content_No_Playlist"));

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An existing adapter means the view was reused after returning to this screen, so the
        // loaded pages, cover and paging state are kept and nothing is refetched.
        if (getAlbumAdapter() != null) return;
        loading = false;
        vptrList.setAdapter(createAdapter());
        int height = WAApplication.sInstance.menuTopOffset;
        int width = (int) getResources().getDimension(R.dimen.width_150);
        // The cover is requested at a fixed override size built from menuTopOffset and the
        // width_150 dimension, with disk caching of the source.
        ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(height, width);
        ImageLoadConfig loadConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.global_banner)
                .setErrorResId(R.drawable.global_banner)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setSize(overrideSize)
                .build();

        // On success the bitmap is drawn blurred into the header background; on error the banner
        // placeholder is shown there instead.
        BitmapLoadingListener loadingListener = new BitmapLoadingListener() {
            @Override
            public void onSuccess(Bitmap result) {
                BlurBitmapUtils.setBlurredImage(headFavoriteBg, result);
            }

            @Override
            public void onError() {
                ImageLoader.loadPlaceholder(headFavoriteBg, getActivity(), R.drawable.global_banner);
            }
        };
        GlideMgtUtil.loadBitmap(getContext(), albumDetail.thumbUrl, loadConfig, loadingListener);
        // Starts the first page fetch with page 1.
        searching();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // cview is kept between creations; a view that still has a parent cannot be added to a new
        // container, so it is detached first.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_qingting_basechoice_albuminfo_detail, null);
        } else {
            if (cview.getParent() != null)
                ((ViewGroup) cview.getParent()).removeView(cview);
        }
        // Order matters: initView finds the views and the header buttons that bindSlots and
        // initUtils then use.
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only a fragment-hide menu message triggers an update; the icon refresh is posted so it
        // runs on the handler's thread.
        if (data instanceof MessageMenuObject) {
            MessageMenuObject obj = (MessageMenuObject) data;
            if (obj.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshPlayState();
                    }
                });
            }
        }
    }

    private SearchResultAdapter2 createAdapter() {
        // A row tap plays the list from that position, and the more button forwards to
        // onTrackClicked.
        SearchResultAdapter2 adapter = new SearchResultAdapter2(getActivity());
        adapter.setThumbUrl(albumDetail.thumbUrl);
        adapter.setKeyword(albumDetail.title);
        adapter.setMoreClickListener(new SearchResultAdapter2.OnItemMoreClickListener() {
            @Override
            public void onMoreClick(int position, List<StationItem> items) {
                onTrackClicked(position, items);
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

    public void onTrackClicked(int position, List<StationItem> items) {
    }

    /**
     * Once a header is added, ListView wraps its adapter in a HeaderViewListAdapter, so it is
     * unwrapped here; the result is null before the list exists or before an adapter is set.
     */
    public SearchResultAdapter2 getAlbumAdapter() {
        if (vptrList == null) return null;
        SearchResultAdapter2 adapter = null;
        if (vptrList.getAdapter() instanceof HeaderViewListAdapter) {
            adapter = (SearchResultAdapter2) ((HeaderViewListAdapter) vptrList.getAdapter()).getWrappedAdapter();
        } else {
            adapter = (SearchResultAdapter2) vptrList.getAdapter();
        }
        return adapter;
    }

    /**
     * With items and a current device, the icon follows the device's DLNA status when this album
     * is playing and shows STOPPED otherwise; rows are redrawn in every case once an adapter
     * exists.
     */
    public void refreshPlayState() {
        SearchResultAdapter2 adapter = getAlbumAdapter();
        if (adapter == null) return;
        List<StationItem> items = adapter.getItems();

        if (items != null && items.size() > 0) {
            DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
            if (deviceItem == null) return;
            DeviceInfoExt ext = deviceItem.devInfoExt;
            if (isCurrentAlbumPlaying()) {
                String status = ext.getDlnaPlayStatus();
                updatePlayIcon(status);
            } else {
                updatePlayIcon("STOPPED");
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Posted so that the adapter is only changed on the handler's thread, even when called from
     * the request callbacks.
     */
    public void updateList(final List<StationItem> items) {
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                SearchResultAdapter2 adapter = getAlbumAdapter();
                if (adapter == null) return;
                adapter.setItems(items);
                adapter.notifyDataSetChanged();

                refreshPlayState();
            }
        });
    }

    /**
     * An album counts as playing when any row matches the device's current title, album and
     * artist. Because onSuccess sets album and artist to the album title on every row, the match
     * comes down to a program title plus that album title.
     */
    private boolean isCurrentAlbumPlaying() {
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem == null) return false;
        DeviceInfoExt ext = deviceItem.devInfoExt;
        SearchResultAdapter2 adapter = getAlbumAdapter();
        if (adapter == null) return false;
        List<StationItem> items = adapter.getItems();
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                StationItem item = items.get(i);
                if (ext.albumInfo.title.equals(item.title) &&
                        ext.albumInfo.album.equals(item.album) &&
                        ext.albumInfo.artist.equals(item.artist)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only three statuses change the icon, and any other string leaves it as it is; STOPPED and
     * PAUSED_PLAYBACK use the same drawable.
     */
    private void updatePlayIcon(String status) {
        if (status.equals("STOPPED")) {
            playButton.setImageResource(R.drawable.select_icon_mymusic_pause);
        } else if (status.equals("PLAYING")) {
            playButton.setImageResource(R.drawable.select_icon_mymusic_play);
        } else if (status.equals("PAUSED_PLAYBACK")) {
            playButton.setImageResource(R.drawable.select_icon_mymusic_pause);
        }
    }

    private void searching() {
        // Set before any work so that a second load-more during a request is ignored.
        if (loading) return;
        loading = true;
        showLoadingView();
        showEmptyView(false);

        // Everything has been loaded: no request is sent. Pending handler posts, such as queued
        // list updates, are dropped first, then loading is cleared and the load-more gesture
        // completed on the handler.
        if (totalCount == loadedCount && totalCount != 0) {
            if (handler == null) {
                dismissLoadingView();
                return;
            }
            handler.removeCallbacksAndMessages(null);
            handler.post(new Runnable() {
                public void run() {
                    dismissLoadingView();
                    loading = false;
                    loadmoreCompleted();
                }
            });
            return;
        }
        // A token is read for each request; the result comes back through searchCallback.
        String token = TokenStore.getInstance().getToken().accessToken;
        QingTingApi.loadAlbumPrograms(token, albumDetail.id, page, pageSize, searchCallback);
    }

    QingTingApi.QingTingSearchCallback searchCallback = new QingTingApi.QingTingSearchCallback() {
        @Override
        public void onError(Throwable t) {
            // hasData is cleared so the next load-more asks for the same page again; buttons and
            // the empty view change only if nothing has been loaded yet.
            loading = false;
            hasData = false;
            loadmoreCompleted();
            dismissLoadingView();
            String s = ThemeUtils.getLocalizedText("qingtingfm_Fail");
            WAApplication.sInstance.showToast(getActivity(), true, s);

            if (albumList == null || albumList.size() <= 0) {
                presetButton.setEnabled(false);
                playButton.setEnabled(false);
                showEmptyView(true);
            }
            // albumList may still be null here and is pushed to the adapter as it is.
            updateList(albumList);
        }

        @Override
        public void onSuccess(int totalCount, final List<StationItem> items) {
            loading = false;
            loadmoreCompleted();
            // The outer field is named in full because the parameter hides it; totalCount is
            // stored even for an empty page, while a null list counts as zero.
            FragQingTingSearchAlbumShowDetails.this.totalCount = totalCount;
            loadedCount += items != null ? items.size() : 0;

            dismissLoadingView();

            // Without an adapter or handler the page is dropped, although loadedCount has already
            // been increased.
            if (getAlbumAdapter() == null) return;
            if (handler == null) return;

            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (items != null && items.size() > 0) {

                        hasData = true;

                        // programs carry the album's cover, title, creator and artist
                        for (int i = 0, size = items.size(); i < size; i++) {
                            StationItem item = items.get(i);
                            if (item == null) continue;
                            // Every program takes the album's large_thumb image and uses the album
                            // title as its album, creator and artist; isCurrentAlbumPlaying relies
                            // on these values.
                            item.thumbUrl = albumDetail.thumbs.get("large_thumb");
                            item.album = albumDetail.title;
                            item.creator = albumDetail.title;
                            item.artist = albumDetail.title;
                        }

                        if (albumList == null) {
                            //首次加载
                            albumList = items;
                        } else {
                            //加载更多
                            albumList.addAll(items);
                        }
                        updateList(albumList);
                    } else {
                        // Any empty page, even on load-more after earlier pages, shows the empty
                        // view and disables play and preset.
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
     * If this album is current, the device toggles: STOPPED goes to play and PLAYING, PLAYING to
     * pause and PAUSED_PLAYBACK, PAUSED_PLAYBACK to play and PLAYING. Otherwise the whole list is
     * queued from the first row.
     */
    private void togglePlayback() {
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem == null) return;
        DeviceInfoExt ext = deviceItem.devInfoExt;
        if (isCurrentAlbumPlaying()) {
            String status = ext.getDlnaPlayStatus();
            if (status.equals("STOPPED")) {
                DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
                // Without an active service nothing is sent and neither the stored status nor the
                // icon changes.
                if (service == null) return;
                service.play();
                status = "PLAYING";
            } else if (status.equals("PLAYING")) {
                DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
                if (service == null) return;
                service.pause();
                status = "PAUSED_PLAYBACK";
            } else if (status.equals("PAUSED_PLAYBACK")) {
                DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
                if (service == null) return;
                service.play();
                status = "PLAYING";
            }
            // The new status is stored locally so the icon changes at once, before the device
            // reports back; an unknown status is stored again unchanged.
            ext.setDlnaPlayStatusByLocal(status);
            updatePlayIcon(status);
        } else {
            playAlbums(0);
        }
    }

    private void playAlbums(int start) {
        SearchResultAdapter2 adapter = getAlbumAdapter();
        if (adapter == null) return;
        // Nothing happens until at least one page has loaded.
        int count = adapter.getItems() == null ? 0 : adapter.getItems().size();
        if (count == 0) return;
        List<AlbumInfo> l = new ArrayList<AlbumInfo>();

        for (int i = 0; i < count; i++) {
            StationItem stationItem = adapter.getItems().get(i);
            if (stationItem == null) continue;
            // Each row's thumbUrl is reset to the album's thumbUrl here, replacing the large_thumb
            // set in onSuccess, before conversion.
            stationItem.thumbUrl = albumDetail.thumbUrl;
            AlbumInfo album = AlbumInfoConverter.toAlbumInfo((AlbumInfoConverter) stationItem);
            if (album == null) continue;
            album.album = albumDetail.title;
            album.creator = albumDetail.title;
            album.artist = albumDetail.title;
            l.add(album);
        }

        String token = TokenStore.getInstance().getToken().accessToken;
        // The search URL carries the page last requested, not necessarily page 1.
        String url = QingtingUrls.channelOnDemandProgramsUrl(token, albumDetail.id, page, pageSize);
        SourceItemBase sourceItemBase = new SourceItemBase();
        sourceItemBase.Name = albumDetail.title;
        sourceItemBase.Source = "Qingtingfm";
        sourceItemBase.SearchUrl = url;
        sourceItemBase.isRadio = false;
        sourceItemBase.SrcParent = albumDetail.title;
        sourceItemBase.PicUrl = albumDetail.thumbUrl;

        // bAlarmMode comes from the base class; in alarm mode the list goes back to the alarm
        // picker instead of being played.
        if (bAlarmMode) {
            setAlarm(sourceItemBase, l, start);
        } else {
            QueuePlaybackHelper.playAlbumTracks(sourceItemBase, l, start);
            withWaiting3sShowing();
        }
    }

    private void setAlarm(SourceItemBase sourceItemBase, List<AlbumInfo> albums, int start) {
        // The chosen track becomes the head of the alarm list, and the alarm takes its name from
        // that album's title.
        List<AlbumInfo> rotated = rotateAlbumList(start, albums);
        AlarmSourceContext context = new AlarmSourceContext(sourceItemBase, rotated);
        AlarmContextItem alarmContextItem = new AlarmContextItem("Qingtingfm", context);
        alarmContextItem.setName(albums.get(start).title);
        ((AlarmMusicSelectActivity) getActivity()).returnAlarmItem(alarmContextItem);
    }

    /**
     * Rotates a copy so that start comes first, keeping the order: [A, B, C, D] with start 2 gives
     * [C, D, A, B]. A null list or a start at or past the end returns null, and start 0 returns a
     * plain copy.
     */
    public static List<AlbumInfo> rotateAlbumList(int start, List<AlbumInfo> albums) {
        if (albums == null || start >= albums.size()) return null;
        List<AlbumInfo> items = new ArrayList<AlbumInfo>();
        items.addAll(albums.subList(start, albums.size()));
        items.addAll(albums.subList(0, start));
        return items;
    }

    private void presetAlbums() {
        // Unlike playAlbums, this keeps each row's own thumbUrl and album fields and does not stop
        // on an empty list, so an empty album list can still be sent.
        SearchResultAdapter2 adapter = getAlbumAdapter();
        if (adapter == null) return;
        int count = adapter.getItems() == null ? 0 : adapter.getItems().size();
        List<AlbumInfo> l = new ArrayList<AlbumInfo>();
        for (int i = 0; i < count; i++) {
            StationItem item = adapter.getItems().get(i);
            if (item == null) continue;
            AlbumInfo album = AlbumInfoConverter.toAlbumInfo((AlbumInfoConverter) item);
            if (album != null) l.add(album);
        }

        String token = TokenStore.getInstance().getToken().accessToken;
        // The URL uses the current page, while search_page and page_count below are left at 0.
        String url = QingtingUrls.channelOnDemandProgramsUrl(token, albumDetail.id, page, pageSize);

        PresetModeItem presetMdodeItem = new PresetModeItem();
        presetMdodeItem.activity = getActivity();
        presetMdodeItem.parent = cview;
        presetMdodeItem.search_id = 0;
        presetMdodeItem.searchUrl = url;
        presetMdodeItem.title = albumDetail.title;
        presetMdodeItem.search_page = 0;
        presetMdodeItem.page_count = 0;
        presetMdodeItem.strImgUrl = albumDetail.thumbUrl;
        presetMdodeItem.albumlist = l;
        // The queue name is the album title with a fixed QingTing suffix appended.
        presetMdodeItem.queueName = albumDetail.title + "_#~qingting";
        presetMdodeItem.sourceType = "Qingtingfm";
        presetMdodeItem.isRadio = false;

        // The filled item goes to doPresetAlbums, which needs the activity and cview set above as
        // its parent.
        doPresetAlbums(presetMdodeItem);
    }
}
