/*
 * Slot listener used by doPresetAlbumsNoBackup. It timestamps the owner's queue name, captures the
 * slot's old name and picture, and overwrites the slot with the owner's mItem. It then saves
 * through setSpotifyPreset, and PresetCallback handles the result.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.adapter.PresetListAdapter;
import com.galsaza.service.QueuePlaybackHelper;

import java.util.List;

import upnp.keymapping.KeyMappingItem;

import alarm.AlarmContextParams;

import source.MediaSourceClassifier;

class RadioPresetListener implements PresetListAdapter.PresetCallback {
    final FragTabBackBase owner;

    RadioPresetListener(FragTabBackBase aThis) {
        super();
        owner = aThis;
    }

    @Override
    public void onPresetsChanged(final int index, final List<KeyMappingItem> items) {
        AlarmContextParams acp = null;
        owner.addNewTimeStamp();
        acp = new AlarmContextParams(owner.mItem.queueName, owner.mItem.sourceType, owner.mItem.searchUrl);
        acp.setSearchPaging(owner.mItem.search_page, owner.mItem.page_count);
        // Captured before the overwrite below, so PresetOkRunnable can pass the old values to
        // handlePresetSource.
        final String name = items.get(index).name;
        final String picUrl = items.get(index).picUrl;
        if (MediaSourceClassifier.isExcludedSource(items.get(index).source)) {
            acp.setPreviousName("");
        } else {
            acp.setPreviousName(name);
        }

        items.get(index).name = owner.mItem.queueName;
        items.get(index).source = owner.mItem.sourceType;
        items.get(index).picUrl = owner.mItem.strImgUrl;
        items.get(index).radioKey = owner.mItem.isRadio;
        owner.presetKeyLoadingPreparing();

        // The save gets the 1-based slot number index + 1. PresetCallback keeps the 0-based index
        // to find the same entry in items again.
        QueuePlaybackHelper.setSpotifyPreset(items, index + 1, new PresetCallback(this, name, picUrl, items, index));
    }
}
