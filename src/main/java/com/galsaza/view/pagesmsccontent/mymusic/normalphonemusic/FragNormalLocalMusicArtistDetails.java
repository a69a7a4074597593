/*
 * Shows the albums in the phone's local music library that match one artist (or, by
 * `pageClassify`, one album) in a pull-list. A header lets the user play or pause this set on the
 * current device. `onCreateView` finds the views, adds the header and binds listeners.
 * `onActivityCreated` installs the adapter, builds the query from the page title and starts a
 * background load. The load queries the library, fills the shared pinyin sort-key cache, sorts,
 * and posts the list to the adapter on the main thread. A second background pass then resolves
 * album-art URLs and posts a header refresh. Observer messages refresh the header after a hide and
 * react to skin changes.
 */
package com.galsaza.view.pagesmsccontent.mymusic.normalphonemusic;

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

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.pullableview.PullableListViewWithControl;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.action.skin.SkinChangeEvent;
import com.galsaza.adapter.ItemVisibilityScrollListener;
import com.galsaza.adapter.SelectableAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DeviceService;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabPTRBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.mymusic.AlbumArtUtils;
import com.galsaza.view.pagesmsccontent.mymusic.FragTabLocBase;

import app.dialog.LocalMusicHintDialog;
import app.localmusic.LocalAlbumAdapter;
import app.sydenia.SydeNiaPopup;
import app.pinyin.PinyinConverter;
import app.settings.FeatureFlags;
import app.storage.PinyinCache;
import app.lang.ThemeUtils;
import ui.ViewUtils;
import ui.blur.BlurBitmapUtils;
import ui.blur.ImageLoader;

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
import org.lanvalia.mediaserver.MediaServerLauncher;
import org.lanvalia.mediaserver.MusicSplitPageItem;

import source.SourceTypes;

/**
 * The page title doubles as the query filter. It must be set with `setArtist` or `setPageTitle`
 * before the view is created so both the title text and the query see it.
 */
public class FragNormalLocalMusicArtistDetails extends FragTabLocBase {
    private Button backButton = null;
    private Button moreButton = null;

    private TextView titleView = null;
    protected TextView emptyTextView = null;
    protected Handler mainHandler = new Handler();
    private Resources resources = null;

    /**
     * The sorted list from the last load. It is written on a background thread, read on the main
     * thread, and is the same list object later handed to the adapter.
     */
    List<AlbumInfo> albumInfos = null;
    private String pageTitle = "";

    /**
     * The query for the library. It is built in `onActivityCreated`, and its page counter advances
     * after each load that returned rows.
     */
    private MusicSplitPageItem pageItem = null;
    View headerView;
    /**
     * The header holding the blurred background, play icon and preset button. It is kept so
     * `addFavoriteHeader` can replace it and `refreshHeader` can remove it.
     */
    private View favoriteHeadView = null;
    private ImageView backgroundImage = null;
    private ImageView playIcon = null;

    private ImageView presetImage = null;

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(this::onBackClicked);
        moreButton.setOnClickListener(this::onPlayAllClicked);
        // Both callbacks only end the loading state, so pulling never reloads. Pulling is also
        // switched off in `onActivityCreated`.
        this.vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.loadmoreCompleted();
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.loadmoreCompleted();
            }
        });

        this.vptrList.setOnScrollListener(new ItemVisibilityScrollListener() {
            @Override
            public void onScrollStateUpdated(AbsListView view, int scrollState) {
                SelectableAdapter adapter = getArtistAdapter();
                if (adapter == null)
                    return;
                adapter.setSelectMode(true);
            }

            @Override
            public void onListScrolled(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

            @Override
            public void onItemVisible(AbsListView view, int index) {
                LocalAlbumAdapter adapter = getArtistAdapter();
                if (adapter == null)
                    return;
                ImageView icon = FragTabPTRBase.getDestImageView(vptrList, index, R.id.vicon);

                if (icon == null)
                    return;
                AlbumInfo album = (AlbumInfo) adapter.getItem(index);
                if (album == null)
                    return;
                String artUri = album.albumArtURI;
                // Removes every match of the prefix built from `MediaServerLauncher.port` from the
                // art URI. `replaceAll` treats the text as a regular expression.
                artUri = artUri.replaceAll("http://##:" + MediaServerLauncher.port, "");
                // Square target of `width_80` pixels. For example, 80 px gives an 80×80 request,
                // with the adapter's icon shown while loading and on error.
                int sizeMdpi = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_80);
                ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(sizeMdpi, sizeMdpi);
                ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                        .setSkipMemoryCache(false)
                        .setAsBitmap(true)
                        .setPlaceHolderResId(adapter.getIconRes())
                        .setErrorResId(adapter.getIconRes())
                        .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                        .setSize(overrideSize)
                        .build();
                GlideMgtUtil.loadStringRes(getContext(), icon, artUri, config, null);
            }
        });
    }

    public void setPageTitle(String title) {
        pageTitle = title;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setArtist(String artist) {
        // The artist name becomes both the visible title and the value the library query filters
        // on.
        setPageTitle(artist);
    }

    /** Which field the page title filters the phone's music by: 0 the artist, 1 the album. */
    protected int pageClassify() {
        // 0 makes `cachePinyinKeys` key on each album's artist field.
        return 0;
    }

    @Override
    public void initUtils() {
        ViewUtils.setupRootView(cview, true);
        updateTheme();
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        headerView = cview.findViewById(R.id.vheader);
        backButton = (Button) cview.findViewById(R.id.vback);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.INVISIBLE);
        emptyTextView = (TextView) cview.findViewById(R.id.emtpy_textview);
        initPTRBox(cview);
        titleView.setText(pageTitle);
        initPageView(cview);
        // The header is added while the view is created, which is before `onActivityCreated` sets
        // the adapter. That is why `getArtistAdapter` must unwrap a `HeaderViewListAdapter`.
        addFavoriteHeader();
        setEmptyText(cview, ThemeUtils.getLocalizedText("search_NO_Result"));
        showEmptyView(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((PullableListViewWithControl) vptrList).setCanPullDown(false);
        ((PullableListViewWithControl) vptrList).setCanPullUp(false);
        vptrList.setAdapter(createAdapter());
        // Single quotes in the title are doubled, the way SQL string literals escape them. For
        // example, O'Neil becomes O''Neil. A null title would throw here.
        pageItem = new MusicSplitPageItem(true, 50, 1, pageClassify(), pageTitle.replace("'", "''"), true);
        loadAlbumsAsync();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across calls. If it is reused, it is first detached from its
        // old parent, because an Android view can only have one parent.
        if (cview == null)
            cview = inflater.inflate(R.layout.frag_normal_local_music_artist_details, null);
        else if (cview.getParent() != null)
            ((ViewGroup) cview.getParent()).removeView(cview);
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        vptrView = null;
        vptrList = null;
        pageItem = null;
        pageTitle = null;
        cview = null;
        resources = null;
        backButton = null;
        moreButton = null;
        titleView = null;
        emptyTextView = null;
        vptrBox = null;
        dlgSongOptions = null;
        vptrBox = null;
        vptrList = null;
        vptrGrid = null;
        vptrView = null;

    }

    @Override
    public void update(Observable observable, Object data) {
        // Observer entry point. Only a fragment-hide menu message and a skin change are acted on;
        // other data is ignored.
        if (data instanceof MessageMenuObject) {
            if (((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                refreshAfterHide();
            }
        } else if (data instanceof SkinChangeEvent) {
            updateThemeWisound();
        }
    }

    private void onBackClicked(View view) {
        // Pops from the parent fragment's stack when nested, otherwise from the activity's
        // navigator.
        if (getParentFragment() != null)
            FragmentUtils.popTopFragment(getParentFragment());
        else
            FragmentNavigator.popTopFragment(getActivity());

    }

    /**
     * When the device is already playing an album from this list, this cycles its state. STOPPED →
     * play → PLAYING, PLAYING → pause → PAUSED_PLAYBACK, PAUSED_PLAYBACK → play → PLAYING. The new
     * state is stored locally and shown on the icon.
     */
    private void togglePlayback() {
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem == null)
            return;
        DeviceInfoExt deviceExt = deviceItem.devInfoExt;
        if (isDeviceAlbumListed()) {
            String playStatus = deviceExt.getDlnaPlayStatus();
            if (playStatus.equals("STOPPED")) {
                DeviceService service = WAApplication.sInstance
                        .getActiveServiceProvider();
                // Without an active service the method returns before the local status or icon
                // changes.
                if (service == null)
                    return;
                service.play();
                playStatus = "PLAYING";
            } else if (playStatus.equals("PLAYING")) {
                DeviceService service = WAApplication.sInstance
                        .getActiveServiceProvider();
                if (service == null)
                    return;
                service.pause();
                playStatus = "PAUSED_PLAYBACK";
            } else if (playStatus.equals("PAUSED_PLAYBACK")) {
                DeviceService service = WAApplication.sInstance
                        .getActiveServiceProvider();
                if (service == null)
                    return;
                service.play();
                playStatus = "PLAYING";
            }
            // Any other status reaches here unchanged, so the icon is re-applied without a command
            // being sent.
            deviceExt.setDlnaPlayStatusByLocal(playStatus);
            setPlayIcon(playStatus);
        } else {

            // The device is not on this list, so the whole adapter list is queued from index 0.
            List<AlbumInfo> list = getArtistAdapter().getAlbums();


            SourceItemBase item = new SourceItemBase();
            item.Name = item.Source = SourceTypes.LOCAL_MUSIC;
            item.SearchUrl = "";
            item.isRadio = false;
            QueuePlaybackHelper.playAlbumTracks(item, list, 0);
            withWaiting3sShowing();
        }
    }

    /**
     * Shared by every instance and filled from the loading thread, hence the synchronized map. It
     * maps a display string to its pinyin sort key.
     */
    public final static Map<String, String> sortKeyCache = Collections.synchronizedMap(new HashMap<>());

    /**
     * For each album, picks the field that matches the query's classify value: 2 title, 0 artist,
     * 1 album. It then resolves a sort key in three steps: this map, then the persistent
     * `PinyinCache`, then a fresh conversion. A fresh conversion is saved to both.
     */
    private void cachePinyinKeys(Collection<AlbumInfo> data) {

        for (AlbumInfo dataItem : data) {
            if (pageItem == null || dataItem == null) {
                continue;
            }
            String keyValue = null;
            if (pageItem.classify == 2){
                keyValue = dataItem.title;
            }else if (pageItem.classify == 0){
                keyValue = dataItem.artist;
            }else if (pageItem.classify == 1){
                keyValue = dataItem.album;
            }

            if (keyValue == null) {
                continue;
            }
            // Strings already keyed are skipped, so repeated artists cost one lookup per load.
            if (sortKeyCache.containsKey(keyValue)) {
                continue;
            }
            String sortKey = PinyinCache.findPinyin(keyValue);
            if (sortKey == null) {
                sortKey = PinyinConverter.toPinyinWithSeparator(keyValue, "");
                if (sortKey != null) {
                    PinyinCache.savePinyin(keyValue, sortKey);
                }
            }
            if (sortKey != null) {
                sortKeyCache.put(keyValue, sortKey);
            }
        }
    }

    /**
     * Row taps show the hint dialog and then start playback from that row. The "more" button opens
     * the song options menu for that row.
     */
    private LocalAlbumAdapter createAdapter() {
        LocalAlbumAdapter adapter = new LocalAlbumAdapter(getActivity());
        adapter.setMoreClickListener(new LocalAlbumAdapter.AlbumMoreClickListener() {
            @Override
            public void onMoreClick(int pos, List<AlbumInfo> df) {
                showSongMenu(pos, df);
            }
        });
        adapter.setItemClickListener(new LocalAlbumAdapter.AlbumItemClickListener() {

            @Override
            public void onItemClick(int position, List<AlbumInfo> data) {

                new LocalMusicHintDialog(getActivity()).show();
                playAlbumAt(position, data);
            }
        });
        return adapter;
    }

    /**
     * Once a header view is added, `ListView.getAdapter` returns a `HeaderViewListAdapter`
     * wrapper. The real album adapter is unwrapped from it.
     */
    private LocalAlbumAdapter getArtistAdapter() {
        if (vptrList == null)
            return null;
        return vptrList.getAdapter() instanceof HeaderViewListAdapter ? (LocalAlbumAdapter) ((HeaderViewListAdapter) vptrList
                .getAdapter()).getWrappedAdapter() : (LocalAlbumAdapter) vptrList.getAdapter();
    }

    private void loadAlbumsAsync() {
        // The loading view is shown on the calling (main) thread before the query starts on a new
        // thread.
        showLoadingView();
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                loadAlbumsInBackground();
            }
        });
        th.start();
    }

    /**
     * True only when the device's current album matches one loaded entry on title, album and
     * artist all at once. False with no device or before the first load.
     */
    private boolean isDeviceAlbumListed() {
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem == null)
            return false;
        DeviceInfoExt deviceExt = deviceItem.devInfoExt;
        boolean bListItem = false;
        if (albumInfos == null)
            return false;
        for (AlbumInfo albumInfo : albumInfos) {
            bListItem = deviceExt.albumInfo.title.equals(albumInfo.title)
                    && deviceExt.albumInfo.album.equals(albumInfo.album)
                    && deviceExt.albumInfo.artist.equals(albumInfo.artist);
            if (bListItem)
                break;
        }
        return bListItem;
    }

    private void addFavoriteHeader() {
        if (favoriteHeadView != null)
            vptrList.removeHeaderView(favoriteHeadView);
        favoriteHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.item_favorite_head_layout, null);
        // The header is as wide as `menuTopOffset` and two fifths of it tall. For example, 500
        // gives a 500×200 header.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                WAApplication.sInstance.menuTopOffset,
                WAApplication.sInstance.menuTopOffset*2/5);
        favoriteHeadView.setLayoutParams(params);
        backgroundImage = favoriteHeadView.findViewById(R.id.vhead_favorite_bg);
        playIcon = favoriteHeadView.findViewById(R.id.vplay);
        presetImage = favoriteHeadView.findViewById(R.id.vpreset);
        // With `keepPresetSpace` the preset button keeps its space while hidden, otherwise it
        // collapses. `showPreset` overrides both and shows it.
        if (presetImage != null) {
            if (FeatureFlags.keepPresetSpace) {
                presetImage.setVisibility(View.INVISIBLE);
            } else {
                presetImage.setVisibility(View.GONE);
            }
            if (FeatureFlags.showPreset) {
                presetImage.setVisibility(View.VISIBLE);
            }
        }
        playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePlayback();
            }
        });
        presetImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPresetClicked();
            }
        });
        vptrList.addHeaderView(favoriteHeadView);
    }

    /**
     * Builds a play list whose header carries the page title and the local-music source. Each
     * non-null album is converted to a play item and passed to the popup with this fragment.
     */
    private void onPlayAllClicked(View view) {
        LocalAlbumAdapter adapter = getArtistAdapter();
        if (adapter == null)
            return;
        LPPlayMusicList lpPlayMusicList = new LPPlayMusicList();
        LPPlayHeader header = new LPPlayHeader();
        header.setHeadTitle(titleView.getText().toString());
        header.setMediaSource(SourceTypes.LOCAL_MUSIC);
        header.setHeadType(3);
        List data = new ArrayList<>();
        lpPlayMusicList.setHeader(header);
        List<AlbumInfo> list = adapter.getAlbums();

        if (list != null) {
            for (AlbumInfo item : list) {
                if (item != null)
                    data.add(item.covert2PlayItem());
            }
        }
        lpPlayMusicList.setList(data);
        SydeNiaPopup.showSydeNia(lpPlayMusicList, null, this);
    }

    /**
     * Runs on a worker thread. The adapter is read before the query so a destroyed page stops
     * early.
     */
    private void loadAlbumsInBackground() {
        LocalAlbumAdapter adapter = getArtistAdapter();
        if (adapter == null)
            return;
        MusicSplitPageItem item = pageItem;
        if (item == null)
            return;
        Collection<AlbumInfo> data = MediaLibrary.queryAlbums(item);
        // A non-empty existing list is reused and appended to, so results from successive pages
        // accumulate.
        List<AlbumInfo> existsList = adapter.getAlbums();
        List<AlbumInfo> adapterData = new ArrayList<>();
        if (existsList != null && existsList.size() > 0)
            adapterData = existsList;
        if (data != null) {
            adapterData.addAll(data);

            cachePinyinKeys(data);
        }

        {
            // Sorted by each album's `trackValue` integer, ascending.
            adapterData.sort(Comparator.comparingInt(AlbumInfo::trackValue));
        }
        albumInfos = adapterData;
        // The page counter only advances when rows came back, so an empty result leaves the same
        // page for a later query.
        if (data != null && data.size() > 0)
            item.page++;
        adapter.setSelectMode(false);

        // Adapter and view changes must happen on the main thread, so the results are posted
        // there.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (vptrBox == null)
                    return;
                dismissLoadingView();
                adapter.setMode(0);
                adapter.setAlbums(albumInfos);
                adapter.notifyDataSetChanged();
                adapter.setSelectMode(false);
                vptrBox.loadmoreCompleted();
                if (albumInfos != null && albumInfos.size() > 0)
                    showEmptyView(false);
                else
                    showEmptyView(true);
            }
        });
        // Art URLs are resolved in a second pass so the list appears first. The adapter is then
        // handed the same list again and the header is refreshed.
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < albumInfos.size(); i++) {
                    albumInfos.get(i).albumArtURI = AlbumArtUtils.getAlbumArtUrl(albumInfos.get(i));
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshHeader();
                        adapter.setMode(0);
                        adapter.setAlbums(albumInfos);
                        adapter.notifyDataSetChanged();
                    }
                });

            }
        });
        th.start();
    }

    /**
     * Uses the first album's art, blurred, as the header background. With no albums the URI stays
     * empty. A failed load shows the default banner instead.
     */
    private void loadHeaderBackground() {
        String artUri = "";
        if (albumInfos != null && albumInfos.size() > 0) {
            artUri = albumInfos.get(0).albumArtURI;
        }
        int height = WAApplication.sInstance.menuTopOffset;
        int width = (int) WAApplication.sResources.getDimension(R.dimen.width_150);
        ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(height, width);
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.global_banner)
                .setErrorResId(R.drawable.global_banner)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .build();
        GlideMgtUtil.loadBitmap(getContext(), artUri, config, new BitmapLoadingListener() {
            @Override
            public void onError() {
                ImageLoader.loadImageRes(backgroundImage, getActivity(), R.drawable.global_banner);
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                BlurBitmapUtils.setBlurredImageWithScale(backgroundImage, bitmap, ImageView.ScaleType.FIT_XY);
            }
        });
    }

    /**
     * With no albums the header is removed. Otherwise the icon mirrors the device's status only
     * when the device is playing this list, and shows STOPPED when it is not.
     */
    final void refreshHeader() {
        if (albumInfos == null || albumInfos.size() == 0) {
            vptrList.removeHeaderView(favoriteHeadView);
            return;
        }
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        // With no current device the icon and background are left as they were.
        if (deviceItem == null)
            return;
        DeviceInfoExt deviceExt = deviceItem.devInfoExt;
        if (isDeviceAlbumListed()) {
            setPlayIcon(deviceExt.getDlnaPlayStatus());
        } else {
            setPlayIcon("STOPPED");
        }
        loadHeaderBackground();
    }

    /**
     * Posted to the main thread, since observer callbacks are not guaranteed to arrive there.
     */
    private void refreshAfterHide() {

        if (mainHandler == null)
            return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LocalAlbumAdapter adapter = getArtistAdapter();
                if (adapter == null) {
                    return;
                }
                refreshHeader();
                adapter.setSelectMode(false);
                adapter.notifyDataSetChanged();
                if (adapter.getAlbums() != null && adapter.getAlbums().size() > 0)
                    showEmptyView(false);
                else
                    showEmptyView(true);
            }
        });
    }

    private void updateTheme() {
    }

    @Override
    public void updateThemeWisound() {
    }

    /**
     * STOPPED and PAUSED_PLAYBACK both show the pause drawable, and PLAYING shows the play
     * drawable. Any other status leaves the icon unchanged.
     */
    private void setPlayIcon(String playStatus) {
        if (favoriteHeadView == null)
            return;
        if (playStatus.equals("STOPPED")) {
            this.playIcon.setImageResource(R.drawable.select_icon_mymusic_pause);
        } else if (playStatus.equals("PLAYING")) {
            this.playIcon.setImageResource(R.drawable.select_icon_mymusic_play);
        } else if (playStatus.equals("PAUSED_PLAYBACK")) {
            this.playIcon.setImageResource(R.drawable.select_icon_mymusic_pause);
        }
    }

    /**
     * Queues the local-music albums starting at the tapped index, then shows the center page. The
     * host activity must be a `MusicContentPagersActivity`, or the cast throws.
     */
    protected void playAlbumAt(int index, List<AlbumInfo> df) {
        SourceItemBase item = new SourceItemBase();
        item.Name = item.Source = SourceTypes.LOCAL_MUSIC;
        item.SearchUrl = "";
        item.isRadio = false;
        QueuePlaybackHelper.playAlbumTracks(item, df, index);
        ((MusicContentPagersActivity) getActivity()).showCenterPage(true);
    }

    /**
     * Configures the options menu for the album at `pos` before showing it. Delete is always off.
     */
    public void showSongMenu(int pos, List<AlbumInfo> df) {
        setAlbumInfos(df, pos);
        this.setDelOption(false);
        this.setFavoriteOption();
        AlbumInfo info = df.get(pos);
        String singerName = info.artist;
        // The singer option appears only for a non-blank artist that is not "<UNKNOWN>" in any
        // letter case. For example, "<unknown>" upper-cases to "<UNKNOWN>" and hides it.
        if (singerName != null && !singerName.toUpperCase().equals("<UNKNOWN>") && info.artist.trim().length() != 0) {
            this.setSingerOption(true);
        } else {
            this.setSingerOption(false);
        }

        String albumName = info.album;
        // The same rule as the singer option, applied to the album name.
        if (albumName != null && !albumName.toUpperCase().equals("<UNKNOWN>") && info.album.trim().length() != 0) {
            this.setAlbumOption(true);
        } else {
            this.setAlbumOption(false);
        }
        showDlg(vptrList);
    }

    private void onPresetClicked() {
    }
}
