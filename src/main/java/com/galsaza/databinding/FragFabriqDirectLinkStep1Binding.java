/*
 * Wraps the frag_fabriq_direct_link_step1 layout: a LinearLayout root with six views looked up
 * directly plus one nested section wrapped in its own CaldeRioFabriqStepBtmBinding. inflate hands
 * the layout root to bind, which resolves the ids in a fixed order, builds the nested binding from
 * the view under easy_link_fabriq_step_btm, and throws at the first absent id. Fields are final
 * and set only by the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragFabriqDirectLinkStep1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The nested section is exposed as its own binding rather than a plain View, so its children are
   * reached through this field's members.
   */
  @NonNull
  public final CaldeRioFabriqStepBtmBinding caldeRioFabriqStepBtm;

  @NonNull
  public final Button vbtn1;

  @NonNull
  public final ImageView vimg1;

  @NonNull
  public final ImageView vimg2;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxtCancel;

  private FragFabriqDirectLinkStep1Binding(@NonNull LinearLayout rootView,
      @NonNull CaldeRioFabriqStepBtmBinding caldeRioFabriqStepBtm, @NonNull Button vbtn1,
      @NonNull ImageView vimg1, @NonNull ImageView vimg2, @NonNull TextView vtxt1,
      @NonNull TextView vtxt2, @NonNull TextView vtxtCancel) {
    this.rootView = rootView;
    this.caldeRioFabriqStepBtm = caldeRioFabriqStepBtm;
    this.vbtn1 = vbtn1;
    this.vimg1 = vimg1;
    this.vimg2 = vimg2;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxtCancel = vtxtCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragFabriqDirectLinkStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is returned detached, and attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFabriqDirectLinkStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes inflate return the layout root, which bind needs; a non-null parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.frag_fabriq_direct_link_step1, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFabriqDirectLinkStep1Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.easy_link_fabriq_step_btm;
      // Found as a plain View first, so the null check below catches a missing section before it
      // is bound.
      View caldeRioFabriqStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioFabriqStepBtm == null) {
        break missingId;
      }
      // The nested binding is built at once, before the remaining lookups; if a later id is
      // missing it is dropped along with everything else.
      CaldeRioFabriqStepBtmBinding binding_caldeRioFabriqStepBtm = CaldeRioFabriqStepBtmBinding.bind(caldeRioFabriqStepBtm);

      id = R.id.vbtn1;
      Button vbtn1 = ViewBindings.findChildViewById(rootView, id);
      if (vbtn1 == null) {
        break missingId;
      }

      id = R.id.vimg1;
      ImageView vimg1 = ViewBindings.findChildViewById(rootView, id);
      if (vimg1 == null) {
        break missingId;
      }

      id = R.id.vimg2;
      ImageView vimg2 = ViewBindings.findChildViewById(rootView, id);
      if (vimg2 == null) {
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

      id = R.id.vtxt_cancel;
      TextView vtxtCancel = ViewBindings.findChildViewById(rootView, id);
      if (vtxtCancel == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the root cast matches getRoot's
      // LinearLayout return type.
      return new FragFabriqDirectLinkStep1Binding((LinearLayout) rootView, binding_caldeRioFabriqStepBtm,
          vbtn1, vimg1, vimg2, vtxt1, vtxt2, vtxtCancel);
    }
    // If vtxt_cancel is the only absent id, id still holds R.id.vtxt_cancel here and that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
