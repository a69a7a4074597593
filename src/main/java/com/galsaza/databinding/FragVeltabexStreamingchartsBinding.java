/*
 * Binds the frag_veltabex_streamingcharts layout, so callers reach its container and
 * pull-to-refresh list through typed fields. inflate creates the tree and delegates to bind. bind
 * requires both ids and returns a binding only when each one resolves; otherwise it throws naming
 * the first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds a container and a list from frag_veltabex_streamingcharts, with a RelativeLayout as root.
 */
public final class FragVeltabexStreamingchartsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RelativeLayout nested inside a root that is also a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * A list class from the imported pull-to-refresh library, stored as found.
   */
  @NonNull
  public final PTRListView vlist;

  private FragVeltabexStreamingchartsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull PTRListView vlist) {
    this.rootView = rootView;
    this.container = container;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragVeltabexStreamingchartsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragVeltabexStreamingchartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps resolve the root's layout parameters; attaching waits for the flag below.
    View root = inflater.inflate(R.layout.frag_veltabex_streamingcharts, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragVeltabexStreamingchartsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.container;
      // container is checked first, so if both ids are missing only container is reported.
      RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.vlist;
      PTRListView vlist = (PTRListView) ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new FragVeltabexStreamingchartsBinding((RelativeLayout) rootView, container, vlist);
    }
    // For example, if container resolves but vlist does not, the message ends with the vlist
    // resource name in the form package:id/vlist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
