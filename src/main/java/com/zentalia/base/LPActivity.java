package com.zentalia.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/** The base of the flow activities (firmware update, voice assistant, permissions): pages in one container. */
public class LPActivity extends AppCompatActivity {

    /** Shows the page in the container, in place of the one there. */
    public void replaceFragment(Fragment fragment, int containerId) {
        replaceFragmentWithBackStack(fragment, containerId, false, null);
    }

    /** Shows the page in the container; with addToBackStack, back returns to the page before. */
    public void replaceFragmentWithBackStack(Fragment fragment, int containerId, boolean addToBackStack, String tag) {
        if (fragment == null || isFinishing()) {
            return;
        }
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction().replace(containerId, fragment, tag);
        if (addToBackStack) {
            tx.addToBackStack(tag);
        }
        tx.commitAllowingStateLoss();
    }
}
