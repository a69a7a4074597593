package items;

import qingting.StationItem;

/** A station row of an FM directory category: title, subtitle (its description) and thumbnails. */
public class StationItem2 extends StationItem {
}
