/*
 * Maps the frag_rhapsody_gridview layout onto its pull-to-refresh grid and the navigation header
 * binding. The inflate overloads create the tree and pass it to bind, the only caller of the
 * private constructor, so a returned instance always has both fields set.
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

public final class FragRhapsodyGridviewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final PTRGridView vgrid;

  public final ItemNavigationBarBinding vheader;

  private FragRhapsodyGridviewBinding(RelativeLayout rootView, PTRGridView vgrid,
      ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.vgrid = vgrid;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragRhapsodyGridviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragRhapsodyGridviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so parent only supplies layout params. The manual addView
    // then requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_rhapsody_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragRhapsodyGridviewBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the id of the first missing view for the
    // exception text, with vgrid checked before vheader. The header view is wrapped only after it
    // has been found.
    missingId: {
      id = R.id.vgrid;
      PTRGridView vgrid = ViewBindings.findChildViewById(rootView, id);
      if (vgrid == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragRhapsodyGridviewBinding((RelativeLayout) rootView, vgrid, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
