/*
 * Handles a slot choice in the preset dialog on the no-backup album path. It refreshes the queue
 * name, keeps the slot's old name and picture, fills the slot from the fragment's preset item,
 * shows loading and asks QueuePlaybackHelper to store the preset, with PresetMusicsCallback
 * handling the outcome.
 */
package com.galsaza.view.pagesmsccontent.preset;

import com.galsaza.adapter.PresetListAdapter;
import com.galsaza.service.QueuePlaybackHelper;

import java.util.List;

import alarm.AlarmContextParams;

import source.MediaSourceClassifier;

import upnp.keymapping.KeyMappingItem;

class AlbumSelectListener implements PresetListAdapter.PresetCallback {
    final PubPresetFuc fragment;

    AlbumSelectListener(PubPresetFuc fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPresetsChanged(int i, List<KeyMappingItem> list) {
        // Must run first so the queue name copied into the params and the slot already carries the
        // fresh time stamp.
        fragment.addNewTimeStamp();
        AlarmContextParams para = new AlarmContextParams(fragment.presetItem.queueName, fragment.presetItem.sourceType, fragment.presetItem.searchUrl);
        para.setPaging(fragment.presetItem.search_page, fragment.presetItem.page_count);
        // The old name and picture are captured before the slot is overwritten below, so the
        // success path can hand them to the dialog.
        String name = list.get(i).name;
        String picUrl = list.get(i).picUrl;

        if (MediaSourceClassifier.isDirectSource(list.get(i).source)) {
            para.setName("");
        } else {
            para.setName(name);
        }
        list.get(i).name = fragment.presetItem.queueName;
        list.get(i).source = fragment.presetItem.sourceType;
        list.get(i).picUrl = fragment.presetItem.strImgUrl;
        list.get(i).radioKey = fragment.presetItem.isRadio;

        fragment.presetKeyLoadingPreparing();
        // The slot number sent is one more than the list index, e.g. index 0 becomes slot 1; the
        // callback keeps the zero-based index to find the slot again.
        QueuePlaybackHelper.setSpotifyPreset(list, i + 1, new PresetMusicsCallback(this, name, picUrl, list, i));
    }
}
