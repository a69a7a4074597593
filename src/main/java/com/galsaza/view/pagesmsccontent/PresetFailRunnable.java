/*
 * Runs on the owner's handler after a failed save and pushes the cleared slot back into the preset
 * dialog at the same index.
 */
package com.galsaza.view.pagesmsccontent;

import app.dialog.PresetDialog;

import upnp.keymapping.KeyMappingItem;

class PresetFailRunnable implements Runnable {
    private final PresetCallback callback;

    PresetFailRunnable(final PresetCallback aThis) {
        super();
        callback = aThis;
    }

    @Override
    public void run() {
        PresetDialog dialog = callback.listener.owner.dlgPreset;
        int i = callback.index;
        KeyMappingItem mappingItem = (KeyMappingItem) callback.items.get(i);
        dialog.setPresetAt(mappingItem, callback.index);
    }
}
