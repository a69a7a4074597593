package grid;

import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;

/** How many columns the gallery grids show (TabletUtils: three on a phone, more on a tablet). */
public class GridConfig {
    public static final GridConfig instance = new GridConfig();

    public int getSpanCount() {
        return TabletUtils.getSpanCount();
    }
}
