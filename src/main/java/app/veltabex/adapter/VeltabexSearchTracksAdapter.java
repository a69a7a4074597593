/*
 * Binds track search results to list rows with a title (and version), an artist and album line, a
 * hi-res badge, album art and a more button. Taps go to two optional listeners: a tap on the row
 * goes to the row listener, and a tap on the more button to the more listener, each with the row
 * position. Rows are inflated once and reused through a ViewHolder stored as the view tag. While a
 * current device is set, the title color also marks the track that isCurrentSong matches.
 */
package app.veltabex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.app.WAApplication;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.search.SearchTracksItem;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

import app.settings.ThemeColors;

public class VeltabexSearchTracksAdapter extends VeltabexBaseAdapter {

  private Context context = null;

  /**
   * Any VeltabexBaseItem subtype list is accepted, but getView casts each item to SearchTracksItem,
   * so other types throw ClassCastException.
   */
  private List<? extends VeltabexBaseItem> items = new ArrayList<>();
  private Fragment fragment = null;

  public VeltabexSearchTracksAdapter(Context ctx, final Fragment termFragment) {
    context = ctx;
    fragment = termFragment;
  }

  /**
   * Returns the held list itself, which may be null.
   */
  public List<? extends VeltabexBaseItem> getItems() {
    return items;
  }

  /**
   * Returns null when no list is held or position is at or beyond its size; for example, with 3
   * items, position 3 gives null.
   */
  public VeltabexBaseItem getItemAt(int position) {
    if (items != null && items.size() > position) {
      return items.get(position);
    }
    return null;
  }

  /**
   * Accepts a list of any VeltabexBaseItem subtype and keeps the reference; null makes getCount
   * return 0.
   */
  public void setItems(List<? extends VeltabexBaseItem> s) {
    items = s;
  }

  /**
   * Both listeners start null, and the dispatch methods check for null, so taps are ignored until
   * the matching setter is called.
   */
  VeltabexSearchTracksAdapter.OnRowClickListener rowClickListener;

  public void setRowClickListener(OnRowClickListener listener) {
    this.rowClickListener = listener;
  }

  VeltabexSearchTracksAdapter.OnMoreClickListener moreClickListener;

  public void setMoreClickListener(OnMoreClickListener listener) {
    this.moreClickListener = listener;
  }

  /**
   * Forwards a tap on the more icon to moreClickListener when one is set; listeners receive only
   * the position.
   */
  private void dispatchMoreClick(int position, View view) {
    if (moreClickListener != null) {
      moreClickListener.onMoreClick(position);
    }
  }

  private void dispatchRowClick(int position, View view) {
    if (rowClickListener != null) {
      rowClickListener.onRowClick(position);
    }
  }

  public interface OnRowClickListener {
    public void onRowClick(int position);
  }

  public interface OnMoreClickListener {
    public void onMoreClick(int position);
  }

  @Override
  public int getCount() {
    if (items == null) return 0;
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    // Returns the position boxed as an Integer, not the track item.
    return position;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  public class ViewHolder {
    public View root = null;
    public ImageView icon = null;
    public TextView title = null;
    public TextView subtitle = null;
    public TextView text3 = null;
    public TextView text4 = null;
    public TextView text5 = null;
    public ImageView moreIcon = null;
    public ImageView hiResIcon;
  }

  /**
   * SetTextI18n is suppressed because the title and subtitle texts are built by string
   * concatenation.
   */
  @SuppressLint("SetTextI18n")
  @Override
  public View getView(final int position, View v, ViewGroup arg2) {
    View view = null;
    ViewHolder holder = null;

    if (v == null) {
      holder = new ViewHolder();
      view = LayoutInflater.from(context).inflate(R.layout.item_veltabex_search_tracks, null);
      holder.root = view;
      holder.icon = (ImageView) view.findViewById(R.id.vicon);
      holder.title = (TextView) view.findViewById(R.id.vtxt1);
      holder.subtitle = (TextView) view.findViewById(R.id.vtxt2);
      holder.text3 = (TextView) view.findViewById(R.id.vtxt3);
      holder.text4 = (TextView) view.findViewById(R.id.vtxt4);
      holder.text5 = (TextView) view.findViewById(R.id.vtxt5);
      holder.moreIcon = (ImageView) view.findViewById(R.id.vmore);
      holder.hiResIcon = (ImageView) view.findViewById(R.id.hi_res);

      view.setTag(holder);
    } else {
      holder = (ViewHolder) v.getTag();
      view = v;
    }
    SearchTracksItem p = (SearchTracksItem) items.get(position);

    String title = p.title;
    holder.title.setTextColor(ThemeColors.whitePlain);
    holder.title.setText(title);
    // A non-empty version replaces the title text just set; for example, title "Song" and version
    // "Live" give "Song (Live)".
    if (!TextUtils.isEmpty(p.version)) {
      holder.title.setText(p.title + " (" + p.version + ")");
    }

    holder.subtitle.setTextColor(ThemeColors.grayLabel);
    String album = "";
    // Without an album artist the line is just album_title; otherwise the artist and album title
    // are joined by a middle dot, as in "Artist · Album".
    if (TextUtils.isEmpty(p.album_artist_name)) {
      album = p.album_title;
    } else {
      album = p.album_artist_name + " " + "\u00b7 " + p.album_title;
    }
    holder.subtitle.setText(album);

    boolean hiRes = p.hires;
    // GONE here removes the badge's space from the layout, unlike the INVISIBLE used in the album
    // rows.
    if (hiRes) {
      holder.hiResIcon.setVisibility(View.VISIBLE);
    } else {
      holder.hiResIcon.setVisibility(View.GONE);
    }

    loadImage(fragment, holder.icon, p.album_image_large);

    // Highlight the title of the track that is currently playing
    if (WAApplication.sInstance.currentDevice != null) {
      // Title color is set in both branches so a reused row drops an earlier highlight; with no
      // current device, the whitePlain set above stands.
      int color = context.getColor(R.color.song_title_fg);
      if (isCurrentSong(p)) {
        holder.title.setTextColor(color);
      } else {
        holder.title.setTextColor(ThemeColors.whitePlain);
      }
    }
    holder.moreIcon.setImageResource(R.drawable.select_lpms_item_more);

    // Both listeners are rebuilt on each bind so a reused row passes its current position to the
    // dispatch methods.
    holder.moreIcon.setOnClickListener(clickedView -> dispatchMoreClick(position, clickedView));

    holder.root.setOnClickListener(clickedView -> dispatchRowClick(position, clickedView));

    return view;
  }
}
