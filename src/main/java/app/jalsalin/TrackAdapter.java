/*
 * Shows ForYouItem entries with a label, a sub-label, an image and a like button, and highlights
 * an entry whose contentId is the playing jalsaLin station. The like button is hidden when the
 * base flag asks for it or when the item's type contains "LINK". A like tap passes the position
 * and the whole list to the like listener. This adapter sets no row tap handler.
 */
package app.jalsalin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

import app.jalsalin.model.ForYouItem;

import theme.ColorPalette;

import java.util.ArrayList;
import java.util.List;

public class TrackAdapter extends BaseRadioAdapter {
    /**
     * Starts as an empty list, but setTracks may store null, which getCount treats as zero rows.
     */
    private List<ForYouItem> tracks = new ArrayList<>();
    private Fragment fragment;

    public TrackAdapter(Fragment f) {
        fragment = f;
    }

    public void setTracks(List<ForYouItem> tracks) {
        this.tracks = tracks;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (tracks == null) {
            return 0;
        }

        return tracks.size();
    }

    @Override
    public Object getItem(int position) {
        return tracks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;

    }

    @Override
    public View getView(final int position, View v, ViewGroup arg2) {
        TrackViewHolder holder;

        if (v == null) {
            holder = new TrackViewHolder();
            LayoutInflater mInflater = LayoutInflater.from(WAApplication.sInstance);

            // Unlike the album and station lists, this adapter does not look up the title and
            // description layouts or make them visible.
            v = mInflater.inflate(R.layout.jalsalin_n_item_radiodetails, null);

            holder.iconView = (ImageView) v.findViewById(R.id.vicon);
            holder.titleView = (TextView) v.findViewById(R.id.vtitle);
            holder.descView = (TextView) v.findViewById(R.id.vdesc);
            holder.likeButton = (ImageView) v.findViewById(R.id.add2like);
            holder.root = v;

            v.setTag(holder);
        } else {
            holder = (TrackViewHolder) v.getTag();
        }

        ForYouItem track = tracks.get(position);
        holder.titleView.setText(track.label);
        holder.descView.setText(track.subLabel);

        boolean isPlaying = isStationPlaying(track.contentId);
        // A station id of "0" is never highlighted, even if it equals the playing station id.
        if (isPlaying && !track.contentId.equals("0")) {
            holder.titleView.setTextColor(ColorPalette.highlightColor);
        } else {
            holder.titleView.setTextColor(ColorPalette.titleColor);
        }

        holder.descView.setTextColor(ColorPalette.subtitleColor);

        // Example: with hideLikeButton false, a type of "STATION_LINK" hides the button and
        // "STATION" shows it. type must be non-null because contains is called on it.
        if (hideLikeButton) {
            holder.likeButton.setVisibility(View.INVISIBLE);
        } else {
            if (track.type.contains("LINK")) {
                holder.likeButton.setVisibility(View.INVISIBLE);
            } else {
                holder.likeButton.setVisibility(View.VISIBLE);
            }
        }

        loadImage(fragment, holder.iconView, track.imageUrl);

        // Rebound on each bind so that recycled rows report their current position.
        holder.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (likeListener != null) {
                    likeListener.onLikeClick(position, tracks);
                }
            }
        });

        return v;
    }

    public static class TrackViewHolder {
        private View root;

        private TextView titleView;
        private ImageView iconView = null;
        private TextView descView;

        public ImageView likeButton = null;
    }
}
