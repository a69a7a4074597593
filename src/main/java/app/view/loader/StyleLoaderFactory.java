/*
 * Maps a Style to a BarElement loader: THREE_BOUNCE gives a new DotsLoadingDrawable, and every
 * other style gives null.
 */
package app.view.loader;

import com.galsaza.view.custom_view.threebounceview.Style;

import animation.DotsLoadingDrawable;
import bars.BarElement;

public class StyleLoaderFactory {

    public static BarElement createLoader(Style mStyle) {
        BarElement barElement = null;

        switch (mStyle) {
            case THREE_BOUNCE:
                barElement = new DotsLoadingDrawable();
                break;
        }

        return barElement;
    }

}
