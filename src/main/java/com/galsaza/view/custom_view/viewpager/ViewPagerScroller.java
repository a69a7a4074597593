package com.galsaza.view.custom_view.viewpager;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * A slower scroller for a ViewPager's page changes ({@link #attachTo}): each change takes
 * {@link #getScrollDuration()} ms however far it goes.
 */
public class ViewPagerScroller extends Scroller {
    private int scrollDuration = 600;

    public ViewPagerScroller(Context context) {
        super(context, new DecelerateInterpolator());
    }

    public int getScrollDuration() {
        return scrollDuration;
    }

    public void setScrollDuration(int ms) {
        scrollDuration = ms;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    /** Puts this scroller into the pager (its private scroller field); false when that fails. */
    public boolean attachTo(ViewPager pager) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(pager, this);
            return true;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }
}
