/*
 * Binds layout_empty_view_of_share, a LinearLayout root holding a RaceLamp view and two text
 * views, subTips and tips. inflate builds the tree and hands it to bind, or bind wraps a tree the
 * caller holds. bind checks loadingView, subTips and tips in that order and returns a holder only
 * when all three are present.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.RaceLamp;

public final class LayoutEmptyViewOfShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the project's RaceLamp class, so the view under loadingView must be of that class or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RaceLamp loadingView;

  @NonNull
  public final TextView subTips;

  @NonNull
  public final TextView tips;

  private LayoutEmptyViewOfShareBinding(@NonNull LinearLayout rootView,
      @NonNull RaceLamp loadingView, @NonNull TextView subTips, @NonNull TextView tips) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.subTips = subTips;
    this.tips = tips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyViewOfShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyViewOfShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the layout root for bind; attaching afterwards requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_empty_view_of_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyViewOfShareBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.loadingView;
      // The typed assignment checks the class, so a view of another class under loadingView fails
      // here rather than being reported as missing.
      RaceLamp loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.subTips;
      TextView subTips = ViewBindings.findChildViewById(rootView, id);
      if (subTips == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new LayoutEmptyViewOfShareBinding((LinearLayout) rootView, loadingView, subTips, tips);
    }
    // For example, a tree with loadingView and subTips but no tips yields a message ending in
    // id/tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
