/*
 * Binds a row layout whose root is a RelativeLayout and which holds a line view, a LinearLayout, a
 * Switch, two TextViews and an ImageView. inflate builds the layout and hands it to bind. bind
 * looks up each view by id in a fixed order and builds the binding only if every lookup succeeds.
 * The first view it cannot find stops the search and is reported by resource name in a
 * NullPointerException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAboutDeviceBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final View groupLine;

  public final LinearLayout lineContent;

  public final Switch onOff;

  /**
   * The same object as rootView, so rlContainer and getRoot() return one view.
   */
  public final RelativeLayout rlContainer;

  public final TextView vContent;

  public final ImageView vMore;

  public final TextView vName;

  /**
   * Private: bind calls it only after every lookup has returned a view, so no field is ever null.
   */
  private ItemAboutDeviceBinding(RelativeLayout rootView, View groupLine,
      LinearLayout lineContent, Switch onOff,
      RelativeLayout rlContainer, TextView vContent, ImageView vMore,
      TextView vName) {
    this.rootView = rootView;
    this.groupLine = groupLine;
    this.lineContent = lineContent;
    this.onOff = onOff;
    this.rlContainer = rlContainer;
    this.vContent = vContent;
    this.vMore = vMore;
    this.vName = vName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemAboutDeviceBinding inflate(LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static ItemAboutDeviceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching happens once, through addView; attachToParent
    // true with a null parent throws there.
    View root = inflater.inflate(R.layout.item_about_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAboutDeviceBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still names the view that was missing.
      id = R.id.group_line;
      View groupLine = ViewBindings.findChildViewById(rootView, id);
      if (groupLine == null) {
        break missingId;
      }

      id = R.id.line_content;
      // If a view with this id has another type, this cast throws ClassCastException instead of
      // the missing-view error.
      LinearLayout lineContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lineContent == null) {
        break missingId;
      }

      id = R.id.onOff;
      Switch onOff = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (onOff == null) {
        break missingId;
      }

      // Taken by casting the root rather than by lookup, since the id searches run over the root's
      // children.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.vContent;
      TextView vContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.vMore;
      ImageView vMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      id = R.id.vName;
      TextView vName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vName == null) {
        break missingId;
      }

      return new ItemAboutDeviceBinding((RelativeLayout) rootView, groupLine, lineContent, onOff,
          rlContainer, vContent, vMore, vName);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
