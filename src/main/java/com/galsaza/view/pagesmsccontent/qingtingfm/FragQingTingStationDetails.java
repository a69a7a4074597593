/*
 * Lists the stations under one header row chosen on the QingTing home screen and lets the user
 * play a station, send it to an alarm, or save it as a preset. setStationInfo must be called
 * before the view is created, because initView reads the header's name and searching reads its
 * name and id. searching requests either the ranking list or one 50-row page of the header's
 * stations. stationCallback merges each response into items on the handler, drops rows already
 * held and hands the list to StationDetailAdapter2. Load-more advances page while hasMore says
 * more rows exist, row taps play or go to the alarm picker, and the adapter's own button calls
 * addAsPreset.
 */
package com.galsaza.view.pagesmsccontent.qingtingfm;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.AlarmSourceContext;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.qingtingfm.search.FragQingTingSearchMain;
import com.galsaza.service.QueuePlaybackHelper;

import app.api.QingTingApi;
import app.api.TokenStore;
import app.adapter2.StationDetailAdapter2;
import app.lang.ThemeUtils;
import ui.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import playlist2.PlaylistXmlBuilder;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.xml.XmlAlbumInfo;

import qingting.AlbumInfoConverter2;
import qingting.HeaderMenuItem;
import qingting.StationItem;
import queue.QueueNames;
import source.SourceTypes;

public class FragQingTingStationDetails extends FragTabQingTingBase {
    private Button backButton = null;
    private Button moreButton = null;
    private TextView title = null;

    /**
     * Header row handed over by the home screen. Its name selects the ranking query and its id the
     * paged query.
     */
    private HeaderMenuItem stationInfo = null;
    private StationDetailAdapter2 listAdapter = null;
    private Handler handler = new Handler();
    /**
     * True while a request is in flight. searching returns without a request while it is set, and
     * both callback paths clear it.
     */
    private boolean loading = false;

    /**
     * Set when the last response had rows, and cleared once total is reached or a request fails.
     */
    private boolean hasMore = false;
    /**
     * Page number sent with the paged query, starting at 1. Only onLoadMore advances it.
     */
    private int page = 1;
    /**
     * Row count reported by the last successful response, compared against items.size() to clear
     * hasMore.
     */
    private int total = 0;

    private Resources resources = null;
    /**
     * Merged rows of all pages. It stays null until the first successful response, then becomes
     * the list object that response delivered.
     */
    private List<StationItem> items = null;

    public FragQingTingStationDetails() {

    }

    public void setStationInfo(HeaderMenuItem info) {
        stationInfo = info;
    }

    /**
     * Returns the rows of newItems that have no matching url-and-name pair in items, in their
     * original order. items must be non-null, and each held url and name must be non-null.
     * Example: items A and B with newItems A and C gives [C]. Duplicates inside newItems itself
     * are kept.
     */
    private List<StationItem> filterNewStations(List<StationItem> newItems) {
        int newCount = newItems.size();
        int oldCount = items.size();

        List<StationItem> toBeAdded = new ArrayList<>();
        for (int i = 0; i < newCount; i++) {
            StationItem c = newItems.get(i);

            boolean bIncluded = false;
            for (int j = 0; j < oldCount; j++) {
                StationItem existedItem = items.get(j);
                if (existedItem.url.equals(c.url) && existedItem.name.equals(c.name)) {
                    bIncluded = true;
                    break;
                }
            }

            if (!bIncluded) {
                toBeAdded.add(c);
            }
        }

        return toBeAdded;
    }

    private void clearImageCache() {

    }

    /**
     * Calls made while a request is pending are dropped. The 15-second delayed dismiss hides the
     * loading view if no response arrives.
     */
    private void searching() {
        if (loading) {
            return;
        }
        loading = true;
        clearImageCache();
        showLoadingView();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
            }
        }, 15000);
        showEmptyView(false);
        // The ranking header is recognised by comparing its name with the localized ranking title.
        // Every other header loads page number page, with 50 rows, using its id.
        if (stationInfo.name.equals(ThemeUtils.getLocalizedText("qingtingfm_Ranking_List"))) {
            QingTingApi.getRankingStations(TokenStore.getInstance().getToken().accessToken, stationCallback);
        } else {
            QingTingApi.getStationsPage(TokenStore.getInstance().getToken().accessToken, page, 50, stationInfo.id, stationCallback);
        }
    }

    QingTingApi.QingTingSearchCallback stationCallback = new QingTingApi.QingTingSearchCallback() {
        @Override
        public void onError(Throwable error) {
            // hasMore and loading are reset so a later load-more can try again. The empty view
            // shows only when no rows are held.
            hasMore = false;
            loading = false;
            loadmoreCompleted();
            dismissLoadingView();
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("qingtingfm_Fail"));

            if (handler == null) {
                return;
            }

            if (items == null || items.size() <= 0) {
                showEmptyView(true);
            }
        }

        @Override
        public void onSuccess(int total, final List<StationItem> items) {
            // total is stored at once, while the merge itself is posted to the handler.
            FragQingTingStationDetails.this.total = total;

            loading = false;
            loadmoreCompleted();
            dismissLoadingView();

            if (handler == null) {
                return;
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    // hasMore first follows whether this page had rows, then is cleared below once
                    // the held rows reach total. Example: total 120 with 50-row pages gives 50,
                    // 100 and 120 held rows, and only after the third page does 120 <= 120 turn
                    // hasMore false.
                    if (items != null && items.size() > 0) {
                        hasMore = true;
                        showEmptyView(false);
                    } else {
                        hasMore = false;
                        showEmptyView(true);
                    }

                    // The first response's list is adopted as is. Later responses only add the
                    // rows that filterNewStations reports as new.
                    if (FragQingTingStationDetails.this.items == null) {
                        FragQingTingStationDetails.this.items = items;
                    } else {
                        if (items != null) {
                            FragQingTingStationDetails.this.items.addAll(filterNewStations(items));
                        }
                    }

                    if (FragQingTingStationDetails.this.total <= (FragQingTingStationDetails.this.items == null ? 0 : FragQingTingStationDetails.this.items.size())) {
                        hasMore = false;
                    }

                    // The adapter receives the same list object as items, so later addAll calls
                    // change its data before notifyDataSetChanged.
                    listAdapter.setItems(FragQingTingStationDetails.this.items);
                    listAdapter.notifyDataSetChanged();
                }
            });
        }
    };

    @Override
    public void bindSlots() {
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);

        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                clearImageCache();
                pullToRefreshLayout.refreshCompleted();
                if (listAdapter != null) {
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.loadmoreCompleted();
                // page advances only when more rows exist and no request is pending. Otherwise
                // searching still runs with the same page, and the repeated rows are dropped by
                // filterNewStations, or searching returns at once while loading.
                if (hasMore && !loading) {
                    page += 1;
                }
                searching();
            }
        });

        vptrList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows come from the adapter's list, which is the same list as items.
                StationItem station = listAdapter.getItems().get(position);
                AlbumInfo album = AlbumInfoConverter2.convert(station);
                SourceItemBase source = new SourceItemBase();
                source.Name = album.title;
                // Marks the source as a QingTing radio whose search URL is the station URL with
                // SourceTypes.suffix appended.
                source.Source = "Qingtingfm";
                source.SearchUrl = station.url + SourceTypes.suffix;
                source.isRadio = true;

                // In alarm mode the choice goes back to the alarm picker instead of starting
                // playback.
                if (bAlarmMode) {
                    addToAlarm(source, album);
                } else {
                    QueuePlaybackHelper.playAlbumTracks(source, Arrays.asList(album), 0);
                    startPlayback();
                }
            }
        });
        // The adapter's own per-row callback, separate from the row tap, saves the station as a
        // preset. listAdapter must already exist, which initView ensures.
        listAdapter.setItemClickListener(new StationDetailAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int id, StationItem station) {
                if (station == null) {
                    return;
                }
                addAsPreset(station);
            }
        });
    }

    /**
     * Requires the host activity to be an AlarmMusicSelectActivity. The item carries the source
     * and the single album.
     */
    private void addToAlarm(SourceItemBase source, AlbumInfo entry) {
        AlarmSourceContext context = new AlarmSourceContext(source, Arrays.asList(entry));
        AlarmContextItem item = new AlarmContextItem("Qingtingfm", context);
        item.setName(entry.title);
        ((AlarmMusicSelectActivity) getActivity()).returnAlarmItem(item);
    }

    /**
     * Requires the host activity to be a MusicContentPagersActivity. It shows that activity's
     * center page and a loading view that hides after 3 seconds.
     */
    private void startPlayback() {
        ((MusicContentPagersActivity) getActivity()).showCenterPage(true);
        showLoadingView();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
            }
        }, 3000);
    }

    /**
     * Builds a preset radio item from the station's AlbumInfo as XML metadata. The queue name
     * joins the station name with PresetModeItem.getLocalFormatTime(), and the URL is unescaped by
     * PlaylistXmlBuilder.TextCodec before doPresetRadios receives the item. Search and paging
     * fields are set to zero or empty.
     */
    private void addAsPreset(StationItem station) {
        String metadata = XmlAlbumInfo.convert2Xml(AlbumInfoConverter2.convert(station), true);
        PresetModeItem item = new PresetModeItem();
        item.activity = getActivity();
        item.parent = cview;
        item.search_id = 0;
        item.searchUrl = "";
        item.title = station.name;
        item.search_page = 0;
        item.page_count = 0;
        item.strImgUrl = station.thumbs.get("large_thumb");
        item.albumlist = null;
        item.queueName = QueueNames.buildQueueName(station.name + PresetModeItem.getLocalFormatTime());
        item.sourceType = "Qingtingfm";
        item.Url = PlaylistXmlBuilder.TextCodec.unescapeText(station.url);
        item.Metadata = metadata;
        item.isRadio = true;
        doPresetRadios(item);
    }

    @Override
    public void initUtils() {
        ViewUtils.adjustForStatusBar(cview, true);
        updateTheme();
    }

    private void updateTheme() {

    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();

        backButton = (Button) cview.findViewById(R.id.vback);
        title = (TextView) cview.findViewById(R.id.vtitle);
        moreButton = (Button) cview.findViewById(R.id.vmore);

        moreButton.setVisibility(View.VISIBLE);

        initPageView(cview);

        title.setText(stationInfo.name);
        initPTRBox(cview);
        setEmptyText(cview, ThemeUtils.getLocalizedText("qingtingfm_NO_Result"));
        showEmptyView(false);

        // The adapter is created together with the view so bindSlots can register its listener. In
        // alarm mode its preset control is hidden.
        listAdapter = new StationDetailAdapter2(getActivity());
        listAdapter.setPresetHidden(bAlarmMode);
        vptrList.setAdapter(listAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first load starts once the activity exists, using page 1.
        searching();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuses cview in the same way as the home screen. initView runs before bindSlots so
        // listAdapter exists.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_qingting_stations_details, null);
        } else {
            if (cview.getParent() != null) {
                ViewGroup parent = (ViewGroup) cview.getParent();
                parent.removeView(cview);
            }
        }

        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Back pops this fragment through FragmentNavigator, and the more button opens search
            // on top.
            if (v == backButton) {
                FragmentNavigator.popTopFragment(getActivity());
            } else if (v == moreButton) {
                FragQingTingSearchMain search = new FragQingTingSearchMain();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, search, true);
                FragmentNavigator.attachFragment(getActivity(), FragQingTingStationDetails.this);
            }
        }
    };

    @Override
    public void update(Observable o, Object arg) {
        super.update(o, arg);
        if (arg instanceof MessageMenuObject) {
            // On a fragment-hide message, the list is redrawn from the adapter's current rows.
            if (((MessageMenuObject) arg).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (handler == null) {
                    return;
                }
                if (listAdapter == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }
}
