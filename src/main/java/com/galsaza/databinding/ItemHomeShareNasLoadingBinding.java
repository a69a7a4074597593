/*
 * Gives typed access to the views of the item_home_share_nas_loading layout: a WaveLoadingView and
 * two TextViews under a RelativeLayout root. Inflate builds the tree and passes its root to bind,
 * which checks each child by id in a fixed order and then calls the private constructor. The
 * rootContainer field is the root cast to RelativeLayout, so it is the same object getRoot
 * returns.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalia.ixbenix.common.widget.loadingview.WaveLoadingView;
import com.galsaza.triangle.R;

public final class ItemHomeShareNasLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WaveLoadingView loadingView;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView subTips;

  @NonNull
  public final TextView tips;

  private ItemHomeShareNasLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull WaveLoadingView loadingView, @NonNull RelativeLayout rootContainer,
      @NonNull TextView subTips, @NonNull TextView tips) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.rootContainer = rootContainer;
    this.subTips = subTips;
    this.tips = tips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeShareNasLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeShareNasLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, so inflate returns the layout's root.
    // addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_share_nas_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeShareNasLoadingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      // This is the first lookup, so a missing loadingView is reported even when subTips or tips
      // are also missing.
      id = R.id.loadingView;
      WaveLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // This cast sits between lookups: with loadingView found, a root that is not a
      // RelativeLayout throws ClassCastException here, before subTips is checked.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.subTips;
      TextView subTips = ViewBindings.findChildViewById(rootView, id);
      if (subTips == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      return new ItemHomeShareNasLoadingBinding((RelativeLayout) rootView, loadingView,
          rootContainer, subTips, tips);
    }
    // Uses the id left by the break to name the missing view, for example R.id.tips when only tips
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
