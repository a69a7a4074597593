/*
 * Holds typed, non-null references to the views of the tablet login layout. It has the same web
 * view, loading views, refresh text, inner RelativeLayout and included header binding as the phone
 * login binding, plus a contentContainer RelativeLayout. The inflate overloads create the tree
 * from their layout resource and hand the root to bind. bind resolves every child by ID in a fixed
 * order and either returns a complete instance or throws, naming the first missing ID. All fields
 * are final and set once in the private constructor.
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

public final class FragAmazonLoginTabletBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Extra container present only in this tablet layout; bind checks it before anything else.
   */
  @NonNull
  public final RelativeLayout contentContainer;

  /**
   * Nested binding created from the included header's root, giving access to that header's
   * children.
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
   * Only bind calls this, after confirming that every argument is non-null.
   */
  private FragAmazonLoginTabletBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentContainer, @NonNull CaldeRioStepBtmBinding idHeader,
      @NonNull WebView idWebView, @NonNull ImageView ivLoading, @NonNull TextView tvRefresh,
      @NonNull TextView txtLoading, @NonNull RelativeLayout vlayout) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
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
  public static FragAmazonLoginTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root is inflated without container layout params
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAmazonLoginTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind needs.
    // Attaching is done by hand afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_amazon_login_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAmazonLoginTabletBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name below.
    int id;
    // Each failed check breaks to the throw after this block, with id left at the ID that failed.
    missingId: {
      // Checked first, so if contentContainer is absent it is reported even when other views are
      // missing too.
      id = R.id.contentContainer;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.id_header;
      View idHeader = ViewBindings.findChildViewById(rootView, id);
      // A null header skips the whole branch and falls through to the throw, with id still set to
      // id_header.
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

        // The cast requires a RelativeLayout root; any other root type throws ClassCastException
        // here.
        return new FragAmazonLoginTabletBinding((RelativeLayout) rootView, contentContainer,
            binding_idHeader, idWebView, ivLoading, tvRefresh, txtLoading, vlayout);
      }
    }
    // Turns the numeric ID into a readable name such as package:id/tv_refresh. For example, if
    // tv_refresh and vlayout are both missing, tv_refresh is the one reported, because it is
    // looked up earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
