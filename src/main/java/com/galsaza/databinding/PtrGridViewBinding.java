/*
 * Binds the ptr_grid_view layout, whose FrameLayout root holds a PullToRefreshLayout and a
 * PullableGridView looked up by ID. bind checks those two IDs in order and reuses the root itself
 * for the vprtListBox field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.pullableview.PullableGridView;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PtrGridViewBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final PullableGridView contentView;

  public final PullToRefreshLayout refreshView;

  /**
   * Not a separate child: bind assigns the root to it, so it is the same object getRoot returns.
   */
  public final FrameLayout vprtListBox;

  private PtrGridViewBinding(FrameLayout rootView, PullableGridView contentView,
      PullToRefreshLayout refreshView, FrameLayout vprtListBox) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.refreshView = refreshView;
    this.vprtListBox = vprtListBox;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PtrGridViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PtrGridViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ptr_grid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PtrGridViewBinding bind(View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Checked before refresh_view, so if both are absent the exception names content_view.
      id = R.id.content_view;
      PullableGridView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      PullToRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      // The root is used directly rather than looked up, so this step cannot fail and does not
      // touch id. A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout vprtListBox = (FrameLayout) rootView;

      return new PtrGridViewBinding((FrameLayout) rootView, contentView, refreshView, vprtListBox);
    }
    // id is always one of the two looked-up IDs at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
