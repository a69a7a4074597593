/*
 * Gives typed access to the views of the frag_link_input_pwd_new layout. That layout has a
 * RelativeLayout root holding password entry, wifi, GPS and tip views. Callers either inflate the
 * layout through an inflate overload or pass an existing root to bind. Both paths end in bind,
 * which looks up each required child by resource id and stores it in a final field. The included
 * step-bottom section gets its own nested binding. If a required child is absent, no binding is
 * created and an exception names the missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private; each public field points at a
 * view found under the root at bind time.
 */
public final class FragLinkInputPwdNewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed root to RelativeLayout, so a root of another type
   * fails there with ClassCastException.
   */
  private final RelativeLayout rootView;

  public final Button btnGps;

  public final ImageView caldeRioPwdWarnLabel;

  /**
   * Held as a nested binding rather than a raw view, so the included layout's own children are
   * reached through it.
   */
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final EditText editRouterPwd;

  public final ImageView ivWifiLoadIcon;

  public final View line1;

  public final View line2;

  public final RelativeLayout lineWifiIcon;

  public final RelativeLayout llSelect;

  public final ToggleButton pwdShower;

  public final RelativeLayout rlGps;

  public final RelativeLayout rltip;

  public final TextView tip1;

  public final TextView tip2;

  public final TextView tvGpsHint;

  public final TextView tvHeader;

  public final TextView tvHelp;

  public final ScrollView vezlinkConfigScrollbox;

  public final ImageView vimgLine;

  public final ImageView vimgLogo;

  public final ImageView vimgWifiIcon;

  public final RelativeLayout vpwdLayout;

  public final TextView vtxtConnect;

  public final TextView vtxtPasswordName;

  public final TextView vtxtWifiName;

  public final TextView vwarningHint;

  /**
   * Only stores references; bind performs every null check before calling this, so no field here
   * is ever null.
   */
  private FragLinkInputPwdNewBinding(RelativeLayout rootView, Button btnGps,
      ImageView caldeRioPwdWarnLabel, CaldeRioStepBtmNewBinding caldeRioStepBtm,
      EditText editRouterPwd, ImageView ivWifiLoadIcon, View line1,
      View line2, RelativeLayout lineWifiIcon, RelativeLayout llSelect,
      ToggleButton pwdShower, RelativeLayout rlGps, RelativeLayout rltip,
      TextView tip1, TextView tip2, TextView tvGpsHint,
      TextView tvHeader, TextView tvHelp,
      ScrollView vezlinkConfigScrollbox, ImageView vimgLine,
      ImageView vimgLogo, ImageView vimgWifiIcon,
      RelativeLayout vpwdLayout, TextView vtxtConnect,
      TextView vtxtPasswordName, TextView vtxtWifiName,
      TextView vwarningHint) {
    this.rootView = rootView;
    this.btnGps = btnGps;
    this.caldeRioPwdWarnLabel = caldeRioPwdWarnLabel;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.editRouterPwd = editRouterPwd;
    this.ivWifiLoadIcon = ivWifiLoadIcon;
    this.line1 = line1;
    this.line2 = line2;
    this.lineWifiIcon = lineWifiIcon;
    this.llSelect = llSelect;
    this.pwdShower = pwdShower;
    this.rlGps = rlGps;
    this.rltip = rltip;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tvGpsHint = tvGpsHint;
    this.tvHeader = tvHeader;
    this.tvHelp = tvHelp;
    this.vezlinkConfigScrollbox = vezlinkConfigScrollbox;
    this.vimgLine = vimgLine;
    this.vimgLogo = vimgLogo;
    this.vimgWifiIcon = vimgWifiIcon;
    this.vpwdLayout = vpwdLayout;
    this.vtxtConnect = vtxtConnect;
    this.vtxtPasswordName = vtxtPasswordName;
    this.vtxtWifiName = vtxtWifiName;
    this.vwarningHint = vwarningHint;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static FragLinkInputPwdNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  public static FragLinkInputPwdNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent, while the actual attach happens separately below and only when asked.
    View root = inflater.inflate(R.layout.frag_link_input_pwd_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in a fixed order, and the first one not found ends the search and
   * is the one reported.
   */
  public static FragLinkInputPwdNewBinding bind(View rootView) {
    // Assigned before every lookup so that, after a break, it still holds the id that failed.
    int id;
    // Each break in this labelled block skips the successful return and goes straight to the error
    // path after the block.
    missingId: {
      id = R.id.btn_gps;
      // The generic lookup result is cast to the declared type on assignment, so a view with this
      // id but another class throws ClassCastException here instead of breaking.
      Button btnGps = ViewBindings.findChildViewById(rootView, id);
      if (btnGps == null) {
        break missingId;
      }

      id = R.id.easy_link_pwd_warn_label;
      ImageView caldeRioPwdWarnLabel = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioPwdWarnLabel == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      // Found as a plain View because it is the root of an included layout, then wrapped by that
      // layout's binding class before the search continues.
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

      id = R.id.iv_wifi_load_icon;
      ImageView ivWifiLoadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiLoadIcon == null) {
        break missingId;
      }

      // The fully qualified name refers to the same R class as the import, so this resolves like
      // the other ids.
      id = com.galsaza.triangle.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line_wifi_icon;
      RelativeLayout lineWifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (lineWifiIcon == null) {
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

      id = R.id.rltip;
      RelativeLayout rltip = ViewBindings.findChildViewById(rootView, id);
      if (rltip == null) {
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

      id = R.id.tv_gps_hint;
      TextView tvGpsHint = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsHint == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.vezlink_config_scrollbox;
      ScrollView vezlinkConfigScrollbox = ViewBindings.findChildViewById(rootView, id);
      if (vezlinkConfigScrollbox == null) {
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

      id = R.id.vwarningHint;
      TextView vwarningHint = ViewBindings.findChildViewById(rootView, id);
      if (vwarningHint == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded.
      return new FragLinkInputPwdNewBinding((RelativeLayout) rootView, btnGps,
          caldeRioPwdWarnLabel, binding_caldeRioStepBtm, editRouterPwd, ivWifiLoadIcon, line1,
          line2, lineWifiIcon, llSelect, pwdShower, rlGps, rltip, tip1, tip2, tvGpsHint, tvHeader,
          tvHelp, vezlinkConfigScrollbox, vimgLine, vimgLogo, vimgWifiIcon, vpwdLayout, vtxtConnect,
          vtxtPasswordName, vtxtWifiName, vwarningHint);
    }
    // Example: if btn_gps and the warn label are found but easy_link_step_btm is not, id still
    // holds the step-bottom id, and getResourceName turns it into its package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
