/*
 * Binds playlist search results to list rows showing the playlist name, an owner line, a track
 * count, a duration and the first cover image. Row taps go to an optional listener by position.
 * Rows are inflated once and then reused through a ViewHolder stored as the view tag, and each
 * entry is cast to SearchPlaylistsItem. Icons beside the count and duration come from themed
 * drawables looked up by name.
 */
package app.veltabex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.search.SearchPlaylistsItem;
import com.galsaza.triangle.R;
import com.galsaza.utils.DateFormatter;

import java.util.ArrayList;
import java.util.List;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

public class VeltabexSearchPlaylistsAdapter extends VeltabexBaseAdapter {

  private Context context = null;

  /**
   * Replaced by reference in setItems; getView expects every entry to be a SearchPlaylistsItem and
   * throws ClassCastException otherwise.
   */
  private List<VeltabexBaseItem> items = new ArrayList<>();
  private Fragment fragment = null;

  public VeltabexSearchPlaylistsAdapter(Context ctx, final Fragment termFragment) {
    context = ctx;
    fragment = termFragment;
  }

  /**
   * Stores the given list itself; null makes getCount return 0.
   */
  public void setItems(List<VeltabexBaseItem> s) {
    items = s;
  }

  /**
   * Null until set; a tap on a row with no listener does nothing.
   */
  VeltabexSearchPlaylistsAdapter.OnItemClickListener itemClickListener;

  public void setItemClickListener(VeltabexSearchPlaylistsAdapter.OnItemClickListener listener) {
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
    // Returns the position, not the item.
    return position;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  /**
   * Child views of one row, found once at inflation and reused for every later bind of that row.
   */
  public class ViewHolder {
    public View root = null;
    public ImageView icon = null;
    public TextView title = null;

    public TextView owner = null;

    public TextView tracksCount = null;
    public TextView duration = null;
  }

  @Override
  public View getView(final int position, View v, ViewGroup arg2) {
    View view = null;
    ViewHolder holder = null;

    if (v == null) {
      holder = new ViewHolder();
      view = LayoutInflater.from(context).inflate(R.layout.item_veltabex_search_playlists, null);
      holder.root = view;
      holder.icon = (ImageView) view.findViewById(R.id.vicon);
      holder.title = (TextView) view.findViewById(R.id.vtxt1);

      holder.owner = (TextView) view.findViewById(R.id.vtxt2);
      holder.tracksCount = (TextView) view.findViewById(R.id.vtxt3);
      holder.duration = (TextView) view.findViewById(R.id.vtxt4);

      view.setTag(holder);
    } else {
      holder = (ViewHolder) v.getTag();
      view = v;
    }
    SearchPlaylistsItem p = (SearchPlaylistsItem) items.get(position);

    holder.title.setText(p.name);
    holder.title.setTextColor(ThemeColors.whitePlain);

    // The owner line is the literal prefix "By " plus owner_name, so a null owner_name shows as
    // "By null" through string concatenation.
    holder.owner.setText("By " + p.owner_name);
    holder.owner.setTextColor(ThemeColors.grayLabel);

    holder.tracksCount.setText(p.tracks_count);
    holder.tracksCount.setTextColor(ThemeColors.grayLabel);
    // A zero duration clears the text rather than formatting it, so a reused row drops the
    // previous result's duration.
    long value = p.duration;
    if (value != 0) {
      String dura = DateFormatter.format(value);
      holder.duration.setText(dura);
    } else {
      holder.duration.setText("");
    }
    holder.duration.setTextColor(ThemeColors.grayLabel);

    Drawable dra =
        ThemeUtils.getDrawableWithAlpha("sourcemanage_veltabex_015_default", ThemeColors.whitePlain);
    // Each drawable is applied only when the theme lookup returns one; otherwise the view keeps
    // its current compound drawable.
    if (dra != null) {
      holder.tracksCount.setCompoundDrawables(dra, null, null, null);
    }

    Drawable durationx =
        ThemeUtils.getDrawableWithAlpha("sourcemanage_veltabex_016_default", ThemeColors.whitePlain);
    if (durationx != null) {
      holder.duration.setCompoundDrawables(durationx, null, null, null);
    }

    // Only the first entry of image_300 is used. With a null or empty array, no image load is made
    // for this row and the icon is cleared.
    if (p.image_300 != null && p.image_300.length > 0) {
      String imgL = p.image_300[0];

      loadImage(fragment, holder.icon, imgL);
    } else {
      holder.icon.setImageDrawable(null);
    }

    // Set anew on each bind so a reused row reports its current position, not the one it was
    // inflated for.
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
