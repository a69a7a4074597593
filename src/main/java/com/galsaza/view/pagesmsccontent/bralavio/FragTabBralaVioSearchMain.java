/*
 * Shows a station search page. Picking an entry in the search history popup resets paging, clears
 * the current results and calls search, which asks BralaVioApi for one 50-item range and sends the
 * answer to searchCallback. That callback appends the results to items, and refreshList posts them
 * to the adapter through handler while switching the empty hint on or off. Tapping a row either
 * opens a FragTabBralaVioLinks page for a directory or plays a station. In alarm mode the station
 * is passed back to the alarm picker activity instead. Navigation goes through the parent fragment
 * when there is one, otherwise through the activity.
 */
package com.galsaza.view.pagesmsccontent.bralavio;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zentalia.baseui.FragmentUtils;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.MediaFileInfo;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.bralavio.BralaVioBaseItem;
import com.galsaza.model.bralavio.BralaVioStationItem;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import analytics.PlaylistManager;

import app.dialog.SearchHistoryPopup;
import app.favorites2.PlayMusicListFactory;
import app.bralavio.BralaVioMorePopup;
import app.bralavio2.BralaVioApi;
import app.bralavio2.BralaVioListCallback;

import app.lang.ThemeUtils;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

import ui.ViewUtils;

import bralavio.BralaVioSearchAdapter;

/**
 * Search page for bralaVio stations. Results build up in items and are handed to the adapter. The
 * header search box only opens the history popup; a search starts from a popup selection.
 */
public class FragTabBralaVioSearchMain extends FragTabBackBase {
    Button backButton = null;
    Button moreButton = null;
    TextView titleView = null;
    TextView emptyHintView = null;
    Button searchButton;
    private RelativeLayout searchBoxLayout;
    private TextView searchMsgView;

    /**
     * Accumulated results for the current keyword. It is set to null when a new search starts, so
     * the first successful response adopts the returned list itself and later responses are
     * appended to it.
     */
    private List<BralaVioBaseItem> items = new ArrayList<>();
    private Resources resources = null;
    BralaVioSearchAdapter listAdapter;
    SearchHistoryPopup searchPopup;
    /**
     * Created when the fragment is instantiated, so it posts to the looper of that thread; every
     * list and empty-hint update goes through it.
     */
    Handler handler = new Handler();

    /**
     * 1-based page that search uses to compute the request range; it goes back to 1 on each
     * history selection.
     */
    private int page = 1;
    private String keyword = "";
    /**
     * True when the last response carried at least one item, false after an empty or null response
     * and on each new search.
     */
    private boolean hasMore = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept when the view is recreated. On reuse it is detached from its
        // previous parent and returned at once, so initView, bindSlots and initUtils run only
        // after the first inflation and listeners are not bound twice.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_tab_bralavio_search_main, container, false);
        } else {
            if (cview.getParent() != null) {
                ((ViewGroup) cview.getParent()).removeView(cview);
            }
            return cview;
        }
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @Override
    public void onPause() {
        // Closing the popup here keeps it from staying on screen after the page is paused.
        if (searchPopup != null) {
            searchPopup.dismiss();
        }
        super.onPause();
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        backButton = (Button) cview.findViewById(R.id.vback);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        emptyHintView = (TextView) cview.findViewById(R.id.vemptyHint);
        emptyHintView.setVisibility(View.GONE);
        emptyHintView.setText(ThemeUtils.getLocalizedText("bralavio_NO_Result"));
        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.GONE);
        // The popup must exist before bindSlots runs, because bindSlots attaches the history
        // listener to it.
        searchPopup = new SearchHistoryPopup(getActivity(), "bralavio_search");
        titleView.setText(ThemeUtils.getLocalizedText("bralavio_bralaVio") + ThemeUtils.getLocalizedText("bralavio__search"));
        initPTRBox(cview);
        // The search box is a list header inflated from its own layout, so its views are looked up
        // in header rather than in cview, and it scrolls with the results.
        View header = View.inflate(getActivity(), R.layout.item_ttpod_search_box, null);
        searchBoxLayout = (RelativeLayout) header.findViewById(R.id.vsearch_box);
        searchButton = (Button) header.findViewById(R.id.vearch_btn);
        searchButton.setText(ThemeUtils.getLocalizedText("search_Search"));
        vptrList.addHeaderView(header);
        // This hint stays visible until the first search, which hides it.
        searchMsgView = cview.findViewById(R.id.vsearch_msg);
        searchMsgView.setText(ThemeUtils.getLocalizedText("bralavio_Find_") + ThemeUtils.getLocalizedText("bralavio__your_favorite_station_n"));
        listAdapter = new BralaVioSearchAdapter(getActivity());
        vptrList.setAdapter(listAdapter);
    }

    @Override
    public void bindSlots() {
        searchBoxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchPopup.showAt(view);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the page is hosted inside another fragment, back pops from that parent's
                // stack; otherwise the activity-level navigator pops the top fragment.
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else {
                    FragmentNavigator.popTopFragment(getActivity());
                }
            }
        });
        searchPopup.setListener(new SearchHistoryPopup.OnHistoryItemListener() {
            @Override
            public void onHistoryItemSelected(MediaFileInfo item) {
                // A history selection always starts over: page returns to 1, the visible list is
                // emptied, and items becomes null so searchCallback takes the new response as the
                // whole list.
                page = 1;
                hasMore = false;
                if (items != null) {
                    items.clear();
                    listAdapter.notifyDataSetChanged();
                    items = null;
                }
                // The selected entry's path is used as the keyword; an empty path makes search
                // return at once, which leaves the list empty.
                search(item.path);
            }
        });

        // Both pull gestures are completed immediately, and neither one requests another page of
        // results.
        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loadmoreCompleted();
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.refreshCompleted();
            }
        });

        listAdapter.setOnItemClickListener(new BralaVioSearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, BralaVioBaseItem item) {
                // Rows are dispatched by ItemType, which must be non-null. Dir opens a links page
                // for that item, Station starts playback, and any other type is ignored.
                if (item.ItemType.equals("Dir")) {
                    FragTabBralaVioLinks fragment = new FragTabBralaVioLinks();
                    fragment.setParentItem(item);
                    if (getParentFragment() != null) {
                        // A nested page replaces the parent fragment's content; a top-level page
                        // adds the links fragment into the activity's vfrag container.
                        FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
                    } else {
                        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragment, true);
                    }
                } else if (item.ItemType.equals("Station")) {
                    onStationClicked(item);
                }
            }
        });

        listAdapter.setOnMoreClickListener(new BralaVioSearchAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(int pos, BralaVioBaseItem item) {
                // The cast requires that only BralaVioStationItem entries raise this callback. Any
                // other item type throws ClassCastException.
                BralaVioMorePopup.show(FragTabBralaVioSearchMain.this, (BralaVioStationItem) item);
            }
        });
    }

    @Override
    public void initUtils() {
        ViewUtils.adjustViews(cview, true);
        updateTheme();
    }

    private void onStationClicked(BralaVioBaseItem item) {
        withWaiting3sShowing();

        List<AlbumInfo> albumInfos = new ArrayList<>();
        // The cast assumes only Station rows reach this method. The conversion may return null,
        // and then nothing is played, saved or sent to the alarm.
        BralaVioStationItem stationItem = (BralaVioStationItem) item;
        AlbumInfo albumInfo = BralaVioStationItem.covert2AlbumInfo(stationItem);
        if (albumInfo == null) {
            return;
        }

        albumInfos.add(albumInfo);

        // Describes the source as a bralaVio radio with no search URL; the same object feeds both
        // the alarm path and the playback path.
        SourceItemBase sourceItemBase = new SourceItemBase();
        sourceItemBase.Name = albumInfo.title;
        sourceItemBase.Source = "bralaVio";
        sourceItemBase.SearchUrl = "";
        sourceItemBase.isRadio = true;

        // In alarm mode the station is handed to the alarm picker and is neither added to recently
        // played nor played.
        if (bAlarmMode) {
            addToAlarm(sourceItemBase, albumInfos);
            return;
        }

        // collect recently played
        PlaylistManager.getInstance().addMusicToDirectory(
                "Recently played",
                "favorite",
                PlayMusicListFactory.FavoriteItemBuilder.fromBralaVioStation(stationItem)
        );

        // Plays the one-station list, starting at index 0.
        QueuePlaybackHelper.playAlbumTracks(sourceItemBase, albumInfos, 0);
    }

    private void addToAlarm(SourceItemBase itemBase, List<AlbumInfo> albumList) {
        AlarmContextItem alarmItem = new AlarmContextItem(itemBase.Source, albumList);
        alarmItem.setName(itemBase.Name);
        alarmItem.setSearchUrl(itemBase.SearchUrl);

        FragmentActivity activity = getActivity();
        // The alarm item is delivered only when the host is AlarmMusicSelectActivity; any other
        // host drops it without notice.
        if (activity instanceof AlarmMusicSelectActivity) {
            ((AlarmMusicSelectActivity) activity).returnAlarmItem(alarmItem);
        }
    }

    /**
     * Views are touched only inside the posted runnable. The empty hint follows the data argument,
     * while the adapter receives the items field as it stands when the runnable runs; both callers
     * pass items, so the two agree.
     */
    private void refreshList(final List<BralaVioBaseItem> data) {
        if (handler == null) return;
        if (listAdapter == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (data != null && data.size() > 0) {
                    emptyHintView.setVisibility(View.GONE);
                } else {
                    emptyHintView.setVisibility(View.VISIBLE);
                }
                listAdapter.setItems(items);
                listAdapter.notifyDataSetChanged();
            }
        });
    }

    void search(String keyword) {
        // Null or empty keywords are ignored before any UI change.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        searchPopup.dismiss();
        searchMsgView.setVisibility(View.GONE);
        showLoadingView();
        this.keyword = keyword;
        // 50 results per page, 1-based range
        int from;
        int to;
        // Example: page 1 requests items 1 to 50 and page 2 requests 51 to 100.
        from = (page - 1) * 50 + 1;
        to = page * 50;
        BralaVioApi.search(keyword, from, to, false, searchCallback);
    }

    final BralaVioListCallback searchCallback = new BralaVioListCallback() {
        @Override
        public void onError(Throwable e) {
            // On failure the list is redrawn from whatever items holds. Right after a new search
            // that is null, so the empty hint appears and the adapter is given null.
            refreshList(items);
            dismissLoadingView();
        }

        @Override
        public void onSuccess(List<BralaVioBaseItem> data) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Ends any load-more animation through handler.
                    vptrBox.loadmoreCompleted();
                }
            });
            // hasMore only records whether this particular response was non-empty.
            if (data != null && data.size() > 0)
                hasMore = true;
            else
                hasMore = false;

            // After a reset items is null, so the response list itself becomes items and later
            // responses are added to it.
            if (items == null) {
                items = data;
            } else {
                items.addAll(data);
            }
            refreshList(items);
            dismissLoadingView();
        }
    };

    private void updateTheme() {
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // Only a fragment-hide menu message causes work here; every other notification stops after
        // the superclass handles it.
        if (!(data instanceof MessageMenuObject)) return;
        MessageMenuObject obj = (MessageMenuObject) data;
        if (obj.getType() != MessageMenuType.TYPE_FRAGMENT_HIDE) {
            return;
        }
        if (handler == null) {
            return;
        }
        // Re-binds the current rows through handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
            }
        });
    }

}
