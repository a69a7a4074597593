/*
 * Binds the item_eq_placement layout: a RelativeLayout root with an rbEq RadioButton, a plain View
 * vSpilt and a vmore ImageView. inflate creates the tree and passes it to bind, which looks up the
 * three children by id and returns a holder when all are present or throws naming the first one
 * missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemEqPlacementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton rbEq;

  /**
   * Typed as plain View, so any widget class with this id is accepted.
   */
  @NonNull
  public final View vSpilt;

  @NonNull
  public final ImageView vmore;

  private ItemEqPlacementBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton rbEq,
      @NonNull View vSpilt, @NonNull ImageView vmore) {
    this.rootView = rootView;
    this.rbEq = rbEq;
    this.vSpilt = vSpilt;
    this.vmore = vmore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEqPlacementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEqPlacementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item root rather than the parent.
    View root = inflater.inflate(R.layout.item_eq_placement, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEqPlacementBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rb_eq;
      RadioButton rbEq = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbEq == null) {
        break missingId;
      }

      id = R.id.v_spilt;
      // No cast here, so only a missing v_spilt can fail this step.
      View vSpilt = ViewBindings.findChildViewById(rootView, id);
      if (vSpilt == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vmore == null) {
        break missingId;
      }

      // Reached once rbEq, vSpilt and vmore were all found; the root must be a RelativeLayout.
      return new ItemEqPlacementBinding((RelativeLayout) rootView, rbEq, vSpilt, vmore);
    }
    // If rb_eq is missing, id is R.id.rb_eq and neither v_spilt nor vmore is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
