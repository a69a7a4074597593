/*
 * Container fragment that keeps its inflated layout across view recreation and, once its activity
 * is created, places the fragment passed to setChildFragment into R.id.fragmentContainer through
 * its child manager.
 */
package com.zentalia.baseui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galsaza.triangle.R;

/**
 * Holds one child fragment in R.id.fragmentContainer. FragmentUtils uses its child manager for
 * navigation by any fragment nested below it.
 */
public class RootFragment extends Fragment {
    private Fragment childFragment;
    private boolean addToBackStack;
    private View rootView = null;
    /**
     * Must be called before onActivityCreated to take effect; the reference is only read there.
     */
    public void setChildFragment(Fragment b){
        childFragment = b;
    }

    public Fragment getFragment() {
        return childFragment;
    }

    public RootFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no child set, nothing is committed and the container stays empty.
        if(isAdded()) {
            if(childFragment!=null) {
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.fragmentContainer, childFragment);
                if(addToBackStack) {
                    ft.addToBackStack(null);
                }
                ft.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootView==null) {
            // Inflated with no parent, so it is not attached here; the fragment manager adds it to
            // the container.
            rootView = inflater.inflate(R.layout.root_fragment, null, false);
        }else{
            // Detached first because a view that has a parent can't be added to the new container.
            if(rootView.getParent() instanceof ViewGroup){
                ViewGroup viewGroup = (ViewGroup) rootView.getParent();
                viewGroup.removeView(rootView);
            }
        }
        return rootView;
    }
}
