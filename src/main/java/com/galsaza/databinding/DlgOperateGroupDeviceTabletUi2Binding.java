/*
 * Binds the dlg_operate_group_device_tablet_ui2 layout. It has the eleven children of the other
 * group-device bindings plus three more: an ImageView iv_delete, a HorizontalScrollView
 * vscrollview_group and a LinearLayout vlinearlayout_group, fourteen in all. bind checks them in
 * the order written and builds the holder only when all are present; both inflate overloads feed
 * into bind. The root must be a LinearLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.MaxHeightScrollView;

public final class DlgOperateGroupDeviceTabletUi2Binding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout endLayout;

  public final ImageView ivDelete;

  public final ImageView ivIcon;

  public final LinearLayout rootLayout;

  public final LinearLayout titleLayout;

  public final TextView tvSubTitle;

  public final View vHeaderLine;

  public final TextView vcancel;

  public final LinearLayout vlinearlayout1;

  public final LinearLayout vlinearlayoutGroup;

  public final MaxHeightScrollView vscrollview1;

  public final HorizontalScrollView vscrollviewGroup;

  public final TextView vtitle;

  public final TextView vtitle2;

  /**
   * Parameters are positional, and several adjacent ones share a type. Swapping ivDelete and
   * ivIcon, or vlinearlayout1 and vlinearlayoutGroup, in bind's call would still compile but would
   * bind the wrong views.
   */
  private DlgOperateGroupDeviceTabletUi2Binding(LinearLayout rootView,
      LinearLayout endLayout, ImageView ivDelete, ImageView ivIcon,
      LinearLayout rootLayout, LinearLayout titleLayout,
      TextView tvSubTitle, View vHeaderLine, TextView vcancel,
      LinearLayout vlinearlayout1, LinearLayout vlinearlayoutGroup,
      MaxHeightScrollView vscrollview1, HorizontalScrollView vscrollviewGroup,
      TextView vtitle, TextView vtitle2) {
    this.rootView = rootView;
    this.endLayout = endLayout;
    this.ivDelete = ivDelete;
    this.ivIcon = ivIcon;
    this.rootLayout = rootLayout;
    this.titleLayout = titleLayout;
    this.tvSubTitle = tvSubTitle;
    this.vHeaderLine = vHeaderLine;
    this.vcancel = vcancel;
    this.vlinearlayout1 = vlinearlayout1;
    this.vlinearlayoutGroup = vlinearlayoutGroup;
    this.vscrollview1 = vscrollview1;
    this.vscrollviewGroup = vscrollviewGroup;
    this.vtitle = vtitle;
    this.vtitle2 = vtitle2;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DlgOperateGroupDeviceTabletUi2Binding bind(View rootView) {
    int id;
    // Lookups run in alphabetical id order, so iv_delete is checked second. A layout missing both
    // iv_delete and vtitle reports iv_delete, and nothing after it is searched.
    missingId: {
      id = R.id.end_layout;
      LinearLayout endLayout = ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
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

      id = R.id.vlinearlayout_group;
      LinearLayout vlinearlayoutGroup = ViewBindings.findChildViewById(rootView, id);
      if (vlinearlayoutGroup == null) {
        break missingId;
      }

      id = R.id.vscrollview1;
      MaxHeightScrollView vscrollview1 = ViewBindings.findChildViewById(rootView, id);
      if (vscrollview1 == null) {
        break missingId;
      }

      id = R.id.vscrollview_group;
      // The declared HorizontalScrollView type is enforced at assignment, so a different view
      // class under vscrollview_group throws ClassCastException instead of breaking to the
      // missing-id message.
      HorizontalScrollView vscrollviewGroup = ViewBindings.findChildViewById(rootView, id);
      if (vscrollviewGroup == null) {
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

      // Reached only when all fourteen lookups are non-null. The cast of rootView is the last
      // check that can fail.
      return new DlgOperateGroupDeviceTabletUi2Binding((LinearLayout) rootView, endLayout, ivDelete,
          ivIcon, rootLayout, titleLayout, tvSubTitle, vHeaderLine, vcancel, vlinearlayout1,
          vlinearlayoutGroup, vscrollview1, vscrollviewGroup, vtitle, vtitle2);
    }
    // getResourceName builds the reported name from the id of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes a null parent and false, so the root is returned detached and addView is never called.
   */
  public static DlgOperateGroupDeviceTabletUi2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DlgOperateGroupDeviceTabletUi2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent only for layout params. The explicit addView is what
    // attaches it, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dlg_operate_group_device_tablet_ui2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
