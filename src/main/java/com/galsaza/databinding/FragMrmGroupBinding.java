/*
 * Wraps the frag_mrm_group layout so callers reach its views through typed fields instead of
 * repeated findViewById calls. inflate builds the view tree and always hands it to bind, which
 * looks up sixteen required children by id, wraps the included header in its own binding, and
 * passes everything to the private constructor. Because every path goes through bind, a returned
 * instance never holds a null reference, and a missing view ends construction with an exception.
 * getRoot hands back the outer RelativeLayout to use as a content view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.MaxHeightScrollView;

/**
 * Instances come only from bind, since the constructor is private, so the public final fields are
 * set exactly once and never reassigned.
 */
public final class FragMrmGroupBinding implements ViewBinding {
  /**
   * Outermost view of the inflated layout, exposed through getRoot and typed RelativeLayout
   * because bind casts the root to that type.
   */
  private final RelativeLayout rootView;

  public final LinearLayout endLayout;

  public final ImageView ivDelete;

  public final ImageView ivIcon;

  public final RelativeLayout layout1;

  /**
   * This is a child found by id below the root, not the same object as rootView, because the id
   * lookup searches only the root's descendants.
   */
  public final RelativeLayout rootLayout;

  public final LinearLayout titleLayout;

  public final TextView tvSubTitle;

  public final View vHeaderLine;

  public final TextView vcancel;

  public final TextView vdescTitle;

  /**
   * This holds a binding for the included header rather than a raw view; its own children are
   * resolved when bind calls ItemNavigationBarMuzo2Binding.bind.
   */
  public final ItemNavigationBarMuzo2Binding vheader;

  public final LinearLayout vlinearlayout1;

  public final LinearLayout vlinearlayoutGroup;

  public final MaxHeightScrollView vscrollview1;

  public final HorizontalScrollView vscrollviewGroup;

  public final TextView vsongTitle;

  /**
   * Stores the references without checking them; bind has already rejected any null before calling
   * this.
   */
  private FragMrmGroupBinding(RelativeLayout rootView, LinearLayout endLayout,
      ImageView ivDelete, ImageView ivIcon, RelativeLayout layout1,
      RelativeLayout rootLayout, LinearLayout titleLayout,
      TextView tvSubTitle, View vHeaderLine, TextView vcancel,
      TextView vdescTitle, ItemNavigationBarMuzo2Binding vheader,
      LinearLayout vlinearlayout1, LinearLayout vlinearlayoutGroup,
      MaxHeightScrollView vscrollview1, HorizontalScrollView vscrollviewGroup,
      TextView vsongTitle) {
    this.rootView = rootView;
    this.endLayout = endLayout;
    this.ivDelete = ivDelete;
    this.ivIcon = ivIcon;
    this.layout1 = layout1;
    this.rootLayout = rootLayout;
    this.titleLayout = titleLayout;
    this.tvSubTitle = tvSubTitle;
    this.vHeaderLine = vHeaderLine;
    this.vcancel = vcancel;
    this.vdescTitle = vdescTitle;
    this.vheader = vheader;
    this.vlinearlayout1 = vlinearlayout1;
    this.vlinearlayoutGroup = vlinearlayoutGroup;
    this.vscrollview1 = vscrollview1;
    this.vscrollviewGroup = vscrollviewGroup;
    this.vsongTitle = vsongTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root receives no layout params from a container and is not attached to
   * anything.
   */
  public static FragMrmGroupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragMrmGroupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.frag_mrm_group, parent, false);
    // Attaching by hand keeps root pointing at the new view, which bind needs; a null parent with
    // attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order and stops at the first one that is
   * missing. For example, if iv_icon is absent, id holds R.id.iv_icon when the block breaks, the
   * message names that resource, and the later views are never looked up.
   */
  public static FragMrmGroupBinding bind(View rootView) {
    // Each failed lookup leaves its id in `id` for the error message.
    int id;
    // Every break jumps past the constructor call to the error code below, so control reaches that
    // code only when a lookup has failed.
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

      id = R.id.layout1;
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.root_layout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.vdesc_title;
      TextView vdescTitle = ViewBindings.findChildViewById(rootView, id);
      if (vdescTitle == null) {
        break missingId;
      }

      id = R.id.vheader;
      // The header is fetched as a plain View and then given to the nested binding, which resolves
      // its own children; an exception raised there comes from that binding, not from this block.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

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

      id = R.id.vsong_title;
      TextView vsongTitle = ViewBindings.findChildViewById(rootView, id);
      if (vsongTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, for example when
      // bind is given the root of another layout.
      return new FragMrmGroupBinding((RelativeLayout) rootView, endLayout, ivDelete, ivIcon,
          layout1, rootLayout, titleLayout, tvSubTitle, vHeaderLine, vcancel, vdescTitle,
          binding_vheader, vlinearlayout1, vlinearlayoutGroup, vscrollview1, vscrollviewGroup,
          vsongTitle);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
