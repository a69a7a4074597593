/*
 * Binds the radar layout, a RelativeLayout root with a KernelRelativeLayout and three ImageViews.
 * inflate builds the tree unattached, optionally adds it to a parent, and calls bind. bind looks
 * up kernel, radar_bttom_img, radar_imageing and radar_top_img in that order, stopping at the
 * first missing one. On success it builds the binding from the cast root and the four views.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.KernelRelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final KernelRelativeLayout kernel;

  @NonNull
  public final ImageView radarBttomImg;

  @NonNull
  public final ImageView radarImageing;

  @NonNull
  public final ImageView radarTopImg;

  private RadarBinding(@NonNull RelativeLayout rootView, @NonNull KernelRelativeLayout kernel,
      @NonNull ImageView radarBttomImg, @NonNull ImageView radarImageing,
      @NonNull ImageView radarTopImg) {
    this.rootView = rootView;
    this.kernel = kernel;
    this.radarBttomImg = radarBttomImg;
    this.radarImageing = radarImageing;
    this.radarTopImg = radarTopImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached returns the layout's own root; the parent only supplies layout params.
    // The addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.radar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.kernel;
      // Each lookup casts to the declared type, so a view of a different class under this id
      // throws ClassCastException rather than reaching the null check.
      KernelRelativeLayout kernel =
          (KernelRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (kernel == null) {
        break missingId;
      }

      id = R.id.radar_bttom_img;
      ImageView radarBttomImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (radarBttomImg == null) {
        break missingId;
      }

      id = R.id.radar_imageing;
      ImageView radarImageing = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (radarImageing == null) {
        break missingId;
      }

      id = R.id.radar_top_img;
      ImageView radarTopImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (radarTopImg == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. The three ImageViews share a type, so swapping
      // two would compile yet bind the wrong images.
      return new RadarBinding((RelativeLayout) rootView, kernel, radarBttomImg, radarImageing,
          radarTopImg);
    }
    // id holds the last lookup attempted. For example, if kernel and radar_bttom_img are found but
    // radar_imageing is not, the message names radar_imageing, and radar_top_img is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
