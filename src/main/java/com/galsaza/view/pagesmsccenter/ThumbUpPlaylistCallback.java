/*
 * Receives the reply to a thumb-up request and acts only on success, by posting ThumbUpResultTask
 * to the main thread with the sent state. Status codes, messages and failures are ignored, leaving
 * the icons and stored state unchanged.
 */
package com.galsaza.view.pagesmsccenter;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import callback.SearchCallback;
import app.ui.UiUtils;

class ThumbUpPlaylistCallback implements SearchCallback {
    final ThumbUpClickListener clickListener;
    final String state;

    ThumbUpPlaylistCallback(ThumbUpClickListener clickListener2, String s) {
        clickListener = clickListener2;
        state = s;
    }

    @Override
    public void onStatusCode(int i) {
    }

    @Override
    public void onSuccess(LPPlayMusicList lPPlayMusicList) {
        UiUtils.postToMainThread(new ThumbUpResultTask(this));
    }

    @Override
    public void onMessage(String str) {
    }

    @Override
    public void onFailure(Exception exc) {
    }
}
