/*
 * Holds drawable ids for list placeholder covers: a default plus one constant per item type 0 to
 * 8. Types 0, 5, 7 and 8 reuse the default cover, so only types 1, 2, 3, 4 and 6 get an image of
 * their own.
 */
package com.zentalia.lpmsrecyclerview;

import com.galsaza.triangle.R;

/** The placeholder covers of the music lists, by item type (see UiUtils.getItemIconResId). */
public final class ActivityStack {
    public static final int ICON_DEFAULT = R.drawable.default_cover;
    public static final int ICON_TYPE_0 = R.drawable.default_cover;
    public static final int ICON_TYPE_1 = R.drawable.cover_type_1;
    public static final int ICON_TYPE_2 = R.drawable.cover_type_2;
    public static final int ICON_TYPE_3 = R.drawable.cover_type_3;
    public static final int ICON_TYPE_4 = R.drawable.cover_type_4;
    public static final int ICON_TYPE_5 = R.drawable.default_cover;
    public static final int ICON_TYPE_6 = R.drawable.cover_type_6;
    public static final int ICON_TYPE_7 = R.drawable.default_cover;
    public static final int ICON_TYPE_8 = R.drawable.default_cover;

    /**
     * A private constructor so the class only carries constants and is never instantiated.
     */
    private ActivityStack() {
    }
}
