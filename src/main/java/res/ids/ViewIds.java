/*
 * Exposes the view ids of the Douban group row as constants.
 */
package res.ids;

import com.galsaza.triangle.R;

public final class ViewIds {
    public static final int layoutId = R.id.id_layout;
    public static final int gridId = R.id.vgrid;
    public static final int titleId = R.id.vtitle;
}
