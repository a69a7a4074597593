/*
 * Runs the final stage of the preset-queue chain. Once the queue is submitted, it applies the
 * outer presets (not the musics) with the original callback, and forwards failures to that
 * callback when present.
 */
package com.galsaza.service;

import gh.ResultCallback;

import java.util.Map;

class PresetQueueInnerCallback implements ResultCallback {

    final PresetQueueCallback outer;

    PresetQueueInnerCallback(PresetQueueCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onFailure(Throwable t) {
        t.printStackTrace();
        if (outer.callback != null) {
            outer.callback.onFailure(t);
        }
    }

    @Override
    public void onSuccess(Map response) {
        outer.service.applyPresetList(outer.presets, outer.callback);
    }
}
