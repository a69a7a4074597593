/*
 * Binds album search results to list rows showing the album title, artist name, a hi-res badge and
 * a cover image, and reports taps on a row to an optional listener by position. getView inflates a
 * row only when none is offered for reuse, keeps its views in a ViewHolder stored as the view tag,
 * and casts each entry to SearchAlbumsItem.
 */
package app.veltabex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.search.SearchAlbumsItem;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

import app.settings.ThemeColors;

public class VeltabexSearchAlbumsAdapter extends VeltabexBaseAdapter {

  private Context context = null;

  private List<VeltabexBaseItem> items = new ArrayList<>();
  private Fragment fragment = null;

  public VeltabexSearchAlbumsAdapter(Context ctx, final Fragment termFragment) {
    context = ctx;
    fragment = termFragment;
  }

  /**
   * Returns the list currently held, the same object last passed to setItems, which may be null.
   */
  public List<VeltabexBaseItem> getItems() {
    return items;
  }

  public void setItems(List<VeltabexBaseItem> s) {
    items = s;
  }

  /**
   * Package-private and null until setItemClickListener is called; while null, row taps do
   * nothing.
   */
  VeltabexSearchAlbumsAdapter.OnItemClickListener itemClickListener;

  public void setItemClickListener(VeltabexSearchAlbumsAdapter.OnItemClickListener listener) {
    this.itemClickListener = listener;
  }

  public interface OnItemClickListener {
    public void onItemClick(int position);
  }

  @Override
  public int getCount() {
    if (items == null) return 0;
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    // Returns the position itself, boxed as an Integer, rather than the stored item.
    return position;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  /**
   * Holds the views found once per inflated row; root is the row itself and carries the click
   * listener.
   */
  public class ViewHolder {
    public View root = null;
    public ImageView icon = null;
    public TextView title = null;
    public TextView artist = null;
    public TextView text3 = null;
    public TextView text4 = null;
    public ImageView hiResIcon;
  }

  @Override
  public View getView(final int position, View v, ViewGroup arg2) {
    View view = null;
    ViewHolder holder = null;

    if (v == null) {
      holder = new ViewHolder();
      view = LayoutInflater.from(context).inflate(R.layout.item_veltabex_search_album, null);
      holder.root = view;
      holder.icon = (ImageView) view.findViewById(R.id.vicon);
      holder.title = (TextView) view.findViewById(R.id.vtxt1);
      holder.artist = (TextView) view.findViewById(R.id.vtxt2);
      holder.hiResIcon = view.findViewById(R.id.hi_res);

      view.setTag(holder);
    } else {
      holder = (ViewHolder) v.getTag();
      view = v;
    }

    SearchAlbumsItem p = (SearchAlbumsItem) items.get(position);

    String title = p.title;
    holder.title.setTextColor(ThemeColors.whitePlain);
    holder.title.setText(title);

    holder.artist.setTextColor(ThemeColors.grayLabel);
    holder.artist.setText(p.artist_name);

    boolean hiRes = p.hires;
    // INVISIBLE rather than GONE keeps the badge's space in the layout when an album is not
    // hi-res.
    if (hiRes) {
      holder.hiResIcon.setVisibility(View.VISIBLE);
    } else {
      holder.hiResIcon.setVisibility(View.INVISIBLE);
    }

    loadImage(fragment, holder.icon, p.image_large);

    // A new listener is set on each bind so a reused row reports the position it now shows, not
    // the one it was inflated for.
    holder.root.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (itemClickListener != null) {
              itemClickListener.onItemClick(position);
            }
          }
        });

    return view;
  }
}
