/*
 * Binds the views of the frag_blelink3_connecting_new layout to typed fields. inflate builds the
 * view tree and hands its root to bind. bind looks up each required child by id, wraps the two
 * included layouts in their own binding objects, and passes everything to the private constructor.
 * Every field is final and set once, so an instance stays tied to the tree it was built from. If a
 * required view is absent, bind throws rather than return a partial binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.RaceLamp;

public final class FragBlelink3ConnectingNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final CaldeRioBle3StepBtmBinding caldeRioStepBtm;

  @NonNull
  public final RaceLamp raceWave;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final LayoutOobeImgagesBinding vimgs;

  private FragBlelink3ConnectingNewBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull LinearLayout contentContainer, @NonNull CaldeRioBle3StepBtmBinding caldeRioStepBtm,
      @NonNull RaceLamp raceWave, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2,
      @NonNull LayoutOobeImgagesBinding vimgs) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.contentContainer = contentContainer;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.raceWave = raceWave;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.vimgs = vimgs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink3ConnectingNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink3ConnectingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the inflater build layout params from the
    // parent while the attaching is left to the next step; parent must be non-null whenever
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.frag_blelink3_connecting_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink3ConnectingNewBinding bind(@NonNull View rootView) {
    // A missing view leaves the block so that its id is reported.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so if btn_cancel and tv_label2 were
      // both absent the message would name only btn_cancel.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Binding the include can itself throw for a view missing inside it, and that happens before
      // race_wave and the later ids are checked.
      CaldeRioBle3StepBtmBinding binding_caldeRioStepBtm = CaldeRioBle3StepBtmBinding.bind(caldeRioStepBtm);

      id = R.id.race_wave;
      // The RaceLamp type comes from the declared variable, so a view with this id of another
      // class fails with ClassCastException here instead of taking the missing-id path.
      RaceLamp raceWave = ViewBindings.findChildViewById(rootView, id);
      if (raceWave == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.vimgs;
      View vimgs = ViewBindings.findChildViewById(rootView, id);
      if (vimgs == null) {
        break missingId;
      }
      LayoutOobeImgagesBinding binding_vimgs = LayoutOobeImgagesBinding.bind(vimgs);

      return new FragBlelink3ConnectingNewBinding((FrameLayout) rootView, btnCancel, contentContainer,
          binding_caldeRioStepBtm, raceWave, tvLabel1, tvLabel2, binding_vimgs);
    }
    // id still holds the last id tried, which is the one that failed, and getResourceName turns it
    // into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
