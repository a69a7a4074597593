/*
 * Sends a thumbs-down rating for the fragment's currentTitle, or "neutral" when the stored state
 * is already thumbs_down, along with the device tick time; ThumbDownPlaylistCallback handles the
 * reply.
 */
package com.galsaza.view.pagesmsccenter;

import android.view.View;

import com.galsaza.model.DeviceInfoExt;

import amazon.music.AmazonMusicManager;

class ThumbDownClickListener implements View.OnClickListener {
    final NewPlayControlFragment fragment;

    ThumbDownClickListener(NewPlayControlFragment newPlayControlFragment) {
        fragment = newPlayControlFragment;
    }

    @Override
    public void onClick(View view) {
        DeviceInfoExt deviceInfoExt = fragment.getDeviceInfoExt();
        // The tick time is multiplied by 1000 and turned into a string, so 42 gives "42000".
        // Without device info the string is "0".
        String dlnaTickTime = deviceInfoExt != null ? (new StringBuilder().append("")).append(1000L * deviceInfoExt.getDlnaTickTime()).toString() : "0";
        String track_star_state = "thumbs_down";
        // A second press while the state is thumbs_down toggles back to neutral. currentArtist
        // must be non-null here, or equals throws.
        if (fragment.currentArtist.equals("thumbs_down")) {
            track_star_state = "neutral";
        }
        AmazonMusicManager.getInstance().sendThumbStatus(fragment.currentTitle, track_star_state, dlnaTickTime, new ThumbDownPlaylistCallback(this, track_star_state));
    }
}
