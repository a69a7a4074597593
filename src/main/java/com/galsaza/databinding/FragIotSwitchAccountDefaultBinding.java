/*
 * Binds the frag_iot_switch_account_default layout. It has the same seven fields, types and lookup
 * order as FragIotSwitchAccountBinding. Both inflate overloads end in bind, which resolves each id
 * under the root in turn and wraps vheader with ItemNavigationBarIotBinding.bind as soon as it is
 * found. The first id that cannot be found stops the process with a NullPointerException that
 * carries its resource name. Changes to the layout's ids or view types must be matched here, or
 * bind fails at runtime.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragIotSwitchAccountDefaultBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnSwitchAccount;

  public final RelativeLayout layoutSignUp;

  public final TextView txtAccount;

  public final TextView txtChangePassword;

  /**
   * Header include bound through ItemNavigationBarIotBinding rather than held as a plain view.
   */
  public final ItemNavigationBarIotBinding vheader;

  public final ImageView vsplash;

  public final ImageView vsplashLogo;

  private FragIotSwitchAccountDefaultBinding(RelativeLayout rootView,
      Button btnSwitchAccount, RelativeLayout layoutSignUp,
      TextView txtAccount, TextView txtChangePassword,
      ItemNavigationBarIotBinding vheader, ImageView vsplash,
      ImageView vsplashLogo) {
    this.rootView = rootView;
    this.btnSwitchAccount = btnSwitchAccount;
    this.layoutSignUp = layoutSignUp;
    this.txtAccount = txtAccount;
    this.txtChangePassword = txtChangePassword;
    this.vheader = vheader;
    this.vsplash = vsplash;
    this.vsplashLogo = vsplashLogo;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragIotSwitchAccountDefaultBinding inflate(LayoutInflater inflater) {
    // Uses a null parent, so no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static FragIotSwitchAccountDefaultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root. The optional addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_iot_switch_account_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragIotSwitchAccountDefaultBinding bind(View rootView) {
    // Keeps the id of the lookup in progress, so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.btn_switch_account;
      Button btnSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchAccount == null) {
        break missingId;
      }

      id = R.id.layout_sign_up;
      RelativeLayout layoutSignUp = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignUp == null) {
        break missingId;
      }

      id = R.id.txt_account;
      TextView txtAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtAccount == null) {
        break missingId;
      }

      id = R.id.txt_change_password;
      TextView txtChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (txtChangePassword == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The nested bind runs before the vsplash and vsplash_logo lookups, so its own failures
      // surface first.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      id = R.id.vsplash;
      ImageView vsplash = ViewBindings.findChildViewById(rootView, id);
      if (vsplash == null) {
        break missingId;
      }

      id = R.id.vsplash_logo;
      ImageView vsplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (vsplashLogo == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragIotSwitchAccountDefaultBinding((RelativeLayout) rootView, btnSwitchAccount,
          layoutSignUp, txtAccount, txtChangePassword, binding_vheader, vsplash, vsplashLogo);
    }
    // For example, a missing vsplash_logo gives a message ending in ":id/vsplash_logo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
