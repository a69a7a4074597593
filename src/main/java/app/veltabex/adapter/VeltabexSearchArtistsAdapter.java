/*
 * Binds artist search results to list rows showing the artist name, a picture and an album count
 * with a localized singular or plural word. Row taps go to an optional listener by position. Rows
 * are inflated once and reused through a ViewHolder kept as the view tag, and every entry is cast
 * to SearchArtistsItem.
 */
package app.veltabex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.search.SearchArtistsItem;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

public class VeltabexSearchArtistsAdapter extends VeltabexBaseAdapter {

  private Context context = null;

  private List<VeltabexBaseItem> items = new ArrayList<>();
  private Fragment fragment = null;

  public VeltabexSearchArtistsAdapter(Context ctx, final Fragment termFragment) {
    context = ctx;
    fragment = termFragment;
  }

  /**
   * Returns the held list itself, which is whatever setItems last stored and may be null.
   */
  public List<VeltabexBaseItem> getItems() {
    return items;
  }

  public void setItems(List<VeltabexBaseItem> s) {
    items = s;
  }

  /**
   * Null until setItemClickListener is called; taps are ignored while it is null.
   */
  VeltabexSearchArtistsAdapter.OnItemClickListener itemClickListener;

  public void setItemClickListener(VeltabexSearchArtistsAdapter.OnItemClickListener listener) {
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
    // Returns the position boxed as an Integer, not the artist item.
    return position;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  public class ViewHolder {
    public View root = null;
    public ImageView icon = null;
    public TextView name = null;
    public TextView albumCount = null;
  }

  @Override
  public View getView(final int position, View v, ViewGroup arg2) {
    View view = null;
    ViewHolder holder = null;

    if (v == null) {
      holder = new ViewHolder();
      view = LayoutInflater.from(context).inflate(R.layout.item_veltabex_search_artist, null);
      holder.root = view;
      holder.icon = (ImageView) view.findViewById(R.id.vicon);
      holder.name = (TextView) view.findViewById(R.id.vtxt1);
      holder.albumCount = (TextView) view.findViewById(R.id.vtxt2);

      view.setTag(holder);
    } else {
      holder = (ViewHolder) v.getTag();
      view = v;
    }

    SearchArtistsItem p = (SearchArtistsItem) items.get(position);

    String title = p.name;
    holder.name.setTextColor(ThemeColors.whitePlain);
    holder.name.setText(title);

    // albums_count arrives as a string; a blank value counts as 0, and a value that is not a plain
    // integer makes Integer.parseInt throw NumberFormatException.
    int albumCount = 0;
    if (!StringUtils2.isBlank(p.albums_count)) {
      albumCount = Integer.parseInt(p.albums_count);
    }
    holder.albumCount.setTextColor(ThemeColors.grayLabel);
    String album = "";
    // Counts of 0 and 1 use the singular key veltabex_album and larger counts the plural key
    // veltabex_Albums; the chosen text is lowercased and appended after a space, so 3 gives "3 "
    // followed by the lowercased plural.
    if (albumCount <= 1) {
      album = ThemeUtils.getLocalizedText("veltabex_album").toLowerCase();
    } else {
      album = ThemeUtils.getLocalizedText("veltabex_Albums").toLowerCase();
    }
    holder.albumCount.setText(albumCount + " " + album);

    loadImage(fragment, holder.icon, p.picture);

    // Replaced on every bind so a reused row reports its current position rather than the one it
    // was first inflated for.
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
