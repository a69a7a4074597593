/*
 * Shows the entries of several music lists as one flat run of tiles in a RecyclerView. setList
 * flattens the lists into items in their order. onBindViewHolder reads items by position to set
 * each tile's name and image, and hands the tapped entry to the listener. The layout type is only
 * kept here to be read back through getLayoutType.
 */
package content;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import item.CalmRadioItemListener;

/**
 * The tiles of a relaxation radio browse page: every entry of the lists set, in order, with its
 * image and name; a tap goes to the listener. The layout type names the page's kind ("Browse").
 */
public class ContentHelper extends RecyclerView.Adapter<ContentHelper.TileHolder> {

    private final CalmRadioItemListener listener;
    private final String layoutType;
    /**
     * Flat run of every entry from the lists last given. getItemCount and onBindViewHolder both
     * index into it, so positions follow list order and then entry order within each list.
     */
    private final List<LPPlayItem> items = new ArrayList<>();

    public ContentHelper(CalmRadioItemListener listener, String layoutType) {
        this.listener = listener;
        this.layoutType = layoutType;
    }

    public String getLayoutType() {
        return layoutType;
    }

    /** Shows the entries of lists; null lists or entries are left out. */
    public void setList(List<LPPlayMusicList> lists) {
        // Cleared first, so a null argument leaves no tiles rather than the previous ones. For
        // example, lists of 3 and 2 entries give positions 0 to 4, with the second list's first
        // entry at 3.
        items.clear();
        if (lists == null) return;
        for (LPPlayMusicList list : lists) {
            if (list == null || list.getList() == null) continue;
            for (LPPlayItem item : list.getList()) {
                if (item != null) items.add(item);
            }
        }
    }

    @Override
    public TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_calm_radio_tile, parent, false);
        return new TileHolder(view);
    }

    @Override
    public void onBindViewHolder(TileHolder holder, int position) {
        final LPPlayItem item = items.get(position);
        holder.title.setText(item.getTrackName());
        ImageLoader.display(holder.itemView.getContext(), holder.image, item.getTrackImage(), R.drawable.calm_radio_cover_default, null);
        // The click listener is set again on every bind, so a recycled tile reports the entry it
        // now shows, not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a tap does nothing.
                if (listener != null) listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class TileHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        TileHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.tile_image);
            title = itemView.findViewById(R.id.tile_title);
        }
    }
}
