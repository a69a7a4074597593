/*
 * Draws five rounded bars whose heights follow one sine wave, shifted for each bar. A
 * ValueAnimator created on attach loops phase from 0 to 1 each second and redraws on every step,
 * and onDraw turns phase into bar heights. The animator is cancelled and dropped on detach, and a
 * new one is made at the next attach.
 */
package com.zentalia.ixbenix.common.widget.loadingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A loading animation of five vertical bars that rise and fall one after the other, like a sound
 * wave. It runs while the view is attached to a window; {@link #setBarColor} colours the bars.
 */
public class WaveLoadingView extends View {
    private static final int BARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /**
     * The position in the wave cycle, from 0 to 1. The animator writes it and onDraw reads it.
     */
    private float phase;

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
    }

    public void setBarColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 32dp square, for example 96px at density 3, unless the parent's measure spec
        // fixes or caps the size.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Cancelled and cleared so the looping animator stops invalidating a detached view.
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // There is nothing to draw until layout has given the view a size.
        if (w == 0 || h == 0) {
            return;
        }
        // The width is split into nine equal slots: five bars and the four gaps between them. For
        // example, a 90px width gives 10px bars spaced 10px apart.
        float slot = (float) w / (BARS * 2 - 1);
        for (int i = 0; i < BARS; i++) {
            // Each bar is a fifth of a cycle behind the one on its left.
            double angle = 2 * Math.PI * (phase - i / (float) BARS);
            // The sine is mapped to the range 0 to 1, then to 0.3 to 1 of the height, so a bar
            // never falls below 30%. For example, bar 0 at phase 0.25 gives sin 1, which is full
            // height.
            float level = 0.3f + 0.7f * (float) (0.5 + 0.5 * Math.sin(angle));
            float barHeight = h * level;
            // Bars sit on the even slots (0, 2, 4, 6, 8) and are centred vertically. Corners are
            // rounded by half a slot, so the bar ends are semicircles.
            float left = i * 2 * slot;
            float top = (h - barHeight) / 2f;
            canvas.drawRoundRect(left, top, left + slot, top + barHeight, slot / 2, slot / 2, paint);
        }
    }
}
