/*
 * Shows the recent stations fetched for the selected device in a list and, when one is tapped,
 * builds a source item from it and asks the device to play it as the alarm preset.
 * RecentListCallback receives the list and fills blank names and subtitles from cached lookups.
 * For non-cached results it then requests the missing details, and their callbacks patch the
 * matching rows and push the list back to the adapter. The stations list and the two indices are
 * shared by these callbacks, the click listener and uiHandler, and findMatchingStation recomputes
 * them from PresetSource.selectedSource after each change. A successful play stores the item and
 * sends message 1, which makes uiHandler run updateHighlight to move the check mark.
 */
package com.galsaza.view.pagesdevconfig.alexa_alarm.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.newiheartradio.newiheartradio_test.JalsaLinRequestAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.newiheartradio.model.JalsaLinAlbumInfo;
import com.galsaza.service.DeviceService;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.EmptyRecyclerView;
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragExplicitContent;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.JalsaLinBase;

import alarm.ui.StationAdapter;
import app.account.JalsaLinStore;
import app.iheart.parser.IHeartUrls;
import app.jalsalin.model.RecentStation;
import app.lang.ThemeUtils;
import logging.Logger;
import app.net.NoOpCallback;
import source.MediaSourceClassifier;
import alarm.PresetSource;
import app.dialog.MessageDialog;
import queue.QueueNames;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Lists the user's recent jalsaLin stations for an alarm, lets one be picked and sent to the
 * selected device, and marks the picked entry with a check icon.
 */
public class FragAlarmiHeartRecently extends FragAlexaAlarmBase {
    EmptyRecyclerView recyclerView;
    StationAdapter adapter;
    List<RecentStation> stations = new ArrayList<>();
    /**
     * -1 means no row is checked; findMatchingStation sets it and updateHighlight moves it.
     */
    private int highlightedIndex = -1; // The adapter index of the currently highlighted item
    /**
     * The click listener sets it before the play request, and findMatchingStation also sets it; -1
     * makes updateHighlight do nothing.
     */
    private int pendingIndex = -1; // The adapter index of the pending item

    /**
     * Resets both indices, then marks the first station whose name is contained in the normalized
     * current preset name. Stations with a blank seedType are skipped and keep their selected
     * flag, and stations after the match are cleared.
     */
    private void findMatchingStation() {
        // Both indices are reset first, so when nothing matches they stay -1 and a later
        // updateHighlight returns at once.
        pendingIndex = -1;
        highlightedIndex = -1;
        if (stations != null && stations.size() > 0) {
            int i, count = stations.size();
            for (i = 0; i < count; ++i) {
                RecentStation station = stations.get(i);
                if (StringUtils2.isBlank(station.seedType)) continue;

                station.selected = false;

                // The highlightedIndex < 0 test limits marking to the first hit: if the normalized
                // preset name contains "Rock" and station 2 is named "Rock", both indices become
                // 2, and later stations only get their flag cleared.
                if (highlightedIndex < 0 && QueueNames.normalize(PresetSource.selectedSource.Name).contains(station.name)) {
                    station.selected = true;
                    pendingIndex = i;
                    highlightedIndex = i;
                    continue;
                }
            }
        }
    }

    class RecentListCallback implements JalsaLinRequestAction.ListResultCallback<RecentStation> {
        @Override
        public void onSuccess(List<RecentStation> items, boolean isFromCache) {
            // An empty result still runs findMatchingStation so both indices drop to -1 before the
            // adapter and the list are cleared.
            if (items == null || items.size() == 0) {
                findMatchingStation();

                adapter.setItems(null);
                stations = null;
            } else {
                stations = items;
                // Cached values are filled before matching so a name taken from the cache can take
                // part in the name match.
                fillMissingFields();

                findMatchingStation();

                adapter.setItems(stations);

                // Network lookups for missing details start only for non-cached results.
                if (!isFromCache)
                    fetchMissingInfo();

                adapter.notifyDataSetChanged();
            }

        }

        @Override
        public void onFailure(Throwable e) {
            Logger.e("MUZO-UI", "获取iheart最近播放失败 : " + e.getMessage());
            // Failure only logs and shows a toast; stations and the adapter keep their previous
            // contents.
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("iheart_radio_loadfail"));
        }
    }

    /**
     * Created in initView on first use and reused for later fetches.
     */
    RecentListCallback recentCallback = null;

    /**
     * Types containing neither LR nor CR, such as CT, pass the checks but build no item, so no
     * play request is sent.
     */
    private void onStationClicked(RecentStation station) {
        int setting = JalsaLinStore.getExplicitSetting();
        // With setting 0, any station whose upper-cased type lacks "LIVE" opens the restriction
        // dialog and is not played.
        if (setting == 0 && !station.type.toUpperCase().contains("LIVE")) // not live
        {
            showExplicitDialog(WAApplication.sInstance.getString(R.string.explicit_content_restricted), WAApplication.sInstance.getString(R.string.explicit_content_restricted_detaile), WAApplication.sInstance.getString(R.string.cancel), WAApplication.sInstance.getString(R.string.settings_item_002));
            return;
        }

        // Nothing to do when the station is already playing on the device
        if (!station.type.contains("CT") && isCurrentStation(station.type.contains("LR") ? station.liveStationId : station.type.contains("CR") ? station.contentId : "")) {
            return;
        }

        // LR items are built from liveStationId, which String.format inserts into the live station
        // URL template.
        if (station.type.contains("LR")) {
            SourceItemBase siLR = new SourceItemBase();
            siLR.Name = station.name;
            siLR.Source = "jalsaLin";
            String urlLR = String.format(IHeartUrls.getLiveStationUrl(), station.liveStationId);
            siLR.SearchUrl = urlLR;
            siLR.isRadio = false;
            siLR.Quality = "0";
            siLR.hasMedia = false;
            // toneid 6 is also passed, as a string, as the second argument of the play request in
            // setAsPreset.
            siLR.toneid = 6;
            setAsPreset(siLR);
        } else if (station.type.contains("CR")) {
            SourceItemBase siCR = new SourceItemBase();
            siCR.Name = station.name;
            siCR.Source = "jalsaLin";
            String urlCR = String.format(IHeartUrls.getCreateStationByArtistUrl(), station.contentId);
            siCR.SearchUrl = urlCR;
            // Unlike the LR item, a CR item is marked as radio and its URL is built from
            // contentId.
            siCR.isRadio = true;
            siCR.Quality = "0";
            siCR.hasMedia = false;
            siCR.toneid = 6;
            setAsPreset(siCR);
        }
    }

    /**
     * On error it only toasts and logs, so the stored preset and the check mark stay as they were.
     */
    private void setAsPreset(SourceItemBase item) {
        final WAApplication app = WAApplication.sInstance;
        DeviceService.playItem(app.selectedDevice, String.valueOf(item.toneid), item, new NoOpCallback() {
            @Override
            public void onError(Exception e) {
                super.onError(e);
                app.showToast(getActivity(), true, ThemeUtils.getLocalizedText("Fail"));
                Logger.e("MUZO-UI", "preset iheart recently failure: " + e.getMessage());
            }

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);

                // Storing the station lets later findMatchingStation calls match it, and the alarm
                // list show its source.
                PresetSource.selectedSource = item;

                // Message.obtain takes a message from the pool; what 1 is the only code uiHandler
                // acts on.
                Message msg = Message.obtain();
                msg.what = 1; // Update the UI with highlight
                uiHandler.sendMessage(msg);

                app.showToast(getActivity(), true, ThemeUtils.getLocalizedText("Success"));
                Logger.e("MUZO-UI", "preset iheart recently success.");
            }
        });
    }

    /**
     * One instance is shared by all live-station info requests and is created on first need.
     */
    StationInfoCallback mapCallback;

    /**
     * Sends one request per station still missing data: LR rows missing a name or subtitle fetch
     * live station info, and CR rows seeded by ARTIST or TRACK with a blank subtitle fetch similar
     * artists. MOOD seeds are skipped, and results come back through the shared callbacks.
     */
    private void fetchMissingInfo() {
        if (stations == null || stations.size() == 0) return;

        for (int i = 0; i < stations.size(); ++i) {
            RecentStation station = stations.get(i);

            if (station == null) continue;

            if (station.type.contains("LR")) {
                if (!StringUtils2.isBlank(station.name) && !StringUtils2.isBlank(station.subtitle)) continue;

                if (mapCallback == null)
                    mapCallback = new StationInfoCallback();

                // The id passed here comes back in onSuccess, and applyStationInfo uses it to find
                // the row.
                JalsaLinRequestAction.fetchLiveStationInfo(station.liveStationId, false, mapCallback);
            } else if (station.type.contains("CR")) {
                if (station.seedType.contains("MOOD")) continue;

                if (station.seedType.contains("ARTIST") || station.seedType.contains("TRACK")) {
                    if (StringUtils2.isBlank(station.subtitle)) {
                        if (descriptionCallback == null) descriptionCallback = new StringResultCallback();
                        JalsaLinRequestAction.fetchSimilarArtists(station.contentId, false, descriptionCallback);
                    }
                }

            }
        }
    }

    /**
     * Fills only blank fields, and only from cached lookups: LR rows get a name and subtitle, CR
     * rows seeded by ARTIST or TRACK get similar artists, and CT rows get a podcast sublabel. A
     * cache miss leaves the field as it was.
     */
    private void fillMissingFields() {
        if (stations == null || stations.size() == 0) return;

        for (int i = 0; i < stations.size(); ++i) {
            RecentStation rs = stations.get(i);
            if (rs == null) continue;

            if (rs.type.contains("LR")) {
                if (StringUtils2.isBlank(rs.name)) {
                    String name = JalsaLinRequestAction.getCachedLiveStationName(rs.liveStationId);
                    if (name != null && name.length() > 0) {
                        rs.name = name;
                    }
                }

                if (StringUtils2.isBlank(rs.subtitle)) {
                    String subLabel = JalsaLinRequestAction.getCachedLiveStationSublabel(rs.liveStationId);
                    if (subLabel != null && subLabel.length() > 0) {
                        rs.subtitle = subLabel;
                    }
                }

                stations.set(i, rs);
            } else if (rs.type.contains("CR")) {
                if (rs.seedType.contains("MOOD")) continue;

                if (rs.seedType.contains("ARTIST") || rs.seedType.contains("TRACK")) {
                    if (rs.subtitle == null || rs.subtitle.length() <= 0) {
                        String similar = JalsaLinRequestAction.getCachedSimilarArtists(rs.contentId);
                        if (!StringUtils2.isBlank(similar)) {
                            rs.subtitle = similar;
                            stations.set(i, rs);
                        }
                    }
                }
            } else if (rs.type.contains("CT")) {
                if (rs.subtitle == null || rs.subtitle.length() <= 0) {
                    String sublabel = JalsaLinRequestAction.getCachedPodcastSublabel(rs.contentId);
                    if (!StringUtils2.isBlank(sublabel)) {
                        rs.subtitle = sublabel;
                        stations.set(i, rs);
                    }
                }
            }
        }
    }

    /**
     * Errors are ignored, so the row keeps whatever fillMissingFields gave it.
     */
    class StationInfoCallback implements JalsaLinRequestAction.ItemCallback<Map<String, String>> {
        @Override
        public void onError(Throwable throwable, String id) {

        }

        @Override
        public void onSuccess(String id, Map<String, String> item, boolean isFromCache) {
            applyStationInfo(id, item);
        }
    }

    class StringResultCallback implements JalsaLinRequestAction.ItemCallback<String> {
        @Override
        public void onError(Throwable throwable, String id) {

        }

        @Override
        public void onSuccess(String id, String description, boolean isFromCache) {
            applyDescription(id, description);
        }
    }

    StringResultCallback descriptionCallback = null;

    /**
     * Copies the map's name and description into every LR row whose liveStationId equals id, then
     * pushes the list to the adapter.
     */
    private void applyStationInfo(String id, Map<String, String> info) {
        if (stations == null || stations.size() == 0 || info == null || info.size() == 0) return;

        for (int i = 0; i < stations.size(); ++i) {
            RecentStation rs = stations.get(i);

            if (!rs.type.contains("LR")) continue;

            if (rs.liveStationId.equals(id)) {
                String name = info.get("name");
                String subLabel = info.get("description");
                rs.name = name;
                rs.subtitle = subLabel;
                stations.set(i, rs);
            }
        }

        // Matching is rerun because a newly received name may now be contained in the preset name.
        findMatchingStation();

        adapter.setItems(stations);
    }

    /**
     * Sets the subtitle of each ARTIST or TRACK seeded row whose contentId equals id; a blank
     * description returns early, so any earlier subtitle is kept.
     */
    private void applyDescription(String id, String description) {
        if (stations == null || stations.size() == 0 || StringUtils2.isBlank(description))
            return;

        for (int i = 0; i < stations.size(); ++i) {
            RecentStation rs = stations.get(i);

            if (rs.seedType.contains("ARTIST") || rs.seedType.contains("TRACK")) {
                if (rs.contentId.equals(id)) {
                    rs.subtitle = description;
                    stations.set(i, rs);
                }
            }
        }

        findMatchingStation();

        adapter.setItems(stations);
    }

    /**
     * The handler is bound to the looper of the thread that creates the fragment, and it brings
     * the play success from setAsPreset to updateHighlight. onPause drops any pending messages.
     */
    Handler uiHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                updateHighlight();
            }
        }
    };

    /**
     * With no earlier highlight, the index is recorded and the pending row is marked.
     */
    private void updateHighlight() {
        // No pending row, for example after an empty list or a failed match, means there is
        // nothing to move.
        if (pendingIndex < 0) return;

        if (highlightedIndex < 0) {
            highlightedIndex = pendingIndex;
            stations.get(highlightedIndex).selected = true;
            adapter.notifyItemChanged(highlightedIndex);
            return;
        }

        // If the old row's view holder is on screen, its check icon is hidden in place; otherwise
        // the adapter is asked to rebind the pending position.
        StationAdapter.StationViewHolder vh = (StationAdapter.StationViewHolder) recyclerView.findViewHolderForLayoutPosition(highlightedIndex);
        if (vh != null) {
            vh.checkIcon.setVisibility(View.GONE);
        } else {
            adapter.notifyItemChanged(pendingIndex);
        }

        // The flags are moved in the data too, so later binds show the same state. For example,
        // with highlighted 1 and pending 4, row 1 is cleared, row 4 is set and highlightedIndex
        // becomes 4.
        stations.get(highlightedIndex).selected = false;
        highlightedIndex = pendingIndex;

        stations.get(highlightedIndex).selected = true;
        vh = (StationAdapter.StationViewHolder) recyclerView.findViewHolderForLayoutPosition(highlightedIndex);
        if (vh != null) {
            vh.checkIcon.setVisibility(View.VISIBLE);
        } else {
            adapter.notifyItemChanged(highlightedIndex);
        }
    }

    /**
     * Returns false when no device is selected, the track source is not jalsaLin, or albumInfo
     * is not an JalsaLinAlbumInfo.
     */
    protected boolean isCurrentStation(String id) {
        boolean result = false;
        DeviceItem device = WAApplication.sInstance.selectedDevice;

        if (null == device)
            return false;

        DeviceInfoExt ext = device.devInfoExt;
        if (!MediaSourceClassifier.isJalsaLinSource(ext.getDlnaTrackSource())) {
            return false;
        }

        JalsaLinAlbumInfo album = null;
        if (ext.albumInfo instanceof JalsaLinAlbumInfo) {
            album = (JalsaLinAlbumInfo) ext.albumInfo;
        }

        if (album == null) {
            return false;
        }

        // Returns true only when the album's StationID equals id; the empty id passed for types
        // without LR or CR matches only an empty StationID.
        if (album.StationID.equals(id)) {
            result = true;
        }

        return result;
    }

    protected void showExplicitDialog(String title, String msg, String btn1, String btn2) {
        // A dialog that is still showing is dismissed first, so only one is on screen.
        if (explicitDialog != null && explicitDialog.isShowing()) {
            explicitDialog.dismiss();
            explicitDialog = null;
        }

        explicitDialog = new MessageDialog(getActivity(), R.style.CustomDialog);
        explicitDialog.show();

        explicitDialog.setTitle(title);
        explicitDialog.setMessage(msg);

        explicitDialog.setCancelText(btn1);
        explicitDialog.setOptionText(btn2);

        explicitDialog.setTwoButtonMode(true);
        // Touching outside does not close it, so the user must press one of the two buttons.
        explicitDialog.setCanceledOnTouchOutside(false);

        explicitDialog.setButtonListener(new MessageDialog.OnMessageButtonListener() {

            // The option button opens the explicit-content settings page, and the cancel button
            // only closes the dialog.
            @Override
            public void onCancel() {
                explicitDialog.dismiss();
            }

            @Override
            public void onOption() {
                NFragExplicitContent vg = new NFragExplicitContent();
                JalsaLinBase.replaceFrag(getActivity(), R.id.vfrag, vg, true);
                explicitDialog.dismiss();
            }
        });
    }

    /**
     * Kept so a repeat call can dismiss the earlier dialog.
     */
    MessageDialog explicitDialog = null;

    @Override
    public void initView() {
        recyclerView = rootView.findViewById(R.id.recycle_view);

        DeviceItem device = WAApplication.sInstance.selectedDevice;
        // With no selected device the adapter is never created, and bindSlots then returns early,
        // so the list stays empty and does not respond to taps.
        if (device == null) return;

        // This device id is the key for the recent-stations request below.
        selectedUUID = device.uuid;

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);

        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(decoration);

        adapter = new StationAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        if (recentCallback == null)
            recentCallback = new RecentListCallback();

        JalsaLinRequestAction.fetchRecentStations(selectedUUID, true, recentCallback);
    }

    @Override
    public void bindSlots() {
        if (adapter == null) return;
        adapter.setOnItemClickListener(new StationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // Set before the play request so that, on success, updateHighlight moves the check
                // mark to this row; it stays set even if the click is blocked.
                pendingIndex = index;

                RecentStation station = stations.get(index);
                onStationClicked(station);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept after the first inflate, so setup runs once and later calls return the
        // same tree. initView must run before bindSlots, which needs the adapter.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_alarm_iheart_recently, null);

            initView();
            bindSlots();
            initUtils();
        }

        return rootView;
    }

    @Override
    public void initUtils() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops pending highlight messages so that none is handled while the fragment is paused.
        if (uiHandler != null) uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible, the check mark is recomputed from the shared static
        // PresetSource.selectedSource.
        if (isVisibleToUser) {
            findMatchingStation();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

}
