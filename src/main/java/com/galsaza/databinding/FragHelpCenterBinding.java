/*
 * Binds the frag_help_center layout, a RelativeLayout root with three TextViews, to typed final
 * fields. Both inflate overloads inflate the layout and end in bind, which resolves each TextView
 * by ID and returns a binding only when all three were found.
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

public final class FragHelpCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView faq;

  @NonNull
  public final TextView goToAlexa;

  @NonNull
  public final TextView usermanual;

  private FragHelpCenterBinding(@NonNull RelativeLayout rootView, @NonNull TextView faq,
      @NonNull TextView goToAlexa, @NonNull TextView usermanual) {
    this.rootView = rootView;
    this.faq = faq;
    this.goToAlexa = goToAlexa;
    this.usermanual = usermanual;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the root is what inflate returns; the addView below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.frag_help_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHelpCenterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Lookups run in this order, so if faq and usermanual are both missing, the exception names
      // faq, since it is checked first.
      id = R.id.faq;
      TextView faq = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.go_to_alexa;
      TextView goToAlexa = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (goToAlexa == null) {
        break missingId;
      }

      id = R.id.usermanual;
      TextView usermanual = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (usermanual == null) {
        break missingId;
      }

      return new FragHelpCenterBinding((RelativeLayout) rootView, faq, goToAlexa, usermanual);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see the same exception type whichever child is
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
