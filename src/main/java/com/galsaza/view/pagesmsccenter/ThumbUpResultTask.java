/*
 * Applies a confirmed thumbs_up or neutral rating on the main thread. It stores the state in
 * currentArtist, repaints whichever thumb icons exist, and saves the title and state through
 * savePrimeConfig. Unlike thumb-down, a thumbs_up shows a toast but does not skip the track.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

import app.lang.ThemeUtils;

class ThumbUpResultTask implements Runnable {
    final ThumbUpPlaylistCallback playlistCallback;

    ThumbUpResultTask(ThumbUpPlaylistCallback playlistCallback1) {
        playlistCallback = playlistCallback1;
    }

    @Override
    public void run() {
        // Stored first, so the next click on either thumb sees the new state.
        playlistCallback.clickListener.fragment.currentArtist = playlistCallback.state;
        // A state other than thumbs_up here is neutral, so both icons go back to normal.
        if (!playlistCallback.state.equals("thumbs_up")) {
            if (playlistCallback.clickListener.fragment.bubbleIcon != null) {
                playlistCallback.clickListener.fragment.setTintedImageResource(R.drawable.icon_thumb_up_normal_muzo2_new, playlistCallback.clickListener.fragment.bubbleIcon);
            }
            if (playlistCallback.clickListener.fragment.alertIcon != null) {
                playlistCallback.clickListener.fragment.setTintedImageResource(R.drawable.icon_thumb_down_normal_muzo2_new, playlistCallback.clickListener.fragment.alertIcon);
            }
        } else {
            WAApplication.sInstance.showToast(playlistCallback.clickListener.fragment.getActivity(), true, ThemeUtils.getLocalizedText("primemusic_We__ll_play_more_songs_like_this"));
            if (playlistCallback.clickListener.fragment.bubbleIcon != null) {
                // The thumb-up icon gets the pressed image. The thumb-down icon is reset, since a
                // new thumbs_up replaces any earlier thumbs_down.
                playlistCallback.clickListener.fragment.setTintedImageResource(R.drawable.icon_thumb_up_pressed_muzo2_new, playlistCallback.clickListener.fragment.bubbleIcon);
            }
            if (playlistCallback.clickListener.fragment.alertIcon != null) {
                playlistCallback.clickListener.fragment.setTintedImageResource(R.drawable.icon_thumb_down_normal_muzo2_new, playlistCallback.clickListener.fragment.alertIcon);
            }
        }
        // This runs in both branches, so the saved state always equals currentArtist.
        playlistCallback.clickListener.fragment.savePrimeConfig(playlistCallback.clickListener.fragment.currentTitle, playlistCallback.state);
    }
}
