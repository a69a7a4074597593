/*
 * Shows a list of weekday rows, each with a title and a check image that is visible only when the
 * day is enabled. Taps are passed, with the item and its position, to an optional listener; the
 * adapter never toggles the item itself, so the caller must change the model and refresh the list.
 */
package com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IOT4NormalWeekdayItem;

import java.util.ArrayList;
import java.util.List;

public class WeekdayAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Starts as an empty list so the count works before setWeekdays; setWeekdays stores the
     * caller's list, which may be null, and getItemCount then returns 0.
     */
    private List<IOT4NormalWeekdayItem> weekdays = new ArrayList<>();
    private OnItemClickListener listener;

    public WeekdayAdapter(Context context) {
        this.context = context;
    }

    private View inflateView(int layoutId) {
        // Inflates without a parent, so layout params declared on the XML root are not applied to
        // the row.
        return View.inflate(context, layoutId, null);
    }

    private void bindItem(WeekdayViewHolder holder, int position) {
        IOT4NormalWeekdayItem item = weekdays.get(position);
        holder.titleView.setTextColor(ThemeColors.blackText);
        holder.titleView.setText(item.getTitle());
        if (item.isEnable()) {
            Drawable drawable1 = ThemeUtils.getDrawableWithAlpha("global_choice_an", ThemeColors.accentTertiary);
            if (drawable1 != null) {
                holder.checkView.setImageDrawable(drawable1);
            }
            holder.checkView.setVisibility(View.VISIBLE);
        }else{
            // Recycled holders may still show an earlier row's check, so the disabled branch
            // clears both the image and the visibility.
            holder.checkView.setImageDrawable(null);
            holder.checkView.setVisibility(View.INVISIBLE);
        }
        // A new listener is set on every bind; it captures this row's item and its bound position.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item,position);
                }
            }
        });
    }

    public void setWeekdays(List<IOT4NormalWeekdayItem> weekdays) {
        this.weekdays = weekdays;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return weekdays == null ? 0 : weekdays.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Skips positions past the list and null entries, so such a row keeps whatever its holder
        // showed before.
        if (position > weekdays.size() - 1 || weekdays.get(position) == null) {
            return;
        }
        if (holder instanceof WeekdayViewHolder) {
            bindItem((WeekdayViewHolder)holder,position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is only one row layout; viewType is ignored.
        View view = inflateView(R.layout.item_iot4normal_weekday_rate);
        return new WeekdayViewHolder(view);
    }

    public class WeekdayViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView checkView;
        View rootView;

        public WeekdayViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            titleView = itemView.findViewById(R.id.tv_title);
            checkView = itemView.findViewById(R.id.img_check);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(IOT4NormalWeekdayItem weekdayItem,int position);
    }
}
