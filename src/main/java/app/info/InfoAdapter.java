/*
 * Backs a RecyclerView of text rows, each stored as one '#'-separated string shown as a label and
 * a description. addItem puts every new string at index 0 and notifies only that insertion, so the
 * newest row appears first. Binding clears both text views before filling them, so a reused holder
 * never keeps text from an earlier row.
 */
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

public class InfoAdapter extends RecyclerView.Adapter<InfoAdapter.InfoViewHolder> {
    private Context context;
    private List<String> items = new ArrayList<>();


    public InfoAdapter(Context context) {
        this.context = context;
    }

    public void addItem(String item) {
        // Blank strings are dropped without any change notification.
        if (StringUtils2.isBlank(item)) return;
        if (items == null) items = new ArrayList<>();
        items.add(0, item);
        notifyItemInserted(0);
    }

    @Override
    public void onBindViewHolder(InfoViewHolder holder, int pos) {
        String str = items.get(pos);
        holder.labelText.setText("");
        holder.descText.setText("");
        if (StringUtils2.isBlank(str)) return;
        // Items are '#'-separated: label first, then description.
        String[] strs = str.split("#");
        // A non-blank string can still split to nothing: "###" yields an empty array because split
        // drops trailing empty parts, and both texts stay cleared.
        if (strs == null || strs.length == 0) return;
        int length = strs.length;
        // Parts past the second are ignored; "Name#Desc#Extra" sets label Name and description
        // Desc, while "#Desc" leaves the label empty.
        for (int i = 0; i < length; i++) {
            if (i == 0) {
                holder.labelText.setText(strs[0]);
            } else if (i == 1) {
                holder.descText.setText(strs[1]);
            }
        }
    }

    @Override
    public InfoViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_onoff_line_info, parent, false);
        InfoViewHolder holder = new InfoViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    public class InfoViewHolder extends RecyclerView.ViewHolder {

        TextView descText;
        TextView labelText;

        public InfoViewHolder(View view) {
            super(view);
            descText = (TextView) view.findViewById(R.id.tv_desc1);
            labelText = (TextView) view.findViewById(R.id.tv_info_label);
        }
    }
}
