/*
 * Holds typed references to the views of the bg_dlg_input_pwd layout: a password field with a show
 * toggle, a title, and cancel and confirm buttons. Both inflate overloads parse the layout and
 * hand its root to bind. bind looks up every required child by id, then either builds the holder
 * or throws naming the first missing id. Callers reach the tree through getRoot and the public
 * final fields, which are set once at construction.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class BgDlgInputPwdBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the passed view to RelativeLayout, so a root of
   * another type fails there with ClassCastException.
   */
  private final RelativeLayout rootView;

  public final EditText etPasswd;

  public final LinearLayout layoutTwoBtn;

  public final ToggleButton pwdShower;

  public final RelativeLayout relayoutPwd;

  public final TextView title;

  public final Button vcancel;

  public final Button vconfirm;

  private BgDlgInputPwdBinding(RelativeLayout rootView, EditText etPasswd,
      LinearLayout layoutTwoBtn, ToggleButton pwdShower, RelativeLayout relayoutPwd, TextView title,
      Button vcancel, Button vconfirm) {
    this.rootView = rootView;
    this.etPasswd = etPasswd;
    this.layoutTwoBtn = layoutTwoBtn;
    this.pwdShower = pwdShower;
    this.relayoutPwd = relayoutPwd;
    this.title = title;
    this.vcancel = vcancel;
    this.vconfirm = vconfirm;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static BgDlgInputPwdBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attach, the root is inflated without a container, so layout
    // attributes set on it are not turned into layout params.
    return inflate(inflater, null, false);
  }

  public static BgDlgInputPwdBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach and the root is added afterwards, so
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.bg_dlg_input_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BgDlgInputPwdBinding bind(View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // The order of these checks decides which id is reported when several are missing, because id
    // keeps the value of the last lookup tried.
    missingId: {
      id = R.id.et_passwd;
      EditText etPasswd = ViewBindings.findChildViewById(rootView, id);
      if (etPasswd == null) {
        break missingId;
      }

      id = R.id.layout_two_btn;
      LinearLayout layoutTwoBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwoBtn == null) {
        break missingId;
      }

      id = R.id.pwd_shower;
      ToggleButton pwdShower = ViewBindings.findChildViewById(rootView, id);
      if (pwdShower == null) {
        break missingId;
      }

      id = R.id.relayout_pwd;
      RelativeLayout relayoutPwd = ViewBindings.findChildViewById(rootView, id);
      if (relayoutPwd == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vcancel;
      Button vcancel = ViewBindings.findChildViewById(rootView, id);
      if (vcancel == null) {
        break missingId;
      }

      id = R.id.vconfirm;
      Button vconfirm = ViewBindings.findChildViewById(rootView, id);
      if (vconfirm == null) {
        break missingId;
      }

      return new BgDlgInputPwdBinding((RelativeLayout) rootView, etPasswd, layoutTwoBtn, pwdShower,
          relayoutPwd, title, vcancel, vconfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
