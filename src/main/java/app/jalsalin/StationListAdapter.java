/*
 * Shows CustomRadioItem stations as rows with a name, an artist line, a cover image and a like
 * button, using the same row layout as the album list. getView reuses rows through a tag holder
 * and rebinds the like and row tap handlers for the current position. It then fills in the text
 * and image and highlights the station whose trackId matches the playing station through
 * isStationPlaying. setStations replaces the list and redraws; the listeners and the hide-like
 * flag come from BaseRadioAdapter.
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

import app.jalsalin.model.CustomRadioItem;

import theme.ColorPalette;

import java.util.List;

public class StationListAdapter extends BaseRadioAdapter {
    /**
     * Null until setStations is called; getCount then reports zero rows, so no row is bound.
     */
    private List<CustomRadioItem> stations = null;
    private Fragment fragment;

    public StationListAdapter(Fragment f) {
        fragment = f;
    }

    public void setStations(List<CustomRadioItem> stations) {
        this.stations = stations;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (stations == null) {
            return 0;
        }

        return stations.size();
    }

    @Override
    public Object getItem(int position) {
        // Requires setStations to have been called with a list that covers this position.
        return stations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup arg2) {
        StationViewHolder holder;

        if (v == null) {
            holder = new StationViewHolder();
            LayoutInflater mInflater = LayoutInflater.from(WAApplication.sInstance);

            v = mInflater.inflate(R.layout.jalsalin_n_item_radiodetails, null);

            holder.titleLayout = (RelativeLayout) v.findViewById(R.id.vtitlelayout);
            holder.descLayout = (RelativeLayout) v.findViewById(R.id.vdesclayout);

            holder.iconView = (ImageView) v.findViewById(R.id.vicon);
            holder.titleView = (TextView) v.findViewById(R.id.vtitle);
            holder.descView = (TextView) v.findViewById(R.id.vdesc);
            holder.likeButton = (ImageView) v.findViewById(R.id.add2like);
            holder.root = v;

            v.setTag(holder);
        } else {
            holder = (StationViewHolder) v.getTag();
        }

        // The handlers capture the position but read the stations field at tap time, so after a
        // later setStations the listener receives the new list.
        holder.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (likeListener != null) {
                    likeListener.onLikeClick(position, stations);
                }
            }
        });
        holder.likeButton.setVisibility(hideLikeButton ? View.INVISIBLE : View.VISIBLE);

        // holder.root is the same view as v, so this handles a tap anywhere on the row.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick2(position, stations);
                }
            }
        });

        holder.titleLayout.setVisibility(View.VISIBLE);
        holder.descLayout.setVisibility(View.VISIBLE);

        CustomRadioItem model = stations.get(position);
        holder.titleView.setText(model.trackName);
        holder.descView.setText(model.trackArtist);

        // Image loading does nothing if the fragment has lost its activity; the text and highlight
        // are still applied.
        loadImage(fragment, holder.iconView, model.imageUrl);

        boolean isPlaying = isStationPlaying(model.trackId);

        if (isPlaying) {
            holder.titleView.setTextColor(ColorPalette.highlightColor);
        } else {
            holder.titleView.setTextColor(ColorPalette.titleColor);
        }
        holder.descView.setTextColor(ColorPalette.subtitleColor);

        return v;
    }

    public static class StationViewHolder {
        private RelativeLayout titleLayout = null;
        private RelativeLayout descLayout = null;
        public View root;

        private TextView titleView = null;
        private ImageView iconView = null;
        private TextView descView = null;
        public ImageView likeButton = null;
    }
}
