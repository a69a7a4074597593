/*
 * Holds typed references to the three buttons and the included step bar of the
 * frag_baidu_ble_login layout. The inflate methods create the tree and hand it to bind. bind looks
 * up each child in a fixed order and throws on the first one that is absent, so a returned binding
 * has every field set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragBaiduBleLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDirect;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnLogout;

  /**
   * Wraps the view found under R.id.easy_link_step_btm, so this field's name does not follow that
   * id.
   */
  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  private FragBaiduBleLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDirect,
      @NonNull Button btnLogin, @NonNull Button btnLogout,
      @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm) {
    this.rootView = rootView;
    this.btnDirect = btnDirect;
    this.btnLogin = btnLogin;
    this.btnLogout = btnLogout;
    this.caldeRioStepBtm = caldeRioStepBtm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBaiduBleLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_direct;
      Button btnDirect = ViewBindings.findChildViewById(rootView, id);
      if (btnDirect == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      // The included layout is found by its own id and wrapped by CaldeRioStepBtmNewBinding.bind
      // before the outer holder is built.
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      return new FragBaiduBleLoginBinding((RelativeLayout) rootView, btnDirect, btnLogin, btnLogout,
          binding_caldeRioStepBtm);
    }
    // Reached only through a break. id still holds the id that failed, and getResourceName turns
    // it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragBaiduBleLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBaiduBleLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root, not the parent, which is the view
    // bind must receive; attachment, if requested, is done by hand below.
    View root = inflater.inflate(R.layout.frag_baidu_ble_login, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false, since addView is called on it here.
      parent.addView(root);
    }
    return bind(root);
  }
}
