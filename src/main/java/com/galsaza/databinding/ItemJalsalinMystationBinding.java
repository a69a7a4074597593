/*
 * Gives typed access to the views of the item_jalsalin_mystation layout. Inflate builds the tree
 * and passes its root to bind, which looks up each child by id and only then calls the private
 * constructor, so a binding is never built with a null field. Besides text and image views, the
 * layout exposes four RelativeLayout containers and a bottomDivider typed as a plain View.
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

/**
 * Binds item_jalsalin_mystation. All nine child views are required, and the root itself is
 * never looked up, only cast in the constructor call.
 */
public final class ItemJalsalinMystationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView add2like;

  /**
   * Declared as plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final RelativeLayout vcoverLayout;

  @NonNull
  public final TextView vdesc;

  @NonNull
  public final RelativeLayout vdesclayout;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final TextView vtitle;

  @NonNull
  public final RelativeLayout vtitlelayout;

  @NonNull
  public final RelativeLayout vtxtInfoLayout;

  private ItemJalsalinMystationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView add2like, @NonNull View bottomDivider,
      @NonNull RelativeLayout vcoverLayout, @NonNull TextView vdesc,
      @NonNull RelativeLayout vdesclayout, @NonNull ImageView vicon, @NonNull TextView vtitle,
      @NonNull RelativeLayout vtitlelayout, @NonNull RelativeLayout vtxtInfoLayout) {
    this.rootView = rootView;
    this.add2like = add2like;
    this.bottomDivider = bottomDivider;
    this.vcoverLayout = vcoverLayout;
    this.vdesc = vdesc;
    this.vdesclayout = vdesclayout;
    this.vicon = vicon;
    this.vtitle = vtitle;
    this.vtitlelayout = vtitlelayout;
    this.vtxtInfoLayout = vtxtInfoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJalsalinMystationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJalsalinMystationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and returned as is. attachToParent true calls addView, so
    // parent must be non-null then.
    View root = inflater.inflate(R.layout.item_jalsalin_mystation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJalsalinMystationBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    // The nine lookups run in declaration order and the first null ends the block. Only the
    // earliest missing view is reported, even if several are absent.
    missingId: {
      id = R.id.add2like;
      // Each lookup result is assigned to its declared type. A view with this id but of another
      // class throws ClassCastException rather than the missing-view exception.
      ImageView add2like = ViewBindings.findChildViewById(rootView, id);
      if (add2like == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.vcover_layout;
      RelativeLayout vcoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (vcoverLayout == null) {
        break missingId;
      }

      id = R.id.vdesc;
      TextView vdesc = ViewBindings.findChildViewById(rootView, id);
      if (vdesc == null) {
        break missingId;
      }

      id = R.id.vdesclayout;
      RelativeLayout vdesclayout = ViewBindings.findChildViewById(rootView, id);
      if (vdesclayout == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      id = R.id.vtitlelayout;
      RelativeLayout vtitlelayout = ViewBindings.findChildViewById(rootView, id);
      if (vtitlelayout == null) {
        break missingId;
      }

      id = R.id.vtxt_info_layout;
      RelativeLayout vtxtInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (vtxtInfoLayout == null) {
        break missingId;
      }

      // A root of another type fails this cast with ClassCastException, which happens only after
      // all nine children were found.
      return new ItemJalsalinMystationBinding((RelativeLayout) rootView, add2like, bottomDivider,
          vcoverLayout, vdesc, vdesclayout, vicon, vtitle, vtitlelayout, vtxtInfoLayout);
    }
    // Example: with add2like and bottomDivider found but vcover_layout absent, id is
    // R.id.vcover_layout here and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
