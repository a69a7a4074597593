/*
 * Flattens music lists into one row sequence: a String row is a list title and an LPPlayItem row
 * is an entry. Both kinds use the same row layout. A title row hides the cover and takes no taps,
 * while an entry row shows its track name and cover. setHeaderEnabled only takes effect at the
 * next setData, which rebuilds the rows, and setData does not notify. Tapping an entry opens
 * PandoraPlayPopup only when the entry is an LPPandoraPlayItem.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmspandora.bean.LPPandoraPlayItem;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import app.pandora.PandoraPlayPopup;

/**
 * The Pandora search results and history: one row an entry of the lists set, in order. With the
 * header enabled, each list's title comes first as a row of its own. Tapping a Pandora entry opens
 * its play choices.
 */
public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.RowHolder> {

    private final Fragment fragment;
    /**
     * This is read only while setData flattens the lists. Changing it later leaves the current
     * rows as they are.
     */
    private boolean headerEnabled;
    /** Each row: a list title (String) or an entry (LPPlayItem). */
    private final List<Object> rows = new ArrayList<>();

    public PlaylistAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setHeaderEnabled(boolean enabled) {
        this.headerEnabled = enabled;
    }

    /** Replaces the lists shown; does not notify, the caller refreshes. */
    public void setData(List<LPPlayMusicList> lists) {
        // The rows are cleared before the null check, so null empties the adapter instead of
        // keeping the old rows.
        rows.clear();
        if (lists == null) {
            return;
        }
        for (LPPlayMusicList list : lists) {
            if (list == null) {
                continue;
            }
            // For example, with titles on, list A (3 entries) and list B (2 entries) give 7 rows:
            // A, three entries, B, two entries. With titles off they give 5. A list whose header
            // or title is null adds no title row.
            if (headerEnabled && list.getHeader() != null && list.getHeader().getHeadTitle() != null) {
                rows.add(list.getHeader().getHeadTitle());
            }
            if (list.getList() != null) {
                for (LPPlayItem item : list.getList()) {
                    // Null entries are skipped, so each row is a real entry.
                    if (item != null) {
                        rows.add(item);
                    }
                }
            }
        }
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pandora_search_row, parent, false);
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof String) {
            holder.title.setText((String) row);
            holder.cover.setVisibility(View.GONE);
            // The click listener is removed because this holder may have been bound to an entry
            // before and would keep that entry's tap.
            holder.itemView.setOnClickListener(null);
            return;
        }
        final LPPlayItem item = (LPPlayItem) row;
        holder.title.setText(item.getTrackName());
        // The cover is shown again because the holder may last have been a title row, which hid
        // it.
        holder.cover.setVisibility(View.VISIBLE);
        ImageLoader.display(holder.itemView.getContext(), holder.cover, item.getTrackImage(), R.mipmap.play_cover, null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entries from other services make no response to a tap.
                if (item instanceof LPPandoraPlayItem) {
                    PandoraPlayPopup.Companion.show(fragment, (LPPandoraPlayItem) item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView title;

        RowHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.pnd_row_cover);
            title = itemView.findViewById(R.id.pnd_row_title);
        }
    }
}
