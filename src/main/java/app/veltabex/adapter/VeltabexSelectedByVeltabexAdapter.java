/*
 * Binds a ranked list of items to rows showing a rank number on a themed circle, the title, the
 * artist, a hi-res badge and a cover image. Row taps go to an optional listener by position. Rows
 * are inflated once and reused through a ViewHolder kept as the view tag, and each entry is cast
 * to VeltabexSelectedByVeltabexItem. The rank comes from the row position, not from the item.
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
import com.galsaza.model.veltabex.VeltabexSelectedByVeltabexItem;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

public class VeltabexSelectedByVeltabexAdapter extends VeltabexBaseAdapter {
  private Context context = null;

  /**
   * Replaced by reference in setItems; getView casts each entry to VeltabexSelectedByVeltabexItem.
   */
  private List<VeltabexBaseItem> items = new ArrayList<>();
  private Fragment fragment = null;

  public VeltabexSelectedByVeltabexAdapter(Context ctx, final Fragment termFragment) {
    context = ctx;
    fragment = termFragment;
  }

  public void setItems(List<VeltabexBaseItem> s) {
    items = s;
  }

  /**
   * Null until setItemClickListener is called; taps are ignored while it is null.
   */
  OnItemClickListener itemClickListener = null;

  public void setItemClickListener(OnItemClickListener l) {
    this.itemClickListener = l;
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

    // Returns the position boxed as an Integer, not the item.
    return position;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  /**
   * Views of one inflated row; circle is null-checked in getView, since findViewById returns null
   * when the layout has no view with that id.
   */
  public class ViewHolder {
    public View root = null;
    public ImageView icon = null;
    public TextView title = null;
    public TextView number = null;
    public TextView desc = null;
    public ImageView spareIcon = null;
    public ImageView hiResIcon = null;
    public ImageView circle = null;
  }

  @Override
  public View getView(final int position, View arg1, ViewGroup arg2) {
    View view = null;
    ViewHolder holder = null;

    if (arg1 == null) {
      holder = new ViewHolder();
      view = LayoutInflater.from(context).inflate(R.layout.item_veltabex_selectedbyqobuz, null);
      holder.circle = (ImageView) view.findViewById(R.id.vcircle);
      holder.icon = (ImageView) view.findViewById(R.id.vicon);
      holder.title = (TextView) view.findViewById(R.id.vtitle);
      holder.number = (TextView) view.findViewById(R.id.vnum);

      holder.desc = (TextView) view.findViewById(R.id.vdesc);
      holder.hiResIcon = (ImageView) view.findViewById(R.id.hi_res);
      holder.root = view;

      view.setTag(holder);
    } else {
      holder = (ViewHolder) arg1.getTag();
      view = arg1;
    }
    VeltabexSelectedByVeltabexItem p = (VeltabexSelectedByVeltabexItem) items.get(position);

    // Rank numbers above 999 are shortened to their first digit and "..."
    int n = position + 1;
    String number = n + "";
    // For example, position 1233 gives rank 1234, shown as "1..."; ranks up to 999 are shown in
    // full.
    if (n > 999) {
      String sn = number.charAt(0) + "";
      number = sn + "...";
    }

    // The circle background is set only when both the view and the themed drawable exist;
    // otherwise the row keeps its current background.
    if (holder.circle != null) {
      Drawable draArt =
          ThemeUtils.getDrawableWithAlpha("sourcemanage_veltabex_009", ThemeColors.grayLabel);

      if (draArt != null) {
        holder.circle.setBackground(draArt);
      }
    }
    holder.number.setTextColor(ThemeColors.grayLabel);
    holder.number.setText(number);

    holder.title.setTextColor(ThemeColors.whitePlain);
    holder.title.setText(p.title);

    holder.desc.setTextColor(ThemeColors.grayLabel);
    holder.desc.setText(p.artist_name);

    boolean hiRes = p.hires;
    // INVISIBLE keeps the badge's space in the layout for rows that are not hi-res.
    if (hiRes) {
      holder.hiResIcon.setVisibility(View.VISIBLE);
    } else {
      holder.hiResIcon.setVisibility(View.INVISIBLE);
    }

    // Set on each bind so a reused row reports the position it now shows.
    holder.root.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (itemClickListener != null) {
              itemClickListener.onItemClick(position);
            }
          }
        });
    // The cover loads last, through the base adapter's loadImage with the fragment passed to the
    // constructor.
    loadImage(fragment, holder.icon, p.image_large);
    return view;
  }
}
