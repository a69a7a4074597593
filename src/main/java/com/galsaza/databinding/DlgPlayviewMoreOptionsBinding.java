/*
 * Binds the dlg_playview_more_options layout: a LinearLayout root holding a cancel TextView, a
 * background ImageView, a RelativeLayout with ID pop_layout, a bottom LinearLayout, a RecyclerView
 * list and a plain View. inflate produces the tree and delegates to bind, which looks up all six
 * children in field order. It constructs the binding only if each was found, and otherwise throws
 * for the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DlgPlayviewMoreOptionsBinding implements ViewBinding {
  /**
   * The private root returned by getRoot; popLayout is a separate child found by ID, not this
   * root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final RelativeLayout popLayout;

  @NonNull
  public final LinearLayout vbottom;

  @NonNull
  public final RecyclerView vlist;

  @NonNull
  public final View vspilt;

  /**
   * Only bind reaches this constructor, after all six lookups succeeded.
   */
  private DlgPlayviewMoreOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull ImageView ivBackground,
      @NonNull RelativeLayout popLayout, @NonNull LinearLayout vbottom, @NonNull RecyclerView vlist,
      @NonNull View vspilt) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivBackground = ivBackground;
    this.popLayout = popLayout;
    this.vbottom = vbottom;
    this.vlist = vlist;
    this.vspilt = vspilt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgPlayviewMoreOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgPlayviewMoreOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is attached afterwards with addView when
    // requested, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dlg_playview_more_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgPlayviewMoreOptionsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // E.g. if btn_cancel and iv_background exist but pop_layout does not, the third check breaks
    // out with id == R.id.pop_layout, and the message names it.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.pop_layout;
      RelativeLayout popLayout = ViewBindings.findChildViewById(rootView, id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.vbottom;
      LinearLayout vbottom = ViewBindings.findChildViewById(rootView, id);
      if (vbottom == null) {
        break missingId;
      }

      id = R.id.vlist;
      RecyclerView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vspilt;
      View vspilt = ViewBindings.findChildViewById(rootView, id);
      if (vspilt == null) {
        break missingId;
      }

      // The layout's top element has to be a LinearLayout, or this cast throws ClassCastException
      // even though every child was found.
      return new DlgPlayviewMoreOptionsBinding((LinearLayout) rootView, btnCancel, ivBackground,
          popLayout, vbottom, vlist, vspilt);
    }
    // Turns the failing ID into a name ending in id/ plus its entry, so the thrown
    // NullPointerException shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
