package adapters;

import androidx.recyclerview.widget.RecyclerView;

import viewholder.BaseViewHolder2;

/**
 * A music-service list adapter that knows the name of its list layout ("Nested List",
 * "Gallery List", ...); subclasses pick their rows' view types from it.
 */
public abstract class BaseAdapter2 extends RecyclerView.Adapter<BaseViewHolder2> {

    private String itemType = "";

    public String getItemType() {
        return itemType;
    }

    public void setListName(String name) {
        itemType = name == null ? "" : name;
    }
}
