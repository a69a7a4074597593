/*
 * Shows speaker modes as rows with a text, an icon and a background color, and reports a tapped
 * row's position to an optional OnModeSelectedListener. getView reuses rows through a holder in
 * the view tag and rebinds text, color, icon and click handler on each call.
 */
package ui.speaker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.adapter.ImageBaseAdapter;
import com.galsaza.model.calderio.SpeakerSelectModeItem;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter listing the selectable speaker modes.
 */
public class SpeakerSelectAdapter extends ImageBaseAdapter
{
    private Context context = null;
    private List<SpeakerSelectModeItem> items = new ArrayList<>();


    public SpeakerSelectAdapter(Context _context){
        context = _context;

    }

    OnModeSelectedListener listener;


    /**
     * Swaps the list reference without notifying, so an attached view shows the new items only
     * once it next queries the adapter.
     */
    public void setItems(List<SpeakerSelectModeItem> items) {
        this.items = items;
    }


    public void setOnModeSelectedListener(OnModeSelectedListener _listener) {
        listener = _listener;
    }

    @Override
    public int getCount() {
        // A null list from setItems counts as zero rows.
        return items==null?0:items.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        final SpeakerModeViewHolder holder;

        if (convertView == null) {
            holder = new SpeakerModeViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_speaker_select_mode, null);

          holder.container = ((RelativeLayout) convertView.findViewById(R.id.vchdlayout));
            holder.text = ((TextView) convertView.findViewById(R.id.vtxt));
            holder.icon = ((ImageView) convertView.findViewById(R.id.iv_icon));

            convertView.setTag(holder);
        } else {
            holder = (SpeakerModeViewHolder) convertView.getTag();
        }

        SpeakerSelectModeItem data = items.get(position);
        holder.text.setText(data.strContext);

       holder.container.setBackgroundColor(data.color_bg);

        Resources mResources = context.getResources();
        // id_icon must be a valid drawable resource id; getDrawable throws
        // Resources.NotFoundException otherwise.
        Drawable drawable = mResources.getDrawable(data.id_icon);
        if (drawable!=null){
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.icon.setImageDrawable(drawable);
        }

        // A new listener is set on every bind, replacing the one from the row's earlier use, so a
        // recycled row reports its current position; listener is read at click time, so one set
        // later still applies, and while it is null taps are ignored.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener !=null){
                    listener.onModeSelected(position);
                }
            }
        });

        return convertView;
    }

    public static class SpeakerModeViewHolder {

        RelativeLayout container;
        private ImageView icon;
        private TextView text;

    }

    /**
     * position is the row's index into the list given to setItems.
     */
    public interface OnModeSelectedListener{


        void onModeSelected(int position);

    }

}
