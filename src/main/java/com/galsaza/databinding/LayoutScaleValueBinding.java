/*
 * Binds the layout_scale_value resource to a holder of its three text views. Callers either call
 * inflate, which inflates the layout and then passes its root to bind, or call bind on a root that
 * is already inflated. bind resolves each child view by ID and builds the holder only when all
 * three are present.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are set once in the private constructor, so a holder always refers to views found under
 * the root that was passed to bind.
 */
public final class LayoutScaleValueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxt3;

  private LayoutScaleValueBinding(@NonNull RelativeLayout rootView, @NonNull TextView vtxt1,
      @NonNull TextView vtxt2, @NonNull TextView vtxt3) {
    this.rootView = rootView;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScaleValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScaleValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, because with attach set it would return the parent
    // rather than the layout root that bind needs. The parent is still passed so the root gets
    // layout params from it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_scale_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScaleValueBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and control breaks out of
    // the labeled block, id names the missing view. For example, if vtxt1 is found but vtxt2 is
    // not, the message carries the vtxt2 resource name.
    missingId: {
      id = R.id.vtxt1;
      TextView vtxt1 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt2 == null) {
        break missingId;
      }

      id = R.id.vtxt3;
      TextView vtxt3 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt3 == null) {
        break missingId;
      }

      return new LayoutScaleValueBinding((RelativeLayout) rootView, vtxt1, vtxt2, vtxt3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
