/*
 * Renders device presets as rows in a swipe-menu list, with swiping off for every row and a
 * 1-based number from each position. FeatureFlags.newLayoutEnabled picks both the row layout and
 * the binding path. The new path shows a source logo and loads the preset artwork asynchronously
 * through GlideMgtUtil. The classic path shows a tinted static icon, or an "empty" message with
 * its own icon. Rows are recycled, so each holder records which item it last requested artwork
 * for, and late image callbacks for an earlier item are dropped.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.swipemenulistview.BaseSwipListAdapter;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.search.utils.SourceCatalog;

import app.dialog.PresetDialog;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ResourceLookup;
import app.lang.ThemeUtils;
import queue.QueueNames;
import upnp.keymapping.KeyMappingItem;
import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;

public class PresetListAdapter extends BaseSwipListAdapter {

    public interface PresetCallback {
        /**
         * Receives a preset count together with the preset list.
         */
        void onPresetsChanged(int count, List<KeyMappingItem> items);
    }

    Context mContext;
    List<KeyMappingItem> mKeys = new ArrayList<>();
    /**
     * Icon for empty presets in the classic layout; playImageRes below is used for filled ones.
     */
    private int imageRes = R.drawable.devicemanage_devicecontents_001_an_c;
    private int playImageRes = R.drawable.devicemanage_devicecontents_003_an_c;

    class vHoldView {
        TextView presetIndex; // compact preset number in top-left
        ImageView presetImage;
        TextView presetNum;
        TextView presetName;
        TextView sourceName;  // source badge
        ImageView sourceIcon; // service logo icon
        ImageView presetImage1;
        View root;
        KeyMappingItem boundItem; // item whose artwork was last requested
    }

    public PresetListAdapter(Context context) {
        mContext = context;
    }

    public List<KeyMappingItem> getPresets() {
        return mKeys;
    }

    public void setPresets(List<KeyMappingItem> items) {
        // Keeps the caller's list object and notifies at once, so the list redraws with the new
        // presets.
        mKeys = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mKeys == null ? 0 : mKeys.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean getSwipEnableByPosition(int position) {
        // False for every position, so no row can be swiped open.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        vHoldView vh = null;
        View v = convertView;
        if (v == null) {
            vh = new vHoldView();
            // The layout is chosen only when a row is first inflated; a recycled row keeps the
            // layout it was built with.
            if (FeatureFlags.newLayoutEnabled) {
                v = LayoutInflater.from(mContext).inflate(R.layout.item_key_preset_view_new_2, null, false);
            } else {
                v = LayoutInflater.from(mContext).inflate(R.layout.item_key_preset_view_new, null, false);
            }
            vh.presetImage = v.findViewById(R.id.vpreset_img);
            // Some views may be absent from one of the layouts, which is why presetIndex and
            // sourceName are null-checked before use.
            vh.presetImage1 = v.findViewById(R.id.vpreset_img1);
            vh.presetIndex = v.findViewById(R.id.vpreset_index);
            vh.presetName = v.findViewById(R.id.vpreset_name);
            vh.presetNum = v.findViewById(R.id.tv_num);
            vh.sourceName = v.findViewById(R.id.vsource_name);
            vh.sourceIcon = v.findViewById(R.id.iv_source);
            vh.root = v;
            v.setTag(vh);
        } else {
            vh = (vHoldView) v.getTag();
        }

        KeyMappingItem info = mKeys.get(position);
        // The display number is 1-based: position 0 shows "1".
        String num = "" + (position + 1);

        vh.presetNum.setText(num);

        // Show the preset number in the compact top-left badge, if present
        if (vh.presetIndex != null) {
            String label = num;
            vh.presetIndex.setText(label);
            vh.presetIndex.setTextColor(ThemeColors.whitePlain);
        }
        vh.presetName.setTextColor(ThemeColors.grayLabel);

        // Spotify presets get the provider badge; every other source hides it.
        if (vh.sourceName != null) {
            // The match is case-sensitive, so a source of "spotify" hides the badge. The source
            // must not be null here.
            if (info.source.contains("SPOTIFY")) {
                vh.sourceName.setTextColor(ThemeColors.grayLabel);
                vh.sourceName.setVisibility(View.VISIBLE);
                vh.sourceName.setText(ThemeUtils.getLocalizedText("Spotify"));
            } else {
                vh.sourceName.setVisibility(View.GONE);
            }
        }

        // NEW layout: show empty preset message when both name and picture are blank
        if (FeatureFlags.newLayoutEnabled) {
            // A preset is empty when its name is blank after trimming and its picture URL is null
            // or blank. For example, name "  " with a null picUrl shows the empty message. The
            // name itself must not be null.
            if (info.name.trim().length() == 0 && (info.picUrl == null || info.picUrl.trim().length() == 0)) {
                vh.presetName.setText(ThemeUtils.getLocalizedText("NewPreset_Empty"));
            } else {
                String station = info.name;
                bindName(station, vh);
            }
            // In the new layout the number is drawn in white at 75% alpha.
            vh.presetNum.setTextColor(ThemeUtils.withAlpha(0.75f, ThemeColors.whitePlain));
            bindSourceIcon(info, vh);
            // In the new layout, artwork is requested for every row, including empty ones.
            loadImage(info, vh);
        } else {
            // CLASSIC layout
            // Check empty state first, before any color or image setup
            if (info.name.trim().length() == 0 && (info.picUrl == null || info.picUrl.trim().length() == 0)) {
                vh.presetName.setText(ThemeUtils.getLocalizedText("preset_Content_is_empty"));
                
                // The plain resource set just below is then replaced by a tinted copy built from
                // the same drawable, using a colour list made from white and grey.
                Drawable mDrawable0 = WAApplication.sInstance.getResources().getDrawable(imageRes);
                vh.presetImage.setImageResource(imageRes);
                vh.presetNum.setTextColor(ThemeColors.whitePlain);

                Drawable mDrawable = ThemeUtils.mutateDrawable(mDrawable0);
                ColorStateList colorS = ThemeUtils.createPressedColorList(ThemeColors.whitePlain, ThemeColors.grayLabel);
                mDrawable = ThemeUtils.tintDrawable(mDrawable, colorS);
                vh.presetImage.setImageDrawable(mDrawable);
                vh.presetNum.setTextColor(ThemeColors.whitePlain);
                // Returning here skips the number colour, name and icon setup that apply only to
                // filled rows.
                return v;
            }
            
            // Only execute colors and normal display logic if preset is NOT empty
            if (FeatureFlags.coreA) {
                vh.presetNum.setTextColor(Color.BLACK);
            } else {
                vh.presetNum.setTextColor(ThemeColors.contentBgColor);
            }

            String station = info.name;
            bindName(station, vh);

            // Filled classic rows show playImageRes, tinted with the same white and grey colour
            // list as the empty icon.
            if (FeatureFlags.alternateIconEnabled) {
                Drawable mDrawable0 = WAApplication.sInstance.getResources().getDrawable(playImageRes);
                Drawable mDrawable = ThemeUtils.mutateDrawable(mDrawable0);
                ColorStateList colorS = ThemeUtils.createPressedColorList(ThemeColors.whitePlain, ThemeColors.grayLabel);
                mDrawable = ThemeUtils.tintDrawable(mDrawable, colorS);
                vh.presetImage.setImageDrawable(mDrawable);
            } else {
                Drawable mDrawable0 = WAApplication.sInstance.getResources().getDrawable(playImageRes);
                Drawable mDrawable = ThemeUtils.mutateDrawable(mDrawable0);
                ColorStateList colorS = ThemeUtils.createPressedColorList(ThemeColors.whitePlain, ThemeColors.grayLabel);
                mDrawable = ThemeUtils.tintDrawable(mDrawable, colorS);
                vh.presetImage.setImageDrawable(mDrawable);
            }
        }
        return v;
    }

    /**
     * Simplifies and formats the preset display name.
     */
    private void bindName(String name, vHoldView vh) {
        // The raw name is simplified first, then passed through QueueNames.format before display.
        String displayName = PresetDialog.simplifyPresetName(name);
        vh.presetName.setText(QueueNames.format(displayName));
    }

    /**
     * Fallback artwork for a failed load. The new layout uses the named preset icon. The classic
     * layout builds a rectangle with a dashed accent border: stroke width width_1, with dash and
     * gap both width_2.
     */
    private Drawable defaultDrawable() {
        if (FeatureFlags.newLayoutEnabled) {
            return ThemeUtils.getDrawable3("icon_browse_preset");
        }
        GradientDrawable mNetErrorDrawable = new GradientDrawable();
        mNetErrorDrawable.setShape(GradientDrawable.RECTANGLE);
        mNetErrorDrawable.setStroke((int) WAApplication.sResources.getDimension(R.dimen.width_1), ThemeColors.accentTertiary,
                (int) WAApplication.sResources.getDimension(R.dimen.width_2), (int) WAApplication.sResources.getDimension(R.dimen.width_2));
        return mNetErrorDrawable;
    }

    private void bindSourceIcon(KeyMappingItem info, vHoldView vh) {
        // An icon id of 0 means no logo. In that case the view is cleared and hidden, so a
        // recycled row does not keep the previous logo.
        int icon = 0;
        if (!TextUtils.isEmpty(info.source)) {
            ArrayMap<String, Integer> providerMap = SourceCatalog.instance.getProviderPresetIcons();
            // The lookup uses the exact source string; a source missing from the map leaves the
            // logo hidden.
            if (providerMap.containsKey(info.source)) {
                icon = providerMap.get(info.source);
            }
        }
        if (icon != 0) {
            vh.sourceIcon.setVisibility(View.VISIBLE);
            vh.sourceIcon.setImageResource(icon);
        } else {
            vh.sourceIcon.setImageDrawable(null);
            vh.sourceIcon.setVisibility(View.GONE);
        }
    }

    private void loadImage(KeyMappingItem item, vHoldView holder) {
        if (null == item) {
            return;
        }
        // Asks for a square bitmap of width_100 on each side, with the memory cache allowed and
        // the source cached on disk.
        int sizeNew = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_100);
        ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(sizeNew, sizeNew);
        ImageLoadConfig.Builder builder = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setSize(overrideSize);
        // The placeholder and error images are set only for the new layout.
        if (FeatureFlags.newLayoutEnabled) {
            builder.setPlaceHolderResId(ResourceLookup.getDrawableId("icon_browse_preset"))
                    .setErrorResId(ResourceLookup.getDrawableId("icon_browse_preset"));
        }
        ImageLoadConfig config = builder.build();

        // This is recorded before the request, so each callback can check that the holder still
        // shows the item it was made for.
        holder.boundItem = item;
        // The listener writes to the holder captured at request time, only while it still shows
        // this item.
        GlideMgtUtil.loadBitmap(mContext.getApplicationContext(), item.picUrl, config, new BitmapLoadingListener() {
            @Override
            public void onError() {
                // The check uses identity. After setPresets supplies new objects, callbacks from
                // older requests are dropped even if the data is equal.
                if (holder.boundItem != item) {
                    return;
                }
                holder.presetImage.setImageDrawable(defaultDrawable());
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                if (holder.boundItem != item) {
                    return;
                }
                holder.presetImage.setImageBitmap(bitmap);
            }
        });
    }
}
