package com.galsaza.model.veltabex.search;

import com.galsaza.model.veltabex.VeltabexBaseItem;
import java.util.ArrayList;
import java.util.List;

/**
 * The "most popular" section of a catalogue search answer: hits of every kind, best first.
 */
public class SearchMostPopularData extends VeltabexBaseItem {

    private static final long serialVersionUID = 1L;

    public int limit;
    public int offset;
    public int total;
    public List<VeltabexBaseItem> resultItems = new ArrayList<>();
}
