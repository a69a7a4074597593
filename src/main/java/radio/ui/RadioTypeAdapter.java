/*
 * Binds radio items to alphabetical rows that carry a letter header. Each row shows the item
 * title, highlighted when the current device's album has the same title, album and artist.
 * getSectionForPosition turns a row into its first sort character, and getPositionForSection finds
 * the first row of that section. getView uses the two together to show the header only on a
 * section's first row.
 */
package radio.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.adapter.BaseListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.radionet.model.RadioItem;

import constants.RadioDataType;
import app.settings.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class RadioTypeAdapter extends BaseListAdapter {
    private Context context = null;
    private List<RadioItem> items = new ArrayList<>();
    private int maxCount = 0;

    public RadioTypeAdapter(Context context, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
    }

    /**
     * Scans the first getCount items for the first whose upper-cased first sort character equals
     * section, skipping blank sort letters, and returns -1 if none matches. Example: sort letters
     * A, A, B give 0 for 'A' and 2 for 'B'.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < this.getCount(); i++) {
            String sortString = items.get(i).getSortLetters();
            if (StringUtils2.isBlank(sortString)) continue;
            char firstChar = sortString.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Returns the first sort character as an int without upper-casing it, so sort letters must be
     * non-empty. A lower-case first letter never matches the upper-cased scan, and that row's
     * header stays hidden.
     */
    public int getSectionForPosition(int position) {
        return items.get(position).getSortLetters().charAt(0);
    }

    public List<RadioItem> getItems() {
        return items;
    }

    public void setItems(List<RadioItem> lists) {
        this.items = lists;
    }

    @Override
    public int getCount() {
        // With -1 all items are shown; otherwise the count is capped, e.g. 30 items with maxCount
        // 20 shows 20.
        if (maxCount == -1) return items == null ? 0 : items.size();
        return items == null ? 0 : items.size() < maxCount ? items.size() : maxCount;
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
        ViewHolder holder = null;
        View layoutView = null;
        if (convertView == null) {
            holder = new ViewHolder();
            layoutView = LayoutInflater.from(context).inflate(R.layout.item_radiode_type, null);
            holder.title = (TextView) layoutView.findViewById(R.id.vsong_name);
            holder.letter = (TextView) layoutView.findViewById(R.id.catalog);
            holder.root = layoutView;
            layoutView.setTag(holder);
        } else {
            layoutView = convertView;
            holder = (ViewHolder) layoutView.getTag();
        }
        final RadioItem data = items.get(position);

        if (data.dataType.equals(RadioDataType.EPISODE)) ;

        holder.title.setText(data.title);

        DeviceItem dev = WAApplication.sInstance.currentDevice;
        // Without a current device, no row is highlighted.
        DeviceInfoExt devInfo = dev == null ? null : dev.devInfoExt;
        // Case-sensitive equals on title, album and artist, so the device's album info fields must
        // be non-null.
        if (dev != null
                && devInfo.albumInfo.title.equals(data.title)
                && devInfo.albumInfo.album.equals(data.album)
                && devInfo.albumInfo.artist.equals(data.artist)
        ) {
            holder.title.setTextColor(ThemeColors.accentTertiary);
        } else {
            holder.title.setTextColor(ThemeColors.whitePlain);
            holder.root.setBackgroundColor(ThemeColors.contentBgColor);
        }

        // Each bind rescans from the start to find the section's first row. With letters A, A, B,
        // position 1 finds 'A' at 0 and hides its header.
        final int section = getSectionForPosition(position);
        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            holder.letter.setVisibility(View.VISIBLE);
            holder.letter.setText(data.getSortLetters());
        } else {
            holder.letter.setVisibility(View.GONE);
        }

        holder.title.setText(((AlbumInfo) items.get(position)).title);
        return layoutView;
    }

    static class ViewHolder {
        TextView title;
        TextView letter;

        View root;
    }
}
