/*
 * Binds the create-group dialog layout, whose root is a RelativeLayout, to typed fields for its
 * header, title, subtitle, icon, cancel text, scrolling content and end area. inflate builds the
 * tree from the layout resource and hands it to bind. bind looks up all twelve children and either
 * returns a binding with every field filled or throws, so a returned instance has no null field.
 * Callers use getRoot to place the whole tree and the public fields to reach individual views.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.MaxHeightScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCreateGroupViewBinding implements ViewBinding {
  /**
   * Separate from rootLayout: this is the view passed to bind, while rootLayout is looked up
   * beneath it by its own id.
   */
  private final RelativeLayout rootView;

  public final LinearLayout endLayout;

  public final RelativeLayout headerLayout;

  public final ImageView ivIcon;

  public final RelativeLayout rootLayout;

  public final LinearLayout titleLayout;

  public final TextView tvSubTitle;

  /**
   * Held as a plain View, so bind does no cast for it and accepts any view class under this id.
   */
  public final View vHeaderLine;

  public final TextView vcancel;

  public final LinearLayout vlinearlayout1;

  /**
   * Typed as the custom MaxHeightScrollView, so the cast in bind fails if the layout puts a
   * different view class under this id.
   */
  public final MaxHeightScrollView vscrollview1;

  public final TextView vtitle;

  public final TextView vtitle2;

  private LayoutCreateGroupViewBinding(RelativeLayout rootView,
      LinearLayout endLayout, RelativeLayout headerLayout,
      ImageView ivIcon, RelativeLayout rootLayout,
      LinearLayout titleLayout, TextView tvSubTitle, View vHeaderLine,
      TextView vcancel, LinearLayout vlinearlayout1,
      MaxHeightScrollView vscrollview1, TextView vtitle,
      TextView vtitle2) {
    this.rootView = rootView;
    this.endLayout = endLayout;
    this.headerLayout = headerLayout;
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutCreateGroupViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutCreateGroupViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. Attachment is a separate
    // addView step that runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_create_group_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutCreateGroupViewBinding bind(View rootView) {
    // Each required child is looked up in turn; the ID of the first missing one is reported.
    int id;
    missingId: {
      // Assigning id before each lookup keeps it pointing at the view being checked, and that is
      // the value the code after the block reports.
      id = R.id.end_layout;
      LinearLayout endLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.root_layout;
      RelativeLayout rootLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.v_header_line;
      View vHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderLine == null) {
        break missingId;
      }

      id = R.id.vcancel;
      TextView vcancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vcancel == null) {
        break missingId;
      }

      id = R.id.vlinearlayout1;
      LinearLayout vlinearlayout1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlinearlayout1 == null) {
        break missingId;
      }

      id = R.id.vscrollview1;
      MaxHeightScrollView vscrollview1 =
          (MaxHeightScrollView) ViewBindings.findChildViewById(rootView, id);
      if (vscrollview1 == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      id = R.id.vtitle2;
      TextView vtitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtitle2 == null) {
        break missingId;
      }

      // Every local is non-null here; the root cast requires the layout's top element to be a
      // RelativeLayout.
      return new LayoutCreateGroupViewBinding((RelativeLayout) rootView, endLayout, headerLayout,
          ivIcon, rootLayout, titleLayout, tvSubTitle, vHeaderLine, vcancel, vlinearlayout1,
          vscrollview1, vtitle, vtitle2);
    }
    // Example: if the first ten lookups succeed and vtitle is absent, id equals R.id.vtitle when
    // the break lands here. getResourceName then turns it into a package:id/vtitle string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
