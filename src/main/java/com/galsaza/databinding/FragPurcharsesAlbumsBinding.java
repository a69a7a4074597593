/*
 * Gives typed access to the frag_purcharses_albums layout: the root RelativeLayout plus five
 * required views, including a pull-to-refresh list. Either inflate overload produces the view tree
 * and passes it to bind, which resolves every view in a fixed order and either returns a fully
 * populated binding or throws, so no binding with a null field is ever built. Fields are final, so
 * a binding stays tied to the views it was made from.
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

public final class FragPurcharsesAlbumsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout container;

  public final TextView vemptyHint;

  public final ImageView vicon;

  public final RelativeLayout vinfolayout;

  public final PTRListView vlist;

  private FragPurcharsesAlbumsBinding(RelativeLayout rootView,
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

  public static FragPurcharsesAlbumsBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  public static FragPurcharsesAlbumsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_purcharses_albums, parent, false);
    // With attachToParent true, parent must be non-null or addView throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragPurcharsesAlbumsBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id of the view that
      // failed.
      id = R.id.container;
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

      return new FragPurcharsesAlbumsBinding((RelativeLayout) rootView, container, vemptyHint,
          vicon, vinfolayout, vlist);
    }
    // Example: if container and vemptyHint are found but vicon is not, id holds R.id.vicon,
    // vinfolayout and vlist are never looked up, and the message names vicon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
