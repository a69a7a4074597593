/*
 * Binds the loading layout, a RelativeLayout root holding a GifImageView with ID loadingView. bind
 * finds that one child, reuses the root as rootContainer, and returns both together with the root.
 * inflate from R.layout.common_layout_loadingview leads to the same bind.
 */
package com.zentalia.ixbenix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalia.ixbenix.common.widget.GifImageView;

import com.galsaza.triangle.R;

public final class CommonLayoutLoadingviewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final GifImageView loadingView;

  public final RelativeLayout rootContainer;

  private CommonLayoutLoadingviewBinding(RelativeLayout rootView, GifImageView loadingView,
      RelativeLayout rootContainer) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.rootContainer = rootContainer;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static CommonLayoutLoadingviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonLayoutLoadingviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches; attaching is a separate addView, so bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.common_layout_loadingview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonLayoutLoadingviewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.loadingView;
      GifImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root is taken as rootContainer directly, because findChildViewById looks only below
      // the root and could not return the root for its own ID; rootContainer and getRoot() are
      // therefore one view.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      return new CommonLayoutLoadingviewBinding((RelativeLayout) rootView, loadingView,
          rootContainer);
    }
    // With one lookup, id here is always R.id.loadingView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
