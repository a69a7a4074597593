/*
 * Shows a single list of top stations with no paging. setStationData can supply the initial rows
 * and title. Every resume redraws those rows, shows the loading view and requests 100 top stations
 * again. A successful non-empty result replaces the list and the adapter's items. A failed request
 * is repeated from loadCallback a bounded number of times. Setup follows the same once-only order
 * as the other radio pages: initView, then bindSlots, then initUtils.
 */
package com.galsaza.view.pagesmsccontent.radionet;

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

import app.tidal.ui.TidalTracksAdapter2;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.pullableview.PullableListViewWithControl;
import com.galsaza.app.WAApplication;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.radionet.frag.FragSearchMain;
import com.galsaza.view.pagesmsccontent.radionet.model.RadioItem;
import gh.ResultCallback;
import radio.ui.RadioListAdapter;
import radio.ui.RadioPlaybackController;
import alarm.AlarmContextStore;
import message.AlbumMessage;
import ui.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;

public class FragTop100All extends FragTabRadioNetBase {
    private String title = "";
    /**
     * Holds the third argument of setStationData, which is named logoUrl there.
     */
    private String subtitle = "";

    private TextView headerView = null;
    private TextView subHeaderView = null;
    private TextView tvEmpty = null;
    private TextView tvLoading = null;
    private TextView tvHint = null;
    private ExpendListView expendListViewFM = null;
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    PullToRefreshLayout refreshLayout;
    PullableListViewWithControl stationListView;
    private TextView tvFoot = null;

    private Handler mainHandler = new Handler();
    private Resources appResources = null;
    RadioNetApi dataLoader;
    FragmentActivity activity;

    /**
     * Replaced as a whole when results arrive; row clicks index into whichever list this field
     * holds at that moment.
     */
    private List<RadioItem> stationItems = new ArrayList<>();
    RadioListAdapter stationAdapter;

    public void setStationData(List<RadioItem> items, String desc, String logoUrl) {
        this.stationItems = items;
        this.title = desc;
        // The title reaches the screen only if this runs before the first onCreateView.
        this.subtitle = logoUrl;
    }

    @Override
    public void bindSlots()
    {
        backButton.setOnClickListener(navigationClickListener);
        moreButton.setOnClickListener(navigationClickListener);
        stationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the list position as the index into the current stationItems.
                openStationDetail(position, stationItems);
            }
        });
        stationAdapter.setOnItemActionListener(itemActionListener);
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
        titleView.setText(title);

        stationListView = (PullableListViewWithControl) cview.findViewById(R.id.content_view);
        stationAdapter = new RadioListAdapter(activity, 200);
        stationListView.setAdapter(stationAdapter);
        refreshLayout = (PullToRefreshLayout) cview.findViewById(R.id.refresh_view);
        stationListView.setCanPullDown(false);
        // Both pull gestures are off, so the list never asks for more pages.
        stationListView.setCanPullUp(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // cview is reused, so views, listeners and observer registration are set up only once per
        // instance.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_radiode_editorspicks_all, null);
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
        stationAdapter.setItems(stationItems);
        stationAdapter.notifyDataSetChanged();
        // Runs on every resume, including a return from a station detail page, so the list is
        // fetched again each time with a new loader.
        showLoadingView();
        dataLoader = new RadioNetApi();
        // Asks for 100 stations, and the result arrives in loadCallback.onResult.
        dataLoader.getTopStations(loadCallback, 100);
    }

    @Override
    public void update(Observable observable, Object data)
    {
        super.update(observable, data);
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
            if (msg.getType().equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
                // Play-status changes only redraw rows, on the UI thread, without fetching again.
                activity.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        stationAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Opens the station detail in R.id.vfrag on the back stack, so back returns here.
     */
    private void openStationDetail(int position, List<RadioItem> items) {
        FragStationDetail sd = new FragStationDetail();
        sd.setItemAndType(items.get(position), "playlists");
        FragmentNavigator.showFragment(getActivity(), R.id.vfrag, sd, true);
    }

    private TidalTracksAdapter2 menuAdapter = null;

    private void updateTheme()
    {
    }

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
            RadioPlaybackController.getInstance(activity).playList(stations, position, new ResultCallback() {
                @Override public void onFailure(Throwable t) {}
                @Override public void onSuccess(Map result) {}
            });
        }
    };

    RadioNetApi.RadioCallback loadCallback = new RadioNetApi.RadioCallback() {
        // Lives on the callback object, which is a field, so the count carries over between
        // resumes of the same fragment.
        int retries = 0;
        @Override
        public void onResult(String source, int page, List<RadioItem> result) {
            // The loading view is dismissed first. A non-empty result is needed to replace the
            // rows; an empty list returns early and leaves the previous rows on screen.
            dismissLoadingView();
            if(result != null && result.size() <= 0)
                return;
            stationItems = result;
            // The adapter gets the new list at once, and the redraw is posted to mainHandler.
            stationAdapter.setItems(stationItems);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    stationAdapter.notifyDataSetChanged();
                }
            });
        }

        // Retries the request a few times before giving up
        @Override
        public void onError(Throwable e) {
            // Passing this keeps the same counter. Errors seen with retries 0, 1, 2 and 3 each
            // send one more request, raising it to 4. The fifth error, with retries at 4, stops
            // and dismisses the loading view.
            if (retries <= 3){
                retries += 1;
                dataLoader.getTopStations(this, 100);
            }else{
                dismissLoadingView();
            }
        }

        @Override
        public void onPagedResult(String source, int page, int type, final List<RadioItem> stations) {
        }
    };
}
