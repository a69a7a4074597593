/*
 * Binds the tablet variant of the group-device dialog from dlg_operate_group_device_tablet. It
 * exposes the same eleven child views as DlgOperateGroupDeviceBinding, matching by name, type and
 * lookup order, though the two classes share no common type beyond ViewBinding. The three-argument
 * inflate inflates, optionally attaches and delegates to bind, which fails fast on the first
 * missing child.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.MaxHeightScrollView;

public final class DlgOperateGroupDeviceTabletBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout endLayout;

  public final ImageView ivIcon;

  public final LinearLayout rootLayout;

  public final LinearLayout titleLayout;

  public final TextView tvSubTitle;

  public final View vHeaderLine;

  public final TextView vcancel;

  public final LinearLayout vlinearlayout1;

  public final MaxHeightScrollView vscrollview1;

  public final TextView vtitle;

  public final TextView vtitle2;

  private DlgOperateGroupDeviceTabletBinding(LinearLayout rootView,
      LinearLayout endLayout, ImageView ivIcon, LinearLayout rootLayout,
      LinearLayout titleLayout, TextView tvSubTitle, View vHeaderLine,
      TextView vcancel, LinearLayout vlinearlayout1,
      MaxHeightScrollView vscrollview1, TextView vtitle,
      TextView vtitle2) {
    this.rootView = rootView;
    this.endLayout = endLayout;
    this.ivIcon = ivIcon;
    this.rootLayout = rootLayout;
    this.titleLayout = titleLayout;
    this.tvSubTitle = tvSubTitle;
    this.vHeaderLine = vHeaderLine;
    this.vcancel = vcancel;
    this.vlinearlayout1 = vlinearlayout1;
    this.vscrollview1 = vscrollview1;
    this.vtitle = vtitle;
    this.vtitle2 = vtitle2;
  }

  /**
   * The LinearLayout return type narrows ViewBinding's View return, so callers get the concrete
   * root without a cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DlgOperateGroupDeviceTabletBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup so that, when the block is left early, it still holds
    // the failing view. For example, a missing tv_sub_title is reported after end_layout, iv_icon,
    // root_layout and title_layout were found.
    missingId: {
      id = R.id.end_layout;
      LinearLayout endLayout = ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.root_layout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.v_header_line;
      View vHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderLine == null) {
        break missingId;
      }

      id = R.id.vcancel;
      TextView vcancel = ViewBindings.findChildViewById(rootView, id);
      if (vcancel == null) {
        break missingId;
      }

      id = R.id.vlinearlayout1;
      LinearLayout vlinearlayout1 = ViewBindings.findChildViewById(rootView, id);
      if (vlinearlayout1 == null) {
        break missingId;
      }

      id = R.id.vscrollview1;
      // The generic lookup takes its return type from the declared local. A view of another class
      // under vscrollview1 therefore throws ClassCastException at this assignment rather than
      // returning null.
      MaxHeightScrollView vscrollview1 = ViewBindings.findChildViewById(rootView, id);
      if (vscrollview1 == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      id = R.id.vtitle2;
      TextView vtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (vtitle2 == null) {
        break missingId;
      }

      return new DlgOperateGroupDeviceTabletBinding((LinearLayout) rootView, endLayout, ivIcon,
          rootLayout, titleLayout, tvSubTitle, vHeaderLine, vcancel, vlinearlayout1, vscrollview1,
          vtitle, vtitle2);
    }
    // This line is reached only through a break, so id is always one of the eleven looked-up ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DlgOperateGroupDeviceTabletBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DlgOperateGroupDeviceTabletBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than parent. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.dlg_operate_group_device_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
