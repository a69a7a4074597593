/*
 * Turns TidalLoginHelper's user-info result for one menu tap into a page. Success posts
 * TidalIndexRunnable, login-required posts TidalLoginRunnable, and failure only logs. Each path
 * first hides the loading view that openTidal showed.
 */
package com.galsaza.view.pagesmsccontent;

import callback.ErrorCallback;

import logging.Logger;

class TidalLoginCallback implements ErrorCallback {

   final FragMenuContentAudioproLT outer;
   /**
    * Menu position that the runnables re-apply as the highlighted entry.
    */
   final int position;

   TidalLoginCallback(FragMenuContentAudioproLT lt, int i) {
      outer = lt;
      position = i;
   }

   @Override
   public void onFailure(final Exception e) {
      e.printStackTrace();
      Logger.e("MUZO-UI", (new StringBuilder()).append("get user info error = ").append(e.getMessage()).toString());
      // No page or message is shown on failure.
      outer.dismissLoadingView();
   }

   @Override
   public void onLoginRequired(final String s) {
      outer.dismissLoadingView();
      if (outer.uiHandler == null) {
         return;
      } else {
         outer.uiHandler.post(new TidalLoginRunnable(this));
         return;
      }
   }

   @Override
   public void onSuccess(final String s) {
      outer.dismissLoadingView();
      if (outer.uiHandler == null) {
         return;
      } else {
         outer.uiHandler.post(new TidalIndexRunnable(this));
         return;
      }
   }
}
