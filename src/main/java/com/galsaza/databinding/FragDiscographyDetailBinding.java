/*
 * Gives typed access to the frag_discography_detail layout: a RelativeLayout container, a
 * PTRGridView and a nested ItemNavigationBarBinding for the vheader subtree. The inflate overloads
 * build the tree and pass its root to bind. bind checks the three ids in order and throws a
 * NullPointerException naming the first one absent, so a returned instance always has all three
 * fields set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pulltorefresh.library.view.PTRGridView;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragDiscographyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final PTRGridView vgrid;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragDiscographyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout container, @NonNull PTRGridView vgrid,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.container = container;
    this.vgrid = vgrid;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDiscographyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDiscographyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root; attaching
    // happens by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_discography_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDiscographyDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // If container and vgrid are found but vheader is not, id is left at R.id.vheader and the
    // message below names vheader.
    missingId: {
      id = R.id.container;
      RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.vgrid;
      PTRGridView vgrid = (PTRGridView) ViewBindings.findChildViewById(rootView, id);
      if (vgrid == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The vheader view is handed to ItemNavigationBarBinding.bind, and the outer binding keeps
      // that nested binding rather than the raw view.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragDiscographyDetailBinding((LinearLayout) rootView, container, vgrid,
          binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
