package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import content.ContentHelper;
import item.CalmRadioItemListener;

/**
 * The relaxation radio lists. In the "Reveal" layout (the service's home page) every list is a
 * section: its title over a row of its entries. In any other layout ("Channel", a category's
 * channels) the entries of all lists are tiles of one grid. A tap goes to the listener.
 */
public class CalmRadioListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_SECTION = 1;
    private static final int TYPE_TILE = 2;

    private final CalmRadioItemListener listener;
    private final String layoutType;
    private final List<LPPlayMusicList> data = new ArrayList<>();
    /** The tiles when the layout is not "Reveal". */
    private final ContentHelper tiles;

    public CalmRadioListAdapter(CalmRadioItemListener listener, String layoutType) {
        this.listener = listener;
        this.layoutType = layoutType;
        this.tiles = new ContentHelper(listener, layoutType);
    }

    private boolean isReveal() {
        return "Reveal".equalsIgnoreCase(layoutType);
    }

    /** Replaces the lists shown; null shows nothing. Null lists are left out. */
    public void setData(List<LPPlayMusicList> lists) {
        data.clear();
        if (lists != null) {
            for (LPPlayMusicList list : lists) {
                if (list != null) {
                    data.add(list);
                }
            }
        }
        tiles.setList(data);
    }

    @Override
    public int getItemViewType(int position) {
        return isReveal() ? TYPE_SECTION : TYPE_TILE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_calm_radio_section, parent, false);
            return new SectionHolder(view, listener);
        }
        return tiles.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SectionHolder) {
            ((SectionHolder) holder).bind(data.get(position));
        } else {
            tiles.onBindViewHolder((ContentHelper.TileHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return isReveal() ? data.size() : tiles.getItemCount();
    }

    static class SectionHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final RecyclerView list;
        final ContentHelper row;

        SectionHolder(View itemView, CalmRadioItemListener listener) {
            super(itemView);
            title = itemView.findViewById(R.id.section_title);
            list = itemView.findViewById(R.id.section_list);
            row = new ContentHelper(listener, "Reveal");
            list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            list.setAdapter(row);
        }

        void bind(LPPlayMusicList musicList) {
            title.setText(musicList.getHeader() == null ? "" : musicList.getHeader().getHeadTitle());
            row.setList(Collections.singletonList(musicList));
            row.notifyDataSetChanged();
        }
    }
}
