/*
 * Looks up colors, dimensions and drawables in the Resources of the application that
 * CoreUtils.getApplication() returns, and getResources2 is the shared entry point for those
 * lookups. getTintedDrawable chains the other helpers: it loads a drawable, makes a mutable
 * wrapped copy of it, and applies a two-state tint list built from two color resources, with the
 * pressed color first and the normal color second.
 */
package com.zentalia.ixbenix.common.utils;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.graphics.drawable.DrawableCompat;

import appcore.CoreUtils;

/**
 * 资源工具类
 */
public final class ResourceUtils {

    /**
     * 获取颜色值
     *
     * @param colorResId 颜色资源id
     */

    public static int getColor2(int colorResId) {
        return ResourceUtils.getResources2().getColor(colorResId);
    }

    /**
     * The order matters because ColorStateList picks the first state set that matches. The pressed
     * entry must come before the empty set, which matches every state and so serves as the
     * fallback.
     */
    private static ColorStateList createColorStateList(final int normal, final int pressed) {
        final int[] colors = new int[]{pressed, normal};
        final int[][] map = new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}};
        return new ColorStateList(map, colors);
    }

    /**
     * 获取尺寸值
     *
     * @param dimenResId 尺寸资源id
     */

    public static float getDimension2(int dimenResId) {
        return ResourceUtils.getResources2().getDimension(dimenResId);
    }

    public static int getDimensionPixelSize2(int size) {
        return ResourceUtils.getResources2().getDimensionPixelSize(size);
    }

    /**
     * 获取资源图片drawable对象
     */

    public static Drawable getDrawable2(int drawableResId) {
        final Drawable drawable;
        // From API 21 the Context overload of getDrawable is used; older versions fall back to the
        // Resources overload, which takes no theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = CoreUtils.getApplication().getDrawable(drawableResId);
        } else {
            drawable = ResourceUtils.getResources2().getDrawable(drawableResId);
        }
        return drawable;
    }

    /**
     * 根据id生成不同状态的drawable对象
     */

    public static Drawable getTintedDrawable(int res, final int normal, final int pressed) {

        final Drawable mutable = getMutableDrawable(res); // 获取 drawble

        if (mutable != null) {
            final ColorStateList csl = createColorStateList(getColor2(normal), getColor2(pressed));
            DrawableCompat.setTintList(mutable, csl);
        }

        return mutable;
    }

    /**
     * The drawable is copied through its ConstantState before mutate, so the tint does not spread
     * to other drawables loaded from the same resource. When there is no constant state, the
     * loaded instance is wrapped directly. The bounds are set to the intrinsic size so that the
     * result can be drawn without further setup.
     */
    private static Drawable getMutableDrawable(int res) {
        final Drawable drawable = getDrawable2(res);
        final Drawable mutable;
        if (drawable != null) {
            final Drawable.ConstantState constantState = drawable.getConstantState();

            if (constantState == null) {
                mutable = DrawableCompat.wrap(drawable).mutate();
            } else {
                mutable = DrawableCompat.wrap(constantState.newDrawable()).mutate();
            }
            mutable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        } else {
            mutable = null;
        }
        return mutable;
    }

    /**
     * 获取应用资源对象
     */
    public static Resources getResources2() {
        return CoreUtils.getApplication().getResources();
    }
}
