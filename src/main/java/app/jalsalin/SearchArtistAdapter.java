/*
 * Renders artist search results as rows with image, name and a more button, serving as the artist
 * list nested inside SearchResultAdapter2. setArtists only stores the list, so the caller calls
 * notifyDataSetChanged after it. On each bind the name is highlighted when the inherited
 * isStationPlaying matches the artist's id. Each bind also attaches new click handlers that pass
 * the row position and the whole artists list to the inherited listeners.
 */
package app.jalsalin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.jalsalin.model.ArtistItem;
import theme.ColorPalette;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

import java.util.List;

public class SearchArtistAdapter extends BaseRadioAdapter {

    /**
     * Null until setArtists; getCount then gives zero rows.
     */
    private List<ArtistItem> artists = null;
    private Fragment fragment;

    public SearchArtistAdapter(Fragment fmt) {
        fragment = fmt;
    }

    public void setArtists(List<ArtistItem> items) {
        artists = items;
    }

    public int getCount() {
        return artists == null ? 0 : artists.size();
    }

    public Object getItem(int item) {
        return item;
    }

    public long getItemId(int id) {
        return id;
    }

    class ArtistViewHolder {
        View rootView;
        ImageView imageView;
        TextView nameView;
        TextView subtitleView;
        ImageView moreView;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ArtistViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(WAApplication.sInstance).inflate(R.layout.jalsalin_search_result_item, null);
            holder = new ArtistViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.vimg);
            holder.nameView = (TextView) convertView.findViewById(com.galsaza.triangle.R.id.title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
            holder.moreView = (ImageView) convertView.findViewById(R.id.vmore);
            holder.rootView = convertView;
            convertView.setTag(holder);
        } else {
            holder = (ArtistViewHolder) convertView.getTag();
        }
        ArtistItem item = artists.get(position);
        holder.nameView.setText(item.name);
        // Artists show no subtitle, so it is hidden on every bind.
        holder.subtitleView.setVisibility(View.GONE);

        // Example: if the playing id equals item.id, the name takes highlightTextColor; otherwise
        // primaryTextColor is set explicitly, so a recycled row does not keep an old highlight.
        if (isStationPlaying(item.id)) {
            holder.nameView.setTextColor(ColorPalette.highlightTextColor);
        } else {
            holder.nameView.setTextColor(ColorPalette.primaryTextColor);
        }

        holder.subtitleView.setTextColor(ColorPalette.secondaryTextColor);
        loadImage(fragment, holder.imageView, item.imageUrl);

        // Handlers are replaced on each bind and capture the final position, so a recycled row
        // reports its current position. likeListener is read at click time, so a listener set
        // after binding is still used.
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (likeListener != null) {
                    likeListener.onLikeClick(position, artists);
                }
            }
        });

        // INVISIBLE rather than GONE keeps the button's space in the row layout when it is hidden.
        holder.moreView.setVisibility(hideLikeButton ? View.INVISIBLE : View.VISIBLE);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick2(position, artists);
                }
            }
        });

        return convertView;
    }
}
