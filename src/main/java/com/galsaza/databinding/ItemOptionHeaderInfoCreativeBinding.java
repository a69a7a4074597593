/*
 * Binds a header row made of two text views in a LinearLayout, either by inflating the layout or
 * by taking a view that is already inflated. Every path ends in bind, which finds vname and then
 * vtitle by id and builds the object only when both are present. Otherwise it throws
 * NullPointerException with the full resource name of the first id that failed.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemOptionHeaderInfoCreativeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vname;

  @NonNull
  public final TextView vtitle;

  private ItemOptionHeaderInfoCreativeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView vname, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vname = vname;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionHeaderInfoCreativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionHeaderInfoCreativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Does not attach through the inflater itself. Otherwise inflate would hand back the parent,
    // and bind would search the wrong view.
    View root = inflater.inflate(R.layout.item_option_header_info_creative, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, but attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionHeaderInfoCreativeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // When both views are absent, only vname is reported, because it is looked up first.
      id = R.id.vname;
      TextView vname = ViewBindings.findChildViewById(rootView, id);
      if (vname == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      return new ItemOptionHeaderInfoCreativeBinding((LinearLayout) rootView, vname, vtitle);
    }
    // id still holds the lookup that failed; getResourceName turns it into a readable name such as
    // a package-qualified id name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
