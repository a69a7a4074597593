package ui;

import android.view.View;

/** The page styling of ViewUtils under the name some pages call it by. */
public final class ViewStyler {

    private ViewStyler() {
    }

    public static void applyStyle(View view, boolean fits) {
        ViewUtils.applyStyle(view, fits);
    }
}
