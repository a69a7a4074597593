package com.zentalia.ota.view;

import androidx.fragment.app.Fragment;

import com.zentalia.base.LPFragment;
import com.galsaza.triangle.R;

public class BaseOTAFragment extends LPFragment {
    /**
     * Continues the OTA flow only when hosted by DeviceUpgradeActivity. With any other host, or
     * when detached, this does nothing.
     */
    protected void proceedInActivity() {
        if (getActivity() != null) {
            if (getActivity() instanceof DeviceUpgradeActivity) {
                ((DeviceUpgradeActivity) getActivity()).startOtaFlow();
            }
        }
    }

    protected void replaceFragment(Fragment target, boolean addToBackStack) {
        replaceFragmentWithTag(target, addToBackStack, null);
    }

    protected void replaceFragmentWithTag(Fragment target, boolean addToBackStack, String tag) {
        // Every OTA page swap goes into rl_ota_container, so callers never pick a container.
        replaceFragmentInContainer(target, R.id.rl_ota_container, addToBackStack, tag);
    }
}
