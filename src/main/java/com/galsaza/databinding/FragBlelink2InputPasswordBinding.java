/*
 * Gives typed access to the views of the frag_blelink2_input_password layout: a connect button, a
 * password field with its show toggle and container, three text views and the bottom step bar.
 * Both inflate overloads end in bind, and bind is the only caller of the private constructor, so
 * an instance exists only after every required view has been found. bind checks the views in a
 * fixed order and stops at the first one that is absent.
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

public final class FragBlelink2InputPasswordBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConnect;

  /**
   * A nested binding rather than a View; bind builds it from the child found under the
   * easy_link_step_btm id.
   */
  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final EditText editRouterPwd;

  @NonNull
  public final RelativeLayout passwordLayout;

  @NonNull
  public final ToggleButton pwdShower;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView vtxtWifiName;

  /**
   * Only bind calls this, and only after each argument has passed its null check, so every public
   * field is set and non-null.
   */
  private FragBlelink2InputPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConnect, @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm,
      @NonNull EditText editRouterPwd, @NonNull RelativeLayout passwordLayout,
      @NonNull ToggleButton pwdShower, @NonNull TextView tvInfo1, @NonNull TextView tvInfo2,
      @NonNull TextView vtxtWifiName) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.editRouterPwd = editRouterPwd;
    this.passwordLayout = passwordLayout;
    this.pwdShower = pwdShower;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.vtxtWifiName = vtxtWifiName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink2InputPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink2InputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here and done by hand below; a non-null parent still lets the
    // inflater create layout params suited to it. When attachToParent is true, parent must not be
    // null, or addView throws.
    View root = inflater.inflate(R.layout.frag_blelink2_input_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink2InputPasswordBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_connect;
      // findChildViewById returns null when no descendant has the id; a view of another class
      // under that id fails this assignment with ClassCastException.
      Button btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      // Found as a plain View and then wrapped by CaldeRioStepBtmNewBinding.bind; anything that
      // call throws propagates out of this method unchanged.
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

      id = R.id.password_layout;
      RelativeLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.pwd_shower;
      ToggleButton pwdShower = ViewBindings.findChildViewById(rootView, id);
      if (pwdShower == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info2;
      TextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.vtxt_wifi_name;
      TextView vtxtWifiName = ViewBindings.findChildViewById(rootView, id);
      if (vtxtWifiName == null) {
        break missingId;
      }

      return new FragBlelink2InputPasswordBinding((RelativeLayout) rootView, btnConnect,
          binding_caldeRioStepBtm, editRouterPwd, passwordLayout, pwdShower, tvInfo1, tvInfo2,
          vtxtWifiName);
    }
    // Reached only through a break, so id names the first missing view: if btn_connect and the
    // step bar are found but edit_router_pwd is not, the message ends with a name of the form
    // package:id/edit_router_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
