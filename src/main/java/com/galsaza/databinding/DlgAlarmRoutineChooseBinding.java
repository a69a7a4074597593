/*
 * Binds the dlg_alarm_routine_choose layout, a LinearLayout root, to nine typed children, one of
 * which is wrapped in a nested ItemPlayviewMoreTopItemBinding. The inflate overloads create the
 * tree and pass its root to bind. bind resolves the ids one at a time and builds the binding only
 * after all of them are found, throwing otherwise. The resulting object just holds references and
 * adds no behavior beyond getRoot.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DlgAlarmRoutineChooseBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView btnCancel;

  public final ImageView ivBackgroundPop;

  public final RelativeLayout rlChoose;

  public final TextView tvChooseTitle;

  public final View vChooseSpilt;

  public final LinearLayout vbottom;

  public final RecyclerView vlist;

  public final View vspilt;

  /**
   * Nested binding for the top row; that row's own views are reached through this object rather
   * than as fields here.
   */
  public final ItemPlayviewMoreTopItemBinding vtopRl;

  private DlgAlarmRoutineChooseBinding(LinearLayout rootView,
      TextView btnCancel, ImageView ivBackgroundPop,
      RelativeLayout rlChoose, TextView tvChooseTitle,
      View vChooseSpilt, LinearLayout vbottom, RecyclerView vlist,
      View vspilt, ItemPlayviewMoreTopItemBinding vtopRl) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivBackgroundPop = ivBackgroundPop;
    this.rlChoose = rlChoose;
    this.tvChooseTitle = tvChooseTitle;
    this.vChooseSpilt = vChooseSpilt;
    this.vbottom = vbottom;
    this.vlist = vlist;
    this.vspilt = vspilt;
    this.vtopRl = vtopRl;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DlgAlarmRoutineChooseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DlgAlarmRoutineChooseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; when attachToParent is true the root is added
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dlg_alarm_routine_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DlgAlarmRoutineChooseBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out here with id still set, so the exception names the first
    // missing id in the order checked, from btn_cancel through vtop_rl.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_background_pop;
      ImageView ivBackgroundPop = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundPop == null) {
        break missingId;
      }

      id = R.id.rl_choose;
      RelativeLayout rlChoose = ViewBindings.findChildViewById(rootView, id);
      if (rlChoose == null) {
        break missingId;
      }

      id = R.id.tv_choose_title;
      TextView tvChooseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseTitle == null) {
        break missingId;
      }

      id = R.id.v_choose_spilt;
      View vChooseSpilt = ViewBindings.findChildViewById(rootView, id);
      if (vChooseSpilt == null) {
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

      id = R.id.vtop_rl;
      // Found as a plain View and null-checked like the others, then handed to the nested
      // binding's bind below; that call happens only after this view exists.
      View vtopRl = ViewBindings.findChildViewById(rootView, id);
      if (vtopRl == null) {
        break missingId;
      }
      ItemPlayviewMoreTopItemBinding binding_vtopRl = ItemPlayviewMoreTopItemBinding.bind(vtopRl);

      return new DlgAlarmRoutineChooseBinding((LinearLayout) rootView, btnCancel, ivBackgroundPop,
          rlChoose, tvChooseTitle, vChooseSpilt, vbottom, vlist, vspilt, binding_vtopRl);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, so a
    // missing vlist yields a name ending in id/vlist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
