/*
 * Gives typed access to the views of the frag_direct_setup_android_o layout, whose root is a
 * LinearLayout. The inflate overloads inflate the layout and pass the root to bind. bind looks up
 * each required child, binds the easy_link_step_btm child through CaldeRioStepBtmNewBinding, and
 * fails with the first missing id's name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.GifView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and non-null once bind has returned an instance.
 */
public final class FragDirectSetupAndroidOBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnContinue;

  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  /**
   * A GifView from the app's custom view package. A view with this id of another type fails at
   * bind's cast.
   */
  public final GifView gif;

  /**
   * Typed LinearLayout here, so the child with id rl_tip1 in this layout must be a LinearLayout
   * for bind to succeed.
   */
  public final LinearLayout rlTip1;

  public final LinearLayout rlTip2;

  public final TextView txtLable1;

  public final TextView txtLable2;

  /**
   * Exposed only as View; any richer use needs a cast by the caller.
   */
  public final View txtNum1;

  public final ImageView vimgWps;

  private FragDirectSetupAndroidOBinding(LinearLayout rootView,
      Button btnContinue, CaldeRioStepBtmNewBinding caldeRioStepBtm,
      GifView gif, LinearLayout rlTip1, LinearLayout rlTip2,
      TextView txtLable1, TextView txtLable2, View txtNum1,
      ImageView vimgWps) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.gif = gif;
    this.rlTip1 = rlTip1;
    this.rlTip2 = rlTip2;
    this.txtLable1 = txtLable1;
    this.txtLable2 = txtLable2;
    this.txtNum1 = txtNum1;
    this.vimgWps = vimgWps;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragDirectSetupAndroidOBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it.
   */
  public static FragDirectSetupAndroidOBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root rather than the parent, while
    // parent still provides layout parameters.
    View root = inflater.inflate(R.layout.frag_direct_setup_android_o, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's LinearLayout root. The first child not found ends the lookups
   * and is the one reported.
   */
  public static FragDirectSetupAndroidOBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // The nested section's root is found first, and only then bound, so a missing section is
      // reported by its own id.
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.gif;
      GifView gif = (GifView) ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.rl_tip1;
      LinearLayout rlTip1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTip1 == null) {
        break missingId;
      }

      id = R.id.rl_tip2;
      LinearLayout rlTip2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTip2 == null) {
        break missingId;
      }

      id = R.id.txt_lable1;
      TextView txtLable1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLable1 == null) {
        break missingId;
      }

      id = R.id.txt_lable2;
      TextView txtLable2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLable2 == null) {
        break missingId;
      }

      id = R.id.txt_num1;
      View txtNum1 = ViewBindings.findChildViewById(rootView, id);
      if (txtNum1 == null) {
        break missingId;
      }

      id = R.id.vimg_wps;
      ImageView vimgWps = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vimgWps == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last; a root of another type throws ClassCastException
      // only after all lookups pass.
      return new FragDirectSetupAndroidOBinding((LinearLayout) rootView, btnContinue,
          binding_caldeRioStepBtm, gif, rlTip1, rlTip2, txtLable1, txtLable2, txtNum1, vimgWps);
    }
    // id still holds the failed lookup, for example R.id.gif if the GifView is absent, which gives
    // a name in package:id/gif form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
