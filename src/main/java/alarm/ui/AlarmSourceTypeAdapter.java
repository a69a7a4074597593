/*
 * Shows a list of AlarmSourceTypeItem entries in a RecyclerView, one row per item with its name,
 * and reports row taps by index. The caller passes the list to setItems and a tap handler to
 * setOnItemClickListener. onCreateViewHolder inflates a row, and the holder looks up its views
 * once. onBindViewHolder then fills in the name and wires the click. setItems keeps the caller's
 * list reference and does not notify the RecyclerView, so the caller must trigger a refresh after
 * calling it.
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
import com.galsaza.view.pagesdevconfig.alexa_alarm.model.AlarmSourceTypeItem;

import java.util.ArrayList;
import java.util.List;

public class AlarmSourceTypeAdapter extends RecyclerView.Adapter<AlarmSourceTypeAdapter.SourceTypeViewHolder> {
    /**
     * Starts as an empty list so getItemCount returns 0 before setItems is called; setItems may
     * also store null, which getItemCount treats as 0.
     */
    List<AlarmSourceTypeItem> items = new ArrayList();
    private LayoutInflater inflater;
    OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int i);
    }

    public AlarmSourceTypeAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void onBindViewHolder(SourceTypeViewHolder holder, final int position) {
        AlarmSourceTypeItem item = this.items.get(position);
        holder.nameText.setText(item.getName());
        // The handler reads the listener when the row is tapped, so a listener set after binding
        // still receives taps; it reports the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (AlarmSourceTypeAdapter.this.listener != null) {
                    AlarmSourceTypeAdapter.this.listener.onItemClick(position);
                }
            }
        });
    }

    public SourceTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SourceTypeViewHolder(this.inflater.inflate(R.layout.item_alarm_source_type, null));
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.listener = l;
    }

    public void setItems(List<AlarmSourceTypeItem> list) {
        this.items = list;
    }

    public int getItemCount() {
        List<AlarmSourceTypeItem> list = this.items;
        return list == null ? 0 : list.size();
    }

    static class SourceTypeViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView moreButton;
        View itemView;

        public SourceTypeViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.nameText = (TextView) itemView.findViewById(R.id.tv_name);
            this.moreButton = (ImageView) this.itemView.findViewById(R.id.iv_more);
        }
    }
}
