/*
 * Backs a list of playlist rows with two layouts, chosen by one adapter-wide flag. When editMode
 * is false, every row uses the browse layout with up to four cover images. When it is true, every
 * row uses the edit layout with one icon, a delete button and tap handlers. getItemViewType reads
 * editMode for every position, so setEditMode switches all rows together, and getViewTypeCount of
 * 2 keeps recycled rows of each layout apart. In edit mode, taps on the icon, the delete button
 * and the row are reported by position to the ItemClickListener, DeleteClickListener and
 * RowClickListener set through their setters.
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

import app.settings.ThemeColors;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.VeltabexPlaylistItem;
import com.galsaza.triangle.R;
import com.galsaza.utils.DateFormatter;
import app.lang.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class PlaylistAdapter2 extends VeltabexBaseAdapter {

    private Context context = null;

    /**
     * Starts as an empty list so getCount is 0 before setItems; a null list also gives 0.
     */
    private List<VeltabexBaseItem> items = new ArrayList<VeltabexBaseItem>();

    private boolean editMode = false;

    private Fragment fragment = null;

    /**
     * All three listeners are read when a tap happens rather than when the handler is attached, so
     * a listener set later still gets taps on rows already bound; a null listener means the tap is
     * dropped.
     */
    RowClickListener rowListener;

    DeleteClickListener deleteListener;

    ItemClickListener itemListener;

    public PlaylistAdapter2(Context ctx, Fragment f) {
        this.context = ctx;
        this.fragment = f;
    }

    /**
     * Returns the adapter's own list object, so a caller that changes it changes what the rows
     * show.
     */
    public List<VeltabexBaseItem> getItems() {
        return items;
    }

    public void setItems(List<VeltabexBaseItem> items) {
        this.items = items;
    }

    /**
     * Only stores the flag; rows switch layout the next time getView runs for them.
     */
    public void setEditMode(boolean flag) {
        editMode = flag;
    }

    public void setItemClickListener(ItemClickListener l) {
        this.itemListener = l;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay at 2 because getItemViewType returns 0 or 1, and the list view requires every
        // type to be below this count.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return editMode ? 1 : 0;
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
    public View getView(final int position, View convertView, ViewGroup paret) {
        // The type is computed once and drives both the layout chosen for a new row and the fields
        // bound below.
        int viewType = getItemViewType(position);
        PlaylistViewHolder holder = null;
        // A recycled convertView already has the layout for viewType, because the list only hands
        // back rows of the same type.
        if (convertView == null) {
            View v = null;
            switch (viewType) {
                case 0:
                    holder = new PlaylistViewHolder();
                    v = LayoutInflater.from(context).inflate(R.layout.item_veltabex_playlist, null);
                    holder.rootView = v;
                    holder.icon1 = (ImageView) v.findViewById(R.id.vicon1);
                    holder.icon2 = (ImageView) v.findViewById(R.id.vicon2);
                    holder.icon3 = (ImageView) v.findViewById(R.id.vicon3);
                    holder.icon4 = (ImageView) v.findViewById(R.id.vicon4);
                    holder.title = (TextView) v.findViewById(R.id.vtitle);
                    holder.subtitle = (TextView) v.findViewById(R.id.vdesc);
                    holder.detail1 = (TextView) v.findViewById(R.id.vtxt1);
                    holder.detail2 = (TextView) v.findViewById(R.id.vtxt2);

                    break;
                case 1:
                    holder = new PlaylistViewHolder();
                    // This holder gets only icon1 among the icons, so icon2 to icon4 stay null;
                    // the type 1 binding touches icon1 only.
                    v = LayoutInflater.from(context).inflate(R.layout.item_veltabex_playlist_edit,
                            null);
                    holder.rootView = v;
                    holder.icon1 = (ImageView) v.findViewById(R.id.vicon1);
                    holder.title = (TextView) v.findViewById(R.id.vtitle);
                    holder.subtitle = (TextView) v.findViewById(R.id.vdesc);
                    holder.detail1 = (TextView) v.findViewById(R.id.vtxt1);
                    holder.detail2 = (TextView) v.findViewById(R.id.vtxt2);
                    // The delete control is a TextView looked up under the vtxt3 id.
                    holder.deleteButton = (TextView) v.findViewById(R.id.vtxt3);
                    break;
            }
            convertView = v;
            convertView.setTag(holder);
        } else {
            holder = (PlaylistViewHolder) convertView.getTag();
        }
        
        // With a null list the new or recycled row is returned without any binding.
        if (items == null) {
            return convertView;
        }

        // Every element must be a VeltabexPlaylistItem, since any other class throws
        // ClassCastException here.
        VeltabexPlaylistItem item = (VeltabexPlaylistItem) items.get(position);
        
        holder.title.setText(item.name);
        holder.title.setTextColor(ThemeColors.whitePlain);
        holder.subtitle.setText("By "+item.owner_name);
        holder.subtitle.setTextColor(ThemeColors.grayLabel);
        holder.detail1.setText(item.tracks_count);
        // The drawable is looked up by name and tinted with the plain white theme color; if none
        // comes back, detail1 keeps whatever compound drawable it already had.
        Drawable icon1 = ThemeUtils.getDrawableWithAlpha("sourcemanage_veltabex_015_default", ThemeColors.whitePlain);
        if (icon1 != null) {
            // setCompoundDrawables draws nothing without bounds, so the bounds are first set to
            // the drawable's minimum size.
            icon1.setBounds(0, 0, icon1.getMinimumWidth(), icon1.getMinimumHeight());
            holder.detail1.setCompoundDrawables(icon1, null, null, null);
        }

        // A zero duration clears both the icon and the text, so a recycled row does not keep the
        // previous playlist's duration.
        if (item.getDuration() != 0) {
            Drawable icon2 = ThemeUtils.getDrawableWithAlpha("sourcemanage_veltabex_016_default", ThemeColors.whitePlain);
            if (icon2 != null) {
                icon2.setBounds(0, 0, icon2.getMinimumWidth(), icon2.getMinimumHeight());
                holder.detail2.setCompoundDrawables(icon2, null, null, null);
            }
            holder.detail2.setText(DateFormatter.formatDuration(item.getDuration()));
        }
        else {
            holder.detail2.setCompoundDrawables(null,null,null,null);
            holder.detail2.setText("");
        }
        
        if (viewType == 0) {
            // Array slots 0 to 3 map to icon1 to icon4, and URLs past the fourth are ignored.
            // Icons beyond the array's length, or all four with no array, are hidden.
            for (int i=0; i< 4; ++i) {
                // For example, with a two-URL array, i of 0 and 1 read URLs while i of 2 and 3 get
                // null, which hides icon3 and icon4.
                String url = item.image_large != null && i < item.image_large.length ? item.image_large[i] : null;
                if (i == 0) {
                    // A URL that StringUtils2.isBlank rejects hides the slot; a visible slot is
                    // loaded again from this item's URL on every bind.
                    if (StringUtils2.isBlank(url)) {
                        holder.icon1.setVisibility(View.GONE);
                    }
                    else {
                        holder.icon1.setVisibility(View.VISIBLE);
                        loadImage(fragment, holder.icon1, url);
                    }
                }
                else if (i == 1) {
                    if (StringUtils2.isBlank(url)) {
                        holder.icon2.setVisibility(View.GONE);
                    }
                    else {
                        holder.icon2.setVisibility(View.VISIBLE);
                        loadImage(fragment, holder.icon2, url);
                    }
                }
                else if (i == 2) {
                    if (StringUtils2.isBlank(url)) {
                        holder.icon3.setVisibility(View.GONE);
                    }
                    else {
                        holder.icon3.setVisibility(View.VISIBLE);
                        loadImage(fragment, holder.icon3, url);
                    }
                }
                else if (i == 3) {
                    if (StringUtils2.isBlank(url)) {
                        holder.icon4.setVisibility(View.GONE);
                    }
                    else {
                        holder.icon4.setVisibility(View.VISIBLE);
                        loadImage(fragment, holder.icon4, url);
                    }
                }
            }
        }
        else if (viewType == 1) {
            // The item's bClickedDel flag swaps the icon and the delete button within the same
            // row, so exactly one of them is visible.
            if (item.bClickedDel) {
                holder.icon1.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.VISIBLE);
            }
            else {
                holder.icon1.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.GONE);
            }

            // Handlers are attached again on every bind because a recycled row's old handlers
            // captured the position it was bound to before.
            holder.icon1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Copying the field to a local makes the null check and the call use the same
                    // listener.
                    ItemClickListener l = itemListener;
                    if (l != null) {
                        l.onItemClick(position);
                    }
                }
            });
            
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
               
                @Override
                public void onClick(View v) {
                    DeleteClickListener l = deleteListener;
                    if (l != null) {
                        l.onDeleteClick(position);
                    }
                }
            });

            // The row handler sits on the root view, so it gets taps outside the icon and delete
            // button, which have their own handlers.
            holder.rootView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    RowClickListener l = rowListener;
                    if (l != null) {
                        l.onRowClick(position);
                    }
                }
            });
        }


        return convertView;
    }

    public class PlaylistViewHolder {

        View rootView = null;

        public ImageView icon1 = null;

        public ImageView icon2 = null;

        public ImageView icon3 = null;

        public ImageView icon4 = null;

        public TextView title = null;

        public TextView subtitle = null;

        public ImageView badgeIcon = null;

        public TextView detail1 = null;

        public TextView detail2 = null;

        public TextView deleteButton = null;
    }

    public void setRowClickListener(RowClickListener l) {
        this.rowListener = l;
    }

    public void setDeleteClickListener(DeleteClickListener l) {
        this.deleteListener = l;
    }
    
    /**
     * Each callback receives the list position the row was last bound to, not the item itself.
     */
    public interface RowClickListener {
        public void onRowClick(int pos);
    }

    public interface DeleteClickListener {
        public void onDeleteClick(int pos);
    }

    public interface ItemClickListener {
        public void onItemClick(int pos);
    }

}
