/*
 * Holds pixel sizes read once, at class load, from the width_20 dimension, plus a mutable flag
 * that starts false.
 */
package app.deezer;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

public class DeezerDimens
{

    public final static int padding = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_20);
    public final static int margin = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_20);
    public static boolean enabled;

}
