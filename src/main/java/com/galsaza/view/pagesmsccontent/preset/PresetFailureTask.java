/*
 * Runnable posted on the fragment's handler after a failed preset; it redraws, at its list index,
 * the slot that the failure callback already emptied.
 */
package com.galsaza.view.pagesmsccontent.preset;

import upnp.keymapping.KeyMappingItem;

class PresetFailureTask implements Runnable {
    final PresetMusicsCallback callback;

    PresetFailureTask(PresetMusicsCallback callback) {
            this.callback = callback;
    }

    @Override
    public void run() {
        callback.listener.fragment.presetDialog.setPresetAt((KeyMappingItem) callback.list.get(callback.index), callback.index);
    }
}
