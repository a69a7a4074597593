/*
 * Shows a paged list of Deezer tracks for one entry handed in through setRecommendation, which
 * must be called before the view is built. currentEntry is the state the whole fragment shares:
 * onResume fetches its first page when the adapter is empty, and a pull-up fetches the
 * pagination.next page. Both requests go through TrackLoadCallback into applyEntry, which replaces
 * the list or appends to it. Tapping a track either queues the whole loaded list for playback or
 * picks an alarm source. A long-press opens the options dialog, where removing a favorite can also
 * drop the track from the list.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.utils.JsonUtils;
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
import com.galsaza.service.QueuePlaybackHelper;

import app.deezer.DeezerRepository;
import app.deezer.UserInfoStore;
import app.deezer.adapter.DeezerBaseAdapter;
import app.deezer.adapter.DeezerTrackDetailAdapter;
import app.favorites2.PlayMusicListFactory;
import analytics.PlaylistManager;
import app.lang.ThemeUtils;
import logging.Logger;
import ui.ViewUtils;
import alarm.AlarmMusicHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragDeezerRecommandationTracks extends FragDeezerBase {
    /**
     * The entry last applied, which starts as the one from setRecommendation; its url, pagination
     * and collection limit drive paging and playback.
     */
    private DeezerEntry currentEntry = null;
    /**
     * A separate object parsed from currentEntry's JSON, with its own title; only the Recently
     * played record uses it.
     */
    private DeezerEntry recommendationEntry = null;
    private DeezerTrackDetailAdapter adapter = null;
    /**
     * The URL given in setRecommendation, kept unchanged as the base of the play source's
     * SearchUrl even after paging replaces currentEntry.
     */
    private String baseUrl = "";
    String title = "";
    String emptyMessage = "";

    private boolean showHeader = false;
    private View headerView;
    private boolean showStatusBar = true;
    private TextView titleView;
    private Button backButton;
    private Button moreButton;
    /**
     * When true, a successful favorite removal also deletes that track from the shown list.
     */
    public boolean removeOnFavorite = false;

    private View.OnClickListener headerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The more button also gets this listener but is hidden and has no branch, so only
            // back has an effect. Back pops the top of the root fragment's stack, or falls back to
            // the navigator when there is no root fragment.
            if (v == backButton) {
                Fragment f = FragmentUtils.findRootFragment(FragDeezerRecommandationTracks.this);
                if (f != null) {
                    FragmentUtils.popTopFragment(f);
                } else {
                    FragmentNavigator.goBack(getActivity());
                }
            }
        }
    };

    /**
     * 收藏删除后的回调
     */
    class FavoriteRemoveCallback implements DeezerRepository.ResultCallback<DeezerEntry> {

        /**
         * Counts failures in a row and resets on success. The fourth failure gives up, so a
         * failure is retried at most three times.
         */
        private int failureCount = 0;
        private DeezerEntry entry = null;
        private String url;

        public FavoriteRemoveCallback(DeezerEntry entry, String u) {
            this.entry = entry;
            this.url = u;
        }


        @Override
        public void onSuccess(DeezerEntry entry) {
            // A null result is ignored and does not reset failureCount.
            if (entry == null) {
                return;
            }
            failureCount = 0;

            WAApplication.sInstance.showToast(getActivity(),true,entry.description);

            if(removeOnFavorite && this.entry != null) {
                List<DeezerEntry> list = adapter.getTracks();
                // 遍历list，删除entry
                if(list != null && list.size() != 0) {
                    // Iterates backwards so that removing an item never shifts the indices still
                    // to be visited. Every track with a matching id is removed, not just the first
                    // one.
                    for (int i = list.size() - 1; i >= 0; i--) {
                        DeezerEntry e = list.get(i);
                        if (e != null && e.id.equals(this.entry.id)) {
                            list.remove(i);
                        }
                    }
                    adapter.setTracks(list);
                    // Requests the current page URL again, passing no callback.
                    DeezerRepository.fetchEntry(currentEntry.url, null);
                }
            }
        }

        @Override
        public void onFailure(Throwable t) {
            failureCount++;
            if (failureCount > 3) {
                Logger.e("MUZO-UI", "Deezer FragDeezerTracks1 RemoveFromFavorite失败超过3次");
                showError(null);
                return;
            }

            // A retry calls the same favorite-remove action URL with this callback, so
            // failureCount keeps growing across attempts.
            if(!StringUtils2.isBlank(url) && entry != null) {
                DeezerRepository.fetchEntry(url, this);
            }

        }
    }


    /**
     * 获取tracks列表的data回调
     */
    class TrackLoadCallback implements DeezerRepository.EntryWithFlagCallback<DeezerEntry> {
        /**
         * Shared by first-page and next-page requests through the single loadCallback field, so
         * failures from both kinds of request add to one counter.
         */
        private int failureCount = 0;

        @Override
        public void onResult(DeezerEntry result, boolean isFinal) {

            if (result == null) {
                return;
            }
            failureCount = 0;

            // The flag passed back here is the one given to fetchEntryWithFlag: false for the
            // first page and true for a pull-up. applyEntry therefore reads it as loadMore.
            completeRefresh();

            applyEntry(result, isFinal, false);

        }

        @Override
        public void onError(Throwable t, boolean isFinal) {
            failureCount++;

            if (failureCount > 3) {
                // Called directly rather than through completeRefresh, so it runs on whatever
                // thread delivers the error.
                listView.onRefreshComplete();
                dismissLoadingView();
                Logger.e("MUZO-UI", "Deezer FragDeezerTracks获取trackEntry失败超过3次");
                showError(null);
                return;
            }

            // The retry reuses pageUrl, which is the URL of the latest request. A newer request
            // started in the meantime would change which page is retried.
            DeezerRepository.fetchEntryWithFlag(pageUrl, isFinal, this);
        }

    }

    private void completeRefresh() {
        // Posted to the handler because repository callbacks may arrive off the main thread, and
        // the list view must be updated on it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listView.onRefreshComplete();
            }
        });
    }

    /**
     * When loadMore is true and the page has entries, they are appended to the existing tracks. A
     * page without entries only shows a "no more" toast. When loadMore is false, the list is
     * replaced. An empty first page clears it and shows emptyMessage unless showLoading is set.
     * Every caller here passes false for showLoading.
     */
    private void applyEntry(DeezerEntry result, boolean loadMore, boolean showLoading) {
        if (result == null) {
            if (!showLoading) {
                dismissLoadingView();
            }
            return;
        }

        // Stored before the data checks, so the next pull-up follows this page's pagination.next
        // even when the page was empty.
        currentEntry = result;

        // Check if no content in entry
        boolean hasData = false;
        if (result.content != null && result.content.entries != null) {
            if (result.content.entries.size() > 0) {
                hasData = true;
            }
        }

        if (loadMore) {
            if (!hasData) {
                // no more data
                WAApplication.sInstance.showToast(getActivity(),true, ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_No_more"));
            } else {
                List<DeezerEntry> trackList = adapter.getTracks();
                // If the adapter has no list yet, appended entries are dropped, while currentEntry
                // has still moved forward.
                if (trackList != null) {
                    trackList.addAll(result.content.entries);
                    adapter.setTracks(trackList);
                }
            }
        } else {
            if (!hasData) {
                if (!showLoading) {
                    adapter.setTracks(null);
                    showEmptyView2(cview, true, emptyMessage);
                }
            } else {
                adapter.setTracks(result.content.entries);
                showEmptyView2(cview, false, null);
            }
        }

        dismissLoadingView();
    }

    TrackLoadCallback loadCallback = null;
    String pageUrl = "";

    @Override
    public void initUtils() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_rhapsody_listview;
    }

    @Override
    public void initView() {

        if (showHeader) {
            headerView = cview.findViewById(R.id.vheader);
            headerView.setVisibility(View.VISIBLE);
            titleView = (TextView) cview.findViewById(R.id.vtitle);
            titleView.setText(title);
            backButton = (Button) cview.findViewById(R.id.vback);
            moreButton = (Button) cview.findViewById(R.id.vmore);
            moreButton.setVisibility(View.INVISIBLE);
        }
        if (showStatusBar) {
            ViewUtils.fitStatusBar(cview, true);
        }

        initPageView(cview);
        listView = (PTRListView) cview.findViewById(R.id.vlist);

        listView.getRefreshableView().setDivider(null);
        adapter = new DeezerTrackDetailAdapter(this);
        listView.setAdapter(adapter);

        // Fills the adapter at once when the entry already carries tracks, which makes onResume
        // skip its fetch.
        if (currentEntry != null) {
            if (currentEntry.content != null
                    && currentEntry.content.entries != null) {
                if (currentEntry.content.entries.size() > 0) {
                    adapter.setTracks(currentEntry.content.entries);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only pull-up from the end is enabled, and onPullDownToRefresh is left empty, so
        // refreshing always means loading the next page.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        listView.setJustScrolling(false);
    }

    int savedFirstVisible = 0;
    int savedTopOffset = 0;
    @Override
    public void onPause() {
        super.onPause();

        // Saves the first visible row and its pixel offset so that onResume can restore the exact
        // scroll position.
        savedFirstVisible = listView.getRefreshableView().getFirstVisiblePosition();
        View firstChildView = listView.getRefreshableView().getChildAt(0);

        if (firstChildView != null) {
            savedTopOffset = firstChildView.getTop();
        } else {
            savedTopOffset = 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (currentEntry == null) {
            return;
        }

        // Fetch item list only if it is still empty
        if (adapter.getTracks() == null || adapter.getTracks().size() == 0) {
            if (loadCallback == null) {
                loadCallback = new TrackLoadCallback();
            }

            showLoadingView();
            pageUrl = currentEntry.url;
            DeezerRepository.fetchEntryWithFlag(pageUrl, false, loadCallback);
        }

        // Set back position
        listView.getRefreshableView().setSelectionFromTop(savedFirstVisible, savedTopOffset);
    }

    @Override
    public void bindSlots() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // With no next page URL, the refresh spinner is just closed.
                if (currentEntry == null
                        || currentEntry.content == null
                        || currentEntry.content.pagination == null
                        || StringUtils2.isBlank(currentEntry.content.pagination.next)) {
                    completeRefresh();
                    return;
                }

                if (loadCallback == null) {
                    loadCallback = new TrackLoadCallback();
                }

                pageUrl = currentEntry.content.pagination.next;
                DeezerRepository.fetchEntryWithFlag(pageUrl, true, loadCallback);

            }
        });

        if (showHeader) {
            if(backButton != null)
                backButton.setOnClickListener(headerClickListener);
            if(moreButton != null)
                moreButton.setOnClickListener(headerClickListener);
        }

        adapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClick(int index, List<DeezerEntry> list) {

                // Tracks with no streams cannot be played and only show a toast.
                if (list.get(index) == null) {
                    return;
                }

                if (list.get(index).streams == null) {
                    WAApplication.sInstance.showToast(getActivity(),true,
                            ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_This_track_is_not_available_"));
                    return;
                }

                // Handle click event
                final int size = 20;
                // The page size is 20 unless the entry reports a positive collection limit.
                int limit = size;
                if(currentEntry != null
                        && currentEntry.content != null
                        && currentEntry.content.collection != null
                        && currentEntry.content.collection.limit > 0) {
                    limit = currentEntry.content.collection.limit;
                }
                // With limit 20 and index 45, page = 45/20+1 = 3 and offset = 5. The offset is not
                // used further.
                int page = index / limit + 1;
                int offset = index % limit;

                SourceItemBase source = new SourceItemBase();
                source.Name = currentEntry.title;
                source.Source = "Deezer";
                source.SearchUrl = baseUrl;

                // Build source url
                if (page > 1) {
                    // Only pages past the first get a page parameter, for example baseUrl +
                    // "?p=3".
                    source.SearchUrl = baseUrl + "?p=" + page;
                }

                int total = adapter.getCount();
                // This is a ceiling division. A total of 45 gives 45/20 = 2, plus 1 for the
                // remainder, so 3 pages; a total of 40 gives exactly 2.
                int totalPages = total / limit + (total % limit == 0 ? 0 : 1);
                source.CurrentPage = page;
                source.TotalPages = totalPages;
                if(UserInfoStore.getInstance().getLoginInfo() != null)
                    source.userID = UserInfoStore.getInstance().getLoginInfo().user_name;

                List<AlbumInfo> infolist = new ArrayList<>();
                List<DeezerEntry> allList = adapter.getTracks();
                // Every loaded track is converted in order, so position i in infolist matches
                // adapter position i.
                for (int i = 0; i < allList.size(); i++) {
                    DeezerEntry track = allList.get(i);
                    DeezerAlbumInfo aInfo = DeezerAlbumInfo.convert(track);
                    infolist.add(aInfo);
                }

                if (bAlarmMode) {
                    // LastPlayIndex is one-based, so index 0 is stored as "1".
                    source.LastPlayIndex = "" + (index + 1);
                    AlbumInfo aInfo = new AlbumInfo();
                    AlarmMusicHelper.selectAlarmSource((AlarmMusicSelectActivity) getActivity(), source, Arrays.asList(aInfo));
                } else {
                    // Records the track in Recently played using recommendationEntry, which
                    // carries its own title, not the play source's name.
                    PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlayMusicListFactory.instance.buildDeezerList(recommendationEntry, 0, index));
                    // The whole loaded list is sent, so the start position is the absolute index.
                    QueuePlaybackHelper.playAlbumList(source, infolist, index);
                    showLoading(true);
                }
            }
        });
        adapter.setSelectListener(new DeezerBaseAdapter.ItemSelectListener<DeezerEntry>() {
            @Override
            public void onItemSelect(int index, List<DeezerEntry> list) {
                // The selected track becomes a one-item album list at position 0 for the options
                // dialog. Its actions decide which options are visible, and its favorite status is
                // loaded from the full list.
                if (list == null || list.get(index) == null) {
                    return;
                }

                DeezerEntry entry = list.get(index);
                AlbumInfo aInfo = DeezerAlbumInfo.convert(entry);
                List<AlbumInfo> currList = Arrays.asList(aInfo);
                setAlbumInfos(currList, 0);
                setWiiMFavorite(true);

                setOptionVisible(true, 6, 7);
                updateOptionVisibility(entry.actions);
                loadFavoriteStatus(list, index);

                // Without streams, option 5 is shown but disabled instead of hidden.
                if (entry.streams == null) {
                    setOptionVisible(true, 5);
                    setOptionEnabled(5, false);
                } else {
                    refreshPlayOption();
                }


                showDlg(cview);
            }
        });

    }

    public void setShowHeader(boolean show) {
        showHeader = show;
    }

    public void setTitle(String s) {
        // A null title is ignored, keeping the previous one. The title only reaches the header in
        // initView, so it must be set before then.
        if (s != null) {
            title = s;
        }
    }
    public void setShowStatusBar(boolean show) {
        showStatusBar = show;
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        if (data instanceof MessageMenuObject) {
            MessageMenuObject messageMenuObject = (MessageMenuObject) data;
            // When a fragment-hide message arrives, the adapter is told to redraw on the handler's
            // thread. A hide message received before the view exists does nothing, since the
            // adapter is still null.
            if (messageMenuObject.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != adapter) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }


    @Override
    protected void optionRemoveFavorite() {
        if (!hasMoreDialog()) {
            return;
        }

        // Acts on the dialog's selected item only when it is Deezer-backed and has actions.
        AlbumInfo aInfo = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);
        if (aInfo == null || (!(aInfo instanceof DeezerAlbumInfo))) {
            return;
        }

        DeezerAlbumInfo dInfo = (DeezerAlbumInfo) aInfo;

        if(dInfo != null && dInfo.deezerEntry != null) {
            List<DeezerEntry> actions = null;
            actions = dInfo.deezerEntry.actions;

            if(actions == null || actions.size() == 0)
                return;

            // Uses the first action whose id contains "favorite.remove" and calls its URL. If no
            // such action exists, nothing is requested.
            for(int i = 0; i < dInfo.deezerEntry.actions.size(); i++) {
                DeezerEntry e = dInfo.deezerEntry.actions.get(i);
                if (e.id.contains("favorite.remove")) {
                    String u = e.url;
                    DeezerRepository.fetchEntry(u, new FavoriteRemoveCallback(dInfo.deezerEntry, u));
                    break;
                }
            }

            // The dialog is closed whether or not a remove request was sent.
            if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
                dlgSongOptions.dismiss();
            }
        }
    }

    public void setRecommendation(DeezerEntry en) {
        if (en == null)
            return;
        // Passing an entry with the same URL as the current one is ignored, so paging progress and
        // loaded state are kept. currentEntry.url must not be null here.
        if (currentEntry != null && currentEntry.url.equals(en.url)) {
            return;
        }
        currentEntry = en;
        baseUrl = en.url;
        recommendationEntry = en;
        String jsonStr = JsonUtils.toJson(en);
        // The entry is serialised and parsed back, and the fixed title is set on the parsed
        // result.
        recommendationEntry = JsonUtils.fromJson(jsonStr, DeezerEntry.class);
        recommendationEntry.title = "Deezer Recommendation Tracks";
    }
}
