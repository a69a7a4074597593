/*
 * Holds typed references to the rhapsody_my_playlists_item layout, two text views under a
 * LinearLayout root. Both inflate overloads end in bind, which looks up catalog and then title. It
 * builds the holder only when both are found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RhapsodyMyPlaylistsItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView catalog;

  public final TextView title;

  private RhapsodyMyPlaylistsItemBinding(LinearLayout rootView,
      TextView catalog, TextView title) {
    this.rootView = rootView;
    this.catalog = catalog;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RhapsodyMyPlaylistsItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RhapsodyMyPlaylistsItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without attaching it; the manual add below needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.rhapsody_my_playlists_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RhapsodyMyPlaylistsItemBinding bind(View rootView) {
    int id;
    missingId: {
      // catalog is checked first, so when both children are missing the message names catalog.
      id = R.id.catalog;
      TextView catalog = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (catalog == null) {
        break missingId;
      }

      // This id comes from com.youth.banner's R class, not R.id. The check passes only if the
      // layout's title view carries that same id value.
      id = com.galsaza.triangle.R.id.title;
      // The fully qualified com.galsaza.triangle.R is the same class imported above, so this id
      // resolves exactly like R.id.title would.
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens last; a different root type throws
      // ClassCastException once both children are found.
      return new RhapsodyMyPlaylistsItemBinding((LinearLayout) rootView, catalog, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
