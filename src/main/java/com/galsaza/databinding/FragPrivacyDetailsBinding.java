/*
 * Wraps the inflated frag_privacy_details layout so callers reach its root LinearLayout and its
 * WebView as typed fields. inflate builds the view tree and hands it to bind, which looks the
 * WebView up once and fails fast if it is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragPrivacyDetailsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final WebView webview;

  private FragPrivacyDetailsBinding(LinearLayout rootView, WebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragPrivacyDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragPrivacyDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root take layout params from it, while attaching by hand keeps
    // the inflated root, not the parent, as the view handed to bind.
    View root = inflater.inflate(R.layout.frag_privacy_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragPrivacyDetailsBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.webview;
      WebView webview = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout; a layout with any other root type fails this cast.
      return new FragPrivacyDetailsBinding((LinearLayout) rootView, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
