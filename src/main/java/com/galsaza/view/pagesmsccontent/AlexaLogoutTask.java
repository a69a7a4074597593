/*
 * Runnable that AlexaCallback posts when the user is already logged in. It shows FragAmazonLogout
 * in the vfrag frame for the current device. It marks the callback's menu index as selected,
 * queues showPagerRunnable, resets the pager and hides the shared header. It replaces the fragment
 * only if the host activity and its frame exist.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonLogout;

class AlexaLogoutTask implements Runnable {
    final AlexaCallback callback;

    AlexaLogoutTask(AlexaCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        FragAmazonLogout fr = new FragAmazonLogout();
        DataInfo data = new DataInfo();
        data.deviceItem = WAApplication.sInstance.currentDevice;
        data.frameId = R.id.vfrag;
        fr.setDataInfo(data);

        callback.fragment.setSelectedIndex(callback.index);
        callback.fragment.getUiHandler().postDelayed(callback.fragment.showPagerRunnable, 0);

        callback.fragment.resetPager();

        FragMenuContentCT.setHeaderVisible(false);

        // Without an attached host activity or a vfrag view, the page is not shown and content
        // stays hidden.
        if (callback.fragment.getHostFragmentActivity() != null && callback.fragment.getHostFragmentActivity().findViewById(R.id.vfrag) != null) {
            FragmentNavigator.replaceFragmentAnimated(callback.fragment.getHostFragmentActivity(), R.id.vfrag,
                    fr, false, false);

            callback.fragment.setContentVisible(true);
        }
    }
}
