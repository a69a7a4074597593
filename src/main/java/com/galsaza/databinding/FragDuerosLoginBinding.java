/*
 * Gives typed access to the views of the frag_dueros_login layout: a web view, a loading image and
 * text, a navigation header, and an inner RelativeLayout. Callers either inflate the layout
 * through one of the inflate overloads, which then hand the root to bind, or pass an already
 * inflated root straight to bind. bind finds every child in a fixed order and either builds the
 * instance or throws, so every public field of a constructed binding is non-null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragDuerosLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView idWebView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView txtLoading;

  /**
   * The header's own binding object is stored rather than the raw view, so its children are
   * reached through this nested binding.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final RelativeLayout vlayout;

  private FragDuerosLoginBinding(@NonNull RelativeLayout rootView, @NonNull WebView idWebView,
      @NonNull ImageView ivLoading, @NonNull TextView txtLoading,
      @NonNull ItemNavigationBarBinding vheader, @NonNull RelativeLayout vlayout) {
    this.rootView = rootView;
    this.idWebView = idWebView;
    this.ivLoading = ivLoading;
    this.txtLoading = txtLoading;
    this.vheader = vheader;
    this.vlayout = vlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDuerosLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDuerosLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView still lets parent supply layout params while the
    // attach happens here. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.frag_dueros_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDuerosLoginBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.id_webView;
      WebView idWebView = ViewBindings.findChildViewById(rootView, id);
      if (idWebView == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.txt_loading;
      TextView txtLoading = ViewBindings.findChildViewById(rootView, id);
      if (txtLoading == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlayout;
      RelativeLayout vlayout = ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view passed in is a RelativeLayout.
      return new FragDuerosLoginBinding((RelativeLayout) rootView, idWebView, ivLoading, txtLoading,
          binding_vheader, vlayout);
    }
    // id still holds the last ID tried, so the message names the first absent view in lookup
    // order. For example, if both iv_loading and vlayout are missing, only iv_loading is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
