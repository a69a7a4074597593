/*
 * Binds the dlg_uyesee_privacy layout, exposing its accept button and its WebView as final fields.
 * inflate builds the tree without attaching it and then calls bind, which finds both children
 * under the root and constructs the binding. If either child is absent, no instance is created and
 * a NullPointerException names the missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class DlgUyeseePrivacyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final WebView infoWebview;

  private DlgUyeseePrivacyBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAccept,
      @NonNull WebView infoWebview) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.infoWebview = infoWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgUyeseePrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgUyeseePrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, and attaching is left to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.dlg_uyesee_privacy, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgUyeseePrivacyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.btn_accept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.info_webview;
      // Only reached once btn_accept was found, so a failure here reports info_webview.
      WebView infoWebview = ViewBindings.findChildViewById(rootView, id);
      if (infoWebview == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new DlgUyeseePrivacyBinding((RelativeLayout) rootView, btnAccept, infoWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
