/*
 * Binds the dlg_custom_input layout, whose RelativeLayout root contains nine required children: an
 * EditText, an ImageView, a LinearLayout, two nested RelativeLayouts, two TextViews and two
 * Buttons. The inflate overloads create the view tree and pass its root to bind. bind walks the
 * nine ids in a fixed order and returns a binding only if every view exists, so no field is ever
 * null. A missing id ends in a NullPointerException naming that id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class DlgCustomInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layoutTwoBtn;

  @NonNull
  public final RelativeLayout msgLayout;

  @NonNull
  public final RelativeLayout relayoutInput;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final Button vcancel;

  @NonNull
  public final Button vconfirm;

  /**
   * Private constructor; bind is its only caller and has already checked every argument for null.
   */
  private DlgCustomInputBinding(@NonNull RelativeLayout rootView, @NonNull EditText etInput,
      @NonNull ImageView ivIcon, @NonNull LinearLayout layoutTwoBtn,
      @NonNull RelativeLayout msgLayout, @NonNull RelativeLayout relayoutInput,
      @NonNull TextView title, @NonNull TextView tvMessage, @NonNull Button vcancel,
      @NonNull Button vconfirm) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivIcon = ivIcon;
    this.layoutTwoBtn = layoutTwoBtn;
    this.msgLayout = msgLayout;
    this.relayoutInput = relayoutInput;
    this.title = title;
    this.tvMessage = tvMessage;
    this.vcancel = vcancel;
    this.vconfirm = vconfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgCustomInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent without attaching, so the root's layout_ attributes get no container to
    // build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgCustomInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout root rather than parent.
    // parent still supplies layout params, and attaching is done manually below.
    View root = inflater.inflate(R.layout.dlg_custom_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgCustomInputBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is et_input, iv_icon, layout_two_btn, msg_layout, relayout_input, title,
    // tv_message, vcancel, vconfirm. The first null stops the search with id still set to that
    // view, so only one missing view is reported even when several are absent.
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_two_btn;
      LinearLayout layoutTwoBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwoBtn == null) {
        break missingId;
      }

      id = R.id.msg_layout;
      RelativeLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.relayout_input;
      RelativeLayout relayoutInput = ViewBindings.findChildViewById(rootView, id);
      if (relayoutInput == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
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

      // The root is cast to RelativeLayout, so binding a view of another type throws
      // ClassCastException.
      return new DlgCustomInputBinding((RelativeLayout) rootView, etInput, ivIcon, layoutTwoBtn,
          msgLayout, relayoutInput, title, tvMessage, vcancel, vconfirm);
    }
    // getResourceName turns the failing int id into a readable "package:id/name" string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
