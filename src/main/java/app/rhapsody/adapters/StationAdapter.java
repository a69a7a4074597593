/*
 * Lists radio stations with a cover, name, artist line and a more button, and highlights the
 * station now playing on the current device. isPlayingStation checks the app's current device, its
 * track source and its album info on every bind, so the highlight is as current as the last
 * rebind. Setters toggle the artist line and the more button and register a listener that gets the
 * tapped index and the full station list. Only setStations calls notifyDataSetChanged.
 */
package app.rhapsody.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.model.rhapsody.Station;
import com.galsaza.triangle.R;

import java.util.List;

import app.settings.ThemeColors;

/** Rhapsody: 电台列表适配器 */
public class StationAdapter extends RhapsodyBaseAdapter {

    private LayoutInflater inflater = LayoutInflater.from(WAApplication.sInstance);
    private List<Station> stations;
    private OnStationMoreClickListener listener;
    /**
     * Both flags are read only in getView, so changes apply on the next bind.
     */
    private boolean artistsVisible = true;
    private boolean moreHidden = false;
    private Fragment fragment;

    public StationAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    class ViewHolder {
        // 封面
        public ImageView imageView;
        // 电台名称
        public TextView nameView;
        // 艺术家
        public TextView artistView;
        // 更多按钮
        ImageView moreButton;
    }

    /**
     * Returns true only when a current device exists, its track source contains this adapter's
     * service name, and its album info is a RhapsodyAlbumInfo whose StationId equals the given id;
     * every other case returns false. devInfoExt and StationId are read directly, so they are
     * expected to be non-null.
     */
    private boolean isPlayingStation(String stationId) {
        DeviceItem device = WAApplication.sInstance.currentDevice;
        if (device == null) {
            return false;
        }
        DeviceInfoExt devInfoExt = device.devInfoExt;
        if (devInfoExt.getDlnaTrackSource().contains(getServiceName())) {
            AlbumInfo currentAlbumInfo = devInfoExt.albumInfo;
            if (currentAlbumInfo instanceof RhapsodyAlbumInfo) {
                RhapsodyAlbumInfo info = (RhapsodyAlbumInfo) currentAlbumInfo;
                if (info != null && info.StationId.equals(stationId)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        return this.stations == null ? 0 : this.stations.size();
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.rhapsody_station_item, null);
            holder = new ViewHolder();
            holder.imageView = convertView.findViewById(R.id.vimg);
            holder.nameView = convertView.findViewById(R.id.tv_name);
            holder.artistView = convertView.findViewById(R.id.tv_artist);
            holder.moreButton = convertView.findViewById(R.id.item_more);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind so a recycled row follows the current flag. GONE removes the line's
        // space.
        if (this.artistsVisible) {
            holder.artistView.setVisibility(View.VISIBLE);
        } else {
            holder.artistView.setVisibility(View.GONE);
        }
        Station station = this.stations.get(position);

        // 封面
        String url = station.images.large;
        // station.images must be non-null. The large image URL goes to the base class loader.
        loadImage(this.fragment, url, holder.imageView);

        // 名称
        holder.nameView.setText(station.name);
        // 正在播放的电台高亮显示
        if (isPlayingStation(station.id)) {
            // The accent color marks the playing station, and the else branch restores white so a
            // recycled row loses an old highlight. The artist line is grey in both cases.
            holder.nameView.setTextColor(ThemeColors.accentTertiary);
            holder.artistView.setTextColor(ThemeColors.grayLabel);
        } else {
            holder.nameView.setTextColor(ThemeColors.whitePlain);
            holder.artistView.setTextColor(ThemeColors.grayLabel);
        }
        // 艺术家
        holder.artistView.setText(station.artists);
        // A new handler on each bind captures this row's final position. It passes the list held
        // at click time, so the receiver gets the index and the list together.
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onStationMoreClick(position, stations);
                }
            }
        });
        holder.moreButton.setImageResource(R.drawable.select_lpms_item_more);
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift.
        holder.moreButton.setVisibility(moreHidden ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }

    public interface OnStationMoreClickListener {
        void onStationMoreClick(int index, List<Station> stationList);
    }


    /**
     * Does not request a rebind; the change shows when rows are next bound.
     */
    public void setMoreHidden(boolean moreHidden) {
        this.moreHidden = moreHidden;
    }

    public void setArtistsVisible(boolean visible) {
        this.artistsVisible = visible;
    }

    public void setOnStationMoreClickListener(OnStationMoreClickListener listener) {
        this.listener = listener;
    }

    public void setStations(List<Station> stations) {
        this.stations = stations;
        notifyDataSetChanged();
    }
}
