/*
 * Lists browse entries as rows with a name, a cover image and a "more" button. setItems replaces
 * the list and redraws. getView reuses rows through a tag holder, fills in the title, sets the
 * more button's visibility from FeatureFlags.hideMoreButton, and loads the cover at a fixed square
 * size through GlideMgtUtil. A tap on the more button sends the position and the current list,
 * fetched through getItems at tap time, to the registered listener.
 */
package app.pandora2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.adapter.ImageBaseAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

import app.settings.FeatureFlags;

import java.util.List;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemPandora;

public class PandoraBrowseAdapter extends ImageBaseAdapter {
    public interface OnMoreClickListener {
        void onMoreClick(int pos, List<SourceItemBase> tracks);
    }

    /**
     * Used both to inflate rows and as the context for image loads, and held for as long as the
     * adapter lives.
     */
    Context context;
    List<SourceItemBase> items;
    OnMoreClickListener moreClickListener;

    public PandoraBrowseAdapter(Context context) {
        this.context = context;
    }

    public List<SourceItemBase> getItems() {
        return items;
    }

    public void setMoreClickListener(OnMoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    public void setItems(List<SourceItemBase> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the entry; the data itself is reached through getItems.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup arg2) {
        PandoraItemHolder holder = null;
        if (v == null) {
            holder = new PandoraItemHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            v = inflater.inflate(R.layout.item_pandora_browse, null);
            holder.cover = (ImageView) v.findViewById(R.id.bar_cover);
            holder.title = (TextView) v.findViewById(R.id.bar_title);
            holder.moreButton = (ImageView) v.findViewById(R.id.vmore);
            v.setTag(holder);
        } else {
            holder = (PandoraItemHolder) v.getTag();
        }
        // Each entry is cast to SourceItemPandora, so the list may hold only that subtype even
        // though it is typed as SourceItemBase.
        SourceItemBase item = (SourceItemPandora) items.get(position);
        holder.title.setText(item.Name);
        if (FeatureFlags.hideMoreButton) {
            holder.moreButton.setVisibility(View.INVISIBLE);
        } else {
            holder.moreButton.setVisibility(View.VISIBLE);
        }
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreClickListener != null) {
                    // getItems is read at tap time, so the listener gets whatever list setItems
                    // stored last.
                    moreClickListener.onMoreClick(position, getItems());
                }
            }
        });

        // width_60 is resolved to pixels and used for both sides; for example, if it resolves to
        // 180 px, the cover is requested at 180 by 180.
        int pxc = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
        ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(pxc, pxc);

        // Keeps memory caching on, decodes as a bitmap, caches only the source on disk, and shows
        // the generic image drawable while loading and on error.
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.global_images)
                .setErrorResId(R.drawable.global_images)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setSize(overrideSize)
                .build();
        GlideMgtUtil.loadStringRes(context, holder.cover, item.PicUrl, config, null);
        return v;
    }

    class PandoraItemHolder {
        ImageView cover;
        TextView title;
        ImageView moreButton;
    }

}
