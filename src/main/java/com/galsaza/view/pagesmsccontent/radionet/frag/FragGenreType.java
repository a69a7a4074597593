/*
 * Shows the radio stations of one genre in two tabs, most heard and A–Z, each with its own item
 * list and page counter. setGenreData must run first; onCreateView then builds the view once,
 * calling initView, bindSlots and initUtils in that order. Tab switches and refreshes call
 * RadioNetApi.getStationsByCategory with the shared loadCallback, which posts results through
 * handler before touching the list, empty view and loading view. Tapping a row opens a station
 * detail fragment, the adapter's item action fetches details and plays the station, and
 * AlarmContextStore notifications redraw the list when play status changes.
 */
package com.galsaza.view.pagesmsccontent.radionet.frag;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.settings.ThemeColors;
import app.tidal.ui.TidalTracksAdapter2;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.pullableview.PullableListViewWithControl;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.radionet.FragStationDetail;
import com.galsaza.view.pagesmsccontent.radionet.FragTabRadioNetBase;
import com.galsaza.view.pagesmsccontent.radionet.RadioNetApi;
import com.galsaza.view.pagesmsccontent.radionet.model.RadioItem;
import gh.ResultCallback;
import app.lang.ThemeUtils;
import constants.ApiCategory;
import radio.ui.RadioListAdapter;
import radio.ui.RadioPlaybackController;
import alarm.AlarmContextStore;
import message.AlbumMessage;
import ui.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;

public class FragGenreType extends FragTabRadioNetBase {
    /**
     * Header text, also put into the empty-list message; stays an empty string until setGenreData
     * supplies a name.
     */
    private String title = "";
    /**
     * Must be called before the view is created: initView reads title, and bindSlots passes
     * genreKey and radioItem.api_systemEnglish to the first request, so a null radioItem fails
     * there.
     */
    public void setGenreData(String key,RadioItem item, String name) {
        this.genreKey = key;
        radioItem = item;
        this.title = name;
    }
    private RadioGroup tabGroup = null;
    private RadioButton mostHeardRadio = null;
    private RadioButton azRadio = null;
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment; loadCallback uses it so its view updates run on that thread.
     */
    private Handler handler = new Handler();
    private Resources resources = null;
    private TextView subtitleView = null;
    private TextView countView = null;
    private TextView hintView = null;
    private TextView labelView = null;
    private TextView footerView = null;
    private TextView statusView = null;
    private ExpendListView expandList = null;
    /**
     * Accumulates every page loaded for its tab and outlives tab switches, so a tab whose list is
     * non-empty is redrawn rather than requested again.
     */
    private List<RadioItem> mostHeardItems = new ArrayList<>();
    private List<RadioItem> azItems = new ArrayList<>();
    private TidalTracksAdapter2 recentAdapter = null;

    RadioListAdapter adapter;
    private TextView emptyView;

    PullableListViewWithControl listView;
    PullToRefreshLayout refreshLayout;
    FragmentActivity activity;
    RadioNetApi radioApi;

    RadioItem radioItem;

    /**
     * Next-page counters: the first request of a tab always asks for page "1", each refresh
     * increments the selected tab's counter before requesting, and a failed request decrements it
     * again.
     */
    int mostHeardPage = 1;
    int azPage = 1;
    // 1: most heard tab, 2: A-Z tab
    int selectedTab = 1;
    private String genreKey;

    /**
     * position indexes into the given list, so callers must pass the list the adapter currently
     * shows. The chosen item opens in a FragStationDetail with type "playlists", added into the
     * R.id.vfrag container.
     */
    private void openStationDetail(int position, List<RadioItem> list) {
        FragStationDetail frag = new FragStationDetail();
        frag.setItemAndType(list.get(position), "playlists");
        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
        FragmentNavigator.attachFragment(getActivity(), this);
    }

    /**
     * Handles the adapter's per-row action by fetching station details first and then playing only
     * that one station.
     */
    RadioListAdapter.OnItemActionListener itemListener = new RadioListAdapter.OnItemActionListener() {

        @Override
        public void onItemAction(final int position, final List<RadioItem> items) {
            // The id is read after a cast to AlbumInfo, so every item reaching this listener must
            // be an AlbumInfo, or a ClassCastException is thrown.
            radioApi.getStationDetails(items, items.get(position), ((AlbumInfo) items.get(position)).id, new RadioNetApi.RadioCallback() {

                @Override
                public void onPagedResult(String key, int count, int page, List<RadioItem> items) {
                }

                @Override
                public void onResult(String key, int count, List<RadioItem> items) {
                    List<RadioItem> list = new ArrayList<RadioItem>();
                    list.add(items.get(position));
                    RadioPlaybackController.getInstance(activity).playList(list, 0, new ResultCallback() {
                        @Override
                        public void onSuccess(Map map) {

                        }

                        @Override
                        public void onFailure(Throwable error) {

                        }
                    });
                }

                @Override
                public void onError(Throwable error) {

                }
            });
        }
    };

    /**
     * Built once on first use and cached; the same instance is moved between the two tab buttons.
     */
    Drawable tabDrawable = null;

    /**
     * Places the cached tab background on whichever button selectedTab names. Example: selectedTab
     * 2 leaves mostHeardRadio bare and puts the drawable on azRadio.
     */
    private void updateTabBackground() {
        if (tabDrawable == null) {
            tabDrawable = ThemeUtils.mutateDrawable(
                    WAApplication.sInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color));
            tabDrawable = ThemeUtils.applyAlphaToDrawable(tabDrawable, ThemeColors.primaryColor);
        }
        // Both are cleared first so at most one tab shows the background; if the drawable could
        // not be built, both stay bare.
        mostHeardRadio.setBackground(null);
        azRadio.setBackground(null);
        if (tabDrawable == null) {
            return;
        }
        if(selectedTab == 1) {
            mostHeardRadio.setBackground(tabDrawable);
        }
        else if (selectedTab == 2) {
            azRadio.setBackground(tabDrawable);
        }
    }

    /**
     * Gives both buttons a checked-state color list built from the same two theme colors, so text
     * color follows the radio check state by itself and needs no refresh on tab change.
     */
    private void updateTabTextColor() {
        mostHeardRadio.setTextColor(ThemeUtils.createCheckedColorList(
                ThemeColors.grayLabel,
                ThemeColors.accentTertiary
        ));
        azRadio.setTextColor(ThemeUtils.createCheckedColorList(
                ThemeColors.grayLabel,
                ThemeColors.accentTertiary
        ));
    }

    private void updateNormalTheme() {
        updateTabTextColor();
        updateTabBackground();
    }

    private void updateTheme() {
        updateNormalTheme();
    }

    /**
     * Back pops the top fragment; the more button opens FragSearchMain over this fragment.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == backButton) {
                FragmentNavigator.popTopFragment(getActivity());
            } else if (view == moreButton) {
                FragSearchMain frag = new FragSearchMain();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
                FragmentNavigator.attachFragment(getActivity(), FragGenreType.this);
            }
        }
    };

    /**
     * Shared by every station-list request in this class; only the paged and error callbacks act,
     * and onResult ignores the data.
     */
    RadioNetApi.RadioCallback loadCallback = new RadioNetApi.RadioCallback() {
        @Override
        public void onResult(String key, int count, List<RadioItem> items) {

        }

        @Override
        public void onPagedResult(String key, final int count, final int page, final List<RadioItem> results) {

            // Work is posted because the list, empty view and loading view are changed here,
            // whatever thread delivered the result.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The load-more state is ended first, whatever page came back.
                    vptrBox.loadmoreCompleted();
                    // Results are routed by page: 1 goes to mostHeardItems and 2 to azItems, the
                    // same numbers the callers pass for each tab. Any other value adds nothing,
                    // but the adapter is still redrawn and the loading view dismissed.
                    if (page == 1) {
                        mostHeardItems.addAll(results);
                    }
                    else if (page == 2) {
                        azItems.addAll(results);
                    }
                    // The empty view depends on both lists together. Example: 5 most-heard items
                    // and 0 A–Z items hide it even while the A–Z tab is showing.
                    if (mostHeardItems.size() == 0 && azItems.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    else {
                        emptyView.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    dismissLoadingView();
                }
            });
        }

        // Rolls back the page increment made by the refresh that failed, so the next refresh asks
        // for the same page again.
        @Override
        public void onError(Throwable error) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Example: mostHeardPage goes from 1 to 2 on refresh; an error returns it to
                    // 1, and the next refresh requests page 2 again. The counter never drops below
                    // 1.
                    if (selectedTab == 1 && mostHeardPage > 1) {
                        mostHeardPage--;
                    }
                    else if (selectedTab == 2 && azPage > 1) {
                        azPage--;
                    }
                    vptrBox.loadmoreCompleted();
                    // An error can only reveal the empty view; unlike a success, it never hides
                    // it.
                    if (mostHeardItems.size() == 0 && azItems.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    dismissLoadingView();
                }
            });
        }
    };

    /**
     * Wires every listener and starts the first load. It depends on initView having found the
     * views and created adapter and radioApi.
     */
    @Override
    public void bindSlots() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        // selectedTab picks which list the tapped position indexes; any value other than 1 uses
        // azItems.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (selectedTab == 1) {
                    openStationDetail(position, mostHeardItems);
                }
                else {
                    openStationDetail(position, azItems);
                }
            }
        });
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // On a tab switch, selectedTab is updated first so later clicks, refreshes and
                // errors act on the new tab. The adapter is then given that tab's list, and page
                // "1" is fetched only when the list is still empty.
                if (i == mostHeardRadio.getId()) {
                    selectedTab = 1;
                    adapter.setItems(mostHeardItems);
                    if (mostHeardItems.size() == 0) {
                        radioApi.getStationsByCategory(genreKey, radioItem.api_systemEnglish, ApiCategory.mostHeard, "1", 1, loadCallback);
                    }
                    else {
                        adapter.notifyDataSetChanged();
                    }
                }
                else if (i == azRadio.getId()) {
                    selectedTab = 2;
                    adapter.setItems(azItems);
                    if (azItems.size() == 0) {
                        radioApi.getStationsByCategory(genreKey, radioItem.api_systemEnglish, ApiCategory.azSort, "1", 2, loadCallback);
                    }
                    else {
                        adapter.notifyDataSetChanged();
                    }
                }
                // The background is reapplied on every check change because, unlike the text
                // color, it is not a state list.
                updateTabBackground();
            }
        });

        // A refresh loads the next page of the selected tab and appends it. The loading view shown
        // here is dismissed by loadCallback in both outcomes.
        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                showLoadingView();
                if (selectedTab == 1) {
                    mostHeardPage++;
                    radioApi.getStationsByCategory(genreKey, radioItem.api_systemEnglish,
                            ApiCategory.mostHeard, ""+mostHeardPage, 1, loadCallback);
                }
                else if (selectedTab == 2) {
                    azPage++;
                    radioApi.getStationsByCategory(genreKey, radioItem.api_systemEnglish,
                            ApiCategory.azSort, ""+azPage, 2, loadCallback);
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });

        // On first binding, the most-heard tab is checked and its list bound. If it has no items,
        // page 1 is requested with the searching text shown.
        if (selectedTab == 1) {
            tabGroup.check(mostHeardRadio.getId());
            adapter.setItems(mostHeardItems);
            if (mostHeardItems.size() == 0) {
                showLoadingView(ThemeUtils.getLocalizedText("radionet_Searching"));
                radioApi.getStationsByCategory(genreKey, radioItem.api_systemEnglish, ApiCategory.mostHeard, "1", 1, loadCallback);
            }
            else {
                adapter.notifyDataSetChanged();
            }
        }

        // itemListener calls radioApi and reads activity, both set before bindSlots runs.
        adapter.setOnItemActionListener(itemListener);
    }

    @Override
    protected void goBack() {
        if (getActivity() instanceof MusicContentPagersActivity) {
            ((MusicContentPagersActivity) getActivity()).onLeftTabSelected(true);
        }
        else {
            getActivity().finish();
        }
    }

    @Override
    public void initUtils() {
        super.initUtils();
        ViewUtils.applyStyle(cview, true);
        updateTheme();
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        backButton = (Button)cview.findViewById(R.id.vback);
        titleView = (TextView)cview.findViewById(R.id.vtitle);
        moreButton = (Button)cview.findViewById(R.id.vmore);
        emptyView = (TextView)cview.findViewById(R.id.emtpy_textview);
        // The localized template is filled with title through String.format, which is one reason
        // setGenreData must come first.
        emptyView.setText(String.format(ThemeUtils.getLocalizedText("radionet_No_stations_available_for__"), title));
        emptyView.setVisibility(View.GONE);
        moreButton.setVisibility(View.VISIBLE);
        initPageView(cview);
        titleView.setText(title);

        listView = (PullableListViewWithControl)cview.findViewById(R.id.content_view);
        // activity is assigned in onCreateView just before initView, so the adapter gets the
        // hosting activity.
        adapter = new RadioListAdapter(activity, 200);
        listView.setAdapter(adapter);
        refreshLayout = (PullToRefreshLayout)cview.findViewById(R.id.refresh_view);
        initPTRBox(cview);
        // Pull-down is turned off on the list itself; refresh and load-more events are handled
        // through vptrBox in bindSlots.
        listView.setCanPullDown(false);

        tabGroup = (RadioGroup)cview.findViewById(R.id.rg_tab);
        mostHeardRadio = (RadioButton)cview.findViewById(R.id.radio_one);
        azRadio = (RadioButton)cview.findViewById(R.id.radio_two);
        // Created here, before bindSlots issues the first request with it.
        radioApi = new RadioNetApi();
        mostHeardRadio.setText(ThemeUtils.getLocalizedText("radionet_Most_heard"));
        azRadio.setText(ThemeUtils.getLocalizedText("radionet_A_Z"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only on the first call; later calls return the same view with its item
        // lists, page counters and selected tab kept. The observer added here is removed in
        // onDestroy.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_radiode_genre_type, null);
            AlarmContextStore.getInstance().addObserver(this);
            this.activity = getActivity();
            this.initView();
            this.bindSlots();
            this.initUtils();
        }
        return cview;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AlarmContextStore.getInstance().deleteObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            if (((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (null == handler) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (recentAdapter != null) {
                            recentAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }

        if (data instanceof AlbumMessage) {
            MessageAlbumType type = ((AlbumMessage) data).getType();
            if (type.equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
                // The adapter change is run on the activity's UI thread, whatever thread sent the
                // notification.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }
}
