/*
 * Binds a list of Tidal track-base items into grid cells, each showing a cover image, a title and
 * a subtitle. The type string fixed in the constructor picks the cell layout at inflation and
 * decides how the subtitle is built, and limit caps how many cells getCount reports. Callers
 * supply the list with setItems and a GridItemListener. getView then reads items by position and
 * reports each tap through that listener with the tapped position.
 */
package app.tidal.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.ThemeColors;
import format.TimeFormat;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.adapter.BaseListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.triangle.R;
import app.lang.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class TidalGridAdapter extends BaseListAdapter {

    private Context context = null;
    private Resources resources = null;
    private List<TiDalTracksBaseItem> items = new ArrayList<TiDalTracksBaseItem>();
    /**
     * Compared with "playlists" and "albums" in getView, so it must be non-null; any other value
     * renders exactly as "albums" does.
     */
    private String type = "";
    /**
     * -1 means no cap; any other value is the largest count getCount will report.
     */
    private int limit = -1;

    public TidalGridAdapter(Context context, String type, int limit) {
        this.context = context;
        this.type = type;
        this.limit = limit;
        this.resources = WAApplication.sInstance.getResources();
    }

    /**
     * Returns the same list reference setItems stored, so changes made through it appear on the
     * next getView.
     */
    public List<TiDalTracksBaseItem> getItems() {
        return items;
    }

    public void setShowHeader(boolean have){
    }

    /**
     * Keeps the caller's list itself; a null list makes getCount report 0.
     */
    public void setItems(List<TiDalTracksBaseItem> items) {
        this.items = items;
    }

    public void setItemListener(GridItemListener itemListener) {
        this.itemListener = itemListener;
    }

    GridItemListener itemListener;

    @Override
    public int getCount() {
        // Example: with limit 6, a list of 10 items gives 6 and a list of 4 gives 4; with limit -1
        // the full size is used, and limit 0 gives 0.
        int count = 0;
        if (limit == -1) {
            count = items != null ? items.size() : 0;
        } else {
            count = items == null ? 0 : (items.size() < limit ? items.size() : limit);
        }
        return count;
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position, not the element at it.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        GridItemHolder holder;

        // The layout is picked only when a new cell is inflated; since type cannot change after
        // construction, a recycled cell always has the layout its type needs.
        if (view == null) {
            holder = new GridItemHolder();
            if (type.equals("playlists")) {
                view = LayoutInflater.from(context).inflate(R.layout.item_whatsnew_main, null);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.item_whatsnew_main_square_gridview, null);
            }
            holder.iconView = (ImageView) view.findViewById(R.id.vicon);
            holder.titleView = (TextView) view.findViewById(R.id.vtitle);
            holder.subtitleView = (TextView) view.findViewById(R.id.vdescription);
            holder.rootView = view;
            view.setTag(holder);
        } else {
            holder = (GridItemHolder) view.getTag();
        }

        // The element supplies title, artist, track, duration and albumArtURI to the branches
        // below.
        AlbumInfo info = (AlbumInfo) items.get(position);

        if (type.equals("playlists")) {
            holder.titleView.setTextColor(ThemeColors.whitePlain);
            holder.subtitleView.setTextColor(Color.GRAY);
            // With info.track = 12 this yields "12 ", the lowercased tidal_Tracks text, then the
            // formatted duration in parentheses, with no space before the parenthesis.
            holder.subtitleView.setText(info.track
                    + " " + ThemeUtils.getLocalizedText("tidal_Tracks").toLowerCase()
                    + "(" + TimeFormat.formatDuration(info.duration) + ")");
            holder.titleView.setText(info.title);
            // Setting the placeholder first stops a recycled cell from showing the previous row's
            // cover until loadStringRes supplies the new one.
            holder.iconView.setImageResource(R.drawable.sourcemanage_tidalhome_014);
            // The same drawable serves as placeholder and error image, and the cover is requested
            // as a bitmap with the memory cache left on.
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_014)
                    .setErrorResId(R.drawable.sourcemanage_tidalhome_014)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .build();
            GlideMgtUtil.loadStringRes(context, holder.iconView, info.albumArtURI, config, null);
        } else if (type.equals("albums")) {
            holder.titleView.setTextColor(ThemeColors.whitePlain);
            holder.subtitleView.setTextColor(Color.GRAY);
            holder.subtitleView.setText(info.artist);
            holder.titleView.setText(info.title);
            holder.iconView.setImageResource(R.drawable.sourcemanage_tidalhome_013);
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_013)
                    .setErrorResId(R.drawable.sourcemanage_tidalhome_013)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .build();
            GlideMgtUtil.loadStringRes(context, holder.iconView, info.albumArtURI, config, null);
        } else {
            holder.titleView.setTextColor(ThemeColors.whitePlain);
            holder.subtitleView.setTextColor(Color.GRAY);
            holder.subtitleView.setText(info.artist);
            holder.titleView.setText(info.title);
            holder.iconView.setImageResource(R.drawable.sourcemanage_tidalhome_013);
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_013)
                    .setErrorResId(R.drawable.sourcemanage_tidalhome_013)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .build();
            GlideMgtUtil.loadStringRes(context, holder.iconView, info.albumArtURI, config, null);
        }

        // Re-attached on every bind because the listener captures position; without this a
        // recycled cell would report the row it showed before.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(position);
                }
            }
        });
        return view;
    }

    /**
     * Holds the child views found once at inflation, so rebinding needs no findViewById.
     */
    static class GridItemHolder {
        View rootView;
        public TextView titleView = null;
        public ImageView iconView = null;
        public TextView subtitleView = null;
    }

    /**
     * Receives the tapped position, an index into getItems().
     */
    public interface GridItemListener {
        void onItemClick(int position);
    }

}
