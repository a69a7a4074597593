/*
 * Binds a list of stations to rows with an icon, a title and a description, inflating one row
 * layout and reusing it through a ViewHolder tag. Each entry must be a StationItem2 whose thumbs
 * map supplies the small_thumb URL for the icon. The preset button is hidden on every row. A
 * station's title turns to the accent color when it equals the title, album or artist that the
 * application's current device reports.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.adapter.BaseListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

import app.settings.ThemeColors;
import qingting.StationItem;
import items.StationItem2;

public class StationDetailAdapter extends BaseListAdapter {

    private Context context = null;

    /**
     * setStations swaps in the caller's list itself, and a null list makes getCount return zero.
     */
    private List<StationItem> stations = new ArrayList<StationItem>();

    public StationDetailAdapter(Context c) {
        this.context = c;
    }

    public List<StationItem> getStations() {
        return stations;
    }

    public void setStations(List<StationItem> stations) {
        this.stations = stations;
    }

    @Override
    public int getCount() {
        return stations == null ? 0 : stations.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder {
        public TextView titleText = null;
        public TextView descriptionText = null;
        public Button presetButton = null;
        public ImageView iconImage = null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_qingting_station_detail, null);
            holder.iconImage = (ImageView) convertView.findViewById(R.id.vicon);
            holder.titleText = (TextView) convertView.findViewById(R.id.vtitle);
            holder.descriptionText = (TextView) convertView.findViewById(R.id.vdescription);
            holder.presetButton = (Button) convertView.findViewById(R.id.vpreset);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // INVISIBLE rather than GONE, so the hidden button still takes its space in the row
        // layout.
        holder.presetButton.setVisibility(View.INVISIBLE);

        // Throws ClassCastException unless the entry at this position is a StationItem2.
        StationItem2 info = (StationItem2) stations.get(position);

        holder.titleText.setText(info.title);
        holder.descriptionText.setText(info.subtitle);
        // Resetting to the default drawable keeps a recycled row from showing the previous
        // station's icon until the new load replaces it.
        holder.iconImage.setImageResource(R.drawable.global_images);
        int size = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
        ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(size, size);
        ImageLoadConfig imageLoadConfig = ImageLoadConfig
                .parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.global_images)
                .setErrorResId(R.drawable.global_images)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setSize(overrideSize)
                .build();
        // thumbs must be non-null. A map without a small_thumb key passes a null URL to the
        // loader.
        GlideMgtUtil.loadStringRes(context, holder.iconImage, info.thumbs.get("small_thumb"), imageLoadConfig, null);

        // With no current device the title uses the plain color.
        DeviceItem deviceSelected = WAApplication.sInstance.currentDevice;
        if (deviceSelected == null) {
            holder.titleText.setTextColor(ThemeColors.whitePlain);
            return convertView;
        }
        // artist, album and title must all be non-null here, since each is upper-cased without a
        // check. Any of them containing <UNKNOWN> in any case is replaced by "".
        AlbumInfo albumInfo = deviceSelected.devInfoExt.albumInfo;
        String artist = albumInfo.artist;
        String album = albumInfo.album;
        String title = albumInfo.title;
        artist = artist.toUpperCase().contains("<UNKNOWN>") ? "" : artist;
        album = album.toUpperCase().contains("<UNKNOWN>") ? "" : album;
        title = title.toUpperCase().contains("<UNKNOWN>") ? "" : title;
        // Any single match is enough, and each device field is compared with the station's title.
        // A station titled "Jazz" is highlighted when the device reports album "Jazz", even if its
        // title and artist differ.
        if (title.equals(info.title)
                || album.equals(info.title)
                || artist.equals(info.title)) {
            holder.titleText.setTextColor(ThemeColors.accentTertiary);
        } else {
            holder.titleText.setTextColor(ThemeColors.whitePlain);
        }
        return convertView;
    }
}
