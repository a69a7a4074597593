/*
 * Displays one station group as a list of its non-empty sections and reacts to taps on its
 * stations and their like buttons. setDetailData must run before onCreateView, which builds the
 * view once through initView, bindSlots and initUtils. A station tap either hands the station to
 * the alarm picker in alarm mode or starts it on the device. A like tap fills the base class's
 * options dialog with the tapped list and shows favorite or unfavorite depending on the cached
 * favorites. Featured stations need their station id resolved by a chained request before they are
 * added or deleted, which is why the inner callbacks exist.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import ui.ViewUtils;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.action.newiheartradio.newiheartradio_test.JalsaLinRequestAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.newiheartradio.model.JalsaLinAlbumInfo;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;

import app.jalsalin.BaseRadioAdapter;
import app.jalsalin.PlaylistAdapter;
import app.jalsalin.model.FavoriteItem;
import app.jalsalin.model.StationGroup;
import app.jalsalin.model.StationItem;
import app.jalsalin.model.StationSection;
import app.iheart.parser.IHeartUrls;
import app.favorites2.PlayMusicListFactory;
import app.net.HttpResult;
import app.net.NoOpCallback;
import analytics.PlaylistManager;
import app.lang.ThemeUtils;
import com.galsaza.service.QueuePlaybackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class JalsaLinActivityDetail extends JalsaLinBase {

    /**
     * Group shown by this page; initView reads its groupId and sections, so it must be set first.
     */
    private StationGroup detailData;

    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    private PlaylistAdapter adapter = null;
    View headerView;
    /**
     * Created once in bindSlots and reused if bindSlots runs again.
     */
    StationClickListener itemClickListener = null;
    AlbumLoadListener albumLoadListener = null;
    /**
     * Shared by the back and more buttons; onBackClicked acts only for the back button, so taps on
     * the more button do nothing.
     */
    View.OnClickListener clickListener = (v) -> { onBackClicked(v);
    };

    public JalsaLinActivityDetail() {
        // Both inner callbacks start null and are created lazily the first time a featured station
        // is added or removed.
        deleteCallback2 = null;
        addCallback = null;
    }

    private void showSongOptions(StationItem item) {
        // Refreshes the favorites from the server before showing the dialog, so the favorite state
        // reflects the latest list rather than only the cache read in onLikeClick.
        JalsaLinRequestAction.getFavoriteStations(this.selectedUUID, 999, 0, false, new JalsaLinRequestAction.ListResultCallback() {
            @Override
            public void onSuccess10(List result, boolean isCache) {
                // A dialog that exists but is no longer showing has been dismissed while the
                // request ran, so it is not reopened.
                if (dlgSongOptions != null && !dlgSongOptions.isShowing()) return;
                updateFavoriteState(item);
                showDlg(cview);
            }

            @Override
            public void onFailure(Throwable ex) {
            }
        });
    }

    private void onBackClicked(View v) {
        if (v == backButton) {
            FragmentUtils.popTopFragment(this);
        }
    }

    private void addToAlarm(StationItem item) {
        // The result is cast to JalsaLinAlbumInfo to read presetName, and the host activity is
        // cast to AlarmMusicSelectActivity, so this only runs when the page sits inside the alarm
        // picker.
        AlbumInfo info = JalsaLinAlbumInfo.convert(item, WAApplication.sInstance.selectedDevice.uuid);
        AlarmContextItem citem = new AlarmContextItem("jalsaLin", info);
        String name = ((JalsaLinAlbumInfo) info).presetName;
        citem.setName(name);
        AlarmMusicSelectActivity activity = (AlarmMusicSelectActivity) getActivity();
        activity.returnAlarmItem(citem);
    }


    private void addFavorite(StationItem item) {
        if (item == null) return;
        // Live stations are added by id directly. Featured stations first resolve a station id,
        // and AddFavoriteCallback then adds it as a "CR" station. Other types send no request.
        if (item.type.toLowerCase().contains("live")) {
            if (addFavoriteCallback == null) {
                addFavoriteCallback = new JalsaLinBase.AddFavoriteCallback();
            }
            JalsaLinRequestAction.addToFavorites(item.stationId, addFavoriteCallback);
        } else if (item.type.toLowerCase().contains("featured")) {
            if (addCallback == null) {
                addCallback = new AddFavoriteCallback();
            }
            JalsaLinRequestAction.getFeaturedRadioStationId(item.stationId, addCallback);
        }
    }

    private void removeFavorite(StationItem item) {
        if (deleteCallback == null) {
            deleteCallback = new JalsaLinBase.DeleteFavoriteCallback();
        }
        // Live stations are deleted as "LR". Featured ones are deleted as "CR", using the cached
        // mood favorite id when one exists; otherwise the id is resolved first and
        // DeleteFavoriteCallback finishes the delete.
        if (item.type.toLowerCase().contains("live")) {
            JalsaLinRequestAction.getStationContent("LR", item.stationId, deleteCallback);
        } else if (item.type.toLowerCase().contains("featured")) {
            // A cached mood favorite can be deleted directly; otherwise its id is looked up first.
            String stationId = findMoodId(item.stationId);
            if (!StringUtils2.isBlank(stationId)) {
                JalsaLinRequestAction.getStationContent("CR", stationId, deleteCallback);
            } else {
                if (deleteCallback2 == null) {
                    deleteCallback2 = new DeleteFavoriteCallback();
                }
                JalsaLinRequestAction.getFeaturedRadioStationId(item.stationId, deleteCallback2);
            }
        }
    }

    DeleteFavoriteCallback deleteCallback2;
    AddFavoriteCallback addCallback;

    private List<StationSection> filterNonEmptyGroups(List<StationSection> groups) {
        // Returns null rather than an empty list for null or empty input. Otherwise it keeps the
        // sections whose stations list is non-null and non-empty, in their original order; three
        // sections with the second empty yield the first and third.
        if (groups == null || groups.size() == 0)
            return null;
        List<StationSection> newGroups = new ArrayList<StationSection>();
        for (int i = 0; i < groups.size(); ++i) {
            StationSection group = groups.get(i);
            if (group.stations != null && group.stations.size() > 0) {
                newGroups.add(group);
            }
        }
        return newGroups;
    }

    /**
     * Second step of deleting a featured station: receives the resolved station id in
     * HttpResult.url and passes it to deleteCallback as a "CR" delete.
     */
    class DeleteFavoriteCallback extends NoOpCallback {
        public DeleteFavoriteCallback() {
        }

        @Override
        public void onError2(Exception e) {
            // The loading view, a failure toast and a still-open options dialog are all cleared,
            // so a failed request leaves no modal state behind.
            dismissLoadingView();
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Delete_fail"));
            if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
                dlgSongOptions.dismiss();
            }
        }

        @Override
        public void onSuccess2(Object resultData) {
            // A null result and an empty url are treated as failures, so the same cleanup runs
            // through onError2.
            if (resultData == null) {
                onError2(new Exception("error"));
                return;
            }
            String stationId = ((HttpResult) resultData).url;
            if (stationId != null && stationId.length() != 0) {
                JalsaLinRequestAction.getStationContent("CR", stationId, deleteCallback);
            } else {
                onError2(new Exception("error"));
            }
        }
    }


    /**
     * Second step of adding a featured station: the resolved id from HttpResult.url is added
     * through the base class's callback as a "CR" station.
     */
    class AddFavoriteCallback extends NoOpCallback {
        public AddFavoriteCallback() {
        }

        @Override
        public void onError2(Exception e) {
            dismissLoadingView();
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Added_fail"));
            if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
                dlgSongOptions.dismiss();
            }
        }

        @Override
        public void onSuccess2(Object resultData) {
            if (resultData == null) {
                onError2(new Exception("error"));
                return;
            }
            String stationId = ((HttpResult) resultData).url;
            // Only a non-empty id continues the chain; null or "" ends in the failure toast.
            if (stationId != null && stationId.length() != 0) {
                if (addFavoriteCallback == null) {
                    addFavoriteCallback = new JalsaLinBase.AddFavoriteCallback();
                }
                JalsaLinRequestAction.getStationByType("CR", stationId, addFavoriteCallback);
            } else {
                onError2(new Exception("error"));
            }
        }
    }

    /**
     * Returns the favorite id of the first cached favorite whose seedType contains "MOOD" and
     * whose seedId equals stationId, or null when none matches.
     */
    private String findMoodId(String stationId) {
        List<FavoriteItem> items = JalsaLinRequestAction.getCachedFavoriteStations(this.selectedUUID);
        for (int i = 0; i < items.size(); ++i) {
            FavoriteItem item = items.get(i);
            if (item.seedType.contains("MOOD") && item.seedId.equals(stationId)) {
                return item.id;
            }
        }
        return null;
    }

    // Shows either the favorite or the unfavorite option, depending on the cached favorites.
    private void updateFavoriteState(StationItem item) {
        List<FavoriteItem> items = JalsaLinRequestAction.getCachedFavoriteStations(this.selectedUUID);
        // With no cached favorites, option 1 is shown and option 0 hidden; option 0 is shown only
        // for a station found in the favorites.
        if (items == null || items.size() == 0) {
            setOptionsVisible(false, 0);
            setOptionsVisible(true, 1);
        } else {
            boolean inFavorites = false;
            for (int i = 0; i < items.size(); ++i) {
                FavoriteItem favoriteItem = items.get(i);
                // Live stations match favorites of type LR or DL by id. Featured stations match
                // MOOD favorites by seedId.
                if (item.type.toLowerCase().contains("live")
                        && (favoriteItem.type.toUpperCase().contains("LR") || favoriteItem.type.toUpperCase().contains("DL"))) {
                    inFavorites = item.stationId.equals(favoriteItem.id);
                    if (inFavorites) {
                        // inFavorites is reassigned for every favorite of the matching kind, so
                        // the break keeps a found match from being reset to false by a later
                        // entry.
                        break;
                    }
                } else if (item.type.toLowerCase().contains("featured") && favoriteItem.seedType.toUpperCase().contains("MOOD")) {
                    inFavorites = item.stationId.equals(favoriteItem.seedId);
                    if (inFavorites) {
                        break;
                    }
                }
            }
            setOptionsVisible(inFavorites, 0);
            setOptionsVisible(!inFavorites, 1);
        }
    }

    class AlbumLoadListener implements BaseRadioAdapter.OnLikeClickListener<StationItem> {
        public AlbumLoadListener() {
        }

        @Override
        public void onLikeClick(int index, List<StationItem> datas) {
            // Every station in the list is converted, not just the tapped one, so the dialog's
            // albumList lines up with index and selectedIndex picks the tapped station.
            List<AlbumInfo> albumInfos = new ArrayList<>();
            for (int i = 0; i < datas.size(); ++i) {
                StationItem item = datas.get(i);
                albumInfos.add(JalsaLinAlbumInfo.convert(item, WAApplication.sInstance.currentDevice.uuid));
            }
            JalsaLinActivityDetail.this.setAlbumInfos(albumInfos, index);
            JalsaLinActivityDetail.this.setWiiMFavorite(true);
            StationItem item = datas.get(index);
            JalsaLinActivityDetail.this.updateFavoriteState(item);
            // The dialog is shown right away from the cached state, and showSongOptions shows it
            // again once the server list is back.
            JalsaLinActivityDetail.this.showSongOptions(item);
            JalsaLinActivityDetail.this.refreshOptionVisibility();
            JalsaLinActivityDetail.this.showDlg(cview);
        }
    }

    class StationClickListener implements BaseRadioAdapter.OnItemClickListener<StationItem> {
        public StationClickListener() {
        }

        @Override
        public void onItemClick2(int index, List<StationItem> datas) {
            // The checks run in order: alarm mode returns the station, a stopped state with a
            // featured station shows the explicit-content dialog, and a station already playing
            // only calls showTimedLoading(false) instead of starting it again.
            StationItem item = datas.get(index);
            if (item == null) return;
            if (bAlarmMode) {
                addToAlarm(item);
                return;
            }
            if (isStopped() && item.type.equals("featured")) {
                showExplicitContentDialog();
                return;
            }
            if (isStationPlaying(item.stationId)) {
                showTimedLoading(false);
                return;
            }

            if (item.type.toLowerCase().contains("live")) {
                final SourceItemBase media = new SourceItemBase();
                media.Name = item.trackName;
                media.Source = "jalsaLin";
                // Live stations get their URL by formatting the stationId into the live-station
                // URL template.
                String url = String.format(IHeartUrls.getLiveStationUrl(), item.stationId);
                media.SearchUrl = url;
                media.isRadio = false;
                media.Quality = "0";
                media.hasMedia = false;

                String title = "Recently played";
                String source = "favorite";
                // The station is recorded in the "Recently played" directory before playback is
                // requested.
                PlaylistManager.getInstance().addMusicToDirectory(title, source, PlayMusicListFactory.instance.buildJalsaLinList(item));

                QueuePlaybackHelper.playAlbumTracks(media, Arrays.asList(new AlbumInfo()), 0);
                showTimedLoading(true);
            } else if (item.type.toLowerCase().contains("featured")) {
                final SourceItemBase media = new SourceItemBase();
                media.Name = item.trackName;
                media.Source = "jalsaLin";
                // Featured stations build their URL from the stationId alone, with null passed as
                // the first argument.
                String url = JalsaLinAlbumInfo.featuredUrl(null, item.stationId);
                media.SearchUrl = url;
                media.isRadio = false;
                media.Quality = "0";
                media.hasMedia = false;

                String title = "Recently played";
                String source = "favorite";
                PlaylistManager.getInstance().addMusicToDirectory(title, source, PlayMusicListFactory.instance.buildJalsaLinList(item));

                QueuePlaybackHelper.playAlbumTracks(media, Arrays.asList(new AlbumInfo()), 0);

                showTimedLoading(true);
            }
        }
    }

    public void setDetailData(StationGroup data) {
        this.detailData = data;
    }

    private void updateTheme() {

    }

    @Override
    public void bindSlots() {
        // Relies on initView having created the buttons and the adapter.
        this.moreButton.setOnClickListener(clickListener);
        this.backButton.setOnClickListener(clickListener);

        if (itemClickListener == null) {
            itemClickListener = new StationClickListener();
        }
        adapter.setItemClickListener(this.itemClickListener);
        if (albumLoadListener == null) {
            albumLoadListener = new AlbumLoadListener();
        }
        adapter.setLikeListener(this.albumLoadListener);
    }

    @Override
    public void initUtils() {
        ViewUtils.prepareView(cview, true);
        updateTheme();
    }

    @Override
    public void initView() {
        headerView = cview.findViewById(R.id.vheader);
        this.backButton = (Button) cview.findViewById(R.id.vback);
        this.titleView = (TextView) this.cview.findViewById(R.id.vtitle);
        this.listView = (PTRListView) cview.findViewById(R.id.vlist);
        this.moreButton = (Button) this.cview.findViewById(R.id.vmore);
        this.moreButton.setBackgroundResource(R.drawable.inset_search_right);
        // INVISIBLE rather than GONE keeps the header layout unchanged while hiding the button.
        this.moreButton.setVisibility(View.INVISIBLE);
        this.titleView.setText(detailData.groupId);
        this.adapter = new PlaylistAdapter(this);
        // In alarm mode the like buttons are hidden, so the favorite dialog is reachable only
        // outside alarm mode.
        adapter.setHideLikeButton(this.bAlarmMode);

        // May pass null to the adapter when the group has no sections.
        List<StationSection> playlists = filterNonEmptyGroups(detailData.sections);
        this.adapter.setPlaylists(playlists);
        this.listView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once; later calls return the cached cview without
        // re-binding listeners.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_niheartradio_activity_detail, null);
            initView();
            bindSlots();
            initUtils();
            initPageView(cview);
        }

        return cview;
    }

    @Override
    public void optionFavorite() {
        // Acts only while the options dialog exists, and only for a JalsaLinAlbumInfo entry at the
        // selected index.
        if (!hasMoreDialog()) return;
        final AlbumInfo songInfo = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);
        if (songInfo == null || !(songInfo instanceof JalsaLinAlbumInfo))
            return;
        showLoadingView(ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Adding____"));
        final StationItem item = ((JalsaLinAlbumInfo) songInfo).StationItem;
        if (item != null) {
            // The loading view shown above is dismissed by the request callbacks. When there is no
            // StationItem it is dismissed here at once.
            addFavorite(item);
        } else {
            dismissLoadingView();
        }
    }


    @Override
    public void optionUnfavorite() {
        // Same checks as optionFavorite; the loading view stays up until the delete callbacks
        // finish.
        if (!hasMoreDialog()) return;
        final AlbumInfo songInfo = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);
        if (songInfo == null || !(songInfo instanceof JalsaLinAlbumInfo))
            return;
        showLoadingView(ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Deleting____"));
        final StationItem item = ((JalsaLinAlbumInfo) songInfo).StationItem;
        if (item != null) {
            removeFavorite(item);
        } else {
            dismissLoadingView();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject msg = (MessageMenuObject) data;
            if (msg.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                // The refresh is posted to the fragment's handler, so the adapter is redrawn on
                // that handler's thread rather than the notifier's when the fragment is hidden.
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {

                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }
}
