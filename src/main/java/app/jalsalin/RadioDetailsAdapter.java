/*
 * Lists station groups as rows of icon and title using the radio-details item layout. setRadios
 * stores the list and refreshes. getView inflates a row or recycles one through a holder tag, then
 * hides the description block and like button. It sets the title from the group's groupId and
 * loads the icon from its groupName through the inherited loadImage, with the fragment as the load
 * context.
 */
package app.jalsalin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.jalsalin.model.StationGroup;
import theme.ColorPalette;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

import java.util.List;

public class RadioDetailsAdapter extends BaseRadioAdapter {

    /**
     * Null before setRadios; getCount reports zero rows then.
     */
    private List<StationGroup> radios = null;

    public void setRadios(List<StationGroup> items) {
        radios = items;
        this.notifyDataSetChanged();
    }

    Fragment fragment = null;

    public RadioDetailsAdapter(Fragment fmt) {
        this.fragment = fmt;
    }

    public int getCount() {
        return radios == null ? 0 : radios.size();
    }

    public Object getItem(int item) {
        return radios.get(item);
    }

    public long getItemId(int id) {
        return id;
    }

    /**
     * Of these views, only the layout, icon, title and like views are read in this class.
     */
    public static class RadioDetailsViewHolder {
        private View rootView;
        private ImageView iconView = null;
        private TextView titleView = null;
        public ImageView likeView = null;

        private RelativeLayout layout = null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RadioDetailsViewHolder holder = null;
        if (convertView == null) {
            holder = new RadioDetailsViewHolder();
            convertView = LayoutInflater.from(WAApplication.sInstance).inflate(R.layout.jalsalin_n_item_radiodetails, null);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.vdesclayout);
            holder.iconView = (ImageView) convertView.findViewById(R.id.vicon);
            holder.titleView = (TextView) convertView.findViewById(R.id.vtitle);
            holder.likeView = (ImageView) convertView.findViewById(R.id.add2like);
            holder.rootView = convertView;
            convertView.setTag(holder);
        } else {
            holder = (RadioDetailsViewHolder) convertView.getTag();
        }

        StationGroup item = radios.get(position);
        // StationListAdapter2 shows these parts of the same layout; hiding them on every bind
        // keeps rows here to icon and title only.
        holder.layout.setVisibility(View.GONE);
        holder.likeView.setVisibility(View.GONE);
        // The title text is groupId and the image source is groupName, as the code reads them.
        holder.titleView.setText(item.groupId);
        holder.titleView.setTextColor(ColorPalette.primaryTextColor);
        loadImage(fragment, holder.iconView, item.groupName);

        return convertView;
    }
}
