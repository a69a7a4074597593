/*
 * Turns a list of radio directory entries into grid cells. getCount caps the number of cells at
 * maxCount. getView fills a new or reused cell with the entry's title in the theme's plain white
 * and hides the description. It loads the picture through Glide, or hides the icon when the entry
 * has none.
 */
package radio.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.radionet.model.RadioItem;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;

import java.util.ArrayList;
import java.util.List;

import app.settings.ThemeColors;

/**
 * The grid of a radio directory section (genres, topics, countries, languages, cities): one cell
 * per entry with its title and picture, at most maxCount cells.
 */
public class RadioItemSelector extends BaseAdapter {
    private final Context context;
    /** The kind of the section's entries ("playlists"); cells look the same for every kind. */
    private final String type;
    /**
     * A negative value shows every entry; otherwise at most this many cells are shown, and the
     * other entries stay in the list unseen.
     */
    private final int maxCount;
    private List<RadioItem> items = new ArrayList<>();

    public RadioItemSelector(Context context, String type, int maxCount) {
        this.context = context;
        this.type = type;
        this.maxCount = maxCount;
    }

    public void setItems(List<RadioItem> items) {
        // The caller's list is held, not copied, and no change is announced, so the caller must
        // call notifyDataSetChanged after setting it.
        this.items = items == null ? new ArrayList<RadioItem>() : items;
    }

    public List<RadioItem> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        // For example, 10 entries give 6 cells with maxCount 6, no cells with maxCount 0, and 10
        // cells with -1.
        return maxCount < 0 ? items.size() : Math.min(items.size(), maxCount);
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell keeps its views in a ViewHolder tag, so a reused cell skips the findViewById
        // lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_radionet_gridview, null);
            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.vtitle);
            holder.description = convertView.findViewById(R.id.vdescription);
            holder.icon = convertView.findViewById(R.id.vicon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RadioItem item = items.get(position);
        holder.title.setText(item.title);
        holder.title.setTextColor(ThemeColors.whitePlain);
        holder.description.setVisibility(View.GONE);
        // A cell reused from an entry that had a picture must hide its icon again, which is why
        // both branches set the visibility.
        if (item.albumArtURI == null || item.albumArtURI.isEmpty()) {
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            // The picture uses the default Glide settings, with the global image shown while it
            // loads and when loading fails.
            ImageLoadConfig cfg = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setPlaceHolderResId(R.drawable.global_images)
                    .setErrorResId(R.drawable.global_images)
                    .build();
            GlideMgtUtil.loadStringRes(context, holder.icon, item.albumArtURI, cfg, null);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView description;
        ImageView icon;
    }
}
