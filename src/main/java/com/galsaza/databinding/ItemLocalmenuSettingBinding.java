/*
 * Inflates or wraps the item_localmenu_setting layout and returns one object with typed references
 * to its RelativeLayout root and six child views, among them a Switch and a plain View. The
 * inflate overloads inflate the layout and hand it to bind. bind looks up each id in order and
 * builds the object only when all six are found. If any is missing, it throws with the resource
 * name of the first absent id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemLocalmenuSettingBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot. bind's cast requires the root to be a RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout itemContent;

  /**
   * Held as a plain View, so any widget type under vdivider is accepted.
   */
  public final View vdivider;

  public final ImageView vicon;

  public final RelativeLayout vitemLayout;

  public final TextView vname;

  public final Switch vonoff;

  private ItemLocalmenuSettingBinding(RelativeLayout rootView,
      RelativeLayout itemContent, View vdivider, ImageView vicon,
      RelativeLayout vitemLayout, TextView vname, Switch vonoff) {
    this.rootView = rootView;
    this.itemContent = itemContent;
    this.vdivider = vdivider;
    this.vicon = vicon;
    this.vitemLayout = vitemLayout;
    this.vname = vname;
    this.vonoff = vonoff;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemLocalmenuSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLocalmenuSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params during inflation. Attaching is left to the addView
    // call below, which throws NullPointerException if parent is null while attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_localmenu_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemLocalmenuSettingBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_content;
      RelativeLayout itemContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.vdivider;
      // There is no cast here, so only the absence of vdivider can fail this step, never a wrong
      // view type.
      View vdivider = ViewBindings.findChildViewById(rootView, id);
      if (vdivider == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vitem_layout;
      RelativeLayout vitemLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vitemLayout == null) {
        break missingId;
      }

      id = R.id.vname;
      TextView vname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vname == null) {
        break missingId;
      }

      id = R.id.vonoff;
      // vonoff must be a Switch. A view of another type under that id throws ClassCastException
      // here.
      Switch vonoff = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (vonoff == null) {
        break missingId;
      }

      return new ItemLocalmenuSettingBinding((RelativeLayout) rootView, itemContent, vdivider,
          vicon, vitemLayout, vname, vonoff);
    }
    // The message holds only the first missing id. For example, if vicon and vname are both
    // absent, the search stops at vicon and vname is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
