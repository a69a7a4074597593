/*
 * Runnable that TidalCallback posts when the Tidal request fails. It runs the same steps as
 * TidalIndexTask: select the index, queue the pager, reset the navigator and pop both stacks. It
 * then hides the content view and places FragTidalLogin through FragmentUtils on the callback's
 * fragment.
 */
package com.galsaza.view.pagesmsccontent;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmstidalui.page.FragTidalLogin;

class TidalLoginTask implements Runnable {

    final TidalCallback callback;

    TidalLoginTask(TidalCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run (){
        callback.fragment.setSelectedIndex(callback.index);
        callback.fragment.getUiHandler().postDelayed(callback.fragment.showPagerRunnable, 0);

        FragmentNavigator.resetState();
        FragmentNavigator.popAllFragments(callback.fragment.getActivity());
        FragmentNavigator.popMenuContent(callback.fragment.getActivity());

        callback.fragment.resetPager();

        // Content is hidden because the login page goes through FragmentUtils rather than into the
        // vfrag frame.
        callback.fragment.setContentVisible(false);

        FragTidalLogin fr = new FragTidalLogin();
        FragmentUtils.replaceFragment(callback.fragment, fr, true);

        FragMenuContentCT.setHeaderVisible(false);
    }
}
