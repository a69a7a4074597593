/*
 * Binds R.layout.item_veltabex_search_artist to four child views under a RelativeLayout root, one
 * of them a CircleImageView. inflate creates the tree and passes it to bind. bind looks up each
 * child by ID, stops at the first absent one with a NullPointerException naming it, and otherwise
 * builds the binding through the private constructor.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalia.view.CircleImageView;
import com.galsaza.triangle.R;

/**
 * Holds the views of R.layout.item_veltabex_search_artist: a round icon, a container and two text
 * rows. All are required.
 */
public final class ItemVeltabexSearchArtistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView vicon;

  @NonNull
  public final RelativeLayout vlayout;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  private ItemVeltabexSearchArtistBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView vicon, @NonNull RelativeLayout vlayout, @NonNull TextView vtxt1,
      @NonNull TextView vtxt2) {
    this.rootView = rootView;
    this.vicon = vicon;
    this.vlayout = vlayout;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVeltabexSearchArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVeltabexSearchArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true the root is added to parent
    // afterwards, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.item_veltabex_search_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVeltabexSearchArtistBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is not found.
    int id;
    // id keeps the last ID tried, so the message after a break names the missing view.
    missingId: {
      id = R.id.vicon;
      // The local's type makes the generic lookup yield a CircleImageView, so a view of another
      // class under this ID throws ClassCastException.
      CircleImageView vicon = ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vlayout;
      RelativeLayout vlayout = ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt2 == null) {
        break missingId;
      }

      return new ItemVeltabexSearchArtistBinding((RelativeLayout) rootView, vicon, vlayout, vtxt1,
          vtxt2);
    }
    // For example, if vlayout is absent, vicon is found, the second lookup breaks, and the message
    // names R.id.vlayout without vtxt1 or vtxt2 ever being searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
