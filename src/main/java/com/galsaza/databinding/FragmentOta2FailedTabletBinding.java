/*
 * Gives typed access to the views of the fragment_ota_2_failed_tablet layout: the same members as
 * the failed binding plus contentContainer. Either inflate overload inflates the layout and passes
 * the root to bind. bind looks up twelve children by id, casts the root to serve as rlRoot, and
 * calls the private constructor only once every lookup has succeeded. Any missing view makes bind
 * throw, naming the first one that was not found, so every field of a binding that is returned
 * refers to an existing view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragmentOta2FailedTabletBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout; rlRoot holds the same object.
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
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvFailed;

  @NonNull
  public final TextView tvRebooting;

  @NonNull
  public final TextView tvRestartSuccess;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvTryLaterHint;

  @NonNull
  public final RelativeLayout vtopHeader;

  /**
   * Private and called only by bind after all its checks pass, so each field is assigned once to a
   * found view.
   */
  private FragmentOta2FailedTabletBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnTryLater, @NonNull RelativeLayout contentContainer,
      @NonNull ImageView imgFailed, @NonNull ImageView imgRebooting,
      @NonNull LinearLayout llRebooting, @NonNull LinearLayout llRetry,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvFailed, @NonNull TextView tvRebooting,
      @NonNull TextView tvRestartSuccess, @NonNull TextView tvRetry,
      @NonNull TextView tvTryLaterHint, @NonNull RelativeLayout vtopHeader) {
    this.rootView = rootView;
    this.btnTryLater = btnTryLater;
    this.contentContainer = contentContainer;
    this.imgFailed = imgFailed;
    this.imgRebooting = imgRebooting;
    this.llRebooting = llRebooting;
    this.llRetry = llRetry;
    this.rlRoot = rlRoot;
    this.tvFailed = tvFailed;
    this.tvRebooting = tvRebooting;
    this.tvRestartSuccess = tvRestartSuccess;
    this.tvRetry = tvRetry;
    this.tvTryLaterHint = tvTryLaterHint;
    this.vtopHeader = vtopHeader;
  }

  /**
   * Returns RelativeLayout instead of View, so callers can use layout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOta2FailedTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the returned root is detached and has no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOta2FailedTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root for bind; passing the
    // parent still lets it build matching layout params.
    View root = inflater.inflate(R.layout.fragment_ota_2_failed_tablet, parent, false);
    // A true attachToParent with a null parent fails at addView, since parent is used directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOta2FailedTabletBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking from any check below skips the return and lands on the throw, with id set to the
    // lookup that found nothing.
    missingId: {
      id = R.id.btn_try_later;
      Button btnTryLater = ViewBindings.findChildViewById(rootView, id);
      if (btnTryLater == null) {
        break missingId;
      }

      // contentContainer is the only lookup absent from the non-tablet failed binding, so a tablet
      // layout without it stops here before any image or text view is looked up.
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

      // rlRoot is the root itself and is cast instead of looked up; a root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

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

      id = R.id.tv_try_later_hint;
      TextView tvTryLaterHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTryLaterHint == null) {
        break missingId;
      }

      id = R.id.vtop_header;
      RelativeLayout vtopHeader = ViewBindings.findChildViewById(rootView, id);
      if (vtopHeader == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the root is passed both as rootView and as
      // rlRoot.
      return new FragmentOta2FailedTabletBinding((RelativeLayout) rootView, btnTryLater,
          contentContainer, imgFailed, imgRebooting, llRebooting, llRetry, rlRoot, tvFailed,
          tvRebooting, tvRestartSuccess, tvRetry, tvTryLaterHint, vtopHeader);
    }
    // Example: if tv_restart_success is absent, the eight lookups before it succeed, and id equals
    // R.id.tv_restart_success at the break, so the message carries that id's full name, in the
    // form package:id/tv_restart_success.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names only the first missing view, because the lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
