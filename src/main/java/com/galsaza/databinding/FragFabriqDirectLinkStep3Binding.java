/*
 * Wraps the frag_fabriq_direct_link_step3 layout: a LinearLayout root, twelve views found directly
 * (an EditText, a ToggleButton, a ListView, a RefreshLayout among them) and one section bound
 * through CaldeRioFabriqStepBtmBinding. Both inflate overloads pass the layout root to bind. bind
 * looks up the ids in a fixed order, starting with the nested section, and throws naming the first
 * missing id. Only a complete set of views reaches the private constructor, which sets the final
 * fields once.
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

public final class FragFabriqDirectLinkStep3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CaldeRioFabriqStepBtmBinding caldeRioStepBtm;

  /**
   * Typed as EditText, so a view of another class under input_password fails with
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final TextView passwordHint;

  @NonNull
  public final ToggleButton pwdShower;

  @NonNull
  public final RelativeLayout relayoutBg;

  @NonNull
  public final RelativeLayout relayoutInput1;

  @NonNull
  public final Button settingPwd;

  /**
   * Typed as the app's RefreshLayout class from com.galsaza.view.custom_view; bind's assignment
   * casts to it, so the view under swipe_layout must be that class or a subclass.
   */
  @NonNull
  public final RefreshLayout swipeLayout;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView txtLable1;

  @NonNull
  public final ImageView vimg1;

  /**
   * Held as ListView, so callers can attach an adapter to it without a cast.
   */
  @NonNull
  public final ListView vlist;

  @NonNull
  public final TextView vtxtCancel;

  private FragFabriqDirectLinkStep3Binding(@NonNull LinearLayout rootView,
      @NonNull CaldeRioFabriqStepBtmBinding caldeRioStepBtm, @NonNull EditText inputPassword,
      @NonNull TextView passwordHint, @NonNull ToggleButton pwdShower,
      @NonNull RelativeLayout relayoutBg, @NonNull RelativeLayout relayoutInput1,
      @NonNull Button settingPwd, @NonNull RefreshLayout swipeLayout, @NonNull TextView tvRefresh,
      @NonNull TextView txtLable1, @NonNull ImageView vimg1, @NonNull ListView vlist,
      @NonNull TextView vtxtCancel) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.inputPassword = inputPassword;
    this.passwordHint = passwordHint;
    this.pwdShower = pwdShower;
    this.relayoutBg = relayoutBg;
    this.relayoutInput1 = relayoutInput1;
    this.settingPwd = settingPwd;
    this.swipeLayout = swipeLayout;
    this.tvRefresh = tvRefresh;
    this.txtLable1 = txtLable1;
    this.vimg1 = vimg1;
    this.vlist = vlist;
    this.vtxtCancel = vtxtCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragFabriqDirectLinkStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root comes back detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFabriqDirectLinkStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attaching is turned off; parent, if non-null, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.frag_fabriq_direct_link_step3, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, as addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFabriqDirectLinkStep3Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The nested section is checked first, so a missing easy_link_step_btm is reported ahead of
      // any other missing id.
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Built before the remaining twelve lookups; it is discarded if any of them fails.
      CaldeRioFabriqStepBtmBinding binding_caldeRioStepBtm = CaldeRioFabriqStepBtmBinding.bind(caldeRioStepBtm);

      id = R.id.input_password;
      EditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.password_hint;
      TextView passwordHint = ViewBindings.findChildViewById(rootView, id);
      if (passwordHint == null) {
        break missingId;
      }

      id = R.id.pwd_shower;
      ToggleButton pwdShower = ViewBindings.findChildViewById(rootView, id);
      if (pwdShower == null) {
        break missingId;
      }

      id = R.id.relayout_bg;
      RelativeLayout relayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (relayoutBg == null) {
        break missingId;
      }

      id = R.id.relayout_input1;
      RelativeLayout relayoutInput1 = ViewBindings.findChildViewById(rootView, id);
      if (relayoutInput1 == null) {
        break missingId;
      }

      id = R.id.setting_pwd;
      Button settingPwd = ViewBindings.findChildViewById(rootView, id);
      if (settingPwd == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      // Assigned to a RefreshLayout local, so a view of another class under swipe_layout fails
      // here rather than at the null check.
      RefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.txt_lable1;
      TextView txtLable1 = ViewBindings.findChildViewById(rootView, id);
      if (txtLable1 == null) {
        break missingId;
      }

      id = R.id.vimg1;
      ImageView vimg1 = ViewBindings.findChildViewById(rootView, id);
      if (vimg1 == null) {
        break missingId;
      }

      id = R.id.vlist;
      // Cast to ListView by this assignment; a view of another type with id vlist would throw
      // ClassCastException.
      ListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vtxt_cancel;
      TextView vtxtCancel = ViewBindings.findChildViewById(rootView, id);
      if (vtxtCancel == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast to LinearLayout matches
      // getRoot's return type.
      return new FragFabriqDirectLinkStep3Binding((LinearLayout) rootView, binding_caldeRioStepBtm,
          inputPassword, passwordHint, pwdShower, relayoutBg, relayoutInput1, settingPwd,
          swipeLayout, tvRefresh, txtLable1, vimg1, vlist, vtxtCancel);
    }
    // id still holds the id that failed, so if only vlist were missing the message would end in
    // id/vlist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
