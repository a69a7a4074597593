/*
 * Binds item_radiode_type, a RelativeLayout root holding a catalog TextView, a nested
 * RelativeLayout and a TextView bound from vsong_name. Inflating and binding are separate steps.
 * bind also accepts a root inflated elsewhere, provided the root is a RelativeLayout and has all
 * three ids below it.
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

public final class ItemRadiodeTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView catalog;

  @NonNull
  public final RelativeLayout vlinearlayout;

  @NonNull
  public final TextView vsongName;

  private ItemRadiodeTypeBinding(@NonNull RelativeLayout rootView, @NonNull TextView catalog,
      @NonNull RelativeLayout vlinearlayout, @NonNull TextView vsongName) {
    this.rootView = rootView;
    this.catalog = catalog;
    this.vlinearlayout = vlinearlayout;
    this.vsongName = vsongName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadiodeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadiodeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled below instead of by the inflater. A null parent with attachToParent
    // true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_radiode_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadiodeTypeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Lookups run catalog, vlinearlayout, vsong_name. For example, if catalog is absent, the block
    // breaks at once, the message ends in ":id/catalog", and neither later view is searched.
    missingId: {
      id = R.id.catalog;
      TextView catalog = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (catalog == null) {
        break missingId;
      }

      id = R.id.vlinearlayout;
      RelativeLayout vlinearlayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlinearlayout == null) {
        break missingId;
      }

      id = R.id.vsong_name;
      TextView vsongName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vsongName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemRadiodeTypeBinding((RelativeLayout) rootView, catalog, vlinearlayout,
          vsongName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
