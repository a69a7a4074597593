/*
 * Binds a sidebar layout with a FrameLayout root to a TextView and a SideBar. The root is also
 * exposed as rlSidebar. bind searches for dialog, casts the root, then searches for sidrbar,
 * throwing an error that names the first absent id. inflate builds R.layout.siderbar and passes
 * the tree to bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

import com.galsaza.view.custom_view.SideBar;

public final class SiderbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialog;

  /**
   * The same object as rootView, obtained by casting the root rather than by an id lookup.
   */
  @NonNull
  public final FrameLayout rlSidebar;

  @NonNull
  public final SideBar sidrbar;

  private SiderbarBinding(@NonNull FrameLayout rootView, @NonNull TextView dialog,
      @NonNull FrameLayout rlSidebar, @NonNull SideBar sidrbar) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.rlSidebar = rlSidebar;
    this.sidrbar = sidrbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiderbarBinding bind(@NonNull View rootView) {
    // Leaving the block early means the child with the current id is missing.
    int id;
    missingId: {
      id = R.id.dialog;
      TextView dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A root that is not a FrameLayout throws
      // ClassCastException only after dialog is found, and before sidrbar is searched.
      FrameLayout rlSidebar = (FrameLayout) rootView;

      id = R.id.sidrbar;
      // A view under sidrbar that is not a SideBar throws ClassCastException from the generic
      // lookup's cast instead of taking the missing-id path.
      SideBar sidrbar = ViewBindings.findChildViewById(rootView, id);
      if (sidrbar == null) {
        break missingId;
      }

      return new SiderbarBinding((FrameLayout) rootView, dialog, rlSidebar, sidrbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SiderbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiderbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; when attachToParent is true, addView below does,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.siderbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
