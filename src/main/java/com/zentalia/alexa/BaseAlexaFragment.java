package com.zentalia.alexa;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zentalia.baseui.LoadingBaseFragment;
import com.galsaza.triangle.R;

import app.settings.ThemeColors;

/**
 * A page of the voice-assistant set-up (AlexaActivity): pages replace each other in the
 * activity's container rl_alexa_container, with a loading overlay; navigateToNext ends the set-up.
 */
public class BaseAlexaFragment extends LoadingBaseFragment {

    /** The page's view, inflated once by the page's onCreateView and kept across re-creations. */
    protected View rootView;

    /** Shows fragment in place of this page; with addToBackStack, back returns here. */
    public void showFragment(Fragment fragment, boolean addToBackStack) {
        replaceFragmentInContainer(fragment, R.id.rl_alexa_container, addToBackStack, null);
    }

    /** tag names the back stack entry (popBackStackTo finds it by this name). */
    public void replaceFragmentInContainer(Fragment fragment, int containerId, boolean addToBackStack, String tag) {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        androidx.fragment.app.FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.replace(containerId, fragment, tag);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();
    }

    /** Back one page. */
    public void popFragmentBackStack() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.getSupportFragmentManager().popBackStack();
        }
    }

    /** Back to the page whose back stack entry is named tag (that page shows again). */
    public void popBackStackTo(String tag) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.getSupportFragmentManager().popBackStack(tag, 0);
        }
    }

    /** The set-up is done (or skipped): its activity closes. */
    public void navigateToNext() {
        FragmentActivity activity = getActivity();
        if (activity instanceof AlexaActivity) {
            ((AlexaActivity) activity).close();
        } else if (activity != null) {
            activity.finish();
        }
    }

    public void setPageBackground(View view) {
        if (view != null) {
            view.setBackgroundColor(ThemeColors.contentBgColor);
        }
    }
}
