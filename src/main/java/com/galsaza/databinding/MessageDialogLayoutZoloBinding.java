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
 * Same ten views as MessageDialogLayoutBinding, but inflated from message_dialog_layout_zolo. That
 * layout must keep every id with a matching view type, or bind throws.
 */
public final class MessageDialogLayoutZoloBinding implements ViewBinding {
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

  private MessageDialogLayoutZoloBinding(@NonNull RelativeLayout rootView,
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
  public static MessageDialogLayoutZoloBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDialogLayoutZoloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root rather than the parent. When
    // attachToParent is true, parent is required and gets the view afterwards.
    View root = inflater.inflate(R.layout.message_dialog_layout_zolo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDialogLayoutZoloBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, after a break, it still names the view that
    // failed. The first absent view in this order is the one reported.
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

      // message and title are resolved through other libraries' R classes. A view is found only
      // while those id values match the ones in the zolo layout.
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

      // A ClassCastException is thrown if the root or any found view differs from its declared
      // type.
      return new MessageDialogLayoutZoloBinding((RelativeLayout) rootView, btnMessageDlg,
          layoutTwoBtn, linearLayout1, message, split, title, vcancel, vline1, vline2, voption);
    }
    // Any missing view stops binding here with a NullPointerException carrying the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
