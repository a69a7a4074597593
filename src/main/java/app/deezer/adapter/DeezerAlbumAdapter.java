/*
 * Feeds a list or grid with album entries: each row shows a cover loaded through the base class's
 * image helper, a white title and a gray artist line. The cover height comes from the size the
 * base class computed at construction. Callers hand in a list with setEntries, which triggers a
 * redraw. getCount may clip that list to a cap set through setMaxCount, so getView is only asked
 * for positions below the cap.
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

public class DeezerAlbumAdapter extends DeezerBaseAdapter {

    private LayoutInflater inflater = null;
    private List<DeezerEntry> albumEntries;
    private Fragment fragment = null;
    /**
     * Negative means no cap. setMaxCount stores only positive values, so once a cap is set it can
     * be changed but not removed.
     */
    private int maxCount = -1;

    public DeezerAlbumAdapter(Fragment fragment) {
        super(fragment);
        this.inflater = LayoutInflater.from(WAApplication.sInstance);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        if (maxCount < 0) {
            return albumEntries != null ? albumEntries.size() : 0;
        } else {
            // With a cap of 4 and 10 entries this returns 4; with 3 entries it returns 3.
            return albumEntries != null ? (albumEntries.size() > maxCount ? maxCount : albumEntries.size()) : 0;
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
            // Inflated only when there is no view to reuse; the holder stored as the tag spares
            // the three child lookups on later reuses.
            convertView = inflater.inflate(R.layout.deezer_album_item, null);
            AlbumViewHolder holder = new AlbumViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.vimg);
            holder.titleView = (TextView) convertView.findViewById(com.galsaza.triangle.R.id.title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
            convertView.setTag(holder);
        }

        AlbumViewHolder holder = (AlbumViewHolder) convertView.getTag();
        DeezerEntry entry = albumEntries.get(position);
        // An entry without an artist gets an empty subtitle rather than keeping the text of the
        // row this view showed before.
        String subtitle = entry.artist != null ? entry.artist.title : "";
        holder.titleView.setText(entry.title);
        holder.titleView.setTextColor(ThemeColors.whitePlain);
        holder.subtitleView.setText(subtitle);
        holder.subtitleView.setTextColor(ThemeColors.grayLabel);
        String imageUrl = getImageUrl(entry.images);
        loadImage(fragment, imageUrl, holder.imageView);

        // Only positions 0 and 1 get the extra top padding. Every other position is set back to
        // zero, because a recycled view may still carry it.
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


    public void setEntries(List<DeezerEntry> entries) {
        this.albumEntries = entries;
        notifyDataSetChanged();
    }

    public List<DeezerEntry> getEntries() {
        return this.albumEntries;
    }

    public void setMaxCount(int count) {
        if (count <= 0) {
            return;
        }
        maxCount = count;
    }

    private class AlbumViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView subtitleView;
    }

}
