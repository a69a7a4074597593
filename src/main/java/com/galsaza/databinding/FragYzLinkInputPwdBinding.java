/*
 * Wraps an inflated frag_yz_link_input_pwd view tree so callers reach its password field,
 * show-password toggle, text labels and nested step bar through typed final fields instead of
 * repeated lookups. Control enters through either inflate overload, which inflates the layout and
 * hands the root to bind. bind can also be called directly on a tree inflated elsewhere. It
 * resolves each required id in a fixed order and calls the private constructor only after that, so
 * an instance exists only when all eleven child views were found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragYzLinkInputPwdBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed RelativeLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a binding for the included view with id easy_link_step_btm rather than the raw View, so
   * that view's children are reached through caldeRioStepBtm's fields; the field name does not
   * follow the id.
   */
  @NonNull
  public final CaldeRioStepBtmBinding caldeRioStepBtm;

  /**
   * Typed EditText. The generic lookup in bind casts at the assignment, so a view of another class
   * under edit_router_pwd throws ClassCastException there.
   */
  @NonNull
  public final EditText editRouterPwd;

  @NonNull
  public final RelativeLayout editRouterPwdBox;

  @NonNull
  public final ToggleButton pwdShower;

  @NonNull
  public final TextView pwdShowerLabel;

  @NonNull
  public final TextView txtDevLogo;

  @NonNull
  public final TextView txtHintCurrRouter;

  @NonNull
  public final TextView txtRouterPwd;

  @NonNull
  public final TextView vhint3;

  @NonNull
  public final TextView vhint4;

  @NonNull
  public final TextView vhint5;

  /**
   * Private, so the only way to get an instance is through bind after every lookup returned
   * non-null; each argument is stored as given.
   */
  private FragYzLinkInputPwdBinding(@NonNull RelativeLayout rootView,
      @NonNull CaldeRioStepBtmBinding caldeRioStepBtm, @NonNull EditText editRouterPwd,
      @NonNull RelativeLayout editRouterPwdBox, @NonNull ToggleButton pwdShower,
      @NonNull TextView pwdShowerLabel, @NonNull TextView txtDevLogo,
      @NonNull TextView txtHintCurrRouter, @NonNull TextView txtRouterPwd,
      @NonNull TextView vhint3, @NonNull TextView vhint4, @NonNull TextView vhint5) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.editRouterPwd = editRouterPwd;
    this.editRouterPwdBox = editRouterPwdBox;
    this.pwdShower = pwdShower;
    this.pwdShowerLabel = pwdShowerLabel;
    this.txtDevLogo = txtDevLogo;
    this.txtHintCurrRouter = txtHintCurrRouter;
    this.txtRouterPwd = txtRouterPwd;
    this.vhint3 = vhint3;
    this.vhint4 = vhint4;
    this.vhint5 = vhint5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the returned root has no container and gets no
   * layout params from one until the caller adds it somewhere.
   */
  @NonNull
  public static FragYzLinkInputPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragYzLinkInputPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because it would then return parent instead of the new
    // root that bind needs. parent is still passed so the root gets layout params suited to it.
    // Attaching is done by addView below, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.frag_yz_link_input_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragYzLinkInputPwdBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // A null from any lookup leaves this labeled block through break, skipping the constructor and
    // falling through to the throw below; only a full pass reaches the return.
    missingId: {
      // The order of the checks fixes which id is reported. If both edit_router_pwd and vhint5 are
      // absent, the break at edit_router_pwd means that name is the one in the message.
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining ids are
      // checked.
      CaldeRioStepBtmBinding binding_caldeRioStepBtm = CaldeRioStepBtmBinding.bind(caldeRioStepBtm);

      id = R.id.edit_router_pwd;
      EditText editRouterPwd = ViewBindings.findChildViewById(rootView, id);
      if (editRouterPwd == null) {
        break missingId;
      }

      id = R.id.edit_router_pwd_box;
      RelativeLayout editRouterPwdBox = ViewBindings.findChildViewById(rootView, id);
      if (editRouterPwdBox == null) {
        break missingId;
      }

      id = R.id.pwd_shower;
      ToggleButton pwdShower = ViewBindings.findChildViewById(rootView, id);
      if (pwdShower == null) {
        break missingId;
      }

      id = R.id.pwd_shower_label;
      TextView pwdShowerLabel = ViewBindings.findChildViewById(rootView, id);
      if (pwdShowerLabel == null) {
        break missingId;
      }

      id = R.id.txt_dev_logo;
      TextView txtDevLogo = ViewBindings.findChildViewById(rootView, id);
      if (txtDevLogo == null) {
        break missingId;
      }

      id = R.id.txt_hint_curr_router;
      TextView txtHintCurrRouter = ViewBindings.findChildViewById(rootView, id);
      if (txtHintCurrRouter == null) {
        break missingId;
      }

      id = R.id.txt_router_pwd;
      TextView txtRouterPwd = ViewBindings.findChildViewById(rootView, id);
      if (txtRouterPwd == null) {
        break missingId;
      }

      id = R.id.vhint3;
      TextView vhint3 = ViewBindings.findChildViewById(rootView, id);
      if (vhint3 == null) {
        break missingId;
      }

      id = R.id.vhint4;
      TextView vhint4 = ViewBindings.findChildViewById(rootView, id);
      if (vhint4 == null) {
        break missingId;
      }

      id = R.id.vhint5;
      TextView vhint5 = ViewBindings.findChildViewById(rootView, id);
      if (vhint5 == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; any other root class throws
      // ClassCastException here even when every child was found.
      return new FragYzLinkInputPwdBinding((RelativeLayout) rootView, binding_caldeRioStepBtm,
          editRouterPwd, editRouterPwdBox, pwdShower, pwdShowerLabel, txtDevLogo,
          txtHintCurrRouter, txtRouterPwd, vhint3, vhint4, vhint5);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
