/*
 * Binds the frag_manual_sync_tablet layout, which carries the same delay seek bar, labels, add and
 * reduce buttons and navigation header as FragManualSyncBinding, plus an extra contentContainer
 * RelativeLayout. inflate builds the tree without attaching it, adds it to the parent when asked,
 * and hands it to bind. bind checks thirteen children in a fixed order, beginning with
 * contentContainer. It then either returns a fully populated binding or throws a
 * NullPointerException naming the first id it could not find. The layout root must be a
 * RelativeLayout for the final cast to succeed.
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

public final class FragManualSyncTabletBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up first, so a layout missing this container fails before any of the other sync views
   * are checked.
   */
  @NonNull
  public final RelativeLayout contentContainer;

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
   * Header held as a nested binding built from the vheader child.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragManualSyncTabletBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentContainer, @NonNull ImageView manualSyncAddBtn,
      @NonNull LinearLayout manualSyncAddOrReduce, @NonNull SeekBar manualSyncDelayseek,
      @NonNull TextView manualSyncDes, @NonNull ImageView manualSyncReduceBtn,
      @NonNull TextView manualSyncResetTv, @NonNull RelativeLayout manualSyncSeekDes,
      @NonNull TextView manualSyncTip, @NonNull TextView manualSyncValueTv,
      @NonNull TextView tvSeekMax, @NonNull TextView tvSeekMin,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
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
  public static FragManualSyncTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are derived from a container and nothing is attached; the
    // caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragManualSyncTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call, and attaching happens only through the explicit
    // addView, so bind always receives the layout's own root rather than the parent that inflate
    // would otherwise return.
    View root = inflater.inflate(R.layout.frag_manual_sync_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragManualSyncTabletBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed check jumps past the return with id left at the failing id; if only tv_seek_min
    // is absent, the eleven earlier lookups succeed, id becomes R.id.tv_seek_min, and the
    // exception names that resource.
    missingId: {
      id = R.id.contentContainer;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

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
      // Found as a plain View because only the nested binding is stored; the wrapper is created
      // right after the null check.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The root cast happens only after every child lookup has succeeded, so a wrong root type
      // surfaces as ClassCastException rather than as a missing-id error.
      return new FragManualSyncTabletBinding((RelativeLayout) rootView, contentContainer,
          manualSyncAddBtn, manualSyncAddOrReduce, manualSyncDelayseek, manualSyncDes,
          manualSyncReduceBtn, manualSyncResetTv, manualSyncSeekDes, manualSyncTip,
          manualSyncValueTv, tvSeekMax, tvSeekMin, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException reports a layout that lacks a required view; the message carries the
    // full resource name returned by getResourceName, in the package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
