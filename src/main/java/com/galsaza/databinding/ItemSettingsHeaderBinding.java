/*
 * Binds the item_settings_header layout, holding the RelativeLayout root, an inner rl_content
 * RelativeLayout and the vtitle TextView. inflate builds the tree and hands its root to bind,
 * which validates both IDs before construction.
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

public final class ItemSettingsHeaderBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout rlContent;

  public final TextView vtitle;

  private ItemSettingsHeaderBinding(RelativeLayout rootView,
      RelativeLayout rlContent, TextView vtitle) {
    this.rootView = rootView;
    this.rlContent = rlContent;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemSettingsHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSettingsHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false gives the root layout parameters from that
    // parent, yet returns the root itself for bind.
    View root = inflater.inflate(R.layout.item_settings_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSettingsHeaderBinding bind(View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      return new ItemSettingsHeaderBinding((RelativeLayout) rootView, rlContent, vtitle);
    }
    // Reached only through a break, at which point id holds the ID that was not found. The
    // NullPointerException carries its resource name, so a layout missing vtitle yields a message
    // ending in vtitle's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
