/*
 * Holds typed references to the views of the item_gridview layout: a RelativeLayout root with two
 * inner RelativeLayouts, an ImageView, an ExpendGridView, a plain View and two TextViews. Both
 * inflate overloads end in bind, which looks up each child by id and only then calls the private
 * constructor, so a returned instance has all seven child fields non-null. The fields are final
 * and set once, so callers read them directly for the life of the inflated hierarchy.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import com.galsaza.view.custom_view.ExpendGridView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGridviewBinding implements ViewBinding {
  /**
   * The inflated layout's top view, which getRoot returns; bind casts the given root to
   * RelativeLayout, so a layout whose top element is another type fails there with
   * ClassCastException.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout idLayout;

  public final ImageView ivMore;

  public final ExpendGridView vgrid;

  public final RelativeLayout vlayout;

  public final View vline;

  public final TextView vmore;

  public final TextView vtxtGroupname;

  private ItemGridviewBinding(RelativeLayout rootView, RelativeLayout idLayout,
      ImageView ivMore, ExpendGridView vgrid, RelativeLayout vlayout,
      View vline, TextView vmore, TextView vtxtGroupname) {
    this.rootView = rootView;
    this.idLayout = idLayout;
    this.ivMore = ivMore;
    this.vgrid = vgrid;
    this.vlayout = vlayout;
    this.vline = vline;
    this.vmore = vmore;
    this.vtxtGroupname = vtxtGroupname;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemGridviewBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without a container's layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  public static ItemGridviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout's own root rather
    // than the parent; attaching is done by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGridviewBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first null one breaks out of this labeled block,
    // skipping the return; id then still holds that view's id because it is declared outside the
    // block.
    missingId: {
      id = R.id.id_layout;
      RelativeLayout idLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (idLayout == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.vgrid;
      ExpendGridView vgrid = (ExpendGridView) ViewBindings.findChildViewById(rootView, id);
      if (vgrid == null) {
        break missingId;
      }

      id = R.id.vlayout;
      RelativeLayout vlayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
        break missingId;
      }

      id = R.id.vline;
      View vline = ViewBindings.findChildViewById(rootView, id);
      if (vline == null) {
        break missingId;
      }

      id = R.id.vmore;
      TextView vmore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vtxt_groupname;
      TextView vtxtGroupname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxtGroupname == null) {
        break missingId;
      }

      return new ItemGridviewBinding((RelativeLayout) rootView, idLayout, ivMore, vgrid, vlayout,
          vline, vmore, vtxtGroupname);
    }
    // Turns the numeric id into its resource name for the message; for example, a layout lacking
    // iv_more fails with that name right after id_layout was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
