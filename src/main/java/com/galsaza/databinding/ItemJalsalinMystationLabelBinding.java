/*
 * Gives typed access to the single required child of the item_jalsalin_mystation_label layout.
 * Inflate builds the tree and passes its root to bind, which finds vtitle by id, casts the root to
 * LinearLayout and calls the private constructor.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * Binds item_jalsalin_mystation_label, whose root is a LinearLayout containing a required
 * vtitle view.
 */
public final class ItemJalsalinMystationLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vtitle;

  private ItemJalsalinMystationLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJalsalinMystationLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJalsalinMystationLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the layout's own root as the result. addView below attaches it
    // only when asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.item_jalsalin_mystation_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJalsalinMystationLabelBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    // With one lookup, the error path can only name vtitle.
    missingId: {
      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after vtitle was already
      // found.
      return new ItemJalsalinMystationLabelBinding((LinearLayout) rootView, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
