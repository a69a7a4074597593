/*
 * Holds typed, non-null references to the views of one inflated login layout. The layout's pieces
 * are a root RelativeLayout, a web view, a loading image and text, a refresh text, an inner
 * RelativeLayout and a nested binding for an included header. Both inflate overloads build the
 * view tree from the layout resource and pass its root to bind. bind looks up each child by ID and
 * either returns a fully populated instance or throws, naming the first ID it could not find.
 * After construction every field is final, so callers use the views directly with no further
 * lookups.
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

import com.galsaza.triangle.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragAmazonLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding built from the included header's root view, so the header's own children are
   * reached through it rather than through this class.
   */
  @NonNull
  public final CaldeRioStepBtmBinding idHeader;

  @NonNull
  public final WebView idWebView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView txtLoading;

  @NonNull
  public final RelativeLayout vlayout;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * checked for null.
   */
  private FragAmazonLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull CaldeRioStepBtmBinding idHeader, @NonNull WebView idWebView,
      @NonNull ImageView ivLoading, @NonNull TextView tvRefresh, @NonNull TextView txtLoading,
      @NonNull RelativeLayout vlayout) {
    this.rootView = rootView;
    this.idHeader = idHeader;
    this.idWebView = idWebView;
    this.ivLoading = ivLoading;
    this.tvRefresh = tvRefresh;
    this.txtLoading = txtLoading;
    this.vlayout = vlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAmazonLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAmazonLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still derive layout params
    // from it while returning the layout's own root rather than the parent. If attachToParent is
    // true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.frag_amazon_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAmazonLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name below.
    int id;
    // On a missing view, control breaks out of this block to the throw below, with id still
    // holding the failed lookup. A null header skips the whole nested branch and lands there too,
    // so the message reports id_header.
    missingId: {
      id = R.id.id_header;
      View idHeader = ViewBindings.findChildViewById(rootView, id);
      if (idHeader != null) {
        CaldeRioStepBtmBinding binding_idHeader = CaldeRioStepBtmBinding.bind(idHeader);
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

        id = R.id.tv_refresh;
        TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
        if (tvRefresh == null) {
          break missingId;
        }

        id = R.id.txt_loading;
        TextView txtLoading = ViewBindings.findChildViewById(rootView, id);
        if (txtLoading == null) {
          break missingId;
        }

        id = R.id.vlayout;
        RelativeLayout vlayout = ViewBindings.findChildViewById(rootView, id);
        if (vlayout == null) {
          break missingId;
        }

        // The cast requires the layout's root to be a RelativeLayout; a root of any other type
        // fails here with ClassCastException.
        return new FragAmazonLoginBinding((RelativeLayout) rootView, binding_idHeader, idWebView,
            ivLoading, tvRefresh, txtLoading, vlayout);
      }
    }
    // Lookups run in a fixed order, so only the first missing ID is reported. For example, if both
    // iv_loading and tv_refresh are absent, the message names iv_loading, as a string of the form
    // package:id/iv_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
