/*
 * Fills genre tiles with an image and an upper-cased bold title from a list of tags. The list is
 * fixed at construction, since nothing here replaces it. Rows are reused through a holder in the
 * view's tag, and images load through the base class's loadImage.
 */
package app.rhapsody.adapters;

import rhapsody.ApiUrls;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.Tag;
import com.galsaza.triangle.R;

import java.util.List;

public class GenreAdapter extends RhapsodyBaseAdapter {

    private List<Tag> tags = null;
    private LayoutInflater inflater = LayoutInflater.from(WAApplication.sInstance);
    private Fragment fragment;

    public GenreAdapter(Fragment fragment, List<Tag> tags) {
        this.fragment = fragment;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid.
        return (tags == null) ? 0 : tags.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null and id 0, so callers must read the tag list directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GenreHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.rhapsody_genres_item, null);
            holder = new GenreHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.all_genres_img);
            holder.title = (TextView) convertView.findViewById(R.id.all_genres_title);
            convertView.setTag(holder);
        } else {
            holder = (GenreHolder) convertView.getTag();
        }

        Tag item = tags.get(position);
        // The image comes from the first genre's id. Tags with no genres skip the image load and show no image.
        if (item.genres != null && item.genres.size() > 0) {
            String url = String.format(ApiUrls.torrariaHttps + "/imageserver/images/%s/240x160.jpg", item.genres.get(0).id);
            loadImage(fragment, url, holder.image);
        } else {
            // Clears any image left from a reused row's earlier position.
            holder.image.setImageDrawable(null);
        }
        // Turns on fake bold through the text paint rather than a typeface.
        holder.title.getPaint().setFakeBoldText(true);
        // Upper-cases using the device's default locale; item.name must be non-null.
        holder.title.setText(item.name.toUpperCase());
        holder.title.setTextColor(WAApplication.sInstance.getResources().getColor(R.color.white));

        return convertView;
    }

    class GenreHolder {
        public ImageView image;
        public TextView title;
    }
}
