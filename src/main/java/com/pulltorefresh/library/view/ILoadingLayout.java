package com.pulltorefresh.library.view;

import android.content.res.ColorStateList;

/**
 * The look of the loading rows of a {@link PullToRefreshBase} (the one at the start, the end, or
 * both through {@link PullToRefreshBase#getLoadingLayoutProxy}).
 */
public interface ILoadingLayout {
    void setLoadingTextColor(ColorStateList color);

    /** Text size in sp. */
    void setLoadingTextSize(float size);

    void setPullLabel(CharSequence label);

    void setReleaseLabel(CharSequence label);

    void setRefreshingLabel(CharSequence label);
}
