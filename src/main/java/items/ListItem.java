package items;

/** A row of a station or category menu list: its title (headers and stations extend it). */
public class ListItem {
    public String title = "";
}
