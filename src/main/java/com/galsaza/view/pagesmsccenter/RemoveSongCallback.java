/*
 * Receives the result of removeSong's single-entry queue request. A failure hides loading and
 * shows a localized delete-failed toast. A success posts a RemoveSongTask to the activity's
 * uiHandler, which applies the removal there.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.app.WAApplication;

import app.lang.ThemeUtils;

import gh.ResultCallback;

import java.util.Map;

class RemoveSongCallback implements ResultCallback {
    final CurrPlayListDragActivity activity;
    final int position;

    RemoveSongCallback(CurrPlayListDragActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onFailure(Throwable arg0) {
        activity.hideLoading();
        String tips = ThemeUtils.getLocalizedText("playview_Delete_fail");
        WAApplication.sInstance.showToast(activity, true, tips);
    }

    @Override
    public void onSuccess(Map arg0) {
        activity.uiHandler.post(new RemoveSongTask(this));
    }
}
