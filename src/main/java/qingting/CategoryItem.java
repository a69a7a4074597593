package qingting;

import items.ListItem;

/** An on-demand category of the FM directory: its id (what its albums are asked for by) and title. */
public class CategoryItem extends ListItem {
    public long id;
}
