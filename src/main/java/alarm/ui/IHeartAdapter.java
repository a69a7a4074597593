/*
 * Shows FavoriteItem entries as rows with a name and a check mark that is visible only for checked
 * items, and reports taps by row index. The caller supplies the list and the tap listener, and
 * binding reads the item's name and checked fields directly. The row layout is the same one
 * StationAdapter inflates.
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

import app.jalsalin.model.FavoriteItem;

public class IHeartAdapter extends RecyclerView.Adapter<IHeartAdapter.IHeartViewHolder> {
    List<FavoriteItem> items = new ArrayList();
    LayoutInflater inflater;
    OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int i);
    }

    public IHeartAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void onBindViewHolder(IHeartViewHolder holder, final int position) {
        FavoriteItem item = this.items.get(position);
        holder.nameText.setText(item.name);
        // Visibility is set in both branches because holders are recycled: without the GONE case,
        // a row reused from a checked item would keep its check mark.
        if (item.checked) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
        }
        View view = holder.itemView;
        // The handler is attached only when a listener is already set at bind time; rows bound
        // earlier have no handler until they are bound again.
        if (view != null && this.listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    IHeartAdapter.this.listener.onItemClick(position);
                }
            });
        }
    }

    public IHeartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IHeartViewHolder(this.inflater.inflate(R.layout.item_alexa_alarm_iheart, null));
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.listener = l;
    }

    public void setItems(List<FavoriteItem> list) {
        this.items = list;
    }

    public int getItemCount() {
        List<FavoriteItem> list = this.items;
        return list == null ? 0 : list.size();
    }

    /**
     * Declared as an inner class, so each holder keeps a reference to its enclosing adapter.
     */
    public class IHeartViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkIcon;
        View itemView;
        TextView nameText;

        public IHeartViewHolder(View itemView2) {
            super(itemView2);
            this.itemView = itemView2;
            this.nameText = (TextView) itemView2.findViewById(R.id.tv_name);
            this.checkIcon = (ImageView) this.itemView.findViewById(R.id.iv_checked);
        }
    }
}
