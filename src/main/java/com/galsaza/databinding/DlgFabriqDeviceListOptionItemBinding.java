/*
 * Binds a list item layout, dlg_fabriq_device_list_option_item, holding an ImageView and a
 * TextView under a LinearLayout root. inflate creates the tree and bind resolves both children in
 * order, returning an immutable binding or throwing with the name of the first missing ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class DlgFabriqDeviceListOptionItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; the layout's top element must be a LinearLayout for bind's cast to
   * succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheckIcon;

  @NonNull
  public final TextView tvName;

  private DlgFabriqDeviceListOptionItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCheckIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCheckIcon = ivCheckIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Gives callers the root as a LinearLayout without casting.
    return rootView;
  }

  @NonNull
  public static DlgFabriqDeviceListOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params, so the caller has to add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgFabriqDeviceListOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the item root that bind expects. A
    // true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dlg_fabriq_device_list_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgFabriqDeviceListOptionItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends the block and is reported.
    int id;
    // iv_check_icon is checked before tv_name, so if both are missing the message names
    // iv_check_icon.
    missingId: {
      id = R.id.iv_check_icon;
      ImageView ivCheckIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCheckIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Runs only after both children were found; a root of another type throws
      // ClassCastException.
      return new DlgFabriqDeviceListOptionItemBinding((LinearLayout) rootView, ivCheckIcon, tvName);
    }
    // Converts the missing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
