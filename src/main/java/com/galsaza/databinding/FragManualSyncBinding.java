/*
 * Binds the frag_manual_sync layout to typed fields: a seek bar with min, max and value labels,
 * add and reduce image buttons, reset and tip texts, and a navigation header, all under a
 * RelativeLayout root. inflate inflates the layout without attaching it, optionally adds it to the
 * given parent, then delegates to bind. bind resolves twelve children by id in the order the
 * fields are declared and stops at the first missing one, throwing with that id's resource name.
 * The header is wrapped in its own ItemNavigationBarBinding rather than kept as a plain view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragManualSyncBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView manualSyncAddBtn;

  @NonNull
  public final LinearLayout manualSyncAddOrReduce;

  @NonNull
  public final SeekBar manualSyncDelayseek;

  @NonNull
  public final TextView manualSyncDes;

  @NonNull
  public final ImageView manualSyncReduceBtn;

  @NonNull
  public final TextView manualSyncResetTv;

  @NonNull
  public final RelativeLayout manualSyncSeekDes;

  @NonNull
  public final TextView manualSyncTip;

  @NonNull
  public final TextView manualSyncValueTv;

  @NonNull
  public final TextView tvSeekMax;

  @NonNull
  public final TextView tvSeekMin;

  /**
   * Nested binding for the header; its views are reached through this object rather than through
   * fields of this class.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * Reachable only from bind, after every argument has passed its null check.
   */
  private FragManualSyncBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView manualSyncAddBtn, @NonNull LinearLayout manualSyncAddOrReduce,
      @NonNull SeekBar manualSyncDelayseek, @NonNull TextView manualSyncDes,
      @NonNull ImageView manualSyncReduceBtn, @NonNull TextView manualSyncResetTv,
      @NonNull RelativeLayout manualSyncSeekDes, @NonNull TextView manualSyncTip,
      @NonNull TextView manualSyncValueTv, @NonNull TextView tvSeekMax, @NonNull TextView tvSeekMin,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.manualSyncAddBtn = manualSyncAddBtn;
    this.manualSyncAddOrReduce = manualSyncAddOrReduce;
    this.manualSyncDelayseek = manualSyncDelayseek;
    this.manualSyncDes = manualSyncDes;
    this.manualSyncReduceBtn = manualSyncReduceBtn;
    this.manualSyncResetTv = manualSyncResetTv;
    this.manualSyncSeekDes = manualSyncSeekDes;
    this.manualSyncTip = manualSyncTip;
    this.manualSyncValueTv = manualSyncValueTv;
    this.tvSeekMax = tvSeekMax;
    this.tvSeekMin = tvSeekMin;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragManualSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragManualSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done separately by
    // addView, so a null parent with attachToParent false is fine, while a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.frag_manual_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragManualSyncBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order, and when several views are missing only the first in this
    // order is reported; with manual_sync_des and tv_seek_max both absent, the block breaks at
    // manual_sync_des and the message names it.
    missingId: {
      id = R.id.manual_sync_add_btn;
      ImageView manualSyncAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (manualSyncAddBtn == null) {
        break missingId;
      }

      id = R.id.manual_sync_add_or_reduce;
      LinearLayout manualSyncAddOrReduce = ViewBindings.findChildViewById(rootView, id);
      if (manualSyncAddOrReduce == null) {
        break missingId;
      }

      id = R.id.manual_sync_delayseek;
      SeekBar manualSyncDelayseek = ViewBindings.findChildViewById(rootView, id);
      if (manualSyncDelayseek == null) {
        break missingId;
      }

      id = R.id.manual_sync_des;
      TextView manualSyncDes = ViewBindings.findChildViewById(rootView, id);
      if (manualSyncDes == null) {
        break missingId;
      }

      id = R.id.manual_sync_reduce_btn;
      ImageView manualSyncReduceBtn = ViewBindings.findChildViewById(rootView, id);
      if (manualSyncReduceBtn == null) {
        break missingId;
      }

      id = R.id.manual_sync_reset_tv;
      TextView manualSyncResetTv = ViewBindings.findChildViewById(rootView, id);
      if (manualSyncResetTv == null) {
        break missingId;
      }

      id = R.id.manual_sync_seek_des;
      RelativeLayout manualSyncSeekDes = ViewBindings.findChildViewById(rootView, id);
      if (manualSyncSeekDes == null) {
        break missingId;
      }

      id = R.id.manual_sync_tip;
      TextView manualSyncTip = ViewBindings.findChildViewById(rootView, id);
      if (manualSyncTip == null) {
        break missingId;
      }

      id = R.id.manual_sync_value_tv;
      TextView manualSyncValueTv = ViewBindings.findChildViewById(rootView, id);
      if (manualSyncValueTv == null) {
        break missingId;
      }

      id = R.id.tv_seek_max;
      TextView tvSeekMax = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekMax == null) {
        break missingId;
      }

      id = R.id.tv_seek_min;
      TextView tvSeekMin = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekMin == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Runs only after the header view was found; the header is the last lookup, so a missing
      // header is reported only when all eleven preceding views exist.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragManualSyncBinding((RelativeLayout) rootView, manualSyncAddBtn,
          manualSyncAddOrReduce, manualSyncDelayseek, manualSyncDes, manualSyncReduceBtn,
          manualSyncResetTv, manualSyncSeekDes, manualSyncTip, manualSyncValueTv, tvSeekMax,
          tvSeekMin, binding_vheader);
    }
    // Reached only through a break, so id is the one whose lookup returned null; the resource name
    // makes the message readable instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
