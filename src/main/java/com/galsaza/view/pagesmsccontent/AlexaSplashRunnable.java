/*
 * Posted to uiHandler by AmazonLoginCallback.onProfileLoaded, this runnable highlights the tapped
 * entry, clears the fragment stacks and shows the prepared FragAlexaSplash, profile already set,
 * in the activity's vfrag view.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.amazon.FragAlexaSplash;

class AlexaSplashRunnable implements Runnable {

   final AmazonLoginCallback callback;
   final FragAlexaSplash splash;

   AlexaSplashRunnable(AmazonLoginCallback amazonlogincallback, FragAlexaSplash fragalexasplash) {
      callback = amazonlogincallback;
      splash = fragalexasplash;
   }

   @Override
   public void run() {
      callback.outer.setSelectedIndex(callback.position);
      callback.outer.clearFragments();
      // A detached fragment or a missing vfrag view skips the swap after selection and clearing
      // have run.
      if (callback.outer.getHostActivity() == null || callback.outer.getHostActivity().findViewById(R.id.vfrag) == null) {
         return;
      } else {
         FragmentNavigator.replaceFragment(callback.outer.getHostActivity(), R.id.vfrag, splash, false);
         callback.outer.toggleSourceFrame(true);
         return;
      }
   }
}
