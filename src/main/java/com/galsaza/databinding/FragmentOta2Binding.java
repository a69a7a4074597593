/*
 * Gives typed access to the views of the fragment_ota_2 layout, so callers can reach them without
 * doing their own lookups. Control flows from either inflate overload, which inflates the layout,
 * to bind, which looks up twelve required children by id and passes them to the private
 * constructor only when all are found. Only bind calls that constructor, so every field of a
 * returned binding refers to a real view. The root view is exposed twice, through getRoot() and as
 * rlRoot.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.CircleRingProgressView;
import com.galsaza.view.custom_view.MarqueeTextView;

public final class FragmentOta2Binding implements ViewBinding {
  /**
   * The inflated layout root; rlRoot points to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final CircleRingProgressView idProgress;

  @NonNull
  public final ImageView imgHint;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout remainLayout;

  @NonNull
  public final FrameLayout rlPercent;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvRemain;

  @NonNull
  public final TextView tvRemainHint;

  @NonNull
  public final TextView tvStageStatus;

  @NonNull
  public final MarqueeTextView tvState;

  @NonNull
  public final RelativeLayout vtopHeader;

  /**
   * Only bind calls this, after checking each view against null, so the final fields are set once
   * to non-null views.
   */
  private FragmentOta2Binding(@NonNull RelativeLayout rootView, @NonNull Button btnDone,
      @NonNull CircleRingProgressView idProgress, @NonNull ImageView imgHint,
      @NonNull LinearLayout layout1, @NonNull LinearLayout remainLayout,
      @NonNull FrameLayout rlPercent, @NonNull RelativeLayout rlRoot, @NonNull TextView tvHint,
      @NonNull TextView tvRemain, @NonNull TextView tvRemainHint, @NonNull TextView tvStageStatus,
      @NonNull MarqueeTextView tvState, @NonNull RelativeLayout vtopHeader) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.idProgress = idProgress;
    this.imgHint = imgHint;
    this.layout1 = layout1;
    this.remainLayout = remainLayout;
    this.rlPercent = rlPercent;
    this.rlRoot = rlRoot;
    this.tvHint = tvHint;
    this.tvRemain = tvRemain;
    this.tvRemainHint = tvRemainHint;
    this.tvStageStatus = tvStageStatus;
    this.tvState = tvState;
    this.vtopHeader = vtopHeader;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers get the layout class
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOta2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOta2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so the inflater returns the layout root rather than the
    // parent, which bind needs; the parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.fragment_ota_2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOta2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that failed,
    // which skips the constructor and reaches the throw below.
    missingId: {
      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.id_progress;
      CircleRingProgressView idProgress = ViewBindings.findChildViewById(rootView, id);
      if (idProgress == null) {
        break missingId;
      }

      id = R.id.img_hint;
      ImageView imgHint = ViewBindings.findChildViewById(rootView, id);
      if (imgHint == null) {
        break missingId;
      }

      id = R.id.layout_1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.remain_layout;
      LinearLayout remainLayout = ViewBindings.findChildViewById(rootView, id);
      if (remainLayout == null) {
        break missingId;
      }

      id = R.id.rl_percent;
      FrameLayout rlPercent = ViewBindings.findChildViewById(rootView, id);
      if (rlPercent == null) {
        break missingId;
      }

      // rlRoot is the root view itself, so it is cast instead of looked up; the cast throws
      // ClassCastException if bind was given something other than a RelativeLayout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_remain;
      TextView tvRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvRemain == null) {
        break missingId;
      }

      id = R.id.tv_remain_hint;
      TextView tvRemainHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainHint == null) {
        break missingId;
      }

      id = R.id.tv_stage_status;
      TextView tvStageStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStageStatus == null) {
        break missingId;
      }

      id = R.id.tv_state;
      MarqueeTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.vtop_header;
      RelativeLayout vtopHeader = ViewBindings.findChildViewById(rootView, id);
      if (vtopHeader == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the root is passed twice, once as rootView
      // and once as rlRoot.
      return new FragmentOta2Binding((RelativeLayout) rootView, btnDone, idProgress, imgHint,
          layout1, remainLayout, rlPercent, rlRoot, tvHint, tvRemain, tvRemainHint, tvStageStatus,
          tvState, vtopHeader);
    }
    // Example: if tv_remain is absent, the seven lookups before it succeed, and id still equals
    // R.id.tv_remain at the break, so the message carries that id's full resource name, in the
    // form package:id/tv_remain.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, because the lookups after it never
    // run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
