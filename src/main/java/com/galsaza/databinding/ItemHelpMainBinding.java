/*
 * Binds the item_help_main layout, a RelativeLayout root holding an inner RelativeLayout and a
 * title TextView. inflate builds the tree and passes its root to bind, which requires both
 * children before creating the binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHelpMainBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout relayout1;

  public final TextView tvTitle;

  private ItemHelpMainBinding(RelativeLayout rootView, RelativeLayout relayout1,
      TextView tvTitle) {
    this.rootView = rootView;
    this.relayout1 = relayout1;
    this.tvTitle = tvTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemHelpMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHelpMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root itself is returned; it is added to parent only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_help_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHelpMainBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // relayout1 is checked before tv_title, so when both are absent the message names relayout1.
    missingId: {
      id = R.id.relayout1;
      RelativeLayout relayout1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relayout1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemHelpMainBinding((RelativeLayout) rootView, relayout1, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
