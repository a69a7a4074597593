/*
 * Receives the reply to a thumb-down request and acts only on success, by posting
 * ThumbDownResultTask to the main thread with the state that was sent. Status codes, messages and
 * failures are ignored, so the icons and stored state stay unchanged.
 */
package com.galsaza.view.pagesmsccenter;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import callback.SearchCallback;
import app.ui.UiUtils;

class ThumbDownPlaylistCallback implements SearchCallback {
    final ThumbDownClickListener clickListener;
    final String state;

    ThumbDownPlaylistCallback(ThumbDownClickListener clickListener2, String s) {
        clickListener = clickListener2;
        state = s;
    }

    @Override
    public void onStatusCode(int i) {
    }

    @Override
    public void onSuccess(LPPlayMusicList lPPlayMusicList) {
        UiUtils.postToMainThread(new ThumbDownResultTask(this));
    }

    @Override
    public void onMessage(String str) {
    }

    @Override
    public void onFailure(Exception exc) {
    }
}
