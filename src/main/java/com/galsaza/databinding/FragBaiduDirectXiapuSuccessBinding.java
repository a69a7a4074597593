/*
 * Binds a success screen: the included step-bar sub-layout, a hint text, a success box and an
 * image, under a RelativeLayout root. inflate builds the tree and calls bind. bind checks the four
 * ids in order, wraps the step-bar view in its own binding, and constructs the instance only when
 * all four were found. Otherwise it throws with the first missing id's name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragBaiduDirectXiapuSuccessBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final TextView txtHint;

  /**
   * Typed RelativeLayout here, whereas the field with the same id in the direct-success binding is
   * a LinearLayout; each binding follows the element type of its own layout.
   */
  public final RelativeLayout vezlinkSuccessBox;

  public final ImageView vezlinkSuccessImga;

  private FragBaiduDirectXiapuSuccessBinding(RelativeLayout rootView,
      CaldeRioStepBtmNewBinding caldeRioStepBtm, TextView txtHint,
      RelativeLayout vezlinkSuccessBox, ImageView vezlinkSuccessImga) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.txtHint = txtHint;
    this.vezlinkSuccessBox = vezlinkSuccessBox;
    this.vezlinkSuccessImga = vezlinkSuccessImga;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragBaiduDirectXiapuSuccessBinding inflate(LayoutInflater inflater) {
    // Uses a null parent and no attach, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  public static FragBaiduDirectXiapuSuccessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given; the parent only supplies layout params,
    // and the separate addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.frag_baidu_direct_xiapu_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout containing these four ids; the root cast is checked only at
   * the end.
   */
  public static FragBaiduDirectXiapuSuccessBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Runs before txt_hint is looked up, so anything the nested bind throws preempts the checks
      // of the remaining three ids.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.txt_hint;
      TextView txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      id = R.id.vezlink_success_box;
      // The assignment casts the found view to RelativeLayout, so a view with this id but another
      // type throws ClassCastException here rather than the missing-view error.
      RelativeLayout vezlinkSuccessBox = ViewBindings.findChildViewById(rootView, id);
      if (vezlinkSuccessBox == null) {
        break missingId;
      }

      id = R.id.vezlink_success_imga;
      ImageView vezlinkSuccessImga = ViewBindings.findChildViewById(rootView, id);
      if (vezlinkSuccessImga == null) {
        break missingId;
      }

      return new FragBaiduDirectXiapuSuccessBinding((RelativeLayout) rootView,
          binding_caldeRioStepBtm, txtHint, vezlinkSuccessBox, vezlinkSuccessImga);
    }
    // The message reports only the first absent id; if both txt_hint and vezlink_success_imga are
    // missing, only txt_hint is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
