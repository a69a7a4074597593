/*
 * Binds layout_shutdown_option to a holder of its countdown view, time seek bar, off label,
 * content container, image and two nested bindings. bind looks up seven children by ID in a fixed
 * order. For the scale1 and vheader children it passes the found view on to
 * LayoutScaleValueBinding.bind and ItemNavigationBarBinding.bind, and stores the returned holders
 * instead of the raw views. A missing top-level ID ends in a NullPointerException naming it, while
 * a failed lookup inside the scale value layout throws from LayoutScaleValueBinding.bind itself.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;
import com.galsaza.view.countdownview.CountdownView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutShutdownOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CountdownView countdownView;

  @NonNull
  public final SeekBar sbTime;

  /**
   * This is a nested holder whose getRoot returns the view with ID scale1.
   */
  @NonNull
  public final LayoutScaleValueBinding scale1;

  @NonNull
  public final TextView tvOff;

  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ImageView vimg1;

  private LayoutShutdownOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull CountdownView countdownView, @NonNull SeekBar sbTime,
      @NonNull LayoutScaleValueBinding scale1, @NonNull TextView tvOff,
      @NonNull RelativeLayout vcontent, @NonNull ItemNavigationBarBinding vheader,
      @NonNull ImageView vimg1) {
    this.rootView = rootView;
    this.countdownView = countdownView;
    this.sbTime = sbTime;
    this.scale1 = scale1;
    this.tvOff = tvOff;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vimg1 = vimg1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShutdownOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShutdownOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is not attached here, so the returned view is the layout root that bind needs and
    // not the parent.
    View root = inflater.inflate(R.layout.layout_shutdown_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShutdownOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.countdownView;
      CountdownView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.sb_time;
      SeekBar sbTime = ViewBindings.findChildViewById(rootView, id);
      if (sbTime == null) {
        break missingId;
      }

      id = R.id.scale1;
      // This child is looked up as a plain View, because the nested bind casts it to
      // RelativeLayout and looks up its own children.
      View scale1 = ViewBindings.findChildViewById(rootView, id);
      if (scale1 == null) {
        break missingId;
      }
      // This runs before the tvOff lookup and the ones after it, so an error in the nested scale
      // layout surfaces before a missing tvOff, vcontent, vheader or vimg1 would be reported.
      LayoutScaleValueBinding binding_scale1 = LayoutScaleValueBinding.bind(scale1);

      id = R.id.tvOff;
      TextView tvOff = ViewBindings.findChildViewById(rootView, id);
      if (tvOff == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The found header view is handed to ItemNavigationBarBinding.bind, and the holder it
      // returns is stored in vheader.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vimg1;
      ImageView vimg1 = ViewBindings.findChildViewById(rootView, id);
      if (vimg1 == null) {
        break missingId;
      }

      return new LayoutShutdownOptionBinding((RelativeLayout) rootView, countdownView, sbTime,
          binding_scale1, tvOff, vcontent, binding_vheader, vimg1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
