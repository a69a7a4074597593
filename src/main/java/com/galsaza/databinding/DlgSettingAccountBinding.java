/*
 * Binds the dlg_setting_account layout: inflate builds the tree and passes its root to bind, which
 * requires an ImageView with ID iv_loading and a TextView with ID tv_label1 under a RelativeLayout
 * root, and throws if either is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DlgSettingAccountBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivLoading;

  public final TextView tvLabel1;

  /**
   * bind is the only caller, so both view arguments are always non-null.
   */
  private DlgSettingAccountBinding(RelativeLayout rootView, ImageView ivLoading,
      TextView tvLabel1) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.tvLabel1 = tvLabel1;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DlgSettingAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DlgSettingAccountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and parent only supplies layout params. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dlg_setting_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DlgSettingAccountBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so if both views are missing, the error names iv_loading, the
      // first one tried.
      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      return new DlgSettingAccountBinding((RelativeLayout) rootView, ivLoading, tvLabel1);
    }
    // id still holds the failing ID, and it is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
