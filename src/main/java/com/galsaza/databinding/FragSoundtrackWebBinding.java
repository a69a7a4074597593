/*
 * Binds the frag_soundtrack_web layout: a header with back and refresh images and a title, a
 * ProgressBar, and a WebView. inflate inflates the layout and hands its root to bind. bind casts
 * the root, checks each of the five remaining children in a fixed order, and builds the object
 * only when all of them are present. A missing child ends in a NullPointerException naming that
 * child's resource.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragSoundtrackWebBinding implements ViewBinding {

  /**
   * The same object as soundtrackWebContiner, because bind passes rootView for both.
   */
  private final LinearLayout rootView;

  /**
   * No separate lookup fills this field. It is the root itself, cast once in bind.
   */
  public final LinearLayout soundtrackWebContiner;

  public final ImageView soundtrackWebHeaderBack;

  public final ImageView soundtrackWebHeaderRefresh;

  public final TextView soundtrackWebHeaderTitle;

  public final ProgressBar soundtrackWebPb;

  public final WebView soundtrackWebView;

  private FragSoundtrackWebBinding(LinearLayout rootView, LinearLayout soundtrackWebContiner,
      ImageView soundtrackWebHeaderBack, ImageView soundtrackWebHeaderRefresh,
      TextView soundtrackWebHeaderTitle, ProgressBar soundtrackWebPb, WebView soundtrackWebView) {
    this.rootView = rootView;
    this.soundtrackWebContiner = soundtrackWebContiner;
    this.soundtrackWebHeaderBack = soundtrackWebHeaderBack;
    this.soundtrackWebHeaderRefresh = soundtrackWebHeaderRefresh;
    this.soundtrackWebHeaderTitle = soundtrackWebHeaderTitle;
    this.soundtrackWebPb = soundtrackWebPb;
    this.soundtrackWebView = soundtrackWebView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragSoundtrackWebBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  public static FragSoundtrackWebBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is never left to the inflater. When attachToParent is true, parent must be
    // non-null for addView below.
    View root = inflater.inflate(R.layout.frag_soundtrack_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragSoundtrackWebBinding bind(View rootView) {
    // Every break below comes after an assignment to id, so id is always assigned when the error
    // path reads it.
    int id;
    missingId: {
      // The root view itself serves as the container
      LinearLayout soundtrackWebContiner = (LinearLayout) rootView;

      id = R.id.soundtrack_web_header_back;
      ImageView soundtrackWebHeaderBack = ViewBindings.findChildViewById(rootView, R.id.soundtrack_web_header_back);
      if (soundtrackWebHeaderBack == null) {
        break missingId;
      }

      id = R.id.soundtrack_web_header_refresh;
      ImageView soundtrackWebHeaderRefresh = ViewBindings.findChildViewById(rootView, R.id.soundtrack_web_header_refresh);
      if (soundtrackWebHeaderRefresh == null) {
        break missingId;
      }

      id = R.id.soundtrack_web_header_title;
      TextView soundtrackWebHeaderTitle = ViewBindings.findChildViewById(rootView, R.id.soundtrack_web_header_title);
      if (soundtrackWebHeaderTitle == null) {
        break missingId;
      }

      id = R.id.soundtrack_web_pb;
      ProgressBar soundtrackWebPb = ViewBindings.findChildViewById(rootView, R.id.soundtrack_web_pb);
      if (soundtrackWebPb == null) {
        break missingId;
      }

      id = R.id.soundtrack_webView;
      WebView soundtrackWebView = ViewBindings.findChildViewById(rootView, R.id.soundtrack_webView);
      if (soundtrackWebView == null) {
        break missingId;
      }

      // rootView is cast a second time here and passed as both the root and the container.
      return new FragSoundtrackWebBinding((LinearLayout) rootView, soundtrackWebContiner,
          soundtrackWebHeaderBack, soundtrackWebHeaderRefresh, soundtrackWebHeaderTitle,
          soundtrackWebPb, soundtrackWebView);
    }
    // getResourceName gives the package:type/entry form of the id that failed, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
