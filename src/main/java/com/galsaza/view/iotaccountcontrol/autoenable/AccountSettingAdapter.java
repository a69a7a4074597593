/*
 * Shows a list of strings as rows in a RecyclerView, each with a themed label and a tinted arrow
 * icon, and reports the tapped row's position to an OnSettingClickListener. The owner supplies
 * data with setItems and the callback with setOnItemClickListener. Neither method calls a notify
 * method, so the owner must refresh the adapter after swapping the list. onCreateViewHolder
 * inflates each row and caches its views in AccountSettingViewHolder, and onBindViewHolder fills
 * those views for one position.
 */
package com.galsaza.view.iotaccountcontrol.autoenable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.ThemeColors;
import app.lang.ThemeUtils;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

public class AccountSettingAdapter extends RecyclerView.Adapter<AccountSettingAdapter.AccountSettingViewHolder> {

    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before setItems is called; a later null list is also
     * counted as 0 rows.
     */
    private List<String> items = new ArrayList<>();
    private OnSettingClickListener listener;

    public AccountSettingAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull AccountSettingViewHolder holder, int position) {

        String device_info = items.get(position);
        // A blank item clears the text and click handler left by a previous row, then returns.
        if (StringUtils2.isBlank(device_info)) {
            holder.infoLabel.setText(device_info);
            holder.rootView.setOnClickListener(null);
            return;
        }

        holder.infoLabel.setText(device_info);
        holder.infoLabel.setTextColor(ThemeColors.blackText);

        // A drawable is fetched and passed through ThemeUtils.mutateDrawable on every bind, then
        // tinted with a pressed/normal color list built from ThemeColors.
        Drawable arrowDrawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_local_more);
        arrowDrawable = ThemeUtils.mutateDrawable(arrowDrawable);
        ColorStateList pressedColor = ThemeUtils.createPressedColorList(
                ThemeColors.accentSecondary,
                ThemeColors.greenMuted);
        Drawable tintedArrow = ThemeUtils.tintDrawable(arrowDrawable, pressedColor);
        holder.moreIcon.setImageDrawable(tintedArrow);
        // The icon is made non-clickable and disabled so taps on it fall through to the row's own
        // click handler.
        holder.moreIcon.setClickable(false);
        holder.moreIcon.setEnabled(false);

        // The listener field is read at click time, so a listener set after binding still gets
        // clicks; the position reported is the one given to this bind.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(position);
                }
            }
        });

    }

    @NonNull
    @Override
    public AccountSettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_iot_account_setting, parent, false);
        return new AccountSettingViewHolder(view);
    }

    /**
     * Keeps the caller's list reference as is, with no copy, so later changes to that list show up
     * on the next bind.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnSettingClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    /**
     * Looks up the label and arrow once per inflated row so every bind reuses them; rootView is
     * the whole row and carries the click handler.
     */
    public class AccountSettingViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        TextView infoLabel;
        ImageView moreIcon;

        public AccountSettingViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            infoLabel = (TextView) itemView.findViewById(R.id.tv_info_label);
            moreIcon = (ImageView) itemView.findViewById(R.id.vmore);
        }

    }

    public interface OnSettingClickListener {
        void onItemClick(int position);
    }

}
