/*
 * Sets a view's background from a color resource, a drawable resource or both, skipping any id
 * that is zero or negative.
 */
package background;

import android.view.View;

/**
 * desc   : 背景设置
 *
 */
public class ViewBackground {
    public static void applyBackground(View view, int colorId, int drawableId) {
        if (view == null) return;
        if (colorId <= 0 && drawableId <= 0) return;

        // config res
        if (colorId > 0) view.setBackgroundColor(view.getResources().getColor(colorId));
        // When both ids are given, the drawable is applied last and replaces the color.
        if (drawableId > 0) view.setBackgroundResource(drawableId);
    }


}
