/*
 * Binds the "open network stream more" dialog layout: a LinearLayout root with thirteen required
 * child views, among them two icon-and-label pairs, several text views, layouts and two plain
 * views. The one-argument inflate passes a null parent; the three-argument one inflates,
 * optionally attaches, then delegates to bind. bind resolves each child by id in the order written
 * and builds the holder only after all thirteen are found, so every child field of an instance is
 * non-null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class DlgOpenNetworkStreamMoreBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView btnCancel;

  public final ImageView iconEdit;

  public final ImageView iconPreset;

  public final LinearLayout llEdit;

  public final LinearLayout llPreset;

  public final RelativeLayout popLayout;

  public final TextView topTitleSubTv;

  public final TextView tvEdit;

  public final TextView tvPreset;

  public final LinearLayout vbottom;

  public final View vspilt;

  public final View vspilt1;

  public final RelativeLayout vtopRl;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind passes each
   * argument only after its null check.
   */
  private DlgOpenNetworkStreamMoreBinding(LinearLayout rootView,
      TextView btnCancel, ImageView iconEdit, ImageView iconPreset,
      LinearLayout llEdit, LinearLayout llPreset,
      RelativeLayout popLayout, TextView topTitleSubTv, TextView tvEdit,
      TextView tvPreset, LinearLayout vbottom, View vspilt,
      View vspilt1, RelativeLayout vtopRl) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.iconEdit = iconEdit;
    this.iconPreset = iconPreset;
    this.llEdit = llEdit;
    this.llPreset = llPreset;
    this.popLayout = popLayout;
    this.topTitleSubTv = topTitleSubTv;
    this.tvEdit = tvEdit;
    this.tvPreset = tvPreset;
    this.vbottom = vbottom;
    this.vspilt = vspilt;
    this.vspilt1 = vspilt1;
    this.vtopRl = vtopRl;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the inflated LinearLayout root. Otherwise the cast at construction throws
   * ClassCastException, but only after all thirteen lookups have succeeded.
   */
  public static DlgOpenNetworkStreamMoreBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks here with id left set to the view being sought. For example, if
    // ll_preset is absent, the search stops right after ll_edit and the message names ll_preset;
    // later views such as pop_layout are never searched.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.icon_edit;
      ImageView iconEdit = ViewBindings.findChildViewById(rootView, id);
      if (iconEdit == null) {
        break missingId;
      }

      id = R.id.icon_preset;
      ImageView iconPreset = ViewBindings.findChildViewById(rootView, id);
      if (iconPreset == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.ll_preset;
      LinearLayout llPreset = ViewBindings.findChildViewById(rootView, id);
      if (llPreset == null) {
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

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_preset;
      TextView tvPreset = ViewBindings.findChildViewById(rootView, id);
      if (tvPreset == null) {
        break missingId;
      }

      id = R.id.vbottom;
      LinearLayout vbottom = ViewBindings.findChildViewById(rootView, id);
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
      RelativeLayout vtopRl = ViewBindings.findChildViewById(rootView, id);
      if (vtopRl == null) {
        break missingId;
      }

      return new DlgOpenNetworkStreamMoreBinding((LinearLayout) rootView, btnCancel, iconEdit,
          iconPreset, llEdit, llPreset, popLayout, topTitleSubTv, tvEdit, tvPreset, vbottom, vspilt,
          vspilt1, vtopRl);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DlgOpenNetworkStreamMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DlgOpenNetworkStreamMoreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it, so the call returns the layout root. Attaching is then done by hand, and only
    // when asked.
    View root = inflater.inflate(R.layout.dlg_open_network_stream_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
