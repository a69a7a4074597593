package com.galsaza.view.pagesdevcenter;

import java.util.List;

import upnp.keymapping.KeyMappingItem;

/**
 * Shows the fetched presets on the activity's handler thread.
 */
class PresetListRunnable implements Runnable {

    final KeyMappingHandler handler;
    final List<KeyMappingItem> presets;

    PresetListRunnable(KeyMappingHandler handler, List<KeyMappingItem> presets) {
        this.handler = handler;
        this.presets = presets;
    }

    @Override
    public void run() {
        handler.activity.updatePresets(handler.refresh, presets);
    }
}
