/*
 * Binds a separator row layout: a RelativeLayout root with one TextView title, found once in bind
 * so callers reuse the field. Both inflate overloads build the tree and delegate to bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class WisoundItemMenuSlideSperatorBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Never null in a built instance; a layout without R.id.vtitle makes bind throw with that name
   * instead.
   */
  public final TextView vtitle;

  private WisoundItemMenuSlideSperatorBinding(RelativeLayout rootView,
      TextView vtitle) {
    this.rootView = rootView;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static WisoundItemMenuSlideSperatorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WisoundItemMenuSlideSperatorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false here so parent only supplies layout params; attaching happens
    // below, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.wisound_item_menu_slide_sperator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WisoundItemMenuSlideSperatorBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      return new WisoundItemMenuSlideSperatorBinding((RelativeLayout) rootView, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
