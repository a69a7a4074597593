/*
 * Lists every radio item handed over through setContent in a RadioListAdapter, with
 * pull-to-refresh turned off in both directions. Tapping a station or podcast pushes its detail
 * fragment, and tapping an expandable item toggles its height. The adapter's item action plays the
 * whole list from the tapped position. On first view creation the fragment registers with
 * AlarmContextStore as an observer, and it unregisters in onDestroy. update redraws the list on
 * fragment-hide and play-status messages, and onResume pushes the items into the adapter each
 * time.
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

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.pullableview.PullableListViewWithControl;
import com.galsaza.app.WAApplication;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.radionet.frag.FragSearchMain;
import com.galsaza.view.pagesmsccontent.radionet.model.RadioItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import app.tidal.ui.TidalTracksAdapter2;

import radio.ui.RadioPlaybackController;
import radio.ui.RadioListAdapter;

import radiodata.RadioDataType;
import gh.ResultCallback;
import alarm.AlarmContextStore;
import message.AlbumMessage;
import ui.ViewUtils;

/**
 * EditorsPicks Category - All Records
 */
public class FragEditorsPicksAll extends FragTabRadioNetBase {
    private String title = "";
    private String dataType = "";

    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    private Handler handler = new Handler();
    private Resources resources = null;

    private TextView headerView = null;
    private TextView emptyView = null;
    private TextView footerView = null;
    private TextView hintView = null;
    private TextView descriptionView = null;
    private TextView infoView = null;

    PullableListViewWithControl listView;
    PullToRefreshLayout refreshLayout;
    private ExpendListView expandList = null;

    /**
     * Replaced by setContent. Click indexes are read from this list, which matches what onResume
     * hands the adapter.
     */
    private List<RadioItem> items = new ArrayList<RadioItem>();
    private TidalTracksAdapter2 listAdapter = null;
    FragmentActivity activity;
    RadioListAdapter adapter;

    /**
     * Plays the whole list starting at the tapped position. The success and failure results are
     * both ignored.
     */
    RadioListAdapter.OnItemActionListener adapterCallback = new RadioListAdapter.OnItemActionListener() {
        @Override
        public void onItemAction(int position, List<RadioItem> list) {
            RadioPlaybackController.getInstance(activity).playList(list, position, new ResultCallback() {
                @Override
                public void onSuccess(Map obj) {
                }

                @Override
                public void onFailure(Throwable error) {
                }
            });
        }
    };

    /**
     * Both detail openers pass "playlists" as the type, add the detail fragment over R.id.vfrag,
     * and then call attachFragment with this fragment.
     */
    private void openPodcastDetail(int position, List<RadioItem> list) {
        FragPodcastDetail detail = new FragPodcastDetail();
        detail.setItemAndType(list.get(position), "playlists");
        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, detail, true);
        FragmentNavigator.attachFragment(getActivity(), this);
    }

    private void openStationDetail(int position, List<RadioItem> list) {
        FragStationDetail detail = new FragStationDetail();
        detail.setItemAndType(list.get(position), "playlists");
        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, detail, true);
        FragmentNavigator.attachFragment(getActivity(), this);
    }

    /**
     * Only stores references. The title reaches the screen only when initView runs, so it must be
     * set before the first onCreateView; items reach the adapter on the next onResume.
     */
    public void setContent(List<RadioItem> items, String title, String dataType) {
        this.items = items;
        this.title = title;
        this.dataType = dataType;
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
                // The clicked item's own type overwrites the dataType field, so the field keeps
                // the type of the last item tapped. A type other than the three checked does
                // nothing.
                RadioItem item = items.get(index);
                dataType = item.dataType;
                if (dataType.equals(RadioDataType.TYPE_STATION)) {
                    openStationDetail(index, items);
                } else if (dataType.equals(RadioDataType.TYPE_PODCAST)) {
                    openPodcastDetail(index, items);
                } else if (dataType.equals(RadioDataType.TYPE_EXPANDABLE)) {
                    // An expandable row flips its isCustomHeight flag and redraws the list;
                    // tapping it twice returns it to the starting height.
                    boolean b = items.get(index).isCustomHeight;
                    items.get(index).isCustomHeight = !b;
                    adapter.notifyDataSetChanged();
                }

            }
        });
        adapter.setOnItemActionListener(adapterCallback);
    }

    @Override
    protected void goBack() {
        // Inside MusicContentPagersActivity this selects the left tab. In any other host it
        // finishes the activity.
        if (getActivity() instanceof MusicContentPagersActivity) {
            ((MusicContentPagersActivity) getActivity()).onLeftTabSelected(true);
        } else {
            getActivity().finish();
        }
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Back pops the top fragment instead of calling goBack. More pushes the search
            // fragment over R.id.vfrag.
            if (v == backButton) {
                FragmentNavigator.popTopFragment(getActivity());
            } else if (v == moreButton) {
                FragSearchMain fragment = new FragSearchMain();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragment, true);
                FragmentNavigator.attachFragment(getActivity(), FragEditorsPicksAll.this);
            }
        }
    };

    @Override
    public void initUtils() {
        super.initUtils();
        ViewUtils.setup(cview, true);
        updateTheme();
    }

    private void updateTheme() {
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();

        backButton = (Button) cview.findViewById(R.id.vback);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        moreButton = (Button) cview.findViewById(R.id.vmore);

        moreButton.setVisibility(View.VISIBLE);
        initPageView(cview);

        titleView.setText(title);

        listView = (PullableListViewWithControl) cview.findViewById(R.id.content_view);
        // Uses the activity field, which onCreateView sets before calling initView. The 200 is
        // passed as given.
        adapter = new RadioListAdapter(activity, 200);
        listView.setAdapter(adapter);

        refreshLayout = (PullToRefreshLayout) cview.findViewById(R.id.refresh_view);
        // With both pull directions disabled, the refresh layout never starts a refresh.
        listView.setCanPullDown(false);
        listView.setCanPullUp(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup and observer registration run only on the first call. Later calls return the
        // cached view unchanged, without detaching it or running setup again.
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
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addObserver in onCreateView, so the store stops calling update once the
        // fragment is destroyed.
        AlarmContextStore.getInstance().deleteObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the current list on every resume, so items set through setContent after
        // creation show up here.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // Observable delivers update on the notifying thread, so both refreshes are moved to the
        // UI thread. A fragment-hide message posts through the handler, and a play-status message
        // uses the activity's runOnUiThread.
        if (data instanceof MessageMenuObject) {
            MessageMenuObject msg = (MessageMenuObject) data;
            if (msg.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (handler == null)
                    return;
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

        if (data instanceof AlbumMessage) {
            AlbumMessage msg = (AlbumMessage) data;
            if (msg.getType().equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {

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
