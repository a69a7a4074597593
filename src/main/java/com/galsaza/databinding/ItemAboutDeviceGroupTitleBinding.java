/*
 * Binds a group-title row of the device list: a RelativeLayout root with a line view, a
 * LinearLayout, a Switch, two TextViews and an ImageView. inflate inflates the layout and
 * delegates to bind. bind finds the views by id in a fixed order and returns a binding only when
 * all of them exist. Otherwise the first missing view is named in a NullPointerException and no
 * binding is built.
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

public final class ItemAboutDeviceGroupTitleBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final View groupLine;

  public final LinearLayout lineContent;

  public final Switch onOff;

  /**
   * Refers to the same view as rootView.
   */
  public final RelativeLayout rlContainer;

  public final TextView vContent;

  public final ImageView vMore;

  public final TextView vName;

  /**
   * Private so that only bind creates it, after all lookups returned non-null views.
   */
  private ItemAboutDeviceGroupTitleBinding(RelativeLayout rootView,
      View groupLine, LinearLayout lineContent, Switch onOff,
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

  public static ItemAboutDeviceGroupTitleBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attaching, the root is built without parent layout params.
    return inflate(inflater, null, false);
  }

  public static ItemAboutDeviceGroupTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; if attachToParent is true, addView attaches it below, which throws
    // when parent is null.
    View root = inflater.inflate(R.layout.item_about_device_group_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAboutDeviceGroupTitleBinding bind(View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its id, so after a break id still names the missing view.
      id = R.id.group_line;
      View groupLine = ViewBindings.findChildViewById(rootView, id);
      if (groupLine == null) {
        break missingId;
      }

      id = R.id.line_content;
      // A matching id on a view of another type makes this cast throw ClassCastException.
      LinearLayout lineContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lineContent == null) {
        break missingId;
      }

      id = R.id.onOff;
      Switch onOff = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (onOff == null) {
        break missingId;
      }

      // The root itself, cast rather than looked up, because the searches look only below the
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

      return new ItemAboutDeviceGroupTitleBinding((RelativeLayout) rootView, groupLine, lineContent,
          onOff, rlContainer, vContent, vMore, vName);
    }
    // The failed id's resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
