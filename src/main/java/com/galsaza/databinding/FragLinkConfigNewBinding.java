/*
 * Gives typed access to the views of the frag_link_config_new layout, so callers need no
 * findViewById calls of their own. Either inflate overload builds the layout and hands its root to
 * bind; a caller who already holds an inflated root calls bind directly. bind looks up each
 * required child by ID and wraps the easy_link_step_btm subtree in its own
 * CaldeRioStepBtmNewBinding. It then passes everything to the private constructor, so the result
 * is immutable: every field is final and set once, and getRoot returns the same RelativeLayout
 * that was bound.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

public final class FragLinkConfigNewBinding implements ViewBinding {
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
  public final ProgressBar pbProgress;

  @NonNull
  public final ToggleButton pwdShower;

  @NonNull
  public final RelativeLayout rlHint;

  @NonNull
  public final ImageView tip1;

  @NonNull
  public final TextView tip2;

  @NonNull
  public final TextView tip3;

  @NonNull
  public final RaceLamp tip4;

  @NonNull
  public final TextView tip5;

  @NonNull
  public final TextView tvForaudair;

  @NonNull
  public final TextView tvProgress;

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

  private FragLinkConfigNewBinding(@NonNull RelativeLayout rootView, @NonNull Button cancel,
      @NonNull ImageView caldeRioPwdWarnLabel, @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm,
      @NonNull EditText editRouterPwd, @NonNull ProgressBar pbProgress,
      @NonNull ToggleButton pwdShower, @NonNull RelativeLayout rlHint, @NonNull ImageView tip1,
      @NonNull TextView tip2, @NonNull TextView tip3, @NonNull RaceLamp tip4, @NonNull TextView tip5,
      @NonNull TextView tvForaudair, @NonNull TextView tvProgress,
      @NonNull ScrollView vezlinkConfigScrollbox, @NonNull ImageView vimgWifiIcon,
      @NonNull RelativeLayout vpwdLayout, @NonNull TextView vtxtConnect,
      @NonNull TextView vtxtConnectForIdeahome, @NonNull TextView vtxtWifiName,
      @NonNull TextView vwarningHint) {
    // Only bind calls this constructor, and only after every lookup has succeeded, so none of
    // these fields is ever null.
    this.rootView = rootView;
    this.cancel = cancel;
    this.caldeRioPwdWarnLabel = caldeRioPwdWarnLabel;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.editRouterPwd = editRouterPwd;
    this.pbProgress = pbProgress;
    this.pwdShower = pwdShower;
    this.rlHint = rlHint;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tip3 = tip3;
    this.tip4 = tip4;
    this.tip5 = tip5;
    this.tvForaudair = tvForaudair;
    this.tvProgress = tvProgress;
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
  public static FragLinkConfigNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes get no parent to build LayoutParams from;
    // use the three-argument form when the view will sit inside a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkConfigNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent is passed only so the root's layout_
    // attributes become LayoutParams, and attaching is done just below with addView. Callers
    // passing attachToParent as true must therefore also pass a non-null parent.
    View root = inflater.inflate(R.layout.frag_link_config_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkConfigNewBinding bind(@NonNull View rootView) {
    // Each lookup writes its ID into id before searching, so when a break leaves the labeled
    // block, id names the first view that was not found and later IDs are never checked.
    int id;
    missingId: {
      id = R.id.cancel;
      // findChildViewById searches the children of rootView and returns null when no descendant
      // has the ID; the root view itself is never matched.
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
      // Found as a plain View first and only then bound, so a missing include is reported as
      // easy_link_step_btm by this method's own check.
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

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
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

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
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

      // Reached only when every lookup found its view; the cast assumes the layout's root element
      // is a RelativeLayout.
      return new FragLinkConfigNewBinding((RelativeLayout) rootView, cancel, caldeRioPwdWarnLabel,
          binding_caldeRioStepBtm, editRouterPwd, pbProgress, pwdShower, rlHint, tip1, tip2, tip3,
          tip4, tip5, tvForaudair, tvProgress, vezlinkConfigScrollbox, vimgWifiIcon, vpwdLayout,
          vtxtConnect, vtxtConnectForIdeahome, vtxtWifiName, vwarningHint);
    }
    // Example: if tip3 is absent, the block breaks with id equal to R.id.tip3, getResourceName
    // returns the full resource name ending in id/tip3, and a NullPointerException is thrown whose
    // message is "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
