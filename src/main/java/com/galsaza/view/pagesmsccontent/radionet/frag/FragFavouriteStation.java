/*
 * Shows the user's bookmarked radio stations in one list that cannot be pulled to refresh. A
 * caller passes the starting list and the title through setStationData before the view is built.
 * onCreateView then inflates the layout once, registers with AlarmContextStore, and runs initView,
 * bindSlots and initUtils in that order. bindSlots asks RadioNetApi for station bookmarks, appends
 * them to the shared stations list, and switches between the list and the empty message. Tapping a
 * row opens that station's detail page, a row action plays the whole list from that row, and
 * onResume and update keep the adapter redrawn.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.pullableview.PullableListViewWithControl;
import com.galsaza.app.WAApplication;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.radionet.FragStationDetail;
import com.galsaza.view.pagesmsccontent.radionet.FragTabRadioNetBase;
import com.galsaza.view.pagesmsccontent.radionet.RadioNetApi;
import com.galsaza.view.pagesmsccontent.radionet.model.RadioItem;

import app.tidal.ui.TidalTracksAdapter2;

import gh.ResultCallback;

import java.util.List;
import java.util.Map;
import java.util.Observable;

import alarm.AlarmContextStore;
import message.AlbumMessage;

import radiodata.RadioDataType;

import radio.ui.RadioItemSelector;
import radio.ui.RadioListAdapter;
import radio.ui.RadioPlaybackController;

import app.lang.ThemeUtils;

import ui.ViewUtils;

public class FragFavouriteStation extends FragTabRadioNetBase {
    /**
     * Header text. setStationData sets it and initView copies it into titleView once, so it must
     * be set before the view is created.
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

    /**
     * Host activity, captured in onCreateView before initView, because the adapter, the bookmark
     * request and the playback controller all take it.
     */
    FragmentActivity activity;

    /***************************
     * PageView
     **********************************/
    private TextView emptyTextView;

    private RelativeLayout emptyLayout;
    /***************************
     * ContentView
     **********************************/
    PullableListViewWithControl stationListView;

    /**
     * Created in initView; it is given its items in onResume, not at creation.
     */
    RadioListAdapter stationAdapter;

    /***************************
     * refresh layout
     **********************************/
    PullToRefreshLayout refreshLayout;

    /**
     * UIView
     **********************************/
    private TextView placeholderText = null;
    private TextView headerText = null;
    private TextView footerText = null;
    private TextView subtitleText = null;
    private TextView countText = null;
    private TextView statusText = null;
    private ExpendListView unusedListView = null;
    private List<TiDalTracksBaseItem> unusedTracks = null;
    private List<TiDalTracksBaseItem> unusedTracks2 = null;
    private List<TiDalTracksBaseItem> unusedTracks3 = null;
    private List<RadioItem> unusedRadioItems = null;
    /**
     * Backing list shared by the adapter, the row click handler and the bookmark callback. It is
     * the list passed to setStationData, and bookmark results are appended to it, so it must be
     * set before bindSlots runs.
     */
    private List<RadioItem> stations = null;
    private List<RadioItem> unusedRadioItems2 = null;

    /**
     * Only referenced by update, which refreshes it when it is non-null.
     */
    private TidalTracksAdapter2 pageAdapter = null;

    RadioListAdapter secondaryAdapter = null;
    RadioItemSelector stationSelector = null;

    /**
     * Opens the detail page for the item at position in the given list, with the type string
     * "playlists", in the vfrag container. It then hands this fragment to
     * FragmentNavigator.attachFragment.
     */
    private void openStationDetail(int position, List<RadioItem> stations) {
        FragStationDetail detail = new FragStationDetail();
        detail.setItemAndType(stations.get(position), "playlists");
        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, detail, true);
        FragmentNavigator.attachFragment(getActivity(), this);
    }

    /**
     * Keeps the caller's list object itself, so later bookmark results are added to that same
     * list; the type argument is not stored.
     */
    public void setStationData(List<RadioItem> stations, String title, String type) {
        this.stations = stations;
        this.title = title;
    }

    /**
     * Wires the click handlers and starts the single bookmark load. It relies on initView having
     * already found the buttons and created stationAdapter.
     */
    @Override
    public void bindSlots() {
        this.backButton.setOnClickListener(clickListener);
        this.moreButton.setOnClickListener(clickListener);
        stationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openStationDetail(position, stations);
            }
        });
        stationAdapter.setOnItemActionListener(itemActionListener);
        // The loading view stays up until one of the callbacks below dismisses it, whether the
        // request fails or succeeds.
        showLoadingView();
        RadioNetApi.getBookmarks(activity, RadioDataType.STATION, new RadioNetApi.RadioCallback() {
            @Override
            public void onError(Throwable error) {
                dismissLoadingView();
                // On error the list keeps whatever setStationData supplied, so the empty message
                // appears only when that list has no items.
                if (stations.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResult(String requestId, int total, List<RadioItem> results) {
                dismissLoadingView();
                // Results are appended rather than replacing the list, so stations passed in by
                // setStationData stay ahead of the bookmarks; for example, 2 given plus 3 returned
                // shows 5 rows.
                stations.addAll(results);
                stationAdapter.notifyDataSetChanged();
                if (stations.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
            }

            // Paged results are not used; only onResult fills the list.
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
        updateTheme();
    }


    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        backButton = (Button) cview.findViewById(R.id.vback);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        // The more button is always shown; clickListener uses it to open search.
        moreButton.setVisibility(View.VISIBLE);

        initPageView(cview);

        titleView.setText(title);
        stationListView = (PullableListViewWithControl) cview.findViewById(R.id.content_view);
        stationAdapter = new RadioListAdapter(activity, 200);
        stationListView.setAdapter(stationAdapter);

        refreshLayout = (PullToRefreshLayout) this.cview.findViewById(R.id.refresh_view);

        emptyLayout = (RelativeLayout) this.cview.findViewById(R.id.emtpy_layout);
        emptyTextView = (TextView) this.cview.findViewById(R.id.emtpy_textview);
        // The empty-state text is looked up by key from ThemeUtils localized strings.
        emptyTextView.setText(ThemeUtils.getLocalizedText("radionet_You_haven_t_added_any_stations_yet_"));
        // Both pull directions are turned off, so the list is filled only by the bookmark load in
        // bindSlots.
        stationListView.setCanPullDown(false);
        stationListView.setCanPullUp(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // cview is built once per fragment instance. When the view is requested again, the cached
        // view is returned, so the listeners and the bookmark request are not repeated.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_radiode_editorspicks_all, null);
            // Paired with deleteObserver in onDestroy; notifications arrive in update.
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
        // Hands stations to the adapter on every resume, so the adapter shows the list's current
        // contents, including bookmarks appended while the fragment was away.
        stationAdapter.setItems(stations);
        stationAdapter.notifyDataSetChanged();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // Observable notifications run on whatever thread called notifyObservers, so each branch
        // moves its adapter refresh onto the Handler or the UI thread.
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
            // A play-status change redraws every station row.
            if (msg.getType().equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        stationAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }


    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Back pops the top fragment. More opens search on top and hands this fragment to
            // attachFragment, the same way openStationDetail does.
            if (v == backButton) {
                FragmentNavigator.popTopFragment(getActivity());
            } else if (v == moreButton) {
                FragSearchMain main = new FragSearchMain();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, main, true);
                FragmentNavigator.attachFragment(getActivity(), FragFavouriteStation.this);
            }
        }
    };

    /**
     * Plays items starting at index item through RadioPlaybackController. Both result callbacks
     * are empty, so neither success nor failure is reported to the user.
     */
    RadioListAdapter.OnItemActionListener itemActionListener = new RadioListAdapter.OnItemActionListener() {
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
    };

    private void updateTheme() {
    }
}
