/*
 * Binds the frag_easy_speaker_chooselanguage_fabriq layout to typed fields for three buttons, an
 * included footer and two text views. The two inflate methods create the view tree and pass its
 * root to bind. bind resolves six children in a fixed order and throws for the first one it cannot
 * find. Only after all six are found does the private constructor run, so every field of a
 * returned binding is set. getRoot exposes the RelativeLayout root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragEasySpeakerChooselanguageFabriqBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLan1;

  @NonNull
  public final Button btnLan2;

  @NonNull
  public final Button btnLan3;

  /**
   * Holds the footer's own binding, built from the view with id easy_link_fabriq_step_btm.
   */
  @NonNull
  public final CaldeRioFabriqStepBtmBinding caldeRioFabriqStepBtm;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxt3;

  private FragEasySpeakerChooselanguageFabriqBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnLan1, @NonNull Button btnLan2, @NonNull Button btnLan3,
      @NonNull CaldeRioFabriqStepBtmBinding caldeRioFabriqStepBtm, @NonNull TextView vtxt2,
      @NonNull TextView vtxt3) {
    this.rootView = rootView;
    this.btnLan1 = btnLan1;
    this.btnLan2 = btnLan2;
    this.btnLan3 = btnLan3;
    this.caldeRioFabriqStepBtm = caldeRioFabriqStepBtm;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragEasySpeakerChooselanguageFabriqBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragEasySpeakerChooselanguageFabriqBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the returned view is this layout's root, not parent. If
    // attachToParent is true, it is added to parent afterwards, which then must be non-null.
    View root = inflater.inflate(R.layout.frag_easy_speaker_chooselanguage_fabriq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragEasySpeakerChooselanguageFabriqBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The three buttons are checked first, in order, so a layout lacking btn_lan2 and vtxt3
      // reports btn_lan2.
      id = R.id.btn_lan1;
      Button btnLan1 = ViewBindings.findChildViewById(rootView, id);
      if (btnLan1 == null) {
        break missingId;
      }

      id = R.id.btn_lan2;
      Button btnLan2 = ViewBindings.findChildViewById(rootView, id);
      if (btnLan2 == null) {
        break missingId;
      }

      id = R.id.btn_lan3;
      Button btnLan3 = ViewBindings.findChildViewById(rootView, id);
      if (btnLan3 == null) {
        break missingId;
      }

      id = R.id.easy_link_fabriq_step_btm;
      View caldeRioFabriqStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioFabriqStepBtm == null) {
        break missingId;
      }
      // The footer view becomes its own binding here. The two text views are looked up only after
      // this step.
      CaldeRioFabriqStepBtmBinding binding_caldeRioFabriqStepBtm = CaldeRioFabriqStepBtmBinding.bind(caldeRioFabriqStepBtm);

      id = R.id.vtxt2;
      TextView vtxt2 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt2 == null) {
        break missingId;
      }

      id = R.id.vtxt3;
      TextView vtxt3 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt3 == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, or it throws ClassCastException.
      return new FragEasySpeakerChooselanguageFabriqBinding((RelativeLayout) rootView, btnLan1,
          btnLan2, btnLan3, binding_caldeRioFabriqStepBtm, vtxt2, vtxt3);
    }
    // The failing id is turned into its full resource name, for example one ending in id/vtxt2, so
    // the exception names the absent view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
