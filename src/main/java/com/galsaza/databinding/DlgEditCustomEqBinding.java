/*
 * Gives typed access to the views of the dlg_edit_custom_eq dialog layout. Either inflate overload
 * creates the tree and passes its root to bind. bind looks up twelve required children in
 * declaration order and calls the private constructor only if all of them exist, with the root
 * cast to LinearLayout. Fields are public and final, so callers read views directly after binding
 * but cannot replace them. The first absent ID aborts binding with a NullPointerException naming
 * it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class DlgEditCustomEqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView ivBackgroundPop;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llEdEq;

  @NonNull
  public final LinearLayout rlDelEq;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vbottom;

  /**
   * Typed as plain View, so bind stores whatever view class carries this ID without casting it.
   */
  @NonNull
  public final View vspilt;

  @NonNull
  public final View vspilt1;

  @NonNull
  public final RelativeLayout vtopRl;

  private DlgEditCustomEqBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull ImageView ivBackgroundPop, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llEdEq, @NonNull LinearLayout rlDelEq, @NonNull TextView tvDel,
      @NonNull TextView tvEdit, @NonNull TextView tvTitle, @NonNull LinearLayout vbottom,
      @NonNull View vspilt, @NonNull View vspilt1, @NonNull RelativeLayout vtopRl) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivBackgroundPop = ivBackgroundPop;
    this.llContent = llContent;
    this.llEdEq = llEdEq;
    this.rlDelEq = rlDelEq;
    this.tvDel = tvDel;
    this.tvEdit = tvEdit;
    this.tvTitle = tvTitle;
    this.vbottom = vbottom;
    this.vspilt = vspilt;
    this.vspilt1 = vspilt1;
    this.vtopRl = vtopRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Overrides ViewBinding.getRoot with the narrower LinearLayout type.
    return rootView;
  }

  @NonNull
  public static DlgEditCustomEqBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no parent-generated layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgEditCustomEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attachToRoot
    // stays false so the returned view is the layout root that bind expects. A true attachToParent
    // needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.dlg_edit_custom_eq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgEditCustomEqBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends the block and is reported.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the first child that
    // could not be found. A later missing child is never reached or reported.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_background_pop;
      ImageView ivBackgroundPop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundPop == null) {
        break missingId;
      }

      // The fully qualified reference points to the same R class as the import, so this is the
      // same ID as a plain R.id.ll_content.
      id = com.galsaza.triangle.R.id.ll_content;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_ed_eq;
      LinearLayout llEdEq = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEdEq == null) {
        break missingId;
      }

      id = R.id.rl_del_eq;
      LinearLayout rlDelEq = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlDelEq == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vbottom;
      LinearLayout vbottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vbottom == null) {
        break missingId;
      }

      id = R.id.vspilt;
      View vspilt = ViewBindings.findChildViewById(rootView, id);
      if (vspilt == null) {
        break missingId;
      }

      id = R.id.vspilt1;
      View vspilt1 = ViewBindings.findChildViewById(rootView, id);
      if (vspilt1 == null) {
        break missingId;
      }

      id = R.id.vtop_rl;
      RelativeLayout vtopRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vtopRl == null) {
        break missingId;
      }

      // Runs only when all twelve lookups succeeded. A root that is not a LinearLayout still fails
      // here with ClassCastException.
      return new DlgEditCustomEqBinding((LinearLayout) rootView, btnCancel, ivBackgroundPop,
          llContent, llEdEq, rlDelEq, tvDel, tvEdit, tvTitle, vbottom, vspilt, vspilt1, vtopRl);
    }
    // Converts the failing numeric ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
