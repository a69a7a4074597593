/*
 * Binds frag_link_config_orbitsound to typed fields through the same inflate and bind path as the
 * other link-config bindings, but with a much smaller set of required views. It requires no
 * warning-label image, rl_hint, scroll box, tip1, tip5, tv_foraudair, progress views or
 * vtxt_connect_for_ideahome. Code shared with the other two bindings can rely only on the fields
 * declared here. A missing required child makes bind throw instead of returning.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.RaceLamp;

public final class FragLinkConfigOrbitsoundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final EditText editRouterPwd;

  @NonNull
  public final ToggleButton pwdShower;

  @NonNull
  public final TextView tip2;

  @NonNull
  public final TextView tip3;

  @NonNull
  public final RaceLamp tip4;

  @NonNull
  public final ImageView vimgWifiIcon;

  @NonNull
  public final RelativeLayout vpwdLayout;

  @NonNull
  public final TextView vtxtConnect;

  @NonNull
  public final TextView vtxtWifiName;

  @NonNull
  public final TextView vwarningHint;

  private FragLinkConfigOrbitsoundBinding(@NonNull RelativeLayout rootView, @NonNull Button cancel,
      @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm, @NonNull EditText editRouterPwd,
      @NonNull ToggleButton pwdShower, @NonNull TextView tip2, @NonNull TextView tip3,
      @NonNull RaceLamp tip4, @NonNull ImageView vimgWifiIcon, @NonNull RelativeLayout vpwdLayout,
      @NonNull TextView vtxtConnect, @NonNull TextView vtxtWifiName,
      @NonNull TextView vwarningHint) {
    // Only bind reaches this constructor, and only once every lookup has returned a view, so every
    // field is set and non-null.
    this.rootView = rootView;
    this.cancel = cancel;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.editRouterPwd = editRouterPwd;
    this.pwdShower = pwdShower;
    this.tip2 = tip2;
    this.tip3 = tip3;
    this.tip4 = tip4;
    this.vimgWifiIcon = vimgWifiIcon;
    this.vpwdLayout = vpwdLayout;
    this.vtxtConnect = vtxtConnect;
    this.vtxtWifiName = vtxtWifiName;
    this.vwarningHint = vwarningHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkConfigOrbitsoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkConfigOrbitsoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it supplies LayoutParams only; the addView
    // below does the attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frag_link_config_orbitsound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkConfigOrbitsoundBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves the first missing view's
    // ID there for the error message; the checks run in the order written and stop at the first
    // failure.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Runs only after the null check above, so a missing easy_link_step_btm is reported under
      // that ID by this method.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.edit_router_pwd;
      EditText editRouterPwd = ViewBindings.findChildViewById(rootView, id);
      if (editRouterPwd == null) {
        break missingId;
      }

      id = R.id.pwd_shower;
      ToggleButton pwdShower = ViewBindings.findChildViewById(rootView, id);
      if (pwdShower == null) {
        break missingId;
      }

      id = R.id.tip2;
      TextView tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.tip3;
      TextView tip3 = ViewBindings.findChildViewById(rootView, id);
      if (tip3 == null) {
        break missingId;
      }

      id = R.id.tip4;
      RaceLamp tip4 = ViewBindings.findChildViewById(rootView, id);
      if (tip4 == null) {
        break missingId;
      }

      id = R.id.vimg_wifi_icon;
      ImageView vimgWifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (vimgWifiIcon == null) {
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

      id = R.id.vwarningHint;
      TextView vwarningHint = ViewBindings.findChildViewById(rootView, id);
      if (vwarningHint == null) {
        break missingId;
      }

      // Reached only when all twelve child lookups succeed; the root is cast to RelativeLayout for
      // the rootView field.
      return new FragLinkConfigOrbitsoundBinding((RelativeLayout) rootView, cancel,
          binding_caldeRioStepBtm, editRouterPwd, pwdShower, tip2, tip3, tip4, vimgWifiIcon,
          vpwdLayout, vtxtConnect, vtxtWifiName, vwarningHint);
    }
    // Example: if pwd_shower is absent, id still holds R.id.pwd_shower at the break, and the
    // NullPointerException message ends with that resource's full name, ending in id/pwd_shower.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
