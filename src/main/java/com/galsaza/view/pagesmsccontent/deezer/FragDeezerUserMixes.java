/*
 * Pages through a Deezer entry's list of mixes, plays a tapped mix or sets it as an alarm source,
 * and offers an options dialog for a selected mix. onResume loads the first page while the adapter
 * is empty, and pulling up from the end of the list fetches pagination.next. Both requests report
 * to MixesPageCallback, which calls showEntries. showEntries replaces or appends the adapter's
 * tracks and stores the returned page as the current entry, so the next pull reads that page's
 * pagination. From the options dialog, the mix's favorite.remove action is fetched, and
 * FavoriteRemoveCallback then drops rows with the same id from the list.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.deezer.DeezerRepository;
import app.deezer.UserInfoStore;
import app.deezer.adapter.DeezerBaseAdapter;
import app.deezer.adapter.DeezerTracksAdapter;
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
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import app.lang.ThemeUtils;
import logging.Logger;
import ui.ViewUtils;

import alarm.AlarmMusicHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragDeezerUserMixes extends FragDeezerBase {
    private Button backButton, moreButton;

    private TextView titleView;
    View headerView;
    private DeezerEntry entry = null;

    /**
     * This is created in initView and stays null before then. bindSlots and onResume dereference
     * it.
     */
    private DeezerTracksAdapter adapter = null;
    String title = "";
    /**
     * This text is shown only when a non-append load returns no items.
     */
    String emptyMessage = "";
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == backButton) {
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else
                    FragmentNavigator.popTopFragment(getActivity());
            }
        }
    };

    /**
     * Both listView and adapter are assigned in initView, which must therefore run before this
     * method.
     */
    @Override
    public void bindSlots() {
        // onPullDownToRefresh is left empty; onPullUpToRefresh loads the next page.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Without pagination data, the pull only ends its spinner, so the list cannot
                // grow.
                if (entry != null && entry.content != null && entry.content.pagination != null) {
                    {
                        String nextUrl = entry.content.pagination.next;
                        // A blank next url means the last page is already loaded.
                        if (StringUtils2.isBlank(nextUrl)) {
                            completeRefresh();
                            return;
                        } else {
                            if (pageCallback == null)
                                pageCallback = new MixesPageCallback();
                            // The url is stored so that MixesPageCallback.onError retries this
                            // same page.
                            FragDeezerUserMixes.this.nextUrl = entry.content.pagination.next;
                            // The true flag makes showEntries append the page instead of replacing
                            // the list.
                            DeezerRepository.fetchEntryWithFlag(nextUrl, true, pageCallback);
                        }
                    }
                } else
                    completeRefresh();
            }
        });
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        adapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClick(int index, List<DeezerEntry> entries) {
                // There is no range check; index comes from the adapter row.
                DeezerEntry entry = entries.get(index);
                if (entry == null)
                    return;

                SourceItemBase source = new SourceItemBase();
                source.Name = entry.title;
                source.Source = "Deezer";
                // The mix's own url becomes the search url. userID is filled only while login info
                // exists.
                source.SearchUrl = entry.url;
                if (UserInfoStore.getInstance().getLoginInfo() != null) {
                    source.userID = UserInfoStore.getInstance().getLoginInfo().user_name;
                }
                //闹钟模式
                if (bAlarmMode) {
                    // The index is stored one-based as a string, so tapping row 2 gives "3".
                    source.LastPlayIndex = index + 1 + "";
                    // The activity is cast to AlarmMusicSelectActivity, so alarm mode needs that
                    // activity as host, or a ClassCastException follows.
                    AlarmMusicHelper.selectAlarmSource(
                            (AlarmMusicSelectActivity) getActivity(),
                            source, Arrays.asList(new AlbumInfo()));
                } else {
                    // Playback starts at index 0, and the tapped row reaches it only through
                    // source.
                    QueuePlaybackHelper.playAlbumTracks(source, Arrays.asList(new AlbumInfo()), 0);
                    showLoading(true);
                }
            }
        });
        adapter.setSelectListener(new DeezerBaseAdapter.ItemSelectListener<DeezerEntry>() {
            @Override
            public void onItemSelect(int index, final List<DeezerEntry> entries) {
                // A long-press selection builds a one-item album list for the options dialog from
                // the chosen entry.
                final DeezerEntry entry = entries.get(index);
                if (entry == null) return;
                AlbumInfo info = DeezerAlbumInfo.convert(entry);
                if (info != null && info.mMusicList != null && info.mMusicList.getHeader() != null) {
                    info.mMusicList.getHeader().setHeadType(4);
                }
                // With a single item at index 0, the dialog's selectedIndex later resolves to this
                // info in optionRemoveFavorite.
                setAlbumInfos(Collections.singletonList(info), 0);
                updateOptionVisibility(entry.actions);
                setWiiMFavorite(false);
                setOptionVisible(false, 2, 3, 4, 5, 6, 7);
                loadFavoriteStatus(entries, index);
                showDlg(cview);
            }
        });
    }

    @Override
    protected void optionRemoveFavorite() {
        if (!hasMoreDialog()) {
            return;
        }
        // This assumes the dialog was set up by the select listener above, where albumList holds
        // one item.
        AlbumInfo info = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);
        if (info != null && info instanceof DeezerAlbumInfo) {
            DeezerAlbumInfo deezerAlbumInfo = (DeezerAlbumInfo) info;
            if (deezerAlbumInfo.deezerEntry == null || deezerAlbumInfo.deezerEntry.actions == null || deezerAlbumInfo.deezerEntry.actions.size() == 0)
                return;
            // Only the first action whose id contains "favorite.remove" is fetched; fetching its
            // url performs the removal. If no action matches, nothing is sent, but the dialog is
            // still dismissed.
            for (int i = 0; i < deezerAlbumInfo.deezerEntry.actions.size(); i++) {
                DeezerEntry entry = deezerAlbumInfo.deezerEntry.actions.get(i);
                if (entry.id.contains("favorite.remove")) {
                    String url = entry.url;
                    DeezerRepository.fetchEntry(url, new FavoriteRemoveCallback(url, deezerAlbumInfo.deezerEntry));
                    break;
                }
            }
            if (dlgSongOptions != null && dlgSongOptions.isShowing())
                dlgSongOptions.dismiss();
        }
    }

    class FavoriteRemoveCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private int failureCount = 0;
        private String url;
        private DeezerEntry entry;

        public FavoriteRemoveCallback(String url, DeezerEntry entry) {
            this.url = url;
            this.entry = entry;
        }

        @Override
        public void onSuccess(DeezerEntry result) {
            if (result == null)
                return;
            failureCount = 0;
            // The toast text is the description field of the server's reply.
            WAApplication.sInstance.showToast(getActivity(), true, result.description);
            if (adapter == null || entry == null)
                return;
            List<DeezerEntry> entries = adapter.getTracks();
            if (entries != null && entries.size() > 0) {
                // The loop runs backwards so a removal does not shift unvisited indices, and every
                // match goes. For example, ids [a, b, a] with a removed leave [b].
                for (int i = entries.size() - 1; i >= 0; i--) {
                    if (entries.get(i).id.equals(entry.id)) {
                        entries.remove(i);
                    }
                }
                adapter.setTracks(entries);
            }
        }

        @Override
        public void onFailure(Throwable throwable) {
            failureCount++;
            // Retries run only while a url is present. The fourth failure shows the error, and
            // failureCount is not reset here.
            if (failureCount <= 3) {
                if (!StringUtils2.isBlank(url)) {
                    DeezerRepository.fetchEntry(url, FavoriteRemoveCallback.this);
                }
            } else {
                Logger.e("APP-UI", "FragDeezerUserMixes中favoriteOption失败超过3次");
                showError(null);
            }
        }
    }

    private void completeRefresh() {
        // The completion is posted to handler rather than called inline, so it runs later on the
        // handler's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listView.onRefreshComplete();
            }
        });
    }

    /**
     * Unlike the library page, this setter accepts null and replaces the entry even when the url
     * is the same.
     */
    public void setEntry(DeezerEntry entry) {
        this.entry = entry;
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
        ListView listView = this.listView.getRefreshableView();
        listView.setDivider(null);
        adapter = new DeezerTracksAdapter(this);
        this.listView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_rhapsody_listview;
    }

    public void setTitle(String title) {
        if (title != null) this.title = title;
    }

    @Override
    public void initUtils() {
        ViewUtils.initViewStyle(cview, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only pull-from-end is enabled, which matches the empty pull-down handler.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setJustScrolling(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (entry == null) {
            return;
        }
        // Loading happens only while the adapter is empty, so returning to the page keeps the
        // pages already loaded.
        if (adapter.getTracks() == null || adapter.getTracks().size() == 0) {
            if (pageCallback == null)
                pageCallback = new MixesPageCallback();
            showLoadingView();
            String url = entry.url;
            // Setting nextUrl to the first-page url lets onError retry the first page too.
            nextUrl = url;
            DeezerEntry entry = DeezerRepository.fetchEntryWithFlag(url, false, pageCallback);
            // loading=true keeps the loading view up when the immediate result is null, leaving
            // dismissal to the callback.
            showEntries(entry, false, true);
        }
    }

    /**
     * This is created lazily by onResume or the first pull, then shared, so both kinds of load use
     * one failure count.
     */
    MixesPageCallback pageCallback = null;
    String nextUrl = "";

    /**
     * The failure count resets on success and after giving up, so each later load again gets three
     * retries before the error shows.
     */
    class MixesPageCallback implements DeezerRepository.EntryWithFlagCallback<DeezerEntry> {
        private int failureCount = 0;

        @Override
        public void onResult(DeezerEntry result, boolean appendFlag) {
            if (result == null)
                return;
            failureCount = 0;
            completeRefresh();
            showEntries(result, appendFlag, false);
        }

        @Override
        public void onError(Throwable throwable, boolean appendFlag) {
            failureCount++;
            if (failureCount <= 3) {
                DeezerRepository.fetchEntryWithFlag(nextUrl, appendFlag, MixesPageCallback.this);
            } else {
                // The reset happens before the error shows, so the next pull starts a fresh retry
                // cycle.
                failureCount = 0;
                listView.onRefreshComplete();
                dismissLoadingView();
                Logger.e("APP-UI", "FragDeezerMyMixes中获取mixesEntry失败超过3次");
                showError(null);
            }
        }
    }

    // appendFlag is set when a further page is loaded and appended to the list
    private void showEntries(DeezerEntry entry, boolean appendFlag, boolean loading) {
        if (entry == null) {
            if (!loading)
                dismissLoadingView();
            return;
        }
        // Storing the returned page advances pagination, and the next pull reads this page's next
        // url.
        this.entry = entry;
        // This checks only that the page holds items, not that further pages exist.
        boolean hasMore = entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0;
        if (appendFlag) {
            // An appended page with no items shows a "no more" toast and leaves the list as it is.
            if (!hasMore) {
                WAApplication.sInstance.showToast(
                        getActivity(), true,
                        ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_No_more")
                );
            } else {
                List<DeezerEntry> entries = adapter.getTracks();
                // If the adapter holds no list yet, the appended items are dropped.
                if (entries != null) {
                    entries.addAll(entry.content.entries);
                    adapter.setTracks(entries);
                }
            }
        } else {
            if (!hasMore) {
                // A first page with no items clears the adapter and shows emptyMessage in the
                // empty view.
                adapter.setTracks(null);
                showEmptyView2(cview, true, emptyMessage);
            } else {
                adapter.setTracks(entry.content.entries);
                showEmptyView2(cview, false, null);
            }
        }
        dismissLoadingView();
    }

    @Override
    public void update(Observable observable, Object o) {
        super.update(observable, o);
        if (!(o instanceof MessageMenuObject)) {
            return;
        }
        MessageMenuObject obj = (MessageMenuObject) o;
        // When the fragment is hidden, the rows are redrawn through the handler. The null check
        // covers a message that arrives before initView.
        if (obj.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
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

    /**
     * The value must be set before the first load, because showEntries reads it when a page comes
     * back empty.
     */
    public void setEmptyMessage(String emptyMessage) {
        this.emptyMessage = emptyMessage;
    }
}
