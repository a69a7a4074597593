/*
 * Wraps the views of the frag_blelink3_indicator_not_on layout in one object with a typed, final
 * field per view. Either inflate overload builds the view tree and hands it to bind, which can
 * also be called directly on a tree inflated elsewhere. bind looks up every required id under the
 * root in a fixed order and throws on the first one absent, so a returned object never holds a
 * null view. The view under easy_link_step_btm is not stored raw but wrapped in its own
 * CaldeRioBle3StepBtmBinding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.GifView;

public final class FragBlelink3IndicatorNotOnBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to LinearLayout.
   */
  private final LinearLayout rootView;

  public final Button btnNext;

  public final CheckBox checkBox;

  public final CaldeRioBle3StepBtmBinding caldeRioStepBtm;

  public final GifView gif;

  public final ImageView ivIcon;

  public final TextView tvLabel;

  /**
   * Private so instances come only from bind, after each argument has been checked for null.
   */
  private FragBlelink3IndicatorNotOnBinding(LinearLayout rootView, Button btnNext,
      CheckBox checkBox, CaldeRioBle3StepBtmBinding caldeRioStepBtm, GifView gif, ImageView ivIcon,
      TextView tvLabel) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.checkBox = checkBox;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.gif = gif;
    this.ivIcon = ivIcon;
    this.tvLabel = tvLabel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragBlelink3IndicatorNotOnBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent LayoutParams to resolve
    // against, and the tree is left detached.
    return inflate(inflater, null, false);
  }

  public static FragBlelink3IndicatorNotOnBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the root get layout params for the parent's type without
    // attaching; attaching is left to addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.frag_blelink3_indicator_not_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragBlelink3IndicatorNotOnBinding bind(View rootView) {
    // Breaks out with id set to the first view that could not be found.
    int id;
    // Ids are tried in this order, so if both btn_next and tv_label are absent, the exception
    // names btn_next.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioBle3StepBtmBinding binding_caldeRioStepBtm = CaldeRioBle3StepBtmBinding.bind(caldeRioStepBtm);

      id = R.id.gif;
      GifView gif = ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragBlelink3IndicatorNotOnBinding((LinearLayout) rootView, btnNext, checkBox,
          binding_caldeRioStepBtm, gif, ivIcon, tvLabel);
    }
    // Reached only through a break; getResourceName gives the full package:id/name form of the
    // first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
