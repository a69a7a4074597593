/*
 * Binds frag_direct_research_android_o, all under a LinearLayout root: a loading image, an icon,
 * three text views, a RelativeLayout hint area and a nested step-bar binding. inflate produces the
 * tree and routes it to bind. bind checks the seven required children in a fixed order and returns
 * an instance holding them, or throws with the resource name of the first one missing. The
 * instance keeps references only and does not change any view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragDirectResearchAndroidOBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The ImageView found under anim_load; this binding does not start or stop anything on it.
   */
  public final ImageView animLoad;

  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final ImageView ivIcon;

  public final TextView tvLabel0;

  public final TextView txtConnecting;

  public final TextView txtLabel1;

  public final RelativeLayout vrelayoutHint;

  private FragDirectResearchAndroidOBinding(LinearLayout rootView,
      ImageView animLoad, CaldeRioStepBtmNewBinding caldeRioStepBtm,
      ImageView ivIcon, TextView tvLabel0, TextView txtConnecting,
      TextView txtLabel1, RelativeLayout vrelayoutHint) {
    this.rootView = rootView;
    this.animLoad = animLoad;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.ivIcon = ivIcon;
    this.tvLabel0 = tvLabel0;
    this.txtConnecting = txtConnecting;
    this.txtLabel1 = txtLabel1;
    this.vrelayoutHint = vrelayoutHint;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragDirectResearchAndroidOBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragDirectResearchAndroidOBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here; passing attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.frag_direct_research_android_o, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectResearchAndroidOBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.anim_load;
      ImageView animLoad = ViewBindings.findChildViewById(rootView, id);
      if (animLoad == null) {
        break missingId;
      }

      // Second in order after anim_load. Because the step bar is bound here,
      // CaldeRioStepBtmNewBinding.bind runs even if a later lookup such as vrelayout_hint fails.
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_label0;
      TextView tvLabel0 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel0 == null) {
        break missingId;
      }

      id = R.id.txt_connecting;
      TextView txtConnecting = ViewBindings.findChildViewById(rootView, id);
      if (txtConnecting == null) {
        break missingId;
      }

      id = R.id.txt_label1;
      TextView txtLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel1 == null) {
        break missingId;
      }

      id = R.id.vrelayout_hint;
      // Typed as RelativeLayout; a view of another type under vrelayout_hint fails with
      // ClassCastException at this assignment rather than at the null check.
      RelativeLayout vrelayoutHint = ViewBindings.findChildViewById(rootView, id);
      if (vrelayoutHint == null) {
        break missingId;
      }

      return new FragDirectResearchAndroidOBinding((LinearLayout) rootView, animLoad,
          binding_caldeRioStepBtm, ivIcon, tvLabel0, txtConnecting, txtLabel1, vrelayoutHint);
    }
    // For example, with anim_load and easy_link_step_btm present but iv_icon missing, id equals
    // R.id.iv_icon when the break lands here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
