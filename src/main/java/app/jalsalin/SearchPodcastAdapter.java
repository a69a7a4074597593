/*
 * Renders podcast search results as rows with image, name and artist subtitle, serving as the
 * podcast list nested in SearchResultAdapter2. setPodcasts only stores the list, and the caller
 * notifies afterward. Unlike the artist and track adapters, the more button is always hidden and
 * no playing highlight is applied. A click on a row passes its position and the whole podcasts
 * list to the inherited item listener.
 */
package app.jalsalin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.jalsalin.model.SearchPodcastItem;
import theme.ColorPalette;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

import java.util.List;

public class SearchPodcastAdapter extends BaseRadioAdapter {

    /**
     * Null until setPodcasts; getCount then gives zero rows.
     */
    private List<SearchPodcastItem> podcasts = null;
    private Fragment fragment;

    public SearchPodcastAdapter(Fragment fmt) {
        fragment = fmt;
    }

    public void setPodcasts(List<SearchPodcastItem> podcasts) {
        this.podcasts = podcasts;
    }

    public int getCount() {
        return podcasts == null ? 0 : podcasts.size();
    }

    public Object getItem(int item) {
        return item;
    }

    public long getItemId(int id) {
        return id;
    }

    class PodcastViewHolder {
        View rootView;
        ImageView imageView;
        TextView titleView;
        TextView subtitleView;
        ImageView moreView;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PodcastViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(WAApplication.sInstance).inflate(R.layout.jalsalin_search_result_item, null);
            holder = new PodcastViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.vimg);
            holder.titleView = (TextView) convertView.findViewById(com.galsaza.triangle.R.id.title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
            holder.moreView = (ImageView) convertView.findViewById(R.id.vmore);
            holder.rootView = convertView;
            convertView.setTag(holder);
        } else {
            holder = (PodcastViewHolder) convertView.getTag();
        }

        SearchPodcastItem item = podcasts.get(position);

        holder.titleView.setText(item.name);
        holder.subtitleView.setText(item.artist);

        // GONE regardless of hideLikeButton, so podcast rows never offer the like action and the
        // button takes no space.
        holder.moreView.setVisibility(View.GONE);

        loadImage(fragment, holder.imageView, item.imageUrl);

        // Colors are read from ColorPalette at bind time, so rows follow the palette values
        // current when they are bound.
        holder.titleView.setTextColor(ColorPalette.primaryTextColor);
        holder.subtitleView.setTextColor(ColorPalette.secondaryTextColor);

        // A new handler on each bind captures the current position; itemClickListener is checked
        // when the click happens.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick2(position, podcasts);
                }
            }
        });

        return convertView;
    }
}
