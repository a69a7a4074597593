/*
 * Binds the item_settings_option_2_item_header layout, whose only required child is the vtitle
 * TextView under a RelativeLayout root. inflate builds and forwards the root, and bind either
 * wraps it or throws.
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

public final class ItemSettingsOption2ItemHeaderBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView vtitle;

  private ItemSettingsOption2ItemHeaderBinding(RelativeLayout rootView,
      TextView vtitle) {
    this.rootView = rootView;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and root layout parameters get no container to
   * resolve against.
   */
  public static ItemSettingsOption2ItemHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSettingsOption2ItemHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_settings_option_2_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSettingsOption2ItemHeaderBinding bind(View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // The unchecked cast needs the root passed to bind to be a RelativeLayout; otherwise
      // ClassCastException is thrown even though vtitle was found.
      return new ItemSettingsOption2ItemHeaderBinding((RelativeLayout) rootView, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
