/*
 * Runnable that AlexaLoginCallback.onProfileLoaded posts only for a non-null profile. When run, it
 * opens the Alexa splash screen for the callback's device and hands it the profile captured when
 * the task was built.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o;

import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectConnectSuccess.AlexaLoginCallback;

import com.galsaza.model.amazon.AlexaProfileInfo;

class AlexaSplashTask implements Runnable {
   final AlexaProfileInfo profileInfo;
   final AlexaLoginCallback callback;
   AlexaSplashTask(AlexaLoginCallback callback, AlexaProfileInfo profileInfo) {
      this.callback = callback;
      this.profileInfo = profileInfo;
   }

   @Override
   public void run() {
      callback.fragment.showAlexaSplash(callback.deviceItem, profileInfo);
   }
}
