/*
 * Shows RecentStation entries with their name and a check mark for the checked ones, and reports
 * taps by row index. It inflates the same row layout as IHeartAdapter, which is why its holder
 * looks up tv_name and iv_checked. The caller supplies the list and listener and triggers
 * refreshes itself.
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

import app.jalsalin.model.RecentStation;

public class StationAdapter extends RecyclerView.Adapter<StationAdapter.StationViewHolder> {
    List<RecentStation> items = new ArrayList();
    LayoutInflater inflater;
    OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int i);
    }

    public StationAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void onBindViewHolder(StationViewHolder holder, final int position) {
        RecentStation item = this.items.get(position);
        holder.nameText.setText(item.name);
        // Both branches set visibility because a recycled holder may still show the check mark
        // from the station it was bound to before.
        if (item.checked) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
        }
        View view = holder.itemView;
        // The handler is attached only when a listener exists at bind time; a listener set later
        // reaches a row only after that row is bound again.
        if (view != null && this.listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    StationAdapter.this.listener.onItemClick(position);
                }
            });
        }
    }

    public StationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StationViewHolder(this.inflater.inflate(R.layout.item_alexa_alarm_iheart, null));
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.listener = l;
    }

    public void setItems(List<RecentStation> list) {
        this.items = list;
    }

    public int getItemCount() {
        List<RecentStation> list = this.items;
        return list == null ? 0 : list.size();
    }

    public class StationViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkIcon;
        View itemView;
        public TextView nameText;

        public StationViewHolder(View itemView2) {
            super(itemView2);
            this.itemView = itemView2;
            this.nameText = (TextView) itemView2.findViewById(R.id.tv_name);
            this.checkIcon = (ImageView) this.itemView.findViewById(R.id.iv_checked);
        }
    }
}
