/*
 * Lists the tracks of one album and lets the user play them on the current device, save them as a
 * preset, or pick one as an alarm sound. setAlbum must be called before the view is built, because
 * initView and loadShowList read albumBean. Tracks are fetched 30 at a time by offset. Each
 * response is converted to AlbumInfo objects, appended to albumInfos and handed to the adapter
 * through the Handler. Play state is read from the current device's DeviceInfoExt and shown on the
 * header play icon, also through posted updates.
 */
package com.galsaza.view.pagesmsccontent.qqfm.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlarmSourceContext;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumInfo;
import com.galsaza.service.DeviceService;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.utils.ImageUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;
import com.galsaza.view.pagesmsccontent.qqfm.model.AlbumListResult;
import com.galsaza.view.pagesmsccontent.qqfm.model.AlbumShowListResult;
import com.galsaza.view.pagesmsccontent.qqfm.model.QQFMBaseItem;

import qqfmapi.CategoryLoadCallback;
import qqfmapi.CategoryLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import qqfmadapter.AlbumShowListAdapter;
import app.settings.FeatureFlags;
import app.lang.ThemeUtils;
import ui.ViewUtils;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragQQFMAlbumShowList extends FragQQFMBase {
    AlbumShowListAdapter adapter;
    TextView titleView = null;
    View rootView;
    Button backButton;
    Button moreButton;
    private ImageView headerImage;
    private Button presetButton;
    private ImageView playButton;
    private TextView emptyLabel = null;
    /**
     * Created when the fragment is constructed, so it posts to that thread's looper; list and play
     * icon updates from loader callbacks are posted through it.
     */
    Handler handler = new Handler();
    private AlbumListResult.AlbumListBean albumBean;
    /**
     * Set by appendAlbums: true when the last response produced at least one playable track, false
     * otherwise. onLoadMore advances page only while it is true.
     */
    private boolean hasMore = false;
    /**
     * Used only to build the search URL for presets, alarm sources and device playback; the load
     * request itself is driven by offset.
     */
    private int page = 0;
    private int offset = 0;
    /**
     * Accumulates every converted track across loads; refreshList is always given this same list
     * instance.
     */
    private List<AlbumInfo> albumInfos = new ArrayList<>();

    public FragQQFMAlbumShowList() {
    }

    private void loadShowList() {
        // Both callback branches dismiss this loading view, and both call loadmoreCompleted to end
        // a pull-up started by onLoadMore.
        showLoadingView();
        // The offset is the number of items the server has returned so far, not page. For example,
        // after two full loads the next request asks for 30 items from offset 60.
        CategoryLoader.loadShows(albumBean.getAlbum_id(), offset, 30, new CategoryLoadCallback() {
            @Override
            public void onSuccess(List<? extends QQFMBaseItem> items) {
                // offset grows by the raw response size, which includes items toAlbumInfo later
                // drops for lacking a play URL, so those are not requested again. For example, 30
                // items of which 2 lack URLs advance offset by 30 but add only 28 tracks.
                if (items != null) offset += items.size();
                dismissLoadingView();
                loadmoreCompleted();
                appendAlbums(items);
                // After the list update is queued, a play-state sync is queued too, so the icon
                // reflects whether the device is already playing this album.
                postRefresh();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingView();
                loadmoreCompleted();
                // Re-posts the tracks already loaded, so the list, the button states and the empty
                // label are recomputed from unchanged data.
                refreshList(albumInfos);
            }
        });
    }

    /**
     * Every item is cast to ShowListBean, so the loader must return that type for a show list.
     */
    private void appendAlbums(List<? extends QQFMBaseItem> ss) {
        List<AlbumInfo> as = new ArrayList<AlbumInfo>();
        if (ss != null) {
            for (int i = 0; i < ss.size(); i++) {
                AlbumShowListResult.ShowListBean s = (AlbumShowListResult.ShowListBean) ss.get(i);
                AlbumInfo t = toAlbumInfo(s);
                if (t != null) as.add(t);
            }
        }
        // A page of 30 unplayable items clears hasMore just as an empty page does.
        if (as.size() == 0) hasMore = false;
        else hasMore = true;

        if (as.size() > 0) this.albumInfos.addAll(as);
        refreshList(albumInfos);
    }

    /**
     * If the device already plays a track from this list, the header button toggles between play
     * and pause; otherwise it starts the list from the first track.
     */
    private void togglePlayback() {
        List<AlbumInfo> albums = adapter.getAlbums();
        if (albums == null || albums.size() <= 0) return;

        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem == null) {
            return;
        }

        DeviceInfoExt exitInfo = deviceItem.devInfoExt;

        if (isAlbumPlaying()) {
            //当前正在播放本页列表，点击播放按钮相应该暂停或播放；
            String status = exitInfo.getDlnaPlayStatus();
            if (status.equals("STOPPED")) {
                DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
                if (service == null) return;
                service.play();
                // The new status is set locally right away, before the device reports back, so the
                // icon changes at once: STOPPED or PAUSED_PLAYBACK becomes PLAYING, and PLAYING
                // becomes PAUSED_PLAYBACK.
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
            } else if (status.equals("TRANSITIONING")) {
                // While the device is transitioning, the tap changes nothing. Any status not
                // listed here is written back unchanged and re-posted.
                return;
            }
            exitInfo.setDlnaPlayStatusByLocal(status);
            postPlayStatus(status);
        } else {
            // Starts playback of the whole list at index 0.
            playOnDevice(0);
        }
    }

    /**
     * Saves the shown tracks as a preset through PubPresetFuc. The search URL is built from
     * albumId and the current page with a page size of 30. The queue name is the album name
     * followed by a local time string.
     */
    private void presetAlbums() {
        if (adapter == null) return;
        List<AlbumInfo> albums = adapter.getAlbums();
        if (albums == null || albums.size() <= 0) return;

        PresetModeItem item = new PresetModeItem();

        String searchUrl = CategoryLoader.buildSearchUrl(albumId, page, 30);

        item.activity = getActivity();
        item.parent = rootView;
        item.search_id = 0L;
        item.searchUrl = searchUrl;
        item.title = albumName;
        item.search_page = page;
        item.page_count = 1;
        item.strImgUrl = albumBean.getAlbum_cover();
        item.albumlist = albums;

        item.queueName = albumName + PresetModeItem.getLocalFormatTime();
        item.sourceType = "QQFM";
        item.isRadio = false;

        new PubPresetFuc().doPresetAlbums(item);
    }

    /**
     * The album counts as playing when the device's current track equals any listed track on
     * title, album and artist together. With no current device or an empty list the result is
     * false.
     */
    private boolean isAlbumPlaying() {
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem == null) {
            return false;
        }
        DeviceInfoExt exitInfo = deviceItem.devInfoExt;

        List<AlbumInfo> myAlbumInfos = adapter.getAlbums();
        if (myAlbumInfos != null && myAlbumInfos.size() > 0) {
            for (int i = 0; i < myAlbumInfos.size(); i++) {
                AlbumInfo albumInfo = myAlbumInfos.get(i);
                if (exitInfo.albumInfo.title.equals(albumInfo.title) && exitInfo.albumInfo.album.equals(albumInfo.album) && exitInfo.albumInfo.artist.equals(albumInfo.artist)) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both initView and the first load read albumBean, so setAlbum must have been called
        // before this runs.
        rootView = inflater.inflate(R.layout.fragment_frag_qqfm_albumshow, null);

        initView();
        bindSlots();
        loadShowList();

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showContentView(true);

    }

    @Override
    public void initView() {
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton.setVisibility(View.INVISIBLE);

        FragmentActivity activity = getActivity();
        View headerView = LayoutInflater.from(activity).inflate(R.layout.frag_menu_content_ttpod_viewheader, null);
        int menuTopOffset = WAApplication.sInstance.menuTopOffset;
        // The header is sized from menuTopOffset: its width is that value and its height is two
        // fifths of it, using integer division. For example, 1080 gives a header of 1080 by 432.
        headerView.setLayoutParams(new AbsListView.LayoutParams(menuTopOffset, menuTopOffset * 2 / 5));
        headerImage = (ImageView) headerView.findViewById(R.id.vcontent_header_img);
        presetButton = (Button) headerView.findViewById(R.id.vpreset);
        playButton = (ImageView) headerView.findViewById(R.id.vplay);
        // Alarm mode hides the play button. The preset button is hidden in alarm mode or when
        // FeatureFlags.presetHidden is set.
        playButton.setVisibility(bAlarmMode ? View.GONE : View.VISIBLE);
        if (FeatureFlags.presetHidden || this.bAlarmMode) {
            this.presetButton.setVisibility(View.GONE);
        } else {
            this.presetButton.setVisibility(View.VISIBLE);
        }

        this.emptyLabel = (TextView) this.rootView.findViewById(R.id.id_emptylable);

        initPageView(rootView);
        titleView.setText(albumBean.getAlbum_name());
        initPTRBox(rootView);

        adapter = new AlbumShowListAdapter(activity);
        // The header is added before the adapter is set, so list positions count the header row
        // first.
        vptrList.addHeaderView(headerView);
        vptrList.setAdapter(adapter);

        this.emptyLabel.setText(ThemeUtils.getLocalizedText("qqfm_No_Results"));
        // Starts hidden; updateList shows it when a load finishes with no tracks collected.
        this.emptyLabel.setVisibility(View.GONE);

        Glide.with(activity).load(albumBean.getAlbum_cover()).into(headerImage);

        ViewUtils.applyTheme(rootView, true);
    }

    @Override
    public void bindSlots() {
        super.bindSlots();

        backButton.setOnClickListener((v) -> onBackClick(v));

        // Row taps go to the alarm picker in alarm mode and to device playback otherwise. The list
        // passed by the adapter is ignored, and both paths read adapter.getAlbums() instead.
        adapter.setOnAlbumClickListener((position, albums) -> onPlayItemClick(position, albums));
        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // page advances only when the previous load yielded tracks, but loadShowList runs
                // either way, asking again from the current offset.
                if (hasMore) page++;
                loadShowList();
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down refresh loads nothing: it only ends the refresh and calls
                // setLoadMoreEnabled(false) on the adapter.
                pullToRefreshLayout.refreshCompleted();
                adapter.setLoadMoreEnabled(false);
            }

        });

        this.presetButton.setOnClickListener((v) -> onPresetClick(v));

        this.playButton.setOnClickListener((v) -> onPlayClick(v));
    }

    private void onBackClick(View v) {
        goBack();
    }

    private void onPlayItemClick(int position, List<AlbumInfo> myalbumInfo) {
        if (bAlarmMode) {
            playOnAlarm(position);
        } else {
            playOnDevice(position);
        }
    }

    private void onPresetClick(View v) {
        presetAlbums();
    }

    private void onPlayClick(View v) {
        togglePlayback();
    }

    /**
     * Builds an alarm source for the tapped track and returns it to the hosting activity, which
     * must be an AlarmMusicSelectActivity or the cast fails. The name is the track title, a dash
     * and the album name. LastPlayIndex is one-based, so tapping position 0 stores "1".
     */
    private void playOnAlarm(int position) {
        if (this.adapter == null) return;
        List<AlbumInfo> myalbumInfo = this.adapter.getAlbums();
        if (myalbumInfo == null || myalbumInfo.size() <= 0) return;

        SourceItemBase source = new SourceItemBase();
        source.Name = myalbumInfo.get(position).title + "-" + this.albumName;
        source.Source = "QQFM";
        source.SearchUrl = "";
        source.isRadio = false;

        source.SearchUrl = CategoryLoader.buildSearchUrl(albumId, page, 30);
        source.LastPlayIndex = "" + (position + 1);

        AlarmSourceContext sourceContext = new AlarmSourceContext(source, myalbumInfo);

        AlarmContextItem contextItem = new AlarmContextItem("QQFM", sourceContext);
        contextItem.setName(source.Name);

        ((AlarmMusicSelectActivity) getActivity()).returnAlarmItem(contextItem);
    }

    /**
     * Must run on the handler's thread because it touches views. The play and preset buttons are
     * enabled, and the empty label is hidden, only when there are tracks.
     */
    private void updateList(List<AlbumInfo> albums) {
        if (albums == null || albums.size() <= 0) {
            this.playButton.setEnabled(false);
            this.presetButton.setEnabled(false);
            this.emptyLabel.setVisibility(View.VISIBLE);
        } else {
            this.playButton.setEnabled(true);
            this.presetButton.setEnabled(true);
            this.emptyLabel.setVisibility(View.GONE);
        }

        adapter.setAlbums(albums);
        adapter.notifyDataSetChanged();
    }

    /**
     * Queues the whole listed album on the device through QueuePlaybackHelper, starting at
     * position, then calls withWaiting3sShowing.
     */
    private void playOnDevice(int position) {
        if (this.adapter == null) return;
        List<AlbumInfo> myalbumInfo = this.adapter.getAlbums();
        if (myalbumInfo == null || myalbumInfo.size() <= 0) return;

        SourceItemBase source = new SourceItemBase();
        source.Name = albumName;
        source.Source = "QQFM";
        source.SearchUrl = "";
        source.isRadio = false;
        source.SearchUrl = CategoryLoader.buildSearchUrl(albumId, page, 30);

        QueuePlaybackHelper.playAlbumTracks(source, myalbumInfo, position);
        this.withWaiting3sShowing();
    }

    /**
     * Shows the device's reported status when this album is playing, and the STOPPED icon
     * otherwise. With no current device the icon is left as it is.
     */
    private void syncPlayState() {
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem == null) return;
        DeviceInfoExt exitInfo = deviceItem.devInfoExt;
        if (this.isAlbumPlaying()) {
            postPlayStatus(exitInfo.getDlnaPlayStatus());
        } else postPlayStatus("STOPPED");
    }

    private void notifyAdapter() {
        if (this.adapter == null) return;
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Redraws the rows, then queues a play-state sync; called from update when a fragment-hide
     * message arrives.
     */
    private void refreshPlayState() {
        notifyAdapter();
        postRefresh();
    }

    /**
     * TRANSITIONING shows the transition drawable with its background. PLAYING shows the play
     * icon. Every other status, including STOPPED and PAUSED_PLAYBACK, shows the pause icon and
     * clears the background.
     */
    private void updatePlayIcon(String playStatus) {
        switch (playStatus) {
            case "TRANSITIONING":
                ImageUtils.showDrawable(R.drawable.play_transitioning, this.playButton);
                playButton.setBackgroundResource(R.drawable.shape_play_transitioning_bg);
                break;
            case "PLAYING":
                this.playButton.setImageResource(R.drawable.select_icon_mymusic_play);
                playButton.setBackground(null);
                break;
            default:
                this.playButton.setImageResource(R.drawable.select_icon_mymusic_pause);
                playButton.setBackground(null);
                break;
        }
    }

    private void postRefresh() {
        if (this.handler == null) return;
        handler.post(() -> syncPlayState());
    }

    private void postPlayStatus(String playStatus) {
        if (this.handler == null) return;
        handler.post(() -> updatePlayIcon(playStatus));
    }

    private void refreshList(List<AlbumInfo> albums) {
        // Skipped until initView has created the adapter.
        if (handler == null || adapter == null) return;
        handler.post(() -> updateList(albums));
    }

    /**
     * Returns null for an item with no play URL, and appendAlbums drops such items. Creator,
     * artist, album and cover come from albumBean; only the title and getPlay_url().getMedium()
     * come from the item. It also refreshes albumName from albumBean.
     */
    private AlbumInfo toAlbumInfo(AlbumShowListResult.ShowListBean data) {
        AlbumInfo al = null;
        if (data.getPlay_url() != null) {
            al = new XmlyNewAlbumInfo();
            albumName = albumBean.getAlbum_name();
            al.title = data.getShow_name();
            al.creator = albumName;
            al.artist = albumName;
            al.Singer_ID = 0;
            al.album = albumName;
            al.sourceType = "QQFM";
            al.pick_count = 0;
            al.albumArtURI = albumBean.getAlbum_cover();
            al.playUri = data.getPlay_url().getMedium();
        }
        return al;
    }

    /**
     * Copies the bean's name and id into the inherited albumName and albumId used for search URLs
     * and presets. A null bean leaves those at their previous values.
     */
    public void setAlbum(AlbumListResult.AlbumListBean categoryListBean) {
        albumBean = categoryListBean;
        if (albumBean != null) {
            this.albumName = albumBean.getAlbum_name();
            this.albumId = albumBean.getAlbum_id();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        // Only a TYPE_FRAGMENT_HIDE menu message triggers a refresh of the rows and the play icon;
        // other notifications reach only the base class.
        if ((data instanceof MessageMenuObject) && MessageMenuType.TYPE_FRAGMENT_HIDE == ((MessageMenuObject) data).getType()) {

            if (this.handler == null) return;
            handler.post(() -> refreshPlayState());
        }
    }
}
