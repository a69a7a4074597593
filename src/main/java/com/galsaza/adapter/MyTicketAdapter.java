/*
 * Shows support tickets in a RecyclerView and reports a tap on a row to a listener. setTickets
 * copies the entries into the adapter's own list and refreshes. onCreateViewHolder inflates a row
 * and looks up its views once. onBindViewHolder fills the text, wires the tap and applies theme
 * colors on each bind. The listener can be set or replaced at any time, because it is read when a
 * tap happens and not when the row is bound.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.galsaza.model.MyTicketInfo;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

public class MyTicketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<MyTicketInfo> tickets = new ArrayList<>();
    private TicketClickListener clickListener;
    private final String tag = "MyTicketAdapter_TAG";

    public MyTicketAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is cleared and refilled, so later changes to ticketList do not reach the adapter;
     * ticketList must not be null.
     */
    public void setTickets(List<MyTicketInfo> ticketList) {
        tickets.clear();
        tickets.addAll(ticketList);
        notifyDataSetChanged();
    }

    public void setClickListener(TicketClickListener callback){
        this.clickListener = callback;
    }

    @Override
    public int getItemCount() {
        return tickets == null ? 0 : tickets.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates TicketViewHolder instances.
        TicketViewHolder holder = (TicketViewHolder) viewHolder;
        MyTicketInfo ticketInfo = tickets.get(i);
        holder.titleView.setText(ticketInfo.getTitle());
        holder.contentView.setText(ticketInfo.getContent());
        holder.timeView.setText(ticketInfo.getTime());
        // Each bind replaces the row's click listener, so a recycled row reports the ticket now at
        // its position and not the one it showed before.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener != null){
                    clickListener.onTicketClick(ticketInfo);
                }
            }
        });
        applyTheme(holder);
    }

    /**
     * Text and icon views missing from the layout are skipped by the null checks, but rootLayout
     * is used without one. Secondary text uses whitePlain with alpha factor 0.7, and the
     * background tint uses 0.08.
     */
    private void applyTheme(TicketViewHolder holder) {
        if (holder.titleView != null) {
            holder.titleView.setTextColor(ThemeColors.whitePlain);
        }
        if (holder.contentView != null) {
            holder.contentView.setTextColor(ThemeUtils.withAlpha(0.7F, ThemeColors.whitePlain));
        }
        if (holder.timeView != null) {
            holder.timeView.setTextColor(ThemeUtils.withAlpha(0.7F, ThemeColors.whitePlain));
        }
        if (holder.moreIcon != null) {
            holder.moreIcon.setImageDrawable(ThemeUtils.getDrawableWithAlpha("devicelist_settings_more_default", ThemeColors.whitePlain));
        }
        // The named drawable must be a GradientDrawable or the cast fails; it is fetched and
        // tinted again on every bind.
        GradientDrawable bg = (GradientDrawable) ThemeUtils.getNamedDrawable("bg_ticket_item");
        bg.setTint(ThemeUtils.withAlpha(0.08F, ThemeColors.whitePlain));
        holder.rootLayout.setBackground(bg);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_freshdesk_ticket, viewGroup, false);
        TicketViewHolder viewHolder = new TicketViewHolder(itemView);
        return viewHolder;
    }

    public static class TicketViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView contentView;
        private TextView timeView;
        private ImageView moreIcon;
        private RelativeLayout rootLayout;

        public TicketViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.item_ticket_title);
            this.contentView = view.findViewById(R.id.item_ticket_content);
            this.timeView = view.findViewById(R.id.item_ticket_time);
            rootLayout = view.findViewById(R.id.rl_item);
            moreIcon = view.findViewById(R.id.item_ticket_more);
        }
    }

    public interface TicketClickListener{
        public void onTicketClick(MyTicketInfo ticketInfo);
    }
}
