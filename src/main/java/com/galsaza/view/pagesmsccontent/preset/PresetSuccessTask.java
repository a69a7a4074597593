/*
 * Runnable posted on the fragment's handler after a successful preset; it passes the slot's former
 * name and picture to the dialog, then refreshes the slot with its new contents.
 */
package com.galsaza.view.pagesmsccontent.preset;

import upnp.keymapping.KeyMappingItem;

class PresetSuccessTask implements Runnable {
    final PresetMusicsCallback callback;

    PresetSuccessTask(PresetMusicsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.listener.fragment.presetDialog.handlePresetSource(callback.name, callback.picUrl);
        callback.listener.fragment.presetDialog.updatePreset((KeyMappingItem) callback.list.get(callback.index));
    }
}
