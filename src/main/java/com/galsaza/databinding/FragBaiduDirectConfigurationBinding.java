/*
 * Binds the frag_baidu_direct_configuration layout: two image views, three text views, a relative
 * layout and the included step bar become final fields of one holder. Callers go through either
 * inflate method, which defers to bind. bind checks the ids one at a time in the order the fields
 * are declared. The first missing id aborts construction with a NullPointerException that names
 * it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragBaiduDirectConfigurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView animLoad;

  /**
   * A nested binding rather than a view: callers reach the step bar's own children through it.
   */
  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvLabel0;

  @NonNull
  public final TextView txtConnecting;

  @NonNull
  public final TextView txtLabel1;

  @NonNull
  public final RelativeLayout vrelayoutHint;

  private FragBaiduDirectConfigurationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView animLoad, @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm,
      @NonNull ImageView ivIcon, @NonNull TextView tvLabel0, @NonNull TextView txtConnecting,
      @NonNull TextView txtLabel1, @NonNull RelativeLayout vrelayoutHint) {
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
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBaiduDirectConfigurationBinding bind(@NonNull View rootView) {
    int id;
    // The search order decides what gets reported. When several views are missing, the exception
    // names the first one in this sequence, e.g. anim_load ahead of iv_icon.
    missingId: {
      id = R.id.anim_load;
      ImageView animLoad = ViewBindings.findChildViewById(rootView, id);
      if (animLoad == null) {
        break missingId;
      }

      // Found under easy_link_step_btm and wrapped at once, so its binding exists before the
      // remaining text views are searched.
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
      RelativeLayout vrelayoutHint = ViewBindings.findChildViewById(rootView, id);
      if (vrelayoutHint == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown even though every id was found.
      return new FragBaiduDirectConfigurationBinding((LinearLayout) rootView, animLoad,
          binding_caldeRioStepBtm, ivIcon, tvLabel0, txtConnecting, txtLabel1, vrelayoutHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragBaiduDirectConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the returned tree has no parent, and the caller decides where
    // getRoot goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBaiduDirectConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_baidu_direct_configuration, parent, false);
    // parent is dereferenced only on this branch, so null is accepted when attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
