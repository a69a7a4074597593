/*
 * Drives the rows of a SelectionPopup from a list of SortOption, showing each option's label and a
 * check mark on the selected one. A tap does four things in order: it makes only that option
 * selected, redraws every row, passes the option's type to the listener, and dismisses the popup.
 */
package app.ui.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

import app.sort.SortOption;

/**
 * The rows of a SelectionPopup: one option each, the selected one checked. A tap reports the
 * option's type and closes the popup.
 */
public class SelectionPresenter extends RecyclerView.Adapter<SelectionPresenter.Holder> {

    private final SelectionPopup popup;
    private final List<SortOption> options;
    private final SelectionListener listener;

    public SelectionPresenter(SelectionPopup popup, List<SortOption> options, SelectionListener listener) {
        this.popup = popup;
        // A null list becomes an empty one, so getItemCount returns 0 and no row is bound. A given
        // list is kept by reference, so the selection flags set below are written into the
        // caller's options.
        this.options = options == null ? new ArrayList<>() : options;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_sort_select, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SortOption option = options.get(position);
        holder.title.setText(option.getLabel());
        // INVISIBLE rather than GONE keeps the icon's space, so labels stay aligned whether a row
        // is checked or not.
        holder.check.setVisibility(option.isSelected() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // Selection is matched by identity, so after a tap exactly this option is selected,
            // even if several were marked before.
            for (SortOption o : options) {
                o.setSelected(o == option);
            }
            notifyDataSetChanged();
            if (listener != null) {
                // The listener gets the option's type, not its row position.
                listener.onItemSelected(option.getType());
            }
            popup.dismiss();
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView check;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            check = itemView.findViewById(R.id.selectIcon);
        }
    }
}
