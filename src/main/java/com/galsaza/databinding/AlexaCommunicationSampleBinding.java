/*
 * Gives typed access to a layout whose root is a ScrollView containing a LinearLayout and four
 * TextViews, all required. inflate builds the view tree and hands its root to bind; bind resolves
 * each child by ID in a fixed order and either returns the wrapper or throws, naming the first ID
 * it could not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class AlexaCommunicationSampleBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout rlVtxt3;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxt3;

  @NonNull
  public final TextView vtxt4;

  private AlexaCommunicationSampleBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout rlVtxt3, @NonNull TextView vtxt1, @NonNull TextView vtxt2,
      @NonNull TextView vtxt3, @NonNull TextView vtxt4) {
    this.rootView = rootView;
    this.rlVtxt3 = rlVtxt3;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
    this.vtxt4 = vtxt4;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlexaCommunicationSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlexaCommunicationSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent but does not attach to it, so a null parent yields a root
    // without parent-derived layout params, and attaching is left to the explicit addView.
    View root = inflater.inflate(R.layout.alexa_communication_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlexaCommunicationSampleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rl_vtxt3;
      LinearLayout rlVtxt3 = ViewBindings.findChildViewById(rootView, id);
      if (rlVtxt3 == null) {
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

      id = R.id.vtxt3;
      TextView vtxt3 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt3 == null) {
        break missingId;
      }

      id = R.id.vtxt4;
      TextView vtxt4 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt4 == null) {
        break missingId;
      }

      // The cast assumes the root is a ScrollView; a view of another type passed to bind would
      // fail here with a ClassCastException, after all the child lookups have succeeded.
      return new AlexaCommunicationSampleBinding((ScrollView) rootView, rlVtxt3, vtxt1, vtxt2,
          vtxt3, vtxt4);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
