/*
 * Runnable that LoginCallback posts after a DuerOS login query succeeds. It builds
 * FragDuerosReadyInfo for the current device in the vfrag frame and sets its login status from the
 * message text. It then selects the callback's index, queues showPagerRunnable, resets the pager,
 * hides the header and replaces the fragment when the host frame exists.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosDataInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosLoginInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.view.FragDuerosReadyInfo;

class LoginReadyTask implements Runnable {
    final LoginCallback callback;
    final DuerosLoginInfo loginInfo;

    LoginReadyTask(LoginCallback callback, DuerosLoginInfo loginInfo) {
        this.callback = callback;
        this.loginInfo = loginInfo;
    }

    @Override
    public void run() {
        FragDuerosReadyInfo fr = new FragDuerosReadyInfo();
        DuerosDataInfo data = new DuerosDataInfo(0);
        data.deviceItem = WAApplication.sInstance.currentDevice;
        data.frameId = R.id.vfrag;
        fr.setDataInfo(data);
        // Only the exact message "login" sets the status to true; "not login" and any other text
        // leave it false.
        boolean status = false;
        if (loginInfo.msg.equals("login")) {
            status = true;
        } else if (loginInfo.msg.equals("not login")) {
            status = false;
        }
        fr.setLoginStatus(status);

        callback.fragment.setSelectedIndex(callback.index);
        callback.fragment.getUiHandler().postDelayed(callback.fragment.showPagerRunnable, 0);

        callback.fragment.resetPager();

        FragMenuContentCT.setHeaderVisible(false);

        // When the host activity or its vfrag frame is missing, the prepared page is dropped and
        // content stays hidden.
        if (callback.fragment.getHostFragmentActivity() != null && callback.fragment.getHostFragmentActivity().findViewById(R.id.vfrag) != null) {
            FragmentNavigator.replaceFragmentAnimated(callback.fragment.getHostFragmentActivity(), R.id.vfrag,
                    fr, false, false);

            callback.fragment.setContentVisible(true);
        }
    }
}
