/*
 * Binds the frag_iot_amazon_login layout: a RelativeLayout root with a WebView, a loading image
 * and text, a refresh text, an inner RelativeLayout and a header wrapped in an
 * ItemNavigationBarIotBinding. inflate creates the tree and passes it to bind. bind looks up each
 * child in turn and constructs the instance, or throws NullPointerException naming the first id
 * not found. The binding keeps references only and does not configure the WebView or any other
 * view.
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

public final class FragIotAmazonLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView idWebView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView txtLoading;

  /**
   * Nested binding, not a View; bind builds it from the child with id vheader.
   */
  @NonNull
  public final ItemNavigationBarIotBinding vheader;

  /**
   * Distinct from the root even though both are RelativeLayouts; it is the child with id vlayout.
   */
  @NonNull
  public final RelativeLayout vlayout;

  private FragIotAmazonLoginBinding(@NonNull RelativeLayout rootView, @NonNull WebView idWebView,
      @NonNull ImageView ivLoading, @NonNull TextView tvRefresh, @NonNull TextView txtLoading,
      @NonNull ItemNavigationBarIotBinding vheader, @NonNull RelativeLayout vlayout) {
    this.rootView = rootView;
    this.idWebView = idWebView;
    this.ivLoading = ivLoading;
    this.tvRefresh = tvRefresh;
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
  public static FragIotAmazonLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; when attachToParent is true the root is added to parent afterwards,
   * which requires parent to be non-null.
   */
  @NonNull
  public static FragIotAmazonLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_iot_amazon_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragIotAmazonLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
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

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header binding is built before vlayout is looked up, so an exception from the nested
      // bind would surface ahead of a missing vlayout.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      id = R.id.vlayout;
      RelativeLayout vlayout = ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new FragIotAmazonLoginBinding((RelativeLayout) rootView, idWebView, ivLoading,
          tvRefresh, txtLoading, binding_vheader, vlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
