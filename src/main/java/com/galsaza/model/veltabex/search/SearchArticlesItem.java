package com.galsaza.model.veltabex.search;

import com.galsaza.model.veltabex.VeltabexBaseItem;

/**
 * A shop article found by a search (name, price and where to buy it).
 */
public class SearchArticlesItem extends VeltabexBaseItem {

    private static final long serialVersionUID = 1L;

    public String label = "";
    public String price = "";
    public String itemType = "";
    public String url = "";
    public String description = "";
    public String currency = "";
    /** The row kind in the search list (-1: an article row). */
    public int local_type = -1;
}
