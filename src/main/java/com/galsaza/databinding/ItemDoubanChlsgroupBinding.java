/*
 * Binds the item_douban_chlsgroup layout, a LinearLayout root holding idLayout (a LinearLayout),
 * vheader (a RelativeLayout), vtitle (a TextView) and vgrid, an ExpendGridView from the app's
 * custom_view package. inflate builds the tree and passes it to bind, which resolves the four
 * children by id and either returns a holder with every reference set or throws naming the first
 * missing id. The fields are final and public, so callers read views straight from the holder.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendGridView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDoubanChlsgroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout idLayout;

  /**
   * vgrid is typed as ExpendGridView, so the view with this id in the layout must be that class or
   * a subclass, or the cast in bind fails.
   */
  @NonNull
  public final ExpendGridView vgrid;

  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final TextView vtitle;

  private ItemDoubanChlsgroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idLayout, @NonNull ExpendGridView vgrid,
      @NonNull RelativeLayout vheader, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.idLayout = idLayout;
    this.vgrid = vgrid;
    this.vheader = vheader;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoubanChlsgroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoubanChlsgroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the item root instead of the parent.
    View root = inflater.inflate(R.layout.item_douban_chlsgroup, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoubanChlsgroupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be reported by name.
    int id;
    // Lookups run idLayout, vgrid, vheader, vtitle; each null result breaks out with id naming
    // that view.
    missingId: {
      id = R.id.id_layout;
      LinearLayout idLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (idLayout == null) {
        break missingId;
      }

      id = R.id.vgrid;
      // A view with this id of another type throws ClassCastException here instead of the
      // missing-view error.
      ExpendGridView vgrid = (ExpendGridView) ViewBindings.findChildViewById(rootView, id);
      if (vgrid == null) {
        break missingId;
      }

      id = R.id.vheader;
      RelativeLayout vheader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a LinearLayout.
      return new ItemDoubanChlsgroupBinding((LinearLayout) rootView, idLayout, vgrid, vheader,
          vtitle);
    }
    // For example, a layout lacking vheader ends with id equal to R.id.vheader, and vtitle is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
