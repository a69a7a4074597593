/*
 * Binds a layout with a RelativeLayout root containing an EditText, two TextViews, two Buttons and
 * two container layouts, all seven required. inflate creates the tree and passes its root to bind,
 * which resolves the seven children in field order and stops at the first absent one. A caller
 * gets either a wrapper whose fields are all non-null or a NullPointerException naming the missing
 * ID.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class BgDlgInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etPasswd;

  @NonNull
  public final RelativeLayout layoutDlg;

  @NonNull
  public final LinearLayout layoutTwoBtn;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button vcancel;

  @NonNull
  public final Button vconfirm;

  private BgDlgInputBinding(@NonNull RelativeLayout rootView, @NonNull EditText etPasswd,
      @NonNull RelativeLayout layoutDlg, @NonNull LinearLayout layoutTwoBtn,
      @NonNull TextView message, @NonNull TextView title, @NonNull Button vcancel,
      @NonNull Button vconfirm) {
    this.rootView = rootView;
    this.etPasswd = etPasswd;
    this.layoutDlg = layoutDlg;
    this.layoutTwoBtn = layoutTwoBtn;
    this.message = message;
    this.title = title;
    this.vcancel = vcancel;
    this.vconfirm = vconfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgDlgInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgDlgInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated with the parent for layout params but not attached; the addView below
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bg_dlg_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgDlgInputBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; for example, if vcancel is missing, the five earlier
    // lookups succeed, id becomes R.id.vcancel, and the break carries that value to the error
    // message, while vconfirm is never checked.
    int id;
    missingId: {
      id = R.id.et_passwd;
      EditText etPasswd = ViewBindings.findChildViewById(rootView, id);
      if (etPasswd == null) {
        break missingId;
      }

      id = R.id.layout_dlg;
      RelativeLayout layoutDlg = ViewBindings.findChildViewById(rootView, id);
      if (layoutDlg == null) {
        break missingId;
      }

      id = R.id.layout_two_btn;
      LinearLayout layoutTwoBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwoBtn == null) {
        break missingId;
      }

      // Refers to the same R class as the import, written out in full; the resolved ID is
      // identical to R.id.message, and the same holds for title below.
      id = com.galsaza.triangle.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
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

      // Reached only after every lookup returned non-null; the cast requires the root itself to be
      // a RelativeLayout.
      return new BgDlgInputBinding((RelativeLayout) rootView, etPasswd, layoutDlg, layoutTwoBtn,
          message, title, vcancel, vconfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
