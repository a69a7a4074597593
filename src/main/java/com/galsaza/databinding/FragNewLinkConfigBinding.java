/*
 * Wraps an inflated frag_new_link_config layout: its RelativeLayout root, a nested
 * CaldeRioStepBtmBinding over an included view, one ImageView, three RelativeLayouts and four
 * TextViews. Both inflate overloads inflate the layout and delegate to bind. bind resolves ids one
 * at a time, stops at the first that is missing and throws with its resource name; otherwise it
 * builds the holder through the private constructor. The nested binding is created inside bind as
 * soon as its include view is found, before the remaining views are looked up.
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

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragNewLinkConfigBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set only after CaldeRioStepBtmBinding.bind has returned for the include view.
   */
  @NonNull
  public final CaldeRioStepBtmBinding caldeRioStepBtm;

  @NonNull
  public final ImageView vimg21;

  /**
   * vlayout1 to vlayout3 are typed as RelativeLayout. If the layout gives one of these ids to
   * another widget type, the assignment in bind throws ClassCastException instead of taking the
   * missing-view path.
   */
  @NonNull
  public final RelativeLayout vlayout1;

  @NonNull
  public final RelativeLayout vlayout2;

  @NonNull
  public final RelativeLayout vlayout3;

  @NonNull
  public final TextView vtxt11;

  @NonNull
  public final TextView vtxt12;

  @NonNull
  public final TextView vtxt31;

  @NonNull
  public final TextView vtxt32;

  /**
   * Private, so every instance comes from bind with all ten references already non-null.
   */
  private FragNewLinkConfigBinding(@NonNull RelativeLayout rootView,
      @NonNull CaldeRioStepBtmBinding caldeRioStepBtm, @NonNull ImageView vimg21,
      @NonNull RelativeLayout vlayout1, @NonNull RelativeLayout vlayout2,
      @NonNull RelativeLayout vlayout3, @NonNull TextView vtxt11, @NonNull TextView vtxt12,
      @NonNull TextView vtxt31, @NonNull TextView vtxt32) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.vimg21 = vimg21;
    this.vlayout1 = vlayout1;
    this.vlayout2 = vlayout2;
    this.vlayout3 = vlayout3;
    this.vtxt11 = vtxt11;
    this.vtxt12 = vtxt12;
    this.vtxt31 = vtxt31;
    this.vtxt32 = vtxt32;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Covariant override of ViewBinding.getRoot. It returns the exact view bind received, typed as
    // RelativeLayout.
    return rootView;
  }

  @NonNull
  public static FragNewLinkConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container-derived LayoutParams and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNewLinkConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root and not the parent.
    // The parent, when given, still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.frag_new_link_config, parent, false);
    // With attachToParent true and a null parent, the addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNewLinkConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      // The include is found as a plain View by its include id. Its inner views are reached only
      // through caldeRioStepBtm, not through fields here.
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Any exception raised by CaldeRioStepBtmBinding.bind propagates before vimg21 and the later
      // ids are checked. Such an exception does not go through the missingId message below.
      CaldeRioStepBtmBinding binding_caldeRioStepBtm = CaldeRioStepBtmBinding.bind(caldeRioStepBtm);

      id = R.id.vimg21;
      ImageView vimg21 = ViewBindings.findChildViewById(rootView, id);
      if (vimg21 == null) {
        break missingId;
      }

      id = R.id.vlayout1;
      RelativeLayout vlayout1 = ViewBindings.findChildViewById(rootView, id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vlayout2;
      RelativeLayout vlayout2 = ViewBindings.findChildViewById(rootView, id);
      if (vlayout2 == null) {
        break missingId;
      }

      id = R.id.vlayout3;
      RelativeLayout vlayout3 = ViewBindings.findChildViewById(rootView, id);
      if (vlayout3 == null) {
        break missingId;
      }

      id = R.id.vtxt11;
      TextView vtxt11 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt11 == null) {
        break missingId;
      }

      id = R.id.vtxt12;
      TextView vtxt12 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt12 == null) {
        break missingId;
      }

      id = R.id.vtxt31;
      TextView vtxt31 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt31 == null) {
        break missingId;
      }

      id = R.id.vtxt32;
      TextView vtxt32 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt32 == null) {
        break missingId;
      }

      // Throws ClassCastException if bind was given a root that is not a RelativeLayout.
      return new FragNewLinkConfigBinding((RelativeLayout) rootView, binding_caldeRioStepBtm, vimg21,
          vlayout1, vlayout2, vlayout3, vtxt11, vtxt12, vtxt31, vtxt32);
    }
    // For example, if vlayout1 and vlayout2 exist but vlayout3 does not, id holds R.id.vlayout3
    // when the block is left. vtxt11 through vtxt32 are then never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
