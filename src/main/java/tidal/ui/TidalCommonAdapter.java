/*
 * Binds Tidal music lists into a RecyclerView in one of two modes chosen at construction. Grouped
 * mode shows the tracks of the first list and binds that list with each row's index. Ungrouped
 * mode shows one row per list. The view type is a layout resource id from the ViewFactory, which
 * onCreateViewHolder inflates and hands back to the factory to build the holder. setMusicLists and
 * appendItems change the data without notifying the RecyclerView.
 */
package tidal.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmstidal.bean.TidalPlayHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;

import java.util.List;

import viewholder.BaseViewHolder2;
import viewfactory.ViewFactory;

public class TidalCommonAdapter extends RecyclerView.Adapter<BaseViewHolder2> {

    private List<LPPlayMusicList> musicLists;
    private ViewFactory factory;
    private boolean grouped;

    public TidalCommonAdapter(ViewFactory factory, boolean enableGroup) {
        Log.e("TidalCommonAdapter", "TidalCommonAdapter create = " + enableGroup);
        this.factory = factory;
        this.grouped = enableGroup;
    }

    /**
     * Appends the first incoming list's tracks to the first stored list. Nothing happens when
     * either side is missing or the incoming track list is empty.
     */
    public void appendItems(List<LPPlayMusicList> items) {
        if (musicLists != null && !musicLists.isEmpty() && musicLists.get(0) != null
                && musicLists.get(0).getList() != null
                && items != null && !items.isEmpty() && items.get(0) != null
                && items.get(0).getList() != null && !items.get(0).getList().isEmpty()) {
            musicLists.get(0).getList().addAll(items.get(0).getList());
        }
    }

    public String getFirstTrackId() {
        if (musicLists != null && !musicLists.isEmpty() && musicLists.get(0) != null
                && musicLists.get(0).getList() != null
                && !musicLists.get(0).getList().isEmpty()
                && musicLists.get(0).getList().get(0) != null) {
            return musicLists.get(0).getList().get(0).getTrackId();
        }
        return "";
    }

    /**
     * Returns null when the index is past the end of the first list; otherwise the entry is cast
     * to TidalPlayItem.
     */
    public TidalPlayItem getTrackItem(int index) {
        if (musicLists != null && !musicLists.isEmpty() && musicLists.get(0) != null
                && musicLists.get(0).getList() != null
                && musicLists.get(0).getList().size() > index) {
            return (TidalPlayItem) musicLists.get(0).getList().get(index);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 baseViewHolder2, int i) {
        // In grouped mode every row gets the same first list and uses i to pick its track.
        baseViewHolder2.bind(musicLists.get(grouped ? 0 : i), i);
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(viewType, viewGroup, false);
        return factory.createViewHolder(view, viewType);
    }

    public void setMusicLists(List<LPPlayMusicList> musicLists) {
        this.musicLists = musicLists;
    }

    @Override
    public int getItemCount() {
        if (musicLists != null) {
            if (grouped) {
                if (musicLists.isEmpty() || musicLists.get(0) == null
                        || musicLists.get(0).getList() == null) {
                    return 0;
                }
                return musicLists.get(0).getList().size();
            } else {
                return musicLists.size();
            }
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Ungrouped mode, or a grouped list without a header, uses the "Reveal" layout. Otherwise
        // the header's layout type decides, so all grouped rows share one view type.
        String title = "Reveal";
        if (grouped) {
            TidalPlayHeader playHeader = (TidalPlayHeader) musicLists.get(0).getHeader();
            if (playHeader != null) {
                title = playHeader.getLayoutType();
            }
        }
        return factory.getTypeForLayout(title);
    }
}
