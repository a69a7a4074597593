/*
 * Binds the frag_iot_switch_account layout under a RelativeLayout root. It holds a switch button,
 * a sign-up container, two labels, a nested header binding and two images. Both inflate overloads
 * end in bind, which resolves the seven ids in a fixed order. The vheader view is wrapped with
 * ItemNavigationBarIotBinding.bind as soon as it is found, before the two image lookups run. The
 * first missing id stops the sequence, and bind throws a NullPointerException naming that id, so
 * callers never receive a partly filled binding.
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

public final class FragIotSwitchAccountBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnSwitchAccount;

  public final RelativeLayout layoutSignUp;

  public final TextView txtAccount;

  public final TextView txtChangePassword;

  /**
   * Nested binding for the header include, whose child views are reached through its own fields.
   */
  public final ItemNavigationBarIotBinding vheader;

  public final ImageView vsplash;

  public final ImageView vsplashLogo;

  private FragIotSwitchAccountBinding(RelativeLayout rootView,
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

  public static FragIotSwitchAccountBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, leaving the root without layout params from any container.
    return inflate(inflater, null, false);
  }

  public static FragIotSwitchAccountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root. The addView below requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_iot_switch_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragIotSwitchAccountBinding bind(View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found.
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
      // This runs before vsplash is checked. A failure inside the nested bind therefore comes
      // first, even when an image below is also missing.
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

      // Casting rootView fails with ClassCastException if the layout root is not a RelativeLayout.
      return new FragIotSwitchAccountBinding((RelativeLayout) rootView, btnSwitchAccount,
          layoutSignUp, txtAccount, txtChangePassword, binding_vheader, vsplash, vsplashLogo);
    }
    // getResourceName turns the raw int id into a readable package:id/name string for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
