/*
 * Wraps a view tree whose root is a CustomDetailView and exposes that root through typed
 * references. The inflate methods build the tree from R.layout.frag_deezer_detail and pass it to
 * bind, which checks the root for null and casts it.
 */
package com.zentalia.lpmsdeezerui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentalia.widget.CustomDetailView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.triangle.R;

public final class FragDeezerDetailBinding implements ViewBinding {
  private final CustomDetailView rootView;

  /**
   * Holds the same object as rootView, because bind passes the one cast root for both constructor
   * arguments.
   */
  public final CustomDetailView deezerDetail;

  private FragDeezerDetailBinding(CustomDetailView rootView,
      CustomDetailView deezerDetail) {
    this.rootView = rootView;
    this.deezerDetail = deezerDetail;
  }

  @Override
  public CustomDetailView getRoot() {
    return rootView;
  }

  public static FragDeezerDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragDeezerDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_deezer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDeezerDetailBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CustomDetailView fails here with ClassCastException.
    CustomDetailView deezerDetail = (CustomDetailView) rootView;

    return new FragDeezerDetailBinding((CustomDetailView) rootView, deezerDetail);
  }
}
