/*
 * Binds a layout whose LinearLayout root holds a container, a PTRGridView and an included
 * navigation bar, exposing them as non-null fields. The inflate overloads build the root and pass
 * it to bind. bind finds container, vgrid and vheader in that order, wraps vheader in its own
 * binding and builds the instance. The first missing id ends in an exception naming it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pulltorefresh.library.view.PTRGridView;
import com.galsaza.triangle.R;

public final class FragSimilarAlbumsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final PTRGridView vgrid;

  /**
   * A nested binding, not a View; bind builds it from the view found under vheader.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragSimilarAlbumsDetailBinding(@NonNull LinearLayout rootView,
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
  public static FragSimilarAlbumsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSimilarAlbumsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled after inflation, so a true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.frag_similar_albums_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSimilarAlbumsDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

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
      // Built right after the include is found and before the constructor call, so it is ready
      // when the instance is made.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The root is cast to LinearLayout only here, after all three lookups succeed, so a wrong
      // root type surfaces as ClassCastException at this point.
      return new FragSimilarAlbumsDetailBinding((LinearLayout) rootView, container, vgrid,
          binding_vheader);
    }
    // id holds the failed lookup. With both vgrid and vheader missing, the message names vgrid,
    // since it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
