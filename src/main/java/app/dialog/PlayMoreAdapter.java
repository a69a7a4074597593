/*
 * Fills the rows of a play view's "more" menu from a list of PlayMoreItem. getItemViewType maps
 * each item's group to an enum ordinal, and onCreateViewHolder turns that ordinal into a row
 * layout. onBindViewHolder fills the title and subtitle, the right-hand text (sleep countdown, EQ
 * text, or blank), the top cover image, the icon and the click handler, then applies the theme
 * colours. A click reports only the item's type to the PlayTypeListener. setItems replaces the
 * data without notifying, while setSleepSeconds stores the countdown and refreshes all rows.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.lang.ResourceLookup;
import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.playviewmore.PlayMoreItem;
import com.galsaza.triangle.R;
import com.galsaza.utils.CountdownTimeUtils;
import com.galsaza.view.pagesmsccenter.AllPlayViewFragment;
import com.galsaza.view.pagesmsccenter.BasePlayView;

import java.util.LinkedList;
import java.util.List;

public class PlayMoreAdapter extends RecyclerView.Adapter<PlayMoreAdapter.PlayMoreViewHolder> {

    @SuppressWarnings("FieldCanBeLocal")
    private final String logTag = "DlgPlayViewMoreAdapter";
    private Context context;
    /**
     * A LinkedList, so each get(position) in binding walks the list.
     */
    LinkedList<PlayMoreItem> items;
    private PlayTypeListener listener;
    /**
     * Seconds handed to the countdown timer when the sleep row is bound.
     */
    private int sleepSeconds;

    public interface PlayTypeListener{
        void onPlayTypeSelected(PlayMoreItem.EnumType type);
    }

    public PlayMoreAdapter(Context context){
        items = new LinkedList<PlayMoreItem>();
        this.context = context;
    }

    /**
     * Only the item's type reaches the listener. With no listener set, the click does nothing.
     */
    private void onItemClick(PlayMoreItem item, View view) {
        if (listener != null) {
            listener.onPlayTypeSelected(item.getType());
        }
    }


    /**
     * Each view is checked for null because row layouts differ and a holder field stays null when
     * its layout lacks that id.
     */
    private void applyThemeColors(PlayMoreViewHolder holder) {

        if (holder.title != null) {
            holder.title.setTextColor(ThemeColors.whitePlain);
        }

        if (holder.subTitle != null) {
            holder.subTitle.setTextColor(ThemeColors.grayLabel);
        }

        if (holder.rightText != null) {
            holder.rightText.setTextColor(ThemeColors.accentTertiary);
        }

        if (holder.icon != null) {
            // This tints the icon background that onBindViewHolder set just before, so that call
            // has to come first.
            holder.icon.getBackground().setTint(ThemeColors.grayLabel);
        }

        // A GradientDrawable background is recoloured in place, which keeps the rounded shape of
        // the row. Any other background is replaced by a flat colour. Both use white at 6%
        // opacity.
        if (holder.verticalLayout != null && holder.verticalLayout.getBackground() instanceof GradientDrawable) {
            GradientDrawable background = (GradientDrawable) holder.verticalLayout.getBackground();
            if (background == null) {
                return;
            }
            background.setColor(ThemeUtils.withAlpha(0.06f, ThemeColors.whitePlain));
            holder.verticalLayout.setBackground(background);
        }else {
            if (holder.verticalLayout != null) {
                holder.verticalLayout.setBackgroundColor(ThemeUtils.withAlpha(0.06f, ThemeColors.whitePlain));
            }
        }

    }

    // Picks the default cover icon matching the device's current play medium.
    public int resolveIconRes(DeviceItem item, int defaultId){
        if (item != null) {
            if (item.devInfoExt != null) {
                String playMedium = item.devInfoExt.getDlnaPlayMedium();
                if (TextUtils.isEmpty(playMedium) == false) {
                    // Example: a medium of " hdmi " becomes "HDMI" and selects the HDMI icon. A
                    // null device, an empty medium or an unknown medium returns defaultId
                    // unchanged.
                    playMedium = playMedium.trim().toUpperCase();
                    switch (playMedium) {
                        case "OPTICAL":
                        case "SECOND_OPTICAL":
                            defaultId = ResourceLookup.getDrawableId("icon_play_default_optical");
                            break;
                        case "HDMI":
                            defaultId = ResourceLookup.getDrawableId("icon_play_default_hdmi");
                            break;
                        case "AUXIN":
                            defaultId = ResourceLookup.getDrawableId("icon_play_default_auxin");
                            break;
                        case "BLUETOOTH":
                            defaultId = ResourceLookup.getDrawableId("icon_play_default_bt");
                            break;
                        case "PHONO":
                            defaultId = ResourceLookup.getDrawableId("icon_play_default_phono");
                            break;
                        case "SECORD_LINEIN":
                        case "LINE-IN":
                            defaultId = ResourceLookup.getDrawableId("icon_play_default_linein");
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return defaultId;
    }

    @Override
    public void onBindViewHolder(PlayMoreViewHolder holder, int position) {
        PlayMoreItem item = items.get(position);

        if (holder.title != null) {
            holder.title.setText(item.getTitle());
        }

        if (holder.subTitle != null) {
            holder.subTitle.setText(item.getSubTitle());
        }

        if (holder.rightText != null) {

            if (item.getType() == PlayMoreItem.EnumType.TYPE_SLEEP) {
                // The sleep row hands the text view and the stored seconds to the shared countdown
                // timer. This casts the context, so the adapter must be built with an Activity.
                CountdownTimeUtils.sInstance.getTimer().bind((Activity) context, holder.rightText, sleepSeconds);
            }else if (item.getType() == PlayMoreItem.EnumType.TYPE_EQ) {
                holder.rightText.setTag("getEQView");
                holder.rightText.setText(item.getRightText());
            }else{
                // Rows other than sleep and EQ clear the text and tag, so a recycled view that
                // last showed one of those keeps none of it.
                holder.rightText.setTag("other");
                holder.rightText.setText("");
            }
        }

        if (holder.topIcon != null) {
            // The static play-view background is the default cover. When the flag is set, the
            // cover provider's bitmap is used instead. If the result is null, the cover falls back
            // to an icon for the current device's play medium, or to global_images.
            Bitmap bitmap = BasePlayView.backgroundBitmap;
            if (FeatureFlags.DISPLAY_COVER_ART_ON_PLAY_VIEW_LAUNCH) {
                bitmap = AllPlayViewFragment.coverProvider.getBitmap();
            }

            if (bitmap == null) {
                int tid = resolveIconRes(WAApplication.sInstance.currentDevice, R.drawable.global_images);
                holder.topIcon.setImageResource(tid);
            }else {
                holder.topIcon.setImageBitmap(bitmap);
            }
        }

        if (holder.icon != null ) {
            holder.icon.setBackgroundResource(item.getIconRes());
        }

        if (holder.verticalLayout != null) {
            // The lambda captures this position's item, and each rebind replaces the listener.
            holder.verticalLayout.setOnClickListener(v -> onItemClick(item,v));
        }

        applyThemeColors(holder);
    }

    @Override
    public PlayMoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type that matches no branch falls back to the split layout, the same one
        // getItemViewType uses for missing data.
        int layoutId = R.layout.item_playview_more_spilt;
        if (viewType == PlayMoreItem.EnumMoreGroup.TYPE_NORMAL.ordinal())
            layoutId = R.layout.item_playview_more_normal ;
        else
        if (viewType == PlayMoreItem.EnumMoreGroup.TYPE_TOP_ITEM.ordinal())
            layoutId = R.layout.item_playview_more_top_item;
        else
        if (viewType == PlayMoreItem.EnumMoreGroup.TYPE_ROUND_TOP.ordinal())
            layoutId = R.layout.item_playview_more_round_top;
        else
        if (viewType == PlayMoreItem.EnumMoreGroup.TYPE_ROUND_BOTTOM.ordinal())
            layoutId = R.layout.item_playview_more_round_bottom;
        else
        if (viewType == PlayMoreItem.EnumMoreGroup.TYPE_SPILT.ordinal())
            layoutId = R.layout.item_playview_more_spilt;
        else
        if (viewType == PlayMoreItem.EnumMoreGroup.TYPE_ROUND_ALL.ordinal())
            layoutId = R.layout.item_playview_more_round;
        else
        if (viewType == PlayMoreItem.EnumMoreGroup.TYPE_BOTTOM.ordinal())
            layoutId = R.layout.item_playview_more_bottom;


        // Inflated with no parent, so the root layout params from the XML are not applied.
        View view = LayoutInflater.from(context).inflate(layoutId ,null);
        return new PlayMoreViewHolder(view);
    }

    /**
     * Copies the given items into the adapter's own list. It does not notify, so the caller must
     * refresh the list, and a null argument would throw in addAll.
     */
    public void setItems(List<PlayMoreItem> data) {
        items.clear();
        items.addAll(data);
    }

    public void setListener(PlayTypeListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Returns 0 for an empty list, which is also what size() gives.
        return items.isEmpty()? 0: items.size();
    }

    public static class PlayMoreViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        ImageView topIcon;
        TextView title;
        TextView subTitle;
        TextView rightText;
        View verticalLayout;
        View splitLine;

        public PlayMoreViewHolder(View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            topIcon = (ImageView) itemView.findViewById(R.id.iv_top_icon);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            subTitle = (TextView) itemView.findViewById(R.id.tv_sub_title);
            rightText = (TextView) itemView.findViewById(R.id.tv_right);
            verticalLayout = itemView.findViewById(R.id.vlayout);
            splitLine = itemView.findViewById(R.id.more_spilt);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list, a null item and a null group all map to the split type.
        if ((this.items == null) || (this.items.size() == 0)) {
            return PlayMoreItem.EnumMoreGroup.TYPE_SPILT.ordinal();
        }

        PlayMoreItem item = items.get(position);
        if (item == null) {
            return PlayMoreItem.EnumMoreGroup.TYPE_SPILT.ordinal();
        }else {
            PlayMoreItem.EnumMoreGroup type = item.getGroup();
            if (type == null) {
                return PlayMoreItem.EnumMoreGroup.TYPE_SPILT.ordinal();
            }else {
                return type.ordinal();
            }
        }
    }

    /**
     * Notifies all rows, so the sleep row rebinds its countdown with the new value.
     */
    public void setSleepSeconds(int seconds){
        sleepSeconds = seconds;
        notifyDataSetChanged();
    }
}
