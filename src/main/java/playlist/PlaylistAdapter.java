package playlist;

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
 * The entries of one list, a row each ("Normal List", "Search History"): the row at position is
 * bound to the first list with that position, so it shows entry position. No list, or a null
 * first list, gives no rows.
 */
public class PlaylistAdapter extends RecyclerView.Adapter<BaseViewHolder2>
{
  private final ViewFactory holderFactory;
  private final String layoutType;
  private List<LPPlayMusicList> playlists;

  public PlaylistAdapter(ViewFactory factory, String layoutType)
  {
    this.holderFactory = factory;
    this.layoutType = layoutType;
  }

  private LPPlayMusicList first()
  {
    return playlists == null || playlists.isEmpty() ? null : playlists.get(0);
  }

  /** Replaces the lists and redraws. */
  public void setData(List<LPPlayMusicList> playlists)
  {
    this.playlists = playlists;
    notifyDataSetChanged();
  }

  /**
   * A further page of the shown list (load more): its entries follow the first list's; with no
   * list yet, the page becomes the list. A null page changes nothing.
   */
  public void addItems(LPPlayMusicList page)
  {
    if (page == null) {
      return;
    }
    LPPlayMusicList first = first();
    if (first == null) {
      List<LPPlayMusicList> lists = new ArrayList<>();
      lists.add(page);
      playlists = lists;
    } else if (page.getList() != null) {
      List<LPPlayItem> items = new ArrayList<>();
      if (first.getList() != null) {
        items.addAll(first.getList());
      }
      items.addAll(page.getList());
      first.setList(items);
    }
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount()
  {
    LPPlayMusicList first = first();
    return first == null || first.getList() == null ? 0 : first.getList().size();
  }

  @Override
  public void onBindViewHolder(BaseViewHolder2 holder, int position)
  {
    holder.bind(first(), position);
  }

  @Override
  public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType)
  {
    // The view type is the layout resource to inflate.
    return holderFactory.createViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false), viewType);
  }

  @Override
  public int getItemViewType(int position)
  {
    return holderFactory.getTypeForLayout(layoutType);
  }
}
