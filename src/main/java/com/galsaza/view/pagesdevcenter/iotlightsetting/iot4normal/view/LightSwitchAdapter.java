/*
 * Shows a list of light-schedule entries in a RecyclerView using two row layouts: time rows with
 * an on/off switch, and rate rows with a rate label, a clock time and a status text.
 * getItemViewType maps each item's numeric type to one of the two layouts, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder then dispatches to a binder that checks the
 * item's class before casting. User actions go to the listeners set through setRateListener and
 * setTimeSwitchListener. setItems only swaps the list reference, so refreshing the RecyclerView is
 * left to the caller.
 */
package com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IOT4NormalRateItem;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IOT4NormalTimeItem;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IOT4NormalTimeLightSwitchItem;

import java.util.ArrayList;
import java.util.List;

public class LightSwitchAdapter extends RecyclerView.Adapter {
    /**
     * Used only to inflate the row layouts.
     */
    private Context context;

    /**
     * View-type codes returned by getItemViewType and checked by onCreateViewHolder; they are
     * separate from the item's own type values 0 to 3.
     */
    private final int TYPE_TIME = 0;
    private final int TYPE_RATE = 1;

    private OnRateClickListener rateListener;
    private OnTimeSwitchListener timeSwitchListener;

    /**
     * Starts empty, so getItemCount returns 0 before setItems is called. setItems stores the
     * caller's list itself, so later changes to that list show up on the next bind.
     */
    private List<IOT4NormalTimeLightSwitchItem> items = new ArrayList<>();


    public LightSwitchAdapter(Context context) {
        this.context = context;
    }

    private View inflateView(int resid) {
        // With a null parent the row root's XML layout parameters are not applied, so the row gets
        // default layout parameters from the RecyclerView.
        return View.inflate(context, resid, null);
    }

    @Override
    public int getItemCount() {
        // A null list, which setItems(null) can leave here, counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any item type outside 0 to 3 keeps this default and is shown with the time layout.
        int itemViewType = TYPE_TIME;

        IOT4NormalTimeLightSwitchItem item = items.get(position);
        // item types 0 and 2 use the time layout, 1 and 3 the rate layout
        if (item.getType() == 0 ||
                item.getType() == 2) {
            itemViewType = TYPE_TIME;
        } else if (item.getType() == 3 ||
                item.getType() == 1) {
            itemViewType = TYPE_RATE;
        }

        return itemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, chosen by onCreateViewHolder from the view type, picks the binder.
        if (holder instanceof TimeViewHolder) {
            bindTimeItem((TimeViewHolder) holder, position);
        } else if (holder instanceof RateViewHolder) {
            bindRateItem((RateViewHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than the two codes above, which getItemViewType
        // never returns.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_TIME) {
            View view = inflateView(R.layout.item_iot4normal_timelightswitch_time);
            holder = new TimeViewHolder(view);
        } else if (viewType == TYPE_RATE) {
            View view = inflateView(R.layout.item_iot4normal_timelightswitch_rate);
            holder = new RateViewHolder(view);
        }
        return holder;
    }

    private void bindRateItem(RateViewHolder holder, int position) {
        IOT4NormalTimeLightSwitchItem item = items.get(position);
        // An item whose type number selects the rate layout but which is not an IOT4NormalRateItem
        // leaves the holder as it was.
        if (!(item instanceof IOT4NormalRateItem)) {
            return;
        }

        // Colors are overridden only when this flag is set; otherwise the layout's own colors
        // remain.
        if (FeatureFlags.transparentListItems) {
            holder.root.setBackgroundColor(Color.TRANSPARENT);
            holder.rateView.setTextColor(WAApplication.sResources.getColor(R.color.color_B3B5B7));
            holder.timeView.setTextColor(ThemeColors.blackText);
            holder.statusView.setTextColor(ThemeColors.primaryColor);
        }

        final IOT4NormalRateItem rateItem = (IOT4NormalRateItem) item;
        holder.rateView.setText(rateItem.getRate());
        // Hour and minute are zero-padded to two digits, e.g. hour 7 and minute 5 give "07:05".
        holder.timeView.setText(String.format("%02d", rateItem.getHour()) +
                ":" + String.format("%02d", rateItem.getMintue()));
        holder.statusView.setText(rateItem.getApm());

        // Listeners are replaced on every bind and capture this row's item, so a recycled view
        // reports the item it currently shows. The listener field is read at click time, so a
        // listener set after binding still receives clicks.
        holder.rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rateListener != null) {
                    rateListener.onRateLayoutClicked(rateItem);
                }
            }
        });

        holder.timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rateListener != null) {
                    rateListener.onTimeClicked(rateItem);
                }
            }
        });
    }

    private void bindTimeItem(TimeViewHolder holder, int position) {
        IOT4NormalTimeLightSwitchItem item = items.get(position);
        if (!(item instanceof IOT4NormalTimeItem)) {
            return;
        }

        if (FeatureFlags.transparentListItems) {
            holder.root.setBackgroundColor(Color.TRANSPARENT);
            holder.descView.setTextColor(WAApplication.sResources.getColor(R.color.color_B3B5B7));
            holder.titleView.setTextColor(ThemeColors.blackText);
        }

        final IOT4NormalTimeItem timeItem = (IOT4NormalTimeItem) item;
        holder.titleView.setText(timeItem.getTitle());
        holder.descView.setText(timeItem.getDescription());

        // The switch track is themed on every bind. The track drawable is tinted with a
        // checked-state color list built from grayLabel and primaryColor, and the untinted
        // drawable is used if no list is produced.
        Drawable drawable = ThemeUtils.getDrawableByName(WAApplication.sInstance, 0, "global_switch_track");
        ColorStateList tintList = ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.primaryColor);
        if (tintList != null)
            drawable = ThemeUtils.tintDrawable(drawable, tintList);

        // If the drawable could not be loaded, the layout's own track is kept.
        if (drawable != null) holder.switchView.setTrackDrawable(drawable);
        // A recycled switch still has the previous item's listener at this point. Clearing it
        // first keeps this programmatic change from being reported.
        holder.switchView.setOnCheckedChangeListener(null);
        holder.switchView.setChecked(timeItem.isChecked());
        holder.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only changes made by the user are reported. setChecked during bind runs before
                // this listener is attached.
                if (timeSwitchListener != null) timeSwitchListener.onTimeSwitchChanged(isChecked, timeItem);
            }
        });
    }

    public void setItems(List<IOT4NormalTimeLightSwitchItem> items) {
        this.items = items;
    }

    public void setRateListener(OnRateClickListener rateListener) {
        this.rateListener = rateListener;
    }

    public void setTimeSwitchListener(OnTimeSwitchListener timeSwitchListener) {
        this.timeSwitchListener = timeSwitchListener;
    }

    /**
     * Caches the views of the time row layout; root is the inflated row itself, used for its
     * background.
     */
    public class TimeViewHolder extends RecyclerView.ViewHolder {
        private View root;
        private TextView titleView;
        private TextView descView;
        private Switch switchView;

        public TimeViewHolder(View view) {
            super(view);
            this.root = view;
            titleView = view.findViewById(R.id.tv_title);
            descView = view.findViewById(R.id.tv_desc1);
            switchView = view.findViewById(R.id.switch_onoff);
        }
    }

    /**
     * Caches the views of the rate row layout; root is the inflated row itself, used for its
     * background.
     */
    public class RateViewHolder extends RecyclerView.ViewHolder {
        private View root;
        private TextView rateView;
        private LinearLayout rateLayout;
        private TextView timeView;
        private TextView statusView;

        public RateViewHolder(View view) {
            super(view);
            this.root = view;
            rateView = view.findViewById(R.id.tv_rate);
            rateLayout = view.findViewById(R.id.tv_rate_layout);
            timeView = view.findViewById(R.id.tv_time);
            statusView = view.findViewById(R.id.tv_status);
        }
    }

    /**
     * Receives taps on a rate row. The rate area and the time text are reported separately, each
     * with the row's item.
     */
    public interface OnRateClickListener {
        void onRateLayoutClicked(IOT4NormalRateItem rateItem);

        void onTimeClicked(IOT4NormalRateItem rateItem);
    }

    /**
     * Receives the new checked state together with the item of the row whose switch the user
     * flipped.
     */
    public interface OnTimeSwitchListener {
        void onTimeSwitchChanged(boolean isChecked, IOT4NormalTimeItem timeItem);
    }
}
