package com.galsaza.model.veltabex.playlist;

import com.galsaza.model.veltabex.VeltabexBaseItem;
import java.util.ArrayList;
import java.util.List;

/**
 * A genre of the catalogue (path: the ids from the top genre down to this one); bChecked when the user filters by it.
 */
public class GenresItem extends VeltabexBaseItem {

    private static final long serialVersionUID = 1L;

    public String percent = "";
    public String slug = "";
    public String color = "";
    public boolean bChecked;
    public List<Integer> path = new ArrayList<>();
}
