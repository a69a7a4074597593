/*
 * Binds the WPS layout: a continue button, two tip containers, two labels, an image and the
 * included step-bar sub-layout. Callers use one of the inflate overloads, or call bind on an
 * existing view tree. bind checks the seven ids in declaration order, builds the nested step-bar
 * binding as soon as its view appears, and constructs the binding only once every check has
 * passed. Any absent id ends the call with a NullPointerException naming that id instead of
 * returning a partial binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragBaiduDirectWpsBinding implements ViewBinding {
  /**
   * Stored separately from the child fields so getRoot can hand back the whole tree, for example
   * for a fragment to return as its content view.
   */
  private final LinearLayout rootView;

  public final Button btnContinue;

  /**
   * Resolved from id easy_link_step_btm and wrapped by CaldeRioStepBtmNewBinding.bind, the same id
   * the other step-bar layouts use.
   */
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final LinearLayout rlTip1;

  public final LinearLayout rlTip2;

  public final TextView txtLable1;

  public final TextView txtLable2;

  public final ImageView vimgWps;

  private FragBaiduDirectWpsBinding(LinearLayout rootView, Button btnContinue,
      CaldeRioStepBtmNewBinding caldeRioStepBtm, LinearLayout rlTip1,
      LinearLayout rlTip2, TextView txtLable1, TextView txtLable2,
      ImageView vimgWps) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.rlTip1 = rlTip1;
    this.rlTip2 = rlTip2;
    this.txtLable1 = txtLable1;
    this.txtLable2 = txtLable2;
    this.vimgWps = vimgWps;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragBaiduDirectWpsBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and false, so the inflated root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  public static FragBaiduDirectWpsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; when attachToParent is true the add
    // happens on the next line, so a null parent at that point would throw.
    View root = inflater.inflate(R.layout.frag_baidu_direct_wps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast in the return requires rootView to be a LinearLayout; any other root type throws
   * ClassCastException only after all lookups have succeeded.
   */
  public static FragBaiduDirectWpsBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      // A failure here leaves id at easy_link_step_btm, so the error names the include's id rather
      // than any view inside it.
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

      id = R.id.txt_lable2;
      TextView txtLable2 = ViewBindings.findChildViewById(rootView, id);
      if (txtLable2 == null) {
        break missingId;
      }

      id = R.id.vimg_wps;
      ImageView vimgWps = ViewBindings.findChildViewById(rootView, id);
      if (vimgWps == null) {
        break missingId;
      }

      // Argument order must match the private constructor's parameter list exactly; the two
      // LinearLayout and the two TextView parameters share types, so swapping one pair would still
      // compile.
      return new FragBaiduDirectWpsBinding((LinearLayout) rootView, btnContinue,
          binding_caldeRioStepBtm, rlTip1, rlTip2, txtLable1, txtLable2, vimgWps);
    }
    // Only reachable by a break; getResourceName turns the numeric id into its readable
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
