/*
 * Binds the item_setting_act layout, whose root is a RelativeLayout, to five typed child fields.
 * inflate creates the tree and passes its root to bind. bind checks the five IDs in a fixed order
 * and builds the object only when all are found; otherwise it throws naming the first absent one.
 * Callers read the public fields and getRoot after either entry point.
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

public final class ItemSettingActBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final View divide;

  public final RelativeLayout vcontainer;

  public final TextView vdesc;

  public final ImageView vmore;

  public final TextView vtitle;

  private ItemSettingActBinding(RelativeLayout rootView, View divide,
      RelativeLayout vcontainer, TextView vdesc, ImageView vmore,
      TextView vtitle) {
    this.rootView = rootView;
    this.divide = divide;
    this.vcontainer = vcontainer;
    this.vdesc = vdesc;
    this.vmore = vmore;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemSettingActBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSettingActBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned View is the inflated root rather than the
    // parent. When attachToParent is true the parent must be non-null, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.item_setting_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSettingActBinding bind(View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides which ID is reported. With divide and vcontainer present but vdesc
      // missing, id still holds R.id.vdesc at the break, so the message names vdesc and vmore and
      // vtitle are never checked.
      id = R.id.divide;
      View divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.vcontainer;
      RelativeLayout vcontainer = ViewBindings.findChildViewById(rootView, id);
      if (vcontainer == null) {
        break missingId;
      }

      id = R.id.vdesc;
      TextView vdesc = ViewBindings.findChildViewById(rootView, id);
      if (vdesc == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = ViewBindings.findChildViewById(rootView, id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      return new ItemSettingActBinding((RelativeLayout) rootView, divide, vcontainer, vdesc, vmore,
          vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
