/*
 * Binds the item_set_target_curve layout to typed fields. Both inflate overloads create the view
 * tree and hand its root to bind. bind looks up the single required TextView by ID and wraps it
 * together with the LinearLayout root, or throws when the TextView is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemSetTargetCurveBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvCurve;

  private ItemSetTargetCurveBinding(LinearLayout rootView, TextView tvCurve) {
    this.rootView = rootView;
    this.tvCurve = tvCurve;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSetTargetCurveBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSetTargetCurveBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root, which
    // bind needs. A given parent still supplies layout parameters, and adding to it happens
    // separately below.
    View root = inflater.inflate(R.layout.item_set_target_curve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSetTargetCurveBinding bind(View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_curve;
      TextView tvCurve = ViewBindings.findChildViewById(rootView, id);
      if (tvCurve == null) {
        break missingId;
      }

      // The cast needs the root passed to bind to be a LinearLayout; any other root type fails
      // here with ClassCastException even though tv_curve was found.
      return new ItemSetTargetCurveBinding((LinearLayout) rootView, tvCurve);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
