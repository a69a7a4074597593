package app.info;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Backs a RecyclerView of reboot rows, each a '#'-separated string split into a label and up to
 * two descriptions. addItem inserts every non-blank string at index 0 and notifies only that
 * insertion, so the newest row shows first. A reused holder is inflated once from item_reboot_info
 * and rebound per position.
 */
public class RebootInfoAdapter extends RecyclerView.Adapter<RebootInfoAdapter.RebootInfoViewHolder> {
    private Context context;
    private List<String> items = new ArrayList<>();


    public RebootInfoAdapter(Context context) {
        this.context = context;
    }

    public void addItem(String item) {
        if (StringUtils2.isBlank(item)) return;
        if (items == null) items = new ArrayList<>();
        items.add(0, item);
        notifyItemInserted(0);
    }

    @Override
    public void onBindViewHolder(RebootInfoViewHolder holder, int pos) {
        String str = items.get(pos);
        // A blank item returns here before any text view is reset.
        if (StringUtils2.isBlank(str)) return;
        // Items are '#'-separated: label first, then up to two descriptions.
        String[] strs = str.split("#");
        if (strs == null || strs.length == 0) return;
        int length = strs.length;
        // Only the two description views are reset; the label is overwritten whenever the split
        // gives at least one part.
        holder.descText.setText("");
        holder.descText2.setText("");
        // "Reboot#Reason#Time" fills all three views; "Reboot#Reason" leaves the second
        // description empty because of the reset above; a fourth part is ignored.
        for (int i = 0; i < length; i++) {
            if (i == 0) {
                holder.labelText.setText(strs[0]);
            } else if (i == 1) {
                holder.descText.setText(strs[1]);
            } else if (i == 2) {
                holder.descText2.setText(strs[2]);
            }
        }
    }

    @Override
    public RebootInfoViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_reboot_info, parent, false);
        RebootInfoViewHolder holder = new RebootInfoViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    public class RebootInfoViewHolder extends RecyclerView.ViewHolder {
        TextView labelText;
        TextView descText;
        TextView descText2;

        public RebootInfoViewHolder(View view) {
            super(view);
            labelText = view.findViewById(R.id.tv_info_label);
            descText = (TextView) view.findViewById(R.id.tv_desc1);
            descText2 = view.findViewById(R.id.tv_desc2);
        }
    }
}
