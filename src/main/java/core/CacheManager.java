package core;

import com.galsaza.triangle.R;

/** Shared defaults of the common dialogs. */
public final class CacheManager {

    /** The background of the bottom list dialog when its builder is given none. */
    public static final int defaultBackground = R.drawable.bg_bottom_list_dialog;

    private CacheManager() {
    }
}
