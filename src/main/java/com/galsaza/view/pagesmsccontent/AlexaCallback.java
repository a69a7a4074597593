/*
 * Receives the Alexa login results for the menu entry at `index` in FragMenuContentLT and switches
 * the vfrag content frame to the matching Amazon page. Each callback first dismisses the
 * fragment's loading view. A loaded profile opens FragAlexaSplash directly. The logged-in result
 * posts AlexaLogoutTask to the fragment's UI handler, and the not-logged-in result posts
 * AlexaReadyTask. Both tasks repeat the same steps: select the index, reset the pager, hide the
 * header and replace the fragment. A failure only shows a localized toast.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAlexaSplash;

import alexa.AlexaLoginListener;

import app.lang.ThemeUtils;

class AlexaCallback implements AlexaLoginListener {

    final FragMenuContentLT fragment;
    final int index;

    AlexaCallback(final FragMenuContentLT fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }


    @Override
    public void onProfileLoaded(final AlexaProfileInfo info) {
        fragment.dismissLoadingView();

        // A null profile leaves the current page unchanged, apart from the loader already being
        // dismissed.
        if (info == null) {
            return;
        }

        // The splash page gets the device that is current at this moment and the vfrag frame id,
        // so it knows where its own content lives.
        FragAlexaSplash fr = new FragAlexaSplash();
        DataInfo dInfo = new DataInfo();
        dInfo.deviceItem = WAApplication.sInstance.currentDevice;
        dInfo.frameId = R.id.vfrag;
        fr.setDataInfo(dInfo);
        fr.setProfileInfo(info);

        fragment.setSelectedIndex(index);
        // A zero delay still queues showPagerRunnable behind this callback, so it runs on a later
        // pass of the UI handler.
        fragment.getUiHandler().postDelayed(fragment.showPagerRunnable, 0);

        fragment.resetPager();

        FragMenuContentCT.setHeaderVisible(false);

        // The fragment is swapped only when the host activity exists and still has a vfrag frame.
        // Otherwise the index and pager are updated but content visibility is left as it was.
        if (fragment.getHostFragmentActivity() != null && fragment.getHostFragmentActivity().findViewById(R.id.vfrag) != null) {
            FragmentNavigator.replaceFragmentAnimated(fragment.getHostFragmentActivity(), R.id.vfrag,
                    fr, false, false);

            fragment.setContentVisible(true);
        }
    }

    @Override
    public void onLoggedIn() {
        fragment.dismissLoadingView();

        fragment.getUiHandler().post(new AlexaLogoutTask(this));
    }

    @Override
    public void onNotLoggedIn() {
        fragment.dismissLoadingView();

        fragment.getUiHandler().post(new AlexaReadyTask(this));
    }

    @Override
    public void onFailure(java.lang.Exception error) {
        fragment.dismissLoadingView();

        WAApplication.sInstance.showToast(fragment.getActivity(), true,
                ThemeUtils.getLocalizedText("alexa_Fail"));
    }

}
