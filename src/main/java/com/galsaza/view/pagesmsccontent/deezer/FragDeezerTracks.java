/*
 * Shows a paged list of Deezer tracks in a pull-to-refresh list. The first page loads on resume,
 * and further pages are appended when the user pulls up from the end. Loaded entries come from
 * DeezerRepository, either returned directly or through TrackEntryCallback, and reach
 * handleEntryLoaded, which replaces or extends the adapter's list and switches the empty and
 * loading views. Tapping a track builds a paged play source and hands it either to the alarm
 * picker or to queue playback, and selecting a track opens an options dialog. The setters,
 * especially setCurrentEntry and the header and status-bar flags, must be called before the view
 * is built, because initView, bindSlots and onResume read them.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import alarm.AlarmMusicHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

import app.deezer.DeezerRepository;
import app.deezer.UserInfoStore;
import app.deezer.adapter.DeezerBaseAdapter;
import app.deezer.adapter.DeezerTrackDetailAdapter;
import app.favorites2.PlayMusicListFactory;
import analytics.PlaylistManager;
import com.galsaza.service.QueuePlaybackHelper;
import app.lang.ThemeUtils;
import logging.Logger;
import ui.ViewUtils;

public class FragDeezerTracks extends FragDeezerBase {

    private View headerView;
    private TextView titleView;
    private Button backButton;
    private Button moreButton;
    private DeezerTrackDetailAdapter trackAdapter = null;

    // data members
    private DeezerEntry currentEntry = null;
    /**
     * When set, recently-played records are built from this entry with a 3 argument; otherwise
     * they are built from parentEntry with 0.
     */
    private DeezerEntry albumEntry = null;
    private DeezerEntry parentEntry = null;
    /**
     * Filled in by setCurrentEntry as the entry url plus a "?p=%s" query, and formatted with a
     * 1-based page number when a track is played; it stays empty if no entry was ever set.
     */
    private String pageUrlFormat = "";
    String title = "";
    String categoryUrl = "";
    /**
     * Read only in initView and bindSlots, so changing it after the view exists has no effect.
     */
    private boolean showHeader = false;
    private boolean showStatusBar = true;
    /**
     * When true, a successful favorite removal also deletes every track with the same id from the
     * shown list.
     */
    public boolean removeOnUnfavorite = false;

    private View.OnClickListener backClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // The more button is wired to this listener too, but only the back button pops a
            // fragment.
            if (view == backButton)
            {
                // Inside a nested fragment the parent's fragment stack is popped; otherwise the
                // activity-level navigator pops.
                if(getParentFragment() != null)
                    FragmentUtils.popTopFragment(getParentFragment());
                else
                    FragmentNavigator.popTopFragment(getActivity());
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.frag_rhapsody_listview;
    }

    @Override
    public void initView() {
        if(showHeader)
        {
            // Header views are looked up only when showHeader is set, so otherwise backButton and
            // moreButton stay null, which is why bindSlots checks them.
            headerView = cview.findViewById(R.id.vheader);
            headerView.setVisibility(View.VISIBLE);
            titleView = (TextView) cview.findViewById(R.id.vtitle);
            titleView.setText(title);
            backButton = (Button) cview.findViewById(R.id.vback);
            moreButton = (Button) cview.findViewById(R.id.vmore);
            moreButton.setVisibility(View.INVISIBLE);
        }

        if(showStatusBar)
        {
            ViewUtils.adjustStatusBar(cview, true);
        }
        initPageView(cview);
        listView = (PTRListView) cview.findViewById(R.id.vlist);
        listView.getRefreshableView().setDivider(null);
        trackAdapter = new DeezerTrackDetailAdapter(this);
        listView.setAdapter(trackAdapter);

        // An entry that already carries tracks is shown at once; with no tracks the list stays
        // empty until onResume fetches.
        if(currentEntry != null && currentEntry.content != null
            && currentEntry.content.entries != null && currentEntry.content.entries.size() > 0)
            trackAdapter.setTracks(currentEntry.content.entries);
    }

    public void setTitle(String title)
    {
        if (title != null)
            this.title = title;
    }

    public void setParentEntry(DeezerEntry parentEntry)
    {
        this.parentEntry = parentEntry;
    }

    public void setCategoryUrl(String url)
    {
        if(url != null)
            this.categoryUrl = url;
    }

    private void completeRefresh()
    {
        // Posted to the handler so the refresh indicator is ended on the handler's looper rather
        // than on the caller's thread.
        handler.post(new Runnable() {
            @Override
            public void run()
            {
                listView.onRefreshComplete();
            }
        });
    }

    /**
     * first is true only for the direct call from onResume; a null result there leaves the loading
     * view up so the later callback can dismiss it.
     */
    private void handleEntryLoaded(DeezerEntry entry, boolean append, boolean first)
    { // 数据加载回来
        if (entry == null)
        {
            if (!first)
                dismissLoadingView();
            return;
        }
        // Each loaded page replaces currentEntry, so its pagination.next always points past the
        // latest page for the next pull-up.
        currentEntry = entry;

        boolean hasData = entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0;
        if (append)
        {
            // In append mode an empty page only shows a toast and leaves the list unchanged.
            if (!hasData)
                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_No_more"));
            else
            {
                // The new page is added to the adapter's own list and then set again; if the
                // adapter has no list yet, the page is dropped.
                List<DeezerEntry> tracks = trackAdapter.getTracks();
                if (tracks != null)
                {
                    tracks.addAll(entry.content.entries);
                    trackAdapter.setTracks(tracks);
                }
            }
        }
        else
        {
            if (!hasData)
            {
                // In replace mode an empty result clears the list and shows the empty view with
                // categoryUrl.
                trackAdapter.setTracks(null);
                showEmptyView2(cview, true, categoryUrl);
            }
            else
            {
                trackAdapter.setTracks(entry.content.entries);
                showEmptyView2(cview, false, null);
            }
        }
        dismissLoadingView();
    }

    public void setCurrentEntry(DeezerEntry entry)
    {
        if (entry == null)
            return;

        // An entry with the same url is ignored, which keeps the loaded tracks and page format;
        // the stored entry's url must be non-null here.
        if (currentEntry != null && currentEntry.url.equals(entry.url))
            return;
        currentEntry = entry;
        // For example, a url ending in "/tracks" gives "/tracks?p=%s", and page 2 then becomes
        // "/tracks?p=2".
        pageUrlFormat = currentEntry.url + "?p=%s";
    }

    public void setAlbumEntry(DeezerEntry entry)
    {
        albumEntry = entry;
    }

    class TrackEntryCallback implements DeezerRepository.EntryWithFlagCallback<DeezerEntry>
    {
        /**
         * One instance is shared by the first load and every pull-up, so this count spans requests
         * until a non-null result resets it.
         */
        private int failureCount = 0;

        @Override
        public void onError(Throwable error, boolean append)
        {
            // Failures 1, 2 and 3 re-request nextPageUrl with the same append flag; the fourth
            // stops the refresh, hides loading and shows an error.
            if (++failureCount <= 3)
                DeezerRepository.fetchEntryWithFlag(nextPageUrl, append, this);
            else
            {
                listView.onRefreshComplete();
                dismissLoadingView();
                Logger.e("MUZO-UI", "Deezer FragDeezerTracks获取trackEntry失败超过3次");
                showError(null);
            }
        }

        @Override
        public void onResult(DeezerEntry entry, boolean append)
        {
            // A null result is ignored, so the refresh indicator keeps running until a later call
            // ends it.
            if (entry == null)
                return;
            failureCount = 0;
            completeRefresh();
            handleEntryLoaded(entry, append, false);
        }
    }

    int savedFirstPosition = 0;
    int savedOffsetTop = 0;
    String nextPageUrl = "";
    TrackEntryCallback trackEntryCallback = null;

    @Override
    public void bindSlots()
    {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
            {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // Without a next-page link there is nothing more to load, so only the pull
                // animation is ended.
                if (currentEntry == null || currentEntry.content == null || currentEntry.content.pagination == null
                        || StringUtils2.isBlank(currentEntry.content.pagination.next))
                    completeRefresh();
                else
                {
                    // The callback is created once and reused, so its retry count carries across
                    // pages.
                    if (trackEntryCallback == null)
                        trackEntryCallback = new TrackEntryCallback();
                    // Stored in the field so onError retries the same page.
                    nextPageUrl = currentEntry.content.pagination.next;
                    DeezerRepository.fetchEntryWithFlag(nextPageUrl, true, trackEntryCallback);
                }
            }
        });

        if(showHeader)
        {
            if (backButton != null)
                backButton.setOnClickListener(backClickListener);
            if (moreButton != null)
                moreButton.setOnClickListener(backClickListener);
        }

        trackAdapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<DeezerEntry>()
        {
            @Override
            public void onItemClick(int index, List<DeezerEntry> items)
            {
                if (items.get(index) == null)
                    return;
                if (items.get(index).streams == null)
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_This_track_is_not_available_"));
                else
                {
                    // The page size defaults to 20 unless the current entry reports a positive
                    // collection limit.
                    int pageSize = 20;
                    if (currentEntry != null && currentEntry.content != null && currentEntry.content.collection != null && currentEntry.content.collection.limit > 0)
                        pageSize = currentEntry.content.collection.limit;
                    // Example: tapping index 45 with a page size of 20 gives page 3 and subIndex
                    // 5, the track's position within that page.
                    int page = index / pageSize + 1;
                    int subIndex = index % pageSize;
                    SourceItemBase itemBase = new SourceItemBase();
                    itemBase.Name = currentEntry.title;
                    itemBase.Source = "Deezer";
                    itemBase.SearchUrl = String.format(pageUrlFormat, page);
                    // This is the ceiling of count over page size: 45 tracks at 20 per page gives
                    // 2 + 1 = 3 pages.
                    int pageCount = trackAdapter.getCount() / pageSize + (trackAdapter.getCount() % pageSize == 0 ? 0 : 1);
                    itemBase.CurrentPage = page;
                    itemBase.TotalPages = pageCount;

                    // Holds pageSize empty placeholders; playback gets the page url and subIndex
                    // instead of the real track data.
                    List<AlbumInfo> dlist = new ArrayList<AlbumInfo>();
                    for (int i = 0; i < pageSize; i++)
                        dlist.add(new AlbumInfo());

                    if (UserInfoStore.getInstance().getLoginInfo() != null)
                        itemBase.userID = UserInfoStore.getInstance().getLoginInfo().user_name;

                    if (bAlarmMode) {

                        // Alarm mode stores the 1-based index in the whole list (index 45 becomes
                        // "46") rather than subIndex, and passes a single placeholder.
                        itemBase.LastPlayIndex = "" + (index + 1);
                        AlarmMusicHelper.setAlarmSource((AlarmMusicSelectActivity) getActivity(), itemBase, Arrays.asList(new AlbumInfo()));

                    } else {

                        if (null != albumEntry) {

                            PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite",
                                    PlayMusicListFactory.FavoriteItemBuilder.buildDeezerList(albumEntry, 3, index));
                        } else {
                            PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite",
                                    PlayMusicListFactory.FavoriteItemBuilder.buildDeezerList(parentEntry, 0, index));
                        }

                        QueuePlaybackHelper.playAlbumTracks(itemBase, dlist, subIndex);
                        showLoading(true);
                    }
                }
            }
        });

        trackAdapter.setSelectListener(new DeezerBaseAdapter.ItemSelectListener<DeezerEntry>()
        {
            @Override
            public void onItemSelect(int index, List<DeezerEntry> items)
            {
                // Selecting a track opens the options dialog for that one track, wrapped as a
                // DeezerAlbumInfo.
                if (items == null || items.get(index) == null)
                    return;
                DeezerEntry trackEntry = items.get(index);
                DeezerAlbumInfo aInfo = DeezerAlbumInfo.convert(trackEntry);
                List<AlbumInfo> infos = Arrays.asList(new AlbumInfo[]{aInfo});
                setAlbumInfos(infos, 0);
                setWiiMFavorite(true);
                setOptionVisible(true, 6, 7);
                updateOptionVisibility(trackEntry.actions);
                loadFavoriteStatus(items, index);
                // A track without streams shows play option 5 but disabled; otherwise the play
                // option is refreshed normally.
                if (trackEntry.streams == null) {
                    setOptionVisible(true, 5);
                    setOptionEnabled(5, false);
                } else {
                    refreshPlayOption();
                }
                showDlg(cview);
            }
        });
    }

    @Override
    public void initUtils()
    {

    }

    @Override
    protected void optionRemoveFavorite() {
        // Runs only when the options dialog exists, and works on the album info at its selected
        // index.
        if (!hasMoreDialog())
            return;
        AlbumInfo info = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);
        if (info == null || !(info instanceof DeezerAlbumInfo) || ((DeezerAlbumInfo)info).deezerEntry == null) return;
        DeezerAlbumInfo aInfo = (DeezerAlbumInfo)info;
        if (aInfo.deezerEntry.actions == null || aInfo.deezerEntry.actions.size() == 0) return;
        // Only the first action whose id contains "favorite.remove" is requested, using that
        // action's url.
        for (int i = 0; i < aInfo.deezerEntry.actions.size(); ++i) {
            DeezerEntry entry = aInfo.deezerEntry.actions.get(i);
            if (!entry.id.contains("favorite.remove")) continue;
            String url = entry.url;
            DeezerRepository.fetchEntry(url, new RemoveFavoriteCallback(aInfo.deezerEntry, url));
            break;
        }

        // The dialog is closed whether or not a matching remove action was found.
        if (dlgSongOptions != null && dlgSongOptions.isShowing())
            dlgSongOptions.dismiss();
    }

    class RemoveFavoriteCallback implements DeezerRepository.ResultCallback<DeezerEntry>
    {
        private String favoriteUrl;
        private DeezerEntry favoriteEntry = null;
        private int failureCount = 0;

        public RemoveFavoriteCallback(DeezerEntry favoriteEntry, String url)
        {
            this.favoriteEntry = favoriteEntry;
            this.favoriteUrl = url;
        }

        @Override
        public void onSuccess(DeezerEntry newEntry)
        {
            if (newEntry == null)
                return;
            failureCount = 0;
            WAApplication.sInstance.showToast(getActivity(), true, newEntry.description);
            if (removeOnUnfavorite && favoriteEntry != null)
            {
                List<DeezerEntry> tracks = trackAdapter.getTracks();
                if (tracks != null && tracks.size() != 0)
                {
                    // The loop walks backward so that removing by index does not skip the next
                    // element; every track with a matching id is removed.
                    for (int i = tracks.size() - 1; i >= 0; --i)
                    {
                        DeezerEntry entry = tracks.get(i);
                        if (entry == null || !entry.id.equals(favoriteEntry.id))
                            continue;
                        tracks.remove(i);
                    }
                    trackAdapter.setTracks(tracks);
                    // After removal the current entry is fetched again with no callback, so the
                    // adapter is not updated from that result.
                    DeezerRepository.fetchEntry(currentEntry.url, null);
                }
            }
        }

        @Override
        public void onFailure(Throwable cause)
        {
            // Same three-retry rule as for track loading; a blank url or missing entry ends the
            // retries without an error.
            if (++failureCount <= 3)
            {
                if (StringUtils2.isBlank(favoriteUrl) || favoriteEntry == null)
                    return;
                DeezerRepository.fetchEntry(favoriteUrl, this);
            }
            else
            {
                Logger.e("MUZO-UI", "Deezer FragDeezerTracks1 RemoveFromFavorite失败超过3次");
                showError(null);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Pulling is allowed only from the end, which matches the empty pull-down handler.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setJustScrolling(false);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // The first visible position and its child's top offset are saved so onResume can put the
        // list back where it was.
        savedFirstPosition = listView.getRefreshableView().getFirstVisiblePosition();
        View v = listView.getRefreshableView().getChildAt(0);
        savedOffsetTop = (v == null) ? 0 : v.getTop();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (currentEntry == null)
            return;
        if (trackAdapter.getTracks() == null || trackAdapter.getTracks().size() == 0)
        {
            if (trackEntryCallback == null)
                trackEntryCallback = new TrackEntryCallback();
            showLoadingView();
            nextPageUrl = currentEntry.url;
            // The repository may return an entry at once as well as calling back later; the direct
            // result is handled with first set to true.
            DeezerEntry entry = DeezerRepository.fetchEntryWithFlag(nextPageUrl, false, trackEntryCallback);
            handleEntryLoaded(entry, false, true);
        }
        // Restores the saved scroll position; before the first pause both values are 0, so the
        // list starts at the top.
        listView.getRefreshableView().setSelectionFromTop(savedFirstPosition, savedOffsetTop);

    }

    public void setRemoveOnUnfavorite(boolean remove)
    {
        removeOnUnfavorite = remove;
    }

    public void setShowHeader(boolean show)
    {
        showHeader = show;
    }

    public void setShowStatusBar(boolean show)
    {
        showStatusBar = show;
    }

    @Override
    public void update(final Observable observable, Object obj) {
        super.update(observable, obj);
        // A fragment-hide message makes the adapter redraw its rows, posted to the handler.
        if (obj instanceof MessageMenuObject && ((MessageMenuObject)obj).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (trackAdapter != null)
                        trackAdapter.notifyDataSetChanged();;
                }
            });
        }
    }
}
