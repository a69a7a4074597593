/*
 * Binds the frag_link_connect_network_new layout's fourteen required views to typed fields. Among
 * them are a password EditText, a ToggleButton, a Button, and the bottom bar bound through
 * CaldeRioStepBtmNewBinding. inflate creates the tree and calls bind. bind looks up each id in a
 * fixed order and either builds the instance from all of them or throws as soon as one is absent.
 * Unlike the other bindings here, the lookups start with cancel_all and center_layout before the
 * included bar.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.RefreshLayout;

public final class FragLinkConnectNetworkNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelAll;

  /**
   * Typed TextView, and the lookup casts to TextView, so the layout must declare a TextView or a
   * subclass under center_layout.
   */
  @NonNull
  public final TextView centerLayout;

  /**
   * Nested binding of the bar found under easy_link_step_btm. The bar's inner views are reached
   * through its fields, not from this class.
   */
  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView lineDevImgs;

  @NonNull
  public final TextView passwordHint;

  @NonNull
  public final ToggleButton pwdShower;

  @NonNull
  public final RelativeLayout relayoutBg;

  @NonNull
  public final Button settingPwd;

  @NonNull
  public final RefreshLayout swipeLayout;

  @NonNull
  public final LinearLayout vconnetImgFlag;

  @NonNull
  public final ListView vlist;

  @NonNull
  public final TextView wifiNetworkHint;

  private FragLinkConnectNetworkNewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelAll, @NonNull TextView centerLayout,
      @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm, @NonNull EditText inputPassword,
      @NonNull ImageView ivLoading, @NonNull ImageView lineDevImgs,
      @NonNull TextView passwordHint, @NonNull ToggleButton pwdShower,
      @NonNull RelativeLayout relayoutBg, @NonNull Button settingPwd,
      @NonNull RefreshLayout swipeLayout, @NonNull LinearLayout vconnetImgFlag,
      @NonNull ListView vlist, @NonNull TextView wifiNetworkHint) {
    this.rootView = rootView;
    this.cancelAll = cancelAll;
    this.centerLayout = centerLayout;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.inputPassword = inputPassword;
    this.ivLoading = ivLoading;
    this.lineDevImgs = lineDevImgs;
    this.passwordHint = passwordHint;
    this.pwdShower = pwdShower;
    this.relayoutBg = relayoutBg;
    this.settingPwd = settingPwd;
    this.swipeLayout = swipeLayout;
    this.vconnetImgFlag = vconnetImgFlag;
    this.vlist = vlist;
    this.wifiNetworkHint = wifiNetworkHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkConnectNetworkNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkConnectNetworkNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the layout root. With attachToRoot true,
    // inflate would return parent, and bind would search and cast the wrong tree.
    View root = inflater.inflate(R.layout.frag_link_connect_network_new, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkConnectNetworkNewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error after a break names the view that
    // failed.
    int id;
    missingId: {
      // cancel_all is checked first. If it and later views are all absent, the error names
      // cancel_all.
      id = R.id.cancel_all;
      TextView cancelAll = ViewBindings.findChildViewById(rootView, id);
      if (cancelAll == null) {
        break missingId;
      }

      id = R.id.center_layout;
      TextView centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // The include is bound right after its lookup, before input_password and the later views are
      // checked.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.input_password;
      EditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.line_dev_imgs;
      ImageView lineDevImgs = ViewBindings.findChildViewById(rootView, id);
      if (lineDevImgs == null) {
        break missingId;
      }

      id = R.id.password_hint;
      TextView passwordHint = ViewBindings.findChildViewById(rootView, id);
      if (passwordHint == null) {
        break missingId;
      }

      id = R.id.pwd_shower;
      // This lookup casts to ToggleButton. A plain Button under pwd_shower throws
      // ClassCastException, not the missing-view error.
      ToggleButton pwdShower = ViewBindings.findChildViewById(rootView, id);
      if (pwdShower == null) {
        break missingId;
      }

      id = R.id.relayout_bg;
      RelativeLayout relayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (relayoutBg == null) {
        break missingId;
      }

      id = R.id.setting_pwd;
      Button settingPwd = ViewBindings.findChildViewById(rootView, id);
      if (settingPwd == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      RefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.vconnet_img_flag;
      LinearLayout vconnetImgFlag = ViewBindings.findChildViewById(rootView, id);
      if (vconnetImgFlag == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.wifi_network_hint;
      TextView wifiNetworkHint = ViewBindings.findChildViewById(rootView, id);
      if (wifiNetworkHint == null) {
        break missingId;
      }

      // Reaching this line means none of the fourteen lookups broke out. The arguments follow the
      // constructor's order.
      return new FragLinkConnectNetworkNewBinding((RelativeLayout) rootView, cancelAll, centerLayout,
          binding_caldeRioStepBtm, inputPassword, ivLoading, lineDevImgs, passwordHint, pwdShower,
          relayoutBg, settingPwd, swipeLayout, vconnetImgFlag, vlist, wifiNetworkHint);
    }
    // Example: with input_password absent, the block breaks after the include has been bound. id
    // equals R.id.input_password, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
