/*
 * Runnable that TidalCallback posts when the Tidal user info is loaded. It selects the callback's
 * index and queues showPagerRunnable. It then clears FragmentNavigator state and pops all
 * fragments and menu content from the activity. Finally it resets the pager, hides the content
 * view and places FragTidalIndex through FragmentUtils on the callback's fragment.
 */
package com.galsaza.view.pagesmsccontent;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmstidalui.page.FragTidalIndex;

class TidalIndexTask implements Runnable {

    final TidalCallback callback;

    TidalIndexTask(TidalCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.setSelectedIndex(callback.index);
        callback.fragment.getUiHandler().postDelayed(callback.fragment.showPagerRunnable, 0);

        // Clearing navigator state and popping the back stacks first means the Tidal page opens
        // over an empty stack.
        FragmentNavigator.resetState();
        FragmentNavigator.popAllFragments(callback.fragment.getActivity());
        FragmentNavigator.popMenuContent(callback.fragment.getActivity());

        callback.fragment.resetPager();

        callback.fragment.setContentVisible(false);

        FragTidalIndex fr = new FragTidalIndex();
        FragmentUtils.replaceFragment(callback.fragment, fr, true);

        FragMenuContentCT.setHeaderVisible(false);
    }
}
