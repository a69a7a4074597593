/*
 * Binds the empty-state layout: a RelativeLayout root with a FrameLayout named ofViewFrame and two
 * TextViews, tips and subTips. inflate builds it from R.layout.common_layout_empty_view, and bind
 * looks up the three children. bind then returns a holder, or throws a NullPointerException that
 * names the first missing ID.
 */
package com.zentalia.ixbenix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class CommonLayoutEmptyViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final FrameLayout ofViewFrame;

  public final TextView subTips;

  public final TextView tips;

  private CommonLayoutEmptyViewBinding(RelativeLayout rootView, FrameLayout ofViewFrame,
      TextView subTips, TextView tips) {
    this.rootView = rootView;
    this.ofViewFrame = ofViewFrame;
    this.subTips = subTips;
    this.tips = tips;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static CommonLayoutEmptyViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonLayoutEmptyViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is used here only for layout parameters; when attachToParent is true it must not be
    // null.
    View root = inflater.inflate(R.layout.common_layout_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonLayoutEmptyViewBinding bind(View rootView) {
    int id;
    // The block exits at the first null, and subTips is searched before tips, so if both are
    // missing the message names subTips.
    missingId: {
      id = R.id.ofViewFrame;
      FrameLayout ofViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (ofViewFrame == null) {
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

      // The RelativeLayout cast is checked only here, after all three lookups have succeeded.
      return new CommonLayoutEmptyViewBinding((RelativeLayout) rootView, ofViewFrame, subTips,
          tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
