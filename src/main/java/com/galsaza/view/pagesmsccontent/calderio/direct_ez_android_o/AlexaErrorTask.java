/*
 * Runnable that AlexaLoginCallback.onFailure posts after its failure toast. When run, it opens the
 * Alexa ready-info screen for the callback's device in the not-logged-in state.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o;

import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectConnectSuccess.AlexaLoginCallback;

class AlexaErrorTask implements Runnable {
   final AlexaLoginCallback callback;
   AlexaErrorTask(AlexaLoginCallback callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
      callback.fragment.showAlexaReadyInfo(callback.deviceItem, false);
   }
}
