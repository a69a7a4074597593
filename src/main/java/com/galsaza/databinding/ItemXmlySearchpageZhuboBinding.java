/*
 * Binds the item_xmly_searchpage_zhubo layout, a RelativeLayout root, to five typed child fields.
 * inflate builds the view tree and passes its root to bind, and bind resolves the children once in
 * a fixed order. bind returns a complete binding only when every lookup succeeds. Otherwise it
 * stops at the first missing child and throws a NullPointerException that carries that child's
 * resource name.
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

public final class ItemXmlySearchpageZhuboBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vdetails;

  @NonNull
  public final ImageView vicon;

  /**
   * Like vicon, this must be an ImageView in the layout; the lookup result is assigned to this
   * type without a further check.
   */
  @NonNull
  public final ImageView vmore;

  @NonNull
  public final View vposTag;

  @NonNull
  public final TextView vtitle;

  private ItemXmlySearchpageZhuboBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView vdetails, @NonNull ImageView vicon, @NonNull ImageView vmore,
      @NonNull View vposTag, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vdetails = vdetails;
    this.vicon = vicon;
    this.vmore = vmore;
    this.vposTag = vposTag;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemXmlySearchpageZhuboBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves attaching the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemXmlySearchpageZhuboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and only added to parent afterwards when asked. A true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_xmly_searchpage_zhubo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemXmlySearchpageZhuboBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    // On a break, id names the child that was not found. If vmore is absent, vdetails and vicon
    // have already been found, and vpos_tag and vtitle are never searched.
    missingId: {
      id = R.id.vdetails;
      TextView vdetails = ViewBindings.findChildViewById(rootView, id);
      if (vdetails == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = ViewBindings.findChildViewById(rootView, id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vpos_tag;
      View vposTag = ViewBindings.findChildViewById(rootView, id);
      if (vposTag == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast fails after all the lookups have
      // passed.
      return new ItemXmlySearchpageZhuboBinding((RelativeLayout) rootView, vdetails, vicon, vmore,
          vposTag, vtitle);
    }
    // Runs only after a failed lookup, with id fixed at the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
