/*
 * Reports the result of the "play next" insert that AddToQueueCallback starts when the selected
 * track is not in the browsed queue. Either outcome posts the options popup dismissal and hides
 * the loading view, then shows a toast, which names the track on success.
 */
package com.galsaza.view.pagesmsccontent.veltabex;

import com.galsaza.app.WAApplication;

import gh.ResultCallback;

import java.util.Map;

import app.lang.ThemeUtils;

class AddNextResultListener implements ResultCallback {
    final AddToQueueCallback parent;


    AddNextResultListener(AddToQueueCallback addToQueueCallback) {
        parent = addToQueueCallback;
    }

    @Override
    public void onSuccess(Map peek) {
        parent.owner.finishOperation();
        parent.owner.dismissLoadingView();
        WAApplication.sInstance.showToast(parent.owner.getActivity(), true, ThemeUtils.getLocalizedText("veltabex_Next_To_Play") + " " + parent.albumInfo.title);
    }

    @Override
    public void onFailure(Throwable throwable) {
        parent.owner.finishOperation();
        parent.owner.dismissLoadingView();
        WAApplication.sInstance.showToast(parent.owner.getActivity(), true, ThemeUtils.getLocalizedText("veltabex_Added_failed"));
    }
}
