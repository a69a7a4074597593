/*
 * Adds a display name and an update time, defaulting to empty and zero, to the StationItem fields.
 */
package media.item;

import qingting.StationItem;

public class MediaBase extends StationItem {
    public String displayName = "";
    public long updateTime = 0;
    public MediaBase() {}
}
