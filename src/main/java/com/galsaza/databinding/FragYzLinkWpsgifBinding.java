/*
 * Wraps an inflated frag_yz_link_wpsgif tree, exposing the nested step bar, an image view and two
 * text views as typed fields. inflate builds the tree and passes its root to bind. bind checks the
 * four children in a fixed order and either constructs the binding or throws, naming the first
 * absent id. txtDevLogo uses the same id name, txt_dev_logo, as in the password-entry binding, but
 * each lookup searches only beneath the root passed in.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragYzLinkWpsgifBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CaldeRioStepBtmBinding caldeRioStepBtm;

  /**
   * Typed ImageView; a view of another class under img_WPS_center_gifpic makes bind throw
   * ClassCastException at its assignment.
   */
  @NonNull
  public final ImageView imgWPSCenterGifpic;

  @NonNull
  public final TextView txtBelowtopPressWps;

  @NonNull
  public final TextView txtDevLogo;

  private FragYzLinkWpsgifBinding(@NonNull RelativeLayout rootView,
      @NonNull CaldeRioStepBtmBinding caldeRioStepBtm, @NonNull ImageView imgWPSCenterGifpic,
      @NonNull TextView txtBelowtopPressWps, @NonNull TextView txtDevLogo) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.imgWPSCenterGifpic = imgWPSCenterGifpic;
    this.txtBelowtopPressWps = txtBelowtopPressWps;
    this.txtDevLogo = txtDevLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragYzLinkWpsgifBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params come from no container, and the caller must add the
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragYzLinkWpsgifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root for bind. Attaching happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_yz_link_wpsgif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragYzLinkWpsgifBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Breaking out of this block on the first null lookup skips all later lookups and the
    // constructor call.
    missingId: {
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // The included view becomes its own binding right after it is found, before the later ids
      // are checked.
      CaldeRioStepBtmBinding binding_caldeRioStepBtm = CaldeRioStepBtmBinding.bind(caldeRioStepBtm);

      id = R.id.img_WPS_center_gifpic;
      ImageView imgWPSCenterGifpic = ViewBindings.findChildViewById(rootView, id);
      if (imgWPSCenterGifpic == null) {
        break missingId;
      }

      id = R.id.txt_belowtop_press_wps;
      TextView txtBelowtopPressWps = ViewBindings.findChildViewById(rootView, id);
      if (txtBelowtopPressWps == null) {
        break missingId;
      }

      id = R.id.txt_dev_logo;
      TextView txtDevLogo = ViewBindings.findChildViewById(rootView, id);
      if (txtDevLogo == null) {
        break missingId;
      }

      return new FragYzLinkWpsgifBinding((RelativeLayout) rootView, binding_caldeRioStepBtm,
          imgWPSCenterGifpic, txtBelowtopPressWps, txtDevLogo);
    }
    // Reached only after a break, so id holds the resource id of a child that was looked up and
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
