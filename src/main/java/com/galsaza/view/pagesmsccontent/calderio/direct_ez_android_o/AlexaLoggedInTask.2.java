package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o;

/**
 * Posted from onLoggedIn; shows the ready screen as already logged in.
 */
class AlexaLoggedInTask implements Runnable {
   final AlexaLoginCallback callback;
   AlexaLoggedInTask(AlexaLoginCallback callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
      callback.fragment.showAlexaReadyInfo(callback.deviceItem, true);
   }
}
