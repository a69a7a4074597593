/*
 * Shows SupportSolutionsInfo entries in a RecyclerView; each row has an HTML-formatted title, a
 * more icon and a divider. updateItems replaces the contents of the adapter's own list. A tap on a
 * row's container passes that row's item to the OnItemClickListener.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.model.SupportSolutionsInfo;
import com.galsaza.triangle.R;

import app.settings.ThemeColors;
import app.lang.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class SupportSolutionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String TAG = "SupportSolutionsAdapter_TAG";
    private Context context;
    /**
     * Owned by the adapter: updateItems copies entries into it instead of keeping the caller's
     * list.
     */
    List<SupportSolutionsInfo> items = new ArrayList<>();
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(SupportSolutionsInfo item);
    }

    public SupportSolutionsAdapter(Context context) {
        this.context = context;
    }

    private void notifyItemClicked(SupportSolutionsInfo item, View view) {
        if (null != listener) {
            listener.onItemClick(item);
        }
    }

    /**
     * Clears before adding, so the list passed in fully replaces the old entries, and an empty
     * list empties the adapter. It does not notify the RecyclerView, so the caller must do that.
     */
    public void updateItems(List<SupportSolutionsInfo> list) {
        items.clear();
        items.addAll(list);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        SupportSolutionsInfo info = items.get(position);
        // The title is parsed as HTML, so markup in it renders as styled text.
        mHolder.titleView.setText(Html.fromHtml(info.getTitle()));
        mHolder.titleView.setTextColor(ThemeColors.whitePlain);
        // The divider uses whitePlain at 40% alpha.
        mHolder.divider.setBackgroundColor(ThemeUtils.withAlpha(0.4f, ThemeColors.whitePlain));

        mHolder.moreIcon.setImageDrawable(ThemeUtils.getDrawableWithAlpha("devicelist_settings_more_default", ThemeColors.whitePlain));

        // The lambda captures the bound item rather than the position, so the callback gets the
        // entry that was shown when the row was bound.
        mHolder.container.setOnClickListener(view -> notifyItemClicked(info, view));

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_support_solutions, null);
        final ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Holds the four views looked up once for each inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        private TextView titleView;
        private ImageView moreIcon;
        private View divider;

        public ViewHolder(View rootView) {
            super(rootView);
            container = rootView.findViewById(R.id.rl_solution);
            titleView = rootView.findViewById(R.id.item_title);
            moreIcon = rootView.findViewById(R.id.item_more);
            divider = rootView.findViewById(R.id.item_spilt);
        }
    }
}
