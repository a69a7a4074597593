/*
 * Holds typed references to the views of the select-mode layout, so callers use fields instead of
 * repeated id lookups. Either inflate overload inflates the layout and passes its root to bind.
 * bind finds each required child by id, wraps the included step-bar sub-layout in its own binding,
 * and hands everything to the private constructor. Only bind calls that constructor, so an
 * instance exists only after every looked-up view was found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragBaiduDirectSelectModeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout so callers need no cast.
   */
  private final LinearLayout rootView;

  public final Button btnMode1;

  public final Button btnMode2;

  /**
   * Holds a nested binding rather than a plain view; it is looked up under the id
   * easy_link_step_btm, not under a name matching the field.
   */
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final LinearLayout rlTip1;

  public final LinearLayout rlTip2;

  public final TextView txtLable1;

  private FragBaiduDirectSelectModeBinding(LinearLayout rootView, Button btnMode1,
      Button btnMode2, CaldeRioStepBtmNewBinding caldeRioStepBtm,
      LinearLayout rlTip1, LinearLayout rlTip2, TextView txtLable1) {
    this.rootView = rootView;
    this.btnMode1 = btnMode1;
    this.btnMode2 = btnMode2;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.rlTip1 = rlTip1;
    this.rlTip2 = rlTip2;
    this.txtLable1 = txtLable1;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragBaiduDirectSelectModeBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and the caller
    // must attach it.
    return inflate(inflater, null, false);
  }

  public static FragBaiduDirectSelectModeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater can take layout params from parent without
    // adding the view. The add happens only below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.frag_baidu_direct_select_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout containing all six ids, or the cast in the
   * return fails with ClassCastException.
   */
  public static FragBaiduDirectSelectModeBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_mode1;
      Button btnMode1 = ViewBindings.findChildViewById(rootView, id);
      if (btnMode1 == null) {
        break missingId;
      }

      id = R.id.btn_mode2;
      Button btnMode2 = ViewBindings.findChildViewById(rootView, id);
      if (btnMode2 == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      // Kept as a plain View because it only serves as the root handed to the nested bind;
      // anything that call throws escapes before rl_tip1 and later ids are checked.
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.rl_tip1;
      LinearLayout rlTip1 = ViewBindings.findChildViewById(rootView, id);
      if (rlTip1 == null) {
        break missingId;
      }

      id = R.id.rl_tip2;
      LinearLayout rlTip2 = ViewBindings.findChildViewById(rootView, id);
      if (rlTip2 == null) {
        break missingId;
      }

      id = R.id.txt_lable1;
      TextView txtLable1 = ViewBindings.findChildViewById(rootView, id);
      if (txtLable1 == null) {
        break missingId;
      }

      return new FragBaiduDirectSelectModeBinding((LinearLayout) rootView, btnMode1, btnMode2,
          binding_caldeRioStepBtm, rlTip1, rlTip2, txtLable1);
    }
    // Reached only through a break, with id still holding the lookup that failed. If rl_tip2 is
    // absent, for example, the message ends with that id's full package:id/rl_tip2 name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
