/*
 * Wraps the frag_fabriq_direct_setup layout: a LinearLayout root, six views found directly and one
 * section bound through CaldeRioFabriqStepBtmBinding. inflate passes the layout root to bind,
 * which looks up the ids in a fixed order, binds the view under easy_link_step_btm as a nested
 * binding, and throws on the first absent id. The private constructor is the only place the final
 * fields are set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragFabriqDirectSetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final CaldeRioFabriqStepBtmBinding caldeRioStepBtm;

  /**
   * Here rl_tip1 is bound as LinearLayout, while the step-two binding binds an id of the same name
   * as RelativeLayout; each binding's type follows its own layout.
   */
  @NonNull
  public final LinearLayout rlTip1;

  /**
   * Also a LinearLayout, so a RelativeLayout under rl_tip2 in this layout would fail the cast in
   * bind.
   */
  @NonNull
  public final LinearLayout rlTip2;

  @NonNull
  public final TextView txtLable1;

  @NonNull
  public final TextView txtLable2;

  @NonNull
  public final ImageView vimgWps;

  private FragFabriqDirectSetupBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinue,
      @NonNull CaldeRioFabriqStepBtmBinding caldeRioStepBtm, @NonNull LinearLayout rlTip1,
      @NonNull LinearLayout rlTip2, @NonNull TextView txtLable1, @NonNull TextView txtLable2,
      @NonNull ImageView vimgWps) {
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
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragFabriqDirectSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, so the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFabriqDirectSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attaching is turned off; a non-null parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.frag_fabriq_direct_setup, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFabriqDirectSetupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // Uses the same section id as the step-two and step-three bindings.
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Built before the four lookups that follow; if one of them fails this nested binding is
      // discarded.
      CaldeRioFabriqStepBtmBinding binding_caldeRioStepBtm = CaldeRioFabriqStepBtmBinding.bind(caldeRioStepBtm);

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

      // Reached only when all seven lookups succeeded; the root is cast to LinearLayout to match
      // getRoot.
      return new FragFabriqDirectSetupBinding((LinearLayout) rootView, btnContinue,
          binding_caldeRioStepBtm, rlTip1, rlTip2, txtLable1, txtLable2, vimgWps);
    }
    // If vimg_wps were the only absent view, id would still hold R.id.vimg_wps here and that name
    // would be reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
