/*
 * Wraps the frag_help_main layout in a holder whose public final fields point at two
 * RelativeLayouts, a ListView and the binding of an included navigation bar item. Callers start
 * with inflate, which builds the view tree and passes its root to bind. bind looks up each
 * required child by id and gives them all to the private constructor, so a returned holder has
 * every field set. getRoot returns the same root that bind received.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragHelpMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relayout1;

  @NonNull
  public final RelativeLayout relayout2;

  /**
   * Holds the binding built from the included header view rather than the raw header view.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ListView vlist;

  private FragHelpMainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout relayout1,
      @NonNull RelativeLayout relayout2, @NonNull ItemNavigationBarBinding vheader,
      @NonNull ListView vlist) {
    this.rootView = rootView;
    this.relayout1 = relayout1;
    this.relayout2 = relayout2;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHelpMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHelpMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached here even when attachToParent is true, so the parent only supplies
    // layout parameters; attaching happens below, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_help_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHelpMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when the block is left early, id still holds
    // the first missing view's id and the message below names it.
    missingId: {
      id = R.id.relayout1;
      RelativeLayout relayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relayout1 == null) {
        break missingId;
      }

      id = R.id.relayout2;
      RelativeLayout relayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relayout2 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragHelpMainBinding((RelativeLayout) rootView, relayout1, relayout2,
          binding_vheader, vlist);
    }
    // Turns the numeric id into its resource name, so a missing vlist is reported by name rather
    // than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
