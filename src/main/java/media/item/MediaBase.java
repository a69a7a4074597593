package media.item;

import media.core.StationItem;

public class MediaBase extends StationItem {
    public String displayName = "";
    public long updateTime = 0;
    public MediaBase() {}
}
