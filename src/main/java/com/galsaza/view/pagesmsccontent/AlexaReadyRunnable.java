/*
 * Posted to uiHandler by AmazonLoginCallback.onNotLoggedIn, this runnable highlights the tapped
 * menu entry, clears all fragment stacks and puts the prepared FragAmazonAlexaReadyInfo into the
 * activity's vfrag view.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;

class AlexaReadyRunnable implements Runnable {

   final AmazonLoginCallback callback;
   final FragAmazonAlexaReadyInfo info;

   AlexaReadyRunnable(AmazonLoginCallback amazonlogincallback, FragAmazonAlexaReadyInfo fragamazonalexareadyinfo) {
      callback = amazonlogincallback;
      info = fragamazonalexareadyinfo;
   }

   @Override
   public void run() {
      callback.outer.setSelectedIndex(callback.position);
      callback.outer.clearFragments();
      // With no host activity or no vfrag view the swap is skipped, but the selection and clearing
      // above have already run.
      if (callback.outer.getHostActivity() == null || callback.outer.getHostActivity().findViewById(R.id.vfrag) == null) {
         return;
      } else {
         FragmentNavigator.replaceFragment(callback.outer.getHostActivity(), R.id.vfrag, info, false);
         callback.outer.toggleSourceFrame(true);
         return;
      }
   }
}
