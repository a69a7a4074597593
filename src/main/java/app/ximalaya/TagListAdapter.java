/*
 * Binds a list of tag entries to rows showing the tag name and a square cover image, reusing each
 * row's view holder from its tag. Every entry must be an XmlyNewTagListItem, since getView casts
 * each one.
 */
package app.ximalaya;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.adapter.SelectableAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ximalaya_new.XmlyNewBaseItem;
import com.galsaza.model.ximalaya_new.XmlyNewTagListItem;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

public class TagListAdapter extends SelectableAdapter
{

    Context context;

    public TagListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Starts empty; setTags keeps the caller's list itself, and a null list makes getCount return
     * 0.
     */
    List<XmlyNewBaseItem> tags = new ArrayList<>();


    public List<XmlyNewBaseItem> getTags() {
        return tags;
    }

    public void setTags(List<XmlyNewBaseItem> tags) {
        this.tags = tags;
    }

    @Override
    public int getCount() {
        return tags == null ? 0 : tags.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the tag; use getTags to reach the entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagViewHolder vh = null;
        if (convertView == null) {
            vh = new TagViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ximalaya_taglist, null);

            vh.icon = (ImageView) convertView.findViewById(R.id.vicon);
            vh.title = (TextView) convertView.findViewById(R.id.vtitle);
            convertView.setTag(vh);
        } else {
            vh = (TagViewHolder) convertView.getTag();
        }


        final XmlyNewTagListItem item = (XmlyNewTagListItem) tags.get(position);

        vh.title.setText(item.tag_name);

        // The same pixel size is used for width and height, so the cover request is square, e.g.
        // 120 px gives 120 by 120.
        int w = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_60);

        ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(w, w);


        // Unlike the album adapters, the cover loads regardless of select mode and uses a fixed
        // drawable for both placeholder and error.
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false).setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.global_images).setErrorResId(R.drawable.global_images)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setSize(size)
                .build();
        GlideMgtUtil.loadStringRes(context, vh.icon, item.cover_url_large, config, null);


        return convertView;
    }

    static class TagViewHolder {
        ImageView icon = null;
        TextView title = null;
    }
}
