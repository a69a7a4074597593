/*
 * Binds R.layout.frag_deezer_login_web, a LinearLayout root holding a WebView, a ProgressBar, a
 * TextView and two ImageViews, to public final fields. inflate creates the tree and calls bind.
 * bind looks up the children by id, stops at the first one absent and throws with its resource
 * name; otherwise it returns a binding whose fields are all non-null.
 */
package com.zentalia.lpmsdeezerui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragDeezerLoginWebBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView deezerHeadTitle;

  public final ImageView deezerHeaderBack;

  public final ImageView deezerHeaderRefresh;

  /**
   * Refers to the same LinearLayout as rootView, since bind takes it from the root rather than
   * looking it up.
   */
  public final LinearLayout deezerWebContainer;

  public final ProgressBar deezerWebPb;

  public final WebView deezerWebView;

  private FragDeezerLoginWebBinding(LinearLayout rootView,
      TextView deezerHeadTitle, ImageView deezerHeaderBack,
      ImageView deezerHeaderRefresh, LinearLayout deezerWebContainer,
      ProgressBar deezerWebPb, WebView deezerWebView) {
    this.rootView = rootView;
    this.deezerHeadTitle = deezerHeadTitle;
    this.deezerHeaderBack = deezerHeaderBack;
    this.deezerHeaderRefresh = deezerHeaderRefresh;
    this.deezerWebContainer = deezerWebContainer;
    this.deezerWebPb = deezerWebPb;
    this.deezerWebView = deezerWebView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragDeezerLoginWebBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated unattached and is added to parent only when attachToParent is
   * true, which then requires parent to be non-null.
   */
  public static FragDeezerLoginWebBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_deezer_login_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Before each lookup the id is saved, so a break out of the labeled block leaves the missing
   * view's id for the message.
   */
  public static FragDeezerLoginWebBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.deezer_head_title;
      TextView deezerHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (deezerHeadTitle == null) {
        break missingId;
      }

      id = R.id.deezer_header_back;
      ImageView deezerHeaderBack = ViewBindings.findChildViewById(rootView, id);
      if (deezerHeaderBack == null) {
        break missingId;
      }

      id = R.id.deezer_header_refresh;
      ImageView deezerHeaderRefresh = ViewBindings.findChildViewById(rootView, id);
      if (deezerHeaderRefresh == null) {
        break missingId;
      }

      // No lookup and no id assignment happen here, so this view can never be the one named in the
      // missing-view message. A root that is not a LinearLayout fails at this cast with
      // ClassCastException.
      LinearLayout deezerWebContainer = (LinearLayout) rootView;

      id = R.id.deezer_web_pb;
      ProgressBar deezerWebPb = ViewBindings.findChildViewById(rootView, id);
      if (deezerWebPb == null) {
        break missingId;
      }

      id = R.id.deezer_web_view;
      WebView deezerWebView = ViewBindings.findChildViewById(rootView, id);
      if (deezerWebView == null) {
        break missingId;
      }

      return new FragDeezerLoginWebBinding((LinearLayout) rootView, deezerHeadTitle, deezerHeaderBack,
          deezerHeaderRefresh, deezerWebContainer, deezerWebPb, deezerWebView);
    }
    // The id is converted to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
