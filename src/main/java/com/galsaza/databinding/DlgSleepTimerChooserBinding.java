/*
 * Binds the dlg_sleep_timer_chooser layout, whose LinearLayout root must hold the TextViews
 * btn_cancel, btn_done, vhours and vmin, two PickerScrollView views and two RelativeLayouts.
 * inflate builds the tree and passes the root to bind. bind finds the eight children in order and
 * either returns a binding or throws naming the first missing ID. Because the pickers are assigned
 * as PickerScrollView, a view with those IDs of another class fails in bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;
import com.galsaza.view.alarm.PickerScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DlgSleepTimerChooserBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, matching the cast in bind.
   */
  private final LinearLayout rootView;

  public final TextView btnCancel;

  public final TextView btnDone;

  /**
   * pickerhours and pickermin are assigned from the lookup as PickerScrollView, so the layout must
   * use that class for these IDs.
   */
  public final PickerScrollView pickerhours;

  public final PickerScrollView pickermin;

  public final RelativeLayout popLayout;

  public final TextView vhours;

  public final TextView vmin;

  public final RelativeLayout vtopRl;

  /**
   * Private; bind is the only caller and passes eight non-null children in its lookup order.
   */
  private DlgSleepTimerChooserBinding(LinearLayout rootView, TextView btnCancel,
      TextView btnDone, PickerScrollView pickerhours,
      PickerScrollView pickermin, RelativeLayout popLayout,
      TextView vhours, TextView vmin, RelativeLayout vtopRl) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.pickerhours = pickerhours;
    this.pickermin = pickermin;
    this.popLayout = popLayout;
    this.vhours = vhours;
    this.vmin = vmin;
    this.vtopRl = vtopRl;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DlgSleepTimerChooserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DlgSleepTimerChooserBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach is false for the inflater, and parent, when given, only shapes the root's layout
    // params. addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dlg_sleep_timer_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from btn_cancel through vtop_rl and stop at the first null. The LinearLayout cast
   * in the return throws ClassCastException if the root is of another type.
   */
  public static DlgSleepTimerChooserBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_done;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // A view with this ID that is not a PickerScrollView throws ClassCastException at this
      // assignment rather than the missing-view error.
      id = R.id.pickerhours;
      PickerScrollView pickerhours = ViewBindings.findChildViewById(rootView, id);
      if (pickerhours == null) {
        break missingId;
      }

      id = R.id.pickermin;
      PickerScrollView pickermin = ViewBindings.findChildViewById(rootView, id);
      if (pickermin == null) {
        break missingId;
      }

      id = R.id.pop_layout;
      RelativeLayout popLayout = ViewBindings.findChildViewById(rootView, id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.vhours;
      TextView vhours = ViewBindings.findChildViewById(rootView, id);
      if (vhours == null) {
        break missingId;
      }

      id = R.id.vmin;
      TextView vmin = ViewBindings.findChildViewById(rootView, id);
      if (vmin == null) {
        break missingId;
      }

      id = R.id.vtop_rl;
      RelativeLayout vtopRl = ViewBindings.findChildViewById(rootView, id);
      if (vtopRl == null) {
        break missingId;
      }

      return new DlgSleepTimerChooserBinding((LinearLayout) rootView, btnCancel, btnDone,
          pickerhours, pickermin, popLayout, vhours, vmin, vtopRl);
    }
    // Example: with btn_done absent, id holds R.id.btn_done when the block breaks, so the message
    // names it and the six later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
