/*
 * Binds the frag_menu_content_right_fabriq layout to fifteen typed, final child-view fields plus
 * its RelativeLayout root. Both inflate overloads build the view tree, may add it to a parent, and
 * pass it to bind. bind finds each child by id and then calls the private constructor. Because an
 * instance exists only when every lookup succeeded, callers can use any field without a null
 * check. If a child is absent, bind throws a NullPointerException that names the first missing id
 * instead of returning an object.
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

public final class FragMenuContentRightFabriqBinding implements ViewBinding {
  /**
   * The layout's top-level view, which getRoot returns. bind casts it to RelativeLayout only after
   * all fifteen lookups succeed, so a tree with a different root type fails there with
   * ClassCastException.
   */
  private final RelativeLayout rootView;

  public final TextView gotoUpdate;

  public final RelativeLayout newUpdate;

  public final ImageView updateIcon;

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
   * Private, so only bind creates instances, and bind passes a non-null view for every argument.
   */
  private FragMenuContentRightFabriqBinding(RelativeLayout rootView,
      TextView gotoUpdate, RelativeLayout newUpdate,
      ImageView updateIcon, Button vadd, Button vback,
      RelativeLayout vcontent, DragSortListView vdslv,
      DragLineView vdslvLines, RelativeLayout vfirstStartLayout,
      RelativeLayout vheader, ImageView vimgHint, TextView vimgKnow,
      Button vmore, TextView vpauseall, TextView vtitle) {
    this.rootView = rootView;
    this.gotoUpdate = gotoUpdate;
    this.newUpdate = newUpdate;
    this.updateIcon = updateIcon;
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
   * Passes a null parent and no attachment, so the returned root has no parent and the caller must
   * add getRoot() to a hierarchy itself.
   */
  public static FragMenuContentRightFabriqBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call throws NullPointerException.
   */
  public static FragMenuContentRightFabriqBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent. A
    // non-null parent is still used by LayoutInflater to create layout params for that root.
    View root = inflater.inflate(R.layout.frag_menu_content_right_fabriq, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind then throws, the view has already been
      // placed in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated tree, whether it came from inflate or was set up elsewhere, and
   * searches rootView's descendants for each id.
   */
  public static FragMenuContentRightFabriqBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup leaves the block with id still set to the id just tried. For example, if
    // goto_update and new_update are found but update_icon is not, id equals R.id.update_icon when
    // control reaches the throw.
    missingId: {
      id = R.id.goto_update;
      TextView gotoUpdate = ViewBindings.findChildViewById(rootView, R.id.goto_update);
      if (gotoUpdate == null) {
        break missingId;
      }

      id = R.id.new_update;
      RelativeLayout newUpdate = ViewBindings.findChildViewById(rootView, R.id.new_update);
      if (newUpdate == null) {
        break missingId;
      }

      id = R.id.update_icon;
      ImageView updateIcon = ViewBindings.findChildViewById(rootView, R.id.update_icon);
      if (updateIcon == null) {
        break missingId;
      }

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

      // Reached only when all fifteen lookups returned views.
      return new FragMenuContentRightFabriqBinding((RelativeLayout) rootView, gotoUpdate, newUpdate,
          updateIcon, vadd, vback, vcontent, vdslv, vdslvLines, vfirstStartLayout, vheader, vimgHint,
          vimgKnow, vmore, vpauseall, vtitle);
    }
    // getResourceName returns the package:type/entry form, so the message ends with something like
    // ":id/update_icon" after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
