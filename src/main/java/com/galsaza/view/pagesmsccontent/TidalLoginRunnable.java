/*
 * Posted by TidalLoginCallback.onLoginRequired, this runnable highlights the tapped entry, resets
 * and pops the navigator stacks, clears the fragments and places FragTidalLogin, then shows the
 * grid again.
 */
package com.galsaza.view.pagesmsccontent;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmstidalui.page.FragTidalLogin;

class TidalLoginRunnable implements Runnable {

   final TidalLoginCallback callback;

   TidalLoginRunnable(TidalLoginCallback tidallogincallback) {
      callback = tidallogincallback;
   }

   @Override
   public void run() {
      callback.outer.setSelectedIndex(callback.position);
      // A zero delay queues the pager update until after this runnable finishes.
      callback.outer.uiHandler.postDelayed(callback.outer.showPagerRunnable, 0);
      FragmentNavigator.resetState();
      FragmentNavigator.popAllFragments(callback.outer.getActivity());
      FragmentNavigator.popMenuContent(callback.outer.getActivity());
      callback.outer.clearFragments();
      final FragTidalLogin fragment = new FragTidalLogin();
      // Passes the menu fragment itself, not its parent, to FragmentUtils.replaceFragment.
      FragmentUtils.replaceFragment(callback.outer, fragment, true);
      callback.outer.toggleSourceFrame(false);
   }
}
