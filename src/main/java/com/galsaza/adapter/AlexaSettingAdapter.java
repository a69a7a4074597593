/*
 * Feeds a RecyclerView of Alexa settings with two row kinds. Items of type 1 become language rows
 * and items of type 2 become switch rows; any other type falls back to a language row. A tap on a
 * language row always goes to the click listener. A tap on a switch row goes there only while the
 * item is enabled. A toggle the user flips by hand first writes the new state into the item and
 * then goes to the check listener. setItems only stores the list, so the caller must notify the
 * adapter afterwards.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.model.alexa.AlexaSettingItem;
import com.galsaza.triangle.R;

import app.lang.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

public class AlexaSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts as an empty list; setItems may replace it with null, and getItemCount then reports 0.
     */
    List<AlexaSettingItem> items = new ArrayList<>();
    LayoutInflater inflater;
    private Context context;

    public interface OnItemClickListener {
        void onItemClick(int position, AlexaSettingItem item);
    }

    public interface OnItemCheckedListener {
        void onItemChecked(int position, AlexaSettingItem item);
    }

    private AlexaSettingAdapter.OnItemClickListener clickListener;

    private AlexaSettingAdapter.OnItemCheckedListener checkListener;

    public AlexaSettingAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Forwards the click whatever the item's enabled state, unlike dispatchEnabledItemClick below.
     */
    private void dispatchItemClick(int position, AlexaSettingItem item, View view) {
        if (this.clickListener != null) {
            this.clickListener.onItemClick(position, item);
        }
    }

    /**
     * 判断item条目是否可用
     */
    private void dispatchEnabledItemClick(AlexaSettingItem item, int position, View view) {
        // A disabled item consumes the tap silently, with no callback.
        if (!item.isInEnable()) {
            return;
        }

        if (this.clickListener != null) {
            this.clickListener.onItemClick(position, item);
        }
    }

    public void setOnItemClickListener(AlexaSettingAdapter.OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnItemCheckedListener(AlexaSettingAdapter.OnItemCheckedListener listener) {
        this.checkListener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        AlexaSettingItem item = items.get(position);
        // Turns the item type into a view type for onCreateViewHolder; for example type 2 gives 1,
        // which inflates a SwitchHolder.
        if (item.getType() == 1) {
            return 0;
        } else if (item.getType() == 2) {
            return 1;
        }
        return 0;
    }

    /**
     * No notify call is made here, so the caller must refresh the adapter after replacing the
     * list.
     */
    public void setItems(List<AlexaSettingItem> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final AlexaSettingItem item = items.get(position);
        if (holder instanceof LanguageHolder) {
            ((LanguageHolder) holder).chooseLanText.setText(item.getTitle());
            ((LanguageHolder) holder).currLanView.setText(item.getDesc());
            ((LanguageHolder) holder).itemView.setVisibility(item.isbVisible() ? View.VISIBLE : View.GONE);
            // Only when both flags are set does the first row lose its arrow while the others show
            // it; otherwise the arrow keeps whatever visibility the layout or the recycled view
            // already had.
            if (FeatureFlags.fixedAlexaLanguage && FeatureFlags.hideAlexaLanguageMore) {
                if (position == 0) {
                    ((LanguageHolder) holder).moreView.setVisibility(View.GONE);
                } else {
                    ((LanguageHolder) holder).moreView.setVisibility(View.VISIBLE);
                }
            }
            ((LanguageHolder) holder).chooseLanText.setTextColor(ThemeColors.blackText);
            ((LanguageHolder) holder).currLanView.setTextColor(ThemeColors.blackText);
            // The coreA flag replaces the black text colours set just above with white.
            if (FeatureFlags.coreA) {
                ((LanguageHolder) holder).chooseLanText.setTextColor(ThemeColors.whitePlain);
                ((LanguageHolder) holder).currLanView.setTextColor(ThemeColors.whitePlain);
            }
            ((LanguageHolder) holder).itemView.setOnClickListener(mView
                    -> dispatchItemClick(position, item, mView));
        } else if (holder instanceof SwitchHolder) {
            // The params are read from the inner layout but applied to itemRoot below; the cast
            // requires the layout's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) ((SwitchHolder) holder).layout.getLayoutParams();
            if (item.isbVisible()) {
                ((SwitchHolder) holder).layout.setVisibility(View.VISIBLE);
                layoutParams.height = (int) context.getResources().getDimension(R.dimen.width_101);
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            } else {
                ((SwitchHolder) holder).layout.setVisibility(View.GONE);
                // A hidden switch row gets zero width and height, so it takes up no space in the
                // list.
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            ((SwitchHolder) holder).itemRoot.setLayoutParams(layoutParams);
            ((SwitchHolder) holder).titleView.setText(item.getTitle());
            ((SwitchHolder) holder).descView.setText(item.getDesc());
            ((SwitchHolder) holder).titleView.setTextColor(ThemeColors.blackText);
            ((SwitchHolder) holder).descView.setTextColor(ThemeColors.grayTitle);
            if (FeatureFlags.coreA) {
                ((SwitchHolder) holder).titleView.setTextColor(ThemeColors.whitePlain);
                ((SwitchHolder) holder).descView.setTextColor(ThemeColors.grayLabel);
            }
            // The track drawable is tinted with a checked colour list built from grayLabel and
            // primaryColor; the tint is applied only if the list exists, and the track is replaced
            // only if a drawable was found, so otherwise the layout's own track stays.
            Drawable trackDrawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "global_switch_track");
            ColorStateList colorList = ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.primaryColor);
            if (colorList != null) {
                trackDrawable = ThemeUtils.tintDrawable(trackDrawable, colorList);
            }
            if (trackDrawable != null) {
                ((SwitchHolder) holder).toggle.setTrackDrawable(trackDrawable);
            }

            ((SwitchHolder) holder).toggle.setChecked(item.isInChecked());

            ((SwitchHolder) holder).toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // setChecked during binding also fires the listener left on a recycled holder,
                    // so only changes made while the switch is pressed count as user actions; this
                    // keeps binding from changing item state or firing callbacks.
                    if (!buttonView.isPressed()) {
                        return;
                    }
                    // The item is updated before the callback, so the listener already sees the
                    // new checked state.
                    item.setInChecked(isChecked);
                    if (checkListener != null) {
                        checkListener.onItemChecked(position, item);
                    }
                }
            });

            ((SwitchHolder) holder).itemRoot.setOnClickListener(mView
                    -> dispatchEnabledItemClick(item, position, mView));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {//语言
            return new LanguageHolder(inflater.inflate(R.layout.item_alexa_setting_lan, parent, false));
        } else if (viewType == 1) {//switch
            return new SwitchHolder(inflater.inflate(R.layout.item_alexa_setting_other, parent, false));
        }
        // getItemViewType only returns 0 or 1, so this null branch is not reached by the types
        // shown.
        return null;
    }

    public static class LanguageHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView chooseLanText;
        AutofitTextView currLanView;
        ImageView moreView;

        public LanguageHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            chooseLanText = itemView.findViewById(R.id.choose_lan_txt);
            currLanView = itemView.findViewById(R.id.curr_lan);
            moreView = itemView.findViewById(R.id.iv_more);
        }
    }

    public static class SwitchHolder extends RecyclerView.ViewHolder {
        private View itemRoot;
        RelativeLayout layout;
        private TextView titleView;
        private TextView descView;
        private Switch toggle;

        public SwitchHolder(View itemView) {
            super(itemView);
            itemRoot = itemView;
            layout = (RelativeLayout) itemView.findViewById(R.id.layout_1);
            titleView = itemView.findViewById(R.id.tv_title);
            descView = itemView.findViewById(R.id.tv_desc);
            toggle = itemView.findViewById(R.id.switch_onoff);
        }
    }
}
