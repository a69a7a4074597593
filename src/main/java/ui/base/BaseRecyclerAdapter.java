package ui.base;

import androidx.recyclerview.widget.RecyclerView;

import viewholder.BaseViewHolder2;

/**
 * A music-list adapter that knows its list layout's label ("Reveal List", ...); subclasses pick
 * their rows' view types from it.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder2> {

    private String label = "";

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }
}
