/*
 * Feeds an alphabetically grouped list of playlists and shows a letter header above the first
 * playlist of each group. Sections are character codes. getSectionForPosition takes the first
 * character of a row's sort letters. getPositionForSection scans from the top for the first row
 * whose upper-cased first character equals that code. getView compares the two to decide whether a
 * row opens its group, so the list is expected to be ordered by sort letters.
 */
package app.rhapsody.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.galsaza.model.rhapsody.Playlists;
import com.galsaza.triangle.R;

import java.util.List;

import app.settings.ThemeColors;

/**
 * “我的播放列表”列表适配器
 *
 */
public class PlaylistSectionAdapter extends BaseAdapter implements SectionIndexer {
   
    private Context context;
    private List<Playlists> playlists = null;

    public PlaylistSectionAdapter(Context context, List<Playlists> playlists) {
        this.context = context;
        this.playlists = playlists;
    }

    public void setPlaylists(List<Playlists> playlists) {
        this.playlists = playlists;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return playlists == null ? 0 : playlists.size();
    }

    @Override
    public Object getItem(int position) {
        return playlists.get(position);
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan over all rows. It returns -1 when no row starts with the character, for
        // example section 90 ('Z') when there are no Z playlists.
        for (int i = 0; i < getCount(); ++i) {
            String sortStr = playlists.get(i).getSortLetters();
            // Upper-casing lets a row starting with 'b' match section 66 ('B'). An empty sort
            // string makes charAt(0) throw.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the raw first character without upper-casing, so a row sorted under 'A' gives
        // section 65.
        return playlists.get(position).getSortLetters().charAt(0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        Playlists mContent = playlists.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.rhapsody_my_playlists_item, null);
            viewHolder.titleView = (TextView) convertView.findViewById(com.galsaza.triangle.R.id.title);
            viewHolder.catalogView = (TextView) convertView.findViewById(R.id.catalog);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A row shows the header only if it is the first row of its section. With rows A1, A2, B1,
        // positions 0 and 2 get headers, and position 1 hides its header with GONE so it takes no
        // space.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            viewHolder.catalogView.setVisibility(View.VISIBLE);
            viewHolder.catalogView.setText(mContent.getSortLetters());
        } else {
            viewHolder.catalogView.setVisibility(View.GONE);
        }
        viewHolder.titleView.setTextColor(ThemeColors.whitePlain);
        viewHolder.catalogView.setTextColor(ThemeColors.whitePlain);
        viewHolder.catalogView.setBackgroundColor(ThemeColors.grayLabel);
        viewHolder.titleView.setText(this.playlists.get(position).name);

        return convertView;

    }

    @Override
    public Object[] getSections() {
        // No section objects are supplied; only the position and section mappings above are
        // provided.
        return null;
    }

    final static class ViewHolder {
        TextView titleView;
        TextView catalogView;
    }

}
