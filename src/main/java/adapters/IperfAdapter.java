package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

import app.settings.ThemeColors;

/** The lines a network speed test (iperf) on the speaker reports, one row each, in order. */
public class IperfAdapter extends RecyclerView.Adapter<IperfAdapter.Holder> {

    private final Context context;
    private List<String> items = new ArrayList<>();

    public IperfAdapter(Context context) {
        this.context = context;
    }

    public List<String> getItems() {
        return items;
    }

    /** Null clears the lines. Does not notify; the caller refreshes. */
    public void setItems(List<String> lines) {
        this.items = lines == null ? new ArrayList<String>() : lines;
    }

    /** Appends a line and shows it; a null line is left out. */
    public void addItem(String line) {
        if (line == null) {
            return;
        }
        items.add(line);
        notifyItemInserted(items.size() - 1);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_iperf_network_info, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.info.setText(items.get(position));
        holder.info.setTextColor(ThemeColors.whiteBg);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView info;

        Holder(View itemView) {
            super(itemView);
            info = itemView.findViewById(R.id.tv_info);
        }
    }
}
