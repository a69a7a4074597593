/*
 * Binds layout_search_header to a holder of a nested RelativeLayout and the search key text view.
 * bind resolves search_header and then search_key under the root, building the holder when both
 * are found and throwing with the name of the first missing ID otherwise. inflate inflates the
 * layout unattached, optionally adds it to the parent, then binds.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSearchHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This view is looked up by ID under the root, rather than taken from the root itself as
   * rootView is.
   */
  @NonNull
  public final RelativeLayout searchHeader;

  @NonNull
  public final TextView searchKey;

  private LayoutSearchHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout searchHeader, @NonNull TextView searchKey) {
    this.rootView = rootView;
    this.searchHeader = searchHeader;
    this.searchKey = searchKey;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // search_header is checked first, so if both IDs are absent the message names search_header.
      id = R.id.search_header;
      RelativeLayout searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }

      id = R.id.search_key;
      TextView searchKey = ViewBindings.findChildViewById(rootView, id);
      if (searchKey == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      return new LayoutSearchHeaderBinding((RelativeLayout) rootView, searchHeader, searchKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
