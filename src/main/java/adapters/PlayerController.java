/*
 * Shows playback-screen previews in a RecyclerView and marks the one that matches the current
 * UiConfigInfo. setItems and setConfig each redraw the whole list, so items and config can arrive
 * in either order. Each bind asks isSelected for its row and wires a tap that passes the row's
 * PlaybackScreenInfo to the listener. The adapter never changes the selection itself: the mark
 * moves only when setConfig is called again with an updated config.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.screenSettings.model.PlaybackScreenInfo;
import com.galsaza.view.pagesdevcenter.screenSettings.model.UiConfigInfo;

import java.util.ArrayList;
import java.util.List;

import app.lang.ThemeUtils;

/**
 * The choices of the speaker screen's playing page: a preview each, the one the speaker's UI
 * config names marked. A tap reports the choice; the page stores it and hands the config back.
 */
public class PlayerController extends RecyclerView.Adapter<PlayerController.Holder> {

    public interface OnScreenSelectedListener {
        void onScreenSelected(PlaybackScreenInfo info);
    }

    private List<PlaybackScreenInfo> items = new ArrayList<>();
    private UiConfigInfo config;
    private OnScreenSelectedListener listener;

    public void setItems(List<PlaybackScreenInfo> items) {
        // A null list becomes an empty one, so getItemCount and binding never see null.
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    public void setConfig(UiConfigInfo config) {
        this.config = config;
        notifyDataSetChanged();
    }

    public void setOnScreenSelectedListener(OnScreenSelectedListener listener) {
        this.listener = listener;
    }

    /** Page 1 is the music page whatever its sub view; any other page must match the sub view too. */
    boolean isSelected(PlaybackScreenInfo info) {
        // With no config, or a config without behavior, no row is marked.
        if (config == null || config.getBehavior() == null) {
            return false;
        }
        // Example: the config names page 2 with sub view 3. An item with default page 2 and sub
        // view 3 is marked, but one with page 2 and sub view 1 is not. When the config names page
        // 1, every item whose default page is 1 is marked, so more than one row can show the
        // check.
        int page = config.getBehavior().getPlaying_default_page();
        if (page != info.getDefaultPage()) {
            return false;
        }
        // On any page but 1, a config with no view type marks nothing.
        return page == 1 || (config.getViewType() != null && config.getViewType().getSub_music_view() == info.getSubView());
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playback_screen, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PlaybackScreenInfo info = items.get(position);
        holder.image.setImageDrawable(ThemeUtils.getDrawable(info.getImage()));
        // Visibility is set on every bind because holders are recycled, and a reused row may still
        // show another row's check.
        holder.checked.setVisibility(isSelected(info) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onScreenSelected(info);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View checked;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_playback);
            checked = itemView.findViewById(R.id.rl_playback_checked);
        }
    }
}
