/*
 * Resolves the views of frag_2p4g_old into typed fields. inflate creates the tree and calls bind,
 * which finds an included block, an image, a button and two text views, in that order. The
 * included block is found by easy_link_step_btm and wrapped in its own CaldeRioStepBtmBinding
 * before the remaining lookups run. Any id that cannot be found stops bind with a
 * NullPointerException that names it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for R.layout.frag_2p4g_old with a LinearLayout root. caldeRioStepBtm is itself a binding
 * for an included layout.
 */
public final class Frag2p4gOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CaldeRioStepBtmBinding caldeRioStepBtm;

  @NonNull
  public final ImageView vimg;

  @NonNull
  public final Button vnext;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  private Frag2p4gOldBinding(@NonNull LinearLayout rootView,
      @NonNull CaldeRioStepBtmBinding caldeRioStepBtm, @NonNull ImageView vimg,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Frag2p4gOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Frag2p4gOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root for bind; the parent
    // only supplies layout params. Attaching is done by hand, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_2p4g_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Frag2p4gOldBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // id is set before every search, so a break leaves it on the first id not found, and the later
    // ids are not searched.
    missingId: {
      id = R.id.easy_link_step_btm;
      // Kept as a plain View, since the include's root is handed to CaldeRioStepBtmBinding.bind
      // and that class resolves the views inside it.
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmBinding binding_caldeRioStepBtm = CaldeRioStepBtmBinding.bind(caldeRioStepBtm);

      id = R.id.vimg;
      ImageView vimg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vimg == null) {
        break missingId;
      }

      id = R.id.vnext;
      Button vnext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (vnext == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxt2 == null) {
        break missingId;
      }

      // Reached only once all five lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new Frag2p4gOldBinding((LinearLayout) rootView, binding_caldeRioStepBtm, vimg, vnext,
          vtxt1, vtxt2);
    }
    // The message uses the resource name of the id left behind by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
