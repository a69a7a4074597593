/*
 * Gives typed references to the views of the fragment_ota_failed_tablet layout. It follows the
 * same flow as FragmentOtaFailedBinding: inflate builds the tree and hands its root to bind, bind
 * resolves thirteen required children by id, and the private constructor stores them with the
 * root. Beyond that set it also requires contentContainer, so a layout without that id cannot be
 * bound. Fields are never null once an instance exists, and any missing child makes bind throw
 * NullPointerException naming it.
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

public final class FragmentOtaFailedTabletBinding implements ViewBinding {
  /**
   * Held privately and returned unchanged by getRoot; each public field points at a view found
   * below this root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnTryLater;

  @NonNull
  public final RelativeLayout contentContainer;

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

  /**
   * Private, so every instance comes from bind; argument order must match the call at the end of
   * bind, since most parameters share a type and a swap would still compile.
   */
  private FragmentOtaFailedTabletBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnTryLater, @NonNull RelativeLayout contentContainer,
      @NonNull ImageView imgFailed, @NonNull ImageView imgRebooting,
      @NonNull LinearLayout llRebooting, @NonNull LinearLayout llRetry, @NonNull TextView tvFailed,
      @NonNull TextView tvRebooting, @NonNull TextView tvRestartSuccess,
      @NonNull TextView tvRetry, @NonNull TextView tvTitle, @NonNull TextView tvTryLaterHint,
      @NonNull RelativeLayout vheader) {
    this.rootView = rootView;
    this.btnTryLater = btnTryLater;
    this.contentContainer = contentContainer;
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
  public static FragmentOtaFailedTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false: the root is built detached, and its
    // own layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtaFailedTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build layout params; attaching through LayoutInflater would make
    // it return the parent instead of the root, so attaching is done with addView afterwards,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_ota_failed_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtaFailedTabletBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, and a miss breaks straight to the code after the
    // block. Example: if contentContainer is missing, btn_try_later was found, id is
    // R.id.contentContainer and the message ends with its resource name.
    missingId: {
      id = R.id.btn_try_later;
      Button btnTryLater = ViewBindings.findChildViewById(rootView, id);
      if (btnTryLater == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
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

      // Reached only when all thirteen lookups returned views; the cast of rootView can still
      // throw ClassCastException if the layout's root is another type.
      return new FragmentOtaFailedTabletBinding((RelativeLayout) rootView, btnTryLater,
          contentContainer, imgFailed, imgRebooting, llRebooting, llRetry, tvFailed, tvRebooting,
          tvRestartSuccess, tvRetry, tvTitle, tvTryLaterHint, vheader);
    }
    // getResourceName expands the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
