/*
 * Shows the programs of one QingTing radio station as a paged list under a blurred header, and
 * plays, presets or picks them as an alarm source. setStation (and optionally setPresetItem) must
 * be called before the view is built, because the view, adapter and callbacks all read station.
 * Pages of 50 are fetched through QingTingApi into the shared albums list, and each page is posted
 * through handler onto the adapter. The play button either drives the device's current playback or
 * queues the whole list, and its icon follows the device state whenever the list or the menu
 * changes.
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
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.qingtingfm.FragTabQingTingBase;

import app.adapter2.SearchResultAdapter2;
import app.api.QingTingApi;
import app.api.TokenStore;
import ui.blur.BlurBitmapUtils;
import ui.blur.ImageLoader;
import app.lang.ThemeUtils;
import media.item.MediaBase;
import media.item.RadioItem2;
import items.AlbumInfoConverter;
import qingting.StationItem;
import app.settings.FeatureFlags;
import ui.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragQingTingSearchStationsAlbumDetails extends FragTabQingTingBase {
    public View headerView = null;

    public TextView titleText = null;
    public Button backButton = null;
    public Button moreButton = null;

    public ImageView headerBg = null;
    public ImageView playButton = null;
    public ImageView presetButton = null;

    /**
     * Every adapter update, page completion and play-state refresh is posted through this handler,
     * and searching() clears all of its pending callbacks once every page is loaded.
     */
    public Handler handler = new Handler();

    private MediaBase station = null;
    private StationItem presetItem = null;
    /**
     * When true, the next successful page load puts presetItem first if it is missing and starts
     * playback from index 0; this happens only once.
     */
    private boolean presetPending = false;

    /**
     * 1-based page number sent to the API; it advances only after a page that returned data.
     */
    private int pageIndex = 1;

    private boolean loading = false;
    private boolean hasData = false;

    private final int pageSize = 50;
    /**
     * totalCount comes from the API's total, and loadedCount sums the page sizes received; when
     * they are equal and nonzero, searching() makes no further request.
     */
    private int totalCount = 0;
    private int loadedCount = 0;

    private Resources resources = null;
    /**
     * Program list built across all pages; the first page's list object becomes this list, and
     * later pages are appended to it.
     */
    private List<StationItem> albums = null;

    public FragQingTingSearchStationsAlbumDetails() {

    }

    /**
     * Acts on the device only when one of the listed programs is the device's current album;
     * otherwise it queues the full list from the first item. The new state is also written locally
     * so the icon and later checks see it before the device reports. For example, PLAYING leads to
     * pause(), then PAUSED_PLAYBACK is stored. An unrecognised state is written back unchanged.
     */
    private void togglePlayback() {
        DeviceItem curDevice = WAApplication.sInstance.currentDevice;
        if (curDevice == null) return;
        DeviceInfoExt devInfoExt = curDevice.devInfoExt;
        if (isStationPlaying()) {
            String playState = devInfoExt.getDlnaPlayStatus();
            if (playState.equals("STOPPED")) {
                DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
                if(service == null) return;
                service.play();
                playState = "PLAYING";
                updatePlayIcon(playState);
            } else if (playState.equals("PLAYING")) {
                DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
                if(service == null) return;
                service.pause();
                playState = "PAUSED_PLAYBACK";
                updatePlayIcon(playState);
            } else if (playState.equals("PAUSED_PLAYBACK")) {
                DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
                if(service == null) return;
                service.play();
                playState = "PLAYING";
                updatePlayIcon(playState);
            }
            devInfoExt.setDlnaPlayStatusByLocal(playState);
        } else {
            playFromIndex(0);
        }
    }

    private void clearImageCache() {
    }

    private SearchResultAdapter2 createAdapter() {
        SearchResultAdapter2 ret = new SearchResultAdapter2(getActivity());
        ret.setThumbUrl(station.thumbUrl);
        ret.setKeyword(station.title);
        ret.setMoreClickListener(new SearchResultAdapter2.OnItemMoreClickListener() {
            @Override
            public void onMoreClick(int pageIndex, List<StationItem> items) {
                onPageLoaded(pageIndex, items);
            }
        });
        ret.setItemClickListener(new SearchResultAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int index, List<StationItem> items) {
                playFromIndex(index);
            }
        });
        return ret;
    }

    /**
     * Converts every non-null adapter item to an AlbumInfo and hands the list, the station title
     * and the thumbnail to doPresetAlbums. The queue name is the station title plus a fixed
     * QingTing suffix.
     */
    private void playAllAlbums() {
        SearchResultAdapter2 adapter = getAlbumAdapter();
        if (adapter == null) return;

        int cnt = adapter.getItems() == null ? 0 : adapter.getItems().size();

        List<AlbumInfo> albums = new ArrayList<>();
        for (int i = 0; i < cnt; i++) {
            StationItem item = adapter.getItems().get(i);
            if (item == null) continue;

            AlbumInfo album = AlbumInfoConverter.toAlbumInfo((AlbumInfoConverter) item);
            if (album == null) continue;

            albums.add(album);
        }

        PresetModeItem presetItem = new PresetModeItem();
        presetItem.activity = getActivity();
        presetItem.parent = cview;
        presetItem.search_id = 0;
        presetItem.searchUrl = "";
        presetItem.title = station.title;
        presetItem.search_page = 0;
        presetItem.page_count = 0;
        presetItem.strImgUrl = station.thumbUrl;
        presetItem.albumlist = albums;
        presetItem.queueName = station.title + "_#~qingting";
        presetItem.sourceType = "Qingtingfm";
        presetItem.isRadio = false;
        doPresetAlbums(presetItem);
    }

    /**
     * Checks each listed item against the device's current album on title, album and artist, and
     * stops at the first match. onSuccess stamps album and artist with the station's logoUrl, so
     * the device's album info must carry the same values to match.
     */
    private boolean isStationPlaying() {
        DeviceItem curDevice = WAApplication.sInstance.currentDevice;
        if (curDevice == null) return false;
        DeviceInfoExt devInfoExt = curDevice.devInfoExt;
        SearchResultAdapter2 adapter = getAlbumAdapter();
        if (adapter == null) return false;
        List<StationItem> items = adapter.getItems();
        if (items == null || items.size() <= 0) return false;

        boolean ret = false;
        for (int i = 0; i < items.size(); i++) {
            StationItem item = items.get(i);
            if (devInfoExt.albumInfo.title.equals(item.title)
                    && devInfoExt.albumInfo.album.equals(item.album)
                    && devInfoExt.albumInfo.artist.equals(item.artist)) {
                ret = true;
                break;
            }
        }

        return ret;
    }

    /**
     * Returns true unless some non-null item equals presetItem on title, album and artist, so an
     * empty list counts as missing.
     */
    private boolean isPresetMissing(List<StationItem> items) {
        int cnt = items.size();
        boolean bYes = true;
        for (int i = 0; i < cnt; i++) {
            StationItem item = items.get(i);
            if (item == null) continue;
            if (item.title.equals(presetItem.title)
                    && item.album.equals(presetItem.album)
                    && item.artist.equals(presetItem.artist))
                bYes = false;
        }
        return bYes;
    }

    /**
     * Builds the queue from this.albums, not from the adapter's items; the adapter is only
     * required to exist. Each entry gets the station thumbnail and logoUrl as album, creator and
     * artist before conversion. In alarm mode the list goes to setAlarm instead of being played.
     */
    private void playFromIndex(int index) {
        final SearchResultAdapter2 adapter = getAlbumAdapter();
        if (adapter == null) return;

        int cnt = this.albums == null ? 0 : this.albums.size();
        if (cnt == 0) return;

        List<AlbumInfo> allMusicList = new ArrayList<>();
        for (int i = 0; i < cnt; i++) {
            StationItem item = this.albums.get(i);
            if (item == null) continue;
            item.thumbUrl = station.thumbUrl;
            AlbumInfo info = AlbumInfoConverter.toAlbumInfo((AlbumInfoConverter) item);
            if (info == null) continue;
            info.album = ((RadioItem2) station).logoUrl;
            info.creator = ((RadioItem2) station).logoUrl;
            info.artist = ((RadioItem2) station).logoUrl;
            allMusicList.add(info);
        }

        SourceItemBase source = new SourceItemBase();
        source.Name = station.title;
        source.Source = "Qingtingfm";
        source.SearchUrl = "";
        source.isRadio = false;

        if (bAlarmMode == true) {
            setAlarm(source, allMusicList, index);
            return;
        } else {
            QueuePlaybackHelper.playAlbumTracks(source, allMusicList, index);
            withWaiting3sShowing();
        }
    }

    /**
     * Returns a copy that starts at startIndex and wraps around, e.g. startIndex 2 of [a,b,c,d]
     * gives [c,d,a,b]. Index 0 gives a plain copy. It returns null when sub is null or startIndex
     * is at or past the end.
     */
    public static List<AlbumInfo> rotateList(int startIndex, List<AlbumInfo> sub) {
        if (sub != null && startIndex < sub.size()) {
            List<AlbumInfo> ret = new ArrayList<AlbumInfo>();

            ret.addAll(sub.subList(startIndex, sub.size()));
            ret.addAll(sub.subList(0, startIndex));
            return ret;
        }
        return null;
    }

    @Override
    public void bindSlots() {
        // Opens the QingTing search page on top of this fragment in the shared container.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragQingTingSearchMain search = new FragQingTingSearchMain();
                FragmentNavigator.addFragment(getActivity(),
                        R.id.vfrag, search, true);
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
                playAllAlbums();
            }
        });

        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout view) {
                view.refreshCompleted();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout view) {
                view.loadmoreCompleted();
            }
        });

        // Replaces the listener above: loading more fetches the next page
        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout view) {
                clearImageCache();
                view.refreshCompleted();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout view) {
                // If the last load failed or was empty, pageIndex stays the same, so that page is
                // requested again.
                if (hasData) {
                    ++pageIndex;
                }
                searching();
            }
        });
    }

    /**
     * The icon changes only when the adapter has items: it shows the device state if this station
     * is playing, and the STOPPED icon otherwise. The adapter is notified even when the list is
     * empty.
     */
    public void refreshPlayState() {
        SearchResultAdapter2 adapter = getAlbumAdapter();
        if (adapter == null) return;
        List<StationItem> items = adapter.getItems();
        if (items != null && items.size() > 0) {
            DeviceItem curDevice = WAApplication.sInstance.currentDevice;
            if (curDevice == null) return;
            DeviceInfoExt devInfoExt = curDevice.devInfoExt;

            if (isStationPlaying()) {
                String playState = devInfoExt.getDlnaPlayStatus();
                updatePlayIcon(playState);
            } else {
                updatePlayIcon("STOPPED");
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * STOPPED and PAUSED_PLAYBACK share one drawable and PLAYING uses the other; any other state
     * leaves the icon as it is.
     */
    private void updatePlayIcon(String playState) {
        if (playState.equals("STOPPED")) {
            playButton.setImageResource(R.drawable.select_icon_mymusic_pause);
        } else if (playState.equals("PLAYING")) {
            playButton.setImageResource(R.drawable.select_icon_mymusic_play);
        } else if (playState.equals("PAUSED_PLAYBACK")) {
            playButton.setImageResource(R.drawable.select_icon_mymusic_pause);
        }

    }

    /**
     * Passes the list object itself to the adapter, so albums and the adapter's items are the same
     * list after this runs.
     */
    public void updateList(final List<StationItem> list) {
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                SearchResultAdapter2 adapter = getAlbumAdapter();
                if (adapter == null) return;
                adapter.setItems(list);
                adapter.notifyDataSetChanged();

                refreshPlayState();
            }
        });
    }

    /**
     * The loading flag keeps a second call from starting while a request is in progress. The
     * 15-second delayed dismissal keeps the spinner from staying up if no callback arrives.
     */
    private void searching() {
        if (loading) return;

        clearImageCache();

        loading = true;
        showLoadingView();
        // [[超时检测
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
            }
        }, 15 * 1000);
        // 超时检测]]
        showEmptyView(false);

        // Everything is already loaded, e.g. total 120 after pages of 50, 50 and 20. Removing all
        // callbacks also cancels the 15-second timeout, and then completion is posted without a
        // request.
        if (totalCount == loadedCount && totalCount != 0) {
            if (handler == null) {
                dismissLoadingView();
                return;
            }
            handler.removeCallbacksAndMessages(null);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingView();
                    loading = false;
                    loadmoreCompleted();
                }
            });
        } else {
            // The station's fileSize is sent as the station identifier, together with the current
            // page and page size.
            QingTingApi.requestPrograms(TokenStore.getInstance().getToken().accessToken,
                    ((RadioItem2) station).fileSize, pageIndex, pageSize, searchCallback);
        }
    }

    QingTingApi.QingTingSearchCallback searchCallback = new QingTingApi.QingTingSearchCallback() {
        @Override
        public void onSuccess(final int total, final List<StationItem> stations) {
            // Counters and flags are updated on the callback's thread at once, but list changes
            // are posted to the handler.
            loading = false;
            loadmoreCompleted();

            totalCount = total;
            loadedCount += stations != null ? stations.size() : 0;

            dismissLoadingView();

            SearchResultAdapter2 adapter = getAlbumAdapter();
            if (adapter == null) return;

            if (handler == null) return;

            handler.post(new Runnable() {
                @Override
                public void run() {
                    // An empty page disables both header buttons and clears hasData, so the next
                    // load-more asks for the same page again.
                    if (stations == null || stations.size() <= 0) {
                        showEmptyView(true);

                        presetButton.setEnabled(false);
                        playButton.setEnabled(false);

                        hasData = false;
                        return;
                    }

                    hasData = true;

                    int cnt = stations.size();
                    for (int i = 0; i < cnt; i++) {
                        StationItem item = stations.get(i);
                        // Stamping each item with the station thumbnail and logoUrl keeps the
                        // items comparable to presetItem and to the device's album info.
                        item.thumbUrl = station.thumbUrl;
                        item.creator = ((RadioItem2) station).logoUrl;
                        item.album = ((RadioItem2) station).logoUrl;
                        item.artist = ((RadioItem2) station).logoUrl;
                    }

                    if (albums == null) {
                        albums = stations;
                    } else {
                        albums.addAll(stations);
                    }

                    // Put the preset item first if the loaded list lacks it, then start playing
                    if (presetPending) {
                        // The flag is cleared before playFromIndex so later pages do not restart
                        // playback.
                        presetPending = false;

                        if (isPresetMissing(albums)) {
                            albums.add(0, presetItem);
                        }

                        playFromIndex(0);
                    }

                    updateList(albums);
                }
            });
        }

        @Override
        public void onError(Throwable e) {
            loading = false;
            // Clearing hasData makes the next load-more retry the failed page.
            hasData = false;
            loadmoreCompleted();

            dismissLoadingView();

            String strError = ThemeUtils.getLocalizedText("qingtingfm_Fail");

            WAApplication.sInstance.showToast(getActivity(), true, strError);

            // The empty view and disabled buttons appear only when no earlier page loaded;
            // otherwise the list already shown stays in place.
            if (albums == null || albums.size() <= 0) {
                showEmptyView(true);
                presetButton.setEnabled(false);
                playButton.setEnabled(false);
            }
            updateList(albums);
        }
    };

    public void onPageLoaded(int pageIndex, List<StationItem> datas) {

    }

    /**
     * addHeaderView makes the list wrap its adapter in a HeaderViewListAdapter, so that wrapper is
     * unwrapped here. It returns null before the list view exists.
     */
    public SearchResultAdapter2 getAlbumAdapter() {
        if (vptrList == null) return null;

        return (vptrList.getAdapter() instanceof HeaderViewListAdapter) ?
                ((SearchResultAdapter2) ((HeaderViewListAdapter) vptrList.getAdapter())
                        .getWrappedAdapter()) :
                (SearchResultAdapter2) vptrList.getAdapter();
    }

    /**
     * Rotates the queue so the chosen program comes first and names the alarm after it, then
     * returns the item to the host. The host must be an AlarmMusicSelectActivity, which holds in
     * alarm mode.
     */
    private void setAlarm(SourceItemBase source, List<AlbumInfo> selectlist, int postion) {

        List<AlbumInfo> list = rotateList(postion, selectlist);
        AlarmSourceContext context = new AlarmSourceContext(source, list);
        AlarmContextItem item = new AlarmContextItem("Qingtingfm", context);
        item.setName(selectlist.get(postion).title);

        ((AlarmMusicSelectActivity) getActivity()).returnAlarmItem(item);
    }

    /**
     * Must be called before the fragment is shown, because initView, createAdapter,
     * onActivityCreated and every load read station as a RadioItem2.
     */
    public void setStation(MediaBase s) {
        station = s;
    }

    /**
     * The logoUrl stamping happens only if setStation was called first. Without it, presetItem
     * cannot match the stamped list items and would be inserted again.
     */
    public void setPresetItem(boolean pending, StationItem item) {
        presetPending = pending;
        presetItem = item;
        if (station != null) {
            presetItem.creator = ((RadioItem2) station).logoUrl;
            presetItem.album = ((RadioItem2) station).logoUrl;
            presetItem.artist = ((RadioItem2) station).logoUrl;
        }
    }

    @Override
    public void initUtils() {
        ViewUtils.applyStyle(cview, true);

        // A global feature flag decides whether the preset button is shown.
        if (FeatureFlags.hidePreset) {
            presetButton.setVisibility(View.GONE);
        } else {
            presetButton.setVisibility(View.VISIBLE);
        }
        updateTheme();
    }

    private void updateTheme() {
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        titleText = (TextView) cview.findViewById(R.id.vtitle);
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);

        initPageView(cview);

        View oldHeader = headerView;
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_favorite_head_layout,
                null);
        // The header is as wide as menuTopOffset and two-fifths as tall, e.g. 1000 gives a
        // 1000×400 header.
        int mw = WAApplication.sInstance.menuTopOffset;
        headerView.setLayoutParams(new AbsListView.LayoutParams(mw, mw * 2 / 5));
        headerBg = (ImageView) headerView.findViewById(R.id.vhead_favorite_bg);
        playButton = (ImageView) headerView.findViewById(R.id.vplay);
        presetButton = (ImageView) headerView.findViewById(R.id.vpreset);

        initPTRBox(cview);
        // cview is reused across onCreateView calls, so the old header is removed before the new
        // one is added. Without this, the list would show two headers.
        if (oldHeader != null) {
            vptrList.removeHeaderView(oldHeader);
        }
        vptrList.addHeaderView(headerView);

        // The title shows the station's logoUrl, the same value stamped into each program's album
        // and artist.
        titleText.setText(((RadioItem2) station).logoUrl);

        setEmptyText(cview, ThemeUtils.getLocalizedText("content_No_Playlist"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept between creations, so it is detached from its old parent
        // first. Android does not allow a view to be added while it still has a parent.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_qingting_basechoice_albuminfo_detail, null);
        } else {
            if (cview.getParent() != null) {
                ((ViewGroup) cview.getParent()).removeView(cview);
            }
        }

        // bindSlots needs the buttons found by initView, and initUtils needs presetButton, so this
        // order is required.
        initView();
        bindSlots();
        initUtils();

        return cview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loading = false;

        // A new adapter is created each time the activity is created, and cached albums are
        // reapplied to it further down.
        SearchResultAdapter2 adapter = createAdapter();
        vptrList.setAdapter(adapter);

        ImageLoadConfig.OverrideSize size =
                new ImageLoadConfig.OverrideSize(WAApplication.sInstance.menuTopOffset,
                        (int) getResources().getDimension(R.dimen.width_150));
        ImageLoadConfig config =
                ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setSkipMemoryCache(false)
                        .setAsBitmap(true).setPlaceHolderResId(R.drawable.global_banner)
                        .setErrorResId(R.drawable.global_banner)
                        .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setSize(size)
                        .build();
        // The station thumbnail is blurred into the header background, and the banner drawable is
        // used if loading fails.
        GlideMgtUtil.loadBitmap(getContext(), station.thumbUrl, config, new BitmapLoadingListener() {
            @Override
            public void onError() {
                ImageLoader.loadResource(headerBg, getActivity(),
                        R.drawable.global_banner);
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                BlurBitmapUtils.setBlurredImage(headerBg, bitmap);
            }
        });

        // Only the first creation fetches; a re-created view reuses the programs already loaded,
        // keeping the current pageIndex.
        if (albums == null) {
            searching();
        } else {
            updateList(albums);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void update(Observable observable, Object data) {
        // When a fragment-hide menu message arrives, the play icon is refreshed through the
        // handler to match the device's current state.
        if (data instanceof MessageMenuObject) {
            MessageMenuObject menu = (MessageMenuObject) data;
            if (menu.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshPlayState();
                    }
                });
            }
        }
    }
}
