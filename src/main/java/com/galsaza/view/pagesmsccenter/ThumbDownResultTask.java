/*
 * Applies a confirmed thumbs_down or neutral rating on the main thread. It stores the sent state
 * in the fragment's currentArtist and repaints both thumb icons, skipping either one when it is
 * null. It then records the title and state through savePrimeConfig. For thumbs_down it also shows
 * a toast and skips to the next track.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.app.WAApplication;
import com.galsaza.service.DeviceService;
import com.galsaza.triangle.R;

import app.lang.ThemeUtils;

class ThumbDownResultTask implements Runnable {
    final ThumbDownPlaylistCallback playlistCallback;

    ThumbDownResultTask(ThumbDownPlaylistCallback playlistCallback1) {
        playlistCallback = playlistCallback1;
    }

    @Override
    public void run() {
        // Stored first, so the next click on either thumb compares against the new state and can
        // toggle back to neutral.
        playlistCallback.clickListener.fragment.currentArtist = playlistCallback.state;
        // Any other state reaching this task is neutral, so both icons return to their normal
        // images.
        if (!playlistCallback.state.equals("thumbs_down")) {
            if (playlistCallback.clickListener.fragment.bubbleIcon != null) {
                playlistCallback.clickListener.fragment.setTintedImageResource(R.drawable.icon_thumb_up_normal_muzo2_new, playlistCallback.clickListener.fragment.bubbleIcon);
            }
            if (playlistCallback.clickListener.fragment.alertIcon != null) {
                playlistCallback.clickListener.fragment.setTintedImageResource(R.drawable.icon_thumb_down_normal_muzo2_new, playlistCallback.clickListener.fragment.alertIcon);
            }
        } else {
            WAApplication.sInstance.showToast(playlistCallback.clickListener.fragment.getActivity(), true, ThemeUtils.getLocalizedText("primemusic_We_won__t_play_that_song_again_on_this_station"));
            if (playlistCallback.clickListener.fragment.bubbleIcon != null) {
                playlistCallback.clickListener.fragment.setTintedImageResource(R.drawable.icon_thumb_up_normal_muzo2_new, playlistCallback.clickListener.fragment.bubbleIcon);
            }
            if (playlistCallback.clickListener.fragment.alertIcon != null) {
                // Only the thumb-down icon gets the pressed image. The thumb-up icon is reset to
                // normal, since the two ratings exclude each other.
                playlistCallback.clickListener.fragment.setTintedImageResource(R.drawable.icon_thumb_down_pressed_muzo2_new, playlistCallback.clickListener.fragment.alertIcon);
            }
            DeviceService deviceState = WAApplication.sInstance.getActiveServiceProvider();
            // Without an active service provider there is nothing to skip, but savePrimeConfig is
            // still reached for this thumb-down.
            if (deviceState != null) {
                deviceState.playNext();
            }
        }
        // This runs in both branches and after any skip, so the saved state always matches
        // currentArtist.
        playlistCallback.clickListener.fragment.savePrimeConfig(playlistCallback.clickListener.fragment.currentTitle, playlistCallback.state);
    }
}
