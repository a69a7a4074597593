/*
 * Gives typed access to the views of the frag_directez3_connecting layout, whose root is a
 * LinearLayout. The inflate methods create the tree, and bind checks six required children in a
 * fixed order before building the binding. The included step bar is wrapped by its own binding
 * class. A missing child stops bind with an exception that names the first id not found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;
import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragDirectez3ConnectingBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The custom progress bar type comes from the generic return of findChildViewById. A view of a
   * different class under anim_load therefore fails at the assignment with a ClassCastException,
   * not a null check.
   */
  public final SimpleProgressBar animLoad;

  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final TextView tvLabel0;

  public final TextView txtConnecting;

  public final TextView txtLabel1;

  public final TextView txtLabel2;

  private FragDirectez3ConnectingBinding(LinearLayout rootView,
      SimpleProgressBar animLoad, CaldeRioStepBtmNewBinding caldeRioStepBtm,
      TextView tvLabel0, TextView txtConnecting, TextView txtLabel1,
      TextView txtLabel2) {
    this.rootView = rootView;
    this.animLoad = animLoad;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.tvLabel0 = tvLabel0;
    this.txtConnecting = txtConnecting;
    this.txtLabel1 = txtLabel1;
    this.txtLabel2 = txtLabel2;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragDirectez3ConnectingBinding inflate(LayoutInflater inflater) {
    // Convenience form: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static FragDirectez3ConnectingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView afterwards makes root the returned
    // view whether or not it is attached. bind then always receives the layout root itself.
    View root = inflater.inflate(R.layout.frag_directez3_connecting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectez3ConnectingBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The lookup order decides which id the error names. For example, if anim_load and txt_label2
    // are both missing, only anim_load is reported.
    missingId: {
      id = R.id.anim_load;
      SimpleProgressBar animLoad = ViewBindings.findChildViewById(rootView, id);
      if (animLoad == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // The step bar binding is created right away. If a later lookup fails, this object is simply
      // discarded.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.tv_label0;
      TextView tvLabel0 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel0 == null) {
        break missingId;
      }

      id = R.id.txt_connecting;
      TextView txtConnecting = ViewBindings.findChildViewById(rootView, id);
      if (txtConnecting == null) {
        break missingId;
      }

      id = R.id.txt_label1;
      TextView txtLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel1 == null) {
        break missingId;
      }

      id = R.id.txt_label2;
      TextView txtLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel2 == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast assumes the layout root is a
      // LinearLayout.
      return new FragDirectez3ConnectingBinding((LinearLayout) rootView, animLoad,
          binding_caldeRioStepBtm, tvLabel0, txtConnecting, txtLabel1, txtLabel2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
