/*
 * Receives the result of the Dueros user-info fetch started by
 * FragCaldeRioNewDirectSuccess.loginDueros. Both outcomes dismiss the loading view. Success posts
 * a DuerosLoginResultRunnable to the fragment's handler. An error only shows the localized failure
 * toast and leaves the current screen in place.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

import app.zalmeno.DuerosLogin;
import app.lang.ThemeUtils;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosLoginInfo;

class DuerosStatusCallback implements DuerosLogin.DuerosLoginCallback {
    final FragCaldeRioNewDirectSuccess fragment;
    final DeviceItem item;

    DuerosStatusCallback(FragCaldeRioNewDirectSuccess fragment, DeviceItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onSuccess(final DuerosLoginInfo duerosLoginInfo) {
        fragment.dismissLoadingView();

        // Nothing is posted when there is no handler.
        if (fragment.handler == null) {
            return;
        }

        fragment.handler.post(new DuerosLoginResultRunnable(this, duerosLoginInfo));
    }

    @Override
    public void onError(int code, Exception e) {
        fragment.dismissLoadingView();
        WAApplication.sInstance.showToast(fragment.getActivity(), true, ThemeUtils.getLocalizedText("adddevice_Fail"));
    }
}
