/*
 * Binds layout_eq_scale, a LinearLayout root with eleven scale views: scale_1, scale_6 and
 * scale_11 are text views and the other eight are image views. inflate creates the tree and
 * delegates to bind, or bind wraps a tree the caller already holds. bind resolves the ids in the
 * string order of their names, not their numeric order, and returns a holder only when all eleven
 * are present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class LayoutEqScaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * scale1, scale6 and scale11 are TextView while the rest are ImageView, so code that walks the
   * scale fields as one series must handle both types.
   */
  @NonNull
  public final TextView scale1;

  @NonNull
  public final ImageView scale10;

  @NonNull
  public final TextView scale11;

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
   * Parameters follow the string order of the names, so scale10 and scale11 come right after
   * scale1; swapping two arguments of the same type would still compile but bind the wrong views.
   */
  private LayoutEqScaleBinding(@NonNull LinearLayout rootView, @NonNull TextView scale1,
      @NonNull ImageView scale10, @NonNull TextView scale11, @NonNull ImageView scale2,
      @NonNull ImageView scale3, @NonNull ImageView scale4, @NonNull ImageView scale5,
      @NonNull TextView scale6, @NonNull ImageView scale7, @NonNull ImageView scale8,
      @NonNull ImageView scale9) {
    this.rootView = rootView;
    this.scale1 = scale1;
    this.scale10 = scale10;
    this.scale11 = scale11;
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
  public static LayoutEqScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEqScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that bind receives the layout root; attachToParent true then adds
    // it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.layout_eq_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEqScaleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Lookups run in the order 1, 10, 11, 2 through 9, so a tree missing both scale_2 and
      // scale_10 reports scale_10.
      id = R.id.scale_1;
      // The typed assignment means that if scale_1 is not a TextView, this line throws
      // ClassCastException instead of taking the missing-id path; the same holds for each later
      // image or text view lookup.
      TextView scale1 = ViewBindings.findChildViewById(rootView, id);
      if (scale1 == null) {
        break missingId;
      }

      id = R.id.scale_10;
      ImageView scale10 = ViewBindings.findChildViewById(rootView, id);
      if (scale10 == null) {
        break missingId;
      }

      id = R.id.scale_11;
      TextView scale11 = ViewBindings.findChildViewById(rootView, id);
      if (scale11 == null) {
        break missingId;
      }

      id = R.id.scale_2;
      ImageView scale2 = ViewBindings.findChildViewById(rootView, id);
      if (scale2 == null) {
        break missingId;
      }

      id = R.id.scale_3;
      ImageView scale3 = ViewBindings.findChildViewById(rootView, id);
      if (scale3 == null) {
        break missingId;
      }

      id = R.id.scale_4;
      ImageView scale4 = ViewBindings.findChildViewById(rootView, id);
      if (scale4 == null) {
        break missingId;
      }

      id = R.id.scale_5;
      ImageView scale5 = ViewBindings.findChildViewById(rootView, id);
      if (scale5 == null) {
        break missingId;
      }

      id = R.id.scale_6;
      TextView scale6 = ViewBindings.findChildViewById(rootView, id);
      if (scale6 == null) {
        break missingId;
      }

      id = R.id.scale_7;
      ImageView scale7 = ViewBindings.findChildViewById(rootView, id);
      if (scale7 == null) {
        break missingId;
      }

      id = R.id.scale_8;
      ImageView scale8 = ViewBindings.findChildViewById(rootView, id);
      if (scale8 == null) {
        break missingId;
      }

      id = R.id.scale_9;
      ImageView scale9 = ViewBindings.findChildViewById(rootView, id);
      if (scale9 == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root class throws ClassCastException here.
      return new LayoutEqScaleBinding((LinearLayout) rootView, scale1, scale10, scale11, scale2,
          scale3, scale4, scale5, scale6, scale7, scale8, scale9);
    }
    // The message gives the full package:type/entry name, so a missing scale_7 produces a message
    // ending in id/scale_7.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
