/*
 * Runs on the owner's handler after a successful save. It hands the slot's previous name and
 * picture to the dialog, then refreshes the slot with its new values.
 */
package com.galsaza.view.pagesmsccontent;

import app.dialog.PresetDialog;

import upnp.keymapping.KeyMappingItem;

class PresetOkRunnable implements Runnable {
    private final PresetCallback callback;

    PresetOkRunnable(final PresetCallback aThis) {
        super();
        callback = aThis;
    }

    @Override
    public void run() {
        PresetDialog dialog = callback.listener.owner.dlgPreset;
        dialog.handlePresetSource(callback.name, callback.picUrl);
        PresetDialog dialog1 = callback.listener.owner.dlgPreset;
        int i = callback.index;
        KeyMappingItem mappingItem = (KeyMappingItem) callback.items.get(i);
        dialog1.updatePreset(mappingItem);
    }
}
