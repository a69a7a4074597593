/*
 * Supplies album rows for an Android list view from the DeezerEntry list given to setAlbums, each
 * row showing a cover, a title and an optional track count line. getCount decides how many rows
 * exist, optionally capped by setLimit, and getView binds each row, reusing inflated views through
 * a ViewHolder kept in the view tag. Image loading, image URL choice and cover height come from
 * DeezerBaseAdapter. Only setAlbums asks the list to redraw, so setShowTrackCount and setLimit
 * take effect on rows bound afterwards.
 */
package app.deezer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;
import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.triangle.R;

import java.util.List;

public class DeezerAlbumsAdapter extends DeezerBaseAdapter {
    private LayoutInflater inflater = null;
    private List<DeezerEntry> albums;
    private Fragment fragment = null;
    private boolean showTrackCount = false;

    public DeezerAlbumsAdapter(Fragment frag) {
        super(frag);
        inflater = LayoutInflater.from(WAApplication.sInstance);
        fragment = frag;
    }

    public List<DeezerEntry> getAlbums() {
        return albums;
    }

    /**
     * A negative value means no cap, and setLimit only stores values of zero or more, so once a
     * cap is set it cannot be removed.
     */
    private int limit = -1;

    @Override
    public int getCount() {
        if (limit < 0) {
            return this.albums == null ? 0 : this.albums.size();
        }
        // With a cap, the count is the smaller of list size and limit: 10 albums with limit 4 give
        // 4 rows, 3 albums with limit 4 give 3, and a limit of 0 gives none.
        int cnt = this.albums == null ? 0 : (this.albums.size() <= limit) ? this.albums.size() : limit;
        return cnt;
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
            convertView = inflater.inflate(R.layout.deezer_album_item, null);
            holder = new ViewHolder();
            holder.coverImage = (ImageView) convertView.findViewById(R.id.vimg);
            holder.titleText = (TextView) convertView.findViewById(com.galsaza.triangle.R.id.title);
            holder.subtitleText = (TextView) convertView.findViewById(R.id.subtitle);
            convertView.setTag(holder);
        } else {
            // Every property below is set again even on a reused row, because a recycled view
            // still carries the text, visibility and padding of the album it showed before.
            holder = (ViewHolder) convertView.getTag();
        }

        DeezerEntry item = albums.get(position);
        holder.titleText.setText(item.title);
        holder.titleText.setTextColor(ThemeColors.whitePlain);
        holder.subtitleText.setTextColor(ThemeColors.grayLabel);

        if (showTrackCount) {
            holder.subtitleText.setVisibility(View.VISIBLE);
            // Example: an entry with tracks 12 shows "12 " followed by the lowercased text stored
            // under deezer_Tracks.
            holder.subtitleText.setText(item.tracks + " " + ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Tracks").toLowerCase());
        } else {
            holder.subtitleText.setVisibility(View.GONE);
        }

        loadImage(fragment, getImageUrl(item.images), holder.coverImage);
        // Only the first two positions get a top gap sized by width_3, and the else branch clears
        // it so a reused first row does not carry the gap further down the list.
        if (position == 0 || position == 1) {
            int n = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_3);
            convertView.setPadding(0, n, 0, 0);
        } else {
            convertView.setPadding(0, 0, 0, 0);
        }

        // resize
        RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams)holder.coverImage.getLayoutParams();
        // The cover height comes from imageHeight in the base class, and the cast above needs the
        // cover to sit directly inside a RelativeLayout in deezer_album_item.
        llp.height = imageHeight;
        holder.coverImage.setLayoutParams(llp);

        return convertView;
    }

    public void setLimit(int num) {
        if (num < 0) {
            return;
        }

        this.limit = num;
    }

    public void setAlbums(List<DeezerEntry> l) {
        this.albums = l;
        notifyDataSetChanged();
    }

    public void setShowTrackCount(boolean show) {
        this.showTrackCount = show;
    }

    private class ViewHolder {
        ImageView coverImage;
        TextView titleText;
        TextView subtitleText;
    }
}
