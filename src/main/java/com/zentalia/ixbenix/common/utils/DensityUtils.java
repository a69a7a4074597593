package com.zentalia.ixbenix.common.utils;

import android.content.res.Resources;

/**
 * 屏幕密度
 */
public final class DensityUtils {

    /**
     * dp值 转 px值
     *
     * @param dp dp值
     * @return 返回 px值
     */

    public static int dpToPx(float dp) {
        // px = dp * (dpi / 160)
        // (density = dpi / 160) so px = dp * density

        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    // dp转为 px值，再转int类型（加上0.5f是为了四舍五入）
    public static int dpToPxRounded(float dp) {
        // Uses the system display metrics, not the app's own configuration. With density 2.625,
        // 3dp gives 7.875 + 0.5, so 8, where dpToPx gives 7.
        return (int) ((dp * Resources.getSystem().getDisplayMetrics().density) + 0.5f);
    }
}
