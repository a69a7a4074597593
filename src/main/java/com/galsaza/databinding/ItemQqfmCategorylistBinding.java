/*
 * Binds item_qqfm_categorylist and exposes its single required TextView, vtitle, next to the
 * RelativeLayout root. inflate inflates the layout, optionally adds the root to a parent, and then
 * hands it to bind. bind either returns the binding or throws when vtitle cannot be found.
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

public final class ItemQqfmCategorylistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vtitle;

  private ItemQqfmCategorylistBinding(@NonNull RelativeLayout rootView, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQqfmCategorylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQqfmCategorylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation. Passing true with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_qqfm_categorylist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQqfmCategorylistBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // There is only one lookup, so on failure id always names vtitle and the message ends in
    // ":id/vtitle".
    missingId: {
      id = R.id.vtitle;
      TextView vtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout; otherwise this cast throws ClassCastException.
      return new ItemQqfmCategorylistBinding((RelativeLayout) rootView, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
