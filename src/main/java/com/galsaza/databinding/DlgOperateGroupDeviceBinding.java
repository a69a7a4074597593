/*
 * Binds the group-device operation dialog: a LinearLayout root with eleven required children.
 * Among them are icon, title, subtitle and cancel text views, several LinearLayouts, a header line
 * view and a MaxHeightScrollView. inflate builds the tree from dlg_operate_group_device, and bind
 * resolves all eleven children, throwing at the first one that is absent. The resulting holder
 * exposes each view as a public final field.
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

public final class DlgOperateGroupDeviceBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout endLayout;

  public final ImageView ivIcon;

  /**
   * rootLayout is found by the id root_layout like the other children. It is not cast from
   * rootView as in the loading dialog binding.
   */
  public final LinearLayout rootLayout;

  public final LinearLayout titleLayout;

  public final TextView tvSubTitle;

  public final View vHeaderLine;

  public final TextView vcancel;

  public final LinearLayout vlinearlayout1;

  public final MaxHeightScrollView vscrollview1;

  public final TextView vtitle;

  public final TextView vtitle2;

  private DlgOperateGroupDeviceBinding(LinearLayout rootView,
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

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DlgOperateGroupDeviceBinding bind(View rootView) {
    int id;
    // A null at any step jumps past the constructor call with id naming the missing view. For
    // example, if vscrollview1 is absent, the message names it, and vtitle and vtitle2 are never
    // searched.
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

      // The root is cast last, after all lookups, so a root that is not a LinearLayout shows up as
      // ClassCastException even when every child exists.
      return new DlgOperateGroupDeviceBinding((LinearLayout) rootView, endLayout, ivIcon,
          rootLayout, titleLayout, tvSubTitle, vHeaderLine, vcancel, vlinearlayout1, vscrollview1,
          vtitle, vtitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's own layout
   * attributes are not applied and the root is returned detached.
   */
  public static DlgOperateGroupDeviceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DlgOperateGroupDeviceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, then added by hand only if
    // attachToParent is true. In that case parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.dlg_operate_group_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
