/*
 * Builds a For You page with two station sections, recently played and recommended, each in its
 * own list. onCreateView inflates the layout once, registers with AlarmContextStore, and creates
 * the RadioNetApi instance. It then runs initView, bindSlots and initUtils in that order.
 * bindSlots starts both loads, and a shared counter, pendingLoads, keeps the loading view up until
 * both requests have answered. Each answer shows only the first few items (3 recent, 10
 * recommended) and keeps the full list for the See all pages. Row taps open station or podcast
 * detail based on the item's data type, and row actions play that section's list.
 */
package com.galsaza.view.pagesmsccontent.radionet.frag;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.app.WAApplication;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.radionet.FragEditorsPicksAll;
import com.galsaza.view.pagesmsccontent.radionet.FragPodcastDetail;
import com.galsaza.view.pagesmsccontent.radionet.FragStationDetail;
import com.galsaza.view.pagesmsccontent.radionet.FragTabRadioNetBase;
import com.galsaza.view.pagesmsccontent.radionet.RadioNetApi;
import com.galsaza.view.pagesmsccontent.radionet.model.RadioItem;

import app.tidal.ui.TidalTracksAdapter2;

import gh.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import alarm.AlarmContextStore;
import message.AlbumMessage;

import radiodata.RadioDataType;

import radio.ui.RadioListAdapter;
import radio.ui.RadioPlaybackController;

import app.lang.ThemeUtils;

import ui.ViewUtils;

public class FragForYou extends FragTabRadioNetBase {
    /**
     * Header text. setTitle must be called before the view is created, because initView copies it
     * to titleView once.
     */
    private String title = "";

    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    /**
     * Used only by update, to post a pageAdapter refresh when a fragment-hide message arrives.
     */
    private Handler handler = new Handler();
    private Resources resources = null;

    FragmentActivity activity;

    /***************************
     * PageView
     **********************************/
    private TextView recentlyPlayedLabel;
    private TextView recommendedLabel;
    private TextView seeAllRecentlyView;
    private TextView seeAllRecommendedView;
    private TextView emptyRecentlyView;
    private TextView emptyRecommendedView;

    /**
     * Instance used for the getRecents request; getRecommended is called on the class instead.
     */
    RadioNetApi radioNetApi;

    /***************************
     * ContentView
     **********************************/
    private ExpendListView stationList1 = null;
    private ExpendListView stationList2 = null;
    RadioListAdapter stationAdapter1 = null;
    RadioListAdapter stationAdapter2 = null;

    /**
     * Rows shown in the recently played list, at most three after the load.
     */
    private List<RadioItem> recentItems = new ArrayList<>();
    /**
     * Rows shown in the recommended list, at most ten after the load.
     */
    private List<RadioItem> recommendedItems = new ArrayList<>();
    /**
     * Full recently played results, handed to FragRecentlyPlayed by the first See all link.
     */
    private List<RadioItem> recentlyPlayedAll = new ArrayList<>();
    /**
     * Full recommended results, handed to FragEditorsPicksAll by the second See all link.
     */
    private List<RadioItem> recommendedAll = new ArrayList<>();

    private TidalTracksAdapter2 pageAdapter = null;
    
    /**
     * Opens the station detail page for the item at position, with the type string "playlists", in
     * the vfrag container.
     */
    private void openStationDetail(int position, List<RadioItem> stations) {
        FragStationDetail detail = new FragStationDetail();
        detail.setItemAndType(stations.get(position), "playlists");
        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, detail, true);
    }

    /**
     * Same as openStationDetail, but for podcast items, using FragPodcastDetail.
     */
    private void openPodcastDetail(int position, List<RadioItem> podcasts) {
        FragPodcastDetail detail = new FragPodcastDetail();
        detail.setItemAndType(podcasts.get(position), "playlists");
        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, detail, true);
    }

    // Number of requests still running before the loading view is dismissed
    int pendingLoads = 2;

    /**
     * Each load callback calls this exactly once, on success or on error, and the loading view
     * closes when the count reaches zero. Example: recents answers (2 to 1), then recommended
     * fails (1 to 0), so the view is dismissed after the second answer whatever its outcome.
     */
    void onDataLoaded() {
        pendingLoads--;
        if(pendingLoads==0) {
            dismissLoadingView();
        }
    }

    /**
     * Must run before the two requests are issued, so that the counter matches the two callbacks
     * still to come.
     */
    void beginLoading() {
        showLoadingView();
        pendingLoads = 2;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void bindSlots() {
        this.backButton.setOnClickListener(clickListener);
        this.moreButton.setOnClickListener(clickListener);
        this.seeAllRecentlyView.setOnClickListener(clickListener);
        this.seeAllRecommendedView.setOnClickListener(clickListener);

        stationList1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id, not the position, is cast to int and used as the index into
                // recentItems, both for the type check and for the detail page.
                int index = (int) id;
                RadioItem selected = recentItems.get(index);
                // Stations are checked first, so an item whose dataType holds both types opens as
                // a station; an item holding neither type is ignored.
                if (selected.dataType.contains(RadioDataType.STATION)) {
                    openStationDetail(index, recentItems);
                } else if (selected.dataType.contains(RadioDataType.PODCAST)) {
                    openPodcastDetail(index, recentItems);
                }
            }
        });
        // Plays the recent items as a list starting at index item; both result callbacks are
        // empty.
        stationAdapter1.setOnItemActionListener(new RadioListAdapter.OnItemActionListener() {
            @Override
            public void onItemAction(int item, List<RadioItem> items) {
                RadioPlaybackController.getInstance(activity).playList(items, item, new ResultCallback() {
                    @Override
                    public void onSuccess(Map result) {

                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
            }
        });

        stationList2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same id-as-index rule and type dispatch as the recent list, applied to
                // recommendedItems.
                int index = (int) id;
                RadioItem selected = recommendedItems.get(index);
                if (selected.dataType.contains(RadioDataType.STATION)) {
                    openStationDetail(index, recommendedItems);
                } else if (selected.dataType.contains(RadioDataType.PODCAST)) {
                    openPodcastDetail(index, recommendedItems);
                }
            }
        });
        // Plays the recommended rows from the chosen index; the outcome is ignored.
        stationAdapter2.setOnItemActionListener(new RadioListAdapter.OnItemActionListener() {
            @Override
            public void onItemAction(int item, List<RadioItem> items) {
                RadioPlaybackController.getInstance(activity).playList(items, item, new ResultCallback() {
                    @Override
                    public void onSuccess(Map result) {

                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
            }
        });

        beginLoading();
        radioNetApi.getRecents(activity, RadioDataType.STATION, new RadioNetApi.RadioCallback() {
            @Override
            public void onError(Throwable error) {
                // On error only the counter moves; the empty text and the See all link keep their
                // current visibility.
                onDataLoaded();
            }

            @Override
            public void onResult(String requestId, int total, List<RadioItem> results) {
                onDataLoaded();
                // Only the first three results are shown: with 7 results, recentItems gains items
                // 0 to 2 and recentlyPlayedAll gains all 7.
                if (results.size() > 3) {
                    recentItems.addAll(results.subList(0, 3));
                } else {
                    recentItems.addAll(results);
                }
                recentlyPlayedAll.addAll(results);
                stationAdapter1.notifyDataSetChanged();
                // With no results, the empty text shows and See all becomes INVISIBLE, still
                // taking its space. Otherwise the empty text becomes GONE and frees its space.
                if(recentItems.size()==0) {
                    emptyRecentlyView.setVisibility(View.VISIBLE);
                    seeAllRecentlyView.setVisibility(View.INVISIBLE);
                } else {
                    emptyRecentlyView.setVisibility(View.GONE);
                    seeAllRecentlyView.setVisibility(View.VISIBLE);
                }
            }

            // Paged results are not used; only onResult fills the sections.
            @Override
            public void onPagedResult(String requestId, int page, int pageTotal, List<RadioItem> results) {

            }
        });
        RadioNetApi.getRecommended(activity, RadioDataType.STATION, new RadioNetApi.RadioCallback() {
            @Override
            public void onError(Throwable error) {
                onDataLoaded();
            }

            @Override
            public void onResult(String requestId, int total, List<RadioItem> results) {
                onDataLoaded();
                // Up to ten are shown: 25 results show items 0 to 9 while recommendedAll keeps all
                // 25, and 4 results are all shown.
                if (results.size() > 10) {
                    recommendedItems.addAll(results.subList(0, 10));
                } else {
                    recommendedItems.addAll(results);
                }
                recommendedAll.addAll(results);
                stationAdapter2.notifyDataSetChanged();
                // Same empty handling as the recent section: the message is shown, and See all is
                // hidden but still takes its space.
                if(recommendedItems.size()==0) {
                    emptyRecommendedView.setVisibility(View.VISIBLE);
                    seeAllRecommendedView.setVisibility(View.INVISIBLE);
                } else {
                    emptyRecommendedView.setVisibility(View.GONE);
                    seeAllRecommendedView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPagedResult(String requestId, int page, int pageTotal, List<RadioItem> results) {

            }
        });
    }

    /**
     * Inside MusicContentPagersActivity, going back selects the left tab; any other host activity
     * is finished.
     */
    @Override
    protected void goBack() {
        if(this.getActivity() instanceof MusicContentPagersActivity) {
            ((MusicContentPagersActivity)this.getActivity()).onLeftTabSelected(true);
        } else {
            this.getActivity().finish();
        }
    }

    @Override
    public void initUtils() {
        super.initUtils();
        ViewUtils.applyStyle(cview, true);
    }


    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        backButton = (Button) cview.findViewById(R.id.vback);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        recentlyPlayedLabel = (TextView) cview.findViewById(R.id.grounp_tracks);
        recommendedLabel = (TextView) cview.findViewById(R.id.grounp_tracks2);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        // The more button is always shown; clickListener uses it to open search.
        moreButton.setVisibility(View.VISIBLE);

        initPageView(cview);

        titleView.setText(title);
        emptyRecentlyView = (TextView) cview.findViewById(R.id.empty_recently);
        emptyRecommendedView = (TextView) cview.findViewById(R.id.empty_recommended);
        seeAllRecentlyView = (TextView) cview.findViewById(R.id.foryou_seeall1);
        seeAllRecommendedView = (TextView) cview.findViewById(R.id.foryou_seeall2);

        stationList1 = (ExpendListView) cview.findViewById(R.id.listview_station1);
        stationList2 = (ExpendListView) cview.findViewById(R.id.listview_station2);
        stationAdapter1 = new RadioListAdapter(activity, -1);
        stationAdapter2 = new RadioListAdapter(activity, -1);
        // Each adapter is given its section list while that list is still empty. The load
        // callbacks later add to these lists and then call notifyDataSetChanged.
        stationAdapter1.setItems(recentItems);
        stationAdapter2.setItems(recommendedItems);

        stationList1.setAdapter(stationAdapter1);
        stationList2.setAdapter(stationAdapter2);
        // The section labels, See all links and empty messages all come from ThemeUtils localized
        // strings looked up by key.
        recentlyPlayedLabel.setText(ThemeUtils.getLocalizedText("radionet_Recently_played"));
        recommendedLabel.setText(ThemeUtils.getLocalizedText("radionet_Recommended"));
        seeAllRecentlyView.setText(ThemeUtils.getLocalizedText("radionet_See_all__"));
        seeAllRecommendedView.setText(ThemeUtils.getLocalizedText("radionet_See_all__"));
        emptyRecentlyView.setText(ThemeUtils.getLocalizedText("radionet_You_haven_t_listened_to_any_stations_yet_"));
        emptyRecommendedView.setText(ThemeUtils.getLocalizedText("radionet_Please_listen_to_some_stations_to_get_recommendations_"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once per fragment instance; later calls return the cached cview
        // without repeating the listeners or the requests.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_radiode_for_you, null);
            // Paired with deleteObserver in onDestroy; notifications arrive in update.
            AlarmContextStore.getInstance().addObserver(this);
            activity = getActivity();
            // Created before initView and bindSlots, since bindSlots issues the recents request
            // through this instance.
            radioNetApi = new RadioNetApi();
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

    /**
     * Nothing is reloaded on resume; the sections are filled only by the loads started in
     * bindSlots.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // Observable notifications run on whatever thread called notifyObservers, so each branch
        // moves its refresh onto the Handler or the UI thread.
        if (data instanceof MessageMenuObject) {
            MessageMenuObject megmenuobj = (MessageMenuObject) data;
            if (megmenuobj.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (pageAdapter != null) {
                            pageAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }

        if (data instanceof AlbumMessage) {
            AlbumMessage msg = (AlbumMessage) data;
            // A play-status change redraws the rows of both sections.
            if (msg.getType().equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        stationAdapter1.notifyDataSetChanged();
                        stationAdapter2.notifyDataSetChanged();
                    }
                });
            }
        }
    }


    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Back pops the top fragment and more opens search. Each See all link opens a page
            // built from its section's full, untrimmed list.
            if (v == backButton) {
                FragmentNavigator.popTopFragment(getActivity());
            } else if (v == moreButton) {
                FragSearchMain main = new FragSearchMain();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, main, true);
            } else if(v == seeAllRecentlyView) {
                FragRecentlyPlayed page = new FragRecentlyPlayed();
                page.setInitData(recentlyPlayedAll, ThemeUtils.getLocalizedText("radionet_Recently_played"));
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, page, true);
            } else if(v == seeAllRecommendedView) {
                FragEditorsPicksAll page = new FragEditorsPicksAll();
                // The recommended page also receives RadioDataType.STATION as its content type.
                page.setContent(recommendedAll, ThemeUtils.getLocalizedText("radionet_Recommended"), RadioDataType.STATION);
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, page, true);
            }
        }
    };
}
