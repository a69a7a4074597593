/*
 * Feeds a list of HelpMainItem entries to a ListView, one text row per item showing the item's
 * name. Rows are recycled through a ViewHolder kept as the view tag. A tap on a row is passed as
 * its position to the single listener set through setOnItemClickListener.
 */
package com.galsaza.view.pagesmsccontent.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

public class HelpMainAdapter  extends BaseAdapter {
    List<HelpMainItem> items = new ArrayList<>();
    HelpMainAdapter.OnItemClickListener clickListener;
    Context context;

    public HelpMainAdapter(Context context){
        this.context = context;
    }

    /**
     * Stores the caller's list itself; a null list makes getCount report zero rows.
     */
    public void setItems(List<HelpMainItem> items) {
        this.items = items;
    }

    public void setOnItemClickListener(HelpMainAdapter.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return items == null?0:items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final HelpMainAdapter.ViewHolder viewHolder;
        // New rows are inflated and their text view is looked up once; recycled rows get that
        // holder back from the tag.
        if(convertView == null) {
            viewHolder = new HelpMainAdapter.ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_help_main, null);
            viewHolder.titleView = (TextView)convertView.findViewById(R.id.tv_title);
            viewHolder.itemView = convertView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HelpMainAdapter.ViewHolder)convertView.getTag();
        }

        HelpMainItem item = items.get(position);
        viewHolder.titleView.setText(item.name);

        // The click handler is reset on every bind because a recycled row may now stand for
        // another position. It reads the listener field at click time, so a listener set after
        // binding still applies.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnItemClickListener l = HelpMainAdapter.this.clickListener;
                if(l != null){
                    l.onItemClick(position);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView titleView;
        View itemView;

        ViewHolder() {
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
