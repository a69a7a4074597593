package adapt;

import android.view.View;

/**
 * A page or dialog whose root view is fitted to the screen by TabletUtils (on tablets: kept to a
 * readable width, again after each rotation).
 */
public interface AdaptRootHost {
    /** The view to fit; null while the page has none. */
    View getAdaptRootView();
}
