/*
 * Binds the views of a fullscreen password-setting dialog layout to typed fields, so callers reach
 * each child without their own lookups. The inflate overloads build the view tree from the layout
 * resource and pass its root to bind. bind resolves every required child in a fixed order, wraps
 * the included header in its own binding, and only then calls the private constructor. All view
 * references are final and set once. A missing child stops binding with an exception naming that
 * ID, so a partly filled binding is never returned.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class DlgDevicePasswordSettingFullscreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton cleartextPassword;

  @NonNull
  public final View divide1;

  @NonNull
  public final View divide2;

  @NonNull
  public final TextView pwdGroupLabel;

  @NonNull
  public final LinearLayout pwdGroupPwdbox;

  @NonNull
  public final EditText pwdInputer;

  @NonNull
  public final TextView textviewDescription;

  /**
   * A nested binding for the included navigation bar, built from the child found under the vheader
   * ID rather than stored as a plain view.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private DlgDevicePasswordSettingFullscreenBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton cleartextPassword, @NonNull View divide1, @NonNull View divide2,
      @NonNull TextView pwdGroupLabel, @NonNull LinearLayout pwdGroupPwdbox,
      @NonNull EditText pwdInputer, @NonNull TextView textviewDescription,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.cleartextPassword = cleartextPassword;
    this.divide1 = divide1;
    this.divide2 = divide2;
    this.pwdGroupLabel = pwdGroupLabel;
    this.pwdGroupPwdbox = pwdGroupPwdbox;
    this.pwdInputer = pwdInputer;
    this.textviewDescription = textviewDescription;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgDevicePasswordSettingFullscreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgDevicePasswordSettingFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent, when given, only supplies layout params.
    // Attaching is done by hand below so that bind receives the layout's own root and not the
    // parent. Passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dlg_device_password_setting_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgDevicePasswordSettingFullscreenBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends the block and is reported.
    int id;
    // id is declared outside the block and reassigned before each lookup, so after any break it
    // still holds the ID that was not found. For example, if both divide_1 and pwd_inputer are
    // absent, the lookup stops at divide_1 and only that name is reported.
    missingId: {
      id = R.id.cleartext_password;
      ImageButton cleartextPassword = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (cleartextPassword == null) {
        break missingId;
      }

      id = R.id.divide_1;
      View divide1 = ViewBindings.findChildViewById(rootView, id);
      if (divide1 == null) {
        break missingId;
      }

      id = R.id.divide_2;
      View divide2 = ViewBindings.findChildViewById(rootView, id);
      if (divide2 == null) {
        break missingId;
      }

      id = R.id.pwd_group_label;
      TextView pwdGroupLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pwdGroupLabel == null) {
        break missingId;
      }

      id = R.id.pwd_group_pwdbox;
      LinearLayout pwdGroupPwdbox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pwdGroupPwdbox == null) {
        break missingId;
      }

      id = R.id.pwd_inputer;
      EditText pwdInputer = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (pwdInputer == null) {
        break missingId;
      }

      id = R.id.textview_description;
      TextView textviewDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textviewDescription == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header's own children are resolved by ItemNavigationBarBinding.bind against the found
      // view, and only after all of this layout's direct IDs were found.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Casting rootView throws ClassCastException if bind is handed a view that is not a
      // LinearLayout, even when every child was found.
      return new DlgDevicePasswordSettingFullscreenBinding((LinearLayout) rootView,
          cleartextPassword, divide1, divide2, pwdGroupLabel, pwdGroupPwdbox, pwdInputer,
          textviewDescription, binding_vheader);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
