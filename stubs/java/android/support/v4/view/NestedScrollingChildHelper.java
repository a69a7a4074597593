// Stand-in for the old support library's android.support.v4.view.NestedScrollingChildHelper, which the
// served refresh layout (refresh-layout-kernel 2.0.5) creates; androidx's helper does the work.
package android.support.v4.view;

import android.view.View;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
