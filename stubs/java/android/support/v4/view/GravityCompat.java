// Stand-in for the old support library's android.support.v4.view.GravityCompat, which the served
// swipe layout (com.daimajia.swipelayout 1.2.0) calls; it hands the call to androidx's GravityCompat.
package android.support.v4.view;

public final class GravityCompat {
    private GravityCompat() {
    }

    public static int getAbsoluteGravity(int gravity, int layoutDirection) {
        return androidx.core.view.GravityCompat.getAbsoluteGravity(gravity, layoutDirection);
    }
}
