/*
 * Binds the creating-group progress layout: a LinearLayout root holding a SimpleProgressBar, a
 * loading container and an info text. inflate turns the layout resource into views and passes the
 * root to bind. bind resolves all three children before constructing the binding, so callers get
 * either a complete object or an exception.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;
import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCreatingGroupViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as the custom SimpleProgressBar; bind casts the found view to it, so another view class
   * under this id throws ClassCastException.
   */
  public final SimpleProgressBar animLoad;

  public final RelativeLayout loadingLayout;

  public final TextView tvInfo1;

  private LayoutCreatingGroupViewBinding(LinearLayout rootView,
      SimpleProgressBar animLoad, RelativeLayout loadingLayout,
      TextView tvInfo1) {
    this.rootView = rootView;
    this.animLoad = animLoad;
    this.loadingLayout = loadingLayout;
    this.tvInfo1 = tvInfo1;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutCreatingGroupViewBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutCreatingGroupViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Attachment is a separate addView step,
    // taken only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_creating_group_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutCreatingGroupViewBinding bind(View rootView) {
    // Each required child is looked up in turn; the ID of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.anim_load;
      SimpleProgressBar animLoad = (SimpleProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (animLoad == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView tvInfo1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfo1 == null) {
        break missingId;
      }

      // Reached only after all three lookups found a view.
      return new LayoutCreatingGroupViewBinding((LinearLayout) rootView, animLoad, loadingLayout,
          tvInfo1);
    }
    // Example: with anim_load present and loading_layout absent, id is left at
    // R.id.loading_layout, so that name is what the exception reports and tv_info1 is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
