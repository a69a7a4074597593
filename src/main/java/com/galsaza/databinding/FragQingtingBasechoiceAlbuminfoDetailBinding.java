/*
 * Binds frag_qingting_basechoice_albuminfo_detail, whose two required children are included
 * layouts exposed as their own binding types rather than raw views. bind finds each include by id
 * beneath the root, wraps it with that type's bind, and returns both; a missing include throws
 * with its resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragQingtingBasechoiceAlbuminfoDetailBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ItemNavigationBarBinding vheader;

  public final FragXmlyPagesearchBaseBinding vlistviewLayout;

  private FragQingtingBasechoiceAlbuminfoDetailBinding(RelativeLayout rootView,
      ItemNavigationBarBinding vheader,
      FragXmlyPagesearchBaseBinding vlistviewLayout) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.vlistviewLayout = vlistviewLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragQingtingBasechoiceAlbuminfoDetailBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragQingtingBasechoiceAlbuminfoDetailBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_qingting_basechoice_albuminfo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragQingtingBasechoiceAlbuminfoDetailBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.vheader;
      // Kept as a plain View; the typed lookups inside the header are left to
      // ItemNavigationBarBinding.bind, which receives this include's root.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // If this include is missing, the header binding already made is discarded and the exception
      // names vlistview_layout.
      id = R.id.vlistview_layout;
      View vlistviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (vlistviewLayout == null) {
        break missingId;
      }
      FragXmlyPagesearchBaseBinding binding_vlistviewLayout = FragXmlyPagesearchBaseBinding.bind(vlistviewLayout);

      // The root is cast to RelativeLayout only here; a layout with another root type fails after
      // both includes were found.
      return new FragQingtingBasechoiceAlbuminfoDetailBinding((RelativeLayout) rootView,
          binding_vheader, binding_vlistviewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers never receive a binding with an absent child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
