/*
 * Wraps the view tree of the rename-success layout so callers get typed references to its header,
 * title, three label texts, success text and two images instead of repeated ID lookups. Both
 * inflate overloads end in bind, and bind can also wrap a tree inflated elsewhere. bind builds an
 * instance only when every required child is found, so each public field is set once and is never
 * null afterwards.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ActDeviceRenameSuccessBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root it receives to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TextView tvSucTxt;

  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final TextView vtitle;

  @NonNull
  public final TextView vtxtLabel1;

  @NonNull
  public final TextView vtxtLabel2;

  @NonNull
  public final TextView vtxtLabel3;

  private ActDeviceRenameSuccessBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivNext, @NonNull TextView tvSucTxt, @NonNull RelativeLayout vheader,
      @NonNull TextView vtitle, @NonNull TextView vtxtLabel1, @NonNull TextView vtxtLabel2,
      @NonNull TextView vtxtLabel3) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.tvSucTxt = tvSucTxt;
    this.vheader = vheader;
    this.vtitle = vtitle;
    this.vtxtLabel1 = vtxtLabel1;
    this.vtxtLabel2 = vtxtLabel2;
    this.vtxtLabel3 = vtxtLabel3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDeviceRenameSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDeviceRenameSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from the parent
    // without adding the view. The view is added in the next step, and only on request. When
    // attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.act_device_rename_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDeviceRenameSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the ID that was missing,
    // so the code after the block can name it. Reaching the return means all eight views were
    // found.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tv_suc_txt;
      TextView tvSucTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvSucTxt == null) {
        break missingId;
      }

      id = R.id.vheader;
      RelativeLayout vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      id = R.id.vtxt_label1;
      TextView vtxtLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (vtxtLabel1 == null) {
        break missingId;
      }

      id = R.id.vtxt_label2;
      TextView vtxtLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (vtxtLabel2 == null) {
        break missingId;
      }

      id = R.id.vtxt_label3;
      TextView vtxtLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (vtxtLabel3 == null) {
        break missingId;
      }

      return new ActDeviceRenameSuccessBinding((LinearLayout) rootView, ivBack, ivNext, tvSucTxt,
          vheader, vtitle, vtxtLabel1, vtxtLabel2, vtxtLabel3);
    }
    // For example, if iv_back is found but iv_next is not, id equals R.id.iv_next here, and the
    // message carries that entry's full resource name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
