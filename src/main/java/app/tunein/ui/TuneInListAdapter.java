/*
 * Shows play lists in one of two modes chosen by setData. In mixed mode there is one row per play
 * list, using the "MixedView" layout. Otherwise there is one row per item of the first play list,
 * using the layout named by its header. View types come from the ViewFactory, are inflated as
 * layouts, and the factory builds the holder. Each bind passes the holder a whole play list plus
 * the position, and the holder picks the entry.
 */
package app.tunein.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader;
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.List;

import viewfactory.ViewFactory;
import viewholder.BaseViewHolder2;

public class TuneInListAdapter extends RecyclerView.Adapter<BaseViewHolder2> {

    private ViewFactory holderFactory;
    private List<LPPlayMusicList> musicLists;
    /**
     * Chooses between the row-counting and binding rules described in getItemCount and
     * onBindViewHolder.
     */
    private boolean mixed;

    public TuneInListAdapter(ViewFactory factory) {
        this.holderFactory = factory;
    }

    public void appendItems(LPPlayMusicList playMusicList) {
        // Adds only to the first play list, the one that non-mixed mode shows.
        musicLists.get(0).getList().addAll(playMusicList.getList());
    }

    public TuneInHeader getTuneInHeader() {
        if (musicLists == null || musicLists.isEmpty() || musicLists.get(0) == null) {
            return null;
        }

        // The cast throws ClassCastException if the header is another type.
        return (TuneInHeader)musicLists.get(0).getHeader();
    }

    public TuneInPlayItem getTuneInPlayItem() {
        if (musicLists == null || musicLists.isEmpty() || musicLists.get(0) == null || musicLists.get(0).getList() == null || musicLists.get(0).getList().isEmpty()) {
            return null;
        }

        return (TuneInPlayItem)musicLists.get(0).getList().get(0);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        // In mixed mode the position picks the play list. Otherwise every row gets the first list,
        // and the position indexes its items.
        LPPlayMusicList musicList = musicLists.get(mixed ? position : 0);
        holder.bind(musicList, position);
    }

    @NonNull
    @Override
    public BaseViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is a layout resource from getTypeForLayout, so it can be inflated directly.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return holderFactory.createViewHolder(view, viewType);
    }

    public void setData(List<LPPlayMusicList> musicLists, boolean mixed) {
        this.musicLists = musicLists;
        this.mixed = mixed;
    }

    public List<LPPlayMusicList> getData() {
        return musicLists;
    }

    @Override
    public int getItemCount() {
        // Example: in mixed mode with 3 play lists there are 3 rows. In non-mixed mode, a first
        // list with 20 items gives 20 rows.
        if (musicLists == null) {
            return 0;
        }

        if (mixed) {
            return musicLists.size();
        }

        if (musicLists.isEmpty() || musicLists.get(0) == null || musicLists.get(0).getList() == null) {
            return 0;
        } else {
            return musicLists.get(0).getList().size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mixed) {
            return holderFactory.getTypeForLayout("MixedView");
        } else {
            // In non-mixed mode every row shares the view type named by the first list's header
            // layout.
            TuneInHeader header = (TuneInHeader)musicLists.get(0).getHeader();
            return holderFactory.getTypeForLayout(header.getLayout());
        }
    }

}
