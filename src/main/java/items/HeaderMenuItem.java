package items;

/** A row of a menu list that is either a group title (isHeader) or an entry under one. */
public class HeaderMenuItem extends ListItem {
    public boolean isHeader;

    public HeaderMenuItem() {
    }

    public HeaderMenuItem(String title, boolean isHeader) {
        this.title = title;
        this.isHeader = isHeader;
    }
}
