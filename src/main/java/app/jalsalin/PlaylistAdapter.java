/*
 * Shows a list of station sections, each row a section name heading above a two-column grid of
 * that section's stations. setPlaylists swaps in the list and refreshes. getView inflates a row or
 * reuses one through a PlaylistViewHolder tag, then builds a fresh RadioDetailsAdapter2 for the
 * grid. It hands that adapter the hide-like flag and any click and like listeners held in the
 * inherited BaseRadioAdapter fields. Label colors are read from ColorPalette on every bind.
 */
package app.jalsalin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.jalsalin.model.StationSection;
import theme.ColorPalette;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendGridView;

import java.util.List;

public class PlaylistAdapter extends BaseRadioAdapter {

    /**
     * Null until setPlaylists is called. getCount treats null as zero rows, so getItem and
     * getView, which index it directly, are only reached once it is set.
     */
    private List<StationSection> playlists = null;
    private Fragment fragment;

    public PlaylistAdapter(Fragment fmt) {
        fragment = fmt;
    }

    /**
     * Keeps the caller's list reference and notifies, so the list view asks again for getCount and
     * getView.
     */
    public void setPlaylists(List<StationSection> playlists) {
        this.playlists = playlists;
        this.notifyDataSetChanged();
    }

    public int getCount() {
        return playlists == null ? 0 : playlists.size();
    }

    public Object getItem(int item) {
        return playlists.get(item);
    }

    public long getItemId(int id) {
        return id;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlaylistViewHolder holder;
        // The first inflation caches the label and grid lookups in the holder and stores it as the
        // view's tag; recycled views take the holder back from the tag instead of searching again.
        if (convertView == null) {
            holder = new PlaylistViewHolder();
            convertView = LayoutInflater.from(WAApplication.sInstance).inflate(R.layout.jalsalin_playlist_item, null);
            holder.labelView = (TextView) convertView.findViewById(R.id.label);
            holder.gridView = (ExpendGridView) convertView.findViewById(R.id.vgrid);
            holder.rootView = convertView;
            convertView.setTag(holder);
        } else {
            holder = (PlaylistViewHolder) convertView.getTag();
        }

        StationSection stationSection = playlists.get(position);
        holder.labelView.setText(stationSection.sectionName);

        // A new inner adapter is built on each bind, so a recycled row never keeps the stations or
        // listeners of the section it showed before.
        RadioDetailsAdapter2 adapter = new RadioDetailsAdapter2(fragment);
        adapter.setHideLikeButton(hideLikeButton);
        adapter.setItems(stationSection.stations);
        holder.gridView.setAdapter(adapter);
        holder.gridView.setNumColumns(2);
        // The left and right padding equal the horizontal spacing (both R.dimen.width_20), so the
        // two columns get the same gap between them and at the edges.
        holder.gridView.setPadding(
                WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_20),
                0,
                WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_20),
                0);

        holder.gridView.setVerticalSpacing(0);
        holder.gridView.setHorizontalSpacing(WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_20));

        // Listeners are forwarded only when they have been set on this adapter.
        if (itemClickListener != null) {
            adapter.setItemClickListener(itemClickListener);
        }
        if (likeListener != null) {
            adapter.setLikeListener(likeListener);
        }

        holder.labelView.setTextColor(ColorPalette.primaryTextColor);
        holder.labelView.setBackgroundColor(ColorPalette.sectionBackgroundColor);

        return convertView;
    }


    static class PlaylistViewHolder {
        private View rootView;
        private TextView labelView = null;
        private ExpendGridView gridView = null;
    }
}
