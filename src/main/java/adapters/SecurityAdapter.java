/*
 * Lists network security types and marks the one whose name equals the current security string.
 * setItems and setCurrentSecurity only store their values and do not notify, so the caller must
 * refresh after either one. The mark is worked out again on each bind and written into the item's
 * bChecked, so only rows that have been bound carry an up-to-date flag. A tap hands the row's item
 * to the listener, and the adapter never changes currentSecurity itself.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.model.OtherNetworkSecurityItem;

import java.util.ArrayList;
import java.util.List;

import app.settings.ThemeColors;

/**
 * The security types to choose from for a network typed in by hand; the current one (matched by
 * name) carries the check mark, and a tap reports the row's item.
 */
public class SecurityAdapter extends RecyclerView.Adapter<SecurityAdapter.Holder> {

    public interface OnSecurityClickListener {
        void onSecurityClick(OtherNetworkSecurityItem item);
    }

    private final Context context;
    private List<OtherNetworkSecurityItem> items = new ArrayList<>();
    /**
     * Null means no row is checked.
     */
    private String currentSecurity;
    private OnSecurityClickListener listener;

    public SecurityAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<OtherNetworkSecurityItem> items) {
        // A null list becomes empty. The list is kept as given, not copied.
        this.items = items == null ? new ArrayList<OtherNetworkSecurityItem>() : items;
    }

    public void setCurrentSecurity(String name) {
        this.currentSecurity = name;
    }

    public void setOnSecurityClickListener(OnSecurityClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_security, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final OtherNetworkSecurityItem item = items.get(position);
        // The match is exact and case-sensitive: with currentSecurity "A", only an item named "A"
        // is checked, and a null name or a null currentSecurity checks nothing. Storing the result
        // in bChecked lets the clicked item carry its state to the listener.
        item.bChecked = item.name != null && item.name.equals(currentSecurity);
        holder.content.setText(item.name);
        holder.content.setTextColor(ThemeColors.whiteBg);
        // INVISIBLE rather than GONE keeps the mark's space, so the row layout does not change
        // when the check moves.
        holder.check.setVisibility(item.bChecked ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The item passed on is the list's own object, with bChecked as it was at the
                    // last bind.
                    listener.onSecurityClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView check;
        final TextView content;

        Holder(View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.rb_select);
            content = itemView.findViewById(R.id.tv_content);
        }
    }
}
