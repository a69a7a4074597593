/*
 * Binds frag_veltabex_new_releases, whose RelativeLayout root holds another RelativeLayout and a
 * pull-to-refresh grid. inflate produces the root without attaching it, optionally attaches it,
 * and calls bind, which checks the two ids in order and throws on the first absent one.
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

/**
 * Typed handles to frag_veltabex_new_releases. container is a child found by id, separate from the
 * root.
 */
public final class FragVeltabexNewReleasesBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Unlike the root, this view must be found among the root's descendants under the id container.
   */
  public final RelativeLayout container;

  public final PTRGridView vgrid;

  private FragVeltabexNewReleasesBinding(RelativeLayout rootView,
      RelativeLayout container, PTRGridView vgrid) {
    this.rootView = rootView;
    this.container = container;
    this.vgrid = vgrid;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragVeltabexNewReleasesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragVeltabexNewReleasesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root for bind; a true attachToParent with
    // a null parent fails in addView.
    View root = inflater.inflate(R.layout.frag_veltabex_new_releases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragVeltabexNewReleasesBinding bind(View rootView) {
    // Looks up each required child; on the first one missing, breaks out and reports its id.
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.vgrid;
      // A view of another class under vgrid throws ClassCastException here.
      PTRGridView vgrid = (PTRGridView) ViewBindings.findChildViewById(rootView, id);
      if (vgrid == null) {
        break missingId;
      }

      return new FragVeltabexNewReleasesBinding((RelativeLayout) rootView, container, vgrid);
    }
    // If container is absent, the grid is never looked up and the message names container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
