/*
 * Binds the frag_tidal_otheralbums_info layout to a PTRGridView and a nested header binding. The
 * inflate overloads create the tree and pass it to bind, which checks vgrid then vheader and
 * throws on the first id it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pulltorefresh.library.view.PTRGridView;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragTidalOtheralbumsInfoBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Typed as PTRGridView, so the layout element under vgrid must be that class or a subclass.
   */
  public final PTRGridView vgrid;

  public final ItemNavigationBarBinding vheader;

  private FragTidalOtheralbumsInfoBinding(RelativeLayout rootView,
      PTRGridView vgrid, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.vgrid = vgrid;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragTidalOtheralbumsInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragTidalOtheralbumsInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater even when attachToParent is true; parent then has to be
    // non-null for addView.
    View root = inflater.inflate(R.layout.frag_tidal_otheralbums_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragTidalOtheralbumsInfoBinding bind(View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.vgrid;
      // A null result passes this cast and is handled by the check that follows.
      PTRGridView vgrid = (PTRGridView) ViewBindings.findChildViewById(rootView, id);
      if (vgrid == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragTidalOtheralbumsInfoBinding((RelativeLayout) rootView, vgrid,
          binding_vheader);
    }
    // Turns the numeric id into a readable resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
