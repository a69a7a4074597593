/*
 * Gives typed, non-null access to the views of the frag_menu_content_right layout. inflate creates
 * the tree, bind finds nineteen required children in a fixed order, and the private constructor
 * stores them as final public fields. Besides buttons, text views, a ListView, an ImageView, a
 * plain View, several RelativeLayout containers and a DragSortListView with a DragLineView, it
 * holds four ViewStub placeholders. The stubs are required like every other child, so bind fails
 * if any stub is not in the tree. A missing view stops bind at that point with a
 * NullPointerException naming its id, so callers never get a partly filled binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.views.view.dslv.DragLineView;
import com.views.view.dslv.DragSortListView;
import com.galsaza.triangle.R;

public final class FragMenuContentRightBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the view given to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView rissTips;

  @NonNull
  public final RelativeLayout rootUpdateLayout;

  @NonNull
  public final Button vadd;

  @NonNull
  public final Button vback;

  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final DragSortListView vdslv;

  @NonNull
  public final DragLineView vdslvLines;

  @NonNull
  public final RelativeLayout vfirstStartLayout;

  @NonNull
  public final RelativeLayout vheader;

  /**
   * These fields keep the ViewStub objects themselves. Inflating a stub replaces it in the tree
   * with its layout, after which the stub held here has no parent and cannot be inflated a second
   * time.
   */
  @NonNull
  public final ViewStub viewstubDiscoveringProduct;

  @NonNull
  public final ViewStub viewstubGrantPermission;

  @NonNull
  public final ViewStub viewstubHelpLayout;

  @NonNull
  public final ViewStub viewstubUpdateLayout;

  @NonNull
  public final ImageView vimgHint;

  @NonNull
  public final TextView vimgKnow;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View vline;

  @NonNull
  public final Button vmore;

  @NonNull
  public final TextView vpauseall;

  @NonNull
  public final TextView vtitle;

  /**
   * Receives only the non-null results of bind's nineteen lookups plus the cast root.
   */
  private FragMenuContentRightBinding(@NonNull RelativeLayout rootView, @NonNull ListView rissTips,
      @NonNull RelativeLayout rootUpdateLayout, @NonNull Button vadd, @NonNull Button vback,
      @NonNull RelativeLayout vcontent, @NonNull DragSortListView vdslv,
      @NonNull DragLineView vdslvLines, @NonNull RelativeLayout vfirstStartLayout,
      @NonNull RelativeLayout vheader, @NonNull ViewStub viewstubDiscoveringProduct,
      @NonNull ViewStub viewstubGrantPermission, @NonNull ViewStub viewstubHelpLayout,
      @NonNull ViewStub viewstubUpdateLayout, @NonNull ImageView vimgHint,
      @NonNull TextView vimgKnow, @NonNull View vline, @NonNull Button vmore,
      @NonNull TextView vpauseall, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.rissTips = rissTips;
    this.rootUpdateLayout = rootUpdateLayout;
    this.vadd = vadd;
    this.vback = vback;
    this.vcontent = vcontent;
    this.vdslv = vdslv;
    this.vdslvLines = vdslvLines;
    this.vfirstStartLayout = vfirstStartLayout;
    this.vheader = vheader;
    this.viewstubDiscoveringProduct = viewstubDiscoveringProduct;
    this.viewstubGrantPermission = viewstubGrantPermission;
    this.viewstubHelpLayout = viewstubHelpLayout;
    this.viewstubUpdateLayout = viewstubUpdateLayout;
    this.vimgHint = vimgHint;
    this.vimgKnow = vimgKnow;
    this.vline = vline;
    this.vmore = vmore;
    this.vpauseall = vpauseall;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMenuContentRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMenuContentRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root; a given parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.frag_menu_content_right, parent, false);
    if (attachToParent) {
      // Attaching is done separately, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMenuContentRightBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the error path, skipping every later lookup and
    // the constructor call.
    missingId: {
      id = R.id.riss_tips;
      ListView rissTips = ViewBindings.findChildViewById(rootView, id);
      if (rissTips == null) {
        break missingId;
      }

      id = R.id.root_update_layout;
      RelativeLayout rootUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootUpdateLayout == null) {
        break missingId;
      }

      id = R.id.vadd;
      Button vadd = ViewBindings.findChildViewById(rootView, id);
      if (vadd == null) {
        break missingId;
      }

      id = R.id.vback;
      Button vback = ViewBindings.findChildViewById(rootView, id);
      if (vback == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vdslv;
      DragSortListView vdslv = ViewBindings.findChildViewById(rootView, id);
      if (vdslv == null) {
        break missingId;
      }

      id = R.id.vdslv_lines;
      DragLineView vdslvLines = ViewBindings.findChildViewById(rootView, id);
      if (vdslvLines == null) {
        break missingId;
      }

      id = R.id.vfirst_start_layout;
      RelativeLayout vfirstStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (vfirstStartLayout == null) {
        break missingId;
      }

      id = R.id.vheader;
      RelativeLayout vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.viewstub_discovering_product;
      // Stubs are looked up like any other view and are required in the same way.
      ViewStub viewstubDiscoveringProduct = ViewBindings.findChildViewById(rootView, id);
      if (viewstubDiscoveringProduct == null) {
        break missingId;
      }

      id = R.id.viewstub_grant_permission;
      ViewStub viewstubGrantPermission = ViewBindings.findChildViewById(rootView, id);
      if (viewstubGrantPermission == null) {
        break missingId;
      }

      id = R.id.viewstub_help_layout;
      ViewStub viewstubHelpLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewstubHelpLayout == null) {
        break missingId;
      }

      id = R.id.viewstub_update_layout;
      ViewStub viewstubUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewstubUpdateLayout == null) {
        break missingId;
      }

      id = R.id.vimg_hint;
      ImageView vimgHint = ViewBindings.findChildViewById(rootView, id);
      if (vimgHint == null) {
        break missingId;
      }

      id = R.id.vimg_know;
      TextView vimgKnow = ViewBindings.findChildViewById(rootView, id);
      if (vimgKnow == null) {
        break missingId;
      }

      id = R.id.vline;
      View vline = ViewBindings.findChildViewById(rootView, id);
      if (vline == null) {
        break missingId;
      }

      id = R.id.vmore;
      Button vmore = ViewBindings.findChildViewById(rootView, id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vpauseall;
      TextView vpauseall = ViewBindings.findChildViewById(rootView, id);
      if (vpauseall == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragMenuContentRightBinding((RelativeLayout) rootView, rissTips, rootUpdateLayout,
          vadd, vback, vcontent, vdslv, vdslvLines, vfirstStartLayout, vheader,
          viewstubDiscoveringProduct, viewstubGrantPermission, viewstubHelpLayout,
          viewstubUpdateLayout, vimgHint, vimgKnow, vline, vmore, vpauseall, vtitle);
    }
    // id still holds the id that failed. For example, if viewstub_help_layout is absent, the nine
    // views and two stubs before it were found and id is R.id.viewstub_help_layout. The remaining
    // stub and six later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
