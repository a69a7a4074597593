/*
 * Binds a list of menu items to RecyclerView rows. Each row shows the item's title and highlights
 * itself with a tinted mask when the item's input index equals the selected index of the shared
 * menu bar model. That index is read from the singleton on every bind, so a redraw picks up
 * selection changes made elsewhere. A tap on a row sends the item's type string to the registered
 * listener. setItems swaps the list without notifying the RecyclerView, so the caller has to
 * request the redraw.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.MenuSlidePLMItem;
import com.galsaza.model.menubar.MenuBarModel;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.triangle.R;
import app.settings.ThemeColors;
import audioinput.AudioInputHelper;
import app.lang.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class MenuSourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String placeholder = "";
    private Context context;
    LayoutInflater inflater;
    /**
     * May be replaced with null through setItems; getItemCount then reports 0, so no row is bound.
     */
    List<MenuSlidePLMItem> items = new ArrayList<MenuSlidePLMItem>();

    public MenuSourceAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Forwards the row's type to the listener. A tap before any listener is set is dropped.
     */
    private void onItemClicked(final String type, View v) {
        if (listener != null) {
            listener.onMenuItemClick(type);
        }
    }

    private OnMenuItemClickListener listener;

    public void setOnMenuItemClickListener(OnMenuItemClickListener l) {
        listener = l;
    }

    /**
     * Keeps the caller's list object itself and does not notify, so the rows change only after the
     * caller triggers a refresh.
     */
    public void setItems(List<MenuSlidePLMItem> ls) {
        this.items = ls;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuBarModel sModel = MenuSlideManager.getInstance().getMenuBarModel();

        MenuSlidePLMItem item = items.get(position);
        // The selected index is read before refresh() runs, so the comparison below uses the value
        // from before the refresh.
        int index = sModel.getSelectedIndex();
        sModel.refresh();
        String type = item.type;
        // The row is highlighted when this equals the selected index. For example, a selected
        // index of 2 and an input index of 2 make the mask visible.
        final int iIndex = AudioInputHelper.getInputIndex(type);

        // Title and highlight are set only when the layout supplied both views. If either is
        // missing, both are left as the recycled view had them.
        if (((MenuSourceAdapter.MenuItemViewHolder) holder).title != null
                && ((MenuSourceAdapter.MenuItemViewHolder) holder).mask != null) {
            ((MenuSourceAdapter.MenuItemViewHolder) holder).title.setText(item.title);
            if (index == iIndex) {
                ((MenuSourceAdapter.MenuItemViewHolder) holder).mask.setVisibility(View.VISIBLE);
                // The mask's background must be a GradientDrawable, or this cast throws.
                GradientDrawable drawable = (GradientDrawable) ((MenuSourceAdapter.MenuItemViewHolder) holder).mask.getBackground();
                // The border uses the accent colour at 50% alpha and the fill uses it at 10%.
                int borderColor = ThemeUtils.withAlpha(0.5f, ThemeColors.accentTertiary);
                int bgColor = ThemeUtils.withAlpha(0.1f, ThemeColors.accentTertiary);
                drawable.setStroke(WAApplication.sResources.getDimensionPixelSize(R.dimen.width_1), borderColor);
                drawable.setColor(bgColor);
                ((MenuSourceAdapter.MenuItemViewHolder) holder).title.setTextColor(ThemeColors.accentTertiary);
            } else {
                ((MenuSourceAdapter.MenuItemViewHolder) holder).mask.setVisibility(View.GONE);
                ((MenuSourceAdapter.MenuItemViewHolder) holder).title.setTextColor(ThemeColors.whitePlain);
            }
        }
        if (((MenuSourceAdapter.MenuItemViewHolder) holder).root != null) {
            int bgColor = ThemeUtils.withAlpha(0.1f, ThemeColors.whitePlain);
            ((MenuSourceAdapter.MenuItemViewHolder) holder).root.getBackground().setTint(bgColor);
            ((MenuSourceAdapter.MenuItemViewHolder) holder).root.setOnClickListener((v) -> {
                onItemClicked(type, v);
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every view type inflates the same layout, so the cast in onBindViewHolder always holds.
        return new MenuSourceAdapter.MenuItemViewHolder(inflater.inflate(R.layout.item_menu_slide_device_source, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives each position its own type. RecyclerView then
        // reuses a holder only for the same position.
        int type = position;
        return type;
    }

    /**
     * Each field is null when its id is absent from the inflated layout, which is why
     * onBindViewHolder checks before use.
     */
    public static class MenuItemViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private ImageView mask;
        RelativeLayout root;

        public MenuItemViewHolder(View itemView) {
            super(itemView);
            root = (RelativeLayout) itemView.findViewById(R.id.v_item);
            title = (TextView) itemView.findViewById(R.id.v_title);
            mask = (ImageView) itemView.findViewById(R.id.v_mask);
        }
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(String type);
    }

}
