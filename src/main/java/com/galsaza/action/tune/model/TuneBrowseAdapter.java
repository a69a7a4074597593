/*
 * Binds a list of TuneRadioItem entries to the rows of a ListView. getView recycles each row, sets
 * the title and picks the cover source from item.image. It also shows or hides the preset button
 * from the item type, alarmMode and adapterType. setItems replaces the list and redraws, but
 * setAlarmMode and setAdapterType do not, so callers set those before setItems for the visible
 * rows to follow them.
 */
package com.galsaza.action.tune.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.triangle.R;
import com.utils.glide.GlideMgtUtil;

import java.util.ArrayList;
import java.util.List;

import app.model.TuneRadioItem;

/**
 * The rows of the first radio directory pages: each outline's image and text. A station row
 * ("audio") has a preset button, hidden in alarm mode; it goes to the radio item click listener
 * on the search page and to the item select listener elsewhere. An image that is no address
 * names a drawable of the app (the root page's icons).
 */
public class TuneBrowseAdapter extends BaseAdapter {

    /**
     * The type decides two things: whether the preset button can show (never for TYPE_MAIN) and
     * which listener a click reaches (TYPE_TUNE_SEARCH the radio item click listener, the others
     * the item select listener).
     */
    public enum TuneBroweAdapterType {
        TYPE_MAIN,
        TYPE_LINKS,
        TYPE_TUNE_SEARCH
    }

    public interface OnItemSelectListener {
        void onSelect(int value, List<TuneRadioItem> items);
    }

    public interface OnRadioItemClickListener {
        void onRadioItemClick(int position, List<TuneRadioItem> list);
    }

    private final Context context;
    /**
     * Never null, because setItems turns null into an empty list, so getCount and getView read it
     * without checks.
     */
    private List<TuneRadioItem> items = new ArrayList<>();
    private boolean alarmMode;
    private TuneBroweAdapterType adapterType = TuneBroweAdapterType.TYPE_LINKS;
    private OnItemSelectListener onItemSelectListener;
    private OnRadioItemClickListener onRadioItemClickListener;

    public TuneBrowseAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<TuneRadioItem> items) {
        // The caller's list is kept as is, not copied, so later changes to it show on the next
        // redraw.
        this.items = items == null ? new ArrayList<TuneRadioItem>() : items;
        notifyDataSetChanged();
    }

    public List<TuneRadioItem> getItems() {
        return items;
    }

    public void setAlarmMode(boolean alarmMode) {
        // No notifyDataSetChanged here: rows already drawn keep their button until they are bound
        // again.
        this.alarmMode = alarmMode;
    }

    public void setAdapterType(TuneBroweAdapterType adapterType) {
        this.adapterType = adapterType;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.onItemSelectListener = listener;
    }

    public void setOnRadioItemClickListener(OnRadioItemClickListener listener) {
        this.onRadioItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow an item across setItems.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row keeps its old image, visibility and listener, so each of them is set
            // again below for the current item.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tune_browse, parent, false);
        }
        TuneRadioItem item = items.get(position);
        ImageView cover = convertView.findViewById(R.id.bar_cover);
        TextView title = convertView.findViewById(R.id.bar_title);
        View more = convertView.findViewById(R.id.vmore);
        title.setText(item.text);
        // The layout may lack cover or vmore; each is then skipped rather than failing.
        if (cover != null) {
            if (TextUtils.isEmpty(item.image)) {
                cover.setImageResource(R.drawable.icon_preset_tunein);
            } else if (item.image.startsWith("http")) {
                GlideMgtUtil.loadStringRes(context, cover, item.image, GlideMgtUtil.defConfig, null);
            } else {
                // A name with no drawable of that name gives id 0, so the default icon shows
                // instead of an empty image.
                int id = context.getResources().getIdentifier(item.image, "drawable", context.getPackageName());
                cover.setImageResource(id != 0 ? id : R.drawable.icon_preset_tunein);
            }
        }
        if (more != null) {
            boolean station = "audio".equals(item.type);
            // Example: type "audio" under TYPE_LINKS with alarmMode false shows the button; the
            // same item under TYPE_MAIN, or with alarmMode true, hides it.
            more.setVisibility(station && !alarmMode && adapterType != TuneBroweAdapterType.TYPE_MAIN ? View.VISIBLE : View.GONE);
            // The listener reads adapterType and items when clicked, not when bound, so a later
            // setAdapterType reroutes clicks without a redraw.
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterType == TuneBroweAdapterType.TYPE_TUNE_SEARCH) {
                        if (onRadioItemClickListener != null) onRadioItemClickListener.onRadioItemClick(position, items);
                    } else if (onItemSelectListener != null) {
                        onItemSelectListener.onSelect(position, items);
                    }
                }
            });
        }
        return convertView;
    }
}
