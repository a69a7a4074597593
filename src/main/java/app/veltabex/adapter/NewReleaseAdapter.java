/*
 * List adapter that renders new-release album rows from a list of items and can show only the
 * first limit of them. Each row is inflated once and its child views are cached in a holder stored
 * as the view's tag, so recycled rows are rebound without looking the views up again. Binding
 * fills the title, artist name and hi-res badge from an ArtistAlbumTracks item. It also loads the
 * item's large image through Glide at a fixed square size.
 */
package app.veltabex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.ThemeColors;

import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.app.WAApplication;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.artist.ArtistAlbumTracks;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

public class NewReleaseAdapter extends VeltabexBaseAdapter {
    private Context context = null;
    private int limit = 0;
    private List<VeltabexBaseItem> items = new ArrayList<>();

    public NewReleaseAdapter(Context context) {
        super();
        this.context = context;
    }

    public List<VeltabexBaseItem> getItems() {
        return items;
    }

    public void setItems(List<VeltabexBaseItem> items) {
        // Keeps the given list itself; with null, getCount reports zero rows.
        this.items = items;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public int getCount() {
        // A positive limit caps the count: limit 4 shows 4 of 10 items, or all 3 of 3 items; a
        // limit of zero or less shows every item.
        if ( limit > 0 ) {
            int fixedCount = 0;
            if ( items == null )
                fixedCount = 0;
            else if (items.size() <= limit)
                fixedCount = items.size();
            else
                fixedCount = limit;
            return fixedCount;
        }else {
            if ( items == null )
                return 0;
            return items.size();
        }
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the item; callers that need the data read it through getItems.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        ArtistAlbumViewHolder holder = null;

        if (view == null) {
            holder = new ArtistAlbumViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_veltabex_new_releases, null);
            holder.icon = (ImageView) view.findViewById(R.id.vicon);
            holder.title = (TextView) view.findViewById(R.id.vtitle);
            holder.description = (TextView) view.findViewById(R.id.vdesc);
            holder.hiResBadge = (ImageView) view.findViewById(R.id.hi_res);
            view.setTag(holder);
        } else {
            holder = (ArtistAlbumViewHolder) view.getTag();
        }
        // Every item must be an ArtistAlbumTracks, or this cast throws ClassCastException.
        ArtistAlbumTracks item = (ArtistAlbumTracks) items.get(i);
        holder.title.setText(item.title);
        holder.title.setTextColor(ThemeColors.whitePlain);
        holder.description.setTextColor(ThemeColors.grayLabel);
        holder.description.setText(item.artist_name);
        if(item.hires) {
            holder.hiResBadge.setVisibility(View.VISIBLE);
        } else {
            holder.hiResBadge.setVisibility(View.GONE);
        }
        // Both sides of the requested image use the width_60 dimension in pixels, giving a square
        // thumbnail.
        int w = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
        ImageLoadConfig.OverrideSize os = new ImageLoadConfig.OverrideSize(w, w);
        // The placeholder and the error image are the same drawable; memory caching stays on and
        // the disk cache keeps the source image.
        ImageLoadConfig cfg = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.global_images)
                .setErrorResId(R.drawable.global_images)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setSize(os)
                .build();
        GlideMgtUtil.loadStringRes(context, holder.icon, item.image_large, cfg, null);

        return view;
    }

    /**
     * Holds the child views that are looked up once per inflated row.
     */
    public class ArtistAlbumViewHolder {
        public ImageView icon = null;
        public TextView title = null;
        public TextView description = null;
        public ImageView thumbnail = null;
        public ImageView hiResBadge = null;
        public TextView subtitle = null;
        public TextView extraText = null;
    }
}
