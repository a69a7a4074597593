/*
 * Shows one page of Deezer search results as a pull-up-to-load-more list and lets the user open,
 * play or act on each row. Callers pass the search entry through setEntry and optionally a title
 * through setTitle before the view is built. onResume fetches the first page when the adapter is
 * empty, and pulling up fetches the next page. Both fetches report to one shared
 * ResultLoadCallback, which feeds handleResult. The entry field is replaced by each loaded page,
 * so its pagination link and title always come from the most recent response.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.os.Bundle;
import android.util.Log;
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
import com.galsaza.model.deezer.DeezerContent;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.deezer.DeezerRepository;
import app.deezer.UserInfoStore;
import app.deezer.adapter.DeezerBaseAdapter;
import app.deezer.adapter.DeezerTrackListAdapter;
import alarm.AlarmMusicHelper;
import logging.Logger;
import app.lang.ThemeUtils;
import ui.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragDeezerSearchResult extends FragDeezerBase {

    private TextView titleView;
    private Button backButton;
    private Button moreButton;

    View headerView;

    /**
     * Holds the latest page received, not only the entry given to setEntry, because handleResult
     * overwrites it on every non-null result.
     */
    private DeezerEntry entry = null;

    private DeezerTrackListAdapter adapter = null;
    /**
     * Prefix for paged search URLs; the click handler appends a 1-based page number to it.
     */
    private String baseUrl = "";
    /**
     * Read once in initView, so it must be set before the view is built to appear in the header.
     */
    String title = "";

    /**
     * Shared by both header buttons, but it acts only for the back button. It pops the top
     * fragment of the parent fragment when nested, otherwise of the activity.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == backButton) {
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else {
                    FragmentNavigator.popTopFragment(getActivity());
                }
            }
        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.frag_rhapsody_listview;
    }

    /**
     * Last URL requested. ResultLoadCallback retries this URL, so it must be set before each
     * fetch.
     */
    String nextPageUrl = "";
    ResultLoadCallback searchCallback = null;

    /**
     * Receives both first-page and load-more results, with isLoadMore telling handleResult whether
     * to append or replace.
     */
    class ResultLoadCallback implements DeezerRepository.EntryWithFlagCallback<DeezerEntry> {
        /**
         * Counts consecutive failures. A success resets it to zero.
         */
        private int retryCount = 0;

        @Override
        public void onResult(DeezerEntry result, boolean isLoadMore) {
            // A null result is dropped without ending the refresh animation or clearing the retry
            // count.
            if (result == null) return;
            retryCount = 0;
            completeRefresh();
            handleResult(result, isLoadMore, false);
        }

        @Override
        public void onError(Throwable error, boolean isLoadMore) {
            // Up to three retries are made. For example, errors one to three each refetch
            // nextPageUrl, and the fourth makes retryCount 4, which stops the spinner and loading
            // view and shows the error.
            if (++retryCount > 3) {
                listView.onRefreshComplete();
                dismissLoadingView();
                Logger.e("MUZO-UI", "Deezer FragDeezerSearchResult获取resultEntry失败超过3次");
                showError(null);
            } else {
                DeezerRepository.fetchEntryWithFlag(nextPageUrl, isLoadMore, this);
            }
        }
    }

    private void completeRefresh() {
        // Posted through the handler rather than called directly, so the refresh view is finished
        // on the handler's thread whatever thread the caller is on.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listView.onRefreshComplete();
            }
        });
    }

    /**
     * isInRefreshFlow is true only for the immediate return value in onResume. In that case a null
     * or empty result leaves the loading view up, because the callback may still deliver data.
     */
    private void handleResult(DeezerEntry result, boolean isLoadMore, boolean isInRefreshFlow) {

        if (result == null) {
            if (!isInRefreshFlow) {
                dismissLoadingView();
            }
            return;
        }
        entry = result;

        boolean hasResult = entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0;
        if (isLoadMore) {
            if (!hasResult) {
                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_No_more"));
            } else {
                // Appends into the adapter's current list and sets it back. If the adapter holds
                // no list, the new page is dropped.
                List<DeezerEntry> tracks = adapter.getTracks();
                if (tracks != null) {
                    tracks.addAll(entry.content.entries);
                    adapter.setTracks(tracks);
                }
            }
        } else {
            if (hasResult) {
                adapter.setTracks(entry.content.entries);
                showEmptyView2(cview, false, null);
                dismissLoadingView();
            } else if (!isInRefreshFlow) {
                adapter.setTracks(null);
                showEmptyView2(cview, true, ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_No_results"));
                dismissLoadingView();
            }
        }
    }

    /**
     * A null entry is ignored, so any earlier entry and baseUrl stay in place.
     */
    public void setEntry(DeezerEntry data) {
        if (data == null) {
            return;
        } else {
            entry = data;
            baseUrl = entry.url + "&p=";
        }
    }

    @Override
    public void bindSlots() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With no next-page link, the pull-up gesture is just ended so the spinner does
                // not hang.
                if (entry == null || entry.content == null || entry.content.pagination == null || StringUtils2.isBlank(entry.content.pagination.next)) {
                    completeRefresh();
                    return;
                }

                if (searchCallback == null) {
                    searchCallback = new ResultLoadCallback();
                }
                // Taken from the latest page held in entry, so each pull advances one page.
                nextPageUrl = entry.content.pagination.next;
                DeezerRepository.fetchEntryWithFlag(nextPageUrl, true, searchCallback);
            }
        });

        backButton.setOnClickListener(backClickListener);
        moreButton.setOnClickListener(backClickListener);

        // The row's id substring picks the action. The checks run in the order artist, track,
        // album, playlist, so an id matching several takes the first.
        adapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<DeezerEntry>() {

            @Override
            public void onItemClick(int position, List<DeezerEntry> data) {
                DeezerEntry item = data.get(position);
                if (item == null) {
                    return;
                }

                if (item.id.toLowerCase().contains("artist")) {
                    FragDeezerArtistDetail f = new FragDeezerArtistDetail();
                    f.setArtist(item);

                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), f, true);
                    } else {
                        FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, f, true);
                    }
                } else if (item.id.toLowerCase().contains("track")) {
                    if (position < 0 || position >= data.size()) {
                        return;
                    }

                    // Defaults to 20 when the page does not report a positive collection limit.
                    int pageSize = 20;
                    if (entry != null && entry.content != null && entry.content.collection != null && entry.content.collection.limit > 0) {
                        pageSize = entry.content.collection.limit;
                    }

                    // With 20 per page, position 45 gives page 45/20+1 = 3 and offset 45%20 = 5
                    // within it.
                    int currentPage = position / pageSize + 1;
                    int start = position % pageSize;

                    SourceItemBase obj = new SourceItemBase();
                    obj.Name = entry.title;
                    obj.Source = "Deezer";
                    obj.SearchUrl = baseUrl + currentPage;

                    // A ceiling division over the rows loaded so far. For example, 45 rows at 20
                    // per page gives 2 + 1 = 3 pages.
                    int totalPages = (adapter.getCount() / pageSize + ((adapter.getCount() % pageSize == 0) ? 0 : 1));
                    obj.CurrentPage = currentPage;
                    obj.TotalPages = totalPages;

                    // placeholder entries, one per item of the page
                    List<AlbumInfo> listAlbum = new ArrayList<AlbumInfo>();
                    // Only the list's length, pageSize, is filled in. The queue is described by
                    // SearchUrl and CurrentPage, with start as the index into that page.
                    for (int i = 0; i < pageSize; i++) {
                        AlbumInfo a = new AlbumInfo();
                        listAlbum.add(a);
                    }


                    if (UserInfoStore.getInstance().getLoginInfo() != null) {
                        obj.userID = UserInfoStore.getInstance().getLoginInfo().user_name;
                    }


                    // In alarm mode the track is stored as the alarm source instead of being
                    // played. Here LastPlayIndex is the 1-based list position and Name is the
                    // track title, not the page title.
                    if (bAlarmMode) {
                        obj.LastPlayIndex = "" + (position + 1);
                        obj.Name = data.get(position).title;
                        Log.i("MYALARM11", "baseitem=" + obj.toString());
                        AlarmMusicHelper.setAlarmSource((AlarmMusicSelectActivity) getActivity(), obj, Arrays.asList(new AlbumInfo[]{new AlbumInfo()}));
                        return;
                    }
                    QueuePlaybackHelper.playAlbumTracks(obj, listAlbum, start);
                    // Shown after handing off playback and left for later code to dismiss.
                    showLoading(true);
                } else if (item.id.toLowerCase().contains("album")) {
                    FragDeezerAlbumDetail f = new FragDeezerAlbumDetail();
                    f.setAlbum(item);

                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), f, true);
                    } else {
                        FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, f, true);
                    }
                } else if (item.id.toLowerCase().contains("playlist")) {
                    FragDeezerPlaylistDetail f = new FragDeezerPlaylistDetail();
                    f.setPlaylist(item);

                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), f, true);
                    } else {
                        FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, f, true);
                    }
                }
            }
        });

        // Long-press style selection fills the options dialog with the single chosen row converted
        // to an AlbumInfo.
        adapter.setSelectListener(new DeezerBaseAdapter.ItemSelectListener<DeezerEntry>() {

            @Override
            public void onItemSelect(int position, List<DeezerEntry> data) {
                DeezerEntry item = data.get(position);
                if (item == null) {
                    return;
                }

                if (item.id.toLowerCase().contains("artist")) {
                    DeezerEntry track = data.get(position);
                    if (track == null) {
                        return;
                    }
                    List<AlbumInfo> l = Arrays.asList(new AlbumInfo[]{DeezerAlbumInfo.convert(track)});
                    setAlbumInfos(l, 0);
                    setWiiMFavorite(false);

                    updateOptionVisibility(track.actions);
                    // For artists, albums and playlists, options 2 to 7 are hidden after the
                    // actions-based update, so this forced hiding takes effect last.
                    setOptionVisible(false, 2, 3, 4, 5, 6, 7);

                    loadFavoriteStatus(data, position);

                    showDlg(cview);
                } else if (item.id.toLowerCase().contains("track")) {
                    DeezerEntry track = data.get(position);
                    if (track == null) {
                        return;
                    }
                    List<AlbumInfo> l = Arrays.asList(new AlbumInfo[]{DeezerAlbumInfo.convert(track)});
                    setAlbumInfos(l, 0);
                    setWiiMFavorite(true);

                    // For tracks, options 6 and 7 are made visible before updateOptionVisibility
                    // applies the entry's actions.
                    setOptionVisible(true, 6, 7);

                    updateOptionVisibility(track.actions);

                    loadFavoriteStatus(data, position);
                    refreshPlayOption();
                    showDlg(cview);
                } else if (item.id.toLowerCase().contains("album")) {
                    DeezerEntry track = data.get(position);
                    if (track == null) {
                        return;
                    }
                    List<AlbumInfo> l = Arrays.asList(new AlbumInfo[]{DeezerAlbumInfo.convert(track)});
                    setAlbumInfos(l, 0);
                    setWiiMFavorite(false);

                    // Unlike the other branches, albums do not load favorite status.
                    updateOptionVisibility(track.actions);
                    setOptionVisible(false, 2, 3, 4, 5, 6, 7);

                    showDlg(cview);
                } else if (item.id.toLowerCase().contains("playlist")) {
                    DeezerEntry track = data.get(position);
                    if (track == null) {
                        return;
                    }
                    List<AlbumInfo> l = Arrays.asList(new AlbumInfo[]{DeezerAlbumInfo.convert(track)});
                    setAlbumInfos(l, 0);
                    setWiiMFavorite(false);

                    updateOptionVisibility(track.actions);
                    setOptionVisible(false, 2, 3, 4, 5, 6, 7);

                    loadFavoriteStatus(data, position);
                    showDlg(cview);
                }
            }
        });
    }

    /**
     * Setter
     */
    public void setTitle(String strTitle) {
        // A null title keeps the previous one, which starts as the empty string.
        if (strTitle != null)
            title = strTitle;
    }

    @Override
    public void initUtils() {
        ViewUtils.applyViewStyle(cview, true);
    }

    @Override
    public void initView() {
        headerView = cview.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);

        titleView = (TextView) cview.findViewById(R.id.vtitle);
        titleView.setText(title);

        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.INVISIBLE);

        initPageView(cview);

        listView = (PTRListView) cview.findViewById(R.id.vlist);
        adapter = new DeezerTrackListAdapter(this);
        listView.setAdapter(adapter);

        // Seeds the adapter with entries already present in the given entry, so onResume finds
        // tracks and skips the first fetch.
        if (entry != null && entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0)
            adapter.setTracks(entry.content.entries);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only pulling up from the end is enabled, which matches the empty pull-down handler.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setJustScrolling(false);
    }

	@Override
	public void onResume() {
		super.onResume();

		if (entry == null) {
			return;
		}

		// Fetches only while the list is empty, so returning to this fragment does not reload
		// results already shown.
		if (adapter.getTracks() == null || adapter.getTracks().size() == 0) {
			// trigger first fetch
			if (searchCallback == null) {
				searchCallback = new ResultLoadCallback();
			}
			showLoadingView();
			nextPageUrl = entry.url;
			// The returned entry, when non-null, is shown at once. The same request also reports
			// through searchCallback.
			DeezerEntry result = DeezerRepository.fetchEntryWithFlag(nextPageUrl, false, searchCallback);
			handleResult(result, false, true);
		}
	}

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject message = (MessageMenuObject) data;
            // When a fragment-hide message arrives, the list is redrawn on the handler's thread.
            // The adapter check covers messages received before initView has run.
            if (message.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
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
    }
}
