/*
 * Navigation helpers that place, stack and pop fragments. Most helpers start from a fragment f and
 * ask findFragmentManager and getContainerId for the same target: the child manager of f's nearest
 * RootFragment ancestor, or of f itself, with R.id.fragmentContainer; else the activity's support
 * manager with the container of f's topmost parent, or f's own container when it has no parent.
 * Each transaction is committed with commitAllowingStateLoss, so it does not throw after the
 * activity saved its state, though it can be lost if that state is restored. Pops either run at
 * once in loops that stop at the first exception, or are scheduled with popBackStack.
 */
package com.zentalia.baseui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmsrecyclerview.Anims;
import com.galsaza.triangle.R;

public class FragmentUtils {
    /**
     * Skipped when b is null or already added, since adding it twice would throw; a manager
     * without a container id above zero is logged and nothing is committed. With addToBackStack,
     * popping restores the page b replaced, using the same enter and exit animations.
     */
    public static void replaceFragment(Fragment f,Fragment b,boolean addToBackStack) {
        if(b!=null && !b.isAdded()) {
            FragmentManager fm = findFragmentManager(f);
            if(fm==null) return;
            int containerLayoutId = getContainerId(f);
            if(containerLayoutId<=0){
                LogUtils.log("lpmscommonui","containerLayoutId error = "+containerLayoutId);
                return;
            }
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(Anims.enter, Anims.exit,Anims.enter, Anims.exit);
            ft.replace(containerLayoutId, b);
            if (addToBackStack) {
                ft.addToBackStack(null);
            }
            ft.commitAllowingStateLoss();
        }
    }
    /**
     * Like replaceFragment, but b is added over the current page, which stays below it.
     */
    public static void addFragment(Fragment f,Fragment b,boolean addToBackStack) {
        if(b!=null && !b.isAdded()) {
            FragmentManager fm = findFragmentManager(f);
            if(fm==null) return;
            int containerLayoutId = getContainerId(f);
            if(containerLayoutId<=0){
                LogUtils.log("lpmscommonui","containerLayoutId error = "+containerLayoutId);
                return;
            }
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(Anims.enter, Anims.exit,Anims.enter, Anims.exit);
            ft.add(containerLayoutId, b);
            if (addToBackStack) {
                ft.addToBackStack(null);
            }
            ft.commitAllowingStateLoss();
        }
    }
    /**
     * Works on the activity's own manager and the caller's container, ignoring any RootFragment;
     * unlike the helpers taking a fragment, it does not check whether b is already added, and
     * animations are optional.
     */
    public static void replaceFragmentInActivity(FragmentActivity f,Fragment b,int containerLayoutId,boolean addToBackStack,boolean animation) {
        if(f!=null) {
            if (b != null) {
                FragmentManager fm = f.getSupportFragmentManager();
                if(fm==null) return;
                FragmentTransaction ft = fm.beginTransaction();
                if(animation)
                    ft.setCustomAnimations(Anims.enter, Anims.exit,Anims.enter, Anims.exit);
                ft.replace(containerLayoutId, b);
                if (addToBackStack) {
                    ft.addToBackStack(null);
                }
                ft.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Empties the back stack before placing b. The loop stops at its first exception, one pop of
     * whatever remains is then scheduled, and the method carries on.
     */
    public static void clearAndReplaceFragment(Fragment f,Fragment b,boolean addToBackStack) {
        if(b!=null && !b.isAdded()) {
            FragmentManager fm = findFragmentManager(f);
            if(fm==null) return;
            int containerLayoutId = getContainerId(f);
            // The container id was read above, before popping: once f itself is popped it is no
            // longer added, and getContainerId would return -1.
            while (fm.getBackStackEntryCount() > 0) {
                try {
                    fm.popBackStackImmediate();
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
            if (fm.getBackStackEntryCount() > 0) {
                try {
                    fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Checked only after the pops, so the back stack is cleared even when nothing is then
            // placed. This helper sets no custom animations.
            if(containerLayoutId<=0){
                LogUtils.log("lpmscommonui","containerLayoutId error = "+containerLayoutId);
                return;
            }
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(containerLayoutId, b);
            if (addToBackStack) {
                ft.addToBackStack(null);
            }
            ft.commitAllowingStateLoss();
        }
    }
    /**
     * Same as popAndReplaceFragment; this overload differs only by taking popCount.
     */
    public static void replaceFragment(Fragment f, Fragment b, boolean addToBackStack, int popCount) {
        popAndReplaceFragment(f, b, addToBackStack, popCount);
    }

    public static void popAndReplaceFragment(Fragment f, Fragment b, boolean addToBackStack, int popCount) {
        if(b!=null && !b.isAdded()) {
            FragmentManager fm = findFragmentManager(f);
            if(fm==null) return;
            // Read before the pops for the same reason as in clearAndReplaceFragment.
            int containerLayoutId = getContainerId(f);
            // Pops at most popCount entries, stopping early only on an exception; with popCount 2
            // and three stacked entries one is left, and b pushed with addToBackStack brings the
            // count back to 2. Zero or negative popCount pops nothing.
            for(int i=0;i<popCount;i++) {
                if (fm.getBackStackEntryCount() > 0) {
                    try {
                        fm.popBackStackImmediate();
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
            if(containerLayoutId<=0){
                LogUtils.log("lpmscommonui","containerLayoutId error = "+containerLayoutId);
                return;
            }
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(containerLayoutId, b);
            if (addToBackStack) {
                ft.addToBackStack(null);
            }
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Uses p's child manager and the given containerId, unlike the helpers above: b takes the
     * container's place of what it showed (a tab's page switched in; b shown already stays).
     */
    public static void addChildFragment(Fragment p,Fragment b,int containerId,boolean animation) {
        if(p!=null) {
            if(p.isAdded()) {
                if (b != null) {
                    // Uses p's own child manager, so this works below any fragment, RootFragment
                    // or not; nothing is stacked, so back does not restore the previous child.
                    FragmentManager fm = p.getChildFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    if(animation)
                        ft.setCustomAnimations(Anims.enter, Anims.exit,Anims.enter, Anims.exit);
                    ft.replace(containerId, b);
                    ft.commitAllowingStateLoss();
                }
            }
        }
    }
    /**
     * Synchronized on FragmentUtils itself; a null or unadded f gives no manager and nothing is
     * popped.
     */
    public static synchronized void popAllFragments(Fragment f) {
        FragmentManager fm = findFragmentManager(f);
        while (fm!=null && fm.getBackStackEntryCount() > 0) {
            try {
                fm.popBackStackImmediate();
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        // popBackStack is asynchronous: the count stays until it runs, so the rest is popped at once.
        if (fm!=null && fm.getBackStackEntryCount() > 0) {
            try {
                fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    // Container of the nearest RootFragment ancestor, else the id of the topmost parent
    private static int getContainerId(Fragment f){
        // Stays -1 when f is null or not added, which callers treat as an error.
        int containerViewId = -1;
        if(f!=null){
            if(f.isAdded()) {
                if (f instanceof RootFragment) {
                    containerViewId = R.id.fragmentContainer;
                } else {
                    Fragment parent = f.getParentFragment();
                    if(parent!=null){
                        // Climbs until a RootFragment or the top is reached; at the top,
                        // parent.getId() is the container that topmost fragment sits in within its
                        // activity, matching findFragmentManager's fallback to the activity's
                        // manager.
                        while (!(parent instanceof RootFragment)){
                            Fragment nextP = parent.getParentFragment();
                            if(nextP==null){
                                containerViewId = parent.getId();
                                return containerViewId;
                            }else {
                                parent = nextP;
                            }
                        }
                        containerViewId = R.id.fragmentContainer;
                    }else{
                        // With no parent and not a RootFragment, f's own container is returned, so
                        // a replace swaps f itself out.
                        containerViewId = f.getId();
                    }
                }
            }
        }
        return containerViewId;
    }
    /**
     * Returns null when f is null or not added. For f held directly by RootFragment R, the result
     * is R's child manager, the one R used to place f in R.id.fragmentContainer.
     */
    public static FragmentManager findFragmentManager(Fragment f){
        FragmentManager fragmentManager = null;
        if(f!=null){
            if(f.isAdded()) {
                if (f instanceof RootFragment) {
                    fragmentManager = f.getChildFragmentManager();
                } else {
                    Fragment rootFragment = findRootFragment(f);
                    if (rootFragment instanceof RootFragment) {
                        fragmentManager = rootFragment.getChildFragmentManager();
                    }else{
                        FragmentActivity fragmentActivity = f.getActivity();
                        if(fragmentActivity!=null){
                            fragmentManager = fragmentActivity.getSupportFragmentManager();
                        }
                    }
                }
            }
        }
        return fragmentManager;
    }
    /**
     * Looks only at strict ancestors; the recursion ends with null at the top, where
     * getParentFragment is null, or at an ancestor that is not added.
     */
    public static Fragment findRootFragment(Fragment f){
        if(f==null || !f.isAdded()) return null;
        Fragment parent = f.getParentFragment();
        if(parent instanceof RootFragment){
            return parent;
        }
        return findRootFragment(parent);
    }
    public static void popTopFragment(Fragment f) {
        FragmentManager fm = findFragmentManager(f);
        if(fm==null) return;
        if (fm.getBackStackEntryCount() > 0) {
            try {
                // Scheduled, not immediate: getBackStackEntryCount still counts the entry until
                // the manager runs the pop.
                fm.popBackStack();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /** Takes f off the screen: pops the top entry, or removes f when nothing was stacked. */
    public static void removeFrag(Fragment f) {
        FragmentManager fm = findFragmentManager(f);
        if(fm==null) return;
        if (fm.getBackStackEntryCount() > 0) {
            popTopFragment(f);
        } else {
            // With an empty back stack nothing can be popped, so f is removed through the manager
            // that holds it.
            f.getFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
        }
    }

    /** The fragment f is nested in, or null when f sits directly in its activity. */
    public static Fragment getHostFragment(Fragment f) {
        return f == null ? null : f.getParentFragment();
    }

    public static void popBack(Fragment f) {
        popTopFragment(f);
    }

    public static void popBackStack(Fragment f) {
        popTopFragment(f);
    }

    /**
     * Pops the top entry of the activity's manager directly, without looking for a RootFragment.
     */
    public static void popTopActivityFragment(FragmentActivity fragmentActivity) {
        if(fragmentActivity==null) return;
        FragmentManager fm = fragmentActivity.getSupportFragmentManager();
        if(fm==null) return;
        if (fm.getBackStackEntryCount() > 0) {
            try {
                fm.popBackStack();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
