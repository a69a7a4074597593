/*
 * Hosts one of the global-activity fragments, chosen by an integer intent extra, in the
 * vlink_add_frame container. onCreate registers the activity with ActivityStackManager, which the
 * fragments use to finish it, and shows the requested page without a back-stack entry.
 */
package com.galsaza.view.pagesmsccontent.globalactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.galsaza.app.ActivityStackManager;
import com.galsaza.triangle.R;
import app.settings.FeatureFlags;

public class FragGlobalActivity extends FragmentActivity {
    public static String EXTRA_PAGE_TYPE = "FragGlobalActivity";
    private int pageType;

    /**
     * 1 gives the play-mode page and 0 the timer page; each call builds a new fragment.
     */
    private Fragment createPage(int pageType) {
        switch (pageType) {
            case 1:
                return new FragAudioPlayPlayModeHome();
            case 0:
                return new FragAudioPlayTimer();

        }
        // Any other value gives null, and showPage then shows nothing.
        return null;
    }

    public void showPage(int pageType, boolean backstack) {
        Fragment pageToShow = createPage(pageType);
        if (pageToShow == null)
            return;
        replaceFragment(pageToShow, backstack);
    }

    /**
     * The transaction is built and committed on the UI thread, so showPage can be called from any
     * thread; commitAllowingStateLoss lets it commit even after the activity state is saved.
     */
    public void replaceFragment(final Fragment newFragment, final boolean backstack) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                FragmentTransaction transaction = FragGlobalActivity.this.getSupportFragmentManager().beginTransaction();
                if (FeatureFlags.enableFragmentAnimation)
                    transaction.setCustomAnimations(R.anim.frag_left_in,
                                  R.anim.frag_left_out, R.anim.frag_anim_right_in, R.anim.frag_anim_right_out);
                transaction.replace(R.id.vlink_add_frame,
                                  newFragment);
                if (backstack)
                    transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_link_add);
        ActivityStackManager.getInstance().pushActivity(this);
        Intent val = getIntent();
        if (val != null) {
            // A missing extra reads as -1, which createPage maps to no page, so the frame stays
            // empty.
            pageType = val.getIntExtra(EXTRA_PAGE_TYPE, -1);
            showPage(pageType, false);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys reach the default handling only while one of the two known pages fills the frame;
        // otherwise false is returned and the base class never sees the key.
        Fragment curFrag = getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);

        if (curFrag instanceof FragAudioPlayPlayModeHome) {
            return super.onKeyDown(keyCode, event);
        } else if (curFrag instanceof FragAudioPlayTimer) {
            return super.onKeyDown(keyCode, event);

        }
        return false;
    }

}
