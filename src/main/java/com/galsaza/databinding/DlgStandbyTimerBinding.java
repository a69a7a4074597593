/*
 * Binds the dlg_standby_timer layout, whose root is a LinearLayout, to ten typed child fields.
 * Either inflate method builds the tree and passes it to bind; bind can also be called on an
 * existing tree. bind resolves every child by R.id, throws a NullPointerException naming the first
 * one that is absent, and only then calls the private constructor. A built instance therefore
 * holds a non-null reference for every field and nothing else.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class DlgStandbyTimerBinding implements ViewBinding {
  /**
   * The root is stored as a LinearLayout, so bind fails with ClassCastException if it is handed a
   * view of another type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final RelativeLayout popLayout;

  @NonNull
  public final TextView topTitleSubTv;

  @NonNull
  public final LinearLayout vbottom;

  /**
   * vbottomSpilt, vspilt, vspilt1 and vspilt2 are typed as plain View, so callers get only the
   * base View methods on them.
   */
  @NonNull
  public final View vbottomSpilt;

  /**
   * A RecyclerView, unlike the ListView in the song options binding, so it needs a layout manager
   * and adapter from the caller.
   */
  @NonNull
  public final RecyclerView vlist;

  @NonNull
  public final View vspilt;

  @NonNull
  public final View vspilt1;

  @NonNull
  public final View vspilt2;

  @NonNull
  public final RelativeLayout vtopRl;

  private DlgStandbyTimerBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull RelativeLayout popLayout, @NonNull TextView topTitleSubTv,
      @NonNull LinearLayout vbottom, @NonNull View vbottomSpilt, @NonNull RecyclerView vlist,
      @NonNull View vspilt, @NonNull View vspilt1, @NonNull View vspilt2,
      @NonNull RelativeLayout vtopRl) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.popLayout = popLayout;
    this.topTitleSubTv = topTitleSubTv;
    this.vbottom = vbottom;
    this.vbottomSpilt = vbottomSpilt;
    this.vlist = vlist;
    this.vspilt = vspilt;
    this.vspilt1 = vspilt1;
    this.vspilt2 = vspilt2;
    this.vtopRl = vtopRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgStandbyTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgStandbyTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout parameters here; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.dlg_standby_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order fixes which missing ID is reported when several are absent: btn_cancel first,
   * vtop_rl last.
   */
  @NonNull
  public static DlgStandbyTimerBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported.
    int id;
    // id is reassigned before each lookup, so at any break it names the view that was not found.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.pop_layout;
      RelativeLayout popLayout = ViewBindings.findChildViewById(rootView, id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.top_title_sub_tv;
      TextView topTitleSubTv = ViewBindings.findChildViewById(rootView, id);
      if (topTitleSubTv == null) {
        break missingId;
      }

      id = R.id.vbottom;
      LinearLayout vbottom = ViewBindings.findChildViewById(rootView, id);
      if (vbottom == null) {
        break missingId;
      }

      id = R.id.vbottom_spilt;
      View vbottomSpilt = ViewBindings.findChildViewById(rootView, id);
      if (vbottomSpilt == null) {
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

      id = R.id.vspilt1;
      View vspilt1 = ViewBindings.findChildViewById(rootView, id);
      if (vspilt1 == null) {
        break missingId;
      }

      id = R.id.vspilt2;
      View vspilt2 = ViewBindings.findChildViewById(rootView, id);
      if (vspilt2 == null) {
        break missingId;
      }

      id = R.id.vtop_rl;
      RelativeLayout vtopRl = ViewBindings.findChildViewById(rootView, id);
      if (vtopRl == null) {
        break missingId;
      }

      // Constructed only here, after all ten lookups have returned non-null views.
      return new DlgStandbyTimerBinding((LinearLayout) rootView, btnCancel, popLayout, topTitleSubTv,
          vbottom, vbottomSpilt, vlist, vspilt, vspilt1, vspilt2, vtopRl);
    }
    // For example, if only vspilt2 is absent, the message ends with the full resource name of
    // vspilt2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
