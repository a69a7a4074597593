/*
 * Binds the item_music_add2playlist layout and exposes four required children: vicon, vitemlayout,
 * vname and vnums. Inflating or binding an existing view both go through bind. bind checks each id
 * in order and builds the binding only when all are present, otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class ItemMusicAdd2playlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final RelativeLayout vitemlayout;

  @NonNull
  public final TextView vname;

  @NonNull
  public final TextView vnums;

  private ItemMusicAdd2playlistBinding(@NonNull RelativeLayout rootView, @NonNull ImageView vicon,
      @NonNull RelativeLayout vitemlayout, @NonNull TextView vname, @NonNull TextView vnums) {
    this.rootView = rootView;
    this.vicon = vicon;
    this.vitemlayout = vitemlayout;
    this.vname = vname;
    this.vnums = vnums;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicAdd2playlistBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching gives a free-standing root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicAdd2playlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The actual attach is the addView call, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.item_music_add2playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicAdd2playlistBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup. A break therefore reports exactly the view that failed,
    // checked in the order vicon, vitemlayout, vname, vnums.
    missingId: {
      id = R.id.vicon;
      ImageView vicon = ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vitemlayout;
      RelativeLayout vitemlayout = ViewBindings.findChildViewById(rootView, id);
      if (vitemlayout == null) {
        break missingId;
      }

      id = R.id.vname;
      TextView vname = ViewBindings.findChildViewById(rootView, id);
      if (vname == null) {
        break missingId;
      }

      id = R.id.vnums;
      TextView vnums = ViewBindings.findChildViewById(rootView, id);
      if (vnums == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other top-level type throws ClassCastException here
      // after all lookups have passed.
      return new ItemMusicAdd2playlistBinding((RelativeLayout) rootView, vicon, vitemlayout, vname,
          vnums);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
