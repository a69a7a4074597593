/*
 * Gives typed access to the activity_permission layout, whose RelativeLayout root must contain one
 * RelativeLayout child with id rl_permission_container. The inflate overloads create the tree and
 * hand it to bind. bind throws if that child is missing and otherwise wraps the root and the child
 * in a new instance.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPermissionBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout rlPermissionContainer;

  private ActivityPermissionBinding(RelativeLayout rootView,
      RelativeLayout rlPermissionContainer) {
    this.rootView = rootView;
    this.rlPermissionContainer = rlPermissionContainer;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityPermissionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is added to parent by hand and only when asked, so bind always gets the layout's
    // own root.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPermissionBinding bind(View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.rl_permission_container;
      RelativeLayout rlPermissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlPermissionContainer == null) {
        break missingId;
      }

      return new ActivityPermissionBinding((RelativeLayout) rootView,
          rlPermissionContainer);
    }
    // With a single lookup, this path is taken only when rl_permission_container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
