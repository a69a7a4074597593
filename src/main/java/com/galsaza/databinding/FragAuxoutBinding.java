/*
 * Wraps the frag_auxout layout so callers reach its RecyclerView and its included navigation bar
 * through typed fields instead of repeated id lookups. Both inflate methods build the view tree
 * and pass it to bind. Code that already has an inflated view calls bind directly. bind resolves
 * every required child before it builds the holder.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragAuxoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvLevel;

  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  /**
   * Private, so an instance only comes from bind, after all three references have been found.
   */
  private FragAuxoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvLevel,
      @NonNull ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.rvLevel = rvLevel;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAuxoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any missing view breaks out to the throw below and the constructor is
    // skipped. id is set before each lookup, so after a break it still names the view that was not
    // found. For example, if rv_level is found but vheader is absent, id equals R.id.vheader.
    missingId: {
      id = R.id.rv_level;
      RecyclerView rvLevel = ViewBindings.findChildViewById(rootView, id);
      if (rvLevel == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragAuxoutBinding((LinearLayout) rootView, rvLevel, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragAuxoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAuxoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_auxout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
