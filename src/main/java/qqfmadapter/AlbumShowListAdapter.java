/*
 * setAlbums stores the caller's list itself, and getView binds a row from it: it inflates the
 * layout or reuses a recycled row through its Holder, fills in the title and album, hides the time
 * and more views, and loads the cover with Glide. A row is highlighted when it matches the current
 * device's playing title and album. Each bind attaches a click handler that reports the row's
 * position and the whole list.
 */
package qqfmadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;

import java.util.ArrayList;
import java.util.List;

import app.settings.ThemeColors;

/**
 * The shows of an FM album: one row per show with its title and the album's cover; the show the
 * speaker plays is highlighted. A tap on a row reports its position and the shows.
 */
public class AlbumShowListAdapter extends BaseAdapter {

    public interface OnAlbumClickListener {
        void onAlbumClick(int position, List<AlbumInfo> albums);
    }

    private final Context context;
    private List<AlbumInfo> albums = new ArrayList<>();
    private OnAlbumClickListener listener;
    /** Whether more shows may follow (the list asks for them when pulled up). */
    private boolean loadMoreEnabled = true;

    public AlbumShowListAdapter(Context context) {
        this.context = context;
    }

    /**
     * This returns the very list the adapter shows, so changes to it appear after the adapter is
     * notified.
     */
    public List<AlbumInfo> getAlbums() {
        return albums;
    }

    public void setAlbums(List<AlbumInfo> albums) {
        // The list is kept by reference and a null becomes an empty list; this does not notify, so
        // the caller must call notifyDataSetChanged.
        this.albums = albums == null ? new ArrayList<AlbumInfo>() : albums;
    }

    public void setOnAlbumClickListener(OnAlbumClickListener listener) {
        this.listener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder h;
        // A new row looks up its views once and keeps them in a Holder on its tag, and a recycled
        // row reads them back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ximalaya_new_albumlist, null);
            h = new Holder();
            h.icon = convertView.findViewById(R.id.vicon);
            h.title = convertView.findViewById(R.id.vtitle);
            h.count = convertView.findViewById(R.id.vnum);
            h.time = convertView.findViewById(R.id.vupdtime);
            h.more = convertView.findViewById(R.id.vmore);
            convertView.setTag(h);
        } else {
            h = (Holder) convertView.getTag();
        }
        AlbumInfo item = albums.get(position);
        h.title.setText(item.title);
        // The count view shows the album field of the entry.
        h.count.setText(item.album);
        h.time.setVisibility(View.GONE);
        h.more.setVisibility(View.GONE);
        // The placeholder and the error image are both global_images, so a row shows it until the
        // cover loads or when loading fails.
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setPlaceHolderResId(R.drawable.global_images).setErrorResId(R.drawable.global_images).build();
        GlideMgtUtil.loadStringRes(context, h.icon, item.albumArtURI, config, null);
        DeviceItem device = WAApplication.sInstance.currentDevice;
        // A row counts as playing only when a current device exists and both its title and its
        // album equal this entry's.
        boolean playing = device != null && device.devInfoExt.albumInfo.title.equals(item.title)
                && device.devInfoExt.albumInfo.album.equals(item.album);
        h.title.setTextColor(playing ? ThemeColors.accentTertiary : ThemeColors.whitePlain);
        // The listener is set again on each bind because a recycled row may now stand at another
        // position; it receives the list as it is at click time.
        convertView.setOnClickListener(v -> {
            if (listener != null) listener.onAlbumClick(position, albums);
        });
        return convertView;
    }

    static class Holder {
        ImageView icon;
        TextView title;
        TextView count;
        TextView time;
        Button more;
    }
}
