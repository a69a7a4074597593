/*
 * Binds R.layout.frag_new_eq, a FrameLayout root that contains two RecyclerViews, a
 * NoClickRelativeLayout, two AutofitTextViews, other layout and text views, and an included layout
 * bound through ItemNavigationBarBinding. inflate builds the tree and passes it to bind. bind
 * checks the eleven ids in sequence and either builds the binding from all of them or throws,
 * naming the first one that is missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.NoClickRelativeLayout;

import me.grantland.widget.AutofitTextView;

public final class FragNewEqBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View dashView;

  @NonNull
  public final LinearLayout llMidLine;

  @NonNull
  public final RelativeLayout llResetSave;

  @NonNull
  public final NoClickRelativeLayout rlEqBand;

  @NonNull
  public final RecyclerView rvEqBand;

  @NonNull
  public final RecyclerView rvEqPreset;

  @NonNull
  public final RelativeLayout topView;

  @NonNull
  public final AutofitTextView tvReset;

  @NonNull
  public final AutofitTextView tvSave;

  @NonNull
  public final TextView tvZero;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * Private: only bind creates instances, and it does so after confirming that every view,
   * including the included header, is present.
   */
  private FragNewEqBinding(@NonNull FrameLayout rootView, @NonNull View dashView,
      @NonNull LinearLayout llMidLine, @NonNull RelativeLayout llResetSave,
      @NonNull NoClickRelativeLayout rlEqBand, @NonNull RecyclerView rvEqBand,
      @NonNull RecyclerView rvEqPreset, @NonNull RelativeLayout topView,
      @NonNull AutofitTextView tvReset, @NonNull AutofitTextView tvSave, @NonNull TextView tvZero,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.dashView = dashView;
    this.llMidLine = llMidLine;
    this.llResetSave = llResetSave;
    this.rlEqBand = rlEqBand;
    this.rvEqBand = rvEqBand;
    this.rvEqPreset = rvEqPreset;
    this.topView = topView;
    this.tvReset = tvReset;
    this.tvSave = tvSave;
    this.tvZero = tvZero;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNewEqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNewEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root receive layout params from it, while false leaves attachment to
    // the addView call below; that call requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_new_eq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNewEqBinding bind(@NonNull View rootView) {
    // Leaving the block means a child view was missing; id then holds its id.
    int id;
    missingId: {
      // The checks follow alphabetical id order, from dash_view to vheader. When several ids are
      // missing, the one that comes first alphabetically is named.
      id = R.id.dash_view;
      View dashView = ViewBindings.findChildViewById(rootView, id);
      if (dashView == null) {
        break missingId;
      }

      id = R.id.ll_mid_line;
      LinearLayout llMidLine = ViewBindings.findChildViewById(rootView, id);
      if (llMidLine == null) {
        break missingId;
      }

      id = R.id.ll_reset_save;
      RelativeLayout llResetSave = ViewBindings.findChildViewById(rootView, id);
      if (llResetSave == null) {
        break missingId;
      }

      id = R.id.rl_eq_band;
      // NoClickRelativeLayout is a project view type; the lookup's result is cast to it, so the
      // view under rl_eq_band must be that class.
      NoClickRelativeLayout rlEqBand = ViewBindings.findChildViewById(rootView, id);
      if (rlEqBand == null) {
        break missingId;
      }

      id = R.id.rv_eq_band;
      RecyclerView rvEqBand = ViewBindings.findChildViewById(rootView, id);
      if (rvEqBand == null) {
        break missingId;
      }

      id = R.id.rv_eq_preset;
      RecyclerView rvEqPreset = ViewBindings.findChildViewById(rootView, id);
      if (rvEqPreset == null) {
        break missingId;
      }

      id = R.id.top_view;
      RelativeLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      // tvReset and tvSave are typed as AutofitTextView while tvZero is a plain TextView, so each
      // view under these ids must match its declared class.
      AutofitTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_save;
      AutofitTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_zero;
      TextView tvZero = ViewBindings.findChildViewById(rootView, id);
      if (tvZero == null) {
        break missingId;
      }

      id = R.id.vheader;
      // The header is found as a plain View, because the included layout is wrapped by its own
      // binding in the next step rather than stored directly.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // ItemNavigationBarBinding.bind wraps the header's children, and its result is what the
      // constructor receives as vheader.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Reached only after all eleven lookups succeed. The cast requires the inflated root to be a
      // FrameLayout.
      return new FragNewEqBinding((FrameLayout) rootView, dashView, llMidLine, llResetSave,
          rlEqBand, rvEqBand, rvEqPreset, topView, tvReset, tvSave, tvZero, binding_vheader);
    }
    // id holds the last value assigned before the break, so the message names the view whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
