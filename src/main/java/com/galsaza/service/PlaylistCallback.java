/*
 * Runs the first stage of a two-step chain. On success it submits the named queue with a
 * PlaylistInnerCallback that applies the music list. A failure at either stage goes to the
 * caller's callback if one was given.
 */
package com.galsaza.service;

import gh.ResultCallback;

import java.util.List;
import java.util.Map;

class PlaylistCallback implements ResultCallback {

    final DeviceService service;
    final String queueName;
    final List musics;
    final ResultCallback callback;

    PlaylistCallback(DeviceService service, String queueName, List musics, ResultCallback callback) {
        this.service = service;
        this.queueName = queueName;
        this.musics = musics;
        this.callback = callback;
    }

    @Override
    public void onFailure(Throwable t) {
        t.printStackTrace();
        if (callback != null) {
            callback.onFailure(t);
        }
    }

    @Override
    public void onSuccess(Map response) {
        // The response map is not read; success only triggers the queue submission.
        service.submitQueue(queueName, new PlaylistInnerCallback(this));
    }
}
