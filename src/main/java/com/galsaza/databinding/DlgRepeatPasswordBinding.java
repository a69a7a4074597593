/*
 * Binds the five child views of the dlg_repeat_password layout: two buttons, an edit field, a
 * check box and a title, under a LinearLayout root. Both inflate overloads end in bind. bind looks
 * up the IDs in a fixed order and stores the results in final fields. The first ID it cannot find
 * ends the search and is reported by name in a NullPointerException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class DlgRepeatPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button upnpCancel;

  @NonNull
  public final Button upnpConfirm;

  @NonNull
  public final EditText upnpPsdInputer;

  @NonNull
  public final CheckBox upnpPwdHide;

  @NonNull
  public final TextView vtitle;

  /**
   * Private, so bind is the only path that creates an instance.
   */
  private DlgRepeatPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button upnpCancel,
      @NonNull Button upnpConfirm, @NonNull EditText upnpPsdInputer, @NonNull CheckBox upnpPwdHide,
      @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.upnpCancel = upnpCancel;
    this.upnpConfirm = upnpConfirm;
    this.upnpPsdInputer = upnpPsdInputer;
    this.upnpPwdHide = upnpPwdHide;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgRepeatPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching. The root
    // gets no container-based layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgRepeatPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, and attaching is done below by addView. A true attachToParent
    // therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.dlg_repeat_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgRepeatPasswordBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.upnp_cancel;
      Button upnpCancel = ViewBindings.findChildViewById(rootView, id);
      if (upnpCancel == null) {
        break missingId;
      }

      id = R.id.upnp_confirm;
      Button upnpConfirm = ViewBindings.findChildViewById(rootView, id);
      if (upnpConfirm == null) {
        break missingId;
      }

      id = R.id.upnp_psd_inputer;
      // Assigning to EditText casts the found view, so a view of another class under
      // upnp_psd_inputer throws ClassCastException here.
      EditText upnpPsdInputer = ViewBindings.findChildViewById(rootView, id);
      if (upnpPsdInputer == null) {
        break missingId;
      }

      id = R.id.upnp_pwd_hide;
      CheckBox upnpPwdHide = ViewBindings.findChildViewById(rootView, id);
      if (upnpPwdHide == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // Needs the root itself to be a LinearLayout. Any other class fails this cast only after
      // every child lookup has succeeded.
      return new DlgRepeatPasswordBinding((LinearLayout) rootView, upnpCancel, upnpConfirm,
          upnpPsdInputer, upnpPwdHide, vtitle);
    }
    // Example: if both upnp_confirm and vtitle are absent, the lookup breaks at upnp_confirm, the
    // second ID checked. The message names only that ID, and vtitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
