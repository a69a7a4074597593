package com.zentalia.ixbenix.common.app;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

/**
 * A common-kit page that shows other pages in one of its views (getContainerId()): navigate puts
 * a page there, keeping the one before on the back stack; onKeyBack goes back one page, and closes
 * the activity when none is left.
 */
public abstract class XContainerFragment<VB extends ViewBinding> extends XFragment<VB> {

    public XContainerFragment(Class<VB> bindingClass) {
        super(bindingClass);
    }

    public abstract int getContainerId();

    public void navigate(Fragment fragment) {
        FragmentManager fm = getChildFragmentManager();
        boolean first = fm.findFragmentById(getContainerId()) == null;
        androidx.fragment.app.FragmentTransaction tx = fm.beginTransaction().replace(getContainerId(), fragment);
        if (!first) {
            tx.addToBackStack(null);
        }
        tx.commitAllowingStateLoss();
    }

    public void onKeyBack() {
        FragmentManager fm = getChildFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
