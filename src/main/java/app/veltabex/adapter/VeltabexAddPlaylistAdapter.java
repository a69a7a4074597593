/*
 * Binds playlist entries into rows of an add-to-playlist list, each showing a cover, name, owner,
 * track count and total duration. The caller supplies the list through setItems and a click
 * callback through setOnItemClickListener. getView then recycles row views through the holder
 * stored in each view's tag and binds only playlist items. A click is reported as the row's
 * adapter position, which the caller maps back to its own list.
 */
package app.veltabex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.VeltabexPlaylistItem;
import com.galsaza.triangle.R;
import com.galsaza.utils.DateFormatter;

import java.util.ArrayList;
import java.util.List;

public class VeltabexAddPlaylistAdapter extends VeltabexBaseAdapter {
    /**
     * The list is held by reference, not copied, so later changes to the caller's list appear on
     * the next bind; setItems does not call notifyDataSetChanged itself.
     */
    private List<VeltabexBaseItem> items = new ArrayList<VeltabexBaseItem>();
    private Context context = null;
    private Fragment fragment = null;
    private AddPlaylistItemClickListener listener = null;

    public VeltabexAddPlaylistAdapter(Context context, Fragment fragment) {
        super();
        this.context = context;
        this.fragment = fragment;
    }

    public void setItems(List<VeltabexBaseItem> items) {
        this.items = items;
    }


    public void setOnItemClickListener(AddPlaylistItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is requested while items is null.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the list entry, so callers that need the item
        // read it from their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = null;
        AddPlaylistViewHolder mHolder = null;
        // A fresh row is inflated and its child views are looked up once; recycled rows reuse the
        // holder saved in the tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            mHolder = new AddPlaylistViewHolder();
            v = LayoutInflater.from(this.context).inflate(R.layout.item_veltabex_addplaylist, null);
            mHolder.icon = (ImageView) v.findViewById(R.id.vicon1);
            mHolder.titleText = (TextView) v.findViewById(R.id.vtxt1);
            mHolder.ownerText = (TextView) v.findViewById(R.id.vtxt2);
            mHolder.tracksText = (TextView) v.findViewById(R.id.vtxt3);
            mHolder.durationText = (TextView) v.findViewById(R.id.vtxt4);
            mHolder.rootView = v;

            v.setTag(mHolder);
        } else {
            v = convertView;
            mHolder = (AddPlaylistViewHolder) convertView.getTag();
        }

        // Only VeltabexPlaylistItem entries are bound. Any other item type leaves the row as inflated
        // or as last bound.
        VeltabexBaseItem item = items.get(position);
        if (item instanceof VeltabexPlaylistItem) {
            VeltabexPlaylistItem mItem = (VeltabexPlaylistItem) item;
            // Only the first entry of image_large is used, so the array must hold at least one
            // element for every playlist item.
            loadImage(fragment, mHolder.icon, mItem.image_large[0]);

            mHolder.titleText.setText(mItem.name);
            mHolder.titleText.setTextColor(ThemeColors.whitePlain);

            mHolder.ownerText.setText("By " + mItem.owner_name);
            mHolder.ownerText.setTextColor(ThemeColors.grayLabel);

            // A blank track count shows as 0: an empty string gives "0", while "12" stays "12".
            mHolder.tracksText.setText(StringUtils2.isBlank(mItem.tracks_count) ? "0" : mItem.tracks_count);
            mHolder.tracksText.setTextColor(ThemeColors.grayLabel);

            // A zero duration leaves the field empty instead of formatting it, and the text is
            // still set so a recycled row drops its old value.
            if (mItem.getDuration() != 0) {
                mHolder.durationText.setText(DateFormatter.formatDuration(mItem.getDuration()));
            } else {
                mHolder.durationText.setText("");
            }
            mHolder.durationText.setTextColor(ThemeColors.grayLabel);

            // The icons are fetched and applied on every bind; when the theme lookup returns null,
            // the view keeps whatever compound drawable it already had.
            Drawable trackDrawable = ThemeUtils.getDrawableWithAlpha("sourcemanage_veltabex_015_default", ThemeColors.whitePlain);
            if (trackDrawable != null) {
                mHolder.tracksText.setCompoundDrawables(trackDrawable, null, null, null);
            }

            Drawable timeDrawable = ThemeUtils.getDrawableWithAlpha("sourcemanage_veltabex_016_default", ThemeColors.whitePlain);
            if (timeDrawable != null) {
                mHolder.durationText.setCompoundDrawables(timeDrawable, null, null, null);
            }

            // The listener is set again on each bind so the captured position matches the item now
            // shown in this row, rather than the position the recycled row showed before.
            mHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramView){
                    if (listener != null) {
                         listener.onItemClick(position);
                    }
                }
            });
        }

        return v;
    }

    public interface AddPlaylistItemClickListener {
        void onItemClick(int position);
    }


    public class AddPlaylistViewHolder {
        public View rootView = null;
        public ImageView icon = null;
        public TextView titleText = null;
        public TextView ownerText = null;
        public TextView tracksText = null;
        public TextView durationText = null;
    }
}
