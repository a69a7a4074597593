/*
 * Inflates the item_menu_slide_switchmode layout and holds references to its vicon, vlayout,
 * vswitchmode and vtitle children under a RelativeLayout root. Either inflate overload creates the
 * view and hands it to bind, which finds the four children in that order. bind throws on the first
 * one it cannot find and otherwise fills every field. The private constructor and final fields
 * mean a binding always points at the views it was built with.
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

public final class ItemMenuSlideSwitchmodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final RelativeLayout vlayout;

  @NonNull
  public final ImageView vswitchmode;

  @NonNull
  public final TextView vtitle;

  private ItemMenuSlideSwitchmodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView vicon, @NonNull RelativeLayout vlayout, @NonNull ImageView vswitchmode,
      @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vicon = vicon;
    this.vlayout = vlayout;
    this.vswitchmode = vswitchmode;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSlideSwitchmodeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so layout params declared on it in the layout file
    // are not applied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSlideSwitchmodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params; attaching is done by addView below,
    // only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_menu_slide_switchmode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSlideSwitchmodeBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block to the error below.
    int id;
    // Lookups run in a fixed order, so if vicon and vlayout are found but vswitchmode is not, id
    // stays R.id.vswitchmode, the message names it, and vtitle is never checked.
    missingId: {
      id = R.id.vicon;
      ImageView vicon = ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vlayout;
      RelativeLayout vlayout = ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
        break missingId;
      }

      id = R.id.vswitchmode;
      ImageView vswitchmode = ViewBindings.findChildViewById(rootView, id);
      if (vswitchmode == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed; a root that is not a RelativeLayout
      // fails here with a ClassCastException.
      return new ItemMenuSlideSwitchmodeBinding((RelativeLayout) rootView, vicon, vlayout,
          vswitchmode, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
