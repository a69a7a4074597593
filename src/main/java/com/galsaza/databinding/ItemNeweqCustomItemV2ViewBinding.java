/*
 * Holds the six child views of the item_neweq_custom_item_v2_view layout under a RelativeLayout
 * root: two RelativeLayouts, two ImageViews, a plain View and a TextView. inflate builds the view
 * tree and passes it to bind. bind resolves the children in declaration order and returns a holder
 * only when all six exist. Callers reach the children through the public final fields and the root
 * through getRoot.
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

public final class ItemNeweqCustomItemV2ViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlCustom;

  @NonNull
  public final RelativeLayout rlCustomMore;

  @NonNull
  public final ImageView vcustomCheck;

  @NonNull
  public final ImageView vcustomMore;

  /**
   * Typed as a plain View, so the layout may use any view class for vsplit and bind still accepts
   * it.
   */
  @NonNull
  public final View vsplit;

  @NonNull
  public final TextView vtvcustom;

  /**
   * Private: instances come only from bind, after each argument has been checked to be non-null.
   */
  private ItemNeweqCustomItemV2ViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlCustom, @NonNull RelativeLayout rlCustomMore,
      @NonNull ImageView vcustomCheck, @NonNull ImageView vcustomMore, @NonNull View vsplit,
      @NonNull TextView vtvcustom) {
    this.rootView = rootView;
    this.rlCustom = rlCustom;
    this.rlCustomMore = rlCustomMore;
    this.vcustomCheck = vcustomCheck;
    this.vcustomMore = vcustomMore;
    this.vsplit = vsplit;
    this.vtvcustom = vtvcustom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNeweqCustomItemV2ViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so nothing is attached and the root carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNeweqCustomItemV2ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. parent, if given, only shapes the layout params, and
    // the addView that follows requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_neweq_custom_item_v2_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNeweqCustomItemV2ViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.rl_custom;
      RelativeLayout rlCustom = ViewBindings.findChildViewById(rootView, id);
      if (rlCustom == null) {
        break missingId;
      }

      id = R.id.rl_custom_more;
      RelativeLayout rlCustomMore = ViewBindings.findChildViewById(rootView, id);
      if (rlCustomMore == null) {
        break missingId;
      }

      id = R.id.vcustom_check;
      ImageView vcustomCheck = ViewBindings.findChildViewById(rootView, id);
      if (vcustomCheck == null) {
        break missingId;
      }

      id = R.id.vcustom_more;
      ImageView vcustomMore = ViewBindings.findChildViewById(rootView, id);
      if (vcustomMore == null) {
        break missingId;
      }

      id = R.id.vsplit;
      View vsplit = ViewBindings.findChildViewById(rootView, id);
      if (vsplit == null) {
        break missingId;
      }

      id = R.id.vtvcustom;
      TextView vtvcustom = ViewBindings.findChildViewById(rootView, id);
      if (vtvcustom == null) {
        break missingId;
      }

      return new ItemNeweqCustomItemV2ViewBinding((RelativeLayout) rootView, rlCustom,
          rlCustomMore, vcustomCheck, vcustomMore, vsplit, vtvcustom);
    }
    // Control reaches this only by a break, with id still holding the failed lookup. If rl_custom
    // and rl_custom_more exist but vcustom_check does not, the exception names vcustom_check and
    // the last three IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
