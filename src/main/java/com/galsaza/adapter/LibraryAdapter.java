/*
 * Fills a RecyclerView with tiles built from a list of MenuSlideItem. setItems swaps in the list,
 * and onBindViewHolder copies one item's title, count and icon into a Holder. A tap passes that
 * item to the listener given at construction. The list is held by reference, so changing it
 * elsewhere also needs a refresh from the caller.
 */
package com.galsaza.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.model.MenuSlideItem;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

import app.settings.ThemeColors;

/**
 * The tiles of the menu's "My library" row: icon, title and, when it has any, the entry count. A
 * tap hands the entry to the listener.
 */
public class LibraryAdapter extends RecyclerView.Adapter<LibraryAdapter.Holder> {

    private final MenuSlideAdapter.OnLibraryItemClickListener listener;
    /**
     * Starts empty, so getItemCount is 0 before any setItems call.
     */
    private List<MenuSlideItem> items = new ArrayList<>();

    public LibraryAdapter(MenuSlideAdapter.OnLibraryItemClickListener listener) {
        this.listener = listener;
    }

    /** Keeps the list; call notifyDataSetChanged afterwards. Null counts as empty. */
    public void setItems(List<MenuSlideItem> items) {
        this.items = items == null ? new ArrayList<>() : items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_library, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MenuSlideItem item = items.get(position);
        holder.title.setText(item.title);
        holder.title.setTextColor(ThemeColors.whitePlain);
        // A count of 0 or below hides the subtitle: counts 3 shows "3", counts 0 shows nothing,
        // and the text is still set while hidden.
        holder.subtitle.setVisibility(item.counts > 0 ? View.VISIBLE : View.GONE);
        holder.subtitle.setText(String.valueOf(item.counts));
        // Zero means no icon, and the drawable is cleared so a recycled tile keeps no earlier
        // icon.
        if (item.iconID != 0) {
            holder.icon.setImageResource(item.iconID);
        } else {
            holder.icon.setImageDrawable(null);
        }
        // Set on each bind, so the lambda holds the item now at this position and not one from
        // before recycling.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemSelected(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView subtitle;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title);
            subtitle = itemView.findViewById(R.id.tv_subtitle);
        }
    }
}
