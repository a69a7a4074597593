/*
 * Binds the views of the frag_blelink3_guest_network layout, which has a RelativeLayout root
 * holding a bottom bar with two buttons, a label, and two included layouts. inflate creates the
 * tree and passes its root to bind. bind checks each required id in turn, binds the includes
 * through their own binding classes, and builds the instance only when every view is present.
 * Otherwise it throws with the name of the first id it could not find.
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

public final class FragBlelink3GuestNetworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btmLayout;

  @NonNull
  public final Button btnChange;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final CaldeRioBle3StepBtmBinding caldeRioStepBtm;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final LayoutOobeImgagesBinding vimgs;

  private FragBlelink3GuestNetworkBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btmLayout, @NonNull Button btnChange, @NonNull Button btnYes,
      @NonNull CaldeRioBle3StepBtmBinding caldeRioStepBtm, @NonNull TextView tvLabel1,
      @NonNull LayoutOobeImgagesBinding vimgs) {
    this.rootView = rootView;
    this.btmLayout = btmLayout;
    this.btnChange = btnChange;
    this.btnYes = btnYes;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.tvLabel1 = tvLabel1;
    this.vimgs = vimgs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink3GuestNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink3GuestNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching, so the root gets the parent's layout params;
    // the attach, if requested, follows and requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_blelink3_guest_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink3GuestNetworkBinding bind(@NonNull View rootView) {
    // A missing view leaves the block so that its id is reported.
    int id;
    missingId: {
      // btm_layout is checked first, so its absence is reported even when later views are also
      // missing.
      id = R.id.btm_layout;
      RelativeLayout btmLayout = ViewBindings.findChildViewById(rootView, id);
      if (btmLayout == null) {
        break missingId;
      }

      id = R.id.btn_change;
      Button btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Nested binding can throw on its own missing views before btn_yes and the later checks
      // complete.
      CaldeRioBle3StepBtmBinding binding_caldeRioStepBtm = CaldeRioBle3StepBtmBinding.bind(caldeRioStepBtm);

      // The field tvLabel1 is looked up under tv_label_1, with an underscore before the digit,
      // whereas the sibling screens use tv_label1; the id in the layout must match this spelling.
      id = R.id.tv_label_1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.vimgs;
      View vimgs = ViewBindings.findChildViewById(rootView, id);
      if (vimgs == null) {
        break missingId;
      }
      LayoutOobeImgagesBinding binding_vimgs = LayoutOobeImgagesBinding.bind(vimgs);

      return new FragBlelink3GuestNetworkBinding((RelativeLayout) rootView, btmLayout, btnChange,
          btnYes, binding_caldeRioStepBtm, tvLabel1, binding_vimgs);
    }
    // The failing id is still in id, so the message names exactly the view that ended the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
