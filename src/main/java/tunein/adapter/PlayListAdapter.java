package tunein.adapter;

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
 * The music-service pages' list: its layout type ("Normal List", "Gallery", "Genres", "Episode",
 * "Home List", "Search History", "Reveal", ...) picks every row's holder through the factory.
 * In the item layouts (tracks, gallery, genres, episodes) each row is one entry of the first
 * list; in the others each row is a whole list (a section, a history entry).
 */
public class PlayListAdapter extends RecyclerView.Adapter<BaseViewHolder2> {

    private final ViewFactory factory;
    private String layoutType = "";
    private List<LPPlayMusicList> data;

    public PlayListAdapter(ViewFactory factory) {
        this.factory = factory;
    }

    private boolean rowsAreItems() {
        return "Normal List".equalsIgnoreCase(layoutType)
                || "Gallery".equalsIgnoreCase(layoutType)
                || "Genres".equalsIgnoreCase(layoutType)
                || "Episode".equalsIgnoreCase(layoutType);
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType == null ? "" : layoutType;
    }

    public void setListType(String listType) {
        setLayoutType(listType);
    }

    public void setListName(String listName) {
        setLayoutType(listName);
    }

    /** The lists shown; the adapter keeps this list and does not notify, the caller refreshes. */
    public void setData(List<LPPlayMusicList> lists) {
        this.data = lists;
    }

    public void setItems(List<LPPlayMusicList> lists) {
        setData(lists);
    }

    public void setMusicLists(List<LPPlayMusicList> lists) {
        setData(lists);
    }

    public List<LPPlayMusicList> getData() {
        return data;
    }

    /**
     * A further page: in the item layouts its entries join the first list's; otherwise it is one
     * more row. With nothing shown yet it becomes the only list. Null adds nothing.
     */
    public void appendData(LPPlayMusicList page) {
        if (page == null) {
            return;
        }
        if (data == null || data.isEmpty()) {
            List<LPPlayMusicList> lists = new ArrayList<>();
            lists.add(page);
            data = lists;
            return;
        }
        if (rowsAreItems()) {
            LPPlayMusicList first = data.get(0);
            List<LPPlayItem> items = new ArrayList<>();
            if (first.getList() != null) {
                items.addAll(first.getList());
            }
            if (page.getList() != null) {
                items.addAll(page.getList());
            }
            first.setList(items);
        } else {
            List<LPPlayMusicList> lists = new ArrayList<>(data);
            lists.add(page);
            data = lists;
        }
    }

    public void appendPlaylist(LPPlayMusicList page) {
        appendData(page);
    }

    public void addData(LPPlayMusicList page) {
        appendData(page);
    }

    public void addMusicList(LPPlayMusicList page) {
        appendData(page);
    }

    @Override
    public int getItemCount() {
        if (data == null || data.isEmpty()) {
            return 0;
        }
        if (rowsAreItems()) {
            LPPlayMusicList first = data.get(0);
            return first == null || first.getList() == null ? 0 : first.getList().size();
        }
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return factory.getTypeForLayout(layoutType);
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the layout resource the factory's holder expects.
        return factory.createViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        if (rowsAreItems()) {
            holder.bind(data.get(0), position);
        } else {
            holder.bind(data.get(position), position);
        }
    }
}
