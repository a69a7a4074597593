/*
 * Binds a RelativeLayout-rooted layout to sixteen typed fields. These are three ImageViews, eight
 * TextViews, an EditText, a ToggleButton, two nested RelativeLayouts and one included sub-layout
 * that is exposed through its own binding object. Both inflate overloads inflate the layout and
 * hand the root to bind, which resolves every id one after another. bind stops with an exception
 * at the first id that has no matching descendant, and only a complete set reaches the private
 * constructor. The included sub-layout is bound part-way through that sequence, so its binding
 * exists before the later lookups run.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragLinkConfigVaroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView caldeRioPwdWarnLabel;

  /**
   * Unlike the other fields, this one holds a binding rather than a view, so the views inside the
   * include are reached through it and not through this class.
   */
  @NonNull
  public final CaldeRioVaroBtnBinding caldeRioStepBtm;

  @NonNull
  public final EditText editRouterPwd;

  @NonNull
  public final ImageView pbProgress;

  @NonNull
  public final ToggleButton pwdShower;

  @NonNull
  public final RelativeLayout rlHint;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvForaudair;

  @NonNull
  public final TextView tvProgress;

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

  /**
   * Private, so instances come only from bind; the argument order here must match the call at the
   * end of bind.
   */
  private FragLinkConfigVaroBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView caldeRioPwdWarnLabel, @NonNull CaldeRioVaroBtnBinding caldeRioStepBtm,
      @NonNull EditText editRouterPwd, @NonNull ImageView pbProgress,
      @NonNull ToggleButton pwdShower, @NonNull RelativeLayout rlHint, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvForaudair, @NonNull TextView tvProgress,
      @NonNull ImageView vimgWifiIcon, @NonNull RelativeLayout vpwdLayout,
      @NonNull TextView vtxtConnect, @NonNull TextView vtxtConnectForIdeahome,
      @NonNull TextView vtxtWifiName, @NonNull TextView vwarningHint) {
    this.rootView = rootView;
    this.caldeRioPwdWarnLabel = caldeRioPwdWarnLabel;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.editRouterPwd = editRouterPwd;
    this.pbProgress = pbProgress;
    this.pwdShower = pwdShower;
    this.rlHint = rlHint;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvForaudair = tvForaudair;
    this.tvProgress = tvProgress;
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
  public static FragLinkConfigVaroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller is responsible for adding getRoot()
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkConfigVaroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false lets the root receive LayoutParams generated by that
    // parent; the actual attachment is the separate step below.
    View root = inflater.inflate(R.layout.frag_link_config_varo, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must not be null, otherwise addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkConfigVaroBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Leaving this labeled block by break means id names the view that was not found; success
    // leaves by the return at its end instead.
    missingId: {
      // The id name differs from the field name here, so a missing-view message names
      // easy_link_pwd_warn_label, not caldeRioPwdWarnLabel.
      id = R.id.easy_link_pwd_warn_label;
      ImageView caldeRioPwdWarnLabel = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioPwdWarnLabel == null) {
        break missingId;
      }

      // The include is located as a plain View, because its children belong to
      // CaldeRioVaroBtnBinding, not to this class.
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so if a later view is missing this nested binding
      // has already been built and is simply dropped when bind throws. Any exception thrown from
      // this call leaves bind as it is and does not become the missing-view message.
      CaldeRioVaroBtnBinding binding_caldeRioStepBtm = CaldeRioVaroBtnBinding.bind(caldeRioStepBtm);

      // The password field is the first lookup that needs an EditText, so a view with this id of
      // another type would fail at assignment with ClassCastException rather than reach the null
      // check.
      id = R.id.edit_router_pwd;
      EditText editRouterPwd = ViewBindings.findChildViewById(rootView, id);
      if (editRouterPwd == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ImageView pbProgress = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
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

      // Unlike its neighbours, this id is written in camel case, so the field and id share the
      // same spelling here.
      id = R.id.vwarningHint;
      TextView vwarningHint = ViewBindings.findChildViewById(rootView, id);
      if (vwarningHint == null) {
        break missingId;
      }

      // The cast is reached only when all sixteen lookups succeeded, and it throws
      // ClassCastException if the root is not a RelativeLayout.
      return new FragLinkConfigVaroBinding((RelativeLayout) rootView, caldeRioPwdWarnLabel,
          binding_caldeRioStepBtm, editRouterPwd, pbProgress, pwdShower, rlHint, tv1, tv2,
          tvForaudair, tvProgress, vimgWifiIcon, vpwdLayout, vtxtConnect, vtxtConnectForIdeahome,
          vtxtWifiName, vwarningHint);
    }
    // For example, if the warning label and include are found but R.id.edit_router_pwd is not, id
    // still holds that constant and the message ends with its resource name such as
    // package:id/edit_router_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
