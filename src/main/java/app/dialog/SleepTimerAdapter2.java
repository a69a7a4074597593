/*
 * Lists the sleep timer choices and highlights the one currently selected. A row is highlighted
 * when its seconds, turned into a string, equal the stored selectedValue. A tap passes the whole
 * item to the SleepTimerListener. setData replaces the items and the selection in one call but
 * does not refresh the list itself.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.ThemeColors;

import com.galsaza.model.playviewmore.PlayMoreSleepTimerItem;
import com.galsaza.triangle.R;

import java.util.LinkedList;
import java.util.List;

public class SleepTimerAdapter2 extends RecyclerView.Adapter<SleepTimerAdapter2.SleepTimerViewHolder> {

    @SuppressWarnings("FieldCanBeLocal")
    private final String logTag = "DlgSleepTimerAdapter";
    private Context context;
    private LinkedList<PlayMoreSleepTimerItem> items;
    private SleepTimerAdapter2.SleepTimerListener listener;
    /**
     * The selection is kept as a string and compared with each item's seconds as text. "0" selects
     * the row whose seconds are 0.
     */
    private String selectedValue = "0";

    public interface SleepTimerListener{
        void onTimerSelected(PlayMoreSleepTimerItem item);
    }

    public SleepTimerAdapter2(Context context) {
        this.context = context;
        items = new LinkedList<PlayMoreSleepTimerItem>();
    }

    @Override
    public void onBindViewHolder(SleepTimerViewHolder holder, int position) {
        PlayMoreSleepTimerItem item2 = items.get(position);
        if (holder.titleView != null) {
            holder.titleView.setText(item2.getTitle());
            // Example: an item of 900 seconds gives "900". With selectedValue "900" the title gets
            // the accent colour; any other row gets plain white.
            String value = item2.getSeconds() + "";
            if (value.equals(selectedValue)) {
                holder.titleView.setTextColor(ThemeColors.accentTertiary);
            }else {
                holder.titleView.setTextColor(ThemeColors.whitePlain);
            }

            // The listener field is read at click time, so a listener set after binding still gets
            // the clicks.
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onTimerSelected(item2);
                    }
                }
            });
        }
    }

    @Override
    public SleepTimerAdapter2.SleepTimerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root layout params of item_sleep_timer are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sleep_timer,null);
        return new SleepTimerViewHolder(view);
    }

    /**
     * If selectedValue is null, no row matches and nothing is highlighted. The caller must notify
     * the adapter to redraw.
     */
    public void setData(List<PlayMoreSleepTimerItem> data, String selectedValue) {
        items.clear();
        items.addAll(data);
        this.selectedValue = selectedValue;
    }

    public void setListener(SleepTimerListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.isEmpty()? 0: items.size();
    }

    public static class SleepTimerViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        public SleepTimerViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }
}
