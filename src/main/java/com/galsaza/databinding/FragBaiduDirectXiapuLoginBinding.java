/*
 * Binds a layout whose only required child is a WebView. The inflate overloads produce the view
 * tree and delegate to bind, which returns a binding holding the LinearLayout root and that
 * WebView, or throws if the WebView is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragBaiduDirectXiapuLoginBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Only the reference is held; any WebView settings or page loading are left to the caller.
   */
  public final WebView webview;

  private FragBaiduDirectXiapuLoginBinding(LinearLayout rootView,
      WebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragBaiduDirectXiapuLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragBaiduDirectXiapuLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so layout params come from parent without an add; the add below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_baidu_direct_xiapu_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragBaiduDirectXiapuLoginBinding bind(View rootView) {
    // A missing required view breaks out with its id.
    int id;
    missingId: {
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException even though the
      // WebView was found.
      return new FragBaiduDirectXiapuLoginBinding((LinearLayout) rootView, webview);
    }
    // With a single lookup, id here is always R.id.webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
