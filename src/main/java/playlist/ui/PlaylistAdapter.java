/*
 * Feeds playlist data to a RecyclerView in one of two modes, picked by the layout type string.
 * When that string equals "Intact" ignoring case, the row count is the size of the first list's
 * inner items, and every row binds to that first list with its own position. Otherwise each list
 * is one row. All rows share the one view type the factory maps the layout type to, and that value
 * is also the layout resource inflated for a row.
 */
package playlist.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.List;

import player.host.MediaInfoHolder;
import viewfactory.ViewFactory;
import viewholder.BaseViewHolder2;

public class PlaylistAdapter extends RecyclerView.Adapter<BaseViewHolder2>
{
  private ViewFactory holderFactory;
  private List<LPPlayMusicList> playlists;
  private String layoutType;
  
  public PlaylistAdapter(ViewFactory factory, String layoutType)
  {
    this.holderFactory = factory;
    this.layoutType = layoutType;
  }
  
  private boolean isIntactLayout()
  {
    return "Intact".equalsIgnoreCase(layoutType);
  }
  
  @Override
  public void onBindViewHolder(BaseViewHolder2 holder, int position)
  {
    int finalPos = position;
    // an intact layout binds every row to the first list
    if (isIntactLayout()) {
      finalPos = 0;
    }
    // This is reached only after getItemCount saw a non-null list, so playlists is set here.
    holder.bind(playlists.get(finalPos), position);
  }
  
  @Override
  public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View v = LayoutInflater.from(MediaInfoHolder.appContext).inflate(viewType, parent, false);
    return holderFactory.createViewHolder(v, viewType);
  }
  
  public void setPlaylists(List<LPPlayMusicList> playlists)
  {
    this.playlists = playlists;
  }

  /** Replaces the lists and redraws. */
  public void setData(List<LPPlayMusicList> playlists)
  {
    setPlaylists(playlists);
    // setPlaylists alone does not notify, so the RecyclerView keeps showing the old rows until a
    // notify call.
    notifyDataSetChanged();
  }
  
  @Override
  public int getItemCount()
  {
    if (null != playlists)
    {
      int count = 0;
      if (isIntactLayout())
      {
        if ((!this.playlists.isEmpty()) && (this.playlists.get(0) != null) && (this.playlists.get(0).getList() != null)) {
          count = this.playlists.get(0).getList().size();
        }
      }
      else {
        count = this.playlists.size();
      }
      return count;
    }
    return 0;
  }
  
  @Override
  public int getItemViewType(int position)
  {
    return holderFactory.getTypeForLayout(layoutType);
  }
}
