/*
 * Converts between dp and pixels and reports density and screen width, all read from the system
 * display metrics captured once when the class loads.
 */
package app.display;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DisplayUtils {
    private static DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

    public static int dipToPixels(float dip) {
        // The cast truncates toward zero, so 1.5 dp at density 1.5 (2.25 px) gives 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, displayMetrics);
    }

    public static int intToPixels(int dip) {
        return dipToPixels(dip);
    }

    public static float getDensity() {
        return displayMetrics.density;
    }

    public static int getScreenWidth() {
        return displayMetrics.widthPixels;
    }

    public static int pixelsToDip(int pixels) {
        // Rounds to the nearest dp: 3 px at density 2 is 1.5, which rounds to 2.
        return Math.round((float) pixels / getDensity());
    }
}
