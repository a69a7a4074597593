/*
 * Gives typed, direct references to the views of the fragment_ota_failed layout. Both inflate
 * overloads build the tree from that layout and pass its root to bind, which finds each required
 * child by id and hands them all to the private constructor; bind also works on a tree inflated
 * elsewhere. Fields are final and set once, and an instance is built only after every lookup
 * returned a view, so no field is ever null; otherwise bind throws.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOtaFailedBinding implements ViewBinding {
  /**
   * Root of the tree; private and reached through getRoot, which returns this same instance on
   * every call.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnTryLater;

  @NonNull
  public final ImageView imgFailed;

  @NonNull
  public final ImageView imgRebooting;

  @NonNull
  public final LinearLayout llRebooting;

  @NonNull
  public final LinearLayout llRetry;

  @NonNull
  public final TextView tvFailed;

  @NonNull
  public final TextView tvRebooting;

  @NonNull
  public final TextView tvRestartSuccess;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTryLaterHint;

  @NonNull
  public final RelativeLayout vheader;

  private FragmentOtaFailedBinding(@NonNull RelativeLayout rootView, @NonNull Button btnTryLater,
      @NonNull ImageView imgFailed, @NonNull ImageView imgRebooting,
      @NonNull LinearLayout llRebooting, @NonNull LinearLayout llRetry, @NonNull TextView tvFailed,
      @NonNull TextView tvRebooting, @NonNull TextView tvRestartSuccess,
      @NonNull TextView tvRetry, @NonNull TextView tvTitle, @NonNull TextView tvTryLaterHint,
      @NonNull RelativeLayout vheader) {
    this.rootView = rootView;
    this.btnTryLater = btnTryLater;
    this.imgFailed = imgFailed;
    this.imgRebooting = imgRebooting;
    this.llRebooting = llRebooting;
    this.llRetry = llRetry;
    this.tvFailed = tvFailed;
    this.tvRebooting = tvRebooting;
    this.tvRestartSuccess = tvRestartSuccess;
    this.tvRetry = tvRetry;
    this.tvTitle = tvTitle;
    this.tvTryLaterHint = tvTryLaterHint;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtaFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root element's layout_ attributes; use the other
    // overload when the view's container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtaFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here on purpose: with it true, LayoutInflater returns the parent
    // instead of the layout's root, and bind needs the root. Passing the parent still turns the
    // root's layout attributes into layout params, and the view is then added by hand, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ota_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtaFailedBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so leaving the labeled block early leaves the failing view's id
    // here for the message.
    int id;
    // Views are checked in a fixed order and the first miss ends the search. Example: with
    // tv_failed absent, the five views before it are found, id stays R.id.tv_failed and the error
    // names tv_failed.
    missingId: {
      id = R.id.btn_try_later;
      Button btnTryLater = ViewBindings.findChildViewById(rootView, id);
      if (btnTryLater == null) {
        break missingId;
      }

      id = R.id.img_failed;
      ImageView imgFailed = ViewBindings.findChildViewById(rootView, id);
      if (imgFailed == null) {
        break missingId;
      }

      id = R.id.img_rebooting;
      ImageView imgRebooting = ViewBindings.findChildViewById(rootView, id);
      if (imgRebooting == null) {
        break missingId;
      }

      id = R.id.ll_rebooting;
      LinearLayout llRebooting = ViewBindings.findChildViewById(rootView, id);
      if (llRebooting == null) {
        break missingId;
      }

      id = R.id.ll_retry;
      LinearLayout llRetry = ViewBindings.findChildViewById(rootView, id);
      if (llRetry == null) {
        break missingId;
      }

      id = R.id.tv_failed;
      TextView tvFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvFailed == null) {
        break missingId;
      }

      id = R.id.tv_rebooting;
      TextView tvRebooting = ViewBindings.findChildViewById(rootView, id);
      if (tvRebooting == null) {
        break missingId;
      }

      id = R.id.tv_restart_success;
      TextView tvRestartSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvRestartSuccess == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_try_later_hint;
      TextView tvTryLaterHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTryLaterHint == null) {
        break missingId;
      }

      id = R.id.vheader;
      RelativeLayout vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a root that is not a RelativeLayout fails
      // here with ClassCastException.
      return new FragmentOtaFailedBinding((RelativeLayout) rootView, btnTryLater, imgFailed,
          imgRebooting, llRebooting, llRetry, tvFailed, tvRebooting, tvRestartSuccess, tvRetry,
          tvTitle, tvTryLaterHint, vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
