/*
 * Binds album search results into rows with a cover, title, artist, an optional hi-res label and
 * an optional genre. The caller supplies the list and the click callback. getView recycles rows
 * through the holder in each view's tag and hides the optional fields when their data is absent.
 * The cover is loaded through the base class's loadImage, and a click reports the row's adapter
 * position.
 */
package app.veltabex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.lang.ThemeUtils;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.purchases.VeltabexPurchasesAlbumItem;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for album search results. Every item must be a VeltabexPurchasesAlbumItem, or the cast in
 * getView throws ClassCastException.
 */
public class VeltabexSearchAlbumAdapter extends VeltabexBaseAdapter {
    private Context context = null;
    private List<VeltabexBaseItem> items = new ArrayList<>();
    private Fragment fragment = null;
    /**
     * Package-private, so it can also be set directly from this package.
     */
    SearchAlbumItemClickListener listener;

    public VeltabexSearchAlbumAdapter(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public void setItems(List<VeltabexBaseItem> items) {
        this.items = items;
    }

    public void setOnItemClickListener(SearchAlbumItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = null;
        SearchAlbumViewHolder mHolder = null;
        if (convertView == null) {
            mHolder = new SearchAlbumViewHolder();
            v = LayoutInflater.from(this.context).inflate(R.layout.item_veltabex_search_album, null);
            mHolder.rootView = v;

            mHolder.cover = v.findViewById(R.id.vicon);
            mHolder.titleText = (TextView) v.findViewById(R.id.vtxt1);
            mHolder.artistText = (TextView) v.findViewById(R.id.vtxt2);
            mHolder.hiresText = (TextView) v.findViewById(R.id.vtxt3);
            mHolder.genreText = (TextView) v.findViewById(R.id.vtxt4);

            v.setTag(mHolder);
        } else {
            v = convertView;
            mHolder = (SearchAlbumViewHolder) convertView.getTag();
        }

        VeltabexPurchasesAlbumItem mItem = (VeltabexPurchasesAlbumItem) items.get(position);

        mHolder.titleText.setText(mItem.title);

        mHolder.artistText.setText(mItem.artist_name);

        // Both branches set visibility and text, so a recycled row from a hi-res album does not
        // keep its label for an album without hi-res.
        if(mItem.hires){
            mHolder.hiresText.setVisibility(View.VISIBLE);

            // The label is localized first and then upper-cased with the default locale.
            mHolder.hiresText.setText(ThemeUtils.getLocalizedText("HI-RES").toUpperCase());
        } else{
            mHolder.hiresText.setVisibility(View.GONE);
            mHolder.hiresText.setText("");
        }

        // A blank genre removes the field with GONE, so it takes no space; otherwise the field is
        // shown with the genre name.
        if(StringUtils2.isBlank(mItem.genre_name)){
            mHolder.genreText.setVisibility(View.GONE);
            mHolder.genreText.setText("");
        } else {
            mHolder.genreText.setVisibility(View.VISIBLE);
            mHolder.genreText.setText(mItem.genre_name);
        }

        // The cover load is skipped when the fragment has no activity, leaving whatever image the
        // recycled view held.
        loadImage(fragment, mHolder.cover, mItem.image_large);

        // Reassigned on each bind so a click reports the position of the album now shown, not one
        // from before recycling.
        mHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView){
                if(listener != null){
                    listener.onItemClick(position);
                }
            }
        });

        return v;
    }

    public interface SearchAlbumItemClickListener {
        void onItemClick(int position);
    }

    public class SearchAlbumViewHolder {
        public View rootView = null;
        public ImageView cover;
        public TextView titleText = null;
        public TextView artistText = null;
        public TextView hiresText = null;
        public TextView genreText = null;
    }
}
