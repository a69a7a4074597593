/*
 * Binds the views of the frag_blelink3_checking_device layout to one object: a SimpleProgressBar,
 * a cancel button, three label text views and a nested step-bar binding. The inflate overloads
 * create the tree and call bind. bind resolves each child by id in a fixed order and either
 * returns a fully populated binding or throws naming the first view it could not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragBlelink3CheckingDeviceBinding implements ViewBinding {
  /**
   * Root of this layout. The RelativeLayout cast in bind fixes its type and throws
   * ClassCastException for any other root type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The progress view's type comes from the app's own SimpleProgressBar class. bind casts the view
   * found under anim_load to it.
   */
  @NonNull
  public final SimpleProgressBar animLoad;

  @NonNull
  public final Button btnCancel;

  /**
   * Binding of the included step bar, created from the view found under easy_link_step_btm.
   */
  @NonNull
  public final CaldeRioBle3StepBtmBinding caldeRioStepBtm;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  private FragBlelink3CheckingDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleProgressBar animLoad, @NonNull Button btnCancel,
      @NonNull CaldeRioBle3StepBtmBinding caldeRioStepBtm, @NonNull TextView tvLabel1,
      @NonNull TextView tvLabel2, @NonNull TextView tvLabel3) {
    this.rootView = rootView;
    this.animLoad = animLoad;
    this.btnCancel = btnCancel;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink3CheckingDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attach. The root keeps only the layout params its own XML allows.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink3CheckingDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned for bind. The parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.frag_blelink3_checking_device, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink3CheckingDeviceBinding bind(@NonNull View rootView) {
    // Tracks the id of each required view so the missing one can be named in the error.
    int id;
    // Lookups start with anim_load. The first null breaks out with id naming that view, so only
    // one missing view is reported per call.
    missingId: {
      id = R.id.anim_load;
      SimpleProgressBar animLoad = (SimpleProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (animLoad == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Built only after the step bar was found, so its absence is reported under
      // easy_link_step_btm.
      CaldeRioBle3StepBtmBinding binding_caldeRioStepBtm = CaldeRioBle3StepBtmBinding.bind(caldeRioStepBtm);

      id = R.id.tv_label1;
      TextView tvLabel1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label3;
      TextView tvLabel3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      // All six children were found. The root cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new FragBlelink3CheckingDeviceBinding((RelativeLayout) rootView, animLoad, btnCancel,
          binding_caldeRioStepBtm, tvLabel1, tvLabel2, tvLabel3);
    }
    // Resolves the failing id to its resource name, such as tv_label2, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
