/*
 * Lists podcasts as rows with icon, title and description, using the same item layout as
 * RadioDetailsAdapter. setItems stores the list and refreshes. getView inflates a row or recycles
 * one through a StationViewHolder tag and makes both the title and description blocks visible. It
 * then hides the like button and loads the image through the inherited loadImage with the
 * fragment.
 */
package app.jalsalin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.jalsalin.model.JalsaLinPodcast;
import theme.ColorPalette;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

import java.util.List;

public class StationListAdapter2 extends BaseRadioAdapter {

    /**
     * Null until setItems; getCount then gives zero rows.
     */
    private List<JalsaLinPodcast> items = null;

    public void setItems(List<JalsaLinPodcast> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    Fragment fragment = null;

    public StationListAdapter2(Fragment fmt) {
        this.fragment = fmt;
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Returns the JalsaLinPodcast at the position, so it needs a set list and a valid index.
     */
    public Object getItem(int item) {
        return items.get(item);
    }

    public long getItemId(int id) {
        return id;
    }

    public static class StationViewHolder {
        public View rootView;
        private RelativeLayout descLayout = null;
        private RelativeLayout titleLayout = null;
        private ImageView iconView = null;
        private TextView titleView = null;
        public ImageView likeView = null;
        private TextView descView = null;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        StationViewHolder holder = null;
        if (convertView == null) {
            holder = new StationViewHolder();
            convertView = LayoutInflater.from(WAApplication.sInstance).inflate(R.layout.jalsalin_n_item_radiodetails, null);
            holder.titleLayout = (RelativeLayout) convertView.findViewById(R.id.vtitlelayout);
            holder.descLayout = (RelativeLayout) convertView.findViewById(R.id.vdesclayout);
            holder.iconView = (ImageView) convertView.findViewById(R.id.vicon);
            holder.titleView = (TextView) convertView.findViewById(R.id.vtitle);
            holder.descView = (TextView) convertView.findViewById(R.id.vdesc);

            holder.likeView = (ImageView) convertView.findViewById(R.id.add2like);
            holder.rootView = convertView;

            convertView.setTag(holder);
        } else {
            holder = (StationViewHolder) convertView.getTag();
        }

        // Both blocks are shown on every bind, while RadioDetailsAdapter hides the description
        // block of the same layout.
        holder.descLayout.setVisibility(View.VISIBLE);
        holder.titleLayout.setVisibility(View.VISIBLE);
        JalsaLinPodcast item = items.get(position);
        holder.titleView.setText(item.title);
        holder.descView.setText(item.description);
        // The handler is attached only if a listener exists at bind time, so a listener set later
        // reaches only rows bound after it. The click passes the position and the whole list.
        if (itemClickListener != null) {
            convertView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    itemClickListener.onItemClick2(position, items);
                }
            });
        }
        holder.titleView.setTextColor(ColorPalette.primaryTextColor);
        holder.descView.setTextColor(ColorPalette.secondaryTextColor);
        loadImage(fragment, holder.iconView, item.imageUrl);

        // The like button is always hidden for podcast rows.
        holder.likeView.setVisibility(View.GONE);


        return convertView;
    }
}
