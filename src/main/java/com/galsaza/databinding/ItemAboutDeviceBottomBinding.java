/*
 * Binds a bottom-row variant of a device item whose root is a RelativeLayout holding a line view,
 * a LinearLayout, a Switch, two TextViews and an ImageView. The layout is inflated by inflate and
 * passed to bind, which fetches each view by id in order. The binding is built only when all the
 * views are present. The first absent one ends the search with a NullPointerException naming its
 * resource.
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

public final class ItemAboutDeviceBottomBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final View groupLine;

  public final LinearLayout lineContent;

  public final Switch onOff;

  /**
   * Holds rootView itself, not a separate child, so it matches getRoot().
   */
  public final RelativeLayout rlContainer;

  public final TextView vContent;

  public final ImageView vMore;

  public final TextView vName;

  /**
   * Only bind constructs this, once all lookups have succeeded, which keeps every field non-null.
   */
  private ItemAboutDeviceBottomBinding(RelativeLayout rootView, View groupLine,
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

  public static ItemAboutDeviceBottomBinding inflate(LayoutInflater inflater) {
    // No parent is given, so no parent layout params are applied to the inflated root.
    return inflate(inflater, null, false);
  }

  public static ItemAboutDeviceBottomBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the view is added by addView below, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_about_device_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAboutDeviceBottomBinding bind(View rootView) {
    int id;
    missingId: {
      // Setting id before each search means a failed search leaves id naming the missing view when
      // the block is left.
      id = R.id.group_line;
      View groupLine = ViewBindings.findChildViewById(rootView, id);
      if (groupLine == null) {
        break missingId;
      }

      id = R.id.line_content;
      // A view with this id but of another class fails this cast with ClassCastException.
      LinearLayout lineContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lineContent == null) {
        break missingId;
      }

      id = R.id.onOff;
      Switch onOff = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (onOff == null) {
        break missingId;
      }

      // No lookup here: the container is the root, and the id searches cover only views below the
      // root.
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

      return new ItemAboutDeviceBottomBinding((RelativeLayout) rootView, groupLine, lineContent,
          onOff, rlContainer, vContent, vMore, vName);
    }
    // The message carries the resource name of the id that failed, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
