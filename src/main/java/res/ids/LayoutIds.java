/*
 * Exposes the Douban channel group row layout id as a constant.
 */
package res.ids;

import com.galsaza.triangle.R;

public final class LayoutIds {
    public static final int itemLayoutId = R.layout.item_douban_chlsgroup;
}
