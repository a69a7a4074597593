/*
 * Shows live radio stations by genre: it gets the genre list from a cache or an async request,
 * lists the genre names in a dropdown, and for the chosen genre requests its stations and fills
 * the grid. onCreateView builds the view once: initView, which also starts loadStations, then
 * bindSlots, initUtils and initPageView. selectedTypeIndex is shared by the dropdown, selectType
 * and SearchCallback, which drops any reply whose query key is not the current genre name. Tapping
 * a grid cell plays the station or, in alarm mode, returns it to the alarm screen. The like button
 * opens an options dialog that offers Favorite or Unfavorite from the cached favorites and then
 * refreshes that list.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import analytics.PlaylistManager;
import app.favorites2.PlayMusicListFactory.FavoriteItemBuilder;
import app.iheart.parser.IHeartUrls;
import app.jalsalin.AlbumListAdapter;
import app.jalsalin.BaseRadioAdapter;
import app.jalsalin.model.FavoriteItem;
import app.jalsalin.model.LiveRadioItem;
import app.jalsalin.model.PlayItemData;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import popup.TypeDropdownPopup;
import app.lang.ThemeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * jalsaLin - Live Radio Page.
 *
 * Browse live radio stations by genre:
 *   - Pull-down dropdown to select genre (fetched from API)
 *   - Grid of stations for selected genre (AlbumListAdapter)
 *   - More button per item: Favorite / Unfavorite with state detection
 *   - Item click: play live station directly, or pick it in alarm mode
 *
 * Uses LR content type (Live Radio).
 */
public class JalsaLinLiveRadio extends JalsaLinBase {

    // ── Views ─────────────────────────────────────────────────────────────────
    View headerView, foregroundView;
    private Button backButton = null, moreButton = null;
    private TextView titleView = null;
    private RelativeLayout pullDownLayout = null;
    private TextView typeTextView = null;
    private ImageView arrowImage = null;
    private TypeDropdownPopup typePopup = null;
    private RelativeLayout contentLayout = null;

    // ── Data ──────────────────────────────────────────────────────────────────
    private List<String> typeNames = null;
    private List<PlayItemData> stations = null;     // genre entries
    private List<LiveRadioItem> searchResults = null;
    private AlbumListAdapter adapter = null;

    // ── Listeners ─────────────────────────────────────────────────────────────
    ItemClickListener itemClickListener = null;
    ItemMoreListener itemMoreListener = null;
    private int selectedTypeIndex;
    StationsCallback stationsCallback = null;
    SearchCallback searchCallback = null;

    // ── Helpers ────────────────────────────────────────────────────────────────

    private List<String> extractStationNames(List<PlayItemData> data) {
        // Returns null, not an empty list, when there is no data. Null entries are skipped, so the
        // list can be shorter than the input. Each genre name comes from the entry's artist field.
        if (data == null || data.size() == 0) return null;
        List<String> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            PlayItemData card = data.get(i);
            if (card != null) list.add(card.artist);
        }
        return list;
    }

    // ── Favorite state detection ──────────────────────────────────────────────

    /**
     * Update Favorite/Unfavorite button visibility based on cached favorite list.
     */
    private void updateFavoriteButtons(LiveRadioItem station) {
        // Only the cached favorites for selectedUUID are read here, with no request. With no
        // cached entries, option 0 is hidden and option 1 is shown, so the station is treated as
        // not favorited.
        List<FavoriteItem> favorites = JalsaLinRequestAction.getCachedFavoriteStations(selectedUUID);
        if (favorites == null || favorites.size() == 0) {
            setOptionsVisible(false, 0);
            setOptionsVisible(true, 1);
            return;
        }

        boolean isFavorited = false;
        for (int f = 0; f < favorites.size(); f++) {
            FavoriteItem item = favorites.get(f);
            // Match LiveRadioItem -> live radio favorite entry
            if (station.description.toUpperCase().contains("LIVE") &&
                    item.type.toUpperCase().contains("LR") &&
                    station.trackId.equals(item.id)) {
                isFavorited = true;
                break;
            }
        }
        // Exactly one of the two options stays visible: option 0 when the station is a favorite,
        // option 1 when it is not.
        setOptionsVisible(isFavorited, 0);
        setOptionsVisible(!isFavorited, 1);
    }

    /**
     * Fetch favorites then show dialog with correct button states.
     */
    private void fetchAndShowOptions(final LiveRadioItem station) {
        // Asks for up to 999 favorites from offset 0. The success path ignores the items passed in
        // and relies on updateFavoriteButtons, which reads the cached list again. A failure
        // changes nothing, so the states set from the cache remain.
        JalsaLinRequestAction.getFavoriteStations(selectedUUID, 999, 0, false,
                new JalsaLinRequestAction.ListResultCallback<FavoriteItem>() {
                    @Override
                    public void onSuccess(List<FavoriteItem> items, boolean hasMore) {
                        // If the options dialog exists but has since been closed, it is not
                        // reopened. If it is null or still open, the buttons are recomputed and
                        // the dialog is shown again.
                        if (dlgSongOptions != null && !dlgSongOptions.isShowing()) return;
                        updateFavoriteButtons(station);
                        showDlg(contentLayout);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                    }
                });
    }

    // ── Back ──────────────────────────────────────────────────────────────────

    private void onBackClicked(View v) {
        FragmentUtils.popTopFragment(this);
    }

    // ── Init methods ──────────────────────────────────────────────────────────

    @Override
    public void bindSlots() {
        // This button is made invisible in initView, and its click does nothing.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // more button - no action
            }
        });

        backButton.setOnClickListener(v -> onBackClicked(v));

        // Both listeners are created on first binding and reused, and both are attached to the
        // adapter built in initView.
        if (itemClickListener == null) itemClickListener = new ItemClickListener();
        adapter.setItemClickListener(itemClickListener);

        if (itemMoreListener == null) itemMoreListener = new ItemMoreListener();
        adapter.setLikeListener(itemMoreListener);

        pullDownLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.KITKAT)
            public void onClick(View v) {
                int left = pullDownLayout.getLeft();
                int top = 0;
                int width = contentLayout.getHeight() * 5 / 6;
                int height = 0;

                int[] location = new int[2];
                // Only the on-screen y of the dropdown feeds height, which becomes the dropdown's
                // bottom edge on screen. The popup itself is placed by showAsDropDown.
                pullDownLayout.getLocationOnScreen(location);
                top = location[1];

                height = pullDownLayout.getHeight() + top;
                if (v == pullDownLayout) {
                    // The popup is built on the first tap only. It is as wide as the dropdown and
                    // 5/6 of the content height, so a 600 px content area gives a 500 px popup.
                    if (typePopup == null) {
                        typePopup = new TypeDropdownPopup(getContext(), pullDownLayout.getWidth(),
                                contentLayout.getHeight() * 5 / 6);
                        // However the popup closes, the plain background comes back, the overlay
                        // hides and the arrow turns back.
                        typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                pullDownLayout.setBackgroundResource(R.drawable.icon_libg_f);
                                foregroundView.setVisibility(View.GONE);
                                rotateArrow(false);
                            }
                        });

                        typePopup.setItems(typeNames);
                        typePopup.setSelectedIndex(0);

                        typePopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The clicked position is shifted down by one. Position 1 becomes
                                // genre index 0, and position 0 becomes -1, which fails the range
                                // check below and leaves the popup open.
                                position = position - 1;
                                // Picking the genre already shown only closes the popup, so no new
                                // station request is made.
                                if (selectedTypeIndex == position) {
                                    typePopup.setSelectedIndex(position);
                                    typePopup.dismiss();
                                    return;
                                }
                                // The range is checked against stations, while the names come from
                                // typeNames.
                                if (position >= 0 && position < stations.size()) {
                                    selectType(position);
                                    typePopup.setSelectedIndex(position);
                                    typePopup.dismiss();
                                }
                            }
                        });
                    }

                    // Each opening reloads the names and highlights the current genre. A tap while
                    // the popup is open hides the overlay and closes the popup.
                    if (!typePopup.isShowing()) {
                        foregroundView.setVisibility(View.VISIBLE);
                        typePopup.setItems(typeNames);
                        typePopup.setSelectedIndex(selectedTypeIndex);
                        typePopup.showAsDropDown(pullDownLayout, 0, 0, 0);
                        pullDownLayout.setBackgroundResource(R.drawable.sourcemanage_iheartliveradio_002);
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
    public void initUtils() {
        super.initUtils();
        // The header is tinted only when this feature flag is set. Otherwise the layout's own
        // background stays.
        if (FeatureFlags.customHeaderColor) {
            headerView.setBackgroundColor(ThemeColors.accentQuaternary);
        }
    }

    @Override
    public void initView() {
        // bindSlots and initUtils use these fields, so initView must run before them in
        // onCreateView.
        headerView = cview.findViewById(R.id.vheader);
        backButton = (Button) cview.findViewById(R.id.vback);

        titleView = (TextView) cview.findViewById(R.id.vtitle);
        titleView.setText(ThemeUtils.getLocalizedText("jalsalin_Live_Radio"));

        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setBackgroundResource(R.drawable.inset_search_right);
        moreButton.setVisibility(View.INVISIBLE);

        // GridView
        gridView = (PTRGridView) cview.findViewById(R.id.vgrid);
        gridView.setPadding(resources.getDimensionPixelSize(R.dimen.width_20), 0,
                resources.getDimensionPixelSize(R.dimen.width_20), 0);
        gridView.getRefreshableView().setVerticalSpacing(0);
        gridView.getRefreshableView().setHorizontalSpacing(resources.getDimensionPixelSize(R.dimen.width_20));
        // The column count is taken once here. TabletEvents later recompute it through
        // onSubscribeEvent.
        gridView.getRefreshableView().setNumColumns(TabletUtils.getColumnCount());

        // Dropdown header
        pullDownLayout = (RelativeLayout) cview.findViewById(R.id.pull_down);
        typeTextView = (TextView) cview.findViewById(R.id.type);
        typeTextView.setTextColor(Color.WHITE);
        arrowImage = (ImageView) cview.findViewById(R.id.iv_arrow);
        contentLayout = (RelativeLayout) cview.findViewById(R.id.layout_content);
        foregroundView = cview.findViewById(R.id.view_forground);
        foregroundView.setVisibility(View.GONE);

        // Adapter
        adapter = new AlbumListAdapter(this);
        // In alarm mode the like button is hidden, so the options dialog cannot be opened from the
        // grid.
        adapter.setHideLikeButton(bAlarmMode);
        gridView.setAdapter(adapter);

        // When genres are cached, the first genre is selected and its station request is sent
        // here, before bindSlots and initUtils have run.
        loadStations();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // showContentView runs on every call, but the layout is inflated only once. A later call
        // returns the same view without running the setup again.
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
        // Registration is paired with the unregister call in onStop, so TabletEvents reach this
        // page only while it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    public void onSubscribeEvent(TabletEvent event) {
        // Delivered on the main thread, so the grid's columns can be changed directly.
        TabletUtils.refreshColumns(gridView);
    }

    // ── Load stations (genre types from API) ──────────────────────────────────

    private void loadStations() {
        // A non-empty cache is used as is, with no request. This path leaves the dropdown
        // visibility and the empty view as they are.
        List<PlayItemData> cached = JalsaLinRequestAction.getCachedLiveRadioGenres();
        stations = cached;
        if (stations != null && stations.size() != 0) {
            showFirstType();
        } else {
            if (stationsCallback == null) {
                stationsCallback = new StationsCallback();
            }
            JalsaLinRequestAction.getLiveRadioGenres(false, stationsCallback);
        }
    }

    /**
     * Callback for loading station/genre list from API.
     */
    class StationsCallback implements JalsaLinRequestAction.ListResultCallback<PlayItemData> {
        @Override
        public void onSuccess(List<PlayItemData> result, boolean fromCache) {
            // A null or empty genre list hides the dropdown entirely and shows the no-results
            // view.
            if (result == null || result.size() == 0) {
                pullDownLayout.setVisibility(View.GONE);
                showEmptyView3(cview, true, ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_No_results"));
                return;
            }
            pullDownLayout.setVisibility(View.VISIBLE);
            showEmptyView3(cview, false, null);

            // The new list replaces any earlier one before genre 0 is selected.
            stations = result;
            showFirstType();
        }

        /**
         * A failed genre load hides the dropdown and shows the no-results view, as an empty one does.
         */
        @Override
        public void onFailure(Throwable error) {
            pullDownLayout.setVisibility(View.GONE);
            showEmptyView3(cview, true, ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_No_results"));
        }
    }

    private void showFirstType() {
        List<String> names = extractStationNames(stations);
        typeNames = names;
        // names.get(0) needs a non-empty list, and both callers check that stations is non-empty
        // first.
        typeTextView.setText(names.get(0));
        selectType(0);
    }

    private void rotateArrow(boolean up) {
        RotateAnimation an = null;
        if (up) {
            // Turning up rotates 0 to 180 degrees and turning down rotates 180 to 360, about the
            // centre. setFillAfter keeps the end angle after the 100 ms run.
            an = new RotateAnimation(0, 180f, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        } else {
            an = new RotateAnimation(180f, 360f, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        }
        an.setDuration(100l);
        an.setFillAfter(true);
        arrowImage.startAnimation(an);
    }

    // ── Select type (load stations for genre) ─────────────────────────────────

    private void selectType(int index) {
        // An out-of-range index or missing data returns without changing the selection or starting
        // a load.
        if (stations == null || stations.size() == 0
                || index < 0 || index >= stations.size()) return;

        // The index is set before the request, so SearchCallback compares replies against the new
        // genre.
        selectedTypeIndex = index;
        typeTextView.setText(typeNames.get(index));

        showLoadingView();
        if (searchCallback == null) {
            searchCallback = new SearchCallback();
        }
        // The query key is the entry's artist field, the same string typeNames holds at this
        // index, so the callback's key check matches it.
        JalsaLinRequestAction.getLiveRadioByGenre(stations.get(index).artist, true, searchCallback);
    }

    // ── Search callback ───────────────────────────────────────────────────────

    /**
     * Callback for loading stations by genre from API.
     */
    class SearchCallback implements JalsaLinRequestAction.ListCallback<LiveRadioItem, String> {
        @Override
        public void onSuccess(String queryKey, List<LiveRadioItem> result, boolean fromCache) {
            // A reply for a genre that is no longer selected is dropped, so a slower earlier
            // request cannot replace the grid for the current genre.
            String currentKey = typeNames.get(selectedTypeIndex);
            if (!currentKey.equals(queryKey)) return;

            // A null or empty result clears the grid and searchResults and shows no-results
            // instead of keeping the previous genre's stations.
            if (result == null || result.size() == 0) {
                adapter.setAlbums(null);
                searchResults = null;
                showEmptyView3(cview, true, ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_No_results"));
                dismissLoadingView();
                return;
            }

            searchResults = result;
            adapter.setAlbums(searchResults);
            showEmptyView3(cview, false, null);
            dismissLoadingView();
        }

        @Override
        public void onError(String queryKey, Throwable error) {
            // After the same key check, an error is handled like an empty result, with a failure
            // toast added.
            String currentKey = typeNames.get(selectedTypeIndex);
            if (!currentKey.equals(queryKey)) return;
            adapter.setAlbums(null);
            searchResults = null;
            showEmptyView3(cview, true, ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_No_results"));
            dismissLoadingView();
            WAApplication.sInstance.showToast(getActivity(), true,
                    ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Fail"));
        }
    }

    // ── ItemClickListener ─────────────────────────────────────────────────────

    /**
     * Click listener for live radio station items.
     * Click: play the live station directly, or select it in alarm mode.
     */
    class ItemClickListener implements BaseRadioAdapter.OnItemClickListener<LiveRadioItem> {
        @Override
        public void onItemClick2(int index, List<LiveRadioItem> list) {
            // A null entry in the list is ignored.
            LiveRadioItem station = list.get(index);
            if (station == null) return;
            // In alarm mode the station is handed back to the alarm screen and not played.
            if (bAlarmMode) {
                addToAlarm(station);
                return;
            }

            // When this station is already playing, no new playback starts, and only
            // showTimedLoading(false) is called.
            if (isStationPlaying(station.trackId)) {
                showTimedLoading(false);
                return;
            }

            // Play live station directly
            SourceItemBase item = new SourceItemBase();
            item.Name = station.trackName;
            item.Source = "jalsaLin";
            // The station's trackId is put into the URL template through String.format.
            item.SearchUrl = String.format(IHeartUrls.getLiveStationUrl(), station.trackId);
            item.isRadio = true;
            item.Quality = "0";
            item.hasMedia = false;

            // The station is recorded under "Recently played" before playback is requested.
            PlaylistManager.getInstance().addMusicToDirectory("Recently played",
                    "favorite",
                    FavoriteItemBuilder.INSTANCE.buildJalsaLinList(station));
            // The single built item is played, with a one-element list of empty AlbumInfo and
            // index 0.
            QueuePlaybackHelper.playAlbumTracks(item, Arrays.asList(new AlbumInfo()), 0);

            showTimedLoading(true);
        }
    }

    // ── ItemMoreListener ──────────────────────────────────────────────────────

    /**
     * Three-dot / like button click listener for live radio station items in grid.
     */
    class ItemMoreListener implements BaseRadioAdapter.OnLikeClickListener<LiveRadioItem> {
        @Override
        public void onLikeClick(int index, List<LiveRadioItem> list) {
            // The whole list is converted so the dialog's selected index, set to index, points at
            // the tapped station.
            List<AlbumInfo> albumInfo = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                albumInfo.add(JalsaLinAlbumInfo.convert(list.get(i)));
            }
            setAlbumInfos(albumInfo, index);
            setWiiMFavorite(true);

            LiveRadioItem station = list.get(index);
            // Set button states from the cached favorites first
            updateFavoriteButtons(station);
            // Then refresh favorites and show the dialog again when loaded
            fetchAndShowOptions(station);
            refreshOptionVisibility();
            showDlg(contentLayout);
        }
    }

    // ── Favorite / Unfavorite ─────────────────────────────────────────────────

    @Override
    public void optionFavorite() {
        if (!hasMoreDialog()) return;
        // The album is the one the options dialog has selected, not one read from the grid.
        AlbumInfo album = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);
        // A selected album that is not an JalsaLinAlbumInfo is ignored before any loading view
        // appears.
        if (album == null || !(album instanceof JalsaLinAlbumInfo)) return;

        showLoadingView(ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Adding____"));

        JalsaLinAlbumInfo ira = (JalsaLinAlbumInfo) album;
        // Without a LiveRadioItem the loading view is closed at once and no request is sent.
        if (ira.LiveRadioItem != null) {
            if (addFavoriteCallback == null) {
                addFavoriteCallback = new JalsaLinBase.AddFavoriteCallback();
            }
            // The add callback comes from the base class and is created once, then reused.
            JalsaLinRequestAction.addToFavorites(ira.LiveRadioItem.trackId, addFavoriteCallback);
        } else {
            dismissLoadingView();
        }
    }

    @Override
    public void optionUnfavorite() {
        if (!hasMoreDialog()) return;
        AlbumInfo album = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);
        // Any album that is not a JalsaLinAlbumInfo returns before the loading view appears.
        if (album == null || !(album instanceof JalsaLinAlbumInfo)) return;

        showLoadingView(ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Deleting____"));

        JalsaLinAlbumInfo ira = (JalsaLinAlbumInfo) album;
        if (ira.LiveRadioItem != null) {
            if (deleteCallback == null) {
                deleteCallback = new JalsaLinBase.DeleteFavoriteCallback();
            }
            // Unfavoriting goes through getStationContent with type "LR" and the station's
            // trackId. The result goes to the shared DeleteFavoriteCallback.
            JalsaLinRequestAction.getStationContent("LR", ira.LiveRadioItem.trackId, deleteCallback);
        } else {
            dismissLoadingView();
        }
    }

    // ── Alarm mode ────────────────────────────────────────────────────────────

    /**
     * Convert selected LiveRadioItem to AlarmContextItem and return to alarm activity.
     */
    private void addToAlarm(LiveRadioItem station) {
        // The cast two lines down assumes convert returns a JalsaLinAlbumInfo, whose presetName
        // becomes the alarm item's name.
        AlbumInfo albumInfo = JalsaLinAlbumInfo.convert(station);
        AlarmContextItem alarmItem = new AlarmContextItem("jalsaLin", albumInfo);
        alarmItem.setName(((JalsaLinAlbumInfo) albumInfo).presetName);
        FragmentActivity activity = getActivity();
        // The item is returned only when the host activity is AlarmMusicSelectActivity; any other
        // host gets nothing.
        if (activity instanceof AlarmMusicSelectActivity) {
            ((AlarmMusicSelectActivity) activity).returnAlarmItem(alarmItem);
        }
    }

    // ── Message broadcast ─────────────────────────────────────────────────────

    @Override
    public void update(Observable observable, Object data) {
        // The base class handles the message first. On a fragment-hide message, the grid refresh
        // is posted to handler so it runs later and not inside this call.
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject msgObj = (MessageMenuObject) data;
            if (msgObj.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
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
    }
}
