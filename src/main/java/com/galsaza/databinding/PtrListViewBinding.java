/*
 * Binds the ptr_list_view layout: a FrameLayout root holding a PullToRefreshLayout and a
 * PullableListViewWithControl. inflate builds the tree unattached, optionally adds it to a parent,
 * and calls bind. bind looks up content_view and then refresh_view, casts the root, and stores all
 * three in final fields for callers.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.pullableview.PullableListViewWithControl;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PtrListViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PullableListViewWithControl contentView;

  @NonNull
  public final PullToRefreshLayout refreshView;

  /**
   * Refers to the same FrameLayout as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final FrameLayout vprtListBox;

  private PtrListViewBinding(@NonNull FrameLayout rootView,
      @NonNull PullableListViewWithControl contentView, @NonNull PullToRefreshLayout refreshView,
      @NonNull FrameLayout vprtListBox) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.refreshView = refreshView;
    this.vprtListBox = vprtListBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtrListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtrListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, so the root returned is the layout's own FrameLayout. The
    // parent, if given, only supplies layout params here.
    View root = inflater.inflate(R.layout.ptr_list_view, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtrListViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.content_view;
      // The cast assumes the view with this id is a PullableListViewWithControl; another type
      // throws ClassCastException. A missing view gives null and leaves the block.
      PullableListViewWithControl contentView =
          (PullableListViewWithControl) ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      PullToRefreshLayout refreshView =
          (PullToRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // wrong root type would be.
      FrameLayout vprtListBox = (FrameLayout) rootView;

      return new PtrListViewBinding((FrameLayout) rootView, contentView, refreshView, vprtListBox);
    }
    // For example, if content_view is found but refresh_view is not, id equals R.id.refresh_view
    // here, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
