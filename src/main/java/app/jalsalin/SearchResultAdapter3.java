/*
 * Binds SearchStationItem search hits to recycled list rows that show artwork, name and artist,
 * with the name highlighted while that station is playing. A tap anywhere on the row goes to
 * itemClickListener, and a tap on the more icon goes to likeListener. Each listener gets the bound
 * position and the adapter's current list.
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

import app.jalsalin.model.SearchStationItem;
import theme.ColorPalette;

import java.util.List;

public class SearchResultAdapter3 extends BaseRadioAdapter
{
    private List<SearchStationItem> items = null;
    private Fragment fragment;

    class ViewHolder
    {
        View root;
        ImageView image;
        TextView title;
        TextView subtitle;
        ImageView moreIcon;
    }

    public SearchResultAdapter3(Fragment fragment)
    {
        this.fragment = fragment;
    }

    public void setItems(List<SearchStationItem> items)
    {
        // Only stores the list and does not notify. The caller must call notifyDataSetChanged for
        // rows already on screen to change.
        this.items = items;
    }

    @Override
    public int getCount()
    {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position boxed as an Integer, not the item. Listeners reach the item by
        // indexing the list they are handed.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(WAApplication.sInstance).inflate(R.layout.jalsalin_search_result_item, null);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.vimg);
            holder.title = (TextView) convertView.findViewById(com.galsaza.triangle.R.id.title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
            holder.moreIcon = (ImageView) convertView.findViewById(R.id.vmore);
            holder.root = convertView;
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // Safe to index only because getCount reports zero while items is null, so the list view
        // never asks for a row then.
        SearchStationItem item = this.items.get(position);
        holder.title.setText(item.name);
        holder.subtitle.setText(item.artist);

        if (isStationPlaying(item.id))
        {
            holder.title.setTextColor(ColorPalette.highlightColor);
        }
        else
        {
            holder.title.setTextColor(ColorPalette.textColor);
        }
        holder.subtitle.setTextColor(ColorPalette.subTextColor);
        loadImage(fragment, holder.image, item.imageUrl);

        // moreIcon is used without a null check, so the inflated layout must contain the vmore
        // view.
        holder.moreIcon.setOnClickListener(new View.OnClickListener()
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
        holder.moreIcon.setVisibility(hideLikeButton ? View.INVISIBLE : View.VISIBLE);

        // The whole row is the click target. It is set again on each bind so a recycled row
        // reports its current position.
        convertView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (itemClickListener != null)
                {
                    itemClickListener.onItemClick2(position, items);
                }
            }
        });
        return convertView;
    }
}
