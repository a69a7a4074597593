/*
 * Binds the frag_menu_content_right_varo layout to twelve typed, final child-view fields plus its
 * RelativeLayout root. It has the same field set as the Ggmm binding and differs from it only in
 * the layout it inflates. inflate builds the tree, optionally adds it to a parent, and passes it
 * to bind. bind checks all twelve children by id before calling the private constructor, so a
 * returned instance has no null field. Otherwise bind throws a NullPointerException naming the
 * first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.views.view.dslv.DragLineView;
import com.views.view.dslv.DragSortListView;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragMenuContentRightVaroBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts it to RelativeLayout only after all lookups succeed, so a
   * non-RelativeLayout root throws ClassCastException there.
   */
  private final RelativeLayout rootView;

  public final Button vadd;

  public final Button vback;

  public final RelativeLayout vcontent;

  public final DragSortListView vdslv;

  public final DragLineView vdslvLines;

  public final RelativeLayout vfirstStartLayout;

  public final RelativeLayout vheader;

  public final ImageView vimgHint;

  public final TextView vimgKnow;

  public final Button vmore;

  public final TextView vpauseall;

  public final TextView vtitle;

  /**
   * Private, so instances come only from bind with non-null views.
   */
  private FragMenuContentRightVaroBinding(RelativeLayout rootView, Button vadd,
      Button vback, RelativeLayout vcontent, DragSortListView vdslv,
      DragLineView vdslvLines, RelativeLayout vfirstStartLayout,
      RelativeLayout vheader, ImageView vimgHint, TextView vimgKnow,
      Button vmore, TextView vpauseall, TextView vtitle) {
    this.rootView = rootView;
    this.vadd = vadd;
    this.vback = vback;
    this.vcontent = vcontent;
    this.vdslv = vdslv;
    this.vdslvLines = vdslvLines;
    this.vfirstStartLayout = vfirstStartLayout;
    this.vheader = vheader;
    this.vimgHint = vimgHint;
    this.vimgKnow = vimgKnow;
    this.vmore = vmore;
    this.vpauseall = vpauseall;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the returned root is detached until the caller adds getRoot()
   * somewhere.
   */
  public static FragMenuContentRightVaroBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragMenuContentRightVaroBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the result is the layout's root rather than parent. A non-null
    // parent still lets LayoutInflater create layout params for it.
    View root = inflater.inflate(R.layout.frag_menu_content_right_varo, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException. The add happens
    // before bind, so a later bind failure leaves the root inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated tree of this layout and finds each id among rootView's descendants.
   */
  public static FragMenuContentRightVaroBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // id tracks the lookup in progress, so after a break it names the failing view. For example,
    // if the search stops at vdslv_lines, id is R.id.vdslv_lines.
    missingId: {
      id = R.id.vadd;
      Button vadd = ViewBindings.findChildViewById(rootView, R.id.vadd);
      if (vadd == null) {
        break missingId;
      }

      id = R.id.vback;
      Button vback = ViewBindings.findChildViewById(rootView, R.id.vback);
      if (vback == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = ViewBindings.findChildViewById(rootView, R.id.vcontent);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vdslv;
      DragSortListView vdslv = ViewBindings.findChildViewById(rootView, R.id.vdslv);
      if (vdslv == null) {
        break missingId;
      }

      id = R.id.vdslv_lines;
      DragLineView vdslvLines = ViewBindings.findChildViewById(rootView, R.id.vdslv_lines);
      if (vdslvLines == null) {
        break missingId;
      }

      id = R.id.vfirst_start_layout;
      RelativeLayout vfirstStartLayout = ViewBindings.findChildViewById(rootView, R.id.vfirst_start_layout);
      if (vfirstStartLayout == null) {
        break missingId;
      }

      id = R.id.vheader;
      RelativeLayout vheader = ViewBindings.findChildViewById(rootView, R.id.vheader);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vimg_hint;
      ImageView vimgHint = ViewBindings.findChildViewById(rootView, R.id.vimg_hint);
      if (vimgHint == null) {
        break missingId;
      }

      id = R.id.vimg_know;
      TextView vimgKnow = ViewBindings.findChildViewById(rootView, R.id.vimg_know);
      if (vimgKnow == null) {
        break missingId;
      }

      id = R.id.vmore;
      Button vmore = ViewBindings.findChildViewById(rootView, R.id.vmore);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vpauseall;
      TextView vpauseall = ViewBindings.findChildViewById(rootView, R.id.vpauseall);
      if (vpauseall == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, R.id.vtitle);
      if (vtitle == null) {
        break missingId;
      }

      // Reached only when none of the twelve lookups returned null.
      return new FragMenuContentRightVaroBinding((RelativeLayout) rootView, vadd, vback, vcontent,
          vdslv, vdslvLines, vfirstStartLayout, vheader, vimgHint, vimgKnow, vmore, vpauseall,
          vtitle);
    }
    // The name comes back as package:type/entry, so the message reads like "...:
    // <package>:id/vdslv_lines".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
