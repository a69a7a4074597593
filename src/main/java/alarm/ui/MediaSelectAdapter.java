/*
 * Lists media source items for selection, with a name and check mark per row, and reports taps by
 * index. The mode field decides how rows are filled. In mode 1, each item is cast to
 * PresetItemSpotify and its PresetName and isChecked flag are shown. In any other mode, only the
 * click is wired and the row views keep their inflated or previously bound state. Binding reads
 * both mode and items, so setMode and setItems must be called before the list is bound or
 * refreshed.
 */
package alarm.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.spotify.PresetItemSpotify;

public class MediaSelectAdapter extends RecyclerView.Adapter<MediaSelectAdapter.MediaViewHolder> {
    /**
     * Defaults to 0; only the value 1 changes what binding shows.
     */
    int mode;
    OnItemClickListener listener;
    List<SourceItemBase> items = new ArrayList();
    LayoutInflater inflater;

    public interface OnItemClickListener {
        void onItemClick(int i);
    }

    public MediaSelectAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the stored list itself, so changes made through it change what the adapter shows on
     * the next bind.
     */
    public List<SourceItemBase> getItems() {
        return this.items;
    }

    public void onBindViewHolder(MediaViewHolder holder, final int position) {
        if (this.mode == 1) {
            // In mode 1, every item must be a PresetItemSpotify; any other SourceItemBase subtype
            // makes this cast throw ClassCastException.
            PresetItemSpotify presetItemSpotify = (PresetItemSpotify) this.items.get(position);
            if (presetItemSpotify.isChecked) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkIcon.setVisibility(View.GONE);
            }
            holder.nameText.setText(presetItemSpotify.PresetName);
        }
        // Unlike the mode-1 fields, the click handler is set in every mode, and it checks for a
        // listener only when the row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (MediaSelectAdapter.this.listener != null) {
                    MediaSelectAdapter.this.listener.onItemClick(position);
                }
            }
        });
    }

    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MediaViewHolder(this.inflater.inflate(R.layout.item_alarm_media_select, null));
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.listener = l;
    }

    public void setMode(int mode2) {
        this.mode = mode2;
    }

    public void setItems(List<SourceItemBase> list) {
        this.items = list;
    }

    public int getItemCount() {
        List<SourceItemBase> list = this.items;
        return list == null ? 0 : list.size();
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkIcon;
        private View itemView;
        private TextView nameText;

        public MediaViewHolder(View itemView2) {
            super(itemView2);
            this.itemView = itemView2;
            this.nameText = (TextView) itemView2.findViewById(R.id.tv_name);
            this.checkIcon = (ImageView) this.itemView.findViewById(R.id.iv_checked);
        }
    }
}
