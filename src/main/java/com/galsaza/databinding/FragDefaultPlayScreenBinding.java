/*
 * Wraps the inflated play-screen layout in an object that holds direct references to its
 * RecyclerView and to a nested navigation-bar binding. Callers either inflate the layout through
 * one of the two inflate overloads, which both end in bind, or call bind on a view tree they
 * already have. bind resolves every reference once, so later access needs no further lookups by
 * id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragDefaultPlayScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvDefaultPlayScreen;

  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  private FragDefaultPlayScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvDefaultPlayScreen, @NonNull ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.rvDefaultPlayScreen = rvDefaultPlayScreen;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDefaultPlayScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDefaultPlayScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false, so it only takes layout parameters from parent;
    // attaching is done by hand below. With attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.frag_default_play_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDefaultPlayScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_default_play_screen;
      RecyclerView rvDefaultPlayScreen = ViewBindings.findChildViewById(rootView, id);
      if (rvDefaultPlayScreen == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Only reached after both lookups succeeded, so the nested bind always receives a non-null
      // view.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      return new FragDefaultPlayScreenBinding((RelativeLayout) rootView, rvDefaultPlayScreen,
          binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
