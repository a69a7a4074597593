package qingting;

/**
 * A station menu of the FM directory (ranking, state stations, net stations): its id and name; a
 * menu row of the list (items.HeaderMenuItem) that the menu adapter shows.
 */
public class HeaderMenuItem extends items.HeaderMenuItem {
    public long id;
    public String name = "";
    /** A disabled menu is shown but does not open. */
    public boolean disabled;
}
