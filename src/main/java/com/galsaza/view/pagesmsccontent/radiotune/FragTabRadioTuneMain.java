/*
 * Top page of TuneIn browsing. When the activity is created, it loads the root source and lists
 * its categories under a fixed "My Station" header row. It also appends a "Custom URL" entry when
 * that feature flag is on and the page is not in alarm mode. Tapping the header opens the station
 * page, the custom entry opens the custom-URL page, and any other row opens FragTabRadioTuneLinks
 * for that row's text and url. The list stays hidden until a non-empty result arrives; an empty or
 * failed result shows the empty view instead.
 */
package com.galsaza.view.pagesmsccontent.radiotune;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.model.TuneRadioItem;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.galsaza.action.skin.SkinChangeEvent;
import com.galsaza.action.tune.model.TuneBrowseAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.lang.ThemeUtils;

import tuneapi.TuneInApi;

import tuneconfig.TuneInSource;

import ui.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class FragTabRadioTuneMain extends FragTabTuneInBase {
    View header;

    PTRListView listView;

    TextView titleView;

    Button backButton;

    Button moreButton;

    RelativeLayout contentLayout;

    TuneBrowseAdapter adapter;

    ImageView myStationCover;
    TextView myStationTitle;
    ImageView myStationMore;
    /**
     * Holds the inflated "My Station" header row so that item taps can recognize it by identity.
     */
    View myStationRow = null;

    private Resources resources = null;


    Handler handler = new Handler();


    @Override
    protected int getLayoutId() {
        return R.layout.frag_menu_netradio;
    }


    @Override
    public void initUtils() {
        ViewUtils.applyFitsSystemWindows(cview, true);

        updateTheme();
    }


    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();

        header = cview.findViewById(R.id.vheader);
        listView = (PTRListView)cview.findViewById(R.id.vlist);

        titleView = (TextView) cview.findViewById(R.id.vtitle);
        ThemeUtils.resetText(titleView);
        backButton = (Button)cview.findViewById(R.id.vback);
        moreButton = (Button)cview.findViewById(R.id.vmore);

        contentLayout = (RelativeLayout)cview.findViewById(R.id.vcontent);

        // Removes a header row left by an earlier initView call, so repeated calls do not stack
        // duplicate rows.
        if (myStationRow != null) {
            listView.getRefreshableView().removeHeaderView(myStationRow);
            myStationRow = null;
        }

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        myStationRow = inflater.inflate(R.layout.item_tune_browse, null);
        myStationCover = (ImageView)myStationRow.findViewById(R.id.bar_cover);
        myStationTitle = (TextView)(myStationRow.findViewById(R.id.bar_title));
        myStationMore = (ImageView)myStationRow.findViewById(R.id.vmore);

        myStationRow.setBackgroundResource(R.drawable.select_playing_item_bg);

        myStationCover.setImageResource(R.drawable.icon_tunein_my_station);
        myStationTitle.setText(ThemeUtils.getLocalizedText("tunein_My_Station"));
        myStationMore.setVisibility(View.GONE);
        myStationTitle.setTextColor(ThemeColors.whitePlain);

        // The header row is added to the inner list before setAdapter is called below.
        listView.getRefreshableView().addHeaderView(myStationRow);
        listView.getRefreshableView().setHeaderDividersEnabled(true);

        adapter = new TuneBrowseAdapter(getActivity());
        adapter.setAlarmMode(bAlarmMode);
        // The adapter is switched to its main-page type, unlike the default used by the links
        // pages.
        adapter.setAdapterType(TuneBrowseAdapter.TuneBroweAdapterType.TYPE_MAIN);

        listView.setAdapter(adapter);

        titleView.setText(ThemeUtils.getLocalizedText("content_TuneIn"));
        moreButton.setVisibility(View.VISIBLE);

        initPageView(cview);

        // Hidden until browseCallback receives at least one item.
        listView.setVisibility(View.GONE);

        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setJustScrolling(true);

        setEmptyText(cview, ThemeUtils.getLocalizedText("tunein_Nothing"));
        showEmptyView(false);
    }


    @Override
    public void bindSlots() {
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragTabRadioTunePageSearchMain fragTabRadioTunerPageSearchMain = new FragTabRadioTunePageSearchMain();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragTabRadioTunerPageSearchMain, true);
                FragmentNavigator.attachFragment(getActivity(), FragTabRadioTuneMain.this);
            }
        });


        // The back button uses the inherited binding, unlike the links page, which pops the top
        // fragment itself.
        bindSlotsForBackView(backButton);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header row is detected by view identity rather than by position.
                if (view == myStationRow) {
                    FragTabRadioTuneMyStation fragTabRadioTuneMyStation = new FragTabRadioTuneMyStation();
                    FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragTabRadioTuneMyStation, true);
                    FragmentNavigator.attachFragment(getActivity(), FragTabRadioTuneMain.this);
                } else {
                    // Skips the list's header and the "My Station" row.
                    TuneRadioItem tuneRadioItem = adapter.getItems().get(position - 2);
                    String key = tuneRadioItem.key;
                    // custom_url_key marks only the synthetic entry that browseCallback appends.
                    if (key != null && key.equals("custom_url_key")) {
                        FragCustomRadioTuneIn fragTabRadioTuneCustomUrl = new FragCustomRadioTuneIn();
                        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragTabRadioTuneCustomUrl, true);
                        FragmentNavigator.attachFragment(getActivity(), FragTabRadioTuneMain.this);
                    } else {
                        FragTabRadioTuneLinks fragTabRadioTunerLink = new FragTabRadioTuneLinks();
                        // The links page keeps its default "show links" mode and browses this url
                        // when it is shown.
                        fragTabRadioTunerLink.setItemText(tuneRadioItem.text);
                        fragTabRadioTunerLink.setItemUrl(tuneRadioItem.url);

                        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragTabRadioTunerLink, true);
                        FragmentNavigator.attachFragment(getActivity(), FragTabRadioTuneMain.this);
                    }
                }
            }
        });

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Content is shown with the loading view over it until browseCallback dismisses it.
        showContentView(true);
        showLoadingView();
        TuneInApi.browse(TuneInSource.rootSource, browseCallback);
    }

    final TuneInApi.BrowseCallback browseCallback = new TuneInApi.BrowseCallback() {
        @Override
        public void onSuccess(String url, TuneRadioItem rootItem) {
            if (handler == null) return;
            // The list and adapter must exist, because the posted code touches both.
            if (listView == null) return;
            if (adapter == null) return;

            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Ends any pull-to-refresh animation that is still running before new items
                    // are shown.
                    if (listView.isRefreshing()) {
                        listView.onRefreshComplete();
                    }

                    final List<TuneRadioItem> radioItemList = new ArrayList<TuneRadioItem>();
                    radioItemList.addAll(rootItem.audioList);

                    // With no items, the list keeps its GONE state from initView, and no Custom
                    // URL entry is added.
                    if (radioItemList.size() <= 0) {
                        setEmptyText(cview, ThemeUtils.getLocalizedText("tunein_Nothing"));
                        showEmptyView(true);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        showEmptyView(false);

                        if (FeatureFlags.customUrlEnabled && !bAlarmMode) {
                            TuneRadioItem customTuneRadioItem = new TuneRadioItem();
                            customTuneRadioItem.text = "Custom URL";
                            customTuneRadioItem.image = "icon_tunein_02_08";
                            customTuneRadioItem.key = "custom_url_key";
                            // The custom entry goes last. For example, with 5 categories it sits
                            // at adapter index 5, which is list position 7.
                            radioItemList.add(customTuneRadioItem);
                        }
                    }

                    adapter.setItems(radioItemList);
                    // The loading view is removed only after the new items are in the adapter.
                    dismissLoadingView();
                }
            });

        }

        @Override
        public void onFailure(Throwable error) {
            if (handler == null) return;

            handler.post(new Runnable() {
                @Override
                public void run() {
                    setEmptyText(cview, ThemeUtils.getLocalizedText("tunein_Fail"));
                    showEmptyView(true);
                }
            });

            // Called directly rather than through the handler, so it runs on the thread that
            // delivers the failure, ahead of the posted empty-view update.
            dismissLoadingView();
        }
    };


    @Override
    public void updateThemeWisound() {

    }

    private void updateTheme() {

    }


    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // Skin changes go to updateThemeWisound, which changes nothing in this class.
        if (data instanceof SkinChangeEvent) {
            updateThemeWisound();
        }
    }


}
