/*
 * Collects the nine required children of the frag_direct_help_android_o layout, a nested binding
 * and eight text views, into one object whose root is a LinearLayout. Callers get it from inflate,
 * which builds the tree and passes its root to bind, or from bind on an existing tree. bind checks
 * each child in turn and throws on the first one missing, so a returned instance never holds an
 * absent view.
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

public final class FragDirectHelpAndroidOBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxtHint1;

  @NonNull
  public final TextView vtxtHint2;

  @NonNull
  public final TextView vtxtHint3;

  @NonNull
  public final TextView vtxtHint4;

  @NonNull
  public final TextView vtxtHint5;

  @NonNull
  public final TextView vtxtHint6;

  private FragDirectHelpAndroidOBinding(@NonNull LinearLayout rootView,
      @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm, @NonNull TextView vtxt1,
      @NonNull TextView vtxt2, @NonNull TextView vtxtHint1, @NonNull TextView vtxtHint2,
      @NonNull TextView vtxtHint3, @NonNull TextView vtxtHint4, @NonNull TextView vtxtHint5,
      @NonNull TextView vtxtHint6) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxtHint1 = vtxtHint1;
    this.vtxtHint2 = vtxtHint2;
    this.vtxtHint3 = vtxtHint3;
    this.vtxtHint4 = vtxtHint4;
    this.vtxtHint5 = vtxtHint5;
    this.vtxtHint6 = vtxtHint6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDirectHelpAndroidOBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no container to derive layout params from, and the result
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDirectHelpAndroidOBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching is requested, so the inflater returns the
    // layout root itself. With true it would return parent, which bind would then cast.
    View root = inflater.inflate(R.layout.frag_direct_help_android_o, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDirectHelpAndroidOBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Built right after the null check, so CaldeRioStepBtmNewBinding.bind is never called with
      // null.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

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

      id = R.id.vtxt_hint1;
      TextView vtxtHint1 = ViewBindings.findChildViewById(rootView, id);
      if (vtxtHint1 == null) {
        break missingId;
      }

      id = R.id.vtxt_hint2;
      TextView vtxtHint2 = ViewBindings.findChildViewById(rootView, id);
      if (vtxtHint2 == null) {
        break missingId;
      }

      id = R.id.vtxt_hint3;
      TextView vtxtHint3 = ViewBindings.findChildViewById(rootView, id);
      if (vtxtHint3 == null) {
        break missingId;
      }

      id = R.id.vtxt_hint4;
      TextView vtxtHint4 = ViewBindings.findChildViewById(rootView, id);
      if (vtxtHint4 == null) {
        break missingId;
      }

      id = R.id.vtxt_hint5;
      TextView vtxtHint5 = ViewBindings.findChildViewById(rootView, id);
      if (vtxtHint5 == null) {
        break missingId;
      }

      id = R.id.vtxt_hint6;
      TextView vtxtHint6 = ViewBindings.findChildViewById(rootView, id);
      if (vtxtHint6 == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other class raises ClassCastException here, even
      // after all lookups succeeded.
      return new FragDirectHelpAndroidOBinding((LinearLayout) rootView, binding_caldeRioStepBtm,
          vtxt1, vtxt2, vtxtHint1, vtxtHint2, vtxtHint3, vtxtHint4, vtxtHint5, vtxtHint6);
    }
    // Reached only by a break, with id set to the failed lookup; getResourceName yields its name
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
