// Stand-in for the old support library's android.support.v4.view.ViewCompat, limited to the calls the
// served swipe layout (com.daimajia.swipelayout 1.2.0) and refresh layout (refresh-layout-kernel 2.0.5)
// make; all go to androidx's ViewCompat.
package android.support.v4.view;

import android.view.View;

public final class ViewCompat {
    private ViewCompat() {
    }

    public static int getLayoutDirection(View view) {
        return androidx.core.view.ViewCompat.getLayoutDirection(view);
    }

    public static void postInvalidateOnAnimation(View view) {
        androidx.core.view.ViewCompat.postInvalidateOnAnimation(view);
    }

    public static boolean isNestedScrollingEnabled(View view) {
        return androidx.core.view.ViewCompat.isNestedScrollingEnabled(view);
    }
}
