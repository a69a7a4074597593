/*
 * Gives typed access to the item_genres_header layout: a RelativeLayout root holding two
 * RelativeLayouts, an ImageView and a TextView. bind, reached from both inflate methods or called
 * directly on an inflated root, resolves the four children by id. It either returns a binding or
 * throws, naming the first id it could not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemGenresHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout vheaderlayout;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final RelativeLayout vnonelayout;

  @NonNull
  public final TextView vtxt1;

  private ItemGenresHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vheaderlayout, @NonNull ImageView vicon,
      @NonNull RelativeLayout vnonelayout, @NonNull TextView vtxt1) {
    this.rootView = rootView;
    this.vheaderlayout = vheaderlayout;
    this.vicon = vicon;
    this.vnonelayout = vnonelayout;
    this.vtxt1 = vtxt1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenresHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is inflated standalone and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenresHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached because the attaching form returns parent, while bind needs the inflated
    // root. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.item_genres_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenresHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and each sets id first, so the exception always names the
    // earliest missing view.
    missingId: {
      id = R.id.vheaderlayout;
      RelativeLayout vheaderlayout = ViewBindings.findChildViewById(rootView, id);
      if (vheaderlayout == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vnonelayout;
      RelativeLayout vnonelayout = ViewBindings.findChildViewById(rootView, id);
      if (vnonelayout == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt1 == null) {
        break missingId;
      }

      return new ItemGenresHeaderBinding((RelativeLayout) rootView, vheaderlayout, vicon,
          vnonelayout, vtxt1);
    }
    // Resolves the id to its resource name so that the message identifies the missing view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
