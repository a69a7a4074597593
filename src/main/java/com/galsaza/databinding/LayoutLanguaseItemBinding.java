/*
 * Binds the layout_languase_item layout, giving direct access to its name text and vimg image
 * under a RelativeLayout root. inflate creates the tree and bind looks up both children in order,
 * returning the binding or throwing with the first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class LayoutLanguaseItemBinding implements ViewBinding {
  /**
   * Root of the item; unlike several sibling bindings, it is not also exposed under a second
   * field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView vimg;

  private LayoutLanguaseItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView name,
      @NonNull ImageView vimg) {
    this.rootView = rootView;
    this.name = name;
    this.vimg = vimg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLanguaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLanguaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added explicitly when requested; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_languase_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLanguaseItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // name is checked before vimg, so when both are absent the message names name.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.vimg;
      ImageView vimg = ViewBindings.findChildViewById(rootView, id);
      if (vimg == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups pass; a non-RelativeLayout root then fails
      // with ClassCastException.
      return new LayoutLanguaseItemBinding((RelativeLayout) rootView, name, vimg);
    }
    // id holds whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
