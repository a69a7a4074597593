/*
 * Shows a grid of "for you" items fetched with JalsaLinRequestAction.getForYou, and lets the user
 * play one, pick one for an alarm, or add or remove it as a favorite. onCreateView builds the view
 * only once, and it must call initView before bindSlots because bindSlots hands the like listener
 * to the adapter that initView creates. onActivityCreated starts the load when no items are held.
 * ForYouLoadCallback then stores the list, fills in cached artist sublabels, gives the list to the
 * adapter and requests the missing sublabels, which arrive through ArtistSublabelCallback. From
 * onStart to onStop the fragment is registered on EventBus so it can re-lay the grid columns on
 * TabletEvent.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.zentalia.ixbenix.common.widget.tablet.TabletEvent;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.galsaza.action.newiheartradio.newiheartradio_test.JalsaLinRequestAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.newiheartradio.model.JalsaLinAlbumInfo;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;

import app.iheart.parser.IHeartUrls;
import app.jalsalin.BaseRadioAdapter;
import app.jalsalin.TrackAdapter;
import app.jalsalin.model.FavoriteItem;
import app.jalsalin.model.ForYouItem;
import app.favorites2.PlayMusicListFactory;
import app.lang.ThemeUtils;
import analytics.PlaylistManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * forYouItems is the single list behind the grid: grid click positions index into it directly, so
 * it must stay in the order the adapter was given.
 */
public class JalsaLinForYou extends JalsaLinBase {

    /**
     * Receives one sublabel per requested id; blank results are dropped so any existing text is
     * kept, and the error case is ignored.
     */
    class ArtistSublabelCallback implements JalsaLinRequestAction.ItemCallback<String> {

        @Override
        public void onSuccess8(String id, String sublabel, boolean hasNext) {
            if (StringUtils2.isBlank(sublabel)) {
                return;
            }
            updateArtistSublabel(id, sublabel);
        }

        @Override
        public void onError(Throwable error, String id) {
        }
    }

    /**
     * Converts the whole visible list, not only the tapped item, so the options dialog's albumList
     * index matches clickedPosition and optionFavorite and optionUnfavorite can read it back
     * through selectedIndex.
     */
    class ForYouItemClickListener implements BaseRadioAdapter.OnLikeClickListener<ForYouItem> {

        @Override
        public void onLikeClick(int clickedPosition, List<ForYouItem> dataList) {
            List<AlbumInfo> albumInfos = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                AlbumInfo albumInfo = JalsaLinAlbumInfo.convert(dataList.get(i));
                albumInfos.add(albumInfo);
            }
            setAlbumInfos(albumInfos, clickedPosition);
            setWiiMFavorite(true);

            ForYouItem forYouItem = dataList.get(clickedPosition);
            // Visibility is set first from cached favorites so the dialog opens with a best guess;
            // showSongOptions then fetches favorites and applies the visibility again when they
            // arrive.
            updateOptionVisibility(forYouItem);
            showSongOptions(forYouItem);

            refreshOptionVisibility();
            showDlg(containerLayout);
        }
    }

    private List<ForYouItem> forYouItems = new ArrayList<>();
    private TrackAdapter adapter = null;
    private RelativeLayout containerLayout = null;
    /**
     * The three callbacks are created lazily on first use and then reused for every later request.
     */
    ForYouItemClickListener itemClickListener = null;
    ForYouLoadCallback loadCallback = null;
    ArtistSublabelCallback artistSublabelCallback = null;

    @Override
    public void bindSlots() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int index,
                                    long time) {
                onItemSelected(index);
            }

        });

        // Reused across calls; adapter is non-null here only because onCreateView runs initView
        // first.
        if (itemClickListener == null) {
            itemClickListener = new ForYouItemClickListener();
        }
        adapter.setLikeListener(itemClickListener);
    }

    @Override
    public void initView() {
        containerLayout = (RelativeLayout) cview.findViewById(R.id.container);
        gridView = (PTRGridView) cview.findViewById(R.id.vgrid);
        adapter = new TrackAdapter(this);
        // In alarm mode a tap selects the item for the alarm, so the like button is hidden.
        adapter.setHideLikeButton(bAlarmMode);
        gridView.setAdapter(adapter);
        gridView.setPadding((int) resources.getDimension(R.dimen.width_20), 0, (int) resources.getDimension(R.dimen.width_20), 0);
        gridView.getRefreshableView().setVerticalSpacing(0);
        gridView.getRefreshableView().setHorizontalSpacing(resources.getDimensionPixelSize(R.dimen.width_20));
        // Column count comes from TabletUtils here and is recomputed by onSubscribeEvent when a
        // TabletEvent arrives.
        gridView.getRefreshableView().setNumColumns(TabletUtils.getColumnCount());
    }

    @Override
    public void initUtils() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads only when nothing is held yet, so recreating the activity with this fragment's
        // list still filled does not refetch it.
        if (forYouItems == null || forYouItems.isEmpty()) {
            loadForYouItems();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in cview, so inflation and binding happen once per fragment
        // instance and later calls return the same view.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_niheartradio_listview, null);
            initView();
            bindSlots();
            initUtils();

            initPageView(cview);
        }
        return cview;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tying registration to onStart and onStop delivers TabletEvent only while the fragment is
        // started; a second register without unregister would throw in EventBus.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected boolean isBlurEnabled() {
        return false;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeEvent(TabletEvent event) {
        TabletUtils.refreshColumns(gridView);
    }

    class ForYouLoadCallback implements JalsaLinRequestAction.ListResultCallback<ForYouItem> {

        @Override
        public void onSuccess10(List<ForYouItem> dataList, boolean hasNext) {
            // Null and empty results are treated alike: the adapter is cleared, the localized "no
            // results" empty view is shown and loading is dismissed at once.
            if (dataList == null || dataList.size() == 0) {
                adapter.setTracks(null);
                showEmptyView3(cview, true, ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_No_results"));
                dismissLoadingView();
            } else {
                forYouItems = dataList;
                showEmptyView3(cview, false, null);

                // Fill in sublabels that are already cached, then request the missing ones
                applyCachedSublabels();

                // applyCachedSublabels runs before this call so cached sublabels appear on the
                // first draw; only cache misses are then requested by fetchArtistSublabels.
                adapter.setTracks(forYouItems);
                fetchArtistSublabels();

                // Here the loading view is closed 300 ms later on the handler, rather than
                // immediately as in the empty branch.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        dismissLoadingView();
                    }
                }, 300);
            }
        }

        @Override
        public void onFailure(Throwable error) {
            String fail = ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Fail");
            WAApplication.sInstance.showToast(getActivity(), true, fail);
            dismissLoadingView();
        }

    }

    /**
     * Acts on the item selected in the options dialog; the early returns come before
     * showLoadingView, so no loading view is left up when there is nothing to add.
     */
    @Override
    public void optionFavorite() {
        if (!hasMoreDialog()) {
            return;
        }

        AlbumInfo albumInfo = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);
        if (albumInfo == null || !(albumInfo instanceof JalsaLinAlbumInfo)) {
            return;
        }

        String loading = ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Adding____");
        showLoadingView(loading);

        // The loading view is dismissed here only when no item is attached; otherwise it stays up
        // while addFavorite's request runs.
        ForYouItem item = ((JalsaLinAlbumInfo) albumInfo).ForYouItem;
        if (item != null) {
            addFavorite(item);
        } else {
            dismissLoadingView();
        }
    }

    @Override
    public void optionUnfavorite() {
        if (!hasMoreDialog()) {
            return;
        }

        AlbumInfo albumInfo = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);
        if (albumInfo == null || !(albumInfo instanceof JalsaLinAlbumInfo)) {
            return;
        }

        String loading = ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Deleting____");
        showLoadingView(loading);

        ForYouItem item = ((JalsaLinAlbumInfo) albumInfo).ForYouItem;
        if (item != null) {
            // Type matching is case-insensitive: a type such as "live_station" becomes
            // "LIVE_STATION" and is removed as "LR" by its own id, while an artist item is removed
            // as "CR" with the id that findArtistIdByName returns for the item id; any other type
            // just closes the loading view.
            if (item.type.toUpperCase().contains("LIVE")) {
                removeFavorite("LR", item.getId());
            } else if (item.type.toUpperCase().contains("ARTIST")) {
                String artistId = findArtistIdByName(item.getId());
                removeFavorite("CR", artistId);
            } else {
                dismissLoadingView();
            }
        } else {
            dismissLoadingView();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // Only the fragment-hide message triggers a refresh, and it is posted to the handler so it
        // runs after update returns.
        if (data instanceof MessageMenuObject && ((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Sends one request per item whose type contains "CR" (case-sensitive) and whose sublabel is
     * still empty; all requests share one callback, and replies come back through
     * updateArtistSublabel.
     */
    private void fetchArtistSublabels() {
        if (forYouItems == null || forYouItems.size() <= 0) {
            return;
        }
        for (int i = 0; i < forYouItems.size(); i++) {
            ForYouItem item = forYouItems.get(i);
            if (StringUtils2.isBlank(item.type) || !item.type.contains("CR")) {
                continue;
            }
            if (item.subLabel != null && item.subLabel.length() > 0) {
                continue;
            }
            if (artistSublabelCallback == null) {
                artistSublabelCallback = new ArtistSublabelCallback();
            }
            JalsaLinRequestAction.getArtistSublabel(item.getId(), false, artistSublabelCallback);
        }
    }

    /**
     * Uses the same filter as fetchArtistSublabels but reads getCachedSimilarArtists instead of
     * the network, so items filled here are skipped by the later fetch.
     */
    private void applyCachedSublabels() {
        if (forYouItems == null || forYouItems.size() <= 0) {
            return;
        }
        for (int i = 0; i < forYouItems.size(); i++) {
            ForYouItem item = forYouItems.get(i);
            if (StringUtils2.isBlank(item.type) || !item.type.contains("CR")) {
                continue;
            }
            if (item.subLabel != null && item.subLabel.length() > 0) {
                continue;
            }
            String cached = JalsaLinRequestAction.getCachedSimilarArtists(item.getId());
            if (!StringUtils2.isBlank(cached)) {
                item.subLabel = cached;
                forYouItems.set(i, item);
            }
        }
    }

    private void loadForYouItems() {
        // Every branch of ForYouLoadCallback dismisses this loading view, on success or failure.
        showLoadingView();

        if (loadCallback == null) {
            loadCallback = new ForYouLoadCallback();
        }

        // Asks for the items of the selected device selectedUUID; the result goes to the reused
        // loadCallback.
        JalsaLinRequestAction.getForYou(selectedUUID, 0, 100, true, loadCallback);
    }

    /**
     * Wraps the item as an AlarmContextItem with source "jalsaLin" and its preset name; it is
     * returned only when the host is AlarmMusicSelectActivity, otherwise the tap does nothing.
     */
    private void selectAlarmItem(ForYouItem forYouItem) {
        AlbumInfo albumInfo = JalsaLinAlbumInfo.convert(forYouItem);
        AlarmContextItem item = new AlarmContextItem("jalsaLin", albumInfo);
        item.setName(((JalsaLinAlbumInfo)albumInfo).presetName);

        FragmentActivity activity = getActivity();
        if (activity instanceof AlarmMusicSelectActivity) {
            ((AlarmMusicSelectActivity) activity).returnAlarmItem(item);
        }
    }

    private void updateArtistSublabel(String artistName, String sublabel) {
        if (forYouItems == null || forYouItems.size() == 0) {
            return;
        }
        for (int i = 0; i < forYouItems.size(); i++) {
            ForYouItem item = forYouItems.get(i);
            // The id passed back by the sublabel callback is compared with the item id. Every artist
            // item with that id is updated, then the whole list is pushed to the adapter again.
            if (!item.getId().equals(artistName)) {
                continue;
            }
            // Here the type test is case-insensitive "ARTIST", while the sublabel request was sent
            // for types containing "CR"; an item is updated only if it passes both.
            if (!item.type.toUpperCase().contains("ARTIST")) {
                continue;
            }
            item.subLabel = sublabel;
            forYouItems.set(i, item);
        }

        // The adapter gets the whole list again even when no item matched the id.
        adapter.setTracks(forYouItems);
    }

    /**
     * Removal goes through getStationContent with the type code ("LR" or "CR") and station id; the
     * shared deleteCallback is created on first use.
     */
    private void removeFavorite(String type, String stationId) {
        if (deleteCallback == null) {
            deleteCallback = new DeleteFavoriteCallback();
        }
        JalsaLinRequestAction.getStationContent(type, stationId, deleteCallback);
    }

    /**
     * Live items are added directly by id; artist items first need a radio station id, which
     * addArtistStation requests; other types send nothing and close the loading view.
     */
    private void addFavorite(ForYouItem item) {
        if (addFavoriteCallback == null) {
            addFavoriteCallback = new AddFavoriteCallback();
        }
        if (item.type.toUpperCase().contains("LIVE")) {
            JalsaLinRequestAction.addToFavorites(item.getId(), addFavoriteCallback);
        } else if (item.type.toUpperCase().contains("ARTIST")) {
            addArtistStation(item.getId());
        } else {
            dismissLoadingView();
        }
    }

    private void addArtistStation(String artistId) {
        if (addStationCallback == null) {
            addStationCallback = new AddStationCallback();
        }
        // Only the artist id is passed, with both other arguments null; AddStationCallback handles
        // the reply.
        JalsaLinRequestAction.getRadioStationId(artistId, null, null, addStationCallback);
    }

    /**
     * Exactly one of the two options is shown: option 0 when the item is already a favorite,
     * option 1 when it is not. With no cached favorites, option 1 is shown. Example: an item of
     * type "ARTIST" with id "42" matches a favorite whose type is "artist" and whose artistId is
     * "42", so option 0 is shown and option 1 hidden.
     */
    private void updateOptionVisibility(ForYouItem item) {
        List<FavoriteItem> favStations = JalsaLinRequestAction.getCachedFavoriteStations(selectedUUID);
        if (favStations == null || favStations.size() == 0) {
            setOptionsVisible(false, 0);
            setOptionsVisible(true, 1);
            return;
        }

        boolean liked = false;
        for (int i = 0; i < favStations.size(); i++) {
            FavoriteItem favedItem = favStations.get(i);

            boolean isSame = false;
            // A live item matches a favorite only if the favorite's stationType contains LR or DL
            // and its id is equal.
            if (item.type.toUpperCase().contains("LIVE") && (favedItem.stationType.toUpperCase().contains("LR") || favedItem.stationType.toUpperCase().contains("DL"))) {
                isSame = item.getId().equals(favedItem.id);
            } else if (item.type.toUpperCase().contains("ARTIST") && favedItem.type.toUpperCase().contains("ARTIST")) {
                isSame = item.getId().equals(favedItem.artistId);
            }
            if (isSame) {
                liked = true;
                break;
            }
        }
        setOptionsVisible(liked, 0);
        setOptionsVisible(!liked, 1);
    }

    private void showSongOptions(ForYouItem item) {
        // The result list itself is not used: on success, visibility is recomputed from the cached
        // favorites, and only when the dialog is missing or still showing, so a dialog the user
        // closed is not reopened. On failure, the cache-based visibility stays.
        JalsaLinRequestAction.getFavoriteStations(selectedUUID, 999, 0, false, new JalsaLinRequestAction.ListResultCallback() {
            @Override
            public void onSuccess10(List dataList, boolean hasNext) {
                if (dlgSongOptions == null || dlgSongOptions.isShowing()) {
                    updateOptionVisibility(item);
                    showDlg(containerLayout);
                }
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }

    /**
     * The grid position is used directly as the index into forYouItems.
     */
    private void onItemSelected(int index) {
        ForYouItem item = forYouItems.get(index);
        if (bAlarmMode) {
            selectAlarmItem(item);
            return;
        }

        playItem(item);
    }

    private void playItem(ForYouItem item) {
        // The checks run in order: the explicit-content gate for "CR" types while stopped, then
        // the already-playing shortcut, then dispatch by type; a type matching none of LINK,
        // ARTIST or LIVE does nothing.
        if (isStopped() && item.type.toUpperCase().contains("CR")) {
            showExplicitContentDialog();
            return;
        }

        // Tapping the station that is already playing does not restart it; it only shows the timed
        // loading with false.
        if (isStationPlaying(item.getId())) {
            showTimedLoading(false);
            return;
        }

        if (item.type.toUpperCase().contains("LINK")) {
            if (handler == null) {
                return;
            }
            // The link is opened from a handler post, and only if some activity resolves the VIEW
            // intent, so startActivity is never called without a target.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    Uri uri = Uri.parse(item.link);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }

            });

        } else if (item.type.toUpperCase().contains("ARTIST")) {
            // An artist station is started from the create-station URL filled with the item id,
            // with isRadio false; the live branch below uses the live-station URL with isRadio
            // true.
            SourceItemBase sourceItem = new SourceItemBase();
            sourceItem.Name = item.label;
            sourceItem.Source = "jalsaLin";
            sourceItem.SearchUrl = String.format(IHeartUrls.getCreateStationByArtistUrl(), item.getId());
            sourceItem.isRadio = false;
            sourceItem.Quality = "0";
            sourceItem.hasMedia = false;

            // Both playable branches record the item in the "Recently played" directory before
            // starting playback.
            PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlayMusicListFactory.instance.buildJalsaLinList(item));

            // The queue is started from the source item with a single empty AlbumInfo at index 0.
            QueuePlaybackHelper.playAlbumTracks(sourceItem, Arrays.asList(new AlbumInfo[] {new AlbumInfo()}), 0);
            showTimedLoading(true);
        } else if (item.type.toUpperCase().contains("LIVE")) {
            SourceItemBase sourceItem = new SourceItemBase();
            sourceItem.Name = item.label;
            sourceItem.Source = "jalsaLin";
            sourceItem.SearchUrl = String.format(IHeartUrls.getLiveStationUrl(), item.getId());
            sourceItem.isRadio = true;
            sourceItem.Quality = "0";
            sourceItem.hasMedia = false;

            PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlayMusicListFactory.instance.buildJalsaLinList(item));

            QueuePlaybackHelper.playAlbumTracks(sourceItem, Arrays.asList(new AlbumInfo[] {new AlbumInfo()}), 0);
            showTimedLoading(true);
        }
    }

}
