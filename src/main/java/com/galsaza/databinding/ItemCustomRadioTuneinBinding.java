/*
 * Holds the two views of the item_custom_radio_tunein layout, an ImageView and a TextView, under a
 * RelativeLayout root. Callers inflate a new row or bind an existing one; bind finds both children
 * by id and refuses to build a binding when either is absent, throwing a NullPointerException that
 * names the missing id.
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

public final class ItemCustomRadioTuneinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final TextView tvName;

  private ItemCustomRadioTuneinBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChecked, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomRadioTuneinBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unused until some container adds the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomRadioTuneinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_radio_tunein, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; this addView is what attaches
      // the row, since inflation did not.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomRadioTuneinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when both views are absent the error reports iv_checked.
      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemCustomRadioTuneinBinding((RelativeLayout) rootView, ivChecked, tvName);
    }
    // id is the last value written before the break, such as R.id.tv_name when only that lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
