/*
 * Runs on the activity's uiHandler once the device has accepted a removal, and applies it to the
 * local list. It first checks that the position is still valid and that the current device has
 * album info. If the removed row matches the playing track, it asks QueuePlaybackHelper to play
 * another entry. Finally it removes the row, updates the count, saved scroll and buttons, rebuilds
 * the adapter, and restores the scroll or shows the empty text.
 */
package com.galsaza.view.pagesmsccenter;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.QueuePlaybackHelper;

import app.lang.ThemeUtils;

class RemoveSongTask implements Runnable {
    final RemoveSongCallback callback;

    RemoveSongTask(RemoveSongCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.hideLoading();
        // Loading is hidden before any early return. The position must still index an existing
        // row, because playList may have been reloaded while the request was pending.
        if (callback.activity.playList == null || callback.activity.playList.size() <= 0 || callback.position >= callback.activity.playList.size()) {
            return;
        }
        DeviceItem selectedDevice = WAApplication.sInstance.currentDevice;
        if (selectedDevice == null) {
            return;
        }
        DeviceInfoExt info = selectedDevice.devInfoExt;
        if (info == null) {
            return;
        }
        AlbumInfo akbInfo = info.albumInfo;
        if (akbInfo == null) {
            return;
        }
        if (callback.activity.playList == null || callback.activity.playList.size() <= 0 || callback.position > callback.activity.playList.size()) {
            return;
        }
        AlbumInfo playingInfo = callback.activity.playList.get(callback.position);
        if (playingInfo == null) {
            return;
        }
        // Matching uses creator, album and title. cmpResult only records that all six values are
        // non-null, so the equals calls below cannot hit null.
        String currArtist = akbInfo.creator;
        String currAlbum = akbInfo.album;
        String currTitle = akbInfo.title;
        boolean cmpResult = false;
        if (currArtist != null && currAlbum != null && currTitle != null
            && playingInfo.creator != null && playingInfo.album != null
            && playingInfo.title != null) {
            cmpResult = true;
        }
        // when the removed track is the one playing, continue with the following track
        if (cmpResult) {
            if (currArtist.equals(playingInfo.creator)
                && currAlbum.equals(playingInfo.album)
                && currTitle.equals(playingInfo.title)) {
                int position = callback.position;
                int nextPosition = -1;
                int size = callback.activity.playList.size();
                // With one row nothing is played. Removing the last row plays index 0. Otherwise
                // the next row's sourceType is used with the removed position. For example, with 5
                // rows, position 4 plays index 0, while position 1 uses row 2's sourceType with
                // index 1.
                if (size < 1) {
                } else if (size == 1) {
                } else if (position == size - 1) {
                    nextPosition = 0;
                    position = 0;
                } else {
                    nextPosition = position + 1;
                }
                if (nextPosition > -1) {
                    try {
                        QueuePlaybackHelper.playUrlAt(callback.activity.playList.get(nextPosition).sourceType, position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        try {
            // The local row is removed only now, after the device confirmed and any follow-on
            // playback was requested.
            callback.activity.playList.remove(callback.position);
            if (callback.activity.playList != null) {
                if (callback.activity.playList.size() > 1) {
                    callback.activity.numText.setText(callback.activity.playList.size() + " " + ThemeUtils.getLocalizedText("mymusic__Songs"));
                    // Scroll is kept when more than one row remains; otherwise it resets to the
                    // top.
                    callback.activity.scrollPosition = callback.activity.listView.getFirstVisiblePosition();
                } else {
                    callback.activity.numText.setText(callback.activity.playList.size() + " " + ThemeUtils.getLocalizedText("mymusic__Song"));
                    callback.activity.scrollPosition = 0;
                }
            }
            if (callback.activity.playList == null || callback.activity.playList.size() <= 0) {
                callback.activity.setButtonsEnabled(false);
            }
            // Rebuilding the adapter redraws every row; exceptions in this block are printed so
            // the empty-text update below still runs.
            callback.activity.listView.setAdapter(callback.activity.createAdapter());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback.activity.playList != null && callback.activity.playList.size() > 0) {
            // The saved scroll is restored only when that row still exists after the removal.
            if (callback.activity.scrollPosition < callback.activity.playList.size()) {
                callback.activity.listView.setSelection(callback.activity.scrollPosition);
            }
            callback.activity.emptyText.setVisibility(View.GONE);
        } else {
            callback.activity.emptyText.setVisibility(View.VISIBLE);
        }
    }
}
