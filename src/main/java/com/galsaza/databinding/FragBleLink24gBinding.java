/*
 * Binds the frag_ble_link_24g layout to typed fields: a RelativeLayout root with an image, a
 * Button, two text views and the included easy_link_step_btm section. The inflate overloads
 * inflate the layout and pass the root to bind. bind resolves all five ids in order and throws a
 * NullPointerException naming the first missing one.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragBleLink24gBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Included bottom section wrapped in its own binding, built as soon as its view is found.
   */
  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final ImageView vimg;

  @NonNull
  public final Button vnext;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  private FragBleLink24gBinding(@NonNull RelativeLayout rootView,
      @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm, @NonNull ImageView vimg,
      @NonNull Button vnext, @NonNull TextView vtxt1, @NonNull TextView vtxt2) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.vimg = vimg;
    this.vnext = vnext;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBleLink24gBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, since no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBleLink24gBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_ble_link_24g, parent, false);
    // parent must be non-null when attachToParent is true; the root is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBleLink24gBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which the exception below reports.
    int id;
    // The lookup order is step section, vimg, vnext, vtxt1, vtxt2; if vimg is missing, for
    // example, vnext and both text views are never searched.
    missingId: {
      id = com.galsaza.triangle.R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = com.galsaza.triangle.R.id.vimg;
      ImageView vimg = ViewBindings.findChildViewById(rootView, id);
      if (vimg == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vnext;
      // A view under vnext that is not a Button throws ClassCastException here rather than
      // reaching the null check.
      Button vnext = ViewBindings.findChildViewById(rootView, id);
      if (vnext == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vtxt1;
      TextView vtxt1 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vtxt2;
      TextView vtxt2 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt2 == null) {
        break missingId;
      }

      return new FragBleLink24gBinding((RelativeLayout) rootView, binding_caldeRioStepBtm, vimg,
          vnext, vtxt1, vtxt2);
    }
    // Builds the message from the id of the lookup that failed, in package:id/entry form; for a
    // missing vtxt2 the message ends with ":id/vtxt2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
