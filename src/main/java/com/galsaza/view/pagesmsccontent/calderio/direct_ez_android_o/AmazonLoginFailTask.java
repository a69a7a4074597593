/*
 * Runnable that AmazonLoginCallback.onError posts. It first opens the Alexa ready-info screen as
 * not logged in, then shows the localized failure toast over the fragment's activity.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o;

import app.lang.ThemeUtils;

import com.galsaza.app.WAApplication;

class AmazonLoginFailTask implements Runnable {
   final AmazonLoginCallback callback;
   AmazonLoginFailTask(AmazonLoginCallback callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
      callback.fragment.showAlexaReadyInfo(callback.deviceItem, false);
      WAApplication.sInstance.showToast(callback.fragment.getActivity(), true, ThemeUtils.getLocalizedText("adddevice_Fail"));
   }
}
