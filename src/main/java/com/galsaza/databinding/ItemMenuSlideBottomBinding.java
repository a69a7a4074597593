/*
 * Binds the item_menu_slide_bottom layout, whose only required child is browse_box_top_rl under a
 * RelativeLayout root. inflate builds the tree, optionally attaches it, and passes it to bind.
 * bind resolves the child or throws a NullPointerException naming its resource ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMenuSlideBottomBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout browseBoxTopRl;

  private ItemMenuSlideBottomBinding(RelativeLayout rootView,
      RelativeLayout browseBoxTopRl) {
    this.rootView = rootView;
    this.browseBoxTopRl = browseBoxTopRl;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemMenuSlideBottomBinding inflate(LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given container LayoutParams.
    return inflate(inflater, null, false);
  }

  public static ItemMenuSlideBottomBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_menu_slide_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMenuSlideBottomBinding bind(View rootView) {
    // With one lookup, a break always leaves id at browse_box_top_rl, and that is the name
    // reported.
    int id;
    missingId: {
      id = R.id.browse_box_top_rl;
      RelativeLayout browseBoxTopRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (browseBoxTopRl == null) {
        break missingId;
      }

      // The view passed to bind must be a RelativeLayout or this cast fails.
      return new ItemMenuSlideBottomBinding((RelativeLayout) rootView, browseBoxTopRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
