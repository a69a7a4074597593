package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.ArrayList;
import java.util.List;

import player.host.MediaInfoHolder;
import stations.StationCatalog;

/**
 * The listener radio's channel grid (StationCatalog): one tile per one-station list, showing the
 * channel's name; a tap plays the channel on the speaker. The tile of the channel now playing
 * (the speaker's source is the listener radio and its queue carries the channel's name) is
 * selected.
 */
public class StationAdapter extends RecyclerView.Adapter<StationAdapter.StationHolder> {
    private final Fragment fragment;
    private final List<LPPlayMusicList> stations = new ArrayList<>();

    public StationAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Replaces the channels; null empties the grid. The caller announces the change. */
    public void setStations(List<? extends LPPlayMusicList> list) {
        stations.clear();
        if (list != null) {
            stations.addAll(list);
        }
    }

    @NonNull
    @Override
    public StationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result_station, parent, false);
        return new StationHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StationHolder holder, int position) {
        LPPlayMusicList station = stations.get(position);
        String name = station.getHeader() == null ? "" : station.getHeader().getHeadTitle();
        if (holder.titleView != null) {
            holder.titleView.setText(name);
        }
        if (holder.descView != null) {
            holder.descView.setText(StationCatalog.SOURCE);
        }
        holder.itemView.setSelected(isPlaying(name));
        holder.itemView.setOnClickListener(v -> MediaInfoHolder.host.openPlaylist(fragment.getActivity(), station, name));
    }

    private static boolean isPlaying(String name) {
        if (name == null || name.isEmpty() || !StationCatalog.SOURCE.equalsIgnoreCase(MediaInfoHolder.trackSource)) {
            return false;
        }
        String queue = MediaInfoHolder.currentQueue;
        return queue != null && queue.contains(name);
    }

    @Override
    public int getItemCount() {
        return stations.size();
    }

    static class StationHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final TextView descView;

        StationHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            descView = itemView.findViewById(R.id.tv_desc);
        }
    }
}
