/*
 * RecyclerView adapter that lists MQAInfo entries as single text rows, highlights the entry whose
 * mode equals the current mode, and forwards row taps to MqaItemListener. setItems replaces the
 * list and the current mode together but does not notify the RecyclerView, so the caller has to
 * trigger a refresh before the change shows.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.ThemeColors;

import com.galsaza.model.MQAInfo;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.audioOutput.FragMQASetting;

import java.util.LinkedList;
import java.util.List;

public class MqaAdapter extends RecyclerView.Adapter<MqaAdapter.MqaViewHolder> {

    private final String tag = "DlgSleepTimerAdapter";

    private Context context;

    private MqaItemListener listener;

    /**
     * The adapter's own list. setItems copies the caller's entries into it, so later changes to
     * the caller's list do not reach the adapter.
     */
    private LinkedList<MQAInfo> items;

    private FragMQASetting.EnumMQA currentMode = FragMQASetting.EnumMQA.Decoder_OFF;

    public MqaAdapter(Context context) {
        this.context = context;

        items = new LinkedList<>();
    }

    @Override
    public void onBindViewHolder(MqaViewHolder holder, int position) {
        final MQAInfo item = items.get(position);
        if (holder.nameView != null) {
            holder.nameView.setText(item.getName());

            // Both branches set a color, so a recycled holder never keeps the highlight of the row
            // it showed before.
            if (currentMode == item.getEnumMQA()) {
                holder.nameView.setTextColor(ThemeColors.accentTertiary);
            } else {
                holder.nameView.setTextColor(ThemeColors.whitePlain);
            }

            // The listener is rebound on every bind, so a tap reports the item the holder shows
            // now, not the one it showed earlier.
            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });
        }
    }

    @Override
    public MqaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.item_sleep_timer, null);

        MqaViewHolder holder = new MqaViewHolder(itemView);

        return holder;

    }

    @Override
    public int getItemCount() {
        // The empty check returns the same 0 that size() would, so the result is always the list
        // size.
        return items.isEmpty() ? 0 : items.size();
    }

    public void setItems(List<MQAInfo> items, FragMQASetting.EnumMQA mode) {
        this.items.clear();
        this.items.addAll(items);
        this.currentMode = mode;
    }

    public void setListener(MqaItemListener listener) {
        this.listener = listener;
    }

    public interface MqaItemListener {
        void onItemClick(MQAInfo item);
    }

    public static class MqaViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;

        public MqaViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.tv_title);

        }
    }
}
