/*
 * List adapter for the tracks of a playlist, where each row shows the title, album artist, album
 * image, an availability label and a more button. Taps on the row and on the more button are
 * passed by position to optional listeners through onClick3 and onMoreClick. While a device is
 * selected, the row whose title matches the title in that device's current album info is drawn in
 * the accent colour.
 */
package app.veltabex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.playlist.PlaylistDetailItem;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

public class PlaylistAdapter extends VeltabexBaseAdapter {
    private Context context = null;
    private List<VeltabexBaseItem> items = new ArrayList<>();
    /**
     * Passed to loadImage for each row's album image.
     */
    private Fragment fragment = null;
    /**
     * Read when a click happens, so a listener set later still takes effect for rows already
     * shown.
     */
    OnItemClickListener clickListener;
    OnMoreClickListener moreListener;

    public PlaylistAdapter(Context context, Fragment fragment) {
        super();
        this.context = context;
        this.fragment = fragment;
    }

    public void setItems(List<VeltabexBaseItem> items) {
        // Keeps the given list itself; with null, getCount reports zero rows.
        this.items = items;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setMoreListener(OnMoreClickListener moreListener) {
        this.moreListener = moreListener;
    }

    @Override
    public int getCount() {
        if ( items == null )
            return 0;
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the item.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewgroup) {
        PlaylistViewHolder holder = null;

        if (view == null) {
            holder = new PlaylistViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_playlist_detail, null);
            holder.icon = (ImageView) view.findViewById(R.id.vicon);
            holder.titleText = (TextView) view.findViewById(R.id.vtxt1);
            holder.subtitleText = (TextView) view.findViewById(R.id.vtxt2);
            holder.moreIcon = (ImageView) view.findViewById(R.id.vmore);
            holder.extractText = (TextView) view.findViewById(R.id.vextract);
            holder.root = view;
            view.setTag(holder);
        } else {
            holder = (PlaylistViewHolder) view.getTag();
        }

        // Every item must be a PlaylistDetailItem, or this cast throws ClassCastException.
        PlaylistDetailItem item = (PlaylistDetailItem) items.get(i);
        holder.titleText.setTextColor(ThemeColors.whitePlain);
        holder.titleText.setText(item.title);
        holder.subtitleText.setTextColor(ThemeColors.grayLabel);
        holder.subtitleText.setText(item.album_artist_name);
        // displayable wins over streamable. A track that is neither gets the unavailable label,
        // and a displayable track that cannot stream gets Extract. Otherwise the label is hidden
        // and emptied, so a recycled row shows nothing stale.
        if(!item.displayable) {
            holder.extractText.setVisibility(View.VISIBLE);
            holder.extractText.setText("Unavailale");
        } else if(!item.streamable) {
            holder.extractText.setVisibility(View.VISIBLE);
            holder.extractText.setText("Extract");
        } else {
            holder.extractText.setVisibility(View.GONE);
            holder.extractText.setText("");
        }
        final int position = i;
        // Attached again on every bind, so a recycled row reports the position it now shows.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick3(position);
                }
            }
        });
        holder.moreIcon.setImageResource(R.drawable.select_lpms_item_more);
        holder.moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moreListener != null) {
                    moreListener.onMoreClick(position);
                }
            }
        });

        loadImage(fragment, holder.icon, item.album_image_large);
        // Highlight the track that is currently playing on the selected device
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (null != deviceItem) {
            DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
            int color = ThemeColors.accentTertiary;
            // Only titles are compared, after trimming, so any tracks sharing the playing title
            // are all highlighted, and " Song A" matches "Song A ". Both titles must be non-null
            // while album info is present.
            if (null != devInfoExt && null != devInfoExt.albumInfo
                    && devInfoExt.albumInfo.title.trim().equals(item.title.trim())) {
                holder.titleText.setTextColor(color);
            } else {
                holder.titleText.setTextColor(ThemeColors.whitePlain);
            }
        }

        return view;
    }

    /**
     * Caches the row's child views and root, looked up once per inflated row.
     */
    public class PlaylistViewHolder {
        public View root = null;
        public ImageView icon = null;
        public ImageView moreIcon = null;
        public TextView titleText = null;
        public TextView subtitleText = null;
        public TextView extractText;
    }

    /**
     * Called with the tapped row's position.
     */
    public interface OnItemClickListener {
        public void onClick3(int position);
    }

    public interface OnMoreClickListener {
        public void onMoreClick(int position);
    }
}
