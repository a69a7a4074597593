package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

/**
 * Typed handles to the views of message_dialog_layout. bind fills every field once, and none is
 * ever null afterwards.
 */
public final class MessageDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnMessageDlg;

  @NonNull
  public final LinearLayout layoutTwoBtn;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final TextView message;

  @NonNull
  public final View split;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button vcancel;

  @NonNull
  public final View vline1;

  @NonNull
  public final View vline2;

  @NonNull
  public final Button voption;

  private MessageDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnMessageDlg, @NonNull LinearLayout layoutTwoBtn,
      @NonNull LinearLayout linearLayout1, @NonNull TextView message, @NonNull View split,
      @NonNull TextView title, @NonNull Button vcancel, @NonNull View vline1,
      @NonNull View vline2, @NonNull Button voption) {
    this.rootView = rootView;
    this.btnMessageDlg = btnMessageDlg;
    this.layoutTwoBtn = layoutTwoBtn;
    this.linearLayout1 = linearLayout1;
    this.message = message;
    this.split = split;
    this.title = title;
    this.vcancel = vcancel;
    this.vline1 = vline1;
    this.vline2 = vline2;
    this.voption = voption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns this layout's own root, which bind
    // needs. Attaching happens by hand below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.message_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing view's id.
    // Checks run in field order, and that order decides which id is reported.
    missingId: {
      id = R.id.btn_message_dlg;
      Button btnMessageDlg = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnMessageDlg == null) {
        break missingId;
      }

      id = R.id.layout_two_btn;
      LinearLayout layoutTwoBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTwoBtn == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      // message and title use ids from other libraries' R classes. A view is found only if those
      // ids have the same value as the ones in this layout.
      id = com.galsaza.triangle.R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.split;
      View split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      id = com.youth.banner.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vcancel;
      Button vcancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (vcancel == null) {
        break missingId;
      }

      id = R.id.vline1;
      View vline1 = ViewBindings.findChildViewById(rootView, id);
      if (vline1 == null) {
        break missingId;
      }

      id = R.id.vline2;
      View vline2 = ViewBindings.findChildViewById(rootView, id);
      if (vline2 == null) {
        break missingId;
      }

      id = R.id.voption;
      Button voption = (Button) ViewBindings.findChildViewById(rootView, id);
      if (voption == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, and each found view must match its declared type, or a
      // ClassCastException is thrown.
      return new MessageDialogLayoutBinding((RelativeLayout) rootView, btnMessageDlg, layoutTwoBtn,
          linearLayout1, message, split, title, vcancel, vline1, vline2, voption);
    }
    // A missing view is reported as a NullPointerException naming the resource. No partly filled
    // binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
