/*
 * Shows a light-mode list with at most one check mark. setItems, setSelectedPosition and
 * setOnItemSelectListener only store state and do not refresh any rows, so the owner must notify
 * the adapter after changing them. onBindViewHolder draws each row from items and
 * selectedPosition. A row click passes the row's current position to the listener and leaves any
 * change of selection to that listener.
 */
package scene;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

import mode.LightMode;

/**
 * Lists the situational light modes by name, with a check mark on the selected one. A click only
 * reports the position; the listener moves the selection.
 */
public class SceneAdapter extends RecyclerView.Adapter<SceneAdapter.SceneViewHolder> {
    private List<LightMode> items = new ArrayList<>();
    /**
     * -1 matches no row, so no check mark shows until a position is set.
     */
    private int selectedPosition = -1;
    private OnItemSelectListener listener;

    public void setItems(List<LightMode> items) {
        // The given list is kept by reference, so later changes to it show after the next refresh;
        // null becomes an empty list so that getItemCount always has a list to measure.
        this.items = items == null ? new ArrayList<>() : items;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public SceneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.frag_iot_light_situational_mode_item, parent, false);
        return new SceneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SceneViewHolder holder, int position) {
        LightMode item = items.get(position);
        holder.nameView.setText(item.name);
        holder.nameView.setTextColor(ThemeColors.blackText);
        if (position == selectedPosition) {
            Drawable check = ThemeUtils.getDrawableWithAlpha("global_choice_an", ThemeColors.accentTertiary);
            holder.checkView.setImageDrawable(check);
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            // Rows are recycled, so this branch must clear a drawable that a reused row may still
            // show; INVISIBLE keeps the check's space so the names stay aligned.
            holder.checkView.setImageDrawable(null);
            holder.checkView.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at click time rather than bind time, so it stays correct
                // after inserts or moves; it is RecyclerView.NO_POSITION (-1) while the row is
                // pending removal, and the listener must allow for that.
                listener.onItemSelected(holder.getAdapterPosition());
            }
        });
    }

    static class SceneViewHolder extends RecyclerView.ViewHolder {
        final ImageView checkView;
        final TextView nameView;

        SceneViewHolder(@NonNull View itemView) {
            super(itemView);
            checkView = itemView.findViewById(R.id.img_check);
            nameView = itemView.findViewById(R.id.txt_mode);
        }
    }
}
