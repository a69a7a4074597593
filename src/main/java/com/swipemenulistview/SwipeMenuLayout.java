/*
 * Builds one list row from the adapter's view plus one button per menu item, and slides both by
 * the same offset. The content moves left by offset pixels, and the menu, sized to the sum of the
 * item widths, moves in from the right edge by the same amount. SwipeMenuListView drives the
 * offset either by drag (setOffset) or by animation (smoothOpen, smoothClose). It reuses a row for
 * a new position by closing it and swapping its content.
 */
package com.swipemenulistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a {@link SwipeMenuListView}: the adapter's view with the menu buttons just past its
 * right edge. Swiping moves both left by up to the menu's width.
 */
class SwipeMenuLayout extends FrameLayout {
    interface OnMenuItemClick {
        void onMenuItemClick(SwipeMenuLayout layout, SwipeMenu menu, int index);
    }

    private View contentView;
    private final LinearLayout menuView;
    private final SwipeMenu menu;
    /**
     * Pixels of menu shown, kept between 0 and the menu width; the list reads it to tell where its
     * touches land.
     */
    private int offset;
    private int position;
    private ValueAnimator animator;

    SwipeMenuLayout(View contentView, SwipeMenu menu, OnMenuItemClick click) {
        super(contentView.getContext());
        this.menu = menu;
        Context context = contentView.getContext();
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            final int index = i;
            SwipeMenuItem item = menu.getMenuItem(i);
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER);
            button.setText(item.getTitle());
            // A zero color or size leaves the TextView's default.
            if (item.getTitleColor() != 0) {
                button.setTextColor(item.getTitleColor());
            }
            if (item.getTitleSize() > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            }
            if (item.getIcon() != null) {
                button.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            }
            button.setBackground(item.getBackground());
            button.setOnClickListener(v -> {
                if (click != null) {
                    // Reports the button's index in the menu, which follows the order in which
                    // items were added.
                    click.onMenuItemClick(this, menu, index);
                }
            });
            menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The menu is added first and pinned to the right. The content is later inserted at index
        // 0, so the menu is drawn over it and kept out of sight only by its translation.
        addView(menuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.END));
        setContentView(contentView);
    }

    void setContentView(View view) {
        if (contentView == view) {
            return;
        }
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A MATCH_PARENT height becomes WRAP_CONTENT, so the row takes its height from the
        // content; a fixed height is kept.
        int height = lp != null && lp.height != ViewGroup.LayoutParams.MATCH_PARENT ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        addView(view, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        apply();
    }

    View getContentView() {
        return contentView;
    }

    SwipeMenu getMenu() {
        return menu;
    }

    int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    int getMenuWidth() {
        int width = 0;
        for (SwipeMenuItem item : menu.getMenuItems()) {
            width += item.getWidth();
        }
        return width;
    }

    boolean isOpen() {
        // The offset > 0 test keeps a row with an empty menu, whose width and offset are both 0,
        // from counting as open.
        return offset > 0 && offset == getMenuWidth();
    }

    int getOffset() {
        return offset;
    }

    /** Moves the row so offset pixels of the menu show (0 = closed). */
    void setOffset(int value) {
        if (animator != null) {
            animator.cancel();
        }
        // A running animation is cancelled first so it doesn't overwrite the drag. The value is
        // then clamped: with a 300 px menu, -40 becomes 0 and 350 becomes 300.
        offset = Math.max(0, Math.min(getMenuWidth(), value));
        apply();
    }

    private void apply() {
        if (contentView != null) {
            contentView.setTranslationX(-offset);
        }
        // With a 300 px menu and an offset of 100, the content sits at -100 and the menu at +200,
        // so the menu's left 100 px are visible.
        menuView.setTranslationX(getMenuWidth() - offset);
    }

    void smoothOpen() {
        animateTo(getMenuWidth());
    }

    void smoothClose() {
        animateTo(0);
    }

    /** Closes at once (used when the row view is reused for another position). */
    void closeNow() {
        setOffset(0);
    }

    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            offset = (Integer) a.getAnimatedValue();
            apply();
        });
        // offset takes the target at once, so getOffset and isOpen report the end state straight
        // after the call. Each animation frame then writes the animated value until it reaches the
        // target.
        offset = target;
        animator.start();
    }
}
