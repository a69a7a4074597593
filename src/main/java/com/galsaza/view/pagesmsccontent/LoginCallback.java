/*
 * Handles the DuerOS login result for the menu entry at `index` in FragMenuContentLT. Both
 * outcomes first dismiss the loading view. An error shows a localized failure toast. A success
 * posts LoginReadyTask to the fragment's UI handler with the returned login info, and that task
 * opens the ready page.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosLoginInfo;

import app.zalmeno.DuerosLogin;

import app.lang.ThemeUtils;

class LoginCallback implements DuerosLogin.DuerosLoginCallback {

    final FragMenuContentLT fragment;
    final int index;

    LoginCallback(FragMenuContentLT fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onError(int error, Exception ex) {
        fragment.dismissLoadingView();
        WAApplication.sInstance.showToast(fragment.getActivity(), true,
                ThemeUtils.getLocalizedText("dueros_Fail"));
    }

    @Override
    public void onSuccess(final DuerosLoginInfo loginInfo) {
        fragment.dismissLoadingView();

        // The page swap is posted to the UI handler instead of being run inside this callback.
        fragment.getUiHandler().post(new LoginReadyTask(this, loginInfo));
    }
}
