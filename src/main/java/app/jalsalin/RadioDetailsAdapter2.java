/*
 * Turns a list of StationItem values into list rows, reusing each inflated row through a
 * ViewHolder kept in its tag so the view lookups happen once per row. setItems swaps the list and
 * asks the list view to redraw. getView then fills in the title, description, artwork and title
 * colour for one position. Clicks on the icon and the like button go to listeners inherited from
 * BaseRadioAdapter, which receive the row position and the adapter's current list.
 */
package app.jalsalin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

import app.jalsalin.model.StationItem;
import theme.ColorPalette;

import java.util.List;

public class RadioDetailsAdapter2 extends BaseRadioAdapter
{
    /**
     * Null until setItems runs. getCount then reports zero rows, so the list view never calls
     * getView or getItem.
     */
    private List<StationItem> items = null;
    private Fragment fragment;

    public static class ViewHolder
    {
        View root;
        TextView title;
        ImageView icon;
        TextView desc;
        ImageView add2likeIcon;
    }

    public RadioDetailsAdapter2(Fragment fragment)
    {
        this.fragment = fragment;
    }

    public void setItems(List<StationItem> items)
    {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are plain positions, so the same station gets a different id after the list is
        // replaced or reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        View root = null;
        ViewHolder holder = null;
        if (convertView == null)
        {
            holder = new ViewHolder();
            root = LayoutInflater.from(WAApplication.sInstance).inflate(R.layout.jalsalin_n_item_radiodetails, null);
            holder.icon = (ImageView) root.findViewById(R.id.vicon);
            holder.title = (TextView) root.findViewById(R.id.vtitle);
            holder.desc = (TextView) root.findViewById(R.id.vdesc);
            holder.add2likeIcon = (ImageView) root.findViewById(R.id.add2like);
            holder.root = root;
            // The holder rides in the row's tag so the else branch below can recover the child
            // views without calling findViewById again.
            root.setTag(holder);
        }
        else
        {
            root = convertView;
            holder = (ViewHolder) root.getTag();
        }

        StationItem item = items.get(position);
        holder.title.setText(item.trackName);
        holder.desc.setText(item.description);
        holder.desc.setTextColor(ColorPalette.subTextColor);

        // The highlight is keyed on stationId.
        if (isStationPlaying(item.stationId))
        {
            holder.title.setTextColor(ColorPalette.highlightColor);
        }
        else
        {
            holder.title.setTextColor(ColorPalette.textColor);
        }

        loadImage(fragment, holder.icon, item.imageUrl);

        if (holder.icon != null)
        {
            // Listeners are replaced on every bind because a recycled row must report the position
            // it shows now, not the one it was built for.
            holder.icon.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (itemClickListener != null)
                    {
                        // position is fixed at bind time, but items is the field read when the
                        // click happens, so the listener gets whatever list is current at that
                        // moment.
                        itemClickListener.onItemClick2(position, items);
                    }
                }
            });
        }

        if (holder.add2likeIcon != null)
        {
            holder.add2likeIcon.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (likeListener != null)
                    {
                        likeListener.onLikeClick(position, items);
                    }
                }
            });
            // INVISIBLE keeps the button's space, so rows keep the same layout whether or not
            // likes are hidden.
            holder.add2likeIcon.setVisibility(hideLikeButton ? View.INVISIBLE : View.VISIBLE);
        }
        return root;
    }
}
