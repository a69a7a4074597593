/*
 * Binds the item_settings_default layout to four typed children under a RelativeLayout root. Both
 * inflate overloads end in bind, which resolves rl_content, vicon, vspilt and vtitle in that
 * order. The references are kept in final public fields, so they stay fixed for the life of the
 * binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemSettingsDefaultBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout rlContent;

  public final ImageView vicon;

  public final View vspilt;

  public final TextView vtitle;

  private ItemSettingsDefaultBinding(RelativeLayout rootView,
      RelativeLayout rlContent, ImageView vicon, View vspilt,
      TextView vtitle) {
    this.rootView = rootView;
    this.rlContent = rlContent;
    this.vicon = vicon;
    this.vspilt = vspilt;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemSettingsDefaultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSettingsDefaultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the new root. Attaching is done by addView
    // below only on request, which lets a caller pass a parent just for layout parameters.
    View root = inflater.inflate(R.layout.item_settings_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSettingsDefaultBinding bind(View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vspilt;
      View vspilt = ViewBindings.findChildViewById(rootView, id);
      if (vspilt == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      return new ItemSettingsDefaultBinding((RelativeLayout) rootView, rlContent, vicon, vspilt,
          vtitle);
    }
    // getResourceName turns the saved ID into its full resource name for the message. For example,
    // if only vspilt is absent, the first two lookups succeed and the exception names vspilt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
