/*
 * Shows the stations of one genre tag in a pull-to-refresh list and, when a row is tapped, either
 * starts playback or returns the station to the alarm music picker. The caller supplies a station
 * list through setStations and a tag through setTag before the fragment's activity is created. If
 * no stations were supplied, onActivityCreated requests them for the tag's first genre, and
 * StationsCallback fills the adapter when the reply comes back. The view is inflated once and kept
 * in cview, so setup runs only on the first onCreateView.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.rhapsody.TorrariaSourceItem;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.model.rhapsody.Station;
import com.galsaza.model.rhapsody.Tag;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import app.rhapsody.adapters.StationAdapter;

import alarm.AlarmContextParams;

import app.favorites2.PlayMusicListFactory;

import app.lang.ThemeUtils;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

import analytics.PlaylistManager;

import rhapsody.ApiUrls;
import rhapsody.DataCallback;
import rhapsody.RhapsodyApi;

import ui.ViewUtils;

public class FragRhapsodyStations extends FragRhapsodyBase {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A list supplied by the caller is shown straight away and no network request is made.
        if (stations != null && stations.size() != 0) {
            showEmptyView7(cview, false, null);
            adapter.setStations(stations);
        } else {
            // The empty message is shown before the request so the page is not blank while it
            // runs; onSuccess hides it again if stations arrive.
            String content = ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_No_stations_are_available_for_this_genre_");
            showEmptyView7(cview, true, content);
            if (tag == null) {
                return;
            }

            // Only the first genre's id is requested, and a tag with no genres keeps the empty
            // message.
            if (tag.genres != null && tag.genres.size() > 0) {
                // The callback object is reused, so its retryCount carries over between requests.
                if (this.stationsCallback == null) {
                    this.stationsCallback = new StationsCallback();
                }
                RhapsodyApi.getStations(tag.genres.get(0).id, this.stationsCallback);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After the first inflate the cached cview is returned as it is, so initView, bindSlots
        // and initUtils are not repeated and the existing adapter and listeners stay in place.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_rhapsody_listview, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void bindSlots() {
        super.bindSlots();
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);

        this.pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> v, View view, int pos, long id) {
                if (checkUpgradeNeeded()) {
                    return;
                }
                // list positions are offset by one against the station list
                int index = pos - 1;
                // For example, pos 1 selects stations.get(0), while pos 0 gives index -1 and is
                // ignored.
                if (index < 0) return;
                if (index >= stations.size()) return;
                Station data = stations.get(index);

                SourceItemBase sourceItemBase = new TorrariaSourceItem();
                sourceItemBase.Name = data.name + " Station";
                sourceItemBase.Source = getSourceName();
                // The station id is formatted into the station-tracks URL template, and that URL
                // serves as the alarm parameter, the recently played entry and the playback
                // source.
                sourceItemBase.SearchUrl = String.format(ApiUrls.getStationTracksUrl(), data.id);
                sourceItemBase.isRadio = false;
                // In alarm mode nothing plays: the large image, if any, becomes the cover and the
                // item goes back to the alarm activity.
                if (bAlarmMode) {
                    if (data.images != null) {
                        sourceItemBase.PicUrl = data.images.large;
                    }
                    selectAlarmStation(sourceItemBase);
                } else {
                    // The station is first recorded under "Recently played", then queued with a
                    // single empty AlbumInfo at index 0, and the loading state is switched on.
                    PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite",
                            PlayMusicListFactory.INSTANCE.buildRhapsodyList(data.covert2PlayItem(), sourceItemBase.SearchUrl)
                    );
                    QueuePlaybackHelper.playAlbumTracks(sourceItemBase, Arrays.asList(new AlbumInfo()), 0);
                    setLoadingState(true);
                }
            }
        });
    }

    @Override
    public void initUtils() {
        super.initUtils();
        ViewUtils.applyViewStyle(cview, true);
        updateTheme();
    }

    @Override
    public void initView() {
        headerView = cview.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);
        backButton = (Button) cview.findViewById(R.id.vback);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        // The more button is made invisible here, although bindSlots still attaches the click
        // listener to it.
        moreButton.setVisibility(View.INVISIBLE);
        initPageView(cview);
        this.pullListView = (PTRListView) cview.findViewById(R.id.vlist);
        adapter = new StationAdapter(this);
        // In alarm mode the adapter is told to hide each row's more control.
        adapter.setMoreHidden(bAlarmMode);
        adapter.setOnStationMoreClickListener(stationsListener);
        pullListView.setAdapter(adapter);
        if (tag != null) {
            titleView.setText(tag.name + " " + ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Stations"));
        }
    }

    private void updateTheme() {

    }

    private Button backButton, moreButton;
    private TextView titleView;
    View headerView;
    private StationAdapter adapter;
    private List<Station> stations = null;
    private Tag tag = null;

    /**
     * Copies the station's URL, name and cover into an alarm context item. The cast assumes the
     * hosting activity is AlarmMusicSelectActivity, which holds when the fragment runs in alarm
     * mode.
     */
    private void selectAlarmStation(SourceItemBase sourceItemBase) {
        AlarmContextParams mAlarmContextParams = new AlarmContextParams();
        mAlarmContextParams.url = sourceItemBase.SearchUrl;
        AlarmContextItem mAlarmContextItem = new AlarmContextItem(getSourceName(), mAlarmContextParams);
        mAlarmContextItem.setName(sourceItemBase.Name);
        mAlarmContextItem.setAlbum_Cover(sourceItemBase.PicUrl);
        ((AlarmMusicSelectActivity) getActivity()).returnAlarmItem(mAlarmContextItem);
    }

    /**
     * The list is kept by reference, and onSuccess later replaces it with the fetched result.
     */
    public void setStations(List<Station> stations) {
        this.stations = stations;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // When a fragment-hide menu message arrives, the adapter is refreshed through the handler.
        // If the handler is null, the refresh is skipped.
        if (data instanceof MessageMenuObject) {
            final MessageMenuObject menuObject = (MessageMenuObject) data;
            if (menuObject.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (handler == null) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    StationAdapter.OnStationMoreClickListener stationsListener = new StationAdapter.OnStationMoreClickListener() {
        @Override
        public void onStationMoreClick(int position, List<Station> stations) {
            // Every station is converted to an AlbumInfo so the options dialog receives the whole
            // list along with the tapped position, and the options are then set up for the tapped
            // station before the dialog is shown.
            if (stations == null || stations.size() == 0) return;
            List<AlbumInfo> alInfos = new ArrayList<>();
            for (Station sta : stations) {
                alInfos.add(RhapsodyAlbumInfo.convert(sta));
            }
            setAlbumInfos(alInfos, position);
            updateStationOptions(stations.get(position));
            checkStationAndShowDialog(stations.get(position));
            showDlg(cview);
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When the fragment is nested, back pops the parent fragment's stack; otherwise it
            // pops through the activity's navigator.
            if (v == backButton) {
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else {
                    FragmentNavigator.popTopFragment(getActivity());
                }
            } else if (v == moreButton) {
                // Opens the search page, either inside the parent fragment or in the activity's
                // vfrag container.
                FragRhapsodySearch frag = new FragRhapsodySearch();
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    FragRhapsodyBase.replaceFrag(getActivity(), R.id.vfrag, frag, true);
                }
            }
        }
    };

    class StationsCallback implements DataCallback {

        /**
         * Counts failures in a row; each success sets it back to zero.
         */
        private int retryCount;

        @Override
        public void onSuccess(List result) {
            retryCount = 0;
            // Whatever the result, including null, it is stored and passed to the adapter; the
            // empty message is shown only for a null or empty result.
            if (result == null || result.size() == 0) {
                String content = ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_No_stations_are_available_for_this_genre_");
                showEmptyView7(cview, true, content);
            } else {
                showEmptyView7(cview, false, null);
            }
            stations = result;
            adapter.setStations(stations);
        }

        @Override
        public void onFailure(Throwable t) {
            // retry the request until three failures in a row
            retryCount++;
            // Traced: the first failure makes the count 1 and the second makes it 2, and both
            // trigger another request; the third makes it 3 and stops, so at most three requests
            // are made in a row.
            if (retryCount >= 3) {
                return;
            }
            // The field normally already holds this instance, so the retry keeps the same count
            // and asks again for the tag's first genre.
            if (stationsCallback == null) {
                stationsCallback = new StationsCallback();
            }
            RhapsodyApi.getStations(tag.genres.get(0).id, stationsCallback);
        }
    }

    /**
     * Created lazily and shared by the first request and every retry.
     */
    StationsCallback stationsCallback = null;
}
