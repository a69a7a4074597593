/*
 * Binds the layout_index_action layout, whose root is a RelativeLayout, to two required TextViews.
 * It exposes that same root a second time as rootContainer. The inflate overloads create the tree
 * and call bind, and bind throws for the first missing child. getRoot and rootContainer return the
 * same object.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutIndexActionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView other;

  @NonNull
  public final TextView recommend;

  /**
   * Refers to the same instance that getRoot returns, not to a separate child view.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  private LayoutIndexActionBinding(@NonNull RelativeLayout rootView, @NonNull TextView other,
      @NonNull TextView recommend, @NonNull RelativeLayout rootContainer) {
    this.rootView = rootView;
    this.other = other;
    this.recommend = recommend;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndexActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndexActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters. Attaching is left to addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_index_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndexActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that the failure path can name the missing view.
      id = R.id.other;
      TextView other = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.recommend;
      TextView recommend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recommend == null) {
        break missingId;
      }

      // The root layout itself serves as the container.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      // The root is cast to RelativeLayout here; no lookup is made for rootContainer, so it can
      // never trigger the missing-view error.
      return new LayoutIndexActionBinding((RelativeLayout) rootView, other, recommend,
          rootContainer);
    }
    // For example, a layout lacking the recommend view yields a message naming the id resource
    // recommend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
