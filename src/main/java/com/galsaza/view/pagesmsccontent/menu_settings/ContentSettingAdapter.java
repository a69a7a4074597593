/*
 * Recycler adapter for the settings menu list. getItemViewType sorts each item by its
 * SETTING_ITEM_TYPE into top, middle, bottom or default, so that with the new style enabled,
 * neighbouring rows form one rounded group from separate layouts. onBindViewHolder fills the
 * title, optional subtitle, "more" arrow and, in the new style, a tinted box and an icon. Row
 * clicks are passed to an OnSettingItemClickListener together with the position and item.
 */
package com.galsaza.view.pagesmsccontent.menu_settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;
import com.galsaza.utils.SeekBarStyler;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class ContentSettingAdapter extends RecyclerView.Adapter<ContentSettingAdapter.SettingViewHolder> {
    /**
     * View-type codes returned by getItemViewType and used by onCreateViewHolder to pick a layout.
     */
    private final int viewTypeDefault = 0;
    private final int viewTypeTop = 1;
    private final int viewTypeBottom = 2;
    private final int viewTypeMid = 3;

    /**
     * Replaced wholesale by setItems. It may become null through setItems, which getItemCount
     * handles.
     */
    List<ContentSettingItem> items = new ArrayList<>();
    Context context;
    
    private OnSettingItemClickListener listener;

    public ContentSettingAdapter(Context context) {
        this.context = context;
    }
    
    /**
     * Maps a settings item type to its drawable. Any type not listed here, including null, gets
     * setting_ver, the same icon as VER_TYPE.
     */
    private int getIconResource(SETTING_ITEM_TYPE itemType) {
        int iconId = R.drawable.setting_ver;
        
        if(itemType == SETTING_ITEM_TYPE.VER_TYPE) {
            iconId = R.drawable.setting_ver;
        } else if(itemType == SETTING_ITEM_TYPE.FAQ_TYPE) {
            iconId = R.drawable.setting_faq;
        } else if(itemType == SETTING_ITEM_TYPE.FEEDBACK_TYPE) {
            iconId = R.drawable.setting_feedback;
        } else if(itemType == SETTING_ITEM_TYPE.User_Manual) {
            iconId = R.drawable.setting_manual;
        }else if(itemType == SETTING_ITEM_TYPE.RELEASE_NOTES) {
            iconId = R.drawable.setting_note;
        } else if(itemType == SETTING_ITEM_TYPE.RATE) {
            iconId = R.drawable.setting_rate;
        } else if(itemType == SETTING_ITEM_TYPE.Shop) {
            iconId = R.drawable.setting_shop;
        } else if(itemType == SETTING_ITEM_TYPE.RoadMap) {
            iconId = R.drawable.setting_roadmap;
        }else if(itemType == SETTING_ITEM_TYPE.Forum) {
            iconId = R.drawable.setting_forum;
        }else if(itemType == SETTING_ITEM_TYPE.Things_to_Try) {
            iconId = R.drawable.setting_things_to_try;
        }
        else if(itemType == SETTING_ITEM_TYPE.Learn_Physical_Buttons) {
            iconId = R.drawable.setting_light_icon;
        }
        else if(itemType == SETTING_ITEM_TYPE.App_Language) {
            iconId = R.drawable.setting_app_language_icon;
        } else if(itemType == SETTING_ITEM_TYPE.APP_Appearance) {
            iconId = R.drawable.setting_app_appearance_icon;
        }
        
        return iconId;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(SettingViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The listener captures the position and item as bound. If rows move without being
        // rebound, a click reports the values from the last bind.
        ContentSettingItem item = items.get(position);
        
        holder.titleView.setText(item.title);

        // Without a subtitle the view is GONE rather than INVISIBLE, so the row closes up around
        // the title.
        if(!TextUtils.isEmpty(item.sub_desc)) {
            holder.subTitleView.setVisibility(View.VISIBLE);
            holder.subTitleView.setText(item.sub_desc);
        }
        else {
            holder.subTitleView.setVisibility(View.GONE);
        }

        if(item.bvisibleMore) {
            // The "more" icon is looked up by name and tinted with the white theme colour. It is
            // only shown when the lookup yields a drawable.
            Drawable moreDraw = ThemeUtils.getDrawable(item.icon_more_name);
            moreDraw = ThemeUtils.applyAlphaToDrawable(moreDraw, ThemeColors.whitePlain);
            if(moreDraw != null) {
                holder.moreView.setVisibility(View.VISIBLE);
                holder.moreView.setImageDrawable(moreDraw);
            }
        }
        else {
            // INVISIBLE keeps the arrow's space, so titles stay aligned whether or not a row has
            // one.
            holder.moreView.setVisibility(View.INVISIBLE);
        }

        holder.titleView.setTextColor(ThemeColors.whitePlain);
        holder.subTitleView.setTextColor(ThemeColors.grayLabel);
        SeekBarStyler.setPressAlpha(holder.rootView);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onItemClick(position, item);
                }
            }
        });
        
        // 新样式布局：给圆角容器背景着色
        if (FeatureFlags.newStyleEnabled && holder.boxLayout != null) {
            if (holder.boxLayout.getBackground() != null) {
                // The background is tinted white at 4% alpha, giving the faint rounded card.
                holder.boxLayout.getBackground().setTint(ThemeUtils.withAlpha(0.04f, ThemeColors.whitePlain));
            }
            
        }
        
        // 设置图标（如果使用新样式且有图标）
        if (FeatureFlags.newStyleEnabled && holder.iconView != null) {
            // 优先使用 ContentSettingItem 中配置的 icon_name
            if(!TextUtils.isEmpty(item.icon_name)) {
                // A configured icon name takes priority. Without one, the drawable comes from the
                // item's type.
                holder.iconView.setImageDrawable(ThemeUtils.getDrawable(item.icon_name));
            }
            else {
                // 直接使用图标资源显示
                holder.iconView.setImageResource(getIconResource(item.item_type));
            }
        }

    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This default layout is used for viewTypeDefault when the new style is on. When the new
        // style is off, every view type uses item_menu_content_setting.
        int layoutId = R.layout.item_menu_content_setting_new;
        if (FeatureFlags.newStyleEnabled) {
            if(viewType == viewTypeTop) {
                layoutId = R.layout.item_menu_content_setting_top;
            }
            else if(viewType == viewTypeBottom) {
                layoutId = R.layout.item_menu_content_setting_bottom;
            }
            else if(viewType == viewTypeMid) {
                layoutId = R.layout.item_menu_content_setting_mid;
            }
        }
        else {
            layoutId = R.layout.item_menu_content_setting;
        }
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new SettingViewHolder(view);
    }
    
    /**
     * Does not notify the adapter, so the caller must call notifyDataSetChanged or a related
     * method afterwards.
     */
    public void setItems(List<ContentSettingItem> items) {
        this.items = items;
    }
    
    public void setOnItemClickListener(OnSettingItemClickListener listener) {
        this.listener = listener;
    }
    
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // FAQ and User_Manual open a group (top), RELEASE_NOTES sits inside one (mid), FEEDBACK
        // and RoadMap close it (bottom), and all other types stand alone.
        ContentSettingItem item = items.get(position);
        SETTING_ITEM_TYPE itemType = item.item_type;
        return itemType == SETTING_ITEM_TYPE.FAQ_TYPE || itemType == SETTING_ITEM_TYPE.User_Manual
                ? viewTypeTop : (itemType == SETTING_ITEM_TYPE.FEEDBACK_TYPE
                || itemType == SETTING_ITEM_TYPE.RoadMap ? viewTypeBottom : (itemType == SETTING_ITEM_TYPE.RELEASE_NOTES ? viewTypeMid : viewTypeDefault));
    }

    public static class SettingViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView titleView;
        TextView subTitleView;
        ImageView moreView;
        View lineView;
        RelativeLayout boxLayout;  // 圆角容器（用于新样式）
        ImageView iconView;  // 图标视图（用于新样式）

        /**
         * Views that a layout does not contain are left null, so boxLayout and iconView are null
         * for the old-style layouts.
         */
        public SettingViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            titleView = itemView.findViewById(R.id.tv_title);
            subTitleView = itemView.findViewById(R.id.tv_sub_title);
            moreView = itemView.findViewById(R.id.iv_more);
            lineView = itemView.findViewById(R.id.vline);
            
            // 尝试获取新样式布局中的视图（如果存在）
            boxLayout = itemView.findViewById(R.id.setting_box_rl);
            iconView = itemView.findViewById(R.id.setting_icon);
        }
    }
    
    /**
     * 设置项点击监听接口
     */
    public interface OnSettingItemClickListener {
        void onItemClick(int position, ContentSettingItem item);
    }
}
