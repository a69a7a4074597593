/*
 * Binds a list of playlist items to list rows, each showing a title, an owner line, a track count,
 * a duration and up to four cover images. getCount reports the row count, and getView builds or
 * reuses a row for one position. getView finds a row's child views once and keeps them in a
 * ViewHolder stored as the view's tag. It then reads the VeltabexPlaylistItem at that position and
 * fills the row. Cover images go through loadImage from the base adapter, using the fragment given
 * to the constructor.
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

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.VeltabexPlaylistItem;
import com.galsaza.triangle.R;
import com.galsaza.utils.DateFormatter;

import java.util.ArrayList;
import java.util.List;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

public class VeltabexPlaylistAdapter extends VeltabexBaseAdapter {
  private Context context = null;

  /**
   * Starts empty and is replaced by reference in setItems; every entry must be a
   * VeltabexPlaylistItem because getView casts it.
   */
  private List<VeltabexBaseItem> items = new ArrayList<>();
  private Fragment fragment = null;

  public VeltabexPlaylistAdapter(Context ctx, final Fragment termFragment) {
    context = ctx;
    fragment = termFragment;
  }

  /**
   * Keeps a reference to the given list rather than copying it; passing null makes getCount report
   * zero rows.
   */
  public void setItems(List<VeltabexBaseItem> s) {
    items = s;
  }

  @Override
  public int getCount() {
    if (items == null) return 0;
    return items.size();
  }

  @Override
  public Object getItem(int position) {

    // Returns the position itself, boxed as an Integer, rather than the item at that position.
    return position;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  /**
   * Caches the child views of one inflated row so that later binds of a reused row skip the
   * findViewById lookups.
   */
  public class ViewHolder {
    public ImageView icon1 = null;
    public ImageView icon2 = null;
    public ImageView icon3 = null;
    public ImageView icon4 = null;
    public TextView title = null;
    public TextView desc = null;
    public ImageView spareIcon = null;

    public TextView text1 = null;
    public TextView text2 = null;
  }

  @Override
  public View getView(int position, View arg1, ViewGroup arg2) {
    View view = null;
    ViewHolder holder = null;

    // A null convertView means no row is available for reuse, so a new one is inflated and its
    // holder stored as the tag; otherwise the holder set on that earlier inflation is read back
    // from the tag.
    if (arg1 == null) {
      holder = new ViewHolder();
      view = LayoutInflater.from(context).inflate(R.layout.item_veltabex_playlist, null);
      holder.icon1 = (ImageView) view.findViewById(R.id.vicon1);
      holder.icon2 = (ImageView) view.findViewById(R.id.vicon2);
      holder.icon3 = (ImageView) view.findViewById(R.id.vicon3);
      holder.icon4 = (ImageView) view.findViewById(R.id.vicon4);

      holder.title = (TextView) view.findViewById(R.id.vtitle);

      holder.desc = (TextView) view.findViewById(R.id.vdesc);

      holder.text1 = (TextView) view.findViewById(R.id.vtxt1);
      holder.text2 = (TextView) view.findViewById(R.id.vtxt2);

      view.setTag(holder);
    } else {
      holder = (ViewHolder) arg1.getTag();
      view = arg1;
    }
    // Throws ClassCastException if the list holds any other VeltabexBaseItem subtype.
    VeltabexPlaylistItem p = (VeltabexPlaylistItem) items.get(position);

    String title = p.name;
    holder.title.setTextColor(ThemeColors.whitePlain);
    holder.title.setText(title);

    holder.desc.setTextColor(ThemeColors.grayLabel);
    holder.desc.setText("By " + p.owner_name);

    // Bounds are set to the drawable's minimum size because setCompoundDrawables draws only within
    // bounds already set; when the themed lookup returns null, text1 keeps whatever compound
    // drawable it already had.
    Drawable dra00x =
        ThemeUtils.getDrawableWithAlpha("sourcemanage_veltabex_015_default", ThemeColors.whitePlain);
    if (dra00x != null) {
      dra00x.setBounds(0, 0, dra00x.getMinimumWidth(), dra00x.getMinimumHeight());
      holder.text1.setCompoundDrawables(dra00x, null, null, null);
    }
    holder.text1.setText(p.tracks_count);

    Drawable durationx =
        ThemeUtils.getDrawableWithAlpha("sourcemanage_veltabex_016_default", ThemeColors.whitePlain);
    if (durationx != null) {
      durationx.setBounds(0, 0, durationx.getMinimumWidth(), durationx.getMinimumHeight());
      holder.text2.setCompoundDrawables(durationx, null, null, null);
    }

    // A zero duration clears the text instead of formatting it, so a reused row does not keep the
    // previous playlist's duration.
    long value = p.getDuration();
    if (value != 0) {
      String dura = DateFormatter.format(value);
      holder.text2.setText(dura);
    } else {
      holder.text2.setText("");
    }

    // Every cover slot is hidden first, so a recycled row keeps none of the previous playlist's
    // covers. With no image array, the row is returned with all slots hidden.
    holder.icon1.setVisibility(View.GONE);
    holder.icon2.setVisibility(View.GONE);
    holder.icon3.setVisibility(View.GONE);
    holder.icon4.setVisibility(View.GONE);
    if (p.image_large == null) {
      return view;
    }

    // The first four cover images fill the four icon slots
    for (int i = 0; i < p.image_large.length; i++) {
      // Indices past 3 match no branch, so a fifth or later image is ignored; for example, ["a", "
      // ", "c"] shows icon1 and icon3 and leaves icon2 and icon4 hidden.
      String s = p.image_large[i];

      if (i == 0) {
        if (StringUtils2.isBlank(s)) {
          holder.icon1.setVisibility(View.GONE);
        } else {
          holder.icon1.setVisibility(View.VISIBLE);
          loadImage(fragment, holder.icon1, s);
        }
      } else if (i == 1) {
        if (StringUtils2.isBlank(s)) {
          holder.icon2.setVisibility(View.GONE);
        } else {
          holder.icon2.setVisibility(View.VISIBLE);
          loadImage(fragment, holder.icon2, s);
        }
      } else if (i == 2) {
        if (StringUtils2.isBlank(s)) {
          holder.icon3.setVisibility(View.GONE);
        } else {
          holder.icon3.setVisibility(View.VISIBLE);
          loadImage(fragment, holder.icon3, s);
        }
      } else if (i == 3) {
        if (StringUtils2.isBlank(s)) {
          holder.icon4.setVisibility(View.GONE);
        } else {
          holder.icon4.setVisibility(View.VISIBLE);
          loadImage(fragment, holder.icon4, s);
        }
      }
    }
    return view;
  }
}
