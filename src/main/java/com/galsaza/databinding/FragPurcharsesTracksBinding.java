/*
 * Binds frag_purcharses_tracks to its root RelativeLayout and five required child views, ending
 * with a pull-to-refresh list. inflate creates the views and passes the root to bind; bind looks
 * up each id in turn, casts it to the declared widget type, and either returns the whole set or
 * throws naming the first id not found. The fields and lookup order are the same as in
 * FragPurcharsesAlbumsBinding; only the layout resource differs.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragPurcharsesTracksBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout container;

  public final TextView vemptyHint;

  public final ImageView vicon;

  public final RelativeLayout vinfolayout;

  public final PTRListView vlist;

  private FragPurcharsesTracksBinding(RelativeLayout rootView,
      RelativeLayout container, TextView vemptyHint, ImageView vicon,
      RelativeLayout vinfolayout, PTRListView vlist) {
    this.rootView = rootView;
    this.container = container;
    this.vemptyHint = vemptyHint;
    this.vicon = vicon;
    this.vinfolayout = vinfolayout;
    this.vlist = vlist;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragPurcharsesTracksBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragPurcharsesTracksBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated root itself; with true it would
    // return the parent, which bind could not use as this layout's root.
    View root = inflater.inflate(R.layout.frag_purcharses_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws with the root already attached to
    // parent.
    return bind(root);
  }

  public static FragPurcharsesTracksBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container;
      // Each cast assumes the layout declares that widget type at the id; a different type throws
      // ClassCastException instead of the missing-view error.
      RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.vemptyHint;
      TextView vemptyHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vemptyHint == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vinfolayout;
      RelativeLayout vinfolayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vinfolayout == null) {
        break missingId;
      }

      id = R.id.vlist;
      PTRListView vlist = (PTRListView) ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed, so no field is ever null.
      return new FragPurcharsesTracksBinding((RelativeLayout) rootView, container, vemptyHint,
          vicon, vinfolayout, vlist);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
