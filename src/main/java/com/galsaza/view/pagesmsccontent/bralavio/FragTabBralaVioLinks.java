/*
 * Lists the children of one bralaVio directory item and lets the user open sub-directories or play
 * stations. initView reads the parent item to set the title, and onActivityCreated shows the
 * loading view and calls loadData. loadData builds two request URLs from the parent's links, the
 * token and the current page range, and hands them to BralaVioApi.fetchLinks. loadCallback filters
 * the reply, then appends it or replaces the list depending on loadingMore. It then posts
 * refreshView, which updates the adapter and the empty label. The pull gestures set startIndex and
 * loadingMore before calling loadData, so those two fields carry the paging state between
 * requests.
 */
package com.galsaza.view.pagesmsccontent.bralavio;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zentalia.baseui.FragmentUtils;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.bralavio.BralaVioBaseItem;
import com.galsaza.model.bralavio.BralaVioClassifyItem;
import com.galsaza.model.bralavio.BralaVioDirItem;
import com.galsaza.model.bralavio.BralaVioStationItem;
import com.galsaza.model.bralavio.BralaVioTokerItem;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.utils.InputMethodUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

import app.favorites2.PlayMusicListFactory;
import app.lang.ThemeUtils;
import analytics.PlaylistManager;
import app.ui.UiUtils;
import bralavio.BralaVioMainAdapter;
import app.bralavio2.BralaVioApi;
import app.bralavio2.BralaVioListCallback;
import app.bralavio2.BralaVioUrls;
import app.bralavio.BralaVioMorePopup;

/**
 * Shows the entries of one bralaVio directory, given by setParentItem, fetched in pages of 1000.
 * Pull to refresh starts again at item 1 and replaces the list; load more fetches the next page
 * and appends it.
 */
public class FragTabBralaVioLinks extends FragTabBackBase {
    private TextView titleView = null;
    private TextView emptyLabel = null;
    private Button backButton = null;
    private Button moreButton = null;
    private PullToRefreshLayout refreshLayout;
    private Resources resources = null;
    private BralaVioMainAdapter adapter = null;
    /**
     * The list the adapter shows. Refresh and the first load replace it; load more appends to it.
     * It starts empty so refreshView can test isEmpty even if no reply has arrived.
     */
    private List<BralaVioBaseItem> items = new ArrayList<>();
    /**
     * 1-based index of the first entry of the next page. A paged request asks for startIndex
     * through startIndex + 999, and each successful reply moves it on by 1000.
     */
    private int startIndex = 1;
    /**
     * Decides whether the next successful reply is appended (true) or replaces the list (false).
     * The pull gestures set it, and loadData forces it false for recent and favorites URLs.
     */
    private boolean loadingMore = false;
    /**
     * Must be set through setParentItem before the view is built, because initView and loadData
     * both read it.
     */
    private BralaVioBaseItem parentItem = null;

    BralaVioListCallback loadCallback = new BralaVioListCallback() {
        @Override
        public void onSuccess(List<BralaVioBaseItem> list) {
            // The index advances by a fixed 1000, whatever the reply held or the filter kept. For
            // example, the first load sends 1..1000 and leaves startIndex at 1001, so a following
            // load more asks for 1001..2000.
            startIndex += 1000;
            if (loadingMore) {
                items.addAll(filterItems(list));
            } else {
                items = filterItems(list);
            }
            notifyUpdate();
        }

        @Override
        public void onError(Throwable e) {
            // On failure the list and startIndex stay as they were, but the view is still
            // refreshed. This hides the loading view and ends any pull gesture.
            notifyUpdate();
        }
    };

    /**
     * Keeps only "Dir" and "Station" entries, skipping nulls. It always returns a new list, which
     * is empty for null or empty input. A "Dir" entry is cast to BralaVioDirItem, so every item
     * typed "Dir" must be of that class.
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
                // A directory whose title contains "Podcasts" is dropped. Entries of any type
                // other than "Dir" or "Station" are dropped as well.
                if (!dirItem.Title.contains("Podcasts")) {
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
        backButton.setOnClickListener(this::onBackClicked);
        // Both gestures go through loadData. They differ only in whether startIndex is reset and
        // in which value loadingMore gets.
        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout layout) {
                // The layout is kept so that completeRefresh can end the gesture once the reply
                // has been handled.
                refreshLayout = layout;
                loadingMore = true;
                loadData();
            }

            @Override
            public void onRefresh(PullToRefreshLayout layout) {
                refreshLayout = layout;
                // Refresh resets paging to the first entry, so the reply replaces the whole list.
                startIndex = 1;
                loadingMore = false;
                loadData();
            }
        });
        adapter.setOnMoreClickListener(this::onStationSelected);
        adapter.setOnItemClickListener(this::openItem);
        moreButton.setOnClickListener(this::onMoreClicked);
    }

    /**
     * When nested inside a parent fragment, the page is popped from that parent's stack; otherwise
     * it is popped through the activity.
     */
    private void onBackClicked(View view) {
        if (getParentFragment() != null) {
            FragmentUtils.popTopFragment(getParentFragment());
        } else {
            FragmentNavigator.popTopFragment(getActivity());
        }
    }

    private void onStationSelected(int position, BralaVioBaseItem item) {
        // The more action always treats the item as a station, so the adapter must only raise it
        // for station rows.
        BralaVioMorePopup.show(this, (BralaVioStationItem) item);
    }

    private void openItem(int position, BralaVioBaseItem item) {
        // A directory opens a new page of this same class with the clicked item as its parent. The
        // parent is passed on only when this page's own parent is a BralaVioClassifyItem or a
        // BralaVioDirItem; otherwise the new page has no parent and loadData will make no request.
        if (item.ItemType.equals("Dir")) {
            FragTabBralaVioLinks fragLink = new FragTabBralaVioLinks();
            if (parentItem instanceof BralaVioClassifyItem) {
                fragLink.setParentItem(item);
            } else if (parentItem instanceof BralaVioDirItem) {
                fragLink.setParentItem(item);
            }
            // The new page is placed inside the parent fragment when there is one, otherwise in
            // the activity's R.id.vfrag container.
            if (getParentFragment() != null) {
                FragmentUtils.replaceFragment(getParentFragment(), fragLink, true);
            } else {
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragLink, true);
            }
        } else if (item.ItemType.equals("Station")) {
            playStation(item);
        }
    }

    private void onMoreClicked(View view) {
        // Opens the search page, placed the same way as a sub-directory page.
        FragTabBralaVioSearchMain fragMain = new FragTabBralaVioSearchMain();
        if (getParentFragment() != null) {
            FragmentUtils.replaceFragment(getParentFragment(), fragMain, true);
        } else {
            FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragMain, true);
        }
    }

    /**
     * Runs on the main thread by way of notifyUpdate. It ends the loading view and any pull
     * gesture, then shows the empty label exactly when items is empty.
     */
    private void refreshView() {
        dismissLoadingView();
        completeRefresh();
        if (items.isEmpty()) {
            emptyLabel.setVisibility(View.VISIBLE);
        } else {
            emptyLabel.setVisibility(View.GONE);
        }
        if (adapter != null) {
            // The current items list is handed to the adapter each time, since a refresh replaces
            // the field with a new list.
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only redraws from the list the adapter already holds; it does not fetch again.
     */
    private void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setParentItem(BralaVioBaseItem item) {
        parentItem = item;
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
        // The more button is hidden on this page, so the search listener bound in bindSlots cannot
        // be reached through it.
        moreButton.setVisibility(View.GONE);
        initPageView(cview);
        // A parent that is not "Dir" is cast to BralaVioStationItem, so it must be one.
        if (parentItem != null) {
            if (parentItem.ItemType.equals("Dir")) {
                if (parentItem instanceof BralaVioClassifyItem) {
                    titleView.setText(((BralaVioClassifyItem) parentItem).strClassifyName);
                } else if (parentItem instanceof BralaVioDirItem) {
                    titleView.setText(((BralaVioDirItem) parentItem).Title);
                }
            } else {
                titleView.setText(((BralaVioStationItem) parentItem).StationName);
            }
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
        // The loading view stays up until a reply reaches refreshView through loadCallback.
        showLoadingView();
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_tab_bralavio_main;
    }

    @Override
    public boolean hasMoreDialog() {
        return false;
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

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returning true marks every touch on the root view as handled.
        view.setOnTouchListener((v, event) -> consumeTouch(v, event));
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // Only menu messages are handled here; anything else stops after the base class has seen
        // it.
        if (!(data instanceof MessageMenuObject)) return;
        MessageMenuObject msgMenu = (MessageMenuObject) data;
        MessageMenuType type = msgMenu.getType();

        if (type == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            // When a fragment is hidden, the adapter is redrawn on the main thread from the items
            // it already has.
            UiUtils.postToMainThread(this::refreshAdapter);
        }
    }

    /**
     * Only a parent typed "Dir" that is a BralaVioDirItem is fetched; any other parent returns
     * without a request. UrlDir and UrlDirBackUp are both sent, and each is shaped on its own.
     */
    private void loadData() {
        if (parentItem == null ||
                TextUtils.isEmpty(parentItem.ItemType) ||
                !parentItem.ItemType.equals("Dir")
        ) {
            return;
        }
        if (!(parentItem instanceof BralaVioDirItem)) {
            return;
        }
        BralaVioDirItem itemDir = (BralaVioDirItem) parentItem;
        String urlLinkFirst = itemDir.UrlDir;
        String urlLinkSecond = itemDir.UrlDirBackUp;
        // Example: with startIndex 1001 the query ends with startitems=1001, enditems=2000 and
        // fver=3. The encrypted token is sent as the mac parameter.
        String requestUrlFirst = urlLinkFirst + "&mac=" + BralaVioTokerItem.getInstance().getEncryptedToken() +
                "&startitems=" + startIndex +
                "&enditems=" + (startIndex -1 + 1000) +
                "&fver=3";
        String requestUrlSecond = urlLinkSecond + "&mac=" + BralaVioTokerItem.getInstance().getEncryptedToken() +
                "&startitems=" + startIndex +
                "&enditems=" + (startIndex -1 + 1000) +
                "&fver=3";

        // Recent and favorites URLs are requested without a page range, and loadingMore is forced
        // false, so a load more on them replaces the list instead of appending. Each of the two
        // URLs is checked on its own, but either match clears loadingMore.
        if (BralaVioUrls.isRecentUrl(urlLinkFirst)) {
            loadingMore = false;
            requestUrlFirst = urlLinkFirst +
                    "&mac=" + BralaVioTokerItem.getInstance().getEncryptedToken() +
                    "&fver=3";
        } else if (BralaVioUrls.isFavoritesUrl(urlLinkFirst)) {
            loadingMore = false;
            requestUrlFirst = urlLinkFirst +
                    "&sFavName=My%5F%5FFavorites" +
                    "&mac=" + BralaVioTokerItem.getInstance().getEncryptedToken();
        }
        if (BralaVioUrls.isRecentUrl(urlLinkSecond)) {
            loadingMore = false;
            requestUrlSecond = urlLinkSecond +
                    "&mac=" + BralaVioTokerItem.getInstance().getEncryptedToken() +
                    "&fver=3";
        } else if (BralaVioUrls.isFavoritesUrl(urlLinkSecond)) {
            loadingMore = false;
            requestUrlSecond = urlLinkSecond +
                    "&sFavName=My%5F%5FFavorites" +
                    "&mac=" + BralaVioTokerItem.getInstance().getEncryptedToken();
        }

        // Both URLs are passed together, and the outcome comes back only through loadCallback.
        BralaVioApi.fetchLinks(
                requestUrlFirst,
                requestUrlSecond,
                false,
                loadCallback
        );
    }

    /**
     * The item must be a BralaVioStationItem. In alarm mode the station goes back to the alarm
     * picker; otherwise it is added to "Recently played" and played as a one-item radio queue from
     * index 0.
     */
    private void playStation(BralaVioBaseItem item) {
        // The waiting indicator is shown before the station is converted and played.
        withWaiting3sShowing();

        List<AlbumInfo> list = new ArrayList<>();
        BralaVioStationItem tItem = (BralaVioStationItem) item;
        AlbumInfo info = BralaVioStationItem.covert2AlbumInfo(tItem);

        list.add(info);
        SourceItemBase source = new SourceItemBase();
        source.Name = info.title;
        source.Source = "bralaVio";
        source.SearchUrl = "";
        source.isRadio = true;
        // In alarm mode the station is only handed back to the alarm picker; it is neither
        // recorded nor played.
        if (bAlarmMode) {
            addToAlarm(source, list);
        } else {
            // The station is recorded under "Recently played" before playback starts.
            PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlayMusicListFactory.FavoriteItemBuilder.buildBralaVioList(tItem));
            QueuePlaybackHelper.playAlbumTracks(source, list, 0);
        }
    }

    private void completeRefresh() {
        // refreshLayout stays null until the first pull gesture, so the first load has no gesture
        // to end. Both completion calls are made because the code does not track which gesture
        // started the request.
        if (refreshLayout != null) {
            refreshLayout.refreshCompleted();
            refreshLayout.loadmoreCompleted();
        }
    }

    private void notifyUpdate() {
        // Replies may come from another thread, so view changes are posted to the main thread.
        UiUtils.postToMainThread(this::refreshView);
    }

    private void addToAlarm(final SourceItemBase obj, final List<AlbumInfo> list) {
        // The alarm item takes its source, name and search URL from the source built in
        // playStation.
        AlarmContextItem item = new AlarmContextItem(obj.Source, list);
        item.setName(obj.Name);
        item.setSearchUrl(obj.SearchUrl);
        FragmentActivity activity = getActivity();
        // The item is only delivered when the host activity is the alarm music picker; otherwise
        // nothing is done with it.
        if (activity instanceof AlarmMusicSelectActivity) {
            ((AlarmMusicSelectActivity) activity).returnAlarmItem(item);
        }
    }

    private void updateTheme() {

    }

    // Consumes every touch on the root view
    private static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }
}
