/*
 * Shows a list of LiveRadioItem rows, each with a title, a genre line, a cover image and a like
 * button, and reuses inflated rows through a tag holder. setAlbums replaces the list and redraws.
 * getView fills each row and uses the inherited isStationPlaying check to highlight the row whose
 * trackId matches the playing station. Taps on the like button and on the row go to the listeners
 * held in BaseRadioAdapter, together with the position and the whole list.
 */
package app.jalsalin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

import app.jalsalin.model.LiveRadioItem;

import theme.ColorPalette;

import java.util.List;

public class AlbumListAdapter extends BaseRadioAdapter {
    /**
     * Null until setAlbums is called; getCount treats null as zero rows, so getItem and getView
     * are not reached before then.
     */
    private List<LiveRadioItem> albums = null;
    /**
     * Passed to loadImage, which skips the image load whenever this fragment's getActivity()
     * returns null.
     */
    private Fragment fragment;

    public AlbumListAdapter(Fragment f) {
        fragment = f;
    }

    public void setAlbums(List<LiveRadioItem> albums) {
        this.albums = albums;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (albums == null) {
            return 0;
        }

        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids belong to slots rather than to items and change
        // meaning when the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup arg2) {
        AlbumViewHolder holder;

        if (v == null) {
            holder = new AlbumViewHolder();
            // Inflates with the application instance and a null parent, not with the list's own
            // context or parent view.
            LayoutInflater mInflater = LayoutInflater.from(WAApplication.sInstance);

            v = mInflater.inflate(R.layout.jalsalin_n_item_radiodetails, null);

            holder.titleLayout = (RelativeLayout) v.findViewById(R.id.vtitlelayout);
            holder.descLayout = (RelativeLayout) v.findViewById(R.id.vdesclayout);

            holder.iconView = (ImageView) v.findViewById(R.id.vicon);
            holder.titleView = (TextView) v.findViewById(R.id.vtitle);
            holder.descView = (TextView) v.findViewById(R.id.vdesc);
            holder.likeButton = (ImageView) v.findViewById(R.id.add2like);
            holder.root = v;

            // Storing the holder on the row lets a recycled row skip the findViewById lookups on
            // later binds.
            v.setTag(holder);
        } else {
            holder = (AlbumViewHolder) v.getTag();
        }

        // Both layouts are forced visible on each bind; nothing in this adapter hides them.
        holder.titleLayout.setVisibility(View.VISIBLE);
        holder.descLayout.setVisibility(View.VISIBLE);

        LiveRadioItem model = albums.get(position);
        holder.titleView.setText(model.trackName);
        holder.descView.setText(model.genre);

        // Example: if the device's JalsaLinAlbumInfo has StationID "42" and this model's trackId
        // is "42", the title is drawn in the highlight colour; otherwise it gets the normal title
        // colour.
        boolean isPlaying = isStationPlaying(model.trackId);

        if (isPlaying) {
            holder.titleView.setTextColor(ColorPalette.highlightColor);
        } else {
            holder.titleView.setTextColor(ColorPalette.titleColor);
        }
        holder.descView.setTextColor(ColorPalette.subtitleColor);

        loadImage(fragment, holder.iconView, model.imageUrl);

        // A new listener is set on each bind so that a recycled row reports its current position,
        // not the one it was first built for.
        holder.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (likeListener != null) {
                    likeListener.onLikeClick(position, albums);
                }
            }
        });

        holder.likeButton.setVisibility(hideLikeButton ? View.INVISIBLE : View.VISIBLE);

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick2(position, albums);
                }
            }
        });

        return v;
    }

    public static class AlbumViewHolder {
        public View root;
        private RelativeLayout titleLayout = null;
        private RelativeLayout descLayout = null;
        private TextView titleView = null;
        private ImageView iconView = null;
        private TextView descView = null;
        public ImageView likeButton = null;
    }
}
