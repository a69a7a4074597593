/*
 * Inflates or wraps the item_logo_menu_setting layout and returns one object holding typed
 * references to its RelativeLayout root, a TextView, an inner RelativeLayout and two plain divider
 * Views. The inflate overloads end in bind. bind looks up the four ids in order and constructs the
 * object only when every one is found. Otherwise it throws with the first missing id's resource
 * name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemLogoMenuSettingBinding implements ViewBinding {
  /**
   * getRoot returns this. bind's cast requires it to be a RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final TextView vitem;

  public final RelativeLayout vlayout;

  public final View vline1;

  public final View vline2;

  private ItemLogoMenuSettingBinding(RelativeLayout rootView, TextView vitem,
      RelativeLayout vlayout, View vline1, View vline2) {
    this.rootView = rootView;
    this.vitem = vitem;
    this.vlayout = vlayout;
    this.vline1 = vline1;
    this.vline2 = vline2;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemLogoMenuSettingBinding inflate(LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no parent-built layout params.
    return inflate(inflater, null, false);
  }

  public static ItemLogoMenuSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. When attachToParent is true, addView below does the attaching and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_logo_menu_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemLogoMenuSettingBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.vitem;
      TextView vitem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vitem == null) {
        break missingId;
      }

      id = R.id.vlayout;
      RelativeLayout vlayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
        break missingId;
      }

      id = R.id.vline1;
      // vline1 and vline2 are not cast, so any view type under those ids is accepted.
      View vline1 = ViewBindings.findChildViewById(rootView, id);
      if (vline1 == null) {
        break missingId;
      }

      id = R.id.vline2;
      View vline2 = ViewBindings.findChildViewById(rootView, id);
      if (vline2 == null) {
        break missingId;
      }

      return new ItemLogoMenuSettingBinding((RelativeLayout) rootView, vitem, vlayout, vline1,
          vline2);
    }
    // For example, if vline1 and vline2 are both missing, the search stops at vline1, and vline2
    // never appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
