/*
 * Lists Douban station groups, one row per DoubanGroup, each with a title and an ExpendGridView of
 * that group's stations. getView reuses or creates a DoubanAlbumAdapter inside each row's grid. It
 * hands that adapter the group's items and the current edit mode, and wraps its album and preset
 * callbacks so they reach this adapter's own listeners. A cover tap becomes a group click carrying
 * the row index, the album index and the whole group list. A preset tap is forwarded unchanged as
 * an item click.
 */
package douban.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.adapter.SelectableAdapter;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendGridView;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemDouban;

import queue.DoubanGroup;

/**
 * 豆瓣频道适配器
 */
public class DoubanChannelAdapter extends SelectableAdapter {
    Context context;
    /**
     * Each group needs a non-empty items list of SourceItemDouban, because the row title is read
     * from its first entry.
     */
    List<DoubanGroup> groups = new ArrayList<>();

    /**
     * Copied into each row's nested adapter on bind, so call refresh after changing it.
     */
    private boolean editMode = false;

    public DoubanChannelAdapter(Context context) {
        this.context = context;
    }

    /**
     * Redraws the rows, which also re-applies editMode to every visible nested grid.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * 是否 编辑模式
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setGroups(List<DoubanGroup> group) {
        this.groups = group;
        notifyDataSetChanged();
    }

    public DoubanGroupClickListener onGroupClickListener;

    public void setOnGroupClickListener(DoubanGroupClickListener listener) {
        this.onGroupClickListener = listener;
    }

    @Override
    public int getCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the group.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_douban_chlsgroup, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.vtitle);
            viewHolder.gridView = (ExpendGridView) convertView.findViewById(R.id.vgrid);
            viewHolder.layoutView = (LinearLayout) convertView.findViewById(R.id.id_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        DoubanGroup group = groups.get(position);
        // The title comes from the first item's Group_name, so a group with an empty items list
        // throws here.
        viewHolder.titleView.setText(((SourceItemDouban) group.items.get(0)).Group_name);
        viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.white));
        viewHolder.layoutView.setBackgroundColor(context.getResources().getColor(R.color.content_bg));


        DoubanAlbumAdapter adapter = null;
        // A recycled row keeps its grid and nested adapter, so only a new row creates one. In both
        // cases the nested adapter is then re-fed and its listeners replaced.
        if (viewHolder.gridView.getAdapter() == null) {
            adapter = new DoubanAlbumAdapter(context);
            viewHolder.gridView.setAdapter(adapter);
        } else {
            adapter = (DoubanAlbumAdapter) viewHolder.gridView.getAdapter();
        }

        adapter.setAlbums(group.items);
        adapter.setEditMode(editMode);
        adapter.setOnAlbumClickListener(new DoubanAlbumAdapter.DoubanAlbumClickListener() {
            @Override
            public void onAlbumClick(int albumIndex, List<SourceItemBase> albums) {
                if (onGroupClickListener != null) {
                    onGroupClickListener.onGroupClick(position, albumIndex, groups);
                }
            }
        });

        adapter.setOnPresetClickListener(new DoubanAlbumAdapter.DoubanPresetClickListener() {

            @Override
            public void onPresetClick(SourceItemDouban item) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item);
                }
            }
        });
        return convertView;
    }

    public DoubanItemClickListener onItemClickListener;

    public void setOnItemClickListener(DoubanItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface DoubanItemClickListener {
        void onItemClick(SourceItemDouban item);
    }

    public interface DoubanGroupClickListener {
        void onGroupClick(int groupIndex, int albumIndex, List<DoubanGroup> groups);
    }

    /**
     * Holds the title, grid and background layout of one row, and is kept as the row's tag.
     */
    class GroupViewHolder {
        TextView titleView;
        ExpendGridView gridView;
        LinearLayout layoutView;
    }

}
