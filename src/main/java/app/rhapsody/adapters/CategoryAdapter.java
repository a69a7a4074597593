/*
 * Shows a fixed set of four category tiles, each with a localized title and an image whose URL is
 * supplied later. The titles are set in the constructor under keys 0 to 3, matching the four
 * positions. setImageUrl stores a URL per position and refreshes. Each bind attaches a click
 * handler that reports the tile position to the listener registered through
 * setOnItemClickListener.
 */
package app.rhapsody.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import app.lang.ThemeUtils;

import java.util.HashMap;
import java.util.Map;

public class CategoryAdapter extends RhapsodyBaseAdapter {

    private Fragment fragment = null;
    private Map<Integer, String> imageUrls = null;
    private Map<Integer, String> titles = null;
    private LayoutInflater inflater = LayoutInflater.from(WAApplication.sInstance);
    /**
     * Read when a click happens, not when the row is bound, so it can be set or replaced at any
     * time.
     */
    CategoryClickListener listener;

    public CategoryAdapter(Fragment fragment) {

        this.fragment = fragment;
        this.imageUrls = new HashMap<>();
        this.titles = new HashMap<>();
        titles.put(0, ThemeUtils.getLocalizedText("torraria_NEW"));
        titles.put(1, ThemeUtils.getLocalizedText("torraria_FEATURED"));
        titles.put(2, ThemeUtils.getLocalizedText("torraria_POPULAR"));
        titles.put(3, ThemeUtils.getLocalizedText("torraria_STATIONS"));
    }

    public void setOnItemClickListener(CategoryClickListener listener) {
        this.listener = listener;
    }

    /**
     * The index should be 0 to 3; any other key is stored but never shown.
     */
    public void setImageUrl(int index, String url) {
        imageUrls.put(index, url);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Fixed at four, matching the four title keys.
        return 4;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.rhapsody_genres_item, null);
            holder = new CategoryHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.all_genres_img);
            holder.title = (TextView) convertView.findViewById(R.id.all_genres_title);
            convertView.setTag(holder);
        } else {
            holder = (CategoryHolder) convertView.getTag();
        }

        // Null until setImageUrl has been called for this position, and that null goes straight to
        // loadImage.
        String url = imageUrls.get(position);
        loadImage(fragment, url, holder.image);
        holder.title.setText(this.titles.get(position));
        // The feature flag chooses between the white color resource and the theme's text color.
        if (FeatureFlags.useWhiteText) {
            holder.title.setTextColor(WAApplication.sInstance.getResources().getColor(R.color.white));
        } else {
            holder.title.setTextColor(ThemeColors.whitePlain);
        }

        // A new listener is attached on each bind so a reused view reports its current position,
        // not the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });

        return convertView;
    }

    class CategoryHolder {
        public ImageView image;
        public TextView title;
    }

    public interface CategoryClickListener {
        void onItemClick(int position);
    }
}
