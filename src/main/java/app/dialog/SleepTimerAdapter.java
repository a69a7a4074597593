/*
 * A RecyclerView adapter that shows sleep-timer rows as single white titles and reports a tapped
 * row to an OnItemClickListener. Callers replace the rows with setItems and must then notify the
 * adapter themselves, as SleepTimerDialog does.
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

public class SleepTimerAdapter extends RecyclerView.Adapter<SleepTimerAdapter.SleepTimerViewHolder> {
    private final String tag = "DlgSleepTimerAdapter";

    public interface OnItemClickListener {
        void onItemClick(PlayMoreSleepTimerItem item);
    }

    private Context context;
    /**
     * The adapter owns this list; setItems copies into it rather than keeping the caller's list.
     */
    private LinkedList<PlayMoreSleepTimerItem> items;
    private OnItemClickListener listener;

    public SleepTimerAdapter(Context ctx) {
        context = ctx;
        items = new LinkedList<>();
    }

    public static class SleepTimerViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public SleepTimerViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    @Override
    public void onBindViewHolder(SleepTimerViewHolder holder, int pos) {

        // The list is indexed directly, so pos must lie within the current items.
        final PlayMoreSleepTimerItem item = items.get(pos);


        if (holder.titleView != null) {
            holder.titleView.setText(item.getTitle());
            holder.titleView.setTextColor(ThemeColors.whitePlain);

            // A new listener is attached on every bind, so a recycled holder reports the item now
            // at its position. The listener field is read at tap time, so a listener set later
            // still applies.
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });
        }
    }

    @Override
    public SleepTimerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.item_sleep_timer, null);
        SleepTimerViewHolder holder = new SleepTimerViewHolder(v);
        return holder;
    }

    /**
     * Clears and then copies without notifying the adapter. A null list throws after the old rows
     * are already gone.
     */
    public void setItems(List<PlayMoreSleepTimerItem> listItems) {
        items.clear();
        items.addAll(listItems);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        listener = l;
    }

    @Override
    public int getItemCount() {
        if (items.isEmpty()) return 0;
        return items.size();
    }
}
