/*
 * Drives the "my music" list of source bars and the spacer rows between them. The full item list
 * is kept, and filterValidItems builds a visible subset from the items marked valid. getCount and
 * getView read only that subset, and the lock stops getView from reading it while it is being
 * replaced. Each getView call inflates a new row. Spacer rows are plain strips. Ordinary rows get
 * a tinted icon, a count label, divider lines chosen from their neighbours, and a click listener
 * that passes the item to the MusicBarClickListener according to its type and capacity.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.model.MyMusicBarItem;
import com.galsaza.model.MyMusicBarType;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class MyMusicBarAdapter extends BaseAdapter {

    Context context;
    List<MyMusicBarItem> items;
    /**
     * Guards visibleItems between filterValidItems and getView.
     */
    ReentrantLock lock = new ReentrantLock();
    /**
     * Stays null until filterValidItems first runs, so the list shows no rows before then.
     */
    List<MyMusicBarItem> visibleItems;

    public MyMusicBarAdapter(Context context, List<MyMusicBarItem> list) {
        this.context = context;
        this.items = list;
    }

    public List<MyMusicBarItem> getItems() {
        return items;
    }

    MusicBarClickListener listener;

    public void setListener(MusicBarClickListener listener) {
        this.listener = listener;
    }

    /**
     * Builds a new list of the valid items and swaps it in under the lock, so getView never sees
     * it half built. notifyDataSetChanged runs after the lock is released. Example: items A
     * (valid), B (invalid) and C (valid) give the visible rows A and C. Changing an item's valid
     * flag has no effect until this method runs again.
     */
    public void filterValidItems() {
        lock.lock();

        List<MyMusicBarItem> list = new ArrayList<>();
        for (MyMusicBarItem s : items) {
            if (s.valid) {
                list.add(s);
            }
        }

        this.visibleItems = list;

        lock.unlock();

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.visibleItems == null ? 0 : this.visibleItems.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        View v = null;
        lock.lock();
        // The lock is released in finally, so an exception while building a row cannot leave
        // filterValidItems blocked.
        try {
            MyMusicBarItem item = this.visibleItems.get(index);
            if (item.musicBarType == MyMusicBarType.TYPE_EMPTY) {
                v = buildEmptyView(index, item, convertView, parent);
            } else {
                v = buildItemView(index, item, convertView, parent);
            }
        } finally {
            lock.unlock();
        }
        return v;
    }

    /**
     * Inflates a new spacer row on each call and does not use convertView.
     */
    private View buildEmptyView(int index, MyMusicBarItem item, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.item_mymusic_bar_empty, null);
        EmptyHolder holder = new EmptyHolder(v);
        v.setTag(holder);
        View wiew = holder.contentView.findViewById(R.id.vcontent);
        wiew.setBackgroundColor(context.getResources().getColor(R.color.color_transgray));
        // The spacer at the last position takes the theme's content background instead of the gray
        // strip. With coreA set, the strip is hidden altogether.
        if (index == getCount() - 1) {
            wiew.setBackgroundColor(ThemeColors.contentBgColor);
        }

        if (FeatureFlags.coreA)
            wiew.setVisibility(View.GONE);

        // Registering a listener makes the spacer clickable, so taps on it are consumed and do
        // nothing.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                return;
            }
        });
        return v;
    }

    /**
     * Inflates a new row on each call and fills in the title, count and icon. It then chooses the
     * divider lines and background from the neighbouring rows.
     */
    private View buildItemView(int index, MyMusicBarItem item, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.item_mymusic_bar, null);
        ItemHolder holder = new ItemHolder(v);
        v.setTag(holder);

        holder.title.setText(item.barName);
        holder.title.setTextColor(ThemeColors.whitePlain);

        holder.size.setTextColor(ThemeColors.grayLabel);

        Drawable bg = context.getResources().getDrawable(item.barIconId);
        // Mutating first gives this row its own drawable state, so the tint does not change the
        // same icon resource where it is drawn elsewhere.
        bg = ThemeUtils.mutateDrawable(bg);
        bg = ThemeUtils.tintDrawable(bg, ThemeUtils.createPressedColorList(ThemeColors.whiteText, ThemeColors.whiteText));

        holder.icon.setImageDrawable(bg);

        holder.more.setImageResource(R.drawable.lpms_icon_next_arrow);

        if (FeatureFlags.coreA)
            holder.container.setBackgroundColor(Color.TRANSPARENT);
        else
            holder.container.setBackgroundResource(R.drawable.select_playing_item_bg);
        holder.root.setBackgroundResource(R.drawable.select_playing_item_bg);
        holder.root.setOnClickListener(new ItemClickListener(item));

        // For WLAN and defined-all rows, the number is followed directly by the singular or plural
        // text, and the plural is used only above 1. Other types put a space in between and show
        // the loading text for -1. Example: capacity 3 on a song list reads "3 " followed by the
        // plural songs text, while capacity 0 or 1 uses the singular.
        if (item.musicBarType == MyMusicBarType.TYPE_WLAN) {
            if (item.barCapacity > 1) {
                holder.size.setText(item.barCapacity + ThemeUtils.getLocalizedText("mymusic__Numbers"));
            } else {
                holder.size.setText(item.barCapacity + ThemeUtils.getLocalizedText("mymusic__Number"));
            }
        } else if (item.musicBarType == MyMusicBarType.TYPE_DEFINED_ALL) {
            if (item.barCapacity > 1) {
                holder.size.setText(item.barCapacity + ThemeUtils.getLocalizedText("mymusic__Numbers"));
            } else {
                holder.size.setText(item.barCapacity + ThemeUtils.getLocalizedText("mymusic__Number"));
            }
        } else {
            if (item.barCapacity > 1) {
                holder.size.setText(item.barCapacity + " " + ThemeUtils.getLocalizedText("mymusic__Songs"));
            } else if (item.barCapacity == -1) {
                holder.size.setText(ThemeUtils.getLocalizedText("playview_Loading____"));
            } else {
                holder.size.setText(item.barCapacity + " " + ThemeUtils.getLocalizedText("mymusic__Song"));
            }
        }

        // Divider lines depend on the neighbours: vline1 when the previous row is a spacer, vline3
        // when the next one is, and vline2 between two ordinary rows. The first row never gets
        // vline1. A row with no next row is drawn as if a spacer follows it.
        if (index == 0) {
            // With a single row, item1 is null, so the row is treated as if a spacer follows it.
            MyMusicBarItem item1 = index + 1 < getCount() ? this.visibleItems.get(index + 1) : null;
            if (item1 == null || item1.musicBarType == MyMusicBarType.TYPE_EMPTY) {
                holder.root.setBackgroundColor(ThemeColors.contentBgColor);
                holder.root.findViewById(R.id.vline1).setVisibility(View.GONE);
                holder.root.findViewById(R.id.vline2).setVisibility(View.GONE);
                holder.root.findViewById(R.id.vline3).setVisibility(View.VISIBLE);
            } else {
                holder.root.findViewById(R.id.vline1).setVisibility(View.GONE);
                holder.root.findViewById(R.id.vline2).setVisibility(View.VISIBLE);
                holder.root.findViewById(R.id.vline3).setVisibility(View.GONE);
                if (FeatureFlags.coreA)
                    holder.root.setBackgroundColor(Color.TRANSPARENT);
                else
                    holder.root.setBackgroundColor(ThemeColors.contentBgColor);
            }
        } else if (index == getCount() - 2) {
            // The row before the last always shows vline1 and vline3, whatever its neighbours are.
            // This check comes after the index 0 check, so with two rows the first row still uses
            // the index 0 rules. Example: with 5 rows, index 3 lands here.
            holder.root.findViewById(R.id.vline1).setVisibility(View.VISIBLE);
            holder.root.findViewById(R.id.vline2).setVisibility(View.GONE);
            holder.root.findViewById(R.id.vline3).setVisibility(View.VISIBLE);
            if (FeatureFlags.coreA)
                holder.root.setBackgroundColor(Color.TRANSPARENT);
            else
                holder.root.setBackgroundColor(ThemeColors.contentBgColor);
        } else {
            // Only rows from index 1 onward reach here, so index - 1 always exists.
            MyMusicBarItem item1 = this.visibleItems.get(index - 1);
            MyMusicBarItem item2 = index + 1 < getCount() ? this.visibleItems.get(index + 1) : null;
            if (item1.musicBarType == MyMusicBarType.TYPE_EMPTY) {
                holder.root.findViewById(R.id.vline1).setVisibility(View.VISIBLE);
                holder.root.findViewById(R.id.vline2).setVisibility(View.VISIBLE);
                holder.root.findViewById(R.id.vline3).setVisibility(View.GONE);
                if (FeatureFlags.coreA)
                    holder.root.setBackgroundColor(Color.TRANSPARENT);
                else
                    holder.root.setBackgroundColor(ThemeColors.contentBgColor);

                // A row with a spacer, or the end of the list, on both sides overrides the lines
                // just set and shows only vline1 and vline3.
                if (item2 == null || item2.musicBarType == MyMusicBarType.TYPE_EMPTY) {
                    holder.root.findViewById(R.id.vline1).setVisibility(View.VISIBLE);
                    holder.root.findViewById(R.id.vline2).setVisibility(View.GONE);
                    holder.root.findViewById(R.id.vline3).setVisibility(View.VISIBLE);
                    if (FeatureFlags.coreA)
                        holder.root.setBackgroundColor(Color.TRANSPARENT);
                    else
                        holder.root.setBackgroundColor(ThemeColors.contentBgColor);
                }
            } else if (item2 == null || item2.musicBarType == MyMusicBarType.TYPE_EMPTY) {
                holder.root.findViewById(R.id.vline1).setVisibility(View.GONE);
                holder.root.findViewById(R.id.vline2).setVisibility(View.GONE);
                holder.root.findViewById(R.id.vline3).setVisibility(View.VISIBLE);
                if (FeatureFlags.coreA)
                    holder.root.setBackgroundColor(Color.TRANSPARENT);
                else
                    holder.root.setBackgroundColor(ThemeColors.contentBgColor);
            } else {
                holder.root.findViewById(R.id.vline1).setVisibility(View.GONE);
                holder.root.findViewById(R.id.vline2).setVisibility(View.VISIBLE);
                holder.root.findViewById(R.id.vline3).setVisibility(View.GONE);
                if (FeatureFlags.coreA)
                    holder.root.setBackgroundColor(Color.TRANSPARENT);
                else
                    holder.root.setBackgroundColor(ThemeColors.contentBgColor);
            }
        }

        // With coreA set, the three divider lines are recolored after their visibility has been
        // chosen.
        if (FeatureFlags.coreA) {
            holder.root.findViewById(R.id.vline1).setBackgroundColor(WAApplication.sResources.getColor(R.color.color_9B9B9B));
            holder.root.findViewById(R.id.vline2).setBackgroundColor(WAApplication.sResources.getColor(R.color.color_9B9B9B));
            holder.root.findViewById(R.id.vline3).setBackgroundColor(WAApplication.sResources.getColor(R.color.color_9B9B9B));

        }

        holder.size.setVisibility(View.VISIBLE);

        return v;
    }

    /**
     * Holds the item object the row was built from, and a click reports that object.
     */
    private final class ItemClickListener implements View.OnClickListener {

        MyMusicBarItem item;
        MyMusicBarType type;

        public ItemClickListener(MyMusicBarItem item) {
            this.item = item;
            this.type = item.musicBarType;
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored until a listener is set.
            if (listener == null)
                return;

            MyMusicBarItem theItem = this.item;
            int capacity = theItem.barCapacity;

            // With zero capacity, local phone, defined-all, WLAN and defined song list go to their
            // own callbacks, and every other type goes to onOtherClicked, USB disk and TF card
            // included. A nonzero capacity, -1 included, is routed by type below, and a type not
            // listed there fires no callback.
            if (capacity == 0) {
                if (theItem.musicBarType == MyMusicBarType.TYPE_LOCAL_PHONE) {
                    listener.onLocalPhoneClicked(theItem);
                } else if (theItem.musicBarType == MyMusicBarType.TYPE_DEFINED_ALL) {
                    listener.onDefinedAllClicked(theItem);
                } else if (theItem.musicBarType == MyMusicBarType.TYPE_WLAN) {
                    listener.onWlanClicked(theItem);
                } else if (theItem.musicBarType == MyMusicBarType.TYPE_DEFINED_SONG_LIST) {
                    listener.onDefinedSongListClicked(theItem);
                } else {
                    listener.onOtherClicked(theItem);
                }
            } else {
                if (theItem.musicBarType == MyMusicBarType.TYPE_LOCAL_PHONE) {
                    listener.onLocalPhoneClicked(theItem);
                } else if (theItem.musicBarType == MyMusicBarType.TYPE_USB_DISK) {
                    listener.onUsbOrTfCardClicked(theItem);
                } else if (theItem.musicBarType == MyMusicBarType.TYPE_TF_CARD) {
                    listener.onUsbOrTfCardClicked(theItem);
                } else if (theItem.musicBarType == MyMusicBarType.TYPE_WLAN) {
                    listener.onWlanClicked(theItem);
                } else if (theItem.musicBarType == MyMusicBarType.TYPE_DEFINED_SONG_LIST) {
                    listener.onDefinedSongListClicked(theItem);
                } else if (theItem.musicBarType == MyMusicBarType.TYPE_DEFINED_ALL) {
                    listener.onDefinedAllClicked(theItem);
                } else if (theItem.musicBarType == MyMusicBarType.TYPE_LAST_PLAYED) {
                    listener.onLastPlayedClicked(theItem);
                }
            }
        }

    }

    /**
     * The callbacks the click listener picks from. USB disk and TF card share one callback.
     */
    public interface MusicBarClickListener {
        void onDefinedAllClicked(MyMusicBarItem item);

        void onLocalPhoneClicked(MyMusicBarItem item);

        void onUsbOrTfCardClicked(MyMusicBarItem item);

        void onDefinedSongListClicked(MyMusicBarItem item);

        void onWlanClicked(MyMusicBarItem item);

        void onLastPlayedClicked(MyMusicBarItem item);

        void onOtherClicked(MyMusicBarItem item);
    }

    class EmptyHolder {
        public View contentView;

        public EmptyHolder(View v) {
            this.contentView = v;
        }
    }

    /**
     * Looks up the row's child views once for each inflated row.
     */
    class ItemHolder {

        public View root;
        public ImageView icon;
        public TextView title;
        public TextView size;
        public ImageView more;
        public RelativeLayout container;

        public ItemHolder(View v) {
            this.root = v;
            this.icon = (ImageView) v.findViewById(R.id.vicon);
            this.title = (TextView) v.findViewById(R.id.vtitle);
            this.size = (TextView) v.findViewById(R.id.vsize);
            this.more = (ImageView) v.findViewById(R.id.vmore);
            this.container = (RelativeLayout) v.findViewById(R.id.vcontainer);
        }

    }

}
