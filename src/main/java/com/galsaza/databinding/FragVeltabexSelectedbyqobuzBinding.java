/*
 * Binds the frag_veltabex_selectedbyqobuz layout, so callers get its container and list through
 * typed fields instead of id lookups. inflate creates the tree and forwards the root to bind. bind
 * checks container first and then vlist. It returns a binding only if both exist, and otherwise
 * throws naming the missing one.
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
 * Holds the container and list views of the frag_veltabex_selectedbyqobuz layout.
 */
public final class FragVeltabexSelectedbyqobuzBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  /**
   * List view class from the imported pull-to-refresh library, kept as found by id.
   */
  @NonNull
  public final PTRListView vlist;

  private FragVeltabexSelectedbyqobuzBinding(@NonNull RelativeLayout rootView,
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
  public static FragVeltabexSelectedbyqobuzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragVeltabexSelectedbyqobuzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the root gets layout parameters suited to the parent but
    // stays detached until the next step.
    View root = inflater.inflate(R.layout.frag_veltabex_selectedbyqobuz, parent, false);
    // Passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragVeltabexSelectedbyqobuzBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.container;
      // Both the root and this child are RelativeLayouts; a different type under the container id
      // throws a ClassCastException.
      RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.vlist;
      PTRListView vlist = (PTRListView) ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which getRoot then returns.
      return new FragVeltabexSelectedbyqobuzBinding((RelativeLayout) rootView, container, vlist);
    }
    // Only container or vlist can appear here; if container is found and vlist is not, the message
    // ends with the vlist resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
