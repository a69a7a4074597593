/*
 * Inflates or wraps the frag_link_2p4g layout and exposes its root, one nested binding for an
 * included sub-layout, and four plain child views. Both inflate overloads end in bind. bind
 * resolves the children in order, binds the included layout as soon as it is found, and throws
 * with the name of the first ID that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * Binding for R.layout.frag_link_2p4g. caldeRioStepBtm is a nested binding for an included layout,
 * not a plain view.
 */
public final class FragLink2p4gBinding implements ViewBinding {
  /**
   * The inflated root, cast from the View passed to bind; getRoot returns it with its narrower
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under R.id.easy_link_step_btm, an ID whose name does not follow the field's. The
   * children of the included layout are reached through this field's own public members.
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

  private FragLink2p4gBinding(@NonNull RelativeLayout rootView,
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
  public static FragLink2p4gBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLink2p4gBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params derived from parent
    // without attaching it. Attachment is done by hand below, and it requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_link_2p4g, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to RelativeLayout only when the result is built. A missing child, whether in
   * this layout or in the included one, is therefore reported before a wrong root type would be.
   */
  @NonNull
  public static FragLink2p4gBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Bound right after its null check, so a child missing inside the included layout throws
      // from CaldeRioStepBtmNewBinding.bind before vimg and the later views are looked up.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.vimg;
      ImageView vimg = ViewBindings.findChildViewById(rootView, id);
      if (vimg == null) {
        break missingId;
      }

      id = R.id.vnext;
      Button vnext = ViewBindings.findChildViewById(rootView, id);
      if (vnext == null) {
        break missingId;
      }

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

      return new FragLink2p4gBinding((RelativeLayout) rootView, binding_caldeRioStepBtm, vimg,
          vnext, vtxt1, vtxt2);
    }
    // After a break, id still holds the ID whose lookup returned null; for example, a missing
    // vtxt2 gives a message ending in id/vtxt2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
