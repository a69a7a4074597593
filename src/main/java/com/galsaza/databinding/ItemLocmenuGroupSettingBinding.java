/*
 * Inflates or wraps the item_locmenu_group_setting layout and returns one object with typed
 * references to its RelativeLayout root and five child views. Two of them, emptyView and vline,
 * are held as plain Views. The inflate overloads inflate the layout and hand it to bind. bind
 * looks the ids up in order and constructs the object only when all five exist. Otherwise it
 * throws with the first missing id's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendListView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemLocmenuGroupSettingBinding implements ViewBinding {
  /**
   * The root returned by getRoot. It must be a RelativeLayout for bind's cast to succeed.
   */
  private final RelativeLayout rootView;

  public final View emptyView;

  public final TextView vgroup;

  public final RelativeLayout vlayout;

  public final View vline;

  public final ExpendListView vlist;

  private ItemLocmenuGroupSettingBinding(RelativeLayout rootView, View emptyView,
      TextView vgroup, RelativeLayout vlayout, View vline,
      ExpendListView vlist) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.vgroup = vgroup;
    this.vlayout = vlayout;
    this.vline = vline;
    this.vlist = vlist;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemLocmenuGroupSettingBinding inflate(LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout_ attributes are not applied
    // through a parent.
    return inflate(inflater, null, false);
  }

  public static ItemLocmenuGroupSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to the addView below, so a null parent with attachToParent
    // set to true throws there.
    View root = inflater.inflate(R.layout.item_locmenu_group_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemLocmenuGroupSettingBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.empty_view;
      // Neither emptyView nor vline is cast, so each fails only when its id is absent.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.vgroup;
      TextView vgroup = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vgroup == null) {
        break missingId;
      }

      id = R.id.vlayout;
      RelativeLayout vlayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
        break missingId;
      }

      id = R.id.vline;
      View vline = ViewBindings.findChildViewById(rootView, id);
      if (vline == null) {
        break missingId;
      }

      id = R.id.vlist;
      // vlist must be an ExpendListView, or this cast throws ClassCastException.
      ExpendListView vlist = (ExpendListView) ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      return new ItemLocmenuGroupSettingBinding((RelativeLayout) rootView, emptyView, vgroup,
          vlayout, vline, vlist);
    }
    // id still holds the failed lookup. For example, if only vline is missing, the lookups before
    // it succeeded, and the message names id/vline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
