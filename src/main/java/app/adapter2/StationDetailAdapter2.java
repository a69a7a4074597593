/*
 * Binds StationItem entries into recycled rows that show a title, a subtitle, a thumbnail and a
 * tinted preset button. getView builds a StationDetailViewHolder once per inflated row. Each bind
 * refreshes the text, the art, the preset button's drawable, visibility and listener, and then
 * colors the title. Preset taps go to OnItemClickListener with the position and the item; no
 * listener is set on the row itself.
 */
package app.adapter2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.adapter.BaseListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;

import qingting.StationItem;

import java.util.ArrayList;
import java.util.List;

public class StationDetailAdapter2 extends BaseListAdapter {

    public OnItemClickListener itemClickListener;
    private Context context = null;
    private List<StationItem> items = new ArrayList<>();

    /**
     * Hides the preset button; FeatureFlags.hidePresetButton hides it too, and either one being
     * true is enough.
     */
    private boolean presetHidden = false;

    public interface OnItemClickListener {
        void onItemClick(int position, StationItem item);
    }

    public StationDetailAdapter2(Context context) {
        this.context = context;
    }

    public List<StationItem> getItems() {
        return items;
    }

    public void setPresetHidden(boolean hidden) {
        this.presetHidden = hidden;
    }

    public void setItems(List<StationItem> items) {
        this.items = items;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener1) {
        this.itemClickListener = itemClickListener1;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the StationItem; use getItems() for the element.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        StationDetailViewHolder vHolder;
        if (convertView == null) {
            vHolder = new StationDetailViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.item_qingting_station_detail, null);
            vHolder.iconView = v.findViewById(R.id.vicon);
            vHolder.titleView = v.findViewById(R.id.vtitle);
            vHolder.descriptionView = v.findViewById(R.id.vdescription);
            vHolder.presetButton = v.findViewById(R.id.vpreset);

            v.setTag(vHolder);
        } else {
            v = convertView;
            vHolder = (StationDetailViewHolder) v.getTag();
        }

        final StationItem item = items.get(position);
        vHolder.titleView.setText(item.title);
        vHolder.descriptionView.setText(item.subtitle);
        // Placeholder art covers the recycled row's previous image until the load below finishes.
        vHolder.iconView.setImageResource(R.drawable.global_images);

        int imageWidth = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
        ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(imageWidth, imageWidth);
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.global_images)
                .setErrorResId(R.drawable.global_images)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setSize(size)
                .build();
        // Only the "small_thumb" entry of the thumbs map is loaded, so thumbs must be non-null. A
        // missing entry still shows global_images through the placeholder and error settings.
        GlideMgtUtil.loadStringRes(this.context, vHolder.iconView, item.thumbs.get("small_thumb"), config, null);

        // The preset background is rebuilt on every bind: it is loaded, run through
        // mutateDrawable, and tinted with a color list built from whitePlain and grayLabel.
        Drawable drawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_msc_preset);
        drawable = ThemeUtils.mutateDrawable(drawable);
        ColorStateList csl = ThemeUtils.createPressedColorList(ThemeColors.whitePlain, ThemeColors.grayLabel);
        drawable = ThemeUtils.tintDrawable(drawable, csl);
        vHolder.presetButton.setBackground(drawable);

        // INVISIBLE keeps the button's space in the row, so the text layout is the same whether or
        // not presets are shown.
        if (FeatureFlags.hidePresetButton || presetHidden) {
            vHolder.presetButton.setVisibility(View.INVISIBLE);
        } else {
            vHolder.presetButton.setVisibility(View.VISIBLE);
        }

        // Captures this bind's position and item; setting it replaces the listener left on a
        // recycled row.
        View.OnClickListener presetClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, item);
                }
            }
        };
        vHolder.presetButton.setOnClickListener(presetClickListener);

        DeviceItem device = WAApplication.sInstance.currentDevice;

        // With no current device there is nothing to match, so the title is white.
        if (device == null) {
            vHolder.titleView.setTextColor(ThemeColors.whitePlain);
            return v;
        }
        AlbumInfo albumInfo = device.devInfoExt.albumInfo;
        String album = albumInfo.album;
        String artist = albumInfo.artist;
        String title = albumInfo.title;
        // Placeholder "<UNKNOWN>" metadata is treated as empty
        if (artist.toUpperCase().contains("<UNKNOWN>")) {
            artist = "";
        }
        if (title.toUpperCase().contains("<UNKNOWN>")) {
            title = "";
        }
        if (album.toUpperCase().contains("<UNKNOWN>")) {
            album = "";
        }
        // The item's subtitle stands in for the artist. Example: device title "T", album "" and
        // artist "<unknown>" become "T", "" and "", so an item with title "T", album "" and
        // subtitle "" is highlighted.
        if (title.equals(item.title) && album.equals(item.album) && artist.equals(item.subtitle)) {
            vHolder.titleView.setTextColor(ThemeColors.accentTertiary);
        } else {
            vHolder.titleView.setTextColor(ThemeColors.whitePlain);
        }

        return v;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the row's child views after inflation; stored as the row's tag.
     */
    public static class StationDetailViewHolder {
        public TextView titleView = null;
        public TextView descriptionView = null;
        public Button presetButton = null;
        public ImageView iconView = null;
    }

}
