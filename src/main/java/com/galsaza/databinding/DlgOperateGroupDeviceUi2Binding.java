/*
 * Binds the dlg_operate_group_device_ui2 layout to typed references. Either inflate overload
 * builds the view tree and hands it to bind, which looks up fourteen child views by ID and passes
 * them, with the root cast to LinearLayout, to the private constructor. Every field is final and
 * set once, so a binding object exists only when all fourteen views were found; otherwise bind
 * throws before any object is built. Callers read the views through the public fields and use
 * getRoot for the top-level LinearLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.MaxHeightScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DlgOperateGroupDeviceUi2Binding implements ViewBinding {
  /**
   * The top view passed to bind, kept private and exposed only through getRoot; it is not the same
   * view as rootLayout, which is a child found by R.id.root_layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout endLayout;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final View vHeaderLine;

  @NonNull
  public final TextView vcancel;

  @NonNull
  public final LinearLayout vlinearlayout1;

  @NonNull
  public final LinearLayout vlinearlayoutGroup;

  /**
   * Typed as MaxHeightScrollView, so the element with ID vscrollview1 must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaxHeightScrollView vscrollview1;

  @NonNull
  public final HorizontalScrollView vscrollviewGroup;

  @NonNull
  public final TextView vtitle;

  @NonNull
  public final TextView vtitle2;

  private DlgOperateGroupDeviceUi2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout endLayout, @NonNull ImageView ivDelete, @NonNull ImageView ivIcon,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout titleLayout,
      @NonNull TextView tvSubTitle, @NonNull View vHeaderLine, @NonNull TextView vcancel,
      @NonNull LinearLayout vlinearlayout1, @NonNull LinearLayout vlinearlayoutGroup,
      @NonNull MaxHeightScrollView vscrollview1, @NonNull HorizontalScrollView vscrollviewGroup,
      @NonNull TextView vtitle, @NonNull TextView vtitle2) {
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

  /**
   * Narrows the ViewBinding return type to LinearLayout and returns the view given to bind, not
   * the rootLayout child.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes are not resolved against any container, and the
   * caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static DlgOperateGroupDeviceUi2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgOperateGroupDeviceUi2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still generates layout params for that parent type;
    // attaching separately below keeps root as the inflated view, since inflating with attach set
    // to true would return parent instead.
    View root = inflater.inflate(R.layout.dlg_operate_group_device_ui2, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgOperateGroupDeviceUi2Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that failed;
    // e.g. if end_layout is found but iv_delete is not, the block exits at the second check with
    // id == R.id.iv_delete.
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

      // This cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here even when every child was found.
      return new DlgOperateGroupDeviceUi2Binding((LinearLayout) rootView, endLayout, ivDelete,
          ivIcon, rootLayout, titleLayout, tvSubTitle, vHeaderLine, vcancel, vlinearlayout1,
          vlinearlayoutGroup, vscrollview1, vscrollviewGroup, vtitle, vtitle2);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, so the
    // example above yields a message ending in id/iv_delete; bind throws rather than returning
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
