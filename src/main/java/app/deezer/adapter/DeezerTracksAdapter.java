/*
 * Lists entries as rows with a cover and a title, using the same row layout as the other track
 * adapters but hiding its subtitle and duration. The row count is the whole list from setTracks
 * with no cap, and getView rebinds each row, reusing inflated views through a ViewHolder in the
 * view tag. The title is accented when the base class reports the entry as the playing album. Row
 * and more-button taps go to the listeners from DeezerBaseAdapter with the position and the whole
 * list.
 */
package app.deezer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.settings.ThemeColors;
import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.triangle.R;

import java.util.List;

public class DeezerTracksAdapter extends DeezerBaseAdapter {
    private LayoutInflater inflater = null;
    private List<DeezerEntry> tracks;
    private Fragment fragment = null;

    public DeezerTracksAdapter(Fragment frag) {
        super(frag);
        inflater = LayoutInflater.from(WAApplication.sInstance);
        fragment = frag;
    }

    @Override
    public int getCount() {
        // A null list, before setTracks is called or after it is given null, yields no rows.
        if (tracks == null)
            return 0;
        return tracks.size();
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
            convertView = inflater.inflate(R.layout.deezer_tracks_item, null);
            holder = new ViewHolder();
            holder.coverImage = (ImageView) convertView.findViewById(R.id.vimg);
            holder.titleText = (TextView) convertView.findViewById(com.galsaza.triangle.R.id.title);
            holder.subtitleText = (TextView) convertView.findViewById(R.id.subtitle);
            holder.durationText = (TextView) convertView.findViewById(R.id.duration);
            holder.moreButton = (ImageView) convertView.findViewById(R.id.item_more);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DeezerEntry item = tracks.get(position);
        holder.titleText.setText(item.title);
        // Uses isPlayingAlbum rather than isPlayingTrack, so the accent follows the album check in
        // the base class.
        if (isPlayingAlbum(item)) {
            holder.titleText.setTextColor(ThemeColors.accentTertiary);
        } else {
            holder.titleText.setTextColor(ThemeColors.whitePlain);
        }
        // Both are hidden on every bind, so these rows only ever show the cover, the title and the
        // more button.
        holder.subtitleText.setVisibility(View.GONE);
        holder.durationText.setVisibility(View.GONE);

        holder.moreButton.setImageResource(R.drawable.select_lpms_item_more);

        loadImage(fragment, getImageUrl(item.images), holder.coverImage);

        // Recreated per bind so the captured position matches the entry this reused row shows now.
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.onItemSelect(position, tracks);
                }
            }
        });

        convertView.setBackgroundResource(R.drawable.select_playing_item_bg);

        convertView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onItemClick(position, tracks);
                        }
                    }
                }
        );

        return convertView;
    }

    public List<DeezerEntry> getTracks() {
        return tracks;
    }

    /**
     * Keeps the caller's list object itself, so adapter and caller share one list;
     * notifyDataSetChanged then asks the view to rebind.
     */
    public void setTracks(List<DeezerEntry> tracks) {
        this.tracks = tracks;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        ImageView coverImage;
        TextView titleText;
        TextView subtitleText;
        TextView durationText;
        ImageView moreButton;
    }
}
