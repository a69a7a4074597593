/*
 * Inflates the item_menu_slide_muzo2 layout, whose root is a LinearLayout, and holds references to
 * seven of its children: three text views, two image views, a RelativeLayout and one plain View.
 * Both inflate overloads funnel into bind, which finds the children one by one in the order
 * beta_tips, vicon, vlayout, vmore, vspilt, vsubtitle, vtitle. The first id that cannot be found
 * is reported in a NullPointerException; otherwise every field is filled. The private constructor
 * and final fields mean a binding is built only through bind and never changes its references.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemMenuSlideMuzo2Binding implements ViewBinding {
  /**
   * Typed as LinearLayout, unlike the RelativeLayout roots of the other menu-slide bindings, and
   * getRoot returns that narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView betaTips;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final RelativeLayout vlayout;

  @NonNull
  public final ImageView vmore;

  /**
   * Declared as a plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View vspilt;

  @NonNull
  public final TextView vsubtitle;

  @NonNull
  public final TextView vtitle;

  private ItemMenuSlideMuzo2Binding(@NonNull LinearLayout rootView, @NonNull TextView betaTips,
      @NonNull ImageView vicon, @NonNull RelativeLayout vlayout, @NonNull ImageView vmore,
      @NonNull View vspilt, @NonNull TextView vsubtitle, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.betaTips = betaTips;
    this.vicon = vicon;
    this.vlayout = vlayout;
    this.vmore = vmore;
    this.vspilt = vspilt;
    this.vsubtitle = vsubtitle;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSlideMuzo2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params on the root from the layout file are not applied; a
    // container that adds the view later supplies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSlideMuzo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for building layout params; attaching is left to the explicit addView,
    // which runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_menu_slide_muzo2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSlideMuzo2Binding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block to the error below.
    int id;
    // Each failed lookup leaves id at the child being searched, so if beta_tips through vmore are
    // found but vspilt is not, the message names vspilt and the later children are never looked
    // up.
    missingId: {
      id = R.id.beta_tips;
      TextView betaTips = ViewBindings.findChildViewById(rootView, id);
      if (betaTips == null) {
        break missingId;
      }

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

      id = R.id.vmore;
      ImageView vmore = ViewBindings.findChildViewById(rootView, id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vspilt;
      View vspilt = ViewBindings.findChildViewById(rootView, id);
      if (vspilt == null) {
        break missingId;
      }

      id = R.id.vsubtitle;
      TextView vsubtitle = ViewBindings.findChildViewById(rootView, id);
      if (vsubtitle == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after every child is found, so a root of another type
      // surfaces as a ClassCastException, not as a missing-view error.
      return new ItemMenuSlideMuzo2Binding((LinearLayout) rootView, betaTips, vicon, vlayout, vmore,
          vspilt, vsubtitle, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
