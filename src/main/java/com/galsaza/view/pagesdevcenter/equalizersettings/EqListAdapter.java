/*
 * Shows a list of EqPreset entries in a RecyclerView. Each row shows its label and a check icon,
 * and the icon is visible only on the row whose presetId equals selectedId. Callers supply the
 * list with setItems and the selection with setSelectedId, which redraws every row. Tapping a row
 * reports its adapter position to the registered OnItemClickListener, if one is set. The check
 * icon is tinted with the theme's primary color each time a row is bound.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

import java.util.List;

public class EqListAdapter extends RecyclerView.Adapter<EqListAdapter.EqItemViewHolder> {
    LayoutInflater inflater;
    public List<EqPreset> items;
    /**
     * Compared with each preset's presetId through TextUtils.equals, so a null selectedId matches
     * only a null presetId.
     */
    String selectedId;
    private EqListAdapter.OnItemClickListener listener;

    public EqListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(EqItemViewHolder holder, int position) {
        EqPreset ei = items.get(position);
        holder.nameText.setText(ei.label);
        // TextUtils.equals treats two nulls as equal, so with no selection set, any row whose
        // presetId is null still shows the check.
        if (TextUtils.equals(selectedId, ei.presetId)) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
        }
        Drawable drawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.global_choice_an);
        // The drawable is mutated before tinting so the tint stays on this copy; the normal and
        // checked colors are both primaryColor, so the icon looks the same in either state.
        drawable = ThemeUtils.mutateDrawable(drawable);
        int normalColor = ThemeColors.primaryColor;
        int checkedColor = ThemeColors.primaryColor;
        ColorStateList checkColor = ThemeUtils.createCheckedColorList(normalColor, checkedColor);
        drawable = ThemeUtils.tintDrawable(drawable, checkColor);
        if (holder.checkIcon != null && drawable != null) {
            holder.checkIcon.setImageDrawable(drawable);
        }
        // The listener field is read at click time, not bind time, so a listener set after binding
        // still receives taps; the position reported is the one this row was bound with.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public EqItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_eq_checked, null);
        return new EqItemViewHolder(root);
    }

    public void setSelectedId(String str) {
        selectedId = str;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter, so rows show the new list only after a notify call, such as the
     * one in setSelectedId.
     */
    public void setItems(List<EqPreset> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setItems is
        // called.
        return items == null ? 0 : items.size();
    }

    public static class EqItemViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        public TextView nameText;
        ImageView checkIcon;

        public EqItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameText = itemView.findViewById(R.id.tv_name);
            checkIcon = rootView.findViewById(R.id.img_icon);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
