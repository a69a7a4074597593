/*
 * Lists IhrReport entries by their duration text and shows a check on each row whose duration
 * equals the selected string. setItems and setSelected only store values. The caller must call
 * notifyDataSetChanged for the list or the check to change on screen.
 */
package app.jalsalin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.triangle.R;

import model.ihr.IhrReport;

import java.util.List;

public class SlideMenuAdapter extends BaseAdapter
{

    private List<IhrReport> items;
    private LayoutInflater inflater;
    /**
     * Compared by string value against each row's duration; null means no row is checked.
     */
    String selected = null;

    public SlideMenuAdapter(Context context)
    {
        // The inflater is created once here and reused by every getView call.
        inflater = LayoutInflater.from(context);
    }

    public List<IhrReport> getItems()
    {
        return items;
    }

    // A null or empty list keeps the current items.
    public void setItems(List<IhrReport> items)
    {
        if (items != null && items.size() > 0)
        {
            this.items = items;
        }
    }

    /**
     * Passing null clears the check from every row on the next bind.
     */
    public void setSelected(String str)
    {
        this.selected = str;
    }

    @Override
    public int getCount()
    {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_slidemenu, null);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.id_txt);
            holder.check = (ImageView) convertView.findViewById(R.id.iv_selected);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.text.setText(items.get(position).duration);
        // String equality decides the check, so rows sharing a duration are all checked.
        if (selected != null && selected.equals(items.get(position).duration))
        {
            holder.check.setVisibility(View.VISIBLE);
        }
        else
        {
            // INVISIBLE rather than GONE keeps the check's space, so the text does not shift when
            // the selection moves.
            holder.check.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    private class ViewHolder
    {
        public TextView text;
        public ImageView check;
    }

}
