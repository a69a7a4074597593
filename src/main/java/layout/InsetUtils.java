package layout;

import android.view.View;

/** Moves views out from under the system bars. */
public final class InsetUtils {
    private InsetUtils() {
    }

    /** Shifts the view down (or up, for a negative offset) by offset pixels; a null view is left. */
    public static void setTranslationY(View view, float offset) {
        if (view != null) {
            view.setTranslationY(offset);
        }
    }
}
