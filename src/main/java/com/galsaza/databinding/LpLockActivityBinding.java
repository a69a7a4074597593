/*
 * Binds the lp_lock_activity tree, whose root is a SlidingFinishLayout. It exposes the time and
 * date text, a device-name text, a HintTextView, audio labels, and previous, play/pause and next
 * images inside a button container. inflate builds the tree from the layout resource and hands it
 * to bind. bind checks each child view in a fixed order, takes the root itself for lockRoot, and
 * constructs the binding only when all checks pass. lockRoot and rootView therefore refer to the
 * same object, and getRoot returns it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.lock.HintTextView;
import com.galsaza.lock.SlidingFinishLayout;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LpLockActivityBinding implements ViewBinding {
  /**
   * The whole tree; it must be a SlidingFinishLayout, because bind casts to that type twice.
   */
  @NonNull
  private final SlidingFinishLayout rootView;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final TextView lockDate;

  /**
   * Same object as rootView, exposed publicly because getRoot is the only other access to it.
   */
  @NonNull
  public final SlidingFinishLayout lockRoot;

  @NonNull
  public final TextView lockTime;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvAudioName;

  @NonNull
  public final HintTextView tvAutoHint;

  @NonNull
  public final TextView tvDevName;

  /**
   * Only bind constructs this, after confirming each child lookup returned a view.
   */
  private LpLockActivityBinding(@NonNull SlidingFinishLayout rootView,
      @NonNull LinearLayout btnLayout, @NonNull ImageView ivAudio, @NonNull ImageView ivNext,
      @NonNull ImageView ivPlayPause, @NonNull ImageView ivPrevious, @NonNull TextView lockDate,
      @NonNull SlidingFinishLayout lockRoot, @NonNull TextView lockTime, @NonNull TextView tvAudio,
      @NonNull TextView tvAudioName, @NonNull HintTextView tvAutoHint, @NonNull TextView tvDevName) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.ivAudio = ivAudio;
    this.ivNext = ivNext;
    this.ivPlayPause = ivPlayPause;
    this.ivPrevious = ivPrevious;
    this.lockDate = lockDate;
    this.lockRoot = lockRoot;
    this.lockTime = lockTime;
    this.tvAudio = tvAudio;
    this.tvAudioName = tvAudioName;
    this.tvAutoHint = tvAutoHint;
    this.tvDevName = tvDevName;
  }

  @Override
  @NonNull
  public SlidingFinishLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LpLockActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LpLockActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used for layout parameters only; attaching happens with addView,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.lp_lock_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LpLockActivityBinding bind(@NonNull View rootView) {
    // Updated before every child lookup, so after a break it names the missing child. It is never
    // set for lockRoot, since that is not looked up.
    int id;
    missingId: {
      id = R.id.btn_layout;
      // The result type comes from the variable, so btn_layout must be a LinearLayout in the
      // layout file or this assignment throws ClassCastException.
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.lock_date;
      TextView lockDate = ViewBindings.findChildViewById(rootView, id);
      if (lockDate == null) {
        break missingId;
      }

      // Not looked up: the root view is taken directly, so the root view itself is what fills
      // lockRoot and no null check is needed.
      SlidingFinishLayout lockRoot = (SlidingFinishLayout) rootView;

      id = R.id.lock_time;
      TextView lockTime = ViewBindings.findChildViewById(rootView, id);
      if (lockTime == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      TextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_audio_name;
      TextView tvAudioName = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioName == null) {
        break missingId;
      }

      id = R.id.tv_auto_hint;
      // The custom HintTextView type is enforced by this assignment; a plain TextView with this ID
      // fails with ClassCastException.
      HintTextView tvAutoHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoHint == null) {
        break missingId;
      }

      id = R.id.tv_dev_name;
      TextView tvDevName = ViewBindings.findChildViewById(rootView, id);
      if (tvDevName == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field; this is the same object already held as
      // lockRoot.
      return new LpLockActivityBinding((SlidingFinishLayout) rootView, btnLayout, ivAudio, ivNext,
          ivPlayPause, ivPrevious, lockDate, lockRoot, lockTime, tvAudio, tvAudioName, tvAutoHint,
          tvDevName);
    }
    // Resolves the first missing child's ID to its resource name, e.g. a tree without tv_dev_name
    // reports that name after the ten earlier checks passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
