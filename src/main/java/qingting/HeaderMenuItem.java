package qingting;

import items.ListItem;

/** A station menu of the FM directory (ranking, state stations, net stations): its id and name. */
public class HeaderMenuItem extends ListItem {
    public long id;
    public String name = "";
    /** A disabled menu is shown but does not open. */
    public boolean disabled;
}
