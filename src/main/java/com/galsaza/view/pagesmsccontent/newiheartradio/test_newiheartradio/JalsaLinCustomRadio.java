/*
 * A fragment that shows a genre dropdown above a grid of custom radio items for the chosen genre,
 * and plays an item, hands it to the alarm picker, or opens a favorite options dialog for it.
 * onCreateView builds the view once and runs initView, bindSlots and initUtils in that order.
 * initView ends with loadStations, which takes the genre list from cache or requests it, and then
 * selects genre 0. Each genre choice goes through selectStation, whose SongsCallback fills the
 * grid and then merges artist names, first from cache and then from per-item requests. The fields
 * stations, typeNames, selectedIndex and items are shared by the popup, the callbacks and the
 * options handlers.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.zentalia.ixbenix.common.widget.tablet.TabletEvent;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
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
import app.jalsalin.StationListAdapter;
import app.jalsalin.model.CustomRadioItem;
import app.jalsalin.model.FavoriteItem;
import app.jalsalin.model.PlayItemData;
import app.favorites2.PlayMusicListFactory;
import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import analytics.PlaylistManager;
import popup.TypeDropdownPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Grid page for custom radio genres, built on JalsaLinBase, which supplies cview, gridView, the
 * loading and empty views, and the options dialog.
 */
public class JalsaLinCustomRadio extends JalsaLinBase {
    private StationListAdapter adapter;

    View headerView;
    View foregroundView;
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;

    private RelativeLayout pullDownView = null;
    private TextView typeView = null;
    private ImageView arrowView = null;
    private TypeDropdownPopup typePopup = null;
    private RelativeLayout contentView = null;

    /**
     * Built from stations by stationNames, with one name per non-null entry, and read with the
     * same index as stations.
     */
    private List<String> typeNames = null;
    private List<PlayItemData> stations = null;
    /**
     * Index into stations of the genre whose items are shown. It is only set by selectStation
     * after its bounds check, and SongsCallback compares reply genre ids against the id at this
     * index.
     */
    private int selectedIndex;
    /**
     * The items now in the grid for the selected genre. It is set to null after an empty or failed
     * reply, and artist names are written into its entries in place.
     */
    private List<CustomRadioItem> items;

    /**
     * The callbacks and listeners below are created on first use and then reused, so every request
     * of one kind reports to the same instance.
     */
    StationsCallback stationsCallback = null;
    SongsCallback songsCallback = null;
    ArtistNameCallback artistCallback = null;
    ItemClickListener itemClickListener = null;
    OptionsListener optionsListener = null;

    /**
     * Must run after cview is inflated. loadStations comes last because it may write to typeView
     * at once, when cached genres exist.
     */
    @Override
    public void initView() {
        headerView = cview.findViewById(R.id.vheader);
        backButton = cview.findViewById(R.id.vback);
        titleView = cview.findViewById(R.id.vtitle);
        titleView.setText(ThemeUtils.getString("jalsalin_Custom_Radio"));

        moreButton = cview.findViewById(R.id.vmore);
        moreButton.setBackgroundResource(R.drawable.inset_search_right);
        moreButton.setVisibility(View.INVISIBLE);

        gridView = cview.findViewById(R.id.vgrid);
        gridView.setPadding(resources.getDimensionPixelSize(R.dimen.width_20), 0, resources.getDimensionPixelSize(R.dimen.width_20), 0);
        gridView.getRefreshableView().setVerticalSpacing(0);
        gridView.getRefreshableView().setHorizontalSpacing(resources.getDimensionPixelSize(R.dimen.width_20));

        pullDownView = cview.findViewById(R.id.pull_down);
        typeView = cview.findViewById(R.id.type);
        typeView.setTextColor(Color.WHITE);
        arrowView = cview.findViewById(R.id.iv_arrow);
        contentView = (RelativeLayout) cview.findViewById(R.id.layout_content);
        foregroundView = cview.findViewById(R.id.view_forground);
        foregroundView.setVisibility(View.GONE);

        adapter = new StationListAdapter(this);
        // In alarm mode the like button is hidden, because tapping an item returns it to the alarm
        // picker instead of playing it.
        adapter.setHideLikeButton(bAlarmMode);
        gridView.setAdapter(adapter);
        // The column count is taken again from TabletUtils whenever a TabletEvent arrives.
        gridView.getRefreshableView().setNumColumns(TabletUtils.getColumnCount());
        loadStations();
    }

    @Override
    public void initUtils() {
        // The header colour is set before super.initUtils runs.
        if (FeatureFlags.customHeaderColor) {
            headerView.setBackgroundColor(ThemeColors.accentQuaternary);
        }
        super.initUtils();
    }

    private void goBack8(View view) {
        FragmentUtils.popTopFragment(this);
    }

    @Override
    public void bindSlots() {
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        backButton.setOnClickListener(this::goBack8);

        // bindSlots runs once per inflated view, but the null checks keep one listener instance
        // even if it is called again.
        if (itemClickListener == null) {
            itemClickListener = new ItemClickListener();
        }
        adapter.setItemClickListener(itemClickListener);
        if (optionsListener == null) {
            optionsListener = new OptionsListener();
        }
        adapter.setLikeListener(optionsListener);

        pullDownView.setOnClickListener(new View.OnClickListener() {

            @Override
            @TargetApi(Build.VERSION_CODES.KITKAT)
            public void onClick(View v) {
                int h = pullDownView.getLeft();
                int h2 = contentView.getHeight() * 5 / 6;
                int[] lo = new int[2];
                pullDownView.getLocationOnScreen(lo);
                int y = lo[1] + pullDownView.getHeight();
                if (v == pullDownView) {
                    // The popup is built on the first tap only. Its height is 5/6 of the content
                    // area, so a 600 px content view gives a 500 px list.
                    if (typePopup == null) {
                        typePopup = new TypeDropdownPopup(getActivity(), pullDownView.getWidth(), contentView.getHeight() * 5 / 6);
                        // Runs however the popup closes, whether an item was picked or it was
                        // dismissed by a tap: it restores the pull-down background, hides the dim
                        // overlay and turns the arrow back.
                        typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                pullDownView.setBackgroundResource(R.drawable.icon_libg_f);
                                foregroundView.setVisibility(View.GONE);
                                rotateArrow(false);
                            }
                        });
                        typePopup.setItems(typeNames);
                        typePopup.setSelectedIndex(0);
                        typePopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Popup positions are one ahead of genre indexes, so tapping
                                // position 3 selects genre 2. Position 0 gives -1, which fails the
                                // bounds check below and leaves the popup open.
                                int index = position - 1;
                                // Picking the genre already shown only closes the popup and starts
                                // no new request.
                                if (selectedIndex == index) {
                                    typePopup.setSelectedIndex(index);
                                    typePopup.dismiss();
                                    return;
                                }
                                if (index >= 0 && index < stations.size()) {
                                    typePopup.setSelectedIndex(index);
                                    typePopup.dismiss();
                                    selectStation(index);
                                }
                            }
                        });
                    }

                    // The tap toggles the popup. On opening, the names and highlight are reloaded
                    // from the current state, because the popup was built with index 0
                    // highlighted.
                    if (!typePopup.isShowing()) {
                        foregroundView.setVisibility(View.VISIBLE);
                        typePopup.setItems(typeNames);
                        typePopup.setSelectedIndex(selectedIndex);
                        // This four-argument showAsDropDown with a gravity value needs API 19,
                        // which is why the method carries the KITKAT target.
                        typePopup.showAsDropDown(pullDownView, 0, 0, 0);
                        pullDownView.setBackgroundResource(R.drawable.sourcemanage_iheartliveradio_002);
                        rotateArrow(true);
                    } else {
                        foregroundView.setVisibility(View.GONE);
                        typePopup.dismiss();
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only while cview is null, so later calls return the same view with
        // its listeners and adapter intact. bindSlots needs the views and adapter from initView,
        // and initUtils needs headerView.
        showContentView(true);
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_niheartradio_liveradio, null);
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
        // Registering in onStart and unregistering in onStop means TabletEvents reach this page
        // only while it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeEvent(TabletEvent mEvent) {
        // Runs on the main thread, so the grid can be relaid out directly.
        TabletUtils.refreshColumns(gridView);
    }


    /**
     * Chooses one action per tap, checked in this order: alarm return, the stopped-state dialog,
     * an already-playing item, then starting an artist station.
     */
    class ItemClickListener implements BaseRadioAdapter.OnItemClickListener<CustomRadioItem> {

        @Override
        public void onItemClick2(int position, List<CustomRadioItem> stations) {
            // This stations parameter is the adapter's item list, not the genre field of the same
            // name.
            CustomRadioItem item = stations.get(position);
            if (item == null) {
                return;
            }
            if (bAlarmMode) {
                sendToAlarm(item);
                return;
            }
            if (isStopped()) {
                showExplicitContentDialog();
                return;
            }
            // Tapping the item that is already playing starts nothing and only calls
            // showTimedLoading with false.
            if (isStationPlaying(item.trackId)) {
                showTimedLoading(false);
                return;
            }
            // Only items whose description contains ARTIST in any case start playback; a tap on
            // any other item does nothing past this point.
            if (item.description.toUpperCase().contains("ARTIST")) {
                SourceItemBase siteItem = new SourceItemBase();
                siteItem.Name = item.trackName;
                siteItem.Source = "jalsaLin";
                // The artist station URL is built by putting the item's trackId into the format
                // string from IHeartUrls.
                siteItem.SearchUrl = String.format(IHeartUrls.getCreateStationByArtistUrl(), item.trackId);
                siteItem.isRadio = false;
                siteItem.Quality = "0";
                siteItem.hasMedia = false;
                // The item is added to the Recently played list before the queue starts.
                PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlayMusicListFactory.FavoriteItemBuilder.buildJalsaLinList(item));
                // The queue gets a single empty AlbumInfo and starts at index 0, with the source
                // item carrying the search URL.
                QueuePlaybackHelper.playAlbumTracks(siteItem, Arrays.asList(new AlbumInfo[]{new AlbumInfo()}), 0);
                showTimedLoading(true);
            }
        }
    }


    private void loadStations() {
        // A non-empty cached list is used at once, and only an empty or missing cache leads to a
        // network request.
        stations = JalsaLinRequestAction.getCachedCustomRadioGenres();
        if (stations == null || stations.size() == 0) {
            if (stationsCallback == null) {
                stationsCallback = new StationsCallback();
            }
            JalsaLinRequestAction.getCustomRadioGenres(false, stationsCallback);
        } else {
            typeNames = stationNames(stations);
            typeView.setText(typeNames.get(0));
            selectStation(0);
        }
    }

    /**
     * On an empty or failed reply the dropdown is hidden and No results is shown. On success the
     * genre fields are replaced and genre 0 is loaded.
     */
    class StationsCallback implements JalsaLinRequestAction.ListResultCallback<PlayItemData> {

        @Override
        public void onSuccess10(List<PlayItemData> stations, boolean cached) {
            if (stations == null || stations.size() == 0) {
                pullDownView.setVisibility(View.GONE);
                showEmptyView3(cview, true, ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_No_results"));
                return;
            }
            pullDownView.setVisibility(View.VISIBLE);
            showEmptyView3(cview, false, null);

            // The outer-class prefix is needed because the parameter hides the stations field.
            JalsaLinCustomRadio.this.stations = stations;
            JalsaLinCustomRadio.this.typeNames = stationNames(JalsaLinCustomRadio.this.stations);
            JalsaLinCustomRadio.this.typeView.setText(JalsaLinCustomRadio.this.typeNames.get(0));
            JalsaLinCustomRadio.this.selectStation(0);
        }

        @Override
        public void onFailure(Throwable error) {
            pullDownView.setVisibility(View.GONE);
            showEmptyView3(cview, true, ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_No_results"));
        }
    }

    /**
     * Returns null for a null or empty list; otherwise it returns the artist field of each
     * non-null entry. Three entries with a null in the middle give two names.
     */
    private List<String> stationNames(List<PlayItemData> stations) {
        if (stations == null || stations.size() == 0) {
            return null;
        }
        List<String> list = new ArrayList();
        for (int i = 0; i < stations.size(); i++) {
            PlayItemData item = stations.get(i);
            if (item != null) {
                list.add(item.artist);
            }
        }
        return list;
    }

    /**
     * Opening turns the arrow from 0 to 180 degrees and closing turns it from 180 to 360, so it
     * keeps turning the same way and ends where it began. fillAfter holds the last frame after the
     * 100 ms run.
     */
    private void rotateArrow(boolean isDown) {
        RotateAnimation rotate;
        if (isDown) {
            rotate = new RotateAnimation(0, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            rotate = new RotateAnimation(180f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        rotate.setDuration(100);
        rotate.setFillAfter(true);
        arrowView.startAnimation(rotate);
    }

    private void selectStation(int index) {
        if (stations == null || stations.size() == 0) {
            return;
        }
        if (index < 0 || index >= stations.size()) {
            return;
        }
        // selectedIndex is set before the request so a late reply can be dropped. If genre 1 and
        // then genre 2 are picked quickly, a reply for genre 1 no longer matches and is ignored.
        selectedIndex = index;
        typeView.setText(typeNames.get(index));
        showLoadingView();
        if (songsCallback == null) {
            songsCallback = new SongsCallback();
        }
        JalsaLinRequestAction.getCustomByGenre(stations.get(index).id, true, songsCallback);
    }

    class SongsCallback implements JalsaLinRequestAction.ListCallback<CustomRadioItem, String> {

        @Override
        public void onError(String genreId, Throwable error) {
            // Ignore results for a genre that is no longer selected
            if (!genreId.equals(stations.get(selectedIndex).id)) {
                return;
            }
            // A failed request for the current genre empties the grid, shows No results and a
            // failure toast.
            adapter.setStations(null);
            items = null;
            showEmptyView3(cview, true, ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_No_results"));
            dismissLoadingView();
            WAApplication.sInstance.showToast(getActivity(),true,ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Fail"));
        }

        @Override
        public void onSuccess9(String genreId, List<CustomRadioItem> items, boolean cached) {
            // stations.get(selectedIndex) can be read here because selectStation only sends a
            // request when stations is non-empty and the index is in range.
            if (!genreId.equals(stations.get(selectedIndex).id)) {
                return;
            }
            if (items == null || items.size() == 0) {
                adapter.setStations(null);
                JalsaLinCustomRadio.this.items = null;
                showEmptyView3(cview, true, ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_No_results"));
                dismissLoadingView();
                return;
            }
            JalsaLinCustomRadio.this.items = items;
            applyArtistNames();
            adapter.setStations(JalsaLinCustomRadio.this.items);
            if (!cached) {
                fetchArtistNames();
            }
            showEmptyView3(cview, false, null);
            dismissLoadingView();
            return;
        }
    }

    /**
     * Sends one request for each ARTIST item that has no trackArtist yet. Each reply comes back
     * through ArtistNameCallback on its own, so four such items lead to four requests and up to
     * four grid refreshes.
     */
    private void fetchArtistNames() {
        if (items == null || items.size() <= 0) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            CustomRadioItem item = items.get(i);
            if (item.description.toUpperCase().contains("ARTIST")) {
                String name = item.trackArtist;
                if (name == null || name.length() <= 0) {
                    if (artistCallback == null) {
                        artistCallback = new ArtistNameCallback();
                    }
                    JalsaLinRequestAction.getArtistSublabel(item.trackId, false, artistCallback);
                }
            }
        }
    }

    class ArtistNameCallback implements JalsaLinRequestAction.ItemCallback<String> {

        @Override
        public void onError(Throwable error, String artistId) {

        }

        @Override
        public void onSuccess8(final String key, final String value, boolean cached) {
            // A blank name leaves the item as it is and does not refresh the grid.
            if (StringUtils2.isBlank(value)) {
                return;
            }
            updateArtistName(key, value);
        }
    }

    /**
     * Fills missing artist names from cache only, without any request. It does not touch the
     * adapter, so the caller sets the adapter afterwards.
     */
    private void applyArtistNames() {
        if (items == null || items.size() <= 0) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            CustomRadioItem item = items.get(i);
            if (item.description.toUpperCase().contains("ARTIST")) {
                String name = item.trackArtist;
                if (name == null || name.length() <= 0) {
                    String names = JalsaLinRequestAction.getCachedSimilarArtists(item.trackId);
                    if (!StringUtils2.isBlank(names)) {
                        item.trackArtist = names;
                        items.set(i, item);
                    }
                }
            }
        }
    }

    /**
     * Every item whose trackId equals the reply key gets the names. The adapter is then given the
     * list again, even when no item matched.
     */
    private void updateArtistName(String artistId, String names) {
        if (items == null || items.size() == 0) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            CustomRadioItem item = items.get(i);
            if (item.trackId.equals(artistId)) {
                item.trackArtist = names;
                items.set(i, item);
            }
        }
        adapter.setStations(items);
    }

    /**
     * Wraps the converted item under the jalsaLin source and hands it back only when the host
     * activity is AlarmMusicSelectActivity; under any other host nothing happens.
     */
    private void sendToAlarm(CustomRadioItem sound) {
        AlbumInfo alarmAlbum = JalsaLinAlbumInfo.convert(sound);
        AlarmContextItem contextItem = new AlarmContextItem("jalsaLin", alarmAlbum);
        // This cast relies on convert returning an JalsaLinAlbumInfo.
        contextItem.setName(((JalsaLinAlbumInfo) alarmAlbum).presetName);
        FragmentActivity activity = getActivity();
        if (activity instanceof AlarmMusicSelectActivity) {
            ((AlarmMusicSelectActivity) activity).returnAlarmItem(contextItem);
        }
    }

    /**
     * The whole list is converted so the dialog holds every item with the tapped position.
     * optionFavorite and optionUnfavorite later read that list at the dialog's selected index.
     */
    class OptionsListener implements BaseRadioAdapter.OnLikeClickListener<CustomRadioItem> {

        @Override
        public void onLikeClick(int position, List<CustomRadioItem> items) {
            List<AlbumInfo> list = new ArrayList<AlbumInfo>();
            for (int i = 0; i != items.size(); ++i) {
                list.add(JalsaLinAlbumInfo.convert(items.get(i)));
            }
            JalsaLinCustomRadio.this.setAlbumInfos(list, position);
            setWiiMFavorite(true);

            CustomRadioItem sound = items.get(position);
            // The menu is first set from cached favorites, and loadSongOptions then sets it again
            // from a fresh favorites reply.
            updateFavoriteMenu(sound);
            loadSongOptions(sound);

            refreshOptionVisibility();
            showDlg(contentView);
        }
    }

    /**
     * The first option slot is shown when the item is an ARTIST item and an ARTIST favorite has a
     * seedId equal to its trackId; the second slot is shown otherwise. Exactly one of the two is
     * visible, and with no cached favorites only the second one is.
     */
    private void updateFavoriteMenu(CustomRadioItem sound) {
        List<FavoriteItem> favorites = JalsaLinRequestAction.getCachedFavoriteStations(selectedUUID);
        if (favorites != null && favorites.size() != 0) {
            boolean found = false;
            for (int i = 0; i < favorites.size(); ++i) {
                FavoriteItem station = favorites.get(i);
                if (sound.description.toUpperCase().contains("ARTIST")
                        && station.type.toUpperCase().contains("ARTIST")
                        && sound.trackId.equals(station.seedId)) {
                    found = true;
                    break;
                }
            }
            setOptionsVisible(found, 0);
            setOptionsVisible(!found, 1);
            return;
        }
        setOptionsVisible(false, 0);
        setOptionsVisible(true, 1);
    }

    private void loadSongOptions(final CustomRadioItem sound) {
        JalsaLinRequestAction.getFavoriteStations(selectedUUID, 999, 0, false, new JalsaLinRequestAction.ListResultCallback<FavoriteItem>() {

            @Override
            public void onFailure(Throwable error) {
            }

            @Override
            public void onSuccess10(List<FavoriteItem> items2, boolean cached) {
                // If the dialog exists but has already closed, the late reply does not reopen it.
                if (dlgSongOptions != null && !dlgSongOptions.isShowing()) {
                    return;
                }
                updateFavoriteMenu(sound);
                showDlg(contentView);
            }
        });
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            if (((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                // The adapter refresh is posted to the handler rather than run inside update.
                handler.post(() -> {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    public void optionFavorite() {
        // Works only while the options dialog is available. If the chosen entry is not a
        // JalsaLinAlbumInfo, nothing is shown or sent.
        if (!hasMoreDialog()) {
            return;
        }
        AlbumInfo album = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);
        if (album != null && album instanceof JalsaLinAlbumInfo) {
            showLoadingView(ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Adding____"));
            CustomRadioItem sound = ((JalsaLinAlbumInfo) album).CustomRadioItem;
            if (sound != null) {
                if (addStationCallback == null) {
                    addStationCallback = new AddStationCallback();
                }
                // The result arrives through addStationCallback, which is created once and then
                // reused.
                JalsaLinRequestAction.getRadioStationId(sound.trackId, null, null, addStationCallback);
            } else {
                dismissLoadingView();
            }
        }
    }

    @Override
    public void optionUnfavorite() {
        if (!hasMoreDialog()) {
            return;
        }
        AlbumInfo album = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);
        if (album != null && album instanceof JalsaLinAlbumInfo) {
            showLoadingView(ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Deleting____"));
            CustomRadioItem sound = ((JalsaLinAlbumInfo) album).CustomRadioItem;
            if (sound != null) {
                // The station id is looked up from the item's trackId before the delete request is
                // sent through deleteCallback.
                String stationId = findArtistIdByName(sound.trackId);
                if (deleteCallback == null) {
                    deleteCallback = new DeleteFavoriteCallback();
                }
                JalsaLinRequestAction.getStationContent("CR", stationId, deleteCallback);
            } else {
                dismissLoadingView();
            }
        }
    }
}
