/*
 * Shows track entries with the same row layout as the album adapter, but only the cover and title:
 * the subtitle view is hidden on every bind. Entries arrive through setEntries. getCount can clip
 * the list to a cap set by setMaxCount, and that cap bounds the positions getView is asked for.
 */
package app.deezer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.settings.ThemeColors;
import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.triangle.R;

import java.util.List;

public class DeezerSimpleAdapter extends DeezerBaseAdapter {
    private LayoutInflater inflater = null;
    private List<DeezerEntry> trackEntries;
    private Fragment fragment = null;
    /**
     * -1 means no cap. setMaxCount accepts zero, which makes getCount return 0 for any list. It
     * ignores negatives, so the cap cannot be cleared once set.
     */
    private int maxCount = -1;

    public DeezerSimpleAdapter(Fragment fragment) {
        super(fragment);
        this.inflater = LayoutInflater.from(WAApplication.sInstance);
        this.fragment = fragment;
    }

    public List<DeezerEntry> getEntries() {
        return trackEntries;
    }

    @Override
    public int getCount() {
        if (maxCount < 0) {
            return trackEntries != null ? trackEntries.size() : 0;
        } else {
            // With a cap of 6 and 4 entries the count is 4; with 9 entries it is 6.
            return trackEntries != null ? (trackEntries.size() > maxCount ? maxCount : trackEntries.size()) : 0;
        }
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.deezer_album_item, null);
            TrackViewHolder holder = new TrackViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.vimg);
            holder.titleView = (TextView) convertView.findViewById(com.galsaza.triangle.R.id.title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
            convertView.setTag(holder);
        }

        TrackViewHolder holder = (TrackViewHolder) convertView.getTag();

        DeezerEntry entry = trackEntries.get(position);
        holder.titleView.setText(entry.title);
        holder.titleView.setTextColor(ThemeColors.whitePlain);
        // Hidden on every bind, so a row never shows a subtitle even though the layout has one.
        holder.subtitleView.setVisibility(View.GONE);
        String imageUrl = getImageUrl(entry.images);
        loadImage(fragment, imageUrl, holder.imageView);


        // Top padding applies only to positions 0 and 1. The reset for the rest matters because
        // list views are recycled across positions.
        if (position == 0 || position == 1) {
            convertView.setPadding(0, WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_3), 0, 0);
        } else {
            convertView.setPadding(0, 0, 0, 0);
        }

        RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
        imgParams.height = imageHeight;
        holder.imageView.setLayoutParams(imgParams);


        return convertView;
    }


    /**
     * Stores the caller's list itself and triggers a redraw; later changes to that list show up
     * only after another notifyDataSetChanged.
     */
    public void setEntries(List<DeezerEntry> entries) {
        this.trackEntries = entries;
        notifyDataSetChanged();
    }

    public void setMaxCount(int count) {
        if (count < 0) {
            return;
        }
        maxCount = count;
    }

    private class TrackViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView subtitleView;
    }
}
