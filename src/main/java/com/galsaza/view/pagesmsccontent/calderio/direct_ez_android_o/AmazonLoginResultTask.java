/*
 * Runnable that AmazonLoginCallback.onSuccess3 posts to turn the reply message into the ready-info
 * login flag. "login" gives true and "not login" gives false; any other message shows nothing and
 * leaves this step on screen.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o;

import com.galsaza.model.amazon.AmazonLoginInfo;

class AmazonLoginResultTask implements Runnable {
   final AmazonLoginInfo info;
   final AmazonLoginCallback callback;
   AmazonLoginResultTask(AmazonLoginCallback callback, AmazonLoginInfo info) {
      this.callback = callback;
      this.info = info;
   }

   @Override
   public void run() {
      if (info.msg.equals("login")) {
         callback.fragment.showAlexaReadyInfo(callback.deviceItem, true);
      } else if (info.msg.equals("not login")) {
         callback.fragment.showAlexaReadyInfo(callback.deviceItem, false);
      }
   }
}
