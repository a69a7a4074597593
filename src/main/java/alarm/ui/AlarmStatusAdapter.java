/*
 * Lists alarm status entries, one row each with a numbered title, the alarm time and its source,
 * and reports taps by row index. setItems stores the caller's list reference and
 * setOnItemClickListener stores the tap handler; onBindViewHolder reads both on every bind.
 * Neither setter refreshes the RecyclerView, so the caller must do that after changing either one.
 */
package alarm.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevconfig.alexa_alarm.model.AlarmStatusInfoItem;

import java.util.ArrayList;
import java.util.List;

public class AlarmStatusAdapter extends RecyclerView.Adapter<AlarmStatusAdapter.AlarmStatusViewHolder> {
    private List<AlarmStatusInfoItem> items = new ArrayList();
    private OnItemClickListener listener;
    private LayoutInflater inflater;

    public interface OnItemClickListener {
        void onItemClick(int i);
    }

    public AlarmStatusAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void onBindViewHolder(AlarmStatusViewHolder holder, final int position) {
        AlarmStatusInfoItem item = this.items.get(position);
        // A null entry returns before any view is touched, so that row keeps whatever it was last
        // bound with.
        if (item == null || holder == null) {
            return;
        }
        // Titles come from the position, not from the item, and are numbered from 1: position 0
        // shows "Alarm 1" and position 2 shows "Alarm 3".
        holder.titleText.setText("Alarm " + (position + 1));
        String time = item.getLocalTime();
        TextView textView = holder.typeText;
        // The local time is preferred; when StringUtils2 reports it blank, the raw getTime value
        // is shown instead without any further check.
        if (StringUtils2.isBlank(time)) {
            time = item.getTime();
        }
        textView.setText(time);
        String source = item.getSource();
        TextView textView2 = holder.sourceText;
        // A blank source is shown as an empty string.
        if (StringUtils2.isBlank(source)) {
            source = "";
        }
        textView2.setText(source);
        View view = holder.itemView;
        // The handler is attached only if a listener exists at bind time, so rows bound before
        // setOnItemClickListener get no handler until they are bound again.
        if (view != null && this.listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AlarmStatusAdapter.this.listener.onItemClick(position);
                }
            });
        }
    }

    public AlarmStatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlarmStatusViewHolder(this.inflater.inflate(R.layout.item_alexa_alarm, null));
    }

    public void setItems(List<AlarmStatusInfoItem> list) {
        this.items = list;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.listener = l;
    }

    public int getItemCount() {
        List<AlarmStatusInfoItem> list = this.items;
        return list == null ? 0 : list.size();
    }

    static class AlarmStatusViewHolder extends RecyclerView.ViewHolder {
        TextView sourceText;
        TextView titleText;
        TextView typeText;
        View itemView;

        public AlarmStatusViewHolder(View itemView2) {
            super(itemView2);
            this.itemView = itemView2;
            this.titleText = (TextView) itemView2.findViewById(R.id.tv_name);
            this.typeText = (TextView) this.itemView.findViewById(R.id.tv_type);
            this.sourceText = (TextView) this.itemView.findViewById(R.id.tv_source);
        }
    }
}
