/*
 * Builds one object that holds the views of layout frag_link_input_pwd_varo, with one public final
 * field per required view. Both inflate overloads inflate the layout and pass its root to bind.
 * bind can also be called directly on a root that was inflated elsewhere. bind finds each child by
 * id in a fixed order and wraps the included bottom row in CaldeRioVaroBtnBinding before it calls
 * the private constructor. Instances come only from bind, so no field of a returned binding is
 * null, and no field is reassigned after construction.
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

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragLinkInputPwdVaroBinding implements ViewBinding {
  /**
   * bind fills this field by casting the view it receives, so the layout's root element must be a
   * RelativeLayout.
   */
  private final RelativeLayout rootView;

  /**
   * This field holds a nested binding, not a raw View, so callers reach the included row's
   * children through its fields.
   */
  public final CaldeRioVaroBtnBinding caldeRioStepBtm;

  public final EditText editRouterPwd;

  public final ImageView ivWifiLoadIcon;

  public final RelativeLayout lineWifiIcon;

  public final ToggleButton pwdShower;

  public final TextView tip1;

  public final TextView tip2;

  public final TextView tvLabel1;

  public final ImageView vimgLine;

  public final ImageView vimgLogo;

  public final ImageView vimgWifiIcon;

  public final RelativeLayout vpwdLayout;

  public final TextView vtxtConnect;

  public final TextView vtxtPasswordName;

  public final TextView vtxtWifiName;

  /**
   * The constructor is private, so bind is the only caller, and every argument has already passed
   * a null check there.
   */
  private FragLinkInputPwdVaroBinding(RelativeLayout rootView,
      CaldeRioVaroBtnBinding caldeRioStepBtm, EditText editRouterPwd, ImageView ivWifiLoadIcon,
      RelativeLayout lineWifiIcon, ToggleButton pwdShower, TextView tip1, TextView tip2,
      TextView tvLabel1, ImageView vimgLine, ImageView vimgLogo, ImageView vimgWifiIcon,
      RelativeLayout vpwdLayout, TextView vtxtConnect, TextView vtxtPasswordName,
      TextView vtxtWifiName) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.editRouterPwd = editRouterPwd;
    this.ivWifiLoadIcon = ivWifiLoadIcon;
    this.lineWifiIcon = lineWifiIcon;
    this.pwdShower = pwdShower;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tvLabel1 = tvLabel1;
    this.vimgLine = vimgLine;
    this.vimgLogo = vimgLogo;
    this.vimgWifiIcon = vimgWifiIcon;
    this.vpwdLayout = vpwdLayout;
    this.vtxtConnect = vtxtConnect;
    this.vtxtPasswordName = vtxtPasswordName;
    this.vtxtWifiName = vtxtWifiName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLinkInputPwdVaroBinding inflate(LayoutInflater inflater) {
    // The parent is null and attachToParent is false, so the root comes back detached and the
    // inflater has no parent from which to build its layout params.
    return inflate(inflater, null, false);
  }

  public static FragLinkInputPwdVaroBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, which bind needs. The parent is still used to build layout params. When
    // attachToParent is true, the root is added by hand on the next lines, so parent must be
    // non-null then or addView throws.
    View root = inflater.inflate(R.layout.frag_link_input_pwd_varo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkInputPwdVaroBinding bind(View rootView) {
    // id is assigned before each lookup, so after a break it still holds the id of the view that
    // was not found.
    int id;
    // Each lookup breaks out of this labeled block on its first null. The block returns only when
    // all fifteen children are found, so the code after it runs only on failure.
    missingId: {
      // The id easy_link_step_btm feeds the field caldeRioStepBtm, so renaming that id in the
      // layout must be matched here.
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include root is found, before any of the fourteen
      // remaining lookups.
      CaldeRioVaroBtnBinding binding_caldeRioStepBtm = CaldeRioVaroBtnBinding.bind(caldeRioStepBtm);

      id = R.id.edit_router_pwd;
      EditText editRouterPwd = ViewBindings.findChildViewById(rootView, id);
      if (editRouterPwd == null) {
        break missingId;
      }

      id = R.id.iv_wifi_load_icon;
      ImageView ivWifiLoadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiLoadIcon == null) {
        break missingId;
      }

      id = R.id.line_wifi_icon;
      RelativeLayout lineWifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (lineWifiIcon == null) {
        break missingId;
      }

      id = R.id.pwd_shower;
      ToggleButton pwdShower = ViewBindings.findChildViewById(rootView, id);
      if (pwdShower == null) {
        break missingId;
      }

      id = R.id.tip1;
      TextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tip2;
      TextView tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.vimg_line;
      ImageView vimgLine = ViewBindings.findChildViewById(rootView, id);
      if (vimgLine == null) {
        break missingId;
      }

      id = R.id.vimg_logo;
      ImageView vimgLogo = ViewBindings.findChildViewById(rootView, id);
      if (vimgLogo == null) {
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

      id = R.id.vtxt_password_name;
      TextView vtxtPasswordName = ViewBindings.findChildViewById(rootView, id);
      if (vtxtPasswordName == null) {
        break missingId;
      }

      id = R.id.vtxt_wifi_name;
      TextView vtxtWifiName = ViewBindings.findChildViewById(rootView, id);
      if (vtxtWifiName == null) {
        break missingId;
      }

      // This is reached only after every lookup succeeded. The cast throws ClassCastException if
      // the passed root is not a RelativeLayout.
      return new FragLinkInputPwdVaroBinding((RelativeLayout) rootView, binding_caldeRioStepBtm,
          editRouterPwd, ivWifiLoadIcon, lineWifiIcon, pwdShower, tip1, tip2, tvLabel1, vimgLine,
          vimgLogo, vimgWifiIcon, vpwdLayout, vtxtConnect, vtxtPasswordName, vtxtWifiName);
    }
    // This turns the failing id into its full resource name. For example, if tip1 is absent, the
    // lookups stop there, id equals R.id.tip1, and the message ends with that entry's name rather
    // than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
