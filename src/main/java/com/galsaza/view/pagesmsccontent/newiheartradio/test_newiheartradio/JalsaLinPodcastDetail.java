/*
 * Shows one podcast's episodes in a pull-to-refresh list, fetched 50 at a time, and lets the user
 * play an episode on the current device, toggle playback, save a preset or pick an episode for an
 * alarm. The podcast must be given through setPodcastInfo before the view is created: onCreateView
 * builds the view once, adding the title and header only when podcastInfo is set, and
 * onActivityCreated then starts the first request. The first load and each pull-up page both
 * report to one shared PodcastResultCallback, which fills items, feeds the adapter and rechecks
 * the header play icon. updatePlayStatus keeps that icon in line with the device's DLNA state
 * after loads and when the fragment-hide message arrives.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.galsaza.action.newiheartradio.newiheartradio_test.JalsaLinRequestAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.newiheartradio.model.JalsaLinAlbumInfo;
import com.galsaza.service.DeviceService;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import app.account.JalsaLinStore;
import app.favorites2.PlayMusicListFactory;
import app.iheart.parser.IHeartUrls;
import app.jalsalin.BaseRadioAdapter;
import app.jalsalin.EpisodeAdapter;
import app.jalsalin.model.EpisodeItem;
import app.jalsalin.model.JalsaLinPodcast;
import analytics.PlaylistManager;
import app.lang.ThemeUtils;
import player.host.MediaInfoHolder;
import ui.ViewUtils;
import source.MediaSourceClassifier;

import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class JalsaLinPodcastDetail extends JalsaLinBase {
    public TextView titleView = null;
    public Button backButton = null;
    public Button moreButton = null;
    private View headerLayout = null;
    private Button presetButton = null;
    private Button playButton = null;
    private ImageView headerImage = null;

    /**
     * Loaded episodes in request order; null until the first successful load, and set back to null
     * when the first page is empty or a load fails with nothing shown. Its size is the offset for
     * the next page.
     */
    private List<EpisodeItem> items = null;
    private EpisodeAdapter adapter = null;
    ItemClickListener itemClickListener = null;

    /**
     * Set only through setPodcastInfo; when null, no title, header or request is made, and the
     * play and preset buttons stay null.
     */
    private JalsaLinPodcast podcastInfo;
    View headerView;

    @Override
    public void bindSlots() {
        // The button is made invisible in initView, and its click does nothing.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        backButton.setOnClickListener(this::onBackClick);

        // playButton and presetButton are null when no header was added, because podcastInfo was missing.
        if (playButton != null) {
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    togglePlayback();
                }
            });
        }

        if (presetButton != null) {
            presetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addToPreset();
                }
            });
        }

        if (itemClickListener == null) {
            itemClickListener = new ItemClickListener();
        }
        // The adapter is created in initView, so bindSlots has to run after it.
        adapter.setItemClickListener(itemClickListener);
    }

    @Override
    public void initUtils() {
        ViewUtils.setup(cview, true);
    }

    @Override
    public void initView() {
        headerView = cview.findViewById(R.id.vheader);
        listView = (PTRListView) cview.findViewById(R.id.vlist);
        listView.getRefreshableView().setDividerHeight(0);
        titleView = cview.findViewById(R.id.vtitle);
        backButton = cview.findViewById(R.id.vback);
        moreButton = cview.findViewById(R.id.vmore);
        moreButton.setBackgroundResource(R.drawable.inset_search_right);
        moreButton.setVisibility(View.INVISIBLE);

        if (podcastInfo != null) {
            titleView.setText(podcastInfo.title);
        }

        // Must follow the lookup of listView, since the header goes into its inner list, and it
        // comes before setAdapter, which older Android versions require for list headers.
        addHeaderView3();

        adapter = new EpisodeAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without a podcast there is no id to request, so the page stays empty.
        if (podcastInfo == null) {
            return;
        }

        // Skips the request when this fragment instance already holds episodes from an earlier
        // load.
        if (items == null || items.size() == 0) {
            showLoadingView();
            if (resultCallback == null) {
                resultCallback = new PodcastResultCallback();
            }
            // Offset 0, 50 episodes, isMore false, so the callback replaces items rather than
            // appending.
            JalsaLinRequestAction.getPodcastEpisodes(selectedUUID, podcastInfo.id, 0, 50, false, resultCallback);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and cached; later calls return the same cview, so the init steps
        // run only on the first call.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_niheartradio_podcast_detail, null);
            initView();
            bindSlots();
            initUtils();
            initPageView(cview);
        }

        return cview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets the mode that onFailure may have switched to BOTH and reattaches
        // refreshListener.
        listView.setJustScrolling(false);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        listView.setOnRefreshListener(refreshListener);
    }
    class PodcastResultCallback implements JalsaLinRequestAction.ListResultCallback<EpisodeItem> {
        @Override
        public void onSuccess10(List<EpisodeItem> list, boolean isMore) {
            // isMore marks a pull-up page: a non-empty page is appended, and an empty one leaves
            // items as it was.
            if (isMore) {
                if (list != null && list.size() != 0) {
                    items.addAll(list);
                }
            } else {
                // A first page replaces items and hides the empty view; an empty first page clears
                // items and shows the no-results text.
                if (list != null && list.size() != 0) {
                    showEmptyView3(cview, false, null);
                    items = list;
                } else {
                    items = null;
                    showEmptyView3(cview, true, ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_No_results"));
                }
            }
            listView.onRefreshComplete();

            // Runs after both branches, so the adapter shows the current items and the play icon
            // is rechecked against the device.
            adapter.setEpisodes(items);
            updatePlayStatus(items);

            dismissLoadingView();
        }

        @Override
        public void onFailure(Throwable e) {
            // A failed load with nothing listed falls back to the empty view; a failed next page
            // keeps the episodes already shown and only adds the toast.
            if (items == null || items.size() == 0) {
                items = null;
                adapter.setEpisodes(null);
                showEmptyView3(cview, true, ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_No_results"));
            }
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Fail"));

            listView.onRefreshComplete();
            dismissLoadingView();
            // After a failure both pull directions are enabled; onResume sets PULL_FROM_END again.
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            listView.setJustScrolling(true);
        }
    }

    /**
     * STOPPED and PAUSED_PLAYBACK both use the pause drawable and PLAYING the play drawable; any
     * other status leaves the icon as it was.
     */
    private void updatePlayIcon(String playStatus) {
        if (playStatus.equals("STOPPED")) {
            playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
        } else if (playStatus.equals("PLAYING")) {
            playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
        } else if (playStatus.equals("PAUSED_PLAYBACK")) {
            playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
        }
    }

    /**
     * Two modes: if updatePlayStatus finds the device playing one of these episodes, it flips the
     * device between playing and paused; otherwise it starts the first episode in the list.
     */
    private void togglePlayback() {
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem == null)
            return;

        DeviceInfoExt devInfo = deviceItem.devInfoExt;
        if (updatePlayStatus(items)) {
            String newStatus = devInfo.getDlnaPlayStatus();

            // Each branch needs the active service; without one it returns before the local status
            // or the icon changes.
            if (newStatus.equals("STOPPED")){
                DeviceService svr = WAApplication.sInstance.getActiveServiceProvider();
                if (svr == null)
                    return;

                svr.play();
                newStatus= "PLAYING";
            } else if (newStatus.equals("PLAYING")){
                DeviceService svr = WAApplication.sInstance.getActiveServiceProvider();
                if (svr == null)
                    return;

                svr.pause();
                newStatus = "PAUSED_PLAYBACK";
            } else if (newStatus.equals("PAUSED_PLAYBACK")){
                DeviceService svr = WAApplication.sInstance.getActiveServiceProvider();
                if (svr == null)
                    return;

                svr.play();
                newStatus= "PLAYING";
            }

            // Stores the expected status locally, e.g. PLAYING becomes PAUSED_PLAYBACK after
            // pause(), so the icon and the next toggle use it; an unlisted status is stored and
            // shown unchanged.
            devInfo.setDlnaPlayStatusByLocal(newStatus);
            updatePlayIcon(newStatus);
        } else {
            if (items == null || items.size() == 0)
                return;

            // An explicit setting of 0 blocks playback and shows the explicit-content dialog
            // instead.
            if (JalsaLinStore.getExplicitSetting() == 0) {
                showExplicitContentDialog();
                return;
            }

            // The queue is one placeholder AlbumInfo at index 0; the episode itself is identified
            // by SearchUrl, built from the episode URL pattern and trackId.
            EpisodeItem episodeItem = items.get(0);
            SourceItemBase item = new SourceItemBase();
            item.Name = episodeItem.trackArtist;
            item.Source = "jalsaLin";
            item.SearchUrl = String.format(IHeartUrls.getPodcastEpisodeUrl(), episodeItem.trackId);
            item.isRadio = false;
            item.Quality = "0";
            item.hasMedia = false;

            // Records the episode in the Recently played directory before playback starts.
            PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite",
                    PlayMusicListFactory.instance.buildJalsaLinList(episodeItem));

            List<AlbumInfo> tracks = Arrays.asList(new AlbumInfo());
            QueuePlaybackHelper.playAlbumTracks(item, tracks, 0);
            showTimedLoading(true);
        }
    }

    /**
     * Saves a preset titled with the podcast name but pointing at the first loaded episode's URL,
     * so both podcastInfo and at least one episode are needed.
     */
    private void addToPreset() {
        if (podcastInfo == null)
            return;

        if (items == null || items.size() == 0)
            return;

        PresetModeItem presetModeItem = new PresetModeItem();

        presetModeItem.activity = getActivity();
        presetModeItem.parent = cview;

        presetModeItem.search_id = 0L;
        presetModeItem.searchUrl = String.format(IHeartUrls.getPodcastEpisodeUrl(), items.get(0).trackId);
        presetModeItem.title = podcastInfo.title;
        presetModeItem.search_page = 0;
        presetModeItem.page_count = 0;
        presetModeItem.strImgUrl =  "";
        presetModeItem.albumlist = null;
        presetModeItem.queueName = podcastInfo.title;
        presetModeItem.sourceType = "jalsaLin";
        presetModeItem.Url = null;
        presetModeItem.Metadata = null;
        presetModeItem.isRadio = false;

        PubPresetFuc fuc = new PubPresetFuc();
        fuc.doPresetRadios(presetModeItem);
    }

    /**
     * Builds a header holding the artwork, play and preset buttons, sized menuTopOffset wide and
     * width_150 high, and adds it to the inner ListView with the preset button hidden. With no
     * podcastInfo nothing is built, which leaves the buttons null.
     */
    private void addHeaderView3() {
        if (podcastInfo == null)
            return;

        headerLayout = LayoutInflater.from(MediaInfoHolder.appContext).inflate(R.layout.jalsalin_header_layout, null);
        headerLayout.setLayoutParams(new AbsListView.LayoutParams(
                WAApplication.sInstance.menuTopOffset,
                resources.getDimensionPixelOffset(R.dimen.width_150)));

        headerImage = headerLayout.findViewById(R.id.vcontent_header_img);
        presetButton = headerLayout.findViewById(R.id.vpreset);
        playButton = headerLayout.findViewById(R.id.vplay);
        presetButton.setVisibility(View.GONE);

        listView.getRefreshableView().addHeaderView(headerLayout);

        loadHeaderImage();
    }

    /**
     * Returns true only when the device's track source contains jalsaLin and isCurrentTrack
     * matches an episode in itemList, after setting the icon from the device status. An empty list
     * with a jalsaLin source forces the STOPPED icon; no device or another source leaves the icon
     * untouched.
     */
    private boolean updatePlayStatus(List<EpisodeItem> itemList) {
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem == null)
            return false;

        DeviceInfoExt devInfo = deviceItem.devInfoExt;
        if (!devInfo.getDlnaTrackSource().contains("jalsaLin")) {
            return false;
        }

        if (itemList == null || itemList.size() == 0) {
            updatePlayIcon("STOPPED");
            return false;
        }

        for (int i = 0; i < itemList.size(); i++) {
            EpisodeItem item = itemList.get(i);
            if (isCurrentTrack(item)) {
                updatePlayIcon(devInfo.getDlnaPlayStatus());
                return true;
            }
        }

        return false;
    }

    class ItemClickListener implements BaseRadioAdapter.OnItemClickListener<EpisodeItem> {

        @Override
        public void onItemClick2(int pos, List<EpisodeItem> list) {
            // In alarm mode a tap only selects the episode for the alarm, with no explicit check
            // and no playback.
            if (bAlarmMode) {
                selectForAlarm(list.get(pos));
                return;
            }

            if (JalsaLinStore.getExplicitSetting() == 0) {
                showExplicitContentDialog();
                return;
            }

            EpisodeItem item = list.get(pos);
            if (item == null)
                return;

            // Tapping the episode already playing does not requeue it; only
            // showTimedLoading(false) runs.
            if (isCurrentTrack(item)) {
                showTimedLoading(false);
                return;
            }

            // Same request as the start branch of togglePlayback, but for the tapped episode.
            SourceItemBase base = new SourceItemBase();
            base.Name = item.trackArtist;
            base.Source = "jalsaLin";
            base.SearchUrl = String.format(IHeartUrls.getPodcastEpisodeUrl(), item.trackId);
            base.isRadio = false;
            base.Quality = "0";
            base.hasMedia = false;

            PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite",
                    PlayMusicListFactory.instance.buildJalsaLinList(item));

            List<AlbumInfo> tracks = Arrays.asList(new AlbumInfo());
            QueuePlaybackHelper.playAlbumTracks(base, tracks, 0);
            showTimedLoading(true);
        }
    }

    private void onBackClick(View v) {
        FragmentUtils.popTopFragment(this);
    }

    private void loadHeaderImage() {

        String artworkUrl = podcastInfo.imageUrl;

        loadImageInto(headerImage, artworkUrl);
    }

    /**
     * Hands the alarm item back only when the host activity is an AlarmMusicSelectActivity;
     * otherwise nothing happens. The alarm keeps the episode URL as presetSearchUrl and the track
     * name as its label.
     */
    private void selectForAlarm(final EpisodeItem item) {
        if (item == null)
            return;

        JalsaLinAlbumInfo jalsaLinAlbumInfo = new JalsaLinAlbumInfo();
        jalsaLinAlbumInfo.presetSearchUrl =  String.format(IHeartUrls.getPodcastEpisodeUrl(), item.trackId);
        AlarmContextItem alarmContextItem = new AlarmContextItem("jalsaLin",jalsaLinAlbumInfo);
        alarmContextItem.setName(item.trackName);
        if (getActivity() instanceof AlarmMusicSelectActivity) {
            ((AlarmMusicSelectActivity) getActivity()).returnAlarmItem(alarmContextItem);

        }
    }

    /**
     * Must be called before onCreateView so the title, the header and the first request can use
     * it.
     */
    public void setPodcastInfo(JalsaLinPodcast info) {
        this.podcastInfo = info;
    }

    /**
     * Reacts only to TYPE_FRAGMENT_HIDE messages; the refresh is posted to handler and skipped
     * while adapter is still null, i.e. before initView has run.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof MessageMenuObject) {
            MessageMenuObject msg = (MessageMenuObject) data;

            if (msg.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                            updatePlayStatus(items);
                        }

                    }
                });
            }
        }
    }

    /**
     * A match needs a JalsaLin source, JalsaLinAlbumInfo on the device and all four fields equal:
     * artistId to StationID, trackId to song_id as text (song_id 123 compares as "123"), trackName
     * to title, trackArtist to artist. Any other AlbumInfo type gives false.
     */
    protected boolean isCurrentTrack(EpisodeItem item) {
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem == null)
            return false;

        DeviceInfoExt devInfo = deviceItem.devInfoExt;
        String source = devInfo.getDlnaTrackSource();
        if (!MediaSourceClassifier.isJalsaLin(source)) {
            return false;
        }

        AlbumInfo aInfo = devInfo.albumInfo;
        JalsaLinAlbumInfo hInfo = aInfo instanceof JalsaLinAlbumInfo ? (JalsaLinAlbumInfo)aInfo : null;

        if (hInfo != null) {
            return item.artistId.equals(hInfo.StationID) &&
                   item.trackId.equals(hInfo.song_id + "") &&
                   item.trackName.equals(hInfo.title) &&
                   item.trackArtist.equals(hInfo.artist);
        }

        return false;
    }

    // Pulling from the end loads the next page of episodes
    private PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullUpToRefresh(PullToRefreshBase self) {


            // With nothing loaded there is no offset to page from, so the pull is ended at once;
            // onRefreshComplete is posted, so it runs after this callback returns.
            if (items == null || items.size() == 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listView.onRefreshComplete();
                    }
                });
                return;
            }

            showLoadingView();

            if (resultCallback == null) {
                resultCallback = new PodcastResultCallback();
            }

            // The offset is the count already loaded: with 50 episodes the request asks for 50
            // more starting at 50, and isMore true makes the callback append them.
            int pageIndex = items == null ? 0 : items.size();
            JalsaLinRequestAction.getPodcastEpisodes(selectedUUID, podcastInfo.id, pageIndex, 50, true, resultCallback);
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase self) {
        }
    };

    /**
     * Shared by the first load and every page request, and created lazily by whichever of them
     * runs first.
     */
    PodcastResultCallback resultCallback = null;
}
