/*
 * Binds the seventeen required child views of the layout_eq_scale_roberts layout, whose root is a
 * LinearLayout, to typed final fields. The inflate overloads create the view tree and hand it to
 * bind. bind finds every child by ID, casts it to its field type and builds the binding only if
 * none is missing. If one is missing, it throws and names that view, so callers never see a
 * binding with an absent view. getRoot gives back the bound root.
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

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutEqScaleRobertsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only scale1, scale6 and scale11 are TextViews; scale2 to scale5, scale7 to scale10 and scale12
   * to scale17 are ImageViews. Every field must match the class the layout declares for that ID,
   * or the cast in bind fails.
   */
  @NonNull
  public final TextView scale1;

  @NonNull
  public final ImageView scale10;

  @NonNull
  public final TextView scale11;

  @NonNull
  public final ImageView scale12;

  @NonNull
  public final ImageView scale13;

  @NonNull
  public final ImageView scale14;

  @NonNull
  public final ImageView scale15;

  @NonNull
  public final ImageView scale16;

  @NonNull
  public final ImageView scale17;

  @NonNull
  public final ImageView scale2;

  @NonNull
  public final ImageView scale3;

  @NonNull
  public final ImageView scale4;

  @NonNull
  public final ImageView scale5;

  @NonNull
  public final TextView scale6;

  @NonNull
  public final ImageView scale7;

  @NonNull
  public final ImageView scale8;

  @NonNull
  public final ImageView scale9;

  /**
   * The parameters follow the order of the lookups in bind, not numeric order. Most are
   * ImageViews, so swapping two of them at a call site would still compile while wiring the wrong
   * views.
   */
  private LayoutEqScaleRobertsBinding(@NonNull LinearLayout rootView, @NonNull TextView scale1,
      @NonNull ImageView scale10, @NonNull TextView scale11, @NonNull ImageView scale12,
      @NonNull ImageView scale13, @NonNull ImageView scale14, @NonNull ImageView scale15,
      @NonNull ImageView scale16, @NonNull ImageView scale17, @NonNull ImageView scale2,
      @NonNull ImageView scale3, @NonNull ImageView scale4, @NonNull ImageView scale5,
      @NonNull TextView scale6, @NonNull ImageView scale7, @NonNull ImageView scale8,
      @NonNull ImageView scale9) {
    this.rootView = rootView;
    this.scale1 = scale1;
    this.scale10 = scale10;
    this.scale11 = scale11;
    this.scale12 = scale12;
    this.scale13 = scale13;
    this.scale14 = scale14;
    this.scale15 = scale15;
    this.scale16 = scale16;
    this.scale17 = scale17;
    this.scale2 = scale2;
    this.scale3 = scale3;
    this.scale4 = scale4;
    this.scale5 = scale5;
    this.scale6 = scale6;
    this.scale7 = scale7;
    this.scale8 = scale8;
    this.scale9 = scale9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEqScaleRobertsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent gives the root no container layout parameters, and the root stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEqScaleRobertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout parameters, since attachToRoot is false.
    // Attaching, if wanted, is done by the addView call below, so the root that is returned and
    // bound is always the inflated layout.
    View root = inflater.inflate(R.layout.layout_eq_scale_roberts, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEqScaleRobertsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id first, so a break out of this labeled block leaves id
    // pointing at the view that was not found. Lookups run in string order of the ID names:
    // scale_1, then scale_10 to scale_17, then scale_2 to scale_9.
    missingId: {
      id = R.id.scale_1;
      TextView scale1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scale1 == null) {
        break missingId;
      }

      id = R.id.scale_10;
      ImageView scale10 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scale10 == null) {
        break missingId;
      }

      id = R.id.scale_11;
      TextView scale11 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scale11 == null) {
        break missingId;
      }

      id = R.id.scale_12;
      ImageView scale12 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scale12 == null) {
        break missingId;
      }

      id = R.id.scale_13;
      ImageView scale13 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scale13 == null) {
        break missingId;
      }

      id = R.id.scale_14;
      ImageView scale14 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scale14 == null) {
        break missingId;
      }

      id = R.id.scale_15;
      ImageView scale15 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scale15 == null) {
        break missingId;
      }

      id = R.id.scale_16;
      ImageView scale16 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scale16 == null) {
        break missingId;
      }

      id = R.id.scale_17;
      ImageView scale17 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scale17 == null) {
        break missingId;
      }

      id = R.id.scale_2;
      ImageView scale2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scale2 == null) {
        break missingId;
      }

      id = R.id.scale_3;
      ImageView scale3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scale3 == null) {
        break missingId;
      }

      id = R.id.scale_4;
      ImageView scale4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scale4 == null) {
        break missingId;
      }

      id = R.id.scale_5;
      ImageView scale5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scale5 == null) {
        break missingId;
      }

      id = R.id.scale_6;
      TextView scale6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scale6 == null) {
        break missingId;
      }

      id = R.id.scale_7;
      ImageView scale7 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scale7 == null) {
        break missingId;
      }

      id = R.id.scale_8;
      ImageView scale8 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scale8 == null) {
        break missingId;
      }

      id = R.id.scale_9;
      ImageView scale9 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scale9 == null) {
        break missingId;
      }

      // This line runs only after all seventeen lookups returned non-null views. The root cast
      // needs a LinearLayout and throws ClassCastException for any other root type.
      return new LayoutEqScaleRobertsBinding((LinearLayout) rootView, scale1, scale10, scale11,
          scale12, scale13, scale14, scale15, scale16, scale17, scale2, scale3, scale4, scale5,
          scale6, scale7, scale8, scale9);
    }
    // Builds the error text from the resource name of the failed ID. For example, a layout without
    // scale_14 throws with a message naming the id resource scale_14.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
