/*
 * Shows podcasts in two tabs, most heard and A–Z. Each tab keeps its own accumulated list and page
 * counter, and the one adapter is pointed at whichever list is selected. onCreateView wires
 * everything once, in the order initView, bindSlots, initUtils. bindSlots must follow initView
 * because it uses the views, the adapter and dataLoader that initView creates. Pages are requested
 * through RadioNetApi.searchPodcasts with a tab type of 1 or 2, and loadCallback uses that type to
 * choose which list gets the results. Items passed to setPodcastData before the view exists seed
 * the most-heard list on resume.
 */
package com.galsaza.view.pagesmsccontent.radionet;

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
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.radionet.frag.FragSearchMain;
import com.galsaza.view.pagesmsccontent.radionet.model.RadioItem;
import gh.ResultCallback;
import app.lang.ThemeUtils;
import api.ApiCategory;
import radio.ui.RadioListAdapter;
import radio.ui.RadioPlaybackController;
import alarm.AlarmContextStore;
import message.AlbumMessage;
import ui.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;

public class FragPodcastsAll extends FragTabRadioNetBase
{
    /**
     * Copied into the title view only inside initView, so setPodcastData must be called before the
     * first onCreateView for it to appear.
     */
    private String title = "";

    private RadioGroup tabGroup = null;
    private RadioButton mostHeardTab = null;
    private RadioButton azTab = null;
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    PullToRefreshLayout refreshLayout;
    PullableListViewWithControl podcastListView;

    /**
     * Constructed without a Looper, so it posts to the looper of the thread that created the
     * fragment; list changes from loadCallback are applied through it.
     */
    private Handler mainHandler = new Handler();
    private Resources appResources = null;
    RadioNetApi dataLoader;
    FragmentActivity activity;

    /**
     * Filled by setPodcastData and appended to popularItems in onResume while popularItems is empty.
     */
    private List<RadioItem> podcastItems = new ArrayList<>();
    /**
     * Each list keeps every page loaded so far for its tab and survives tab switches, so switching
     * back shows the cached rows without a new request.
     */
    private List<RadioItem> popularItems = new ArrayList<>();
    private List<RadioItem> azItems = new ArrayList<>();
    RadioListAdapter podcastAdapter;
    /**
     * 1 selects the most-heard tab and 2 the A–Z tab; these are the same values passed as the type
     * argument to searchPodcasts.
     */
    int currentTab = 1;
    /**
     * Number of the last page requested for each tab. Page 1 is fetched when a tab's list is
     * empty, and every load-more raises the counter before requesting, so 1 becomes 2 and "2" is
     * sent.
     */
    int mostHeardPage = 1;
    int azPage = 1;

    /**
     * Replaces the reference rather than copying the items in; logoUrl is not stored.
     */
    public void setPodcastData(List<RadioItem> items, String desc, String logoUrl) {
        this.podcastItems = items;
        this.title = desc;
    }

    @Override
    public void bindSlots()
    {
        backButton.setOnClickListener(navigationClickListener);
        moreButton.setOnClickListener(navigationClickListener);
        podcastListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id, not the position, is used as the index into the adapter's current
                // list, so the tapped row maps to an entry of the visible tab.
                openPodcastDetail((int) id, podcastAdapter.getItems());
            }
        });
        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh(PullToRefreshLayout controller) {}
            // Loads the next page of the currently selected tab
            @Override public void onLoadMore(PullToRefreshLayout controller) {
                FragPodcastsAll.this.showLoadingView();
                if (currentTab == 1) {
                    mostHeardPage++;
                    // The third argument tags the request, and onPagedResult uses it to append the
                    // page to popularItems (1) or azItems (2).
                    dataLoader.searchPodcasts(ApiCategory.Mosthearpodcasts, "" + mostHeardPage, 1, loadCallback);
                } else if (currentTab == 2) {
                    azPage++;
                    dataLoader.searchPodcasts(ApiCategory.Azpodcasts, "" + azPage, 2, loadCallback);
                }
            }
        });

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Points the adapter at the chosen tab's list first. The first page is fetched
                // only while that list is empty; otherwise the cached rows are just redrawn. The
                // page counters are left as they were.
                if (checkedId == mostHeardTab.getId()) {
                    currentTab = 1;
                    podcastAdapter.setItems(popularItems);
                    if (popularItems.size() == 0) {
                        showLoadingView();
                        dataLoader.searchPodcasts(ApiCategory.Mosthearpodcasts, "1", 1, loadCallback);
                    } else {
                        podcastAdapter.notifyDataSetChanged();
                    }
                } else if (checkedId == azTab.getId()) {
                    currentTab = 2;
                    podcastAdapter.setItems(azItems);
                    if (azItems.size() == 0) {
                        showLoadingView();
                        dataLoader.searchPodcasts(ApiCategory.Azpodcasts, "1", 2, loadCallback);
                    } else {
                        podcastAdapter.notifyDataSetChanged();
                    }
                }
                // Runs for every checked change so the highlight always follows currentTab.
                updateTabBackground();
            }
        });
        podcastAdapter.setOnItemActionListener(itemActionListener);
    }

    @Override
    protected void goBack()
    {
        if (getActivity() instanceof MusicContentPagersActivity)
        {
            MusicContentPagersActivity pp = (MusicContentPagersActivity) getActivity();
            pp.onLeftTabSelected(true);
        }
        else
        {
            getActivity().finish();
        }
    }

    @Override
    public void initUtils()
    {
        super.initUtils();
        // Runs after initView and bindSlots, so the styling and theme colours apply to views that
        // already exist.
        ViewUtils.applyViewStyle(cview, true);
        updateTheme();
    }

    @Override
    public void initView()
    {
        appResources = WAApplication.sInstance.getResources();

        backButton = (Button) cview.findViewById(R.id.vback);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);
        initPageView(cview);
        // Uses whatever title setPodcastData stored; a later call does not change the shown text.
        titleView.setText(title);

        podcastListView = (PullableListViewWithControl) cview.findViewById(R.id.content_view);
        podcastAdapter = new RadioListAdapter(activity, 200);
        podcastListView.setAdapter(podcastAdapter);
        refreshLayout = (PullToRefreshLayout) cview.findViewById(R.id.refresh_view);
        initPTRBox(cview);
        // Pull-down is off and onRefresh does nothing, so only the load-more gesture triggers
        // requests.
        podcastListView.setCanPullDown(false);
        tabGroup = (RadioGroup) cview.findViewById(R.id.rg_tab);
        mostHeardTab = (RadioButton) cview.findViewById(R.id.radio_one);
        azTab = (RadioButton) cview.findViewById(R.id.radio_two);
        // Created here so that the listeners attached in bindSlots and onResume already have a
        // loader.
        dataLoader = new RadioNetApi();
        mostHeardTab.setText(ThemeUtils.getLocalizedText("radionet_Most_heard"));
        azTab.setText(ThemeUtils.getLocalizedText("radionet_A_Z"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The inflated view is kept in cview, so inflation, observer registration and listener
        // wiring happen once per fragment instance even if the view is requested again.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_radiode_genre_type, null);
            // Registered here and removed in onDestroy, so play-status and menu messages reach
            // update for the fragment's whole life.
            AlarmContextStore.getInstance().addObserver(this);
            activity = getActivity();
            initView();
            bindSlots();
            initUtils();
        }

        return cview;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        AlarmContextStore.getInstance().deleteObserver(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Appends podcastItems to popularItems while it is empty, then shows the selected tab's list.
        if (popularItems != null && podcastItems != null && popularItems.isEmpty()) {
            popularItems.addAll(podcastItems);
        }
        if (podcastAdapter != null) {
            // Restores the selected tab's list after a return; for example, with currentTab 2 the
            // adapter shows azItems again.
            podcastAdapter.setItems(currentTab == 2 ? azItems : popularItems);
            podcastAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void update(Observable observable, Object data)
    {
        super.update(observable, data);
        // A menu-hide message redraws menuAdapter, if one is set, through mainHandler.
        if (data instanceof MessageMenuObject && ((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            if (mainHandler == null) return;
            mainHandler.post(new Runnable() {
                @Override public void run() {
                    if (menuAdapter != null) menuAdapter.notifyDataSetChanged();
                }
            });
        }
        if (data instanceof AlbumMessage) {
            AlbumMessage msg = (AlbumMessage) data;
            // A play-status change only redraws the rows, on the UI thread, so per-item playing
            // state refreshes without reloading data.
            if (msg.getType().equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
                activity.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        podcastAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * position indexes items directly. The detail fragment is shown in R.id.vfrag and added to the
     * back stack, so back returns to this list.
     */
    private void openPodcastDetail(int position, List<RadioItem> items) {
        FragPodcastDetail pd = new FragPodcastDetail();
        pd.setItemAndType(items.get(position), "playlists");
        FragmentNavigator.showFragment(getActivity(), R.id.vfrag, pd, true);
    }

    private TidalTracksAdapter2 menuAdapter = null;

    private void updateTheme()
    {
        updateNormalTheme();
    }

    private void updateTabTextColor() {
        mostHeardTab.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        azTab.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
    }
    Drawable tabDrawable = null;

    /**
     * The tinted drawable is built once from the tab selector and the primary colour, then cached.
     * Both tabs are cleared before only the selected one gets it. For example, currentTab 2 leaves
     * mostHeardTab without a background and gives azTab the drawable.
     */
    private void updateTabBackground() {
        if (tabDrawable == null) {
            Drawable drawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
            tabDrawable = ThemeUtils.applyAlphaToDrawable(drawable, ThemeColors.primaryColor);
        }
        mostHeardTab.setBackground(null);
        azTab.setBackground(null);
        if (tabDrawable != null) {
            if (currentTab == 1) {
                mostHeardTab.setBackground(tabDrawable);
            } else if (currentTab == 2) {
                azTab.setBackground(tabDrawable);
            }
        }
    }

    private void updateNormalTheme()
    {
        updateTabTextColor();
        updateTabBackground();
    }

    /**
     * Shared by both header buttons. Back pops the fragment stack, and more opens the search page
     * on the back stack.
     */
    View.OnClickListener navigationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                FragmentNavigator.popBack(getActivity());
            } else if (v == moreButton) {
                FragSearchMain searchMain = new FragSearchMain();
                FragmentNavigator.showFragment(getActivity(), R.id.vfrag, searchMain, true);
            }
        }
    };

    RadioListAdapter.OnItemActionListener itemActionListener = new RadioListAdapter.OnItemActionListener() {
        @Override
        public void onItemAction(int position, List<RadioItem> stations) {
            // Plays the whole visible list starting at the tapped index; success and failure are
            // both ignored.
            RadioPlaybackController.getInstance(activity).playList(stations, position, new ResultCallback() {
                @Override public void onFailure(Throwable t) {}
                @Override public void onSuccess(Map result) {}
            });
        }
    };

    RadioNetApi.RadioCallback loadCallback = new RadioNetApi.RadioCallback() {
        @Override
        public void onResult(String source, int page, List<RadioItem> result) {
        }

        @Override
        public void onError(Throwable e) {
            dismissLoadingView();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    vptrBox.loadmoreCompleted();
                    if (currentTab == 1 && mostHeardPage > 1) {
                        mostHeardPage--;
                    } else if (currentTab == 2 && azPage > 1) {
                        azPage--;
                    }
                }
            });
        }

        @Override
        public void onPagedResult(String source, int page, int type, final List<RadioItem> stations) {
            // Posted to mainHandler so the list and adapter change on its thread. The list is
            // chosen by the request's type, not by currentTab, so a page that arrives after a tab
            // switch still lands in its own tab's list.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    vptrBox.loadmoreCompleted();
                    if (type == 1) {
                        popularItems.addAll(stations);
                    } else if (type == 2) {
                        azItems.addAll(stations);
                    }
                    podcastAdapter.notifyDataSetChanged();
                    dismissLoadingView();
                }
            });
        }
    };
}
