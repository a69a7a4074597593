package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.ArrayList;
import java.util.List;

import viewfactory.ViewFactory;
import viewholder.BaseViewHolder2;

/**
 * A music-service page of one list (the prime music pages and their search): one row an entry,
 * every row of the layout the page names, its holder from the factory; further pages append.
 */
public class SearchResultAdapter2 extends RecyclerView.Adapter<BaseViewHolder2> {

    private final ViewFactory factory;
    private LPPlayMusicList data;
    private String layout = "";

    public SearchResultAdapter2(ViewFactory factory) {
        this.factory = factory;
    }

    /** The list shown and its rows' layout name; null shows nothing. Does not notify. */
    public void setData(LPPlayMusicList list, String layout) {
        this.data = list;
        this.layout = layout == null ? "" : layout;
    }

    public LPPlayMusicList getData() {
        return data;
    }

    /** A further page's entries, after the ones shown; with nothing shown they are the list. */
    public void addItems(List<LPPlayItem> items) {
        if (items == null) {
            return;
        }
        if (data == null) {
            data = new LPPlayMusicList();
        }
        List<LPPlayItem> all = new ArrayList<>();
        if (data.getList() != null) {
            all.addAll(data.getList());
        }
        all.addAll(items);
        data.setList(all);
    }

    @Override
    public int getItemCount() {
        return data == null || data.getList() == null ? 0 : data.getList().size();
    }

    @Override
    public int getItemViewType(int position) {
        return factory.getTypeForLayout(layout);
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the layout resource the factory's holder expects.
        return factory.createViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        holder.bind(data, position);
    }
}
