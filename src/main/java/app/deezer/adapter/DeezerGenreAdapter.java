/*
 * Shows genre entries as tiles. Both the image and the title view take the item height from the
 * base class, so the title view is as tall as the image. Unlike the album adapter there is no
 * count cap. Each tile forwards taps to the shared click listener, passing its position and the
 * whole entry list.
 */
package app.deezer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.triangle.R;

import java.util.List;

public class DeezerGenreAdapter extends DeezerBaseAdapter {
    private LayoutInflater inflater = null;
    private List<DeezerEntry> genreEntries;
    private Fragment fragment = null;

    public DeezerGenreAdapter(Fragment fragment) {
        super(fragment);
        this.inflater = LayoutInflater.from(WAApplication.sInstance);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return genreEntries == null ? 0 : genreEntries.size();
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
            // Inflated only when the list offers no view to reuse; the holder set as the tag
            // caches the two child lookups.
            convertView = inflater.inflate(R.layout.deezer_genre_item, null);
            GenreViewHolder holder = new GenreViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.vimg);
            holder.titleView = (TextView) convertView.findViewById(com.galsaza.triangle.R.id.title);
            convertView.setTag(holder);
        }

        GenreViewHolder holder = (GenreViewHolder) convertView.getTag();
        DeezerEntry entry = genreEntries.get(position);
        holder.titleView.setText(entry.title);
        holder.titleView.setTextColor(WAApplication.sResources.getColor(R.color.white));
        String imageUrl = getImageUrl(entry.images);
        loadImage(fragment, imageUrl, holder.imageView);

        // Positions 0 and 1 get top padding from width_20 rather than the width_3 the album
        // adapter uses. Any other position is reset to zero for reused views.
        if (position == 0 || position == 1) {
            convertView.setPadding(0, WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_20), 0, 0);
        } else {
            convertView.setPadding(0, 0, 0, 0);
        }

        // A new listener is set on every bind so it captures this call's position. The list is
        // read at tap time, so it reflects whatever setEntries last stored. Nothing happens when
        // no click listener is set.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(position, genreEntries);
                }
            }
        });

        RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
        imgParams.height = imageHeight;
        holder.imageView.setLayoutParams(imgParams);

        // The title view gets the same height as the image.
        RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) holder.titleView.getLayoutParams();
        textParams.height = imageHeight;
        holder.titleView.setLayoutParams(textParams);


        return convertView;
    }

    public List<DeezerEntry> getEntries() {
        return this.genreEntries;
    }

    /**
     * Stores the caller's list reference and triggers a redraw; a null list shows as empty because
     * getCount then returns 0.
     */
    public void setEntries(List<DeezerEntry> entries) {
        this.genreEntries = entries;
        notifyDataSetChanged();
    }

    private class GenreViewHolder {
        ImageView imageView;
        TextView titleView;
    }
}
