/*
 * Binds the views of frag_direct_iot_enable_skill_3pda into one object whose root is a
 * RelativeLayout: three buttons, two text views and a nested navigation-bar binding. Callers
 * either inflate the layout, optionally attaching it to a parent, or pass an already inflated tree
 * to bind. Both paths end in bind, which checks each required id in a fixed order and throws on
 * the first one absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragDirectIotEnableSkill3pdaBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnCopy;

  public final Button btnOpenAlexa;

  public final Button btnResend;

  /**
   * Same instance as rootView, since bind casts the root for this field; a root of another type
   * fails with ClassCastException before the tv_code lookup runs.
   */
  public final RelativeLayout content;

  public final TextView tvCode;

  public final TextView txtLabel1;

  public final ItemNavigationBarIotBinding vheader;

  private FragDirectIotEnableSkill3pdaBinding(RelativeLayout rootView,
      Button btnCopy, Button btnOpenAlexa, Button btnResend,
      RelativeLayout content, TextView tvCode, TextView txtLabel1,
      ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnOpenAlexa = btnOpenAlexa;
    this.btnResend = btnResend;
    this.content = content;
    this.tvCode = tvCode;
    this.txtLabel1 = txtLabel1;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragDirectIotEnableSkill3pdaBinding inflate(LayoutInflater inflater) {
    // Passes a null parent with attach false, so the view gets no parent layout parameters and
    // stays detached.
    return inflate(inflater, null, false);
  }

  public static FragDirectIotEnableSkill3pdaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_direct_iot_enable_skill_3pda, parent, false);
    // addView runs after inflation, not inside it, so bind sees the same tree whether or not it is
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectIotEnableSkill3pdaBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_copy;
      Button btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_open_alexa;
      Button btnOpenAlexa = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenAlexa == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      Button btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.txt_label1;
      TextView txtLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel1 == null) {
        break missingId;
      }

      // The header is found as a plain View and wrapped by ItemNavigationBarIotBinding.bind, so
      // the nested binding refers to views already in this tree.
      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      return new FragDirectIotEnableSkill3pdaBinding((RelativeLayout) rootView, btnCopy, btnOpenAlexa,
          btnResend, content, tvCode, txtLabel1, binding_vheader);
    }
    // id still holds the value set just before the failing lookup; for example, if only tv_code is
    // missing, the three button checks pass and the message names tv_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
