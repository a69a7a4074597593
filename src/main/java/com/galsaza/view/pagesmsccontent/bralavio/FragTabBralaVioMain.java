/*
 * Shows the root bralaVio page. loadData shows the loading view and calls BralaVioApi.login with
 * loadCallback, and the callback hides the loading view and passes the filtered reply to
 * refreshList. refreshList posts to handler, which stores the list, gives it to the adapter and
 * toggles the empty label. Tapping a directory opens a FragTabBralaVioLinks page with that item as
 * its parent. Tapping a station plays it or returns it to the alarm picker, and the more button
 * opens the search page. The pull gestures only end at once and load nothing.
 */
package com.galsaza.view.pagesmsccontent.bralavio;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zentalia.baseui.FragmentUtils;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.bralavio.BralaVioBaseItem;
import com.galsaza.model.bralavio.BralaVioDirItem;
import com.galsaza.model.bralavio.BralaVioStationItem;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.utils.InputMethodUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

import app.settings.FeatureFlags;
import app.favorites2.PlayMusicListFactory;
import app.lang.ThemeUtils;
import analytics.PlaylistManager;
import bralavio.BralaVioMainAdapter;
import app.bralavio2.BralaVioApi;
import app.bralavio2.BralaVioListCallback;
import app.bralavio.BralaVioMorePopup;

/**
 * Root bralaVio page. It logs in and shows the top-level entries in one list with no paging.
 */
public class FragTabBralaVioMain extends FragTabBackBase {
    private TextView titleView = null;
    private TextView emptyLabel = null;
    private Button backButton = null;
    private Button moreButton = null;
    private Resources resources = null;
    private BralaVioMainAdapter adapter = null;
    /**
     * Created with the fragment. refreshList posts every list update through it.
     */
    Handler handler = new Handler();
    /**
     * Holds the last list given to the adapter. It starts empty and is replaced as a whole on each
     * update, never appended to.
     */
    private List<BralaVioBaseItem> items = new ArrayList<>();

    BralaVioListCallback loadCallback = new BralaVioListCallback() {
        @Override
        public void onSuccess(List<BralaVioBaseItem> list) {
            dismissLoadingView();
            refreshList(filterItems(list));
        }

        @Override
        public void onError(Throwable e) {
            // On failure the current items are shown again, so the list is kept and the empty
            // label is set again from it.
            dismissLoadingView();
            refreshList(items);
        }
    };

    /**
     * Keeps "Dir" and "Station" entries and skips nulls; every entry typed "Dir" is cast to
     * BralaVioDirItem. It always returns a new list, which is empty for null or empty input.
     */
    private List<BralaVioBaseItem> filterItems(List<BralaVioBaseItem> list) {
        List<BralaVioBaseItem> tList = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return tList;
        }

        int count = list.size();
        for (int i = 0; i < count; i++) {
            BralaVioBaseItem item = list.get(i);
            if (item == null) {
                continue;
            }
            if (item.ItemType.equals("Dir")) {
                BralaVioDirItem dirItem = (BralaVioDirItem) item;
                // Any directory whose title contains "Podcast" is dropped, which also covers
                // titles containing "Podcasts".
                if (!dirItem.Title.contains("Podcast")) {
                    tList.add(item);
                }
            } else if (item.ItemType.equals("Station")) {
                tList.add(item);
            }
        }
        return tList;
    }

    @Override
    public void bindSlots() {
        bindSlotsForBackView(backButton);
        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout layout) {
                // The page has no paging and no reload, so both gestures end at once.
                layout.loadmoreCompleted();
            }

            @Override
            public void onRefresh(PullToRefreshLayout layout) {
                layout.refreshCompleted();
            }
        });
        adapter.setOnMoreClickListener(new BralaVioMainAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(int position, BralaVioBaseItem item) {
                // The more action always treats the item as a station, so it must only be raised
                // for station rows.
                BralaVioMorePopup.show(FragTabBralaVioMain.this, (BralaVioStationItem) item);
            }
        });

        adapter.setOnItemClickListener(new BralaVioMainAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, BralaVioBaseItem item) {
                if (item.ItemType.equals("Dir")) {
                    FragTabBralaVioLinks fragLink = new FragTabBralaVioLinks();
                    // Unlike the links page, the clicked directory is always passed on as the new
                    // page's parent.
                    fragLink.setParentItem(item);
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), fragLink, true);
                    } else {
                        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragLink, true);
                    }
                } else if (item.ItemType.equals("Station")) {
                    playStation(item);
                }
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragTabBralaVioSearchMain fragMain = new FragTabBralaVioSearchMain();
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), fragMain, true);
                } else {
                    FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragMain, true);
                }
            }
        });
    }

    @Override
    public void initUtils() {
        showContentView(true);
        updateTheme();
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        emptyLabel = (TextView) cview.findViewById(R.id.id_emptylabel);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        // The more button is shown here, so the search listener bound in bindSlots can be reached.
        moreButton.setVisibility(View.VISIBLE);
        initPageView(cview);
        // The flag switches between the generic title, upper-cased, and the bralaVio title.
        if (FeatureFlags.useInternetRadioTitle) {
            titleView.setText(ThemeUtils.getLocalizedText(("Internet Radio")).toUpperCase());
        } else {
            titleView.setText(ThemeUtils.getLocalizedText("bralavio_bralaVio"));
        }
        emptyLabel.setText(ThemeUtils.getLocalizedText("bralavio_NO_Result"));
        emptyLabel.setVisibility(View.GONE);
        initPTRBox(cview);
        adapter = new BralaVioMainAdapter(getActivity());
        vptrList.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading begins once the activity exists. The login reply, not a separate request, fills
        // the list.
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        InputMethodUtils.clearInputMethodViews(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void updateTheme() {
    }

    private void loadData() {
        // The loading view is dismissed in both branches of loadCallback.
        showLoadingView();
        BralaVioApi.login(false, loadCallback);
    }

    private void playStation(BralaVioBaseItem item) {
        withWaiting3sShowing();

        List<AlbumInfo> list = new ArrayList<>();
        BralaVioStationItem tItem = (BralaVioStationItem) item;
        AlbumInfo info = BralaVioStationItem.covert2AlbumInfo(tItem);
        // A station that cannot be converted ends here after the waiting indicator has been shown.
        // Nothing is recorded, played or sent to the alarm picker.
        if (info == null) {
            return;
        }

        list.add(info);
        SourceItemBase source = new SourceItemBase();
        source.Name = info.title;
        source.Source = "bralaVio";
        source.SearchUrl = "";
        source.isRadio = true;
        // In alarm mode the station only goes back to the alarm picker. Otherwise it is recorded
        // under "Recently played" and played as a one-item radio queue from index 0.
        if (bAlarmMode) {
            addToAlarm(source, list);
        } else {
            PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlayMusicListFactory.FavoriteItemBuilder.buildBralaVioList(tItem));
            QueuePlaybackHelper.playAlbumTracks(source, list, 0);
        }
    }

    private void addToAlarm(final SourceItemBase obj, final List<AlbumInfo> list) {
        AlarmContextItem item = new AlarmContextItem(obj.Source, list);
        item.setName(obj.Name);
        item.setSearchUrl(obj.SearchUrl);
        FragmentActivity activity = getActivity();
        if (activity instanceof AlarmMusicSelectActivity) {
            ((AlarmMusicSelectActivity) activity).returnAlarmItem(item);
        }
    }

    private void refreshList(final List<BralaVioBaseItem> items) {
        // Nothing is posted while handler or adapter is null, for example before initView has
        // created the adapter; such an update is lost.
        if (handler == null) {
            return;
        }

        if (adapter == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                // The empty label shows for a null or empty list. With two entries, for example,
                // it is hidden.
                if (items != null && items.size() > 0) {
                    emptyLabel.setVisibility(View.GONE);
                } else {
                    emptyLabel.setVisibility(View.VISIBLE);
                }
                // The parameter shadows the field, so the field is assigned explicitly; the
                // adapter is then given that same list.
                FragTabBralaVioMain.this.items = items;
                adapter.setItems(FragTabBralaVioMain.this.items);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_tab_bralavio_main;
    }

    @Override
    public boolean hasMoreDialog() {
        return false;
    }
}
