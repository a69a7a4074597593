/*
 * Runs a search screen with four result tabs (stations, artists, songs, podcasts) that share one
 * pull-to-refresh list and one adapter. A query from the history popup goes through search(). If
 * the selected tab's query tag already matches, search() shows that tab's held list again;
 * otherwise it requests a first page. Pulling up asks for the next page, starting at the current
 * list size. Four callback classes receive the results, drop them if the user has since switched
 * tabs, and hand them to the adapter on the handler. Tapping a result plays it, hands it to an
 * alarm picker or opens a podcast detail; a long press opens an options dialog whose favorite
 * entries follow the cached and then the refreshed favorites list.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.account.JalsaLinStore;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.galsaza.action.newiheartradio.newiheartradio_test.JalsaLinRequestAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.MediaFileInfo;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.newiheartradio.JalsaLinUserInfo;
import com.galsaza.model.newiheartradio.model.JalsaLinAlbumInfo;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;

import app.dialog.SearchHistoryPopup;
import app.favorites2.PlayMusicListFactory;
import app.iheart.parser.IHeartUrls;
import app.jalsalin.BaseRadioAdapter;
import app.jalsalin.SearchResultAdapter2;
import app.jalsalin.model.ArtistItem;
import app.jalsalin.model.FavoriteItem;
import app.jalsalin.model.JalsaLinPodcast;
import app.jalsalin.model.SearchPodcastItem;
import app.jalsalin.model.SearchSongItem;
import app.jalsalin.model.SearchStationItem;
import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import analytics.PlaylistManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Fragment whose cview, listView, handler, loading and empty views, options dialog and alarm flag
 * are inherited, not declared here; this class fills them in and drives them.
 */
public class JalsaLinSearch extends JalsaLinBase {
    /**
     * Number of results asked for per request. A first page starts at index 0 and each pull-up
     * page starts at the current list size, e.g. after a first page of 50 stations the next
     * request starts at 50.
     */
    private final int pageSize = 50;
    /**
     * First list header: shows the prompt until search() writes the query into it; tapping it
     * opens the history popup.
     */
    private View searchHeaderView;
    private TextView searchKeyText;
    private Button backButton;
    private TextView titleView;
    private Button moreButton;
    private TextView searchHintText;
    /**
     * Fixed tab bar outside the list, shown only while the in-list copy of the tabs has scrolled
     * away (see the scroll listener in bindSlots).
     */
    private View radioBarView;
    private RadioGroup tabRadioGroup;
    /**
     * Copy of the tab bar added as the second list header; it stays INVISIBLE until a search has
     * run.
     */
    private View radioHeaderView;
    /**
     * Mirrors tabRadioGroup: checking a button in either group checks the button at the same child
     * index in the other.
     */
    private RadioGroup headerRadioGroup;

    /**
     * One adapter serves all four tabs; setSearchType switches what it renders, with types 1 to 4
     * used for tabs 0 to 3.
     */
    SearchResultAdapter2 resultsAdapter = null;

    /**
     * Created in initSearchPopup only when the fragment has an activity, so it can be null; each
     * use checks for that.
     */
    private SearchHistoryPopup searchMenuPopup;

    // 0-Stations 1-Artists 2-Tracks 3-Podcasts
    private int selectedTab = 0;

    // list of current results
    List<SearchStationItem> stationResults;
    /**
     * Like stationResults, each tab's list is null until its first page arrives. A new first page
     * replaces it, paging appends to it, and an empty first page sets it back to null.
     */
    List<ArtistItem> artistResults;
    List<SearchSongItem> songResults;
    List<SearchPodcastItem> podcastResults;
    /**
     * Account passed to every search request; reloaded from JalsaLinStore on each resume. While it
     * is null, pulling up sends no request.
     */
    JalsaLinUserInfo userInfo;
    /**
     * Last query given to search(); tab switches run it again and pull-up paging reuses it.
     */
    private String searchQuery = "";
    /**
     * Per-tab query tags: the query whose results the matching list holds. While a tab's tag
     * equals the query, search() shows the held list instead of requesting again.
     */
    private String stationQuery = "";
    private String artistQuery = "";
    private String songQuery = "";
    private String podcastQuery = "";
    /**
     * Set by the first search; until then the scroll listener keeps the in-list tab header hidden.
     */
    private boolean hasSearched = false;

    /**
     * Created on first use and reused for every station request, first pages and paging alike.
     */
    StationCallback stationCallback = null;

    /**
     * Receives station results for tab 0. The more flag separates a paging response (append) from
     * a first-page response (replace), as passed by the pull-up listener and search().
     */
    class StationCallback implements JalsaLinRequestAction.ListCallback<SearchStationItem, String> {
        @Override
        public void onSuccess9(String q, final List<SearchStationItem> items, boolean more) {
            // A response that arrives after the user moved to another tab is dropped without
            // touching the list or the tag, so this tab requests again when it is revisited with
            // the same query.
            if (selectedTab != 0) {
                dismissLoadingView();
                return;
            }

            // The tag is stored only when the items below are kept. search() compares against it
            // to skip a repeat request for the same query.
            stationQuery = q;

            // Paging: an empty page adds nothing and leaves the list as it was. The pull-up
            // listener only pages when this list already holds items.
            if (more) {
                if (items != null && items.size() != 0) {
                    stationResults.addAll(items);
                }
            } else {
                // First page: a non-empty result replaces the list and hides the empty view. An
                // empty or null result clears the list and shows the no-results text formatted
                // with the query.
                if (items != null && items.size() != 0) {
                    showEmptyView3(cview, false, null);
                    stationResults = items;
                } else {
                    stationResults = null;
                    showEmptyView3(cview, true,
                            String.format(ThemeUtils.getText(WAApplication.sInstance,0,"jalsalin_No_results_for______nCheck_your_spelling_or_try_another_Search"), q));
                }
            }

            // The list and adapter are updated through the handler; type 1 makes the adapter
            // render station items. Each success path that keeps results ends the refresh and the
            // loading view here.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                    resultsAdapter.setSearchType(1);
                    resultsAdapter.setAlbumItems(stationResults);
                    dismissLoadingView();
                }
            });
        }

        /**
         * On failure the list and tag stay as they were, so the next search() for a new query
         * requests again. The spinner and loading view end and a failure toast is shown whichever
         * tab is selected.
         */
        @Override
        public void onError(String q, Throwable ex) {
            listView.onRefreshComplete();
            dismissLoadingView();
            WAApplication.sInstance.showToast(JalsaLinSearch.this.getActivity(), true,
                    ThemeUtils.getText(WAApplication.sInstance,0,"jalsalin_Fail"));
        }
    }

    /**
     * Created on first use and reused for all artist requests.
     */
    ArtistCallback artistCallback = null;

    /**
     * Same flow as StationCallback, for tab 1 (artists), rendered with adapter type 2.
     */
    class ArtistCallback implements JalsaLinRequestAction.ListCallback<ArtistItem, String> {
        @Override
        public void onSuccess9(String q, final List<ArtistItem> items, boolean more) {
            // Dropped when the artists tab is no longer selected; the tag is not updated.
            if (selectedTab != 1) {
                dismissLoadingView();
                return;
            }

            artistQuery = q;

            if (more) {
                if (items != null && items.size() != 0) {
                    artistResults.addAll(items);
                }
            } else {
                if (items != null && items.size() != 0) {
                    showEmptyView3(cview, false, null);
                    artistResults = items;
                } else {
                    artistResults = null;
                    showEmptyView3(cview, true,
                            String.format(ThemeUtils.getText(WAApplication.sInstance,0,"jalsalin_No_results_for______nCheck_your_spelling_or_try_another_Search"), q));
                }
            }

            // Switches the adapter to artist rendering (type 2) together with the new list.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                    resultsAdapter.setSearchType(2);
                    resultsAdapter.setArtistItems(artistResults);
                    dismissLoadingView();
                }
            });
        }

        /**
         * Failure keeps the previous artist list and tag and only ends the spinner and shows a
         * toast.
         */
        @Override
        public void onError(String q, Throwable ex) {
            listView.onRefreshComplete();
            dismissLoadingView();
            WAApplication.sInstance.showToast(JalsaLinSearch.this.getActivity(), true,
                    ThemeUtils.getText(WAApplication.sInstance,0,"jalsalin_Fail"));
        }
    }

    /**
     * Created on first use and reused for all song requests.
     */
    SongCallback songCallback = null;

    /**
     * Same flow as StationCallback, for tab 2 (songs), rendered with adapter type 3.
     */
    class SongCallback implements JalsaLinRequestAction.ListCallback<SearchSongItem, String> {
        @Override
        public void onSuccess9(String q, final List<SearchSongItem> items, boolean more) {
            // Dropped when the songs tab is no longer selected; the tag is not updated.
            if (selectedTab != 2) {
                dismissLoadingView();
                return;
            }

            songQuery = q;

            if (more) {
                if (items != null && items.size() != 0) {
                    songResults.addAll(items);
                }
            } else {
                if (items != null && items.size() != 0) {
                    showEmptyView3(cview, false, null);
                    songResults = items;
                } else {
                    songResults = null;
                    showEmptyView3(cview, true,
                            String.format(ThemeUtils.getText(WAApplication.sInstance,0,"jalsalin_No_results_for______nCheck_your_spelling_or_try_another_Search"), q));
                }
            }

            // Switches the adapter to track rendering (type 3) together with the new list.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                    resultsAdapter.setSearchType(3);
                    resultsAdapter.setTrackItems(songResults);
                    dismissLoadingView();
                }
            });
        }

        /**
         * Failure keeps the previous song list and tag.
         */
        @Override
        public void onError(String q, Throwable ex) {
            listView.onRefreshComplete();
            dismissLoadingView();
            WAApplication.sInstance.showToast(JalsaLinSearch.this.getActivity(), true,
                    ThemeUtils.getText(WAApplication.sInstance,0,"jalsalin_Fail"));
        }
    }

    /**
     * Created on first use and reused for all podcast requests.
     */
    PodcastCallback podcastCallback = null;

    /**
     * Same flow as StationCallback, for tab 3 (podcasts), rendered with adapter type 4.
     */
    class PodcastCallback implements JalsaLinRequestAction.ListCallback<SearchPodcastItem, String> {
        @Override
        public void onSuccess9(String q, final List<SearchPodcastItem> items, boolean more) {
            // Dropped when the podcasts tab is no longer selected; the tag is not updated.
            if (selectedTab != 3) {
                dismissLoadingView();
                return;
            }

            podcastQuery = q;

            if (more) {
                if (items != null && items.size() != 0) {
                    podcastResults.addAll(items);
                }
            } else {
                if (items != null && items.size() != 0) {
                    showEmptyView3(cview, false, null);
                    podcastResults = items;
                } else {
                    podcastResults = null;
                    showEmptyView3(cview, true,
                            String.format(ThemeUtils.getText(WAApplication.sInstance,0,"jalsalin_No_results_for______nCheck_your_spelling_or_try_another_Search"), q));
                }
            }

            // Switches the adapter to podcast rendering (type 4) together with the new list.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                    resultsAdapter.setSearchType(4);
                    resultsAdapter.setPodcastItems(podcastResults);
                    dismissLoadingView();
                }
            });
        }

        /**
         * Failure keeps the previous podcast list and tag.
         */
        @Override
        public void onError(String q, Throwable ex) {
            listView.onRefreshComplete();
            dismissLoadingView();
            WAApplication.sInstance.showToast(JalsaLinSearch.this.getActivity(), true,
                    ThemeUtils.getText(WAApplication.sInstance,0,"jalsalin_Fail"));
        }
    }

    private void onBackClicked(View v) {
        FragmentUtils.popTopFragment(this);
    }

    /**
     * Used by the pull-up paths that send no request, where no callback will end the refresh.
     */
    private void completeRefresh() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listView.onRefreshComplete();
            }
        });
    }

    /**
     * Attaches listeners to the views built by initView, so it must run after it; onCreateView
     * keeps that order. Covers back, the history popup, the sticky tab bar, pull-up paging, the
     * two mirrored tab groups and result taps.
     */
    @Override
    public void bindSlots() {
        backButton.setOnClickListener(v -> onBackClicked(v));

        if (searchHeaderView != null) {
            searchHeaderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (searchMenuPopup != null) {
                        searchMenuPopup.showAt(view);
                    }
                }
            });
        }

        // Skipped when initSearchPopup created no popup.
        if (searchMenuPopup != null) {
            searchMenuPopup.setListener(new SearchHistoryPopup.OnHistoryItemListener() {
                @Override
                public void onHistoryItemSelected(MediaFileInfo item) {
                    // Picking the query that is already shown does nothing. Otherwise all four
                    // tags are cleared so that every tab fetches again, even one whose tag happens
                    // to equal item.path.
                    if (searchQuery.equals(item.path)) {
                        return;
                    }
                    stationQuery = "";
                    artistQuery = "";
                    songQuery = "";
                    podcastQuery = "";
                    search(item.path);
                }
            });
        }

        // After a search, one of the two tab bars is visible. At a first visible position of 2 or
        // more, the fixed bar shows and the in-list copy turns INVISIBLE, which keeps its height
        // so the rows below do not shift. Above position 2 the fixed bar hides again.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem >= 2) {
                    radioBarView.setVisibility(View.VISIBLE);
                    if (radioHeaderView != null) {
                        radioHeaderView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    radioBarView.setVisibility(View.GONE);
                    if (hasSearched && radioHeaderView != null) {
                        radioHeaderView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Only pull from end is enabled (see onResume), so pulling up loads the next page of the
        // selected tab and the pull-down handler stays empty.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (userInfo == null)
                    return;
                // request for more data
                if (selectedTab == 0) {
                    // stations
                    if (stationResults == null || stationResults.size() == 0) {
                        // With no first page there is nothing to continue, so only the spinner is
                        // ended.
                        completeRefresh();
                        return;
                    }
                    // The next page starts right after the items already held, and more=true makes
                    // the callback append. Example: with 50 stations shown, the request asks for
                    // 50 items from index 50.
                    int startIndex = stationResults.size();
                    showLoadingView(ThemeUtils.getText(WAApplication.sInstance,0,"jalsalin_Searching") + "'" + searchQuery + "'");

                    // Shares the callback used by first-page station searches.
                    if (stationCallback == null) {
                        stationCallback = new StationCallback();
                    }
                    JalsaLinRequestAction.searchStations(userInfo, searchQuery, startIndex, pageSize, true,
                            stationCallback);
                } else if (selectedTab == 1) {
                    // artists
                    if (artistResults == null || artistResults.size() == 0) {
                        completeRefresh();
                        return;
                    }
                    // Same paging rule for artists: start at the current artist count.
                    int startIndex = artistResults.size();
                    showLoadingView(ThemeUtils.getText(WAApplication.sInstance,0,"jalsalin_Searching") + "'" + searchQuery + "'");

                    if (artistCallback == null) {
                        artistCallback = new ArtistCallback();
                    }
                    JalsaLinRequestAction.searchArtists(userInfo, searchQuery, startIndex, pageSize, true,
                            artistCallback);
                } else if (selectedTab == 2) {
                    // tracks
                    if (songResults == null || songResults.size() == 0) {
                        completeRefresh();
                        return;
                    }
                    // Same paging rule for songs: start at the current song count.
                    int startIndex = songResults.size();
                    showLoadingView(ThemeUtils.getText(WAApplication.sInstance,0,"jalsalin_Searching") + "'" + searchQuery + "'");

                    if (songCallback == null) {
                        songCallback = new SongCallback();
                    }
                    JalsaLinRequestAction.searchSongs(userInfo, searchQuery, startIndex, pageSize, true,
                            songCallback);
                } else if (selectedTab == 3) {
                    // podcasts
                    if (podcastResults == null || podcastResults.size() == 0) {
                        completeRefresh();
                        return;
                    }
                    // Same paging rule for podcasts: start at the current podcast count.
                    int startIndex = podcastResults.size();
                    showLoadingView(ThemeUtils.getText(WAApplication.sInstance,0,"jalsalin_Searching") + "'" + searchQuery + "'");

                    if (podcastCallback == null) {
                        podcastCallback = new PodcastCallback();
                    }
                    JalsaLinRequestAction.searchPodcasts(userInfo, searchQuery, startIndex, pageSize, true,
                            podcastCallback);
                } else {
                    // No known tab is selected, so only the spinner is ended.
                    completeRefresh();
                }
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });


        // Tab change from the fixed bar. Checking the same index in the header group fires that
        // group's listener as well. Its attempt to check this group's button changes nothing,
        // since that button is already checked, so the echo stops there. search() is called from
        // both listeners, and the current query then runs for the new tab.
        tabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_one) {
                    selectedTab = 0;
                    ((RadioButton)headerRadioGroup.getChildAt(0)).setChecked(true);
                } else if (checkedId == R.id.radio_two) {
                    selectedTab = 1;
                    ((RadioButton)headerRadioGroup.getChildAt(1)).setChecked(true);
                } else if (checkedId == R.id.radio_three) {
                    selectedTab = 2;
                    ((RadioButton)headerRadioGroup.getChildAt(2)).setChecked(true);
                } else if (checkedId == R.id.radio_four) {
                    selectedTab = 3;
                    ((RadioButton)headerRadioGroup.getChildAt(3)).setChecked(true);
                }
                search(searchQuery);
            }
        });

        // Tab change from the in-list header; mirror of the listener above with the two groups
        // swapped.
        headerRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_one) {
                    selectedTab = 0;
                    ((RadioButton)tabRadioGroup.getChildAt(0)).setChecked(true);
                } else if (checkedId == R.id.radio_two) {
                    selectedTab = 1;
                    ((RadioButton)tabRadioGroup.getChildAt(1)).setChecked(true);
                } else if (checkedId == R.id.radio_three) {
                    selectedTab = 2;
                    ((RadioButton)tabRadioGroup.getChildAt(2)).setChecked(true);
                } else if (checkedId == R.id.radio_four) {
                    selectedTab = 3;
                    ((RadioButton)tabRadioGroup.getChildAt(3)).setChecked(true);
                }
                search(searchQuery);
            }
        });

        // A tap acts on the result; the like button opens the options dialog for it.
        if (resultsAdapter != null) {
            resultsAdapter.setItemClickListener(new BaseRadioAdapter.OnItemClickListener() {
                @Override
                public void onItemClick2(int position, List items) {
                    onResultClicked(position, items);
                }
            });

            resultsAdapter.setLikeListener(new BaseRadioAdapter.OnLikeClickListener() {
                @Override
                public void onLikeClick(int position, List items) {
                    onResultLongClicked(position, items);
                }
            });
        }
    }

    /**
     * Uses headerView from initView; tints the title bar with the theme accent when theming is on.
     */
    @Override
    public void initUtils() {
        if (FeatureFlags.themeEnabled) {
            headerView.setBackgroundColor(ThemeColors.accentQuaternary);
        }
    }

    /**
     * Title bar view, assigned in initView and tinted in initUtils.
     */
    View headerView;
    /**
     * Finds the page views and labels both tab groups. It adds the query header and then the
     * in-list tab bar to the list as headers, in that order, which the scroll listener's position
     * 2 threshold counts on. It then sets the adapter and creates the history popup.
     */
    @Override
    public void initView() {
        headerView = cview.findViewById(R.id.vheader);
        backButton = (Button)cview.findViewById(R.id.vback);
        titleView = (TextView)cview.findViewById(R.id.vtitle);
        titleView.setText(ThemeUtils.getLocalizedText("jalsalin_JALSALIN_SEARCH"));
        moreButton = (Button)cview.findViewById(R.id.vmore);

        // The more button is disabled and INVISIBLE, so it still takes its space in the title bar.
        moreButton.setEnabled(false);
        moreButton.setVisibility(View.INVISIBLE);

        // set search hint
        searchHintText = (TextView)cview.findViewById(R.id.search_hint);
        // The hint joins two localized parts with a CRLF line break; search() hides it once a
        // query runs.
        searchHintText.setText(ThemeUtils.getLocalizedText("jalsalin_Search_for_stations__artists_") + "\r\n"
                + ThemeUtils.getLocalizedText("jalsalin_songs_or_podcasts"));

        listView = (PTRListView)cview.findViewById(R.id.vlist);

        // The fixed tab bar starts GONE and only the scroll listener shows it.
        radioBarView = cview.findViewById(R.id.include_5_radiobutton);
        radioBarView.setVisibility(View.GONE);
        tabRadioGroup = (RadioGroup)cview.findViewById(R.id.radiogroup);
        tabRadioGroup.setBackgroundResource(R.drawable.global_navigationbarback_002_an);

        ((RadioButton)tabRadioGroup.getChildAt(0)).setText(
                ThemeUtils.getText(WAApplication.sInstance,0,"jalsalin_Stations"));

        ((RadioButton)tabRadioGroup.getChildAt(0)).setTextColor(
                WAApplication.sInstance.getResources().getColorStateList(R.color.color_radiogroup_radiotext_jalsalin));

        ((RadioButton)tabRadioGroup.getChildAt(0)).setBackgroundResource(R.drawable.select_jalsalin_tabs_click_color);

        ((RadioButton)tabRadioGroup.getChildAt(1)).setText(
                ThemeUtils.getText(WAApplication.sInstance,0,"jalsalin_Artists"));

        ((RadioButton)tabRadioGroup.getChildAt(1)).setTextColor(
                WAApplication.sInstance.getResources().getColorStateList(R.color.color_radiogroup_radiotext_jalsalin));

        ((RadioButton)tabRadioGroup.getChildAt(1)).setBackgroundResource(R.drawable.select_jalsalin_tabs_click_color);

        ((RadioButton)tabRadioGroup.getChildAt(2)).setText(
                ThemeUtils.getText(WAApplication.sInstance,0,"jalsalin_Songs"));

        ((RadioButton)tabRadioGroup.getChildAt(2)).setTextColor(
                WAApplication.sInstance.getResources().getColorStateList(R.color.color_radiogroup_radiotext_jalsalin));

        ((RadioButton)tabRadioGroup.getChildAt(2)).setBackgroundResource(R.drawable.select_jalsalin_tabs_click_color);

        ((RadioButton)tabRadioGroup.getChildAt(3)).setText(
                ThemeUtils.getText(WAApplication.sInstance,0,"jalsalin_Podcasts"));

        ((RadioButton)tabRadioGroup.getChildAt(3)).setTextColor(
                WAApplication.sInstance.getResources().getColorStateList(R.color.color_radiogroup_radiotext_jalsalin));

        ((RadioButton)tabRadioGroup.getChildAt(3)).setBackgroundResource(R.drawable.select_jalsalin_tabs_click_color);



        // header searchbar
        LayoutInflater inflater = LayoutInflater.from(WAApplication.sInstance);
        searchHeaderView = inflater.inflate(R.layout.layout_search_header, null);
        searchKeyText = (TextView)searchHeaderView.findViewById(R.id.search_key);
        searchKeyText.setText(ThemeUtils.getText(WAApplication.sInstance,0,"jalsalin_Create_Artist_Radio_or_Search_for_Station"));

        if (FeatureFlags.themeEnabled) {
            searchHeaderView.setBackgroundColor(ThemeColors.accentQuaternary);
        }
        listView.getRefreshableView().addHeaderView(searchHeaderView);
        // header sticky radio row
        LayoutInflater inflater2 = LayoutInflater.from(WAApplication.sInstance);
        // Second list header: the in-list tab bar, whose buttons mirror tabRadioGroup.
        radioHeaderView = inflater2.inflate(R.layout.item_tab_radiogroup_5_radiobtns, null);
        headerRadioGroup = (RadioGroup)radioHeaderView.findViewById(R.id.radiogroup);

        ((RadioButton)headerRadioGroup.getChildAt(0)).setText(
                ThemeUtils.getText(WAApplication.sInstance,0,"jalsalin_Stations"));

        ((RadioButton)headerRadioGroup.getChildAt(0)).setTextColor(
                WAApplication.sInstance.getResources().getColorStateList(R.color.color_radiogroup_radiotext_jalsalin));

        ((RadioButton)headerRadioGroup.getChildAt(0)).setBackgroundResource(R.drawable.select_jalsalin_tabs_click_color);

        ((RadioButton)headerRadioGroup.getChildAt(1)).setText(
                ThemeUtils.getText(WAApplication.sInstance,0,"jalsalin_Artists"));

        ((RadioButton)headerRadioGroup.getChildAt(1)).setTextColor(
                WAApplication.sInstance.getResources().getColorStateList(R.color.color_radiogroup_radiotext_jalsalin));

        ((RadioButton)headerRadioGroup.getChildAt(1)).setBackgroundResource(R.drawable.select_jalsalin_tabs_click_color);

        ((RadioButton)headerRadioGroup.getChildAt(2)).setText(
                ThemeUtils.getText(WAApplication.sInstance,0,"jalsalin_Songs"));

        ((RadioButton)headerRadioGroup.getChildAt(2)).setTextColor(
                WAApplication.sInstance.getResources().getColorStateList(R.color.color_radiogroup_radiotext_jalsalin));

        ((RadioButton)headerRadioGroup.getChildAt(2)).setBackgroundResource(R.drawable.select_jalsalin_tabs_click_color);

        ((RadioButton)headerRadioGroup.getChildAt(3)).setText(
                ThemeUtils.getText(WAApplication.sInstance,0,"jalsalin_Podcasts"));

        ((RadioButton)headerRadioGroup.getChildAt(3)).setTextColor(
                WAApplication.sInstance.getResources().getColorStateList(R.color.color_radiogroup_radiotext_jalsalin));

        ((RadioButton)headerRadioGroup.getChildAt(3)).setBackgroundResource(R.drawable.select_jalsalin_tabs_click_color);


        // Hidden but space-holding until the scroll listener reveals it after a search.
        if (radioHeaderView != null)
            radioHeaderView.setVisibility(View.INVISIBLE);
        listView.getRefreshableView().addHeaderView(radioHeaderView);

        resultsAdapter = new SearchResultAdapter2(this);
        // The alarm flag is passed to setHideLikeButton.
        resultsAdapter.setHideLikeButton(bAlarmMode);
        listView.setAdapter(resultsAdapter);

        // The popup needs an activity; bindSlots, which runs next, attaches its listener only if
        // the popup exists.
        initSearchPopup();
    }

    /**
     * Builds and wires the view only on the first call; later calls return the kept cview with its
     * current lists, tags and selected tab.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        showContentView(true);
        if (this.cview == null) {
            this.cview = inflater.inflate(R.layout.frag_niheartradio_search, null);
            initView();
            bindSlots();
            initUtils();
            initPageView(cview);
        }
        return cview;
    }

    /**
     * The popup's history is kept under the "jalsalin_search" key.
     */
    private void initSearchPopup() {
        // Without an attached activity no popup is created, which leaves searchMenuPopup null.
        if (this.getActivity() == null)
            return;

        searchMenuPopup = new SearchHistoryPopup(this.getActivity(), "jalsalin_search");
        searchMenuPopup.setHint(ThemeUtils.getText(WAApplication.sInstance,0,"jalsalin_Create_Artist_Radio_or_Search_for_Station"));
    }
    /**
     * Closes the history popup if it is open, so it does not stay on screen while the fragment is
     * paused.
     */
    @Override public void onPause() {
        super.onPause();
        if (searchMenuPopup != null && searchMenuPopup.isShowing())
            searchMenuPopup.dismiss();
    }

    /**
     * Each resume restricts the list to pull from end, so only pull-up paging can start. It also
     * reloads the current user, which every request uses.
     */
    @Override public void onResume() {
        super.onResume();
        this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setJustScrolling(false);
        userInfo = JalsaLinStore.getCurrentUserInfo();
    }

    /**
     * Runs or reuses a search for the selected tab. The header text and searchQuery are updated
     * first, so paging and tab switches use the new query. Example: a stations search sets
     * stationQuery when results arrive. Switching to artists sends an artist request, and
     * switching back to stations shows the held station list without a request.
     */
    private void search(String s) {
        // The loading view is shown before the tag check and dismissed again on the reuse path.
        showLoadingView(ThemeUtils.getText(WAApplication.sInstance,0,"jalsalin_Searching") + "'" + s + "'");
        hasSearched = true;
        searchKeyText.setText(s);
        searchKeyText.setTextColor(this.resources.getColor(R.color.black));
        searchHintText.setVisibility(View.GONE);
        searchQuery = s;

        if (selectedTab == 0) {
            // stations
            if (stationQuery.equals(s)) {
                // Reuse path: the tag says the held list, null after an empty result, belongs to
                // this query, so the list or the no-results text is shown again.
                dismissLoadingView();
                resultsAdapter.setSearchType(1);
                if (stationResults != null && stationResults.size() != 0) {
                    resultsAdapter.setAlbumItems(stationResults);
                    showEmptyView3(cview, false, null);
                } else {
                    resultsAdapter.setAlbumItems(null);
                    showEmptyView3(cview, true,
                            String.format(ThemeUtils.getText(WAApplication.sInstance,0,"jalsalin_No_results_for______nCheck_your_spelling_or_try_another_Search"), s));
                }
                return;
            }

            if (stationCallback == null) {
                stationCallback = new StationCallback();
            }
            // Start 0 with more=false makes StationCallback replace the list rather than append.
            JalsaLinRequestAction.searchStations(userInfo, s, 0, pageSize, false, stationCallback);
        } else if (selectedTab == 1) {
            // artists
            if (artistQuery.equals(s)) {
                // Reuse path for artists: the held list or the no-results text.
                dismissLoadingView();
                resultsAdapter.setSearchType(2);
                if (artistResults != null && artistResults.size() != 0) {
                    resultsAdapter.setArtistItems(artistResults);
                    showEmptyView3(cview, false, null);
                } else {
                    resultsAdapter.setArtistItems(null);
                    showEmptyView3(cview, true,
                            String.format(ThemeUtils.getText(WAApplication.sInstance,0,"jalsalin_No_results_for______nCheck_your_spelling_or_try_another_Search"), s));
                }
                return;
            }

            if (artistCallback == null) {
                artistCallback = new ArtistCallback();
            }
            // First artist page from index 0.
            JalsaLinRequestAction.searchArtists(userInfo, s, 0, pageSize, false, artistCallback);
        } else if (selectedTab == 2) {
            // tracks
            if (songQuery.equals(s)) {
                // Reuse path for songs: the held list or the no-results text.
                dismissLoadingView();
                resultsAdapter.setSearchType(3);
                if (songResults != null && songResults.size() != 0) {
                    resultsAdapter.setTrackItems(songResults);
                    showEmptyView3(cview, false, null);
                } else {
                    resultsAdapter.setTrackItems(null);
                    showEmptyView3(cview, true,
                            String.format(ThemeUtils.getText(WAApplication.sInstance,0,"jalsalin_No_results_for______nCheck_your_spelling_or_try_another_Search"), s));
                }
                return;
            }

            if (songCallback == null) {
                songCallback = new SongCallback();
            }
            // First song page from index 0.
            JalsaLinRequestAction.searchSongs(userInfo, s, 0, pageSize, false, songCallback);
        } else if (selectedTab == 3) {
            // podcasts
            if (podcastQuery.equals(s)) {
                // Reuse path for podcasts: the held list or the no-results text.
                dismissLoadingView();
                resultsAdapter.setSearchType(4);
                if (podcastResults != null && podcastResults.size() != 0) {
                    resultsAdapter.setPodcastItems(podcastResults);
                    showEmptyView3(cview, false, null);
                } else {
                    resultsAdapter.setPodcastItems(null);
                    showEmptyView3(cview, true,
                            String.format(ThemeUtils.getText(WAApplication.sInstance,0,"jalsalin_No_results_for______nCheck_your_spelling_or_try_another_Search"), s));
                }
                return;
            }
            if (podcastCallback == null) {
                podcastCallback = new PodcastCallback();
            }
            // First podcast page from index 0.
            JalsaLinRequestAction.searchPodcasts(userInfo, s, 0, pageSize, false, podcastCallback);
        } else {
            // No known tab is selected, so only the loading view is cleared.
            dismissLoadingView();
        }
    }

    /**
     * Acts on a tapped result by tab. Stations, artists and songs become a play item started
     * through QueuePlaybackHelper, or an alarm pick in alarm mode. Podcasts open a detail page. An
     * item of the wrong type for the current tab is ignored.
     */
    private void onResultClicked(int position, List items) {
        Object item = items.get(position);
        // Outside alarm mode, when isStopped() is true, every tab but stations shows the
        // explicit-content dialog instead of acting; stations go on.
        if (!bAlarmMode && isStopped())  {
            if (selectedTab != 0) {
                showExplicitContentDialog();
                return;
            }
        }

        String name = null;
        String searchUrl = null;

        if (selectedTab == 0) {
            // stations
            if (!(item instanceof SearchStationItem)) {
                return;
            }
            SearchStationItem si = (SearchStationItem)item;
            // In alarm mode the station goes to the alarm picker and nothing plays.
            if (bAlarmMode) {
                addStationToAlarm(si);
                return;
            }
            name = si.name;
            // The play address is the live-station URL template with the station id substituted.
            searchUrl = String.format(IHeartUrls.getLiveStationUrl(), si.id);
            // Tapping what is already playing only calls showTimedLoading(false) and starts
            // nothing.
            if (isStationPlaying(si.id)) {
                showTimedLoading(false);
                return;
            }
        } else if (selectedTab == 1) {
            // artists
            if (!(item instanceof ArtistItem)) {
                return;
            }
            ArtistItem ai = (ArtistItem)item;
            if (bAlarmMode) {
                addArtistToAlarm(ai);
                return;
            }
            name = ai.name;
            // Artists use the create-by-artist URL template with the artist id.
            searchUrl = String.format(IHeartUrls.getCreateStationByArtistUrl(), ai.id);
            if (isStationPlaying(ai.id)) {
                showTimedLoading(false);
                return;
            }
        } else if (selectedTab == 2) {
            // tracks
            if (!(item instanceof SearchSongItem)) {
                return;
            }
            SearchSongItem ti = (SearchSongItem)item;
            if (bAlarmMode) {
                addSongToAlarm(ti);
                return;
            }
            name = ti.trackName;
            // Songs use the track URL template with the track id, which is also the id checked for
            // playback.
            searchUrl = String.format(IHeartUrls.getCreateStationTrackUrl(), ti.trackId);
            if (isStationPlaying(ti.trackId)) {
                showTimedLoading(false);
                return;
            }
        } else if (selectedTab == 3) {
            // podcasts
            if (!(item instanceof SearchPodcastItem)) {
                return;
            }
            // Podcasts open a detail fragment in every mode, alarm mode included, with the id,
            // title and image copied from the search item.
            SearchPodcastItem pi = (SearchPodcastItem)item;
            JalsaLinPodcast podcast = new JalsaLinPodcast();
            podcast.id = pi.id;
            podcast.title = pi.name;
            podcast.imageUrl = pi.imageUrl;

            JalsaLinPodcastDetail fragment = new JalsaLinPodcastDetail();
            fragment.setPodcastInfo(podcast);
            FragmentUtils.replaceFragment(JalsaLinSearch.this, fragment, true);
            return;
        }

        // Play item for the chosen result: named after it, with source "jalsaLin" and the URL
        // built above, not marked as radio and with hasMedia false.
        SourceItemBase tempPlayItem = new SourceItemBase();
        tempPlayItem.Name = name;
        tempPlayItem.Source = "jalsaLin";
        tempPlayItem.SearchUrl = searchUrl;
        tempPlayItem.isRadio = false;
        tempPlayItem.Quality = "0";
        tempPlayItem.hasMedia = false;

        // add search item to Recently Played playlist
        PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite",
                PlayMusicListFactory.instance.buildJalsaLinList(item));

        // start playing stream
        List<AlbumInfo> uriList = Arrays.asList(new AlbumInfo());
        // The queue is started with one blank AlbumInfo at index 0 next to the play item;
        // showTimedLoading(true) follows.
        QueuePlaybackHelper.playAlbumTracks(tempPlayItem, uriList, 0);
        showTimedLoading(true);
    }

    /**
     * Id and type pair used to find a result in the favorites list.
     */
    class ItemKey {
        public String itemId;
        public String itemType;
    }

    /**
     * Maps a result to its favorites key. Songs carry their artist id, which updateFavoriteState
     * compares with artist seeds. Null and unknown types give null.
     */
    private ItemKey toItemKey(Object item) {
        if (item == null)
            return null;

        ItemKey k = new ItemKey();
        if (item instanceof SearchStationItem) {
            k.itemId = ((SearchStationItem)item).id;
            k.itemType = "LIVE";
        } else if (item instanceof ArtistItem) {
            k.itemId = ((ArtistItem)item).id;
            k.itemType = "ARTIST";
        } else if (item instanceof SearchSongItem) {
            k.itemId = ((SearchSongItem)item).artistId;
            k.itemType = "TRACK";
        } else if (item instanceof SearchPodcastItem) {
            k.itemId = ((SearchPodcastItem)item).id;
            k.itemType = "TALK_SHOW";
        } else {
            return null;
        }

        return k;
    }
    /**
     * Sets the dialog's two favorite entries from the cached favorites: entry 0 is visible only
     * when the item is found, entry 1 only when it is not. With no cached favorites the item
     * counts as not liked.
     */
    private void updateFavoriteState(ItemKey ikey) {
        List<FavoriteItem> items = JalsaLinRequestAction.getCachedFavoriteStations(selectedUUID);
        if (items == null || items.size() == 0) {
            setOptionsVisible(false, 0);
            setOptionsVisible(true, 1);
        } else {
            boolean isLiked = false;
            for (int i = 0; i < items.size(); i++) {
                FavoriteItem fi = items.get(i);
                // Live stations match by id against favorites whose station type contains LR or
                // DL, ignoring case. Artists and songs match by seedId against ARTIST seeds.
                // Podcasts match by talkShowId against station types containing CT, where case
                // counts.
                if (ikey.itemType.equals("LIVE") && (fi.stationType.toUpperCase().contains("LR") || fi.stationType.toUpperCase().contains("DL"))) {
                    if (ikey.itemId.equals(fi.id)) {
                        isLiked = true;
                        break;
                    }
                } else if (ikey.itemType.equals("ARTIST") && fi.seedType.toUpperCase().contains("ARTIST")) {
                    if (ikey.itemId.equals(fi.seedId)) {
                        isLiked = true;
                        break;
                    }
                } else if (ikey.itemType.equals("TRACK") && fi.seedType.toUpperCase().contains("ARTIST")) {
                    // yes, tracks get the ARTIST type
                    if (ikey.itemId.equals(fi.seedId)) {
                        isLiked = true;
                        break;
                    }
                } else if (ikey.itemType.equals("TALK_SHOW") && fi.stationType.contains("CT")) {
                    if (ikey.itemId.equals(fi.talkShowId)) {
                        isLiked = true;
                        break;
                    }
                }
            }
            setOptionsVisible(isLiked, 0);
            setOptionsVisible(!isLiked, 1);
        }
    }

    /**
     * Asks for up to 999 favorites from index 0, then recomputes the entries and shows the dialog
     * again. If the dialog exists but was closed meanwhile, nothing is done; a failure leaves the
     * state taken from the cache.
     */
    private void fetchFavoritesThenUpdate(ItemKey ikey) {
        JalsaLinRequestAction.getFavoriteStations(selectedUUID, 999, 0, false, new JalsaLinRequestAction.ListResultCallback() {
            @Override
            public void onSuccess10(List items, boolean more) {
                if (dlgSongOptions != null && !dlgSongOptions.isShowing()) {
                    return;
                }

                updateFavoriteState(ikey);
                showDlg(cview);
            }

            @Override
            public void onFailure(Throwable ex) {
            }
        });
    }

    /**
     * Opens the options dialog for a long-pressed result. Each item of a known type is converted,
     * so the dialog holds the list with the pressed position selected. The favorite entries come
     * first from the cache so the dialog opens at once, and are corrected when
     * fetchFavoritesThenUpdate returns.
     */
    private void onResultLongClicked(int position, List items) {
        List<AlbumInfo> ls = new ArrayList();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof SearchStationItem) {
                ls.add(JalsaLinAlbumInfo.convert((SearchStationItem) item));
            } else if (item instanceof ArtistItem) {
                ls.add(JalsaLinAlbumInfo.convert((ArtistItem) item));
            } else if (item instanceof SearchSongItem) {
                ls.add(JalsaLinAlbumInfo.convert((SearchSongItem) item));
            } else if (item instanceof SearchPodcastItem) {
                ls.add(JalsaLinAlbumInfo.convert((SearchPodcastItem) item));
            }
        }

        setAlbumInfos(ls, position);
        setWiiMFavorite(true);
        final ItemKey ikey = toItemKey(items.get(position));
        updateFavoriteState(ikey);
        fetchFavoritesThenUpdate(ikey);
        refreshOptionVisibility();
        showDlg(cview);
    }

    @Override
    public void optionFavorite() {
        if (!hasMoreDialog())
            return;

        // Acts on the album at the dialog's selected index. Anything that is not an
        // JalsaLinAlbumInfo is ignored before the loading view appears.
        AlbumInfo ai = dlgSongOptions.albumList.get(
                dlgSongOptions.selectedIndex);
        if (ai == null || !(ai instanceof JalsaLinAlbumInfo))
            return;

        showLoadingView(ThemeUtils.getText(WAApplication.sInstance,0,"jalsalin_Adding____"));

        JalsaLinAlbumInfo ii = (JalsaLinAlbumInfo)ai;
        if (ii.SearchStationItem != null) {
            // Favorite callbacks are created on first use and kept for later requests.
            if (addFavoriteCallback == null) {
                addFavoriteCallback = new AddFavoriteCallback();
            }
            JalsaLinRequestAction.addToFavorites(ii.SearchStationItem.id, addFavoriteCallback);
        } else if (ii.SearchArtistItem != null) {
            if (addStationCallback == null) {
                addStationCallback = new AddStationCallback();
            }
            JalsaLinRequestAction.getRadioStationId(ii.SearchArtistItem.id, null, null, addStationCallback);
        } else if (ii.SearchSongItem != null) {
            if (addStationCallback == null) {
                addStationCallback = new AddStationCallback();
            }
            JalsaLinRequestAction.getRadioStationId(ii.SearchSongItem.artistId, null, null, addStationCallback);
        } else {
            dismissLoadingView();
        }
    }

    /**
     * Removes the selected item by first fetching its station content under a type code: LR for
     * stations, CR for artists and songs, CT for podcasts. The result goes to deleteCallback.
     * Artist and song ids pass through findArtistIdByName first.
     */
    @Override
    public void optionUnfavorite() {
        if (!hasMoreDialog())
            return;

        AlbumInfo ai = dlgSongOptions.albumList.get(
                dlgSongOptions.selectedIndex);
        if (ai == null || !(ai instanceof JalsaLinAlbumInfo))
            return;

        showLoadingView(ThemeUtils.getText(WAApplication.sInstance,0,"jalsalin_Deleting____"));

        JalsaLinAlbumInfo ii = (JalsaLinAlbumInfo)ai;
        // One delete callback, created on first use, serves all four kinds.
        if (deleteCallback == null) {
            deleteCallback = new DeleteFavoriteCallback();
        }
        if (ii.SearchStationItem != null) {
            JalsaLinRequestAction.getStationContent("LR", ii.SearchStationItem.id, deleteCallback);
        } else if (ii.SearchArtistItem != null) {
            JalsaLinRequestAction.getStationContent("CR",
                    findArtistIdByName(ii.SearchArtistItem.id), deleteCallback);
        } else if (ii.SearchSongItem != null) {
            JalsaLinRequestAction.getStationContent("CR",
                    findArtistIdByName(ii.SearchSongItem.artistId), deleteCallback);
        } else if (ii.SearchPodcastItem != null) {
            JalsaLinRequestAction.getStationContent("CT", ii.SearchPodcastItem.id, deleteCallback);
        }
    }

    /**
     * Alarm mode: wraps the artist as an alarm item with source "jalsaLin", named after its
     * presetName, and returns it to the hosting alarm picker. Under any other activity nothing
     * happens.
     */
    private void addArtistToAlarm(ArtistItem ai) {
        AlbumInfo album = JalsaLinAlbumInfo.convert(ai);
        AlarmContextItem ci = new AlarmContextItem("jalsaLin", album);
        ci.setName(((JalsaLinAlbumInfo)album).presetName);

        FragmentActivity parent = this.getActivity();
        if (parent instanceof AlarmMusicSelectActivity) {
            ((AlarmMusicSelectActivity)parent).returnAlarmItem(ci);
        }
    }

    /**
     * Same as addArtistToAlarm, for a song.
     */
    private void addSongToAlarm(SearchSongItem si) {
        AlbumInfo album = JalsaLinAlbumInfo.convert(si);
        AlarmContextItem ci = new AlarmContextItem("jalsaLin", album);
        ci.setName(((JalsaLinAlbumInfo)album).presetName);

        FragmentActivity parent = this.getActivity();
        if (parent instanceof AlarmMusicSelectActivity) {
            ((AlarmMusicSelectActivity)parent).returnAlarmItem(ci);
        }
    }

    /**
     * Same as addArtistToAlarm, for a station.
     */
    private void addStationToAlarm(SearchStationItem si) {
        AlbumInfo album = JalsaLinAlbumInfo.convert(si);
        AlarmContextItem ci = new AlarmContextItem("jalsaLin", album);
        ci.setName(((JalsaLinAlbumInfo)album).presetName);

        FragmentActivity parent = this.getActivity();
        if (parent instanceof AlarmMusicSelectActivity) {
            ((AlarmMusicSelectActivity)parent).returnAlarmItem(ci);
        }
    }

    /**
     * Observer hook: after the base class handles the message, a fragment-hide menu message makes
     * the adapter redraw its rows on the handler.
     */
    @Override
    public void update(Observable arg0, Object arg1) {
        super.update(arg0, arg1);
        
        if (arg1 instanceof MessageMenuObject) {
            MessageMenuObject mm = (MessageMenuObject)arg1;
            if (mm.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (resultsAdapter != null)
                            resultsAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }
}
