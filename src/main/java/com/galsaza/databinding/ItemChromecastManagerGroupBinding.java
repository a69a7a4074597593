/*
 * Exposes a RelativeLayout and a TextView from a ConstraintLayout-rooted layout. inflate builds
 * the views, optionally adds the root to a parent, and hands it to bind, which requires both
 * children to exist before wrapping them.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChromecastManagerGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bodyLayout;

  @NonNull
  public final TextView tvTitle;

  private ItemChromecastManagerGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bodyLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChromecastManagerGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the returned root is detached; callers that want it shown
    // add it to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChromecastManagerGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chromecast_manager_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChromecastManagerGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bodyLayout is searched first; if it is missing, tvTitle is never looked up and the message
      // names body_layout's resource.
      id = R.id.body_layout;
      RelativeLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemChromecastManagerGroupBinding((ConstraintLayout) rootView, bodyLayout,
          tvTitle);
    }
    // Resources.getResourceName throws NotFoundException if the id is unknown to the root's
    // resources, which would replace the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
