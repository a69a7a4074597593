/*
 * Wraps one inflated layout whose root is a RelativeLayout and keeps typed references to six of
 * its descendants: two ImageViews, three TextViews and one Button. Callers get an instance from
 * either inflate overload. Those overloads inflate the layout and pass its root to bind, or the
 * caller calls bind directly on a root it already has. bind looks up each view by id in a fixed
 * order and throws on the first one it cannot find, so it only returns once all six are found. The
 * fields are final and set once by the private constructor.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragLinkConfigTelefunkenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView devSearchCache;

  @NonNull
  public final TextView devSearchCacheHint;

  @NonNull
  public final ImageView globalLogo;

  @NonNull
  public final TextView txtConfigNet;

  @NonNull
  public final TextView txtWait;

  @NonNull
  public final Button veasyLinkPrev;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private FragLinkConfigTelefunkenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView devSearchCache, @NonNull TextView devSearchCacheHint,
      @NonNull ImageView globalLogo, @NonNull TextView txtConfigNet, @NonNull TextView txtWait,
      @NonNull Button veasyLinkPrev) {
    this.rootView = rootView;
    this.devSearchCache = devSearchCache;
    this.devSearchCacheHint = devSearchCacheHint;
    this.globalLogo = globalLogo;
    this.txtConfigNet = txtConfigNet;
    this.txtWait = txtWait;
    this.veasyLinkPrev = veasyLinkPrev;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was handed to bind, already cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static FragLinkConfigTelefunkenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkConfigTelefunkenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false so the inflater can build LayoutParams for the
    // root suited to that parent; attaching is handled separately below.
    View root = inflater.inflate(R.layout.frag_link_config_telefunken, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkConfigTelefunkenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view it was
    // seeking; the block's last statement returns, so reaching the code after it always means a
    // view was missing.
    missingId: {
      id = R.id.dev_search_cache;
      ImageView devSearchCache = ViewBindings.findChildViewById(rootView, id);
      if (devSearchCache == null) {
        break missingId;
      }

      id = R.id.dev_search_cache_hint;
      TextView devSearchCacheHint = ViewBindings.findChildViewById(rootView, id);
      if (devSearchCacheHint == null) {
        break missingId;
      }

      id = R.id.global_logo;
      ImageView globalLogo = ViewBindings.findChildViewById(rootView, id);
      if (globalLogo == null) {
        break missingId;
      }

      id = R.id.txt_config_net;
      TextView txtConfigNet = ViewBindings.findChildViewById(rootView, id);
      if (txtConfigNet == null) {
        break missingId;
      }

      id = R.id.txt_wait;
      TextView txtWait = ViewBindings.findChildViewById(rootView, id);
      if (txtWait == null) {
        break missingId;
      }

      id = R.id.veasy_link_prev;
      Button veasyLinkPrev = ViewBindings.findChildViewById(rootView, id);
      if (veasyLinkPrev == null) {
        break missingId;
      }

      // This cast runs only after all six lookups pass, and it throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new FragLinkConfigTelefunkenBinding((RelativeLayout) rootView, devSearchCache,
          devSearchCacheHint, globalLogo, txtConfigNet, txtWait, veasyLinkPrev);
    }
    // For example, if the first four views are found but R.id.txt_wait is not, id still holds that
    // constant here and the message ends with its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
