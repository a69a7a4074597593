/*
 * Binds the item_playview_more_bottom layout, exposing its one named child, more_spilt, beside the
 * RelativeLayout root. inflate creates the layout and calls bind, which either finds that child
 * and returns the holder or throws, naming the id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemPlayviewMoreBottomBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout moreSpilt;

  private ItemPlayviewMoreBottomBinding(RelativeLayout rootView, RelativeLayout moreSpilt) {
    this.rootView = rootView;
    this.moreSpilt = moreSpilt;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemPlayviewMoreBottomBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the view is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  public static ItemPlayviewMoreBottomBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_playview_more_bottom, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPlayviewMoreBottomBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // With a single lookup, the only failure this block can report is more_spilt.
    missingId: {
      id = R.id.more_spilt;
      RelativeLayout moreSpilt = ViewBindings.findChildViewById(rootView, id);
      if (moreSpilt == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException, but only once
      // more_spilt has been found.
      return new ItemPlayviewMoreBottomBinding((RelativeLayout) rootView, moreSpilt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
