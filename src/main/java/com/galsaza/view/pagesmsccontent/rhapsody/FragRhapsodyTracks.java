/*
 * Shows a list of tracks: popular tracks when no tag is set, or the top tracks of a tag's first
 * genre when one is. onActivityCreated starts the fetch through RhapsodyApi, and the callback
 * stores the result in trackList and hands it to the adapter. Tapping a row does one of two
 * things. In alarm mode it returns an alarm item to the hosting alarm activity. Otherwise it
 * records a recently-played entry and starts queue playback at that row. The adapter's more-click
 * opens a song options dialog. setTag has to be called before onActivityCreated to select genre
 * mode, and the list's scroll position is saved on pause and restored on resume.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import app.rhapsody.adapters.FragmentTracksAdapter;
import app.rhapsody.adapters.TrackAdapterBase;
import analytics.PlaylistManager;
import app.favorites2.PlayMusicListFactory;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.rhapsody.TorrariaSourceItem;
import com.galsaza.model.rhapsody.PopularTracks;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.model.rhapsody.Tag;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

import rhapsody.ApiUrls;
import rhapsody.DataCallback;
import rhapsody.RhapsodyApi;

import ui.ViewUtils;

import alarm.AlarmContextParams;

public class FragRhapsodyTracks extends FragRhapsodyBase {
    FragmentTracksAdapter tracksAdapter;

    /**
     * Stays null until a fetch succeeds. onActivityCreated skips the fetch when this already holds
     * tracks, so a recreated view reuses the loaded list.
     */
    private List<Tracks> trackList = null;
    /**
     * Null selects popular tracks. When set, only genres.get(0) is used for both the fetch and the
     * playback URL.
     */
    private Tag tag = null;
    FragRhapsodyTracks.GenreTracksCallback genreCallback;

    /**
     * Receives the adapter's own list and the tapped index, and ignores a null or empty list. Each
     * track becomes an AlbumInfo tagged with the source name, so album index i matches track i for
     * setAlbumInfos.
     */
    TrackAdapterBase.MoreClickListener tracksLoadListener = new TrackAdapterBase.MoreClickListener() {
        @Override
        public void onMoreClick(int index, List<Tracks> list) {
            if (list != null && list.size() != 0) {
                List<AlbumInfo> albumInfos = new ArrayList<>();
                for (Tracks t : list) {
                    albumInfos.add(RhapsodyAlbumInfo.convert(t, getSourceName()));
                }
                setAlbumInfos(albumInfos, index);
                setSongOptinoVisibilityRhapsody(2, true);
                updateTrackOptions(list.get(index));
                onTrackSelected(list.get(index));
                checkTrackAndShowDialog(list.get(index));
                updatePlayOption();

                // All option visibility flags are set before showDlg runs at the end of this
                // block.
                setSongOptinoVisibilityRhapsody(9, true);
                setSongOptinoVisibilityRhapsody(10, true);
                setSongOptinoVisibilityRhapsody(13, false);
                setSongOptinoVisibilityRhapsody(14, false);
                showDlg(cview);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // cview is inflated and wired only on the first call and returned as is afterwards, so
        // listeners are never bound twice. initView must run before bindSlots because bindSlots
        // uses pullListView.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_rhapsody_listview, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void initView() {
        pullListView = (PTRListView) cview.findViewById(R.id.vlist);
        initPageView(cview);
        tracksAdapter = new FragmentTracksAdapter(this);
        // In alarm mode the more button is hidden, so a row tap, which returns an alarm item, is
        // the only action.
        tracksAdapter.setMoreHidden(bAlarmMode);
        tracksAdapter.setClickListener(tracksLoadListener);

        pullListView.setAdapter(tracksAdapter);
        pullListView.getRefreshableView().setDivider(new ColorDrawable(resources.getColor(R.color.vlist_sperator_gray)));
        // The height is set after the divider because ListView.setDivider overwrites the height
        // with the drawable's intrinsic height. A height of 0 keeps the divider lines from
        // drawing.
        pullListView.getRefreshableView().setDividerHeight(0);
    }

    @Override
    public void initUtils() {
        super.initUtils();
        ViewUtils.setupViewTheme(cview, false);
    }

    @Override
    public void bindSlots() {
        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Outside alarm mode, taps are ignored whenever isRhapsodyMode() is true. In alarm
                // mode taps always continue.
                if (!bAlarmMode) {
                    if (isRhapsodyMode()) return;
                }

                // Taps that arrive before any tracks have loaded do nothing.
                if (trackList == null || trackList.size() == 0) return;
                // the list has a header row, so positions are shifted by one
                pos -= 1;
                // Example: tapping the header at position 0 gives pos -1, which is rejected;
                // tapping the first track at position 1 gives pos 0.
                if (pos >= 0 && pos < trackList.size()) {
                    // The item describes the whole list rather than the tapped track. Its URL is
                    // formatted with the same 100 and 0 arguments that onActivityCreated passes to
                    // the fetch.
                    SourceItemBase item = new TorrariaSourceItem();
                    item.Source = getSourceName();
                    if (tag == null) {
                        item.SearchUrl = String.format(ApiUrls.getTopTracksUrl(), "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi", 100, 0);
                        item.Name = "torraria top tracks";
                    } else {
                        // Uses the same first-genre id as the genre fetch in onActivityCreated.
                        item.SearchUrl = String.format(ApiUrls.getGenreTopTracksUrl(), tag.genres.get(0).id, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi", 100, 0);
                        item.Name = tag.name + " torraria top tracks";
                    }
                    // A cover URL is set only when the track has both an album and images;
                    // otherwise PicUrl stays unset. Alarm mode returns here, before any playback
                    // is started.
                    if (bAlarmMode) {
                        if (trackList.get(pos).album != null && trackList.get(pos).album.images != null)
                            item.PicUrl = trackList.get(pos).album.images.large;
                        sendTrackToAlarm(item, pos);
                        return;
                    }

                    // Builds one AlbumInfo per track, so the list size equals trackList's size and
                    // pos is a valid start index for playAlbumTracks.
                    List<AlbumInfo> list = new ArrayList<>();
                    for (int i = 0; i < trackList.size(); i++) {
                        AlbumInfo info = new AlbumInfo();
                        list.add(info);
                    }

                    PopularTracks popularTracks = new PopularTracks();
                    popularTracks.tag = tag;

                    // The recently-played entry is built from a PopularTracks object that carries
                    // only the tag, plus the same search URL as the item.
                    PlaylistManager.getInstance().addMusicToDirectory("Recently played",
                            "favorite", PlayMusicListFactory.INSTANCE.buildRhapsodyList(popularTracks.covert2PlayItem(), item.SearchUrl));

                    QueuePlaybackHelper.playAlbumTracks(item, list, pos);
                    setLoadingState(true);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Three cases. No tag fetches popular tracks. A tag with a non-empty genre list fetches
        // that genre. A tag whose genres are null or empty loads nothing, and the list stays
        // empty.
        if (tag == null) {
            if (trackList == null || trackList.size() == 0) {
                showLoadingView(5000);
                // Each callback is created on first use and then reused for later fetches.
                if (popularCallback == null) {
                    popularCallback = new FragRhapsodyTracks.PopularTracksCallback();
                }
                RhapsodyApi.getTracks(100, 0, popularCallback);
            } else {
                tracksAdapter.setTracks(trackList);
            }
        } else {
            if (tag.genres != null && tag.genres.size() > 0) {
                if (trackList == null || trackList.size() == 0) {
                    showLoadingView(5000);
                    if (genreCallback == null) {
                        genreCallback = new FragRhapsodyTracks.GenreTracksCallback();
                    }
                    RhapsodyApi.getTracksByGenre(tag.genres.get(0).id, 100, 0, genreCallback);
                } else {
                    tracksAdapter.setTracks(trackList);
                }
            }
        }
    }

    /**
     * custom callback for popular tracks
     */
    class PopularTracksCallback implements DataCallback<Tracks> {
        //the failure count
        private int failureCount = 0;

        /**
         * A failure only dismisses the loading view and counts the failure. trackList keeps
         * whatever it held before.
         */
        @Override
        public void onFailure(Throwable error) {
            dismissLoadingView();
            failureCount++;
        }

        @Override
        public void onSuccess(List<Tracks> data) {
            dismissLoadingView();
            failureCount = 0;
            // The fragment and the adapter now hold the same list reference returned by the API.
            trackList = data;
            tracksAdapter.setTracks(trackList);
        }
    }

    /**
     * custom callback for genre tracks
     */
    class GenreTracksCallback implements DataCallback {
        //the failure count
        private int failureCount = 0;

        @Override
        public void onFailure(Throwable error) {
            dismissLoadingView();
            failureCount++;
        }

        /**
         * Behaves like the popular-tracks callback: each success replaces trackList and refreshes
         * the adapter.
         */
        @Override
        public void onSuccess(List data) {
            dismissLoadingView();
            failureCount = 0;
            trackList = data;
            tracksAdapter.setTracks(trackList);
        }
    }

    PopularTracksCallback popularCallback = null;

    @Override
    public void onPause() {
        super.onPause();
        // Saves the first visible row and its top pixel offset, using 0 when no child is laid out.
        // Example: row 12 scrolled up 30 px is saved as (12, -30).
        savedFirstPosition = pullListView.getRefreshableView().getFirstVisiblePosition();
        View v = pullListView.getRefreshableView().getChildAt(0);
        savedTopOffset = (v == null) ? 0 : v.getTop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the saved row and offset. Both start at 0, so the first resume shows the top of
        // the list.
        pullListView.getRefreshableView().setSelectionFromTop(savedFirstPosition, savedTopOffset);
    }

    int savedFirstPosition = 0;
    int savedTopOffset = 0;

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            // Only a fragment-hide message triggers a refresh. The refresh is posted through
            // handler and is skipped entirely when handler is null.
            if (((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (handler == null) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tracksAdapter != null) tracksAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Only onActivityCreated reads tag to choose a fetch, so a later call does not reload the
     * list.
     */
    public void setTag(Tag tag) {
        this.tag = tag;
    }

    private void sendTrackToAlarm(SourceItemBase item, int pos) {
        AlarmContextParams p = new AlarmContextParams();
        p.url = item.SearchUrl;
        // The stored index is pos + 1, so the first track is sent as 1.
        p.index = pos + 1;

        AlarmContextItem i = new AlarmContextItem(getSourceName(), p);
        i.setName(item.Name);
        // The hosting activity is cast to AlarmMusicSelectActivity, which receives the finished
        // alarm item.
        i.setAlbum_Cover(item.PicUrl);
        ((AlarmMusicSelectActivity) getActivity()).returnAlarmItem(i);
    }
}
