/*
 * Picks the page to show after the user-info fetch from the item's msg text, then swaps it into
 * the menu fragment's parent after clearing the stacks.
 */
package com.galsaza.view.pagesmsccontent;

import com.zentalia.baseui.FragmentUtils;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerBase;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerLogin;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerMainContent;

import app.deezer.UserInfoStore;

import logging.Logger;

class DeezerUserRunnable implements Runnable {

   final DeezerUserCallback callback;
   final DeezerUserInfoItem item;

   DeezerUserRunnable(DeezerUserCallback deezerusercallback, DeezerUserInfoItem deezeruserinfoitem) {
      callback = deezerusercallback;
      item = deezeruserinfoitem;
   }

   @Override
   public void run() {
      FragDeezerBase baseFrag;
      // "Auto_Define" stores the item in UserInfoStore and opens the main content, and "not login"
      // opens the login page. "action timeout" and any other text leave baseFrag null, so nothing
      // changes on screen.
      if (item.msg.equals("Auto_Define")) {
         Logger.e("MUZO-UI", (new StringBuilder()).append("Deezer \u76d2\u5b50\u5df2\u7ecf\u6709Deezer\u7528\u6237\u767b\u5f55\uff01\uff01\uff01      msg: ").append(item.toString()).toString());
         UserInfoStore.getInstance().saveUserInfo(item);
         baseFrag = new FragDeezerMainContent();
      } else if (item.msg.equals("action timeout")) {
         Logger.e("MUZO-UI", "Deezer \u7528\u6237\u767b\u5f55\u8d85\u65f6\uff01\uff01\uff01");
         baseFrag = null;
      } else if (item.msg.equals("not login")) {
         Logger.e("MUZO-UI", "Deezer \u76d2\u5b50\u6ca1\u6709Deezer\u7528\u6237\u767b\u5f55\uff01\uff01\uff01");
         baseFrag = new FragDeezerLogin();
      } else {
         baseFrag = null;
      }
      if (baseFrag == null) {
         return;
      }
      callback.outer.setSelectedIndex(callback.position);
      // A zero delay still queues showPagerRunnable behind this runnable, so it runs after the
      // replace below.
      callback.outer.uiHandler.postDelayed(callback.outer.showPagerRunnable, 0);
      callback.outer.clearFragments();
      FragmentUtils.replaceFragment(callback.outer.getParentFragment(), baseFrag, true);
      // false brings the grid back instead of the source frame, because the page sits in the
      // parent fragment and not in vfrag.
      callback.outer.toggleSourceFrame(false);
   }
}
