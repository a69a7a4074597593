package com.galsaza.adapter;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager page listener that does nothing until a subclass overrides a callback. */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
