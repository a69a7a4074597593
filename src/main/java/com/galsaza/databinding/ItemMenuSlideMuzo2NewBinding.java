/*
 * Inflates the item_menu_slide_muzo2_new layout, whose root is a LinearLayout, and holds
 * references to six of its children. The set matches the muzo2 binding except that it has no
 * vspilt. Either inflate overload hands the inflated view to bind, which finds the children in the
 * order beta_tips, vicon, vlayout, vmore, vsubtitle, vtitle. It throws on the first missing one,
 * or builds a binding with all six filled. Instances come only from bind through the private
 * constructor, and the final fields are never reassigned.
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

public final class ItemMenuSlideMuzo2NewBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot gives callers that type without a cast.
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

  @NonNull
  public final TextView vsubtitle;

  @NonNull
  public final TextView vtitle;

  private ItemMenuSlideMuzo2NewBinding(@NonNull LinearLayout rootView, @NonNull TextView betaTips,
      @NonNull ImageView vicon, @NonNull RelativeLayout vlayout, @NonNull ImageView vmore,
      @NonNull TextView vsubtitle, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.betaTips = betaTips;
    this.vicon = vicon;
    this.vlayout = vlayout;
    this.vmore = vmore;
    this.vsubtitle = vsubtitle;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSlideMuzo2NewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without the layout params written in the layout
    // file; they are supplied by whatever container adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSlideMuzo2NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only to build layout params; attaching happens below, and when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_menu_slide_muzo2_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSlideMuzo2NewBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block to the error below.
    int id;
    // id tracks the child under lookup, so a missing vsubtitle stops the search before vtitle and
    // yields a message with a resource name of the form package:id/vsubtitle.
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

      // The cast happens only after all six children are found; a root that is not a LinearLayout
      // fails with a ClassCastException instead.
      return new ItemMenuSlideMuzo2NewBinding((LinearLayout) rootView, betaTips, vicon, vlayout,
          vmore, vsubtitle, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
