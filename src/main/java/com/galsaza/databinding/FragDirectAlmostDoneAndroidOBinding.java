/*
 * Holds typed references to the views of the frag_direct_almost_done_android_o layout, whose root
 * is a LinearLayout. Both inflate overloads inflate the layout and hand the root to bind, and bind
 * can also be called directly on an inflated root. bind looks up seven children in alphabetical
 * order of their id names, wraps the view with id easy_link_step_btm in a nested
 * CaldeRioStepBtmNewBinding, and throws on the first child it cannot find. The constructor is
 * private, so a finished instance always has every field set.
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
import com.galsaza.view.custom_view.GifView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragDirectAlmostDoneAndroidOBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Built from the view with id easy_link_step_btm, not from an id matching this field's name.
   */
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final GifView gif;

  public final ImageView ivIcon;

  public final TextView tvLabel0;

  public final TextView txtConnecting;

  public final TextView txtLabel1;

  public final RelativeLayout vrelayoutHint;

  /**
   * Arguments arrive in the same order as the lookups in bind; none is null there.
   */
  private FragDirectAlmostDoneAndroidOBinding(LinearLayout rootView,
      CaldeRioStepBtmNewBinding caldeRioStepBtm, GifView gif,
      ImageView ivIcon, TextView tvLabel0, TextView txtConnecting,
      TextView txtLabel1, RelativeLayout vrelayoutHint) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.gif = gif;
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

  public static FragDirectAlmostDoneAndroidOBinding inflate(LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  public static FragDirectAlmostDoneAndroidOBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root for parent without adding
    // it; the addView below attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_direct_almost_done_android_o, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectAlmostDoneAndroidOBinding bind(View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // The footer binding is built before the later lookups, so if gif is then missing, this
      // binding is thrown away with the failed call.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.gif;
      // A view with this id but another class fails the cast with ClassCastException before the
      // null check runs.
      GifView gif = (GifView) ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_label0;
      TextView tvLabel0 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel0 == null) {
        break missingId;
      }

      id = R.id.txt_connecting;
      TextView txtConnecting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtConnecting == null) {
        break missingId;
      }

      id = R.id.txt_label1;
      TextView txtLabel1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLabel1 == null) {
        break missingId;
      }

      id = R.id.vrelayout_hint;
      RelativeLayout vrelayoutHint = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vrelayoutHint == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new FragDirectAlmostDoneAndroidOBinding((LinearLayout) rootView, binding_caldeRioStepBtm,
          gif, ivIcon, tvLabel0, txtConnecting, txtLabel1, vrelayoutHint);
    }
    // Names only the first missing id: with both gif and txt_label1 absent, the message names gif.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
