/*
 * Second step of "play next" when the selected track is already in the queue. After loadQueuePage
 * succeeds, it asks playAlbumInQueue to insert the track, and ReplaceQueueResultListener reports
 * the result. A failure ends the operation with the same cleanup and toast as the other queue
 * callbacks.
 */
package com.galsaza.view.pagesmsccontent.veltabex;

import com.galsaza.app.WAApplication;
import com.galsaza.service.QueuePlaybackHelper;

import gh.ResultCallback;

import java.util.Map;

import app.lang.ThemeUtils;

class ReplaceQueueCallback implements ResultCallback {
    final AddToQueueCallback parent;

    ReplaceQueueCallback(AddToQueueCallback callback) {
        this.parent = callback;
    }

    @Override
    public void onSuccess(Map map) {
        QueuePlaybackHelper.playAlbumInQueue(parent.owner.sourceItem, parent.albumInfo, 1, new ReplaceQueueResultListener(ReplaceQueueCallback.this));
    }

    @Override
    public void onFailure(Throwable throwable) {
        parent.owner.finishOperation();
        parent.owner.dismissLoadingView();
        WAApplication.sInstance.showToast(parent.owner.getActivity(), true, ThemeUtils.getLocalizedText("veltabex_Added_failed"));
    }
}
