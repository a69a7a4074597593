/*
 * Binds another success screen with the same four children as the direct success binding: the
 * step-bar sub-layout, a hint text, a success box and an image. inflate builds the view tree from
 * its own layout resource and calls bind. bind verifies each id in turn, wraps the step-bar view
 * in a nested binding, and builds the instance only when nothing is missing.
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

public final class FragBaiduLoginSuccessBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Nested binding created from the easy_link_step_btm view; callers reach the step bar's own
   * children through it.
   */
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final TextView txtHint;

  public final RelativeLayout vezlinkSuccessBox;

  public final ImageView vezlinkSuccessImga;

  private FragBaiduLoginSuccessBinding(RelativeLayout rootView,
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

  public static FragBaiduLoginSuccessBinding inflate(LayoutInflater inflater) {
    // Creates a detached root; the caller adds it to a container or returns it as content.
    return inflate(inflater, null, false);
  }

  public static FragBaiduLoginSuccessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; the add on the next line depends on
    // attachToParent and needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_baidu_login_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a RelativeLayout root holding all four ids; a mismatch in the root type shows up only
   * at the final cast.
   */
  public static FragBaiduLoginSuccessBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.txt_hint;
      TextView txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      id = R.id.vezlink_success_box;
      // This cast to RelativeLayout makes a view with this id but a different type fail here with
      // ClassCastException.
      RelativeLayout vezlinkSuccessBox = ViewBindings.findChildViewById(rootView, id);
      if (vezlinkSuccessBox == null) {
        break missingId;
      }

      id = R.id.vezlink_success_imga;
      ImageView vezlinkSuccessImga = ViewBindings.findChildViewById(rootView, id);
      if (vezlinkSuccessImga == null) {
        break missingId;
      }

      // Argument order follows the constructor exactly; all four child views were verified
      // non-null before this point.
      return new FragBaiduLoginSuccessBinding((RelativeLayout) rootView, binding_caldeRioStepBtm,
          txtHint, vezlinkSuccessBox, vezlinkSuccessImga);
    }
    // Only the first missing id is reported; a layout lacking both txt_hint and
    // vezlink_success_box yields a message naming txt_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
