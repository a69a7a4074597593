/*
 * Shows saved network streams in a RecyclerView, each with a title, a URL and one action icon.
 * displayMode 1 shows the delete icon and any other value shows the "more" icon, and
 * setDisplayMode redraws every row. Delete, more and row taps each pass the bound stream to
 * OnStreamActionListener. getItemViewType returns a layout resource id, which onCreateViewHolder
 * inflates directly.
 */
package com.galsaza.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.model.OpenNetWorkStream;
import com.galsaza.triangle.R;

import java.util.LinkedList;
import java.util.List;

public class OpenNetWorkStreamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String tag = "OpenNetWorkStreamAdapter";
    /**
     * Holds the adapter's own copy of the streams, filled by setStreams.
     */
    private LinkedList<OpenNetWorkStream> streams = new LinkedList<>();
    OnStreamActionListener listener;
    /**
     * 1 is the delete mode; every other value, including the default 0, is the normal mode.
     */
    private int displayMode = 0;

    public int getDisplayMode() {
        return displayMode;
    }

    /**
     * Copies the entries, so later changes to the caller's list do not show until setStreams is
     * called again; then redraws all rows.
     */
    public void setStreams(List<OpenNetWorkStream> streams) {
        this.streams.clear();
        this.streams.addAll(streams);
        this.notifyDataSetChanged();
    }

    public void setListener(OnStreamActionListener listener) {
        this.listener = listener;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return streams == null ? 0 : streams.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each bind creates new click handlers that capture this stream, so a recycled holder
        // always acts on the item now shown in it.
        final OpenNetWorkStream stream = streams.get(position);
        ViewHolder itemHolder = (ViewHolder) holder;
        if (displayMode == 1) {
            itemHolder.deleteIcon.setVisibility(View.VISIBLE);
            itemHolder.moreIcon.setVisibility(View.GONE);
        } else {
            itemHolder.deleteIcon.setVisibility(View.GONE);
            itemHolder.moreIcon.setVisibility(View.VISIBLE);
        }
        itemHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDeleteClick(stream);
                }
            }
        });

        itemHolder.moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onMoreClick(stream);
                }
            }
        });

        itemHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(stream);
                }
            }
        });
        itemHolder.titleText.setText(stream.getTitle());
        itemHolder.urlText.setText(stream.getUrl());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType, and the view is attached to the parent
        // only later by the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so all holders can be shared between positions.
        return R.layout.item_open_network_stream;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView deleteIcon;
        public ImageView moreIcon;
        public TextView titleText;
        public TextView urlText;
        public RelativeLayout itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            deleteIcon = itemView.findViewById(R.id.icon_del);
            moreIcon = itemView.findViewById(R.id.icon_more);
            titleText = itemView.findViewById(R.id.tv1);
            urlText = itemView.findViewById(R.id.tv2);
            itemLayout = itemView.findViewById(R.id.vlayout);
        }
    }

    /**
     * Each callback receives the stream the tapped row was bound to.
     */
    public interface OnStreamActionListener {
        void onDeleteClick(OpenNetWorkStream stream);

        void onItemClick(OpenNetWorkStream stream);

        void onMoreClick(OpenNetWorkStream stream);
    }

}
