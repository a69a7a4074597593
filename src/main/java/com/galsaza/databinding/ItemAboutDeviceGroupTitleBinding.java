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

import h0.a_2;
import h0.b_2;

/**
 * Group title variant of the device row. Its fields and required ids match the device row, and
 * rlContainer equals getRoot().
 */
public final class ItemAboutDeviceGroupTitleBinding implements a_2 {
  private final RelativeLayout rootView;

  public final View groupLine;

  public final LinearLayout lineContent;

  public final Switch onOff;

  public final RelativeLayout rlContainer;

  public final TextView vContent;

  public final ImageView vMore;

  public final TextView vName;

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
    return inflate(inflater, null, false);
  }

  public static ItemAboutDeviceGroupTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout root is returned, not parent, because attachToRoot is false. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_about_device_group_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAboutDeviceGroupTitleBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.group_line;
      // groupLine is taken without a cast, so it keeps the plain View type.
      View groupLine = b_2.a(rootView, id);
      if (groupLine == null) {
        break missingId;
      }

      id = R.ViewIds.line_content;
      LinearLayout lineContent = (LinearLayout) b_2.a(rootView, id);
      if (lineContent == null) {
        break missingId;
      }

      id = R.ViewIds.onOff;
      Switch onOff = (Switch) b_2.a(rootView, id);
      if (onOff == null) {
        break missingId;
      }

      // rlContainer is the root. The cast happens mid-chain, so a root that is not a
      // RelativeLayout fails before vContent, vMore and vName are checked.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.ViewIds.vContent;
      TextView vContent = (TextView) b_2.a(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.ViewIds.vMore;
      ImageView vMore = (ImageView) b_2.a(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      id = R.ViewIds.vName;
      TextView vName = (TextView) b_2.a(rootView, id);
      if (vName == null) {
        break missingId;
      }

      return new ItemAboutDeviceGroupTitleBinding((RelativeLayout) rootView, groupLine, lineContent,
          onOff, rlContainer, vContent, vMore, vName);
    }
    // Only reached after a break. The message names the first id that produced a null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
