/*
 * Binds the layout frag_blelink3_researching: a LinearLayout root with a cancel button, a RaceLamp
 * view, two labels, and the step child wrapped as a nested CaldeRioBle3StepBtmBinding. inflate
 * builds the tree without attaching it during inflation, optionally adds it to the parent, and
 * then calls bind. bind looks up the children in order and throws at the first one missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.RaceLamp;

public final class FragBlelink3ResearchingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final CaldeRioBle3StepBtmBinding caldeRioStepBtm;

  /**
   * Typed as RaceLamp, so the view under id race_wave must be of that class, or the assignment
   * from the lookup throws ClassCastException.
   */
  @NonNull
  public final RaceLamp raceWave;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  private FragBlelink3ResearchingBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull CaldeRioBle3StepBtmBinding caldeRioStepBtm, @NonNull RaceLamp raceWave,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.raceWave = raceWave;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink3ResearchingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the result detached, without a parent to resolve the root's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink3ResearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the new root as the return value, so bind sees the layout's own top
    // view.
    View root = inflater.inflate(R.layout.frag_blelink3_researching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink3ResearchingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookup order is btn_cancel, easy_link_step_btm, race_wave, tv_label1, tv_label2. A miss
    // at race_wave, for instance, reports race_wave and leaves both labels unchecked.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioBle3StepBtmBinding binding_caldeRioStepBtm = CaldeRioBle3StepBtmBinding.bind(caldeRioStepBtm);

      id = R.id.race_wave;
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

      return new FragBlelink3ResearchingBinding((LinearLayout) rootView, btnCancel,
          binding_caldeRioStepBtm, raceWave, tvLabel1, tvLabel2);
    }
    // Turns the id left by the failing step into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
