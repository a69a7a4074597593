/*
 * Runnable that AlexaLoginCallback.onNotLoggedIn posts to the fragment's handler. When run, it
 * shows the Alexa ready-info screen for the callback's device with the login flag false, the same
 * screen as the error path.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o;

import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectConnectSuccess.AlexaLoginCallback;

class AlexaNotLoggedInTask implements Runnable {
   final AlexaLoginCallback callback;
   AlexaNotLoggedInTask(AlexaLoginCallback callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
      callback.fragment.showAlexaReadyInfo(callback.deviceItem, false);
   }
}
