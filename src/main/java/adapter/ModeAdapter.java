/*
 * Shows LightMode entries as icons in a grid and dims all but the selected position. setData and
 * setSelected only store values. To show a change, the owner calls notifyDataSetChanged
 * afterwards. A tap reports only the row's current position, so the owner has to call setSelected
 * and notify if it wants the highlight to follow.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

import entity.LightMode;

/**
 * The grid of light modes, one icon each. The selected one shows fully, the others dimmed; a tap
 * only reports the position, the page decides what to select.
 */
public class ModeAdapter extends RecyclerView.Adapter<ModeAdapter.Holder> {

    private List<LightMode> items = new ArrayList<>();
    /**
     * -1, or any position past the end, leaves every icon dimmed.
     */
    private int selected = -1;
    private OnItemSelectListener listener;

    public void setData(List<LightMode> items) {
        // The caller's list is kept, not copied, and nothing is redrawn here.
        this.items = items == null ? new ArrayList<>() : items;
    }

    /** Takes effect with the next notifyDataSetChanged. */
    public void setSelected(int position) {
        selected = position;
    }

    public int getSelected() {
        return selected;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_iot_light_lightmode_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LightMode mode = items.get(position);
        // An iconRes of 0 means the mode has no picture. The drawable is cleared in that case
        // because a recycled holder would otherwise still show the previous mode's icon.
        if (mode.iconRes != 0) {
            holder.icon.setImageResource(mode.iconRes);
        } else {
            holder.icon.setImageDrawable(null);
        }
        // The mode's label serves as the icon's spoken description, since the row shows no text.
        holder.icon.setContentDescription(mode.label);
        boolean isSelected = position == selected;
        holder.itemView.setSelected(isSelected);
        holder.icon.setAlpha(isSelected ? 1f : 0.5f);
        holder.itemView.setOnClickListener(v -> {
            // This is the position at tap time. It is NO_POSITION while the row waits for layout,
            // and then the tap is ignored.
            int at = holder.getAdapterPosition();
            if (listener != null && at != RecyclerView.NO_POSITION) {
                listener.onItemSelect(at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_mode);
        }
    }
}
