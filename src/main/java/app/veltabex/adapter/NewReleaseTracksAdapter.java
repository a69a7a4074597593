/*
 * List adapter for the tracks of a new release. Each row shows the track's 1-based number, its
 * title, an availability label and a more button. Taps on the row and on the more button are
 * passed by position to optional listeners. While a device is selected, the row whose id and title
 * match that device's current album info has its title drawn in the accent colour.
 */
package app.veltabex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.newrelease.NewReleaseDetailTracks;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

public class NewReleaseTracksAdapter extends VeltabexBaseAdapter {
    private Context context = null;
    private List<VeltabexBaseItem> items = new ArrayList<>();
    /**
     * These listener fields are read when a click happens, so a listener set after binding still
     * receives clicks.
     */
    OnTrackClickListener clickListener;
    OnMoreClickListener moreListener;

    public NewReleaseTracksAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Keeps the given list itself; with null, getCount reports zero rows.
     */
    public void setItems(List<VeltabexBaseItem> items) {
        this.items = items;
    }

    public void setClickListener(OnTrackClickListener clickListener) {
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
    public View getView(int i, View view, ViewGroup viewgroup) {
        TrackViewHolder holder = null;

        if (view == null) {
            holder = new TrackViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_newrelease_detail_tracks, null);
            holder.moreIcon = (ImageView) view.findViewById(R.id.vmore);
            holder.titleText = (TextView) view.findViewById(R.id.vtitle);
            holder.numText = (TextView) view.findViewById(R.id.vnum);
            holder.extractText = (TextView) view.findViewById(R.id.vextract);
            holder.root = view;
            view.setTag(holder);
        } else {
            holder = (TrackViewHolder) view.getTag();
        }

        final NewReleaseDetailTracks item = (NewReleaseDetailTracks) items.get(i);
        holder.titleText.setTextColor(ThemeColors.whitePlain);
        holder.titleText.setText(item.title == null ? "" : item.title);
        // Position 0 is shown as 1.
        holder.numText.setText(""+(i+1));
        holder.numText.setTextColor(ThemeColors.grayLabel);

        final int position = i;
        // The listener is attached again on every bind, so a recycled row reports the position it
        // now shows, not the one it was built for.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onTrackClick(position);
                }
            }
        });
        // displayable is checked first, so a track that is neither displayable nor streamable gets
        // the unavailable label. Only a displayable track that cannot stream gets Extract.
        if(!item.displayable) {
            holder.extractText.setVisibility(View.VISIBLE);
            holder.extractText.setText("Unavailale");
        } else if(!item.streamable) {
            holder.extractText.setVisibility(View.VISIBLE);
            holder.extractText.setText("Extract");
        } else {
            // Emptying the text keeps a recycled row from showing a stale label.
            holder.extractText.setVisibility(View.GONE);
            holder.extractText.setText("");
        }

        holder.moreIcon.setImageResource(R.drawable.select_lpms_item_more);
        holder.moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (moreListener != null) {
                    moreListener.onMoreClick(position);
                }
            }
        });
        // Highlight the track that is currently playing on the selected device
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        // With no current device, the title keeps the plain colour set above.
        if (null != deviceItem) {
            DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
            int color = ThemeColors.accentTertiary;
            // Both the id and the trimmed title must match, and song_id is compared in its string
            // form, so item id " 42 " matches song_id 42. item.id must be non-null whenever album
            // info is present, and the album title whenever the id matches, since both are trimmed
            // without a null check.
            if (null != devInfoExt && null != devInfoExt.albumInfo && TextUtils.equals(item.id.trim(), "" + devInfoExt.albumInfo.song_id) &&
                null != item.title && TextUtils.equals(item.title.trim(), devInfoExt.albumInfo.title.trim())) {
                holder.titleText.setTextColor(color);
            } else {
                holder.titleText.setTextColor(ThemeColors.whitePlain);
            }
        }

        return view;
    }

    /**
     * Caches the row's child views and the row root, so click listeners can go on the whole row.
     */
    public class TrackViewHolder {
        public View root = null;
        public TextView numText = null;
        public TextView extractText = null;
        public TextView titleText = null;
        public ImageView moreIcon = null;
    }

    /**
     * Receives the position of the tapped row.
     */
    public interface OnTrackClickListener {
        public void onTrackClick(int position);
    }

    public interface OnMoreClickListener {
        public void onMoreClick(int position);
    }
}
