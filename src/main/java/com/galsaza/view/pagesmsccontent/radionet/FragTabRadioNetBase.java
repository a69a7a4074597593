/*
 * Base for the radio pages. Its static helper swaps fragments with slide animations, and it can
 * toggle an empty-state layout. Across the lifecycle it resumes Glide loads on resume, drops
 * queued handler work and cancels Glide loads on pause, and dismisses the song-options dialog on
 * destroy. Subclasses can override onEnterAnimationEnd, which fires when the forward enter
 * animation finishes.
 */
package com.galsaza.view.pagesmsccontent.radionet;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.utils.glide.GlideMgtUtil;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

public class FragTabRadioNetBase extends FragTabBackBase
{

    /**
     * Evaluated per instance, so it holds the simple name of the concrete subclass.
     */
    protected final String tag = this.getClass().getSimpleName();
    protected Resources resources;
    /**
     * Every message and callback queued here is removed in onPause.
     */
    protected Handler handler = new Handler();
    /**
     * Set on each resume and never cleared in this class.
     */
    boolean resumed = false;

    /**
     * Does nothing without an activity. The back stack is used only when fromFrag is true, so back
     * returns to the replaced fragment. commitAllowingStateLoss lets the swap go through even
     * after the activity saved its state.
     */
    public static void replaceFrag(FragmentActivity activity, int resId, Fragment f, boolean fromFrag)
    {
        if (activity == null) return;
        FragmentManager fragManager = activity.getSupportFragmentManager();
        if (fragManager == null) return;
        FragmentTransaction transaction = fragManager.beginTransaction();
        int in = R.anim.frag_left_in;
        int out = R.anim.frag_left_out;
        int inPop = R.anim.frag_anim_right_in;
        int outPop = R.anim.frag_anim_right_out;
        transaction.setCustomAnimations(in, out, inPop, outPop);
        transaction.replace(resId, f);
        if (fromFrag) transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Does nothing if the layout lacks the empty view. A blank hint keeps the text already shown,
     * and only the visibility changes.
     */
    protected void showEmptyState(View contentView, boolean show, String hintText)
    {
        RelativeLayout emptyLayout = (RelativeLayout) contentView.findViewById(R.id.emtpy_layout);
        if (emptyLayout == null) return;

        emptyLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        TextView tvHint = (TextView) contentView.findViewById(R.id.emtpy_textview);
        if (tvHint != null && !StringUtils2.isBlank(hintText)) {
            tvHint.setText(hintText);
        }
    }

    /**
     * Empty by default; onCreateAnimation calls it when the frag_left_in enter animation ends.
     */
    protected void onEnterAnimationEnd(){}

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if(this.resources == null)
            this.resources = WAApplication.sInstance.getResources();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        GlideMgtUtil.resumeAllTasks(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        // A null token removes everything queued on this base handler, so nothing posted there
        // runs while paused. The subclasses' own handlers are separate objects and are not cleared
        // here.
        handler.removeCallbacksAndMessages(null);
        GlideMgtUtil.cancelAllTasks(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.dlgSongOptions != null && this.dlgSongOptions.isShowing()) {
            this.dlgSongOptions.dismiss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim)
    {
        // Zero means no custom animation was set for the transaction, so the default behaviour is
        // kept.
        if (nextAnim == 0) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
        Animation animation = AnimationUtils.loadAnimation(this.getActivity(), nextAnim);
        // Only the enter side of frag_left_in, the forward animation set by replaceFrag, gets the
        // listener. Pop enters with frag_anim_right_in do not fire onEnterAnimationEnd.
        if (enter && animation != null && nextAnim == R.anim.frag_left_in) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {}
                @Override
                public void onAnimationEnd(Animation animation) {
                    onEnterAnimationEnd();
                }
                @Override
                public void onAnimationRepeat(Animation animation) {}
            });
        }
        return animation;
    }

    @Override
    public void initPageView(View page)
    {
        super.initPageView(page);
    }
}
