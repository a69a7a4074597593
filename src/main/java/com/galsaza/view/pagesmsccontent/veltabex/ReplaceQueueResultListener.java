/*
 * Closes the branch of "play next" taken when the track was already queued. It reaches the
 * fragment and the track through its ReplaceQueueCallback's parent. Either outcome posts the popup
 * dismissal and hides the loading view. A success toast names the track, and a failure toast
 * reports the failure.
 */
package com.galsaza.view.pagesmsccontent.veltabex;

import com.galsaza.app.WAApplication;

import gh.ResultCallback;

import java.util.Map;

import app.lang.ThemeUtils;

class ReplaceQueueResultListener implements ResultCallback {
    final ReplaceQueueCallback parent;


    ReplaceQueueResultListener(ReplaceQueueCallback callback) {
        this.parent = callback;
    }

    @Override
    public void onSuccess(Map peek) {
        // Two hops reach the shared AddToQueueCallback that holds the owner and the track.
        parent.parent.owner.finishOperation();
        parent.parent.owner.dismissLoadingView();
        WAApplication.sInstance.showToast(parent.parent.owner.getActivity(), true, ThemeUtils.getLocalizedText("veltabex_Next_To_Play") + " " + parent.parent.albumInfo.title);
    }

    @Override
    public void onFailure(Throwable throwable) {
        parent.parent.owner.finishOperation();
        parent.parent.owner.dismissLoadingView();
        WAApplication.sInstance.showToast(parent.parent.owner.getActivity(), true, ThemeUtils.getLocalizedText("veltabex_Added_failed"));
    }
}
