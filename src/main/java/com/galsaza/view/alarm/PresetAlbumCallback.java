/*
 * Receives the device's current queue items, picks the preset slot that belongs to the alarm name,
 * and writes the current album into it as a Spotify preset. fillPresetList trims or pads the items
 * to 20 slots before the slot is overwritten. The whole list is then sent with setSpotifyPreset,
 * and PresetSetCallback continues the flow.
 */
package com.galsaza.view.alarm;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.QueuePlaybackHelper;

import java.util.List;

import upnp.keymapping.KeyMappingItem;
import app.lang.ThemeUtils;

/**
 * Callback for querying queue items to set as alarm preset.
 */
class PresetAlbumCallback implements QueuePlaybackHelper.QueueItemsCallback {

    final FragAlarmLists fragment;
    final String presetName;
    final DeviceItem device;
    final boolean editing;
    final int position;

    PresetAlbumCallback(FragAlarmLists fragment, String presetName, DeviceItem device,
                        boolean editing, int position) {
        this.fragment = fragment;
        this.presetName = presetName;
        this.device = device;
        this.editing = editing;
        this.position = position;
    }

    @Override
    public void onFailure(Throwable error) {
        fragment.dismissLoadingView();
        WAApplication.sInstance.showToast(fragment.getActivity(), true,
                ThemeUtils.getLocalizedText("fail"));
    }

    @Override
    public void onSuccess(List<KeyMappingItem> resultItems) {
        // An empty or null queue reply ends the flow with a failure toast and hides the loading
        // view.
        if (resultItems == null || resultItems.size() < 1) {
            WAApplication.sInstance.showToast(fragment.getActivity(), true,
                    ThemeUtils.getLocalizedText("fail"));
            fragment.dismissLoadingView();
        } else {
            resultItems = FragAlarmLists.fillPresetList(resultItems, 21);
            int index = 0;
            // clock_1 to clock_4 map to zero-based slots 16 to 19; a name outside the four leaves
            // index at 0.
            if (presetName.equals(FragAlarmLists.presetNames[0])) {
                index = 16;
            } else if (presetName.equals(FragAlarmLists.presetNames[1])) {
                index = 17;
            } else if (presetName.equals(FragAlarmLists.presetNames[2])) {
                index = 18;
            } else if (presetName.equals(FragAlarmLists.presetNames[3])) {
                index = 19;
            }
            resultItems.get(index).name = device.devInfoExt.albumInfo.subid;
            resultItems.get(index).source = "SPOTIFY";
            resultItems.get(index).picUrl = device.devInfoExt.albumInfo.albumArtURI;
            resultItems.get(index).radioKey = false;

            // The preset call takes a one-based slot number, so clock_2 at index 17 is sent as 18.
            QueuePlaybackHelper.setSpotifyPreset(resultItems, index + 1,
                    new PresetSetCallback(this, resultItems, index));
        }
    }
}
