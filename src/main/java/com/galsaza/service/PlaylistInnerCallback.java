/*
 * Runs the second stage of the PlaylistCallback chain. After the queue is submitted, it applies
 * the outer object's music list with the original callback, and forwards failures to that callback
 * when non-null.
 */
package com.galsaza.service;

import gh.ResultCallback;
import logging.Logger;

import java.util.Map;

class PlaylistInnerCallback implements ResultCallback {

    final PlaylistCallback outer;

    PlaylistInnerCallback(PlaylistCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onFailure(Throwable t) {
        Logger.error("PlayQueue", "DlnaServiceProvider:makeDlnaPresetQueueWithMusics:onFailure: " + t);
        t.printStackTrace();
        if (outer.callback != null) {
            outer.callback.onFailure(t);
        }
    }

    @Override
    public void onSuccess(Map response) {
        outer.service.applyPresetList(outer.musics, outer.callback);
    }
}
