/*
 * Shows settings as a list of IhrErrorInfo records, using errorCode as the row type. Type 0 is a
 * group header that shows only message; type 1 is a setting row that shows message as its title
 * and timestamp as its value. Because getViewTypeCount reports two types, the list view passes
 * getView only recycled rows of the same type, so the holder fields filled at inflation match the
 * bind step that uses them. setExplicitContent edits row values in place without notifying the
 * list.
 */
package app.jalsalin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.lang.ThemeUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

import theme.ColorPalette;
import model.ihr.IhrErrorInfo;

import java.util.List;

public class SettingsAdapter extends BaseAdapter
{

    private Context context;
    /**
     * Null until setItems runs. setExplicitContent reads its size, so it needs setItems to be
     * called first.
     */
    List<IhrErrorInfo> items;

    class ViewHolder
    {
        public View root;
        public TextView title;
        public TextView message;
        public ImageView moreIcon;
    }

    public SettingsAdapter(Context context)
    {
        this.context = context;
    }

    private void bindGroupItem(IhrErrorInfo item, ViewHolder holder)
    {
        // A null field is shown as empty text, which also overwrites whatever a recycled row
        // showed before.
        holder.title.setText(item.message == null ? "" : item.message);
        holder.title.setTextColor(ColorPalette.textColor);
    }

    private void bindSettingItem(IhrErrorInfo item, ViewHolder holder)
    {
        holder.title.setText(item.message == null ? "" : item.message);
        holder.message.setText(item.timestamp == null ? "" : item.timestamp);
        holder.message.setTextColor(ColorPalette.subTextColor);
        holder.title.setTextColor(ColorPalette.textColor);
    }

    /**
     * Finds rows by comparing message with the localized jalsalin_Explicit_Content label and
     * stores val as their shown value. Every row's message must be non-null here, since equals is
     * called on it. All rows carrying that label are updated. Nothing is redrawn until
     * notifyDataSetChanged or a later bind.
     */
    public void setExplicitContent(String val)
    {
        String str = ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Explicit_Content");
        for (int i = 0; i < items.size(); i++)
        {
            if (items.get(i).message.equals(str))
            {
                items.get(i).timestamp = val;
            }
        }
    }

    public void setItems(List<IhrErrorInfo> items)
    {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Rows are reached through items directly, so no item object is exposed here.
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public int getItemViewType(int position)
    {
        // errorCode doubles as the view type, so each one must be 0 or 1 to stay within the two
        // types that getViewTypeCount declares.
        return items.get(position).errorCode;
    }

    @Override
    public int getViewTypeCount()
    {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        IhrErrorInfo item = items.get(position);

        ViewHolder holder;
        if (convertView == null)
        {
            holder = new ViewHolder();
            // The type picks the layout. A header's holder gets only title, while a setting row's
            // holder also gets message and moreIcon.
            if (getItemViewType(position) == 0)
            {
                convertView = LayoutInflater.from(context).inflate(R.layout.jalsalin_setting_group_layout, null);
                holder.title = (TextView) convertView.findViewById(R.id.vtitle);
            }
            else if (getItemViewType(position) == 1)
            {
                convertView = LayoutInflater.from(context).inflate(R.layout.jalsalin_setting_item_layout, null);
                // Only setting rows get the selectable background; group headers keep the layout's
                // own.
                convertView.setBackgroundResource(R.drawable.select_libg);
                holder.title = (TextView) convertView.findViewById(R.id.vtitle);
                holder.message = (TextView) convertView.findViewById(R.id.vmessage);
                holder.moreIcon = (ImageView) convertView.findViewById(R.id.vmore);
            }

            holder.root = convertView;
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // The bind step switches on the same type, so a header row never touches the message field
        // it lacks.
        switch (getItemViewType(position))
        {
        case 0:
            bindGroupItem(item, holder);
            break;

        case 1:
            bindSettingItem(item, holder);
            break;
        }
        return convertView;
    }
}
