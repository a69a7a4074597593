/*
 * Binds the frag_link_config_new_ggmm layout to typed fields, following the same inflate-then-bind
 * path as FragLinkConfigNewBinding. The difference lies in which views are required. This layout
 * must contain llracelamp, a LinearLayout, and tip3_ggmm, and it has no required pb_progress, tip3
 * or tv_progress. bind either returns a fully populated, immutable binding or throws with the
 * first missing ID, so callers never receive a partly filled object.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.RaceLamp;

public final class FragLinkConfigNewGgmmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final ImageView caldeRioPwdWarnLabel;

  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final EditText editRouterPwd;

  @NonNull
  public final LinearLayout llracelamp;

  @NonNull
  public final ToggleButton pwdShower;

  @NonNull
  public final RelativeLayout rlHint;

  @NonNull
  public final ImageView tip1;

  @NonNull
  public final TextView tip2;

  @NonNull
  public final TextView tip3Ggmm;

  @NonNull
  public final RaceLamp tip4;

  @NonNull
  public final TextView tip5;

  @NonNull
  public final TextView tvForaudair;

  @NonNull
  public final ScrollView vezlinkConfigScrollbox;

  @NonNull
  public final ImageView vimgWifiIcon;

  @NonNull
  public final RelativeLayout vpwdLayout;

  @NonNull
  public final TextView vtxtConnect;

  @NonNull
  public final TextView vtxtConnectForIdeahome;

  @NonNull
  public final TextView vtxtWifiName;

  @NonNull
  public final TextView vwarningHint;

  private FragLinkConfigNewGgmmBinding(@NonNull RelativeLayout rootView, @NonNull Button cancel,
      @NonNull ImageView caldeRioPwdWarnLabel, @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm,
      @NonNull EditText editRouterPwd, @NonNull LinearLayout llracelamp,
      @NonNull ToggleButton pwdShower, @NonNull RelativeLayout rlHint, @NonNull ImageView tip1,
      @NonNull TextView tip2, @NonNull TextView tip3Ggmm, @NonNull RaceLamp tip4,
      @NonNull TextView tip5, @NonNull TextView tvForaudair,
      @NonNull ScrollView vezlinkConfigScrollbox, @NonNull ImageView vimgWifiIcon,
      @NonNull RelativeLayout vpwdLayout, @NonNull TextView vtxtConnect,
      @NonNull TextView vtxtConnectForIdeahome, @NonNull TextView vtxtWifiName,
      @NonNull TextView vwarningHint) {
    // Called only from bind after all lookups have returned non-null views, which is what makes
    // the @NonNull on every field hold.
    this.rootView = rootView;
    this.cancel = cancel;
    this.caldeRioPwdWarnLabel = caldeRioPwdWarnLabel;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.editRouterPwd = editRouterPwd;
    this.llracelamp = llracelamp;
    this.pwdShower = pwdShower;
    this.rlHint = rlHint;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tip3Ggmm = tip3Ggmm;
    this.tip4 = tip4;
    this.tip5 = tip5;
    this.tvForaudair = tvForaudair;
    this.vezlinkConfigScrollbox = vezlinkConfigScrollbox;
    this.vimgWifiIcon = vimgWifiIcon;
    this.vpwdLayout = vpwdLayout;
    this.vtxtConnect = vtxtConnect;
    this.vtxtConnectForIdeahome = vtxtConnectForIdeahome;
    this.vtxtWifiName = vtxtWifiName;
    this.vwarningHint = vwarningHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkConfigNewGgmmBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the root then has no parent to
    // build its LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkConfigNewGgmmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true; the parent serves only to build
    // LayoutParams, and attaching happens through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.frag_link_config_new_ggmm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkConfigNewGgmmBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break out of this block leaves it holding the ID
    // that failed; the order of the lookups decides which missing view is reported when several
    // are absent.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.easy_link_pwd_warn_label;
      ImageView caldeRioPwdWarnLabel = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioPwdWarnLabel == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      // Fetched as a bare View so that its absence is caught by the null check here before
      // CaldeRioStepBtmNewBinding.bind receives it.
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.edit_router_pwd;
      EditText editRouterPwd = ViewBindings.findChildViewById(rootView, id);
      if (editRouterPwd == null) {
        break missingId;
      }

      id = R.id.llracelamp;
      // Like every lookup here, this returns null when no child of rootView carries the ID, which
      // sends control to the throw after the block.
      LinearLayout llracelamp = ViewBindings.findChildViewById(rootView, id);
      if (llracelamp == null) {
        break missingId;
      }

      id = R.id.pwd_shower;
      ToggleButton pwdShower = ViewBindings.findChildViewById(rootView, id);
      if (pwdShower == null) {
        break missingId;
      }

      id = R.id.rl_hint;
      RelativeLayout rlHint = ViewBindings.findChildViewById(rootView, id);
      if (rlHint == null) {
        break missingId;
      }

      id = R.id.tip1;
      ImageView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tip2;
      TextView tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.tip3_ggmm;
      TextView tip3Ggmm = ViewBindings.findChildViewById(rootView, id);
      if (tip3Ggmm == null) {
        break missingId;
      }

      id = R.id.tip4;
      RaceLamp tip4 = ViewBindings.findChildViewById(rootView, id);
      if (tip4 == null) {
        break missingId;
      }

      id = R.id.tip5;
      TextView tip5 = ViewBindings.findChildViewById(rootView, id);
      if (tip5 == null) {
        break missingId;
      }

      id = R.id.tv_foraudair;
      TextView tvForaudair = ViewBindings.findChildViewById(rootView, id);
      if (tvForaudair == null) {
        break missingId;
      }

      id = R.id.vezlink_config_scrollbox;
      ScrollView vezlinkConfigScrollbox = ViewBindings.findChildViewById(rootView, id);
      if (vezlinkConfigScrollbox == null) {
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

      id = R.id.vtxt_connect_for_ideahome;
      TextView vtxtConnectForIdeahome = ViewBindings.findChildViewById(rootView, id);
      if (vtxtConnectForIdeahome == null) {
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

      // Reached only when all lookups succeeded; the root is cast to RelativeLayout to match the
      // rootView field.
      return new FragLinkConfigNewGgmmBinding((RelativeLayout) rootView, cancel, caldeRioPwdWarnLabel, binding_caldeRioStepBtm, editRouterPwd, llracelamp, pwdShower, rlHint, tip1, tip2, tip3Ggmm, tip4, tip5, tvForaudair, vezlinkConfigScrollbox, vimgWifiIcon, vpwdLayout, vtxtConnect, vtxtConnectForIdeahome, vtxtWifiName, vwarningHint);
    }
    // Converts the failing numeric ID into its full resource name, for example one ending in
    // id/llracelamp when that view is absent, and throws a NullPointerException whose message
    // carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
