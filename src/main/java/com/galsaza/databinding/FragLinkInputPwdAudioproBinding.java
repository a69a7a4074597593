/*
 * Gives typed access to the twelve required views of a password-entry layout, plus the nested
 * binding for its bottom section. inflate creates the tree and hands the root to bind. bind
 * resolves the views in a fixed order, starting with btn_gps outside the branch that handles the
 * included section. Any missing ID stops the search, and the exception names that ID. Callers then
 * read and change the views through the public final fields; the binding itself keeps no other
 * state.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragLinkInputPwdAudioproBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGps;

  /**
   * Bound through CaldeRioStepBtmNewBinding from the view carrying the easy_link_step_btm ID, the
   * same nested type FragLinkHelpBinding uses.
   */
  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  /**
   * Typed as EditText, so callers can read or set its text without casting.
   */
  @NonNull
  public final EditText editRouterPwd;

  @NonNull
  public final TextView hint2p4g;

  @NonNull
  public final RelativeLayout llSelect;

  /**
   * Held as a ToggleButton, so callers can query or change its checked state directly.
   */
  @NonNull
  public final ToggleButton pwdShower;

  @NonNull
  public final RelativeLayout rlGps;

  @NonNull
  public final TextView tvGpsHint;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final RelativeLayout vpwdLayout;

  @NonNull
  public final TextView vtxtConnect;

  @NonNull
  public final TextView vtxtWifiName;

  private FragLinkInputPwdAudioproBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnGps, @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm,
      @NonNull EditText editRouterPwd, @NonNull TextView hint2p4g,
      @NonNull RelativeLayout llSelect, @NonNull ToggleButton pwdShower,
      @NonNull RelativeLayout rlGps, @NonNull TextView tvGpsHint, @NonNull TextView tvHint1,
      @NonNull RelativeLayout vpwdLayout, @NonNull TextView vtxtConnect,
      @NonNull TextView vtxtWifiName) {
    this.rootView = rootView;
    this.btnGps = btnGps;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.editRouterPwd = editRouterPwd;
    this.hint2p4g = hint2p4g;
    this.llSelect = llSelect;
    this.pwdShower = pwdShower;
    this.rlGps = rlGps;
    this.tvGpsHint = tvGpsHint;
    this.tvHint1 = tvHint1;
    this.vpwdLayout = vpwdLayout;
    this.vtxtConnect = vtxtConnect;
    this.vtxtWifiName = vtxtWifiName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkInputPwdAudioproBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkInputPwdAudioproBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is left to addView below, so a null
    // parent with attachToParent true cannot work.
    View root = inflater.inflate(R.layout.frag_link_input_pwd_audiopro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkInputPwdAudioproBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup, so after a break it names the first view not found.
    // Views later in the order are then never checked.
    int id;
    missingId: {
      // Unlike the other lookups, btn_gps is checked before and outside the included-section
      // branch. If it is absent, the break happens at once with id equal to btn_gps.
      id = R.id.btn_gps;
      Button btnGps = ViewBindings.findChildViewById(rootView, id);
      if (btnGps == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      // If btn_gps exists but the included section does not, the remaining ten lookups are
      // skipped, and the throw reports easy_link_step_btm.
      if (caldeRioStepBtm != null) {
        CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);
        id = R.id.edit_router_pwd;
        EditText editRouterPwd = ViewBindings.findChildViewById(rootView, id);
        if (editRouterPwd == null) {
          break missingId;
        }

        id = R.id.hint_2p4g;
        TextView hint2p4g = ViewBindings.findChildViewById(rootView, id);
        if (hint2p4g == null) {
          break missingId;
        }

        id = R.id.ll_select;
        RelativeLayout llSelect = ViewBindings.findChildViewById(rootView, id);
        if (llSelect == null) {
          break missingId;
        }

        id = R.id.pwd_shower;
        ToggleButton pwdShower = ViewBindings.findChildViewById(rootView, id);
        if (pwdShower == null) {
          break missingId;
        }

        id = R.id.rl_gps;
        RelativeLayout rlGps = ViewBindings.findChildViewById(rootView, id);
        if (rlGps == null) {
          break missingId;
        }

        id = R.id.tv_gps_hint;
        TextView tvGpsHint = ViewBindings.findChildViewById(rootView, id);
        if (tvGpsHint == null) {
          break missingId;
        }

        // For example, if tv_hint1 is missing while every earlier view was found, the break
        // carries tv_hint1 into the message, and vpwd_layout, vtxt_connect and vtxt_wifi_name go
        // unchecked.
        id = R.id.tv_hint1;
        TextView tvHint1 = ViewBindings.findChildViewById(rootView, id);
        if (tvHint1 == null) {
          break missingId;
        }

        id = R.id.vpwd_layout;
        RelativeLayout vpwdLayout = ViewBindings.findChildViewById(rootView, id);
        if (vpwdLayout == null) {
          break missingId;
        }

        id = R.id.vtxt_connect;
        TextView vtxtConnect = ViewBindings.findChildViewById(rootView, id);
        if (vtxtConnect == null) {
          break missingId;
        }

        id = R.id.vtxt_wifi_name;
        TextView vtxtWifiName = ViewBindings.findChildViewById(rootView, id);
        if (vtxtWifiName == null) {
          break missingId;
        }

        // Argument order must match the constructor exactly. The several TextView and
        // RelativeLayout arguments share types, so swapping two of them would compile and silently
        // bind views to the wrong fields. The cast also requires the root to be a RelativeLayout.
        return new FragLinkInputPwdAudioproBinding((RelativeLayout) rootView, btnGps,
            binding_caldeRioStepBtm, editRouterPwd, hint2p4g, llSelect, pwdShower, rlGps,
            tvGpsHint, tvHint1, vpwdLayout, vtxtConnect, vtxtWifiName);
      }
    }
    // getResourceName yields the package:type/name form of the missing ID, so the message names
    // the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
