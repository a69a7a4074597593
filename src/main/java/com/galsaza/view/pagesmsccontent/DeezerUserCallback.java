/*
 * Receives DeezerUserManager's user-info result for a menu tap. Success hands the item to
 * DeezerUserRunnable on the menu fragment's uiHandler, and failure shows a localized toast. Both
 * paths first hide the loading view that openDeezer showed.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Handler;

import app.deezer.DeezerUserManager;

import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerUserInfoItem;

import app.lang.ThemeUtils;
import logging.Logger;

class DeezerUserCallback implements DeezerUserManager.UserInfoCallback {

   final FragMenuContentAudioproLT outer;
   /**
    * Menu position that DeezerUserRunnable re-applies as the highlighted entry.
    */
   final int position;

   DeezerUserCallback(FragMenuContentAudioproLT lt, int i) {
      outer = lt;
      position = i;
   }

   @Override  // app.deezer.DeezerUserManager$UserInfoCallback
   public void onSuccess(final DeezerUserInfoItem item) {
      Logger.e("MUZO-UI", "RHAPSODY \u4ece\u76d2\u5b50\u83b7\u53d6\u7528\u6237\u4fe1\u606f\u6210\u529f\uff01\uff01\uff01");
      outer.dismissLoadingView();
      Handler handler = outer.uiHandler;
      // Without a handler the item is dropped after the loading view is hidden.
      if (handler == null) {
         return;
      } else {
         handler.post(new DeezerUserRunnable(this, item));
         return;
      }
   }

   @Override  // app.deezer.DeezerUserManager$UserInfoCallback
   public void onFailure(Throwable throwable) {
      Logger.e("MUZO-UI", "RHAPSODY \u4ece\u76d2\u5b50\u83b7\u53d6\u7528\u6237\u4fe1\u606f\u5931\u8d25\uff01\uff01\uff01");
      outer.dismissLoadingView();
      // No page is opened on failure.
      WAApplication.sInstance.showToast(outer.getActivity(), true, ThemeUtils.getLocalizedText("torraria_Fail"));
   }
}
