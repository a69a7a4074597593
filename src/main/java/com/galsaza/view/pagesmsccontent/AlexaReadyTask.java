/*
 * Runnable that AlexaCallback posts when the user is not logged in. It opens
 * FragAmazonAlexaReadyInfo in the vfrag frame, bound to the current device. It selects the
 * callback's index, queues showPagerRunnable, resets the pager and hides the header before the
 * swap. The swap itself is skipped when the host activity or its vfrag frame is absent.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;

class AlexaReadyTask implements Runnable {
    final AlexaCallback callback;

    AlexaReadyTask(AlexaCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        FragAmazonAlexaReadyInfo fr = new FragAmazonAlexaReadyInfo();
        DataInfo dInfo = new DataInfo();
        dInfo.deviceItem = WAApplication.sInstance.currentDevice;
        dInfo.frameId = R.id.vfrag;
        fr.setDataInfo(dInfo);

        callback.fragment.setSelectedIndex(callback.index);
        // Posting with zero delay runs the pager runnable after this task finishes, not inside it.
        callback.fragment.getUiHandler().postDelayed(callback.fragment.showPagerRunnable, 0);

        callback.fragment.resetPager();

        FragMenuContentCT.setHeaderVisible(false);

        // Content is made visible only after a replacement has actually been requested.
        if (callback.fragment.getHostFragmentActivity() != null && callback.fragment.getHostFragmentActivity().findViewById(R.id.vfrag) != null) {
            FragmentNavigator.replaceFragmentAnimated(callback.fragment.getHostFragmentActivity(), R.id.vfrag,
                    fr, false, false);

            callback.fragment.setContentVisible(true);
        }
    }
}
