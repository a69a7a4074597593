package com.galsaza.model.veltabex.search;

import com.galsaza.model.veltabex.VeltabexBaseItem;

/**
 * The search box row of the search page (local_type 0).
 */
public class SearchBoxItem extends VeltabexBaseItem {

    private static final long serialVersionUID = 1L;

    public int local_type = -1;
    public String searchText = "";
}
