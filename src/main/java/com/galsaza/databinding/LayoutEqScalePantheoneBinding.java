/*
 * Binds the thirteen required child views of the layout_eq_scale_pantheone layout, whose root is a
 * LinearLayout, to typed final fields. Both inflate overloads end in bind, and a caller that
 * already holds an inflated root can call bind directly. bind looks up each child by ID and throws
 * at the first one it cannot find, so an instance exists only when all thirteen views were found.
 * getRoot returns the same root view that was passed to bind.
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

public final class LayoutEqScalePantheoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * scale1, scale6 and scale11 are TextViews and the other ten scale fields are ImageViews. bind
   * casts each lookup to exactly these types, so changing a view's class in the layout means
   * changing the field and the cast together.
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
   * Private, so instances come only from bind, and bind passes each argument only after checking
   * that it is non-null.
   */
  private LayoutEqScalePantheoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView scale1, @NonNull ImageView scale10, @NonNull TextView scale11,
      @NonNull ImageView scale12, @NonNull ImageView scale13, @NonNull ImageView scale2,
      @NonNull ImageView scale3, @NonNull ImageView scale4, @NonNull ImageView scale5,
      @NonNull TextView scale6, @NonNull ImageView scale7, @NonNull ImageView scale8,
      @NonNull ImageView scale9) {
    this.rootView = rootView;
    this.scale1 = scale1;
    this.scale10 = scale10;
    this.scale11 = scale11;
    this.scale12 = scale12;
    this.scale13 = scale13;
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
  public static LayoutEqScalePantheoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEqScalePantheoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can build the root's layout
    // parameters from it without attaching. The return value is therefore always the layout's own
    // root, never the parent.
    View root = inflater.inflate(R.layout.layout_eq_scale_pantheone, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEqScalePantheoneBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before its lookup. When a lookup returns null and the block is
    // left, id still holds that view's ID, so the first missing view in this order is the one
    // reported.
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

      // This line is reached only when every lookup above succeeded. The cast needs the root to be
      // a LinearLayout and throws ClassCastException otherwise.
      return new LayoutEqScalePantheoneBinding((LinearLayout) rootView, scale1, scale10, scale11,
          scale12, scale13, scale2, scale3, scale4, scale5, scale6, scale7, scale8, scale9);
    }
    // getResourceName turns the numeric ID into a readable name. For example, if scale_10 is
    // missing, the message ends with the package-qualified name of the id resource scale_10 rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
