/*
 * Lists tracks found for a search keyword, plays a tapped track or sets it as the alarm source,
 * and opens per-track options. Loading follows a fixed order: after the entry animation a delayed
 * request fetches a page, and the callback appends it to searchTracks, updates the adapter and
 * toggles the empty panel. A pull from the bottom requests the next page from the current count.
 * Playback builds a SourceItemBase describing the search. Depending on alarm mode and the reported
 * version, it then sets the alarm, opens a one-item playlist or queues the whole result list. An
 * observer message that a fragment was hidden redraws the list.
 */
package com.galsaza.view.pagesmsccontent.veltabex.options.search;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.settings.FeatureFlags;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.search.SearchTracksData;
import com.galsaza.model.veltabex.search.SearchTracksItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexBase;

import app.lang.ThemeUtils;

import app.settings.ThemeColors;

import app.ui.UiUtils;

import app.veltabex.VeltabexHelper;

import app.veltabex.adapter.VeltabexSearchTracksAdapter;

import app.playback2.MusicPlaybackHandler;

import app.playback2.VersionChecker;

import com.galsaza.service.QueuePlaybackHelper;

import veltabex.VeltabexApi;
import veltabex.VeltabexStore;
import veltabex.VeltabexUrls;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragSeeAllTracks extends FragVeltabexBase {

    private Handler handler = new Handler();

    private TextView titleView = null;
    private Button backButton = null;
    private Button moreButton = null;
    private RelativeLayout infoLayout = null;
    private TextView emptyHintView = null;
    private VeltabexSearchTracksAdapter adapter = null;

    /**
     * Start index for the next request; it stays 0 until some tracks are held.
     */
    private int offset = 0;
    /**
     * Page size for requests, and the minimum count in the playback search URL.
     */
    private int limit = 500;
    private String keyword = "";

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_veltabex_see_all_tracks;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isListMode = false;
    }

    /**
     * The first search runs 100 ms after the entry animation ends, posted to the handler created
     * with this fragment.
     */
    @Override
    protected void onAnimationFinished() {
        // ✅ 用自定义Handler延时
        handler.postDelayed(()-> {
            loadTracks();
        }, 100L);
    }

    @Override
    public void initView() {
        infoLayout = (RelativeLayout) cview.findViewById(R.id.vinfolayout);
        emptyHintView = (TextView) cview.findViewById(R.id.vemptyHint);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);

        // 初始化页面
        listView = (PTRListView) cview.findViewById(R.id.vlist);
        // Only a pull at the bottom fires onRefresh, which loads the next page.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(ThemeColors.whitePlain));
        listView.getRefreshableView().setScrollingCacheEnabled(false);

        initPageView(cview);
        /*
         * Search results show no more button
         */
        moreButton.setVisibility(View.INVISIBLE);
        moreButton.setBackgroundResource(R.drawable.select_icon_more);

        titleView.setText(keyword != null ? keyword : "");
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // The empty panel starts hidden until a response arrives.
        updateEmptyState(false);

        adapter = new VeltabexSearchTracksAdapter(getActivity(), this);
        listView.setAdapter(adapter);
    }

    /**
     * Shows the indicator chosen by FeatureFlags.l2, then requests limit tracks from offset. The
     * result comes back through dataCallback.
     */
    private void loadTracks() {
        if (FeatureFlags.l2) {
            dialogItem.cxt = getActivity();
            dialogItem.message = ThemeUtils.getLocalizedText("");
            dialogItem.visible = true;
            dialogItem.bNavigationBackClick = true;
            dialogItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(dialogItem);
        } else {
            showLoadingView();
        }

        VeltabexApi.searchTracks(keyword, offset, limit, dataCallback);
    }

    /**
     * 更新空页面状态
     * @param isEmpty 当前页面是否为空
     */
    private void updateEmptyState(boolean isEmpty) {
        if (isEmpty) {
            infoLayout.setVisibility(View.VISIBLE);
            String emptyHint = ThemeUtils.getLocalizedText("veltabex_No_Results");
            emptyHintView.setText(emptyHint);
        } else {
            infoLayout.setVisibility(View.GONE);
        }
    }


    /*
     * FUNCTIONS
     */
    @Override
    public void bindSlots() {
        // Row taps go to playTrack and the row's more button goes to onLoadMore, both with the row
        // index.
        backButton.setOnClickListener(v-> onBackClicked(v));

        listView.setOnRefreshListener(v-> onRefresh(v));

        adapter.setRowClickListener(i-> playTrack(i));

        adapter.setMoreClickListener(i-> onLoadMore(i));
    }

    /*
     * LISTENERS
     */

    /**
     * 返回键
     */
    private void onBackClicked(final View v) {
        if (FeatureFlags.l2) {
            dismissMusicSourceSpecialDialog();
        }
        if (getParentFragment() != null) {
            FragmentUtils.popTopFragment(getParentFragment());
        } else {
            FragmentNavigator.popTopFragment(getActivity());
        }
    }
    /**
     * 刷新
     */
    private void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // offset changes only when tracks are held. Example: after 500 tracks a pull asks for
        // tracks 500 onward.
        if (searchTracks != null && searchTracks.size() > 0) {
            offset = searchTracks.size();
        }
        loadTracks();
    }

    VeltabexApi.ItemsCallback dataCallback = new VeltabexApi.ItemsCallback() {

        @Override
        public void onSuccess(final List<VeltabexBaseItem> list) {
            if (FeatureFlags.l2) {
                dismissMusicSourceSpecialDialog();
            } else {
                dismissLoadingView();
            }

            // The indicator is dismissed before these returns, so it always closes on success.
            if (handler == null) {
                return;
            }
            if (adapter == null) {
                return;
            }
            // The list update is posted so adapter and view changes run on the fragment's thread.
            handler.post(()-> updateOnSuccess(list));
        }

        @Override
        public void onError(Throwable ex, final int code) {
            handler.post(()-> updateOnError());
        }

        private void updateOnSuccess(List<VeltabexBaseItem> list) {
            listView.onRefreshComplete();
            if (list != null && list.size() > 0) {
                // Only the first element is used, cast to SearchTracksData, whose track list holds
                // the page.
                SearchTracksData tracks = (SearchTracksData) list.get(0);
                List<SearchTracksItem> items = tracks.mTracksItemList;
                // The list is created on the first non-empty response. Each new page is appended,
                // so results accumulate.
                if (searchTracks == null) {
                    searchTracks = new ArrayList<SearchTracksItem>();
                }
                if (items != null && items.size() > 0) {
                    searchTracks.addAll(items);
                }
            }

            // The empty panel depends on the total gathered, so an empty later page keeps the
            // earlier rows.
            if (searchTracks != null && searchTracks.size() != 0) {
                updateEmptyState(false);
                adapter.setItems(searchTracks);
                adapter.notifyDataSetChanged();
            } else {
                updateEmptyState(true);
            }
        }

        private void updateOnError() {
            // On failure, rows already loaded stay shown. The panel appears only if nothing was
            // ever loaded.
            if (searchTracks == null || searchTracks.size() == 0) {
                updateEmptyState(true);
            } else {
                updateEmptyState(false);
                adapter.setItems(searchTracks);
                adapter.notifyDataSetChanged();
            }
            listView.onRefreshComplete();
            if (FeatureFlags.l2) {
                dismissMusicSourceSpecialDialog();
            } else {
                dismissLoadingView();
            }
        }
    };

    /**
     * Returns early when UiUtils.isRapidClick(1000L) reports a repeat tap. Otherwise it stores the
     * row in currentIndex before calling loadAllTrackOptions.
     */
    private void onLoadMore(int index) {
        if (UiUtils.isRapidClick(1000L)) {
            return;
        }
        currentIndex = index;
        loadAllTrackOptions();
    }

    /**
     * Does nothing when no tracks are held. index must be a valid position in searchTracks.
     */
    private void playTrack(int index) {
        if (searchTracks != null && searchTracks.size() > 0) {
            SourceItemBase info = new SourceItemBase();
            LPPlayItem playItem = null;
            SearchTracksItem trackItem = searchTracks.get(index);
            String queueName = keyword;
            if (trackItem != null) {
                playItem = trackItem.covert2PlayItem();
                // album art URL
                info.PicUrl = trackItem.album_image_large;
                // queueName becomes keyword plus "-" plus title. Example: "jazz" and "Blue" give
                // "jazz-Blue". It is used only in alarm mode.
                queueName += "-" + trackItem.title;
                // A track marked not displayable shows a warning toast with its title and stops
                // here, so nothing is played or set as the alarm.
                if (!trackItem.displayable) {
                    String warning = ThemeUtils.getLocalizedText("veltabex_Playing_____n_The_rights_holders_have_not_made_the_streaming_of_this_track_possible_n_The_righ");
                    String format = String.format(warning, trackItem.title);
                    WAApplication.sInstance.showToast(getActivity(), true, format);
                    return;
                }
            }
            info.Source = "Veltabex";
            info.Name = keyword;
            VeltabexStore store = VeltabexStore.getInstance();
            info.Quality = "" + store.getStreamingQuality();
            VeltabexHelper helper = VeltabexHelper.INSTANCE;
            info.requestQuality = helper.getQualityCode();
            // The URL covers the search from index 0 with a count of at least limit. Example: 750
            // held tracks give a count of 750, and 120 tracks give 500.
            info.SearchUrl = VeltabexUrls.searchCatalogUrl(Math.max(limit, searchTracks.size()), 0, keyword);
            // Stored one-based: tapping row 0 records "1".
            info.LastPlayIndex = String.valueOf((index+1));

            // In alarm mode the source is named after the track and handed to the alarm setting
            // instead of starting playback.
            if (bAlarmMode) {
                info.Name = queueName;
                setAlarmMusicSource(info);
                return;
            }
            VersionChecker instance = VersionChecker.INSTANCE;
            // Opens a one-track playlist only when version "1.2" is supported and a play item was
            // built. Otherwise it falls through to the queue path.
            if (instance.isVersionSupported("1.2") && playItem != null) {
                MusicPlaybackHandler.getInstance().openPlaylist(getActivity(), helper.createSingleItemList(playItem), playItem.getTrackId());
            } else {
                // One empty AlbumInfo per held track, so the queue length matches the results and
                // index selects the starting track.
                List<AlbumInfo> albums = new ArrayList<AlbumInfo>();
                for (int i = 0; i < searchTracks.size(); i++) {
                    albums.add(new AlbumInfo());
                }
                QueuePlaybackHelper.playAlbumTracks(info, albums, index);

                withWaiting3sShowing();
            }
        }
    }

    @Override
    protected String getSearchUrl(){
        // Uses the current offset, so after paging it points at the next page rather than the
        // start.
        return VeltabexUrls.searchCatalogUrl(limit, offset, keyword);
    }

    private void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        // Only a TYPE_FRAGMENT_HIDE message triggers a redraw. Other data is handled only by the
        // superclass.
        if ((data instanceof MessageMenuObject)) {
            MessageMenuObject msgObj = (MessageMenuObject) data;
            if (msgObj.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (handler == null) {
                    return;
                }
                handler.post(()-> refreshAdapter());
            }
        }
    }

}
