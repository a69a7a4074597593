/*
 * Holds the settings of one swipe-menu button. SwipeMenuLayout reads them once, when it builds a
 * row's buttons, so later setter calls don't reach rows already built.
 */
package com.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** One button of a row's swipe menu: title and/or icon on a background, with a width in pixels. */
public class SwipeMenuItem {
    private final Context context;
    private int id;
    private String title;
    private Drawable icon;
    private Drawable background;
    private int titleColor;
    private int titleSize;
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public Context getContext() { return context; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    /**
     * Resolves the string through the item's context at the time of the call and stores only the
     * text.
     */
    public void setTitle(int resId) { setTitle(context.getString(resId)); }
    public Drawable getIcon() { return icon; }
    public void setIcon(Drawable icon) { this.icon = icon; }
    public Drawable getBackground() { return background; }
    public void setBackground(Drawable background) { this.background = background; }
    public int getTitleColor() { return titleColor; }
    public void setTitleColor(int titleColor) { this.titleColor = titleColor; }
    /** In sp. */
    public int getTitleSize() { return titleSize; }
    public void setTitleSize(int titleSize) { this.titleSize = titleSize; }
    public int getWidth() { return width; }
    /**
     * Width is in pixels. The widths of all items of a menu add up to how far its row can slide,
     * and a width of zero gives a button with no width.
     */
    public void setWidth(int width) { this.width = width; }
}
