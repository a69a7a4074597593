/*
 * Gives typed access to the web login layout, a LinearLayout holding back and refresh images, a
 * title, a progress bar and a WebView. inflate always inflates without attaching, adds the root to
 * the parent by hand if asked, and delegates to bind. bind looks up five children by id in a fixed
 * order and takes the container from the root itself. The finished binding is immutable.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed handles to frag_veltabex_login_web. bind fails rather than return a binding with a null
 * child.
 */
public final class FragVeltabexLoginWebBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView veltabexWebBack;

  /**
   * Refers to the same object as rootView, not to a separate child.
   */
  public final LinearLayout veltabexWebContiner;

  public final TextView veltabexWebHeaderTitle;

  public final ProgressBar veltabexWebPb;

  public final ImageView veltabexWebRefresh;

  public final WebView veltabexWebView;

  private FragVeltabexLoginWebBinding(LinearLayout rootView, ImageView veltabexWebBack,
      LinearLayout veltabexWebContiner, TextView veltabexWebHeaderTitle,
      ProgressBar veltabexWebPb, ImageView veltabexWebRefresh,
      WebView veltabexWebView) {
    this.rootView = rootView;
    this.veltabexWebBack = veltabexWebBack;
    this.veltabexWebContiner = veltabexWebContiner;
    this.veltabexWebHeaderTitle = veltabexWebHeaderTitle;
    this.veltabexWebPb = veltabexWebPb;
    this.veltabexWebRefresh = veltabexWebRefresh;
    this.veltabexWebView = veltabexWebView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragVeltabexLoginWebBinding inflate(LayoutInflater inflater) {
    // With no parent given, the root's layout_ attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  public static FragVeltabexLoginWebBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root, which bind needs;
    // attaching is done below instead.
    View root = inflater.inflate(R.layout.frag_veltabex_login_web, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragVeltabexLoginWebBinding bind(View rootView) {
    // Looks up each required child; on the first one missing, breaks out and reports its id.
    int id;
    missingId: {
      // Set before the lookup, so a break leaves id naming this view.
      id = R.id.veltabex_web_back;
      ImageView veltabexWebBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (veltabexWebBack == null) {
        break missingId;
      }

      // This is the first cast of the root, so a root that is not a LinearLayout fails here, after
      // veltabex_web_back has been found.
      LinearLayout veltabexWebContiner = (LinearLayout) rootView;

      id = R.id.veltabex_web_header_title;
      TextView veltabexWebHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (veltabexWebHeaderTitle == null) {
        break missingId;
      }

      id = R.id.veltabex_web_pb;
      ProgressBar veltabexWebPb = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (veltabexWebPb == null) {
        break missingId;
      }

      id = R.id.veltabex_web_refresh;
      ImageView veltabexWebRefresh = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (veltabexWebRefresh == null) {
        break missingId;
      }

      id = R.id.veltabex_webView;
      // The WebView is found like any other child; a view of another class under this id fails on
      // the cast.
      WebView veltabexWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (veltabexWebView == null) {
        break missingId;
      }

      // rootView and veltabexWebContiner are the same LinearLayout. A root of any other type throws
      // ClassCastException.
      return new FragVeltabexLoginWebBinding((LinearLayout) rootView, veltabexWebBack, veltabexWebContiner,
          veltabexWebHeaderTitle, veltabexWebPb, veltabexWebRefresh, veltabexWebView);
    }
    // Names the last id tried, which is the missing one. veltabex_web_back is the first id that can
    // be reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
