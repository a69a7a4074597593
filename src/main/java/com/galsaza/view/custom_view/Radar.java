/*
 * Animates two ring images that repeatedly grow from 30% to full size while fading out, over a
 * center image running an animation loaded from resources. The constructor inflates the layout,
 * finds the rings, the center and the kernel child, then calls onResume, so the animations start
 * as soon as the view is built. onResume and stopAnimation flip the shared stopAnim flag, which
 * each ring's end listener checks before rescheduling itself on the shared handler. The kernel
 * child only receives the list passed to setCountOfDevices.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;

import java.util.List;

public class Radar extends RelativeLayout {
    ImageView center;
    Context context;
    KernelRelativeLayout kernel;
    /**
     * Queues the delayed ring restarts; startNormalAnim and stopAnimation drop every pending
     * callback on it.
     */
    Handler handler = new Handler();

    /**
     * The center and ring animations are created on first use and reused on every restart;
     * stopAnimation cancels whichever exist.
     */
    private Animation centerAnim;
    private AnimationSet topAnim = null;
    private AnimationSet bottomAnim = null;
    /**
     * Set by stopAnimation so the ring end listeners stop rescheduling; onResume clears it.
     */
    private boolean stopAnim = false;
    private ImageView radartop;
    private ImageView radarbttom;

    public Radar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // init scanner layout

        View view = LayoutInflater.from(context).inflate(R.layout.radar, null);
        addView(view);


        radartop = (ImageView) findViewById(R.id.radar_top_img);
        radarbttom = (ImageView) findViewById(R.id.radar_bttom_img);
        center = (ImageView) findViewById(R.id.radar_imageing);
        kernel = (KernelRelativeLayout) findViewById(R.id.kernel);

        onResume();
    }

    /**
     * Hides the center and starts two endlessly repeating ring sets, with the top one delayed 700
     * ms; it uses neither stopAnim nor the handler.
     */
    private void animForOrbisound() {
        center.setVisibility(GONE);
        AnimationSet set1 = getAnimationSet1();
        AnimationSet set2 = getAnimationSet2();
        radarbttom.startAnimation(set1);
        radartop.startAnimation(set2);

    }

    private AnimationSet getAnimationSet1() {
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.3f, 1.0f, 0.3f,
                1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatMode(Animation.RESTART);
        scaleAnimation.setDuration(2000);
        scaleAnimation.setRepeatCount(Integer.MAX_VALUE);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.0f);
        alphaAnimation.setRepeatMode(ScaleAnimation.RESTART);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setRepeatCount(Integer.MAX_VALUE);
        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimation);
        return set;
    }

    /**
     * Like getAnimationSet1, but each child waits 700 ms and runs 1300 ms, so the first cycle
     * still ends 2000 ms after it starts.
     */
    private AnimationSet getAnimationSet2() {
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.3f, 1.0f, 0.3f,
                1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatMode(Animation.RESTART);
        scaleAnimation.setDuration(1300);
        scaleAnimation.setStartOffset(700);

        scaleAnimation.setRepeatCount(Integer.MAX_VALUE);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.0f);
        alphaAnimation.setRepeatMode(ScaleAnimation.RESTART);
        alphaAnimation.setDuration(1300);
        alphaAnimation.setStartOffset(700);
        alphaAnimation.setRepeatCount(Integer.MAX_VALUE);
        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimation);
        return set;
    }

    /**
     * Theme primary color at alpha 40 of 255: a primary of 0xFF2196F3 gives 0x282196F3.
     */
    private int getRadarColor() {
        int alpha = 40;
        int rgb = ThemeColors.primaryColor;
        return Color.argb(alpha, Color.red(rgb), Color.green(rgb),
                Color.blue(rgb));
    }

    /**
     * One non-repeating pulse that scales from 0.3 to 1.0 about the view's center while fading
     * from opaque to clear. The callers set 2000 ms on the whole set, and AnimationSet pushes that
     * duration to both children. It overrides the scale's 1000 ms and gives the alpha child its
     * only duration.
     */
    private AnimationSet playHeartbeatAnimation() {
        AnimationSet animSet = new AnimationSet(true);
        ScaleAnimation translate = new ScaleAnimation(0.3f, 1.0f,
                0.3f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        animSet.addAnimation(alphaAnimation);
        translate.setDuration(1000);
        translate.setFillAfter(false);
        translate.setRepeatCount(0);
        translate.setInterpolator(new LinearInterpolator());
        animSet.addAnimation(translate);
        return animSet;
    }

    /**
     * Tints both themed ring drawables with the translucent radar color in OVERLAY mode. Each
     * drawable must be a StateListDrawable, or the cast throws ClassCastException.
     */
    private void setRadarDrawable() {
        int radarColor = getRadarColor();
        PorterDuff.Mode mode = PorterDuff.Mode.OVERLAY;

        StateListDrawable dvbottom = (StateListDrawable) ThemeUtils.getDrawable3("amain_setting_bg");
        dvbottom.setColorFilter(radarColor, mode);
        radarbttom.setImageDrawable(dvbottom);

        StateListDrawable dvtop = (StateListDrawable) ThemeUtils.getDrawable3("main_setting_bg");
        dvtop.setColorFilter(radarColor, mode);
        radartop.setImageDrawable(dvtop);
    }

    /**
     * One 2000 ms pulse, then the ring is hidden and restarted 1000 ms later, so the bottom ring
     * repeats every 3000 ms. The listener is attached after startAnimation on each call, replacing
     * the previous listener on the reused set.
     */
    private void startBottomFadeAnim() {
        if (bottomAnim == null) {
            bottomAnim = playHeartbeatAnimation();
        }

        bottomAnim.setRepeatCount(0);
        bottomAnim.setDuration(2000);

        radarbttom.setVisibility(View.VISIBLE);
        radarbttom.startAnimation(bottomAnim);
        bottomAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // An ending that comes after stopAnimation must not schedule another pulse.
                if (stopAnim) {
                    return;
                }
                radarbttom.setVisibility(View.INVISIBLE);
                handler.postDelayed(() -> restartBottomFadeAnim(), 1000);
            }

            private void restartBottomFadeAnim() {
                startBottomFadeAnim();
            }
        });
    }

    /**
     * Loads the center animation once with a linear interpolator, then restarts it on every call.
     */
    private void startCenterRotateAnim() {
        if (centerAnim == null) {
            centerAnim = AnimationUtils
                    .loadAnimation(context, R.anim.sss);
            centerAnim.setInterpolator(new LinearInterpolator());
        }
        center.startAnimation(centerAnim);
    }

    /**
     * Queued restarts from an earlier run are dropped before new ones are scheduled. The top ring
     * then starts at once and the bottom ring 1000 ms later, so the two pulses are staggered.
     */
    private void startNormalAnim() {

        setRadarDrawable();

        startCenterRotateAnim();

        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> startTopFadeAnim(), 0);
        handler.postDelayed(() -> startBottomFadeAnim(), 1000);
    }

    /**
     * Restarted with no delay after each 2000 ms pulse, so the top ring pulses back to back.
     */
    private void startTopFadeAnim() {
        if (topAnim == null) {
            topAnim = playHeartbeatAnimation();
        }
        topAnim.setDuration(2000);

        radartop.setVisibility(View.VISIBLE);
        radartop.startAnimation(topAnim);
        topAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (stopAnim) {
                    return;
                }
                radartop.setVisibility(View.INVISIBLE);
                handler.postDelayed(() -> restartTopFadeAnim(), 0);
            }

            private void restartTopFadeAnim() {
                startTopFadeAnim();
            }
        });
    }

    public void onResume() {
        stopAnim = false;
        startNormalAnim();
    }

    /**
     * Passes the device list to the kernel child unchanged.
     */
    public void setCountOfDevices(List<DeviceItem> devices) {
        kernel.setDEVICES(devices);
    }

    /**
     * Sets stopAnim first so that any end callback running during or after the cancels returns
     * without rescheduling. It then drops queued restarts and hides both rings. centerAnim is used
     * without a null check, which relies on the constructor having called onResume.
     */
    public void stopAnimation() {
        stopAnim = true;
        centerAnim.cancel();
        center.clearAnimation();
        handler.removeCallbacksAndMessages(null);

        radartop.setVisibility(View.INVISIBLE);
        radarbttom.setVisibility(View.INVISIBLE);
        if (topAnim != null) {
            topAnim.cancel();
        }
        if (bottomAnim != null) {
            bottomAnim.cancel();
        }
        radartop.clearAnimation();
        radarbttom.clearAnimation();
    }

}
