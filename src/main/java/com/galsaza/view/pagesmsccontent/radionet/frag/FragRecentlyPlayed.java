/*
 * Shows a list of recently played radio items under three tabs (all, stations, podcasts) and opens
 * a station or podcast detail page when a row is tapped. Callers hand in the list and a title
 * through setInitData before the view is first built. onCreateView then runs initView, bindSlots
 * and initUtils, in that order, once per inflated view. Tab changes swap the adapter's items
 * between the shared allItems list and filtered copies of it. The fragment also observes
 * AlarmContextStore and redraws the list when play status changes.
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
import com.galsaza.view.pagesmsccontent.radionet.FragPodcastDetail;
import com.galsaza.view.pagesmsccontent.radionet.FragStationDetail;
import com.galsaza.view.pagesmsccontent.radionet.FragTabRadioNetBase;
import com.galsaza.view.pagesmsccontent.radionet.RadioNetApi;
import com.galsaza.view.pagesmsccontent.radionet.model.RadioItem;

import app.settings.ThemeColors;
import app.tidal.ui.TidalTracksAdapter2;
import gh.ResultCallback;
import app.lang.ThemeUtils;
import radiodata.RadioDataType;
import radio.ui.RadioListAdapter;
import radio.ui.RadioPlaybackController;
import alarm.AlarmContextStore;
import message.AlbumMessage;
import ui.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * List fragment for recently played radio items; the tab in filterMode and the allItems list are
 * the state shared by the listeners, the theming code and the paged-load callback.
 */
public class FragRecentlyPlayed extends FragTabRadioNetBase {
    /**
     * Built lazily by applyTabBackground and then reused for whichever tab is selected.
     */
    Drawable tabBackground = null;
    FragmentActivity activity;
    PullableListViewWithControl listView;
    PullToRefreshLayout refreshLayout;
    RadioNetApi radioLoader;
    RadioListAdapter recentAdapter;
    private String initTitle = "";
    private RadioGroup tabGroup = null;
    private RadioButton radioOne = null;
    private RadioButton radioTwo = null;
    private RadioButton radioThree = null;
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    private Handler handler = new Handler();
    private Resources resources = null;
    private TextView subtitleView = null;
    private TextView hintView = null;
    private TextView countView = null;
    private TextView footerView = null;
    private TextView headerView = null;
    private TextView statusView = null;
    private ExpendListView expandListView = null;
    /**
     * The unfiltered source list; setInitData replaces it, and tab 1 hands this same instance to
     * the adapter.
     */
    private List<RadioItem> allItems = new ArrayList<>();
    private TextView emptyView;
    /**
     * Filled only by type-2 paged results and used only to decide whether the empty view is shown.
     */
    private List<RadioItem> stationItems = new ArrayList<>();
    /**
     * Never assigned here, so the null check in update skips its refresh.
     */
    private TidalTracksAdapter2 hideAdapter = null;
    // Selected tab: 1 = all, 2 = stations, 3 = podcasts
    int filterMode = 1;

    /**
     * id is an index into parentData, not a database id; the detail fragment is pushed into the
     * vfrag container and this fragment is then attached through FragmentNavigator.
     */
    private void openPodcastDetail(int id, List<RadioItem> parentData) {
        FragPodcastDetail frg = new FragPodcastDetail();
        frg.setItemAndType(parentData.get(id), "playlists");
        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frg, true);
        FragmentNavigator.attachFragment(getActivity(), this);
    }

    /**
     * Same flow as openPodcastDetail, but for a station detail page.
     */
    private void openStationDetail(int id, List<RadioItem> parentData) {
        FragStationDetail frg = new FragStationDetail();
        frg.setItemAndType(parentData.get(id), "playlists");
        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frg, true);
        FragmentNavigator.attachFragment(getActivity(), this);
    }

    /**
     * Row action from the adapter: looks up station details for the tapped item, then plays the
     * result as a one-item queue.
     */
    RadioListAdapter.OnItemActionListener adapterCallback = new RadioListAdapter.OnItemActionListener() {
        @Override
        public void onItemAction(int position, List<RadioItem> data) {
            radioLoader.getStationDetails(data, data.get(position), ((AlbumInfo) data.get(position)).id, new RadioNetApi.RadioCallback() {
                @Override
                public void onResult(String category, int itemIndex, List<RadioItem> nodeName) {
                    List<RadioItem> priList = new ArrayList<>();
                    // Picks from the returned list using the original row position, so the lookup
                    // result must be at least as long as the position.
                    priList.add(nodeName.get(position));
                    // Queue holds one item and starts at index 0; the playback outcome leads to no
                    // action in this fragment.
                    RadioPlaybackController.getInstance(activity).playList(priList, 0, new ResultCallback() {
                        @Override
                        public void onSuccess(Map result) {

                        }

                        @Override
                        public void onFailure(Throwable throwable) {

                        }
                    });
                }

                @Override
                public void onError(Throwable err) {

                }

                @Override
                public void onPagedResult(String category, int totalCount, int itemIndex, List<RadioItem> nodeName) {

                }
            });
        }
    };
    /**
     * Tells the buttons apart by reference, so it only reacts to the back and more buttons set up
     * in initView.
     */
    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                FragmentNavigator.popTopFragment(getActivity());
            } else if (v == moreButton) {
                // The more button opens the search page on top of this fragment.
                FragSearchMain frg = new FragSearchMain();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frg, true);
                FragmentNavigator.attachFragment(getActivity(), FragRecentlyPlayed.this);
            }
        }
    };
    RadioNetApi.RadioCallback loadCallback = new RadioNetApi.RadioCallback() {
        @Override
        public void onResult(String category, int totalCount, List<RadioItem> nodeName) {

        }

        @Override
        public void onError(Throwable err) {
            dismissLoadingView();
        }

        // type selects the target list: 1 appends to allItems, 2 to stationItems, any other value
        // appends nothing but still refreshes the views.
        @Override
        public void onPagedResult(String category, int totalCount, int type, List<RadioItem> nodeName) {
            // Posted to the fragment's handler so the list and view changes run on the thread that
            // created it.
            handler.post(new Runnable() {
                               @Override
                               public void run() {
                                   vptrBox.loadmoreCompleted();
                                   if (type == 1) {
                                       allItems.addAll(nodeName);
                                   } else if (type == 2) {
                                       stationItems.addAll(nodeName);
                                   }
                                   // The empty message shows only when both lists are empty; for
                                   // example, 0 items plus 3 stations keeps it hidden.
                                   if (allItems.size() == 0 && stationItems.size() == 0) {
                                       emptyView.setVisibility(View.VISIBLE);
                                   } else {
                                       emptyView.setVisibility(View.GONE);
                                   }
                                   recentAdapter.notifyDataSetChanged();
                                   dismissLoadingView();
                               }
                           }
            );
        }
    };


    /**
     * Clears all three tab backgrounds first, so at most one tab, the one matching filterMode, is
     * highlighted; a filterMode outside 1 to 3 leaves none highlighted.
     */
    private void applyTabBackground() {
        if (tabBackground == null) {
            // Mutated before tinting so the primary-color tint does not change the shared drawable
            // resource.
            tabBackground = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
            tabBackground = ThemeUtils.mutateDrawable(tabBackground);
            tabBackground = ThemeUtils.applyAlphaToDrawable(tabBackground, ThemeColors.primaryColor);
        }
        radioOne.setBackground(null);
        radioTwo.setBackground(null);
        radioThree.setBackground(null);
        if (tabBackground != null) {
            if (filterMode == 1) {
                radioOne.setBackground(tabBackground);
            } else if (filterMode == 2) {
                radioTwo.setBackground(tabBackground);
            } else if (filterMode == 3) {
                radioThree.setBackground(tabBackground);
            }
        }
    }

    /**
     * Each tab gets its own color list built from grayLabel and accentTertiary.
     */
    private void applyTabTextColor() {
        radioOne.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        radioTwo.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        radioThree.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
    }

    private void updateNormalTheme() {
        applyTabTextColor();
        applyTabBackground();
    }


    private void updateTheme() {
        updateNormalTheme();
    }


    /**
     * Returns a new list with the matching items in their original order, so filtering never
     * changes itemList; an empty input gives an empty list.
     */
    List<RadioItem> filterByType(List<RadioItem> itemList, String type) {
        ArrayList<RadioItem> filterList = new ArrayList<>();
        for (RadioItem item : itemList) {
            if (item.dataType.contains(type)) {
                filterList.add(item);
            }
        }
        return filterList;
    }

    /**
     * Binds click, tab and refresh listeners.
     */
    @Override
    public void bindSlots() {
        backButton.setOnClickListener(buttonClickListener);
        moreButton.setOnClickListener(buttonClickListener);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the adapter's current items, so the index refers to the filtered list when
                // tab 2 or 3 is active.
                List<RadioItem> data = recentAdapter.getItems();
                // The row id is used directly as the index into the adapter items.
                int index = (int) id;
                RadioItem item = data.get(index);
                // Items whose dataType matches neither station nor podcast do nothing when tapped.
                if (item.dataType.contains(RadioDataType.STATION_TYPE)) {
                    openStationDetail(index, recentAdapter.getItems());
                } else if (item.dataType.contains(RadioDataType.PODCAST_TYPE)) {
                    openPodcastDetail(index, recentAdapter.getItems());
                }
            }
        });


        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == radioOne.getId()) {
                    filterMode = 1;
                    // Tab 1 shares the allItems instance, so paged additions to it appear after
                    // notifyDataSetChanged; tabs 2 and 3 get snapshots that only pick up new items
                    // when the tab is selected again.
                    recentAdapter.setItems(allItems);
                    recentAdapter.notifyDataSetChanged();
                } else if (checkedId == radioTwo.getId()) {
                    filterMode = 2;
                    recentAdapter.setItems(filterByType(allItems, RadioDataType.STATION_TYPE));
                    recentAdapter.notifyDataSetChanged();
                } else if (checkedId == radioThree.getId()) {
                    filterMode = 3;
                    recentAdapter.setItems(filterByType(allItems, RadioDataType.PODCAST_TYPE));
                    recentAdapter.notifyDataSetChanged();
                }
                // Runs after filterMode is updated so the highlight follows the new tab.
                applyTabBackground();
            }
        });

        // Pull-down and pull-up are turned off on the list in initView, and this listener only
        // ends the load-more state.
        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.loadmoreCompleted();
                int currentMode = filterMode;
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });

        // check is called after the tab listener is registered, so a real change of selection also
        // goes through onCheckedChanged; the adapter is set directly as well in case the tab was
        // already checked.
        if (filterMode == 1) {
            tabGroup.check(radioOne.getId());
            recentAdapter.setItems(allItems);
            // An empty initial list skips the redraw.
            if (allItems.size() != 0) {
                recentAdapter.notifyDataSetChanged();
            }
        }
        recentAdapter.setOnItemActionListener(adapterCallback);
    }

    /**
     * Go back.
     */
    @Override
    protected void goBack() {
        // Inside the pager host it switches to the left tab instead of closing; any other host
        // activity is finished.
        if (getActivity() instanceof MusicContentPagersActivity) {
            ((MusicContentPagersActivity) getActivity()).onLeftTabSelected(true);
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void initUtils() {
        super.initUtils();
        // Styles the whole inflated view before updateTheme colors the tab buttons, which must
        // already be found by initView.
        ViewUtils.applyViewStyle(cview, true);
        updateTheme();
    }

    /**
     * Finds the views and sets up the list adapter and the tabs.
     */
    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        backButton = (Button) cview.findViewById(R.id.vback);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        emptyView = cview.findViewById(R.id.emtpy_textview);
        // The message format takes initTitle, so setInitData must run before the view is first
        // built for the title to appear here and in titleView.
        String text = String.format(ThemeUtils.getLocalizedText("radionet_No_stations_available_for__"), initTitle);
        emptyView.setText(text);
        emptyView.setVisibility(View.GONE);
        moreButton.setVisibility(View.VISIBLE);
        // initPageView and initPTRBox come from the base class; initPTRBox is expected to set
        // vptrBox, which bindSlots and the paged callback use.
        initPageView(cview);

        titleView.setText(initTitle);
        listView = (PullableListViewWithControl) cview.findViewById(R.id.content_view);
        // activity is assigned in onCreateView before initView runs, so the adapter receives the
        // host activity.
        recentAdapter = new RadioListAdapter(activity, 200);
        listView.setAdapter(recentAdapter);
        refreshLayout = (PullToRefreshLayout) cview.findViewById(R.id.refresh_view);
        initPTRBox(cview);
        listView.setCanPullDown(false);
        listView.setCanPullUp(false);
        tabGroup = (RadioGroup) cview.findViewById(R.id.rg_tab);
        radioOne = (RadioButton) cview.findViewById(R.id.radio_one);
        radioTwo = (RadioButton) cview.findViewById(R.id.radio_two);
        radioThree = (RadioButton) cview.findViewById(R.id.radio_three);
        // Created here so the row action listener has a loader once bindSlots attaches it.
        radioLoader = new RadioNetApi();
        radioOne.setText(ThemeUtils.getLocalizedText("radionet_All"));
        radioTwo.setText(ThemeUtils.getLocalizedText("radionet_Stations"));
        radioThree.setText(ThemeUtils.getLocalizedText("radionet_Podcasts"));
    }

    /**
     * Create View
     *
     * @param inflater           inflater
     * @param container          container
     * @param savedInstanceState savedInstanceState
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates and wires the view only on the first call; later calls return the same view, so
        // listeners and the observer are registered once.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_radiode_recently_played,
                    null);
            // Registered here and removed in onDestroy so the store stops notifying this fragment
            // after it is destroyed.
            AlarmContextStore.getInstance().addObserver(this);
            activity = getActivity();
            initView();
            bindSlots();
            initUtils();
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

    /**
     * Set initial data.
     *
     * @param data  Incoming data list
     * @param title Title
     */
    public void setInitData(List<RadioItem> data, String title) {
        // Keeps the caller's list instance rather than a copy, so later paged results append to
        // the caller's list.
        allItems = data;
        this.initTitle = title;
    }

    /**
     * Refreshes the lists on fragment-hide and play-status messages.
     */
    @Override
    public void update(Observable arg0, Object arg1) {
        // The base class handles the message first; this fragment then reacts to fragment-hide and
        // play-status messages.
        super.update(arg0, arg1);
        if (arg1 instanceof MessageMenuObject) {
            if (((MessageMenuObject) arg1).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                // Guards the post, since the redraw must run through the handler.
                if (handler == null)
                    return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (hideAdapter != null) {
                            hideAdapter.notifyDataSetChanged();
                        }
                    }
                });

            }
        }

        if (arg1 instanceof AlbumMessage) {
            // Play-status changes redraw the visible rows on the activity's UI thread, whatever
            // thread sent the message.
            if (((AlbumMessage) arg1).getType().equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recentAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }
}
