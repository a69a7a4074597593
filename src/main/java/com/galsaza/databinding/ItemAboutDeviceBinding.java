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
 * Binding for a device info row. rlContainer and getRoot() return the same RelativeLayout object.
 */
public final class ItemAboutDeviceBinding implements a_2 {
  private final RelativeLayout rootView;

  public final View groupLine;

  public final LinearLayout lineContent;

  public final Switch onOff;

  public final RelativeLayout rlContainer;

  public final TextView vContent;

  public final ImageView vMore;

  public final TextView vName;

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
    return inflate(inflater, null, false);
  }

  public static ItemAboutDeviceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root, which bind casts. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_about_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAboutDeviceBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.group_line;
      // groupLine is kept as a plain View, so no cast is applied to it.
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

      // rlContainer is the root itself, not a looked-up child. This cast runs before vContent,
      // vMore and vName are checked, so a non-RelativeLayout root throws ClassCastException
      // instead of the missing-id error.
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

      return new ItemAboutDeviceBinding((RelativeLayout) rootView, groupLine, lineContent, onOff,
          rlContainer, vContent, vMore, vName);
    }
    // id holds the last id tried, which is the first view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
