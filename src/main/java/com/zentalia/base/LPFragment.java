package com.zentalia.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

/** The base of the flow pages: a page moves on by putting the next one in its activity's container. */
public class LPFragment extends Fragment {

    /** Shows the page in the activity's container; with addToBackStack, back returns here. */
    protected void replaceFragmentInContainer(Fragment fragment, int containerId, boolean addToBackStack, String tag) {
        FragmentActivity activity = getActivity();
        if (fragment == null || activity == null || activity.isFinishing()) {
            return;
        }
        FragmentTransaction tx = activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag);
        if (addToBackStack) {
            tx.addToBackStack(tag);
        }
        tx.commitAllowingStateLoss();
    }
}
