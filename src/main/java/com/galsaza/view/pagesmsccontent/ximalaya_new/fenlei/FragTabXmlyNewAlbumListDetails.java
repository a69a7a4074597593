/*
 * Shows the tracks of one album, loaded 50 at a time in ascending order through
 * TimeFormatter.loadAlbumTracks, under a header with a blurred cover, a play button and a preset
 * button. setAlbumItem must supply the album before the view is built, because initView sets the
 * title and starts the first page load. Each successful page is converted to AlbumInfo rows,
 * appended to albumInfos and handed to the adapter inside a Runnable posted to handler. The play
 * icon is then matched against the current device's track. In alarm mode a chosen track is
 * returned to the hosting AlarmMusicSelectActivity instead of being played, and the preset button
 * is hidden.
 */
package com.galsaza.view.pagesmsccontent.ximalaya_new.fenlei;

import xmlyapi.AlbumListLoadListener;
import xmlyapi.TimeFormatter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.ximalaya.AlbumListAdapter;
import app.settings.FeatureFlags;
import com.zentalia.ixbenix.common.utils.StringUtils2;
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
import com.galsaza.model.ximalaya_new.XmlyNewAlbumInfo;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumListDetailItem;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumListHotItem;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumListItem;
import com.galsaza.model.ximalaya_new.XmlyNewBaseItem;
import com.galsaza.service.DeviceService;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;
import com.galsaza.view.pagesmsccontent.ximalaya_new.FragTabXmlyNewBase;
import com.galsaza.view.pagesmsccontent.ximalaya_new.search.FragTabXmlyNewSearchMain;

import app.lang.ThemeUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import ui.blur.BlurBitmapUtils;
import ui.blur.ImageLoader;

public class FragTabXmlyNewAlbumListDetails extends FragTabXmlyNewBase
{

    /**
     * Created in createAdapter during initView, so scroll, click and load callbacks that read it
     * assume initView has already run.
     */
    AlbumListAdapter adapter;
    private ImageView headerImage;
    /**
     * Created with no looper argument, so it is bound to the thread that constructs the fragment;
     * refreshList, syncPlayStatus, updatePlayIcon and update all touch views only inside Runnables
     * posted here.
     */
    Handler handler = new Handler();
    /**
     * Set by loadAlbums and cleared in both albumCallback methods, so at most one page request is
     * outstanding at a time.
     */
    private boolean loading = false;
    private TextView titleView = null;
    private Button backButton = null;
    private Button moreButton = null;
    private Button presetButton;
    private ImageView playButton;
    private TextView emptyLabel = null;
    /**
     * Supplied through setAlbumItem. When it is null, loadAlbums does nothing, and presetAlbums,
     * playAlbumAt and toAlbumInfo read its fields directly, so it must be set before any of them
     * run.
     */
    private XmlyNewAlbumListHotItem albumItem = null;
    /**
     * Accumulates every loaded page in request order. Nothing in this class clears it, so a later
     * page is appended after the earlier ones.
     */
    private List<AlbumInfo> albumInfos = new ArrayList<AlbumInfo>();
    /**
     * True when the last successful page produced at least one playable track; onLoadMore reads it
     * to decide whether to advance pageIndex.
     */
    private boolean hasMore = false;
    /**
     * One-based page number sent with a page size of 50; presetAlbums and playAlbumAt reuse it to
     * build the track URL.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId()
    {
        return R.layout.frag_xmly_new_albumlist_detail;
    }

    /**
     * First adapter position on screen, as reported by the last onScroll callback.
     */
    private int firstVisible;
    /**
     * Exclusive end position; for example, firstVisibleItem 3 with 5 visible items gives 8,
     * covering positions 3 to 7.
     */
    private int lastVisible;
    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener()
    {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
        {
            firstVisible = firstVisibleItem;
            // Only records the range; icons are not loaded during scrolling, which keeps image
            // requests off fast flings.
            lastVisible = firstVisibleItem + visibleItemCount;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState)
        {
            // Any scroll state change switches the adapter into select mode; onRefresh is the only
            // place that switches it back off.
            adapter.setSelectMode(true);
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
            {
                // Icon loads happen only once the list comes to rest, using the range recorded by
                // the last onScroll.
                loadVisibleIcons(firstVisible, lastVisible);
            }
        }
    };

    // Loads the cover icons of the rows currently on screen; positions are shifted by one for the list header.
    private void loadVisibleIcons(int beginIndex, int endIndex)
    {
        List<AlbumInfo> aItems = adapter.getAlbums();
        int arrIndex = 0;
        // Example: with firstVisible 3 and lastVisible 8, i runs over album indexes 2 to 6 while
        // arrIndex walks the visible children 0 to 4.
        for (int i = beginIndex - 1; i < endIndex - 1; i++)
        {
            // getChildAt counts only the children currently on screen, starting at 0, so the child
            // index is tracked separately from the data index i.
            View childView = vptrList.getChildAt(arrIndex++);
            if (childView == null)
            {
                continue;
            }
            ImageView iconImageView = (ImageView) childView.findViewById(R.id.vicon);
            if (iconImageView == null)
            {
                continue;
            }
            // Each icon is requested as a square of the width_80 dimension, so the cached bitmap
            // matches the row's image size.
            int iconSize = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_80);
            ImageLoadConfig.OverrideSize oSize = new ImageLoadConfig.OverrideSize(iconSize, iconSize);
            ImageLoadConfig loadConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false).setAsBitmap(true)
                    .setPlaceHolderResId(adapter.getIconRes()).setErrorResId(adapter.getIconRes())
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .setSize(oSize).build();
            // The adapter's own icon resource serves as both placeholder and error image, so rows
            // keep their default art while loading or when a URL fails.
            GlideMgtUtil.loadStringRes(getContext(), iconImageView, aItems.get(i).albumArtURI, loadConfig, null);
        }
    }

    @Override
    public void bindSlots()
    {
        // Opens the search screen as a new fragment in the vfrag container over this one.
        moreButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                FragTabXmlyNewSearchMain home = new FragTabXmlyNewSearchMain();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, home, true);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                FragmentNavigator.popTopFragment(getActivity());
            }
        });


        // Pulling up requests another page; pulling down reloads nothing and only resets state.
        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener()
        {

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
            {
                // Only advance to the next page when the last load returned items
                if (hasMore)
                    pageIndex++;
                // When the previous page came back empty, pageIndex is not advanced, so the same
                // page is requested again; for example, an empty page 3 leaves the next pull
                // asking for page 3.
                loadAlbums();
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
            {
                // The refresh finishes at once without a network request, because the list is
                // built only by paging.
                clearImageCache();
                pullToRefreshLayout.refreshCompleted();
                adapter.setSelectMode(false);
            }


        });

        presetButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                presetAlbums();
            }
        });

        playButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                togglePlayback();
            }
        });
    }

    /**
     * Builds a PresetModeItem that describes the album by its track URL and current page, with an
     * empty track list and a page count of 1, and passes it to PubPresetFuc. It does nothing while
     * no tracks are loaded.
     */
    private void presetAlbums()
    {
        if (adapter == null)
        {
            return;
        }
        List<AlbumInfo> albums = adapter.getAlbums();


        if (albums == null || albums.size() <= 0)
        {
            return;
        }
        PresetModeItem presetItem = new PresetModeItem();
        // Uses the current pageIndex, so after loading more pages the preset points at the most
        // recently requested page rather than page 1.
        String pageUrl = TimeFormatter.buildAlbumTracksUrl(albumItem.albumId, "asc", pageIndex, 50);
        presetItem.activity = getActivity();
        presetItem.parent = cview;
        presetItem.search_id = 0L;
        presetItem.searchUrl = pageUrl;
        presetItem.title = albumItem.album_title;
        presetItem.search_page = pageIndex;
        presetItem.page_count = 1;
        presetItem.strImgUrl = albumItem.cover_url_large;
        presetItem.albumlist = new ArrayList<>();
        // The queue name joins the album title with a locally formatted time string from
        // PresetModeItem.
        presetItem.queueName = albumItem.album_title + PresetModeItem.getLocalFormatTime();
        presetItem.sourceType = "Ximalaya";
        presetItem.isRadio = false;
        PubPresetFuc absMethod = new PubPresetFuc();
        absMethod.doPresetAlbums(presetItem);
    }

    /**
     * When the device's current track belongs to this list, the play button cycles it: STOPPED
     * goes to play, PLAYING to pause and PAUSED_PLAYBACK back to play. Otherwise the list starts
     * from its first track. Without a current device, nothing happens.
     */
    private void togglePlayback()
    {


        if (adapter.getAlbums() == null || adapter.getAlbums().size() <= 0)
            return;

        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem == null)
        {
            return;
        }
        // In alarm mode the button does not control playback; it returns the album, starting at
        // the first track, as the alarm source.
        if (bAlarmMode)
        {
            playAlbumAt(0);
            return;
        }
        DeviceInfoExt devInfo = deviceItem.devInfoExt;
        boolean isCurFmPlaying = isCurrentAlbumPlaying();
        if (isCurFmPlaying)
        {
            // A status outside the three handled values is stored back and shown unchanged, with
            // no command sent.
            String status = devInfo.getDlnaPlayStatus();
            if (status.equals("STOPPED"))
            {
                DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
                // With no active service provider the method returns before recording a status, so
                // the icon keeps its previous state.
                if (service == null)
                    return;
                service.play();
                status = "PLAYING";
            }
            else if (status.equals("PLAYING"))
            {
                DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
                if (service == null)
                    return;
                service.pause();
                status = "PAUSED_PLAYBACK";
            }
            else if (status.equals("PAUSED_PLAYBACK"))
            {
                DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
                if (service == null)
                    return;
                service.play();
                status = "PLAYING";
            }
            // The expected status is recorded locally right after the command, so the icon updates
            // without waiting for the device to report back.
            devInfo.setDlnaPlayStatusByLocal(status);
            updatePlayIcon(status);
        }
        else
        {
            playAlbumAt(0);
        }
    }

    /**
     * Returns true when the device's current title, album and artist all match any loaded track;
     * it compares text only and ignores whether playback is actually running.
     */
    private boolean isCurrentAlbumPlaying()
    {
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem == null)
        {
            return false;
        }
        DeviceInfoExt devInfo = deviceItem.devInfoExt;
        List<AlbumInfo> currentAlbums = adapter.getAlbums();
        if (currentAlbums == null || currentAlbums.size() <= 0)
        {
            return false;
        }

        boolean isCurAlbumPlaying = false;
        for (int i = 0; i < currentAlbums.size(); i++)
        {
            AlbumInfo albumInfo = currentAlbums.get(i);
            if (devInfo.albumInfo.title.equals(albumInfo.title)
                    && devInfo.albumInfo.album.equals(albumInfo.album)
                    && devInfo.albumInfo.artist.equals(albumInfo.artist))
            {
                isCurAlbumPlaying = true;
                break;
            }
        }
        return isCurAlbumPlaying;
    }

    @Override
    public void initUtils()
    {
        super.initUtils();

        // The preset button is shown only when presets are not disabled by the feature flag and
        // the screen is not picking an alarm source.
        if (!FeatureFlags.presetDisabled && !bAlarmMode)
        {
            presetButton.setVisibility(View.VISIBLE);
        }
        else
        {
            presetButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView()
    {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.frag_menu_content_ttpod_viewheader, null);

        // The header is menuTopOffset wide and two fifths of it tall; for example, 1000 gives a
        // 1000 by 400 header, and onActivityCreated requests the cover at the same size.
        AbsListView.LayoutParams albumImageLayoutParams = new AbsListView.LayoutParams(WAApplication.sInstance.menuTopOffset, 2 * WAApplication.sInstance.menuTopOffset / 5);
        headerView.setLayoutParams(albumImageLayoutParams);
        headerImage = (ImageView) headerView.findViewById(R.id.vcontent_header_img);
        presetButton = (Button) headerView.findViewById(R.id.vpreset);
        playButton = (ImageView) headerView.findViewById(R.id.vplay);


        emptyLabel = (TextView) cview.findViewById(R.id.id_emptylable);

        titleView = (TextView) cview.findViewById(R.id.vtitle);
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);


        initPageView(cview);
        // An album with a null title shows an empty title instead of failing.
        titleView.setText(albumItem != null && albumItem.album_title != null ? albumItem.album_title : "");


        initPTRBox(cview);
        adapter = createAdapter();
        // The header must be added before setAdapter; it also occupies list position 0, which is
        // why loadVisibleIcons shifts positions by one.
        vptrList.addHeaderView(headerView);
        vptrList.setOnScrollListener(scrollListener);
        vptrList.setAdapter(adapter);
        emptyLabel.setText(ThemeUtils.getLocalizedText("ximalaya_No_Results"));
        emptyLabel.setVisibility(View.GONE);
        // Starts loading page 1, or whatever pageIndex holds, as soon as the views exist.
        loadAlbums();
    }

    /**
     * Tapping a row's info area plays from that row; tapping the row itself opens the options
     * dialog with favorite, custom list and next-play options enabled, and album and singer
     * options off. In alarm mode the adapter's more control is hidden.
     */
    private AlbumListAdapter createAdapter()
    {
        AlbumListAdapter adapter = new AlbumListAdapter(getActivity());
        adapter.setHideMore(bAlarmMode);
        adapter.setInfoListener(new AlbumListAdapter.OnAlbumInfoClickListener()
        {
            @Override
            public void onAlbumInfoClick(int index, List<AlbumInfo> albums)
            {
                playAlbumAt(index);
            }
        });
        adapter.setClickListener(new AlbumListAdapter.OnAlbumClickListener()
        {
            @Override
            public void onAlbumClick(int index, List<AlbumInfo> albums)
            {
                setAlbumInfos(albums, index);
                setFavoriteOption();
                setCustomListOption(true);
                setNextPlayOptionStatus();
                setAlbumOption(false);
                setSingerOption(false);
                showDlg(vptrList);
            }
        });
        return adapter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        showContentView(true);
        // Requests the cover at the header's own size so the blurred bitmap fills it without
        // another scale step.
        ImageLoadConfig.OverrideSize oSize = new ImageLoadConfig.OverrideSize(WAApplication.sInstance.menuTopOffset, 2 * WAApplication.sInstance.menuTopOffset / 5);
        ImageLoadConfig loadConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false).setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.global_banner).setErrorResId(R.drawable.global_banner)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setSize(oSize).build();
        // When the album has no large cover URL, no image is requested and the header keeps
        // whatever its layout shows.
        if (albumItem != null && !StringUtils2.isBlank(albumItem.cover_url_large))
            GlideMgtUtil.loadBitmap(getContext(), albumItem.cover_url_large, loadConfig, new BitmapLoadingListener()
            {
                @Override
                public void onError()
                {
                    ImageLoader.loadResource(headerImage, getActivity(), R.drawable.global_banner);
                }

                @Override
                public void onSuccess(Bitmap bitmap)
                {
                    BlurBitmapUtils.setBlurredImage(headerImage, bitmap);
                }
            });
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Must be called before the fragment's view is created; initView reads the title and
     * loadAlbums reads the album id.
     */
    public void setAlbumItem(XmlyNewAlbumListHotItem item)
    {
        albumItem = item;
    }

    /**
     * Does nothing until handler and adapter both exist, so a result arriving before initView is
     * not shown.
     */
    private void refreshList(final List<AlbumInfo> infolist)
    {
        if (handler == null)
        {
            return;
        }
        if (adapter == null)
            return;
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (infolist != null && infolist.size() > 0)
                {
                    // A non-empty result enables play and preset and hides the empty label.
                    playButton.setEnabled(true);
                    presetButton.setEnabled(true);
                    emptyLabel.setVisibility(View.GONE);
                }
                else
                {
                    // An empty result disables play and preset. A later non-empty result enables
                    // them again.
                    playButton.setEnabled(false);
                    presetButton.setEnabled(false);
                    emptyLabel.setVisibility(View.VISIBLE);
                }
                // The adapter is given albumInfos itself on each call, so every page shows the
                // full accumulated list.
                adapter.setAlbums(infolist);
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Ignored while a request is in flight or before an album is set. Both paths leave the loading
     * view unchanged, because showLoadingView is called only after the guards pass.
     */
    private void loadAlbums()
    {
        if (loading)
            return;
        if (albumItem == null)
            return;

        loading = true;
        clearImageCache();
        showLoadingView();
        // The result arrives through albumCallback; each page holds up to 50 tracks in ascending
        // order.
        TimeFormatter.loadAlbumTracks(albumItem.albumId, "asc", pageIndex, 50, albumCallback);
    }

    /**
     * Both paths clear loading and finish the pull-to-load gesture, so the next pull can start
     * another request.
     */
    AlbumListLoadListener albumCallback = new AlbumListLoadListener()
    {
        @Override
        public void onSuccess(XmlyNewAlbumListItem item, List<XmlyNewBaseItem> albumBaseItems)
        {
            loading = false;
            dismissLoadingView();
            loadmoreCompleted();
            appendAlbums(albumBaseItems);
            // Runs after the rows are posted, so the play icon reflects whether the newly loaded
            // tracks contain the device's current track.
            syncPlayStatus();
        }

        @Override
        public void onFailure(Throwable t)
        {
            loading = false;
            loadmoreCompleted();
            dismissLoadingView();
            // On failure, the list already loaded is shown again. hasMore and pageIndex are left
            // as they were.
            refreshList(albumInfos);
        }
    };

    /**
     * Converts one page and appends its playable tracks. Example: 50 items of which 3 have no play
     * URL add 47 rows and set hasMore to true, while a page with no playable tracks adds nothing
     * and sets hasMore to false.
     */
    private void appendAlbums(List<XmlyNewBaseItem> items)
    {
        List<AlbumInfo> appendItems = new ArrayList<>();
        if (items != null)
        {
            for (int i = 0; i < items.size(); i++)
            {
                // Every item in a page is treated as a track detail item; the cast fails for any
                // other XmlyNewBaseItem subtype.
                XmlyNewAlbumListDetailItem item = (XmlyNewAlbumListDetailItem) items.get(i);
                AlbumInfo info = toAlbumInfo(item);
                if (info != null)
                {
                    appendItems.add(info);
                }
            }
        }

        if (appendItems.size() == 0)
            hasMore = false;
        else
            hasMore = true;


        if (appendItems.size() > 0)
        {
            albumInfos.addAll(appendItems);
        }

        refreshList(albumInfos);
    }

    // Tracks without a playable URL are skipped (null is returned).
    private AlbumInfo toAlbumInfo(XmlyNewAlbumListDetailItem albumHotSubItem)
    {
        XmlyNewAlbumInfo ret = null;
        if (albumHotSubItem.play_url_32 != null)
        {
            ret = new XmlyNewAlbumInfo();
            ret.song_id = albumHotSubItem.id;
            ret.title = albumHotSubItem.track_title;
            ret.creator = albumHotSubItem.announcer_nickname;
            ret.artist = albumHotSubItem.announcer_nickname;
            ret.Singer_ID = 0L;
            // Album title and id come from albumItem, not from the track, so isCurrentAlbumPlaying
            // matches the album field against this album's title.
            ret.album = albumItem.album_title;
            ret.album_id = albumItem.albumId;
            ret.sourceType = "Ximalaya";
            ret.pick_count = 0;
            ret.albumArtURI = albumHotSubItem.cover_url_large;
            // The 32 play URL is both the reason a track is kept and the address used for
            // playback.
            ret.playUri = albumHotSubItem.play_url_32;
            // The raw creation time is turned into display text by TimeFormatter.formatTime.
            ret.create_at = TimeFormatter.formatTime(albumHotSubItem.created_at);
            ret.plays_count = albumHotSubItem.play_count;
        }

        return ret;
    }

    public void clearImageCache()
    {
    }


    /**
     * Shows the device's reported status when the current track is in this list, and STOPPED
     * otherwise. updatePlayIcon posts again, so the icon changes one handler pass after this
     * Runnable runs.
     */
    private void syncPlayStatus()
    {
        if (handler == null)
        {
            return;
        }
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
                if (deviceItem == null)
                {
                    return;
                }
                DeviceInfoExt devInfo = deviceItem.devInfoExt;
                boolean isCurFmPlaying = isCurrentAlbumPlaying();
                if (isCurFmPlaying)
                {
                    String status = devInfo.getDlnaPlayStatus();
                    updatePlayIcon(status);
                }
                else
                {
                    updatePlayIcon("STOPPED");
                }
            }
        });
    }

    /**
     * STOPPED and PAUSED_PLAYBACK both show the pause drawable, PLAYING shows the play drawable,
     * and any other status leaves the icon as it was. Alarm mode never changes the icon.
     */
    private void updatePlayIcon(final String status)
    {
        if (bAlarmMode)
            return;
        if (handler == null)
        {
            return;
        }
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (status.equals("STOPPED"))
                {
                    playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
                }
                else if (status.equals("PLAYING"))
                {
                    playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
                }
                else if (status.equals("PAUSED_PLAYBACK"))
                {
                    playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
                }
            }
        });
    }

    /**
     * Builds a queue source from the album title and the current page URL. It then either plays
     * the loaded tracks starting at nPos, or returns them as an alarm source. It does nothing
     * while no tracks are loaded.
     */
    private void playAlbumAt(int nPos)
    {
        if (adapter == null)
            return;

        List<AlbumInfo> albums = adapter.getAlbums();

        if (albums == null || albums.size() <= 0)
            return;


        SourceItemBase playQueueSource = new SourceItemBase();
        playQueueSource.Name = albumItem.album_title;
        playQueueSource.Source = "Ximalaya";
        playQueueSource.SearchUrl = "";
        playQueueSource.isRadio = false;
        playQueueSource.SearchUrl = TimeFormatter.buildAlbumTracksUrl(albumItem.albumId, "asc", pageIndex, 50);
        if (bAlarmMode)
        {
            // LastPlayIndex is one-based
            playQueueSource.LastPlayIndex = (1 + nPos) + "";
            // The alarm entry is named after the chosen track and the album, for example "Track A
            // - Album B".
            playQueueSource.Name = albums.get(nPos).title + " - " + albumItem.album_title;
            openAlarmSelect(playQueueSource, albums);
            return;
        }

        // The full loaded list is queued with nPos as the starting track, and the waiting
        // indicator is shown afterwards.
        QueuePlaybackHelper.playAlbumTracks(playQueueSource, albums, nPos);
        withWaiting3sShowing();
    }

    private void openAlarmSelect(SourceItemBase src, List<AlbumInfo> albums)
    {
        AlarmSourceContext sourceContext = new AlarmSourceContext(src, albums);
        AlarmContextItem contextItem = new AlarmContextItem("Ximalaya", sourceContext);
        contextItem.setName(src.Name);

        // The cast assumes the host activity is AlarmMusicSelectActivity, which holds only when
        // the fragment runs in alarm mode.
        AlarmMusicSelectActivity activity = ((AlarmMusicSelectActivity) getActivity());
        activity.returnAlarmItem(contextItem);
    }

    private void notifyAdapterChanged()
    {
        if (adapter == null)
            return;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void update(Observable observable, Object data)
    {
        super.update(observable, data);
        if (data instanceof MessageMenuObject)
        {
            MessageMenuObject menuObject = (MessageMenuObject) data;
            if (menuObject.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE)
            {
                if (handler == null)
                {
                    return;
                }
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        notifyAdapterChanged();
                        syncPlayStatus();
                    }
                });
            }
        }
    }
}
