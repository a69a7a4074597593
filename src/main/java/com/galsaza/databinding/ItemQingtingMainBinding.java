/*
 * Binds the item_qingting_main layout by inflating it, or by taking an existing view tree with a
 * RelativeLayout root, and resolving three required children (one container and two text views)
 * into final fields. Only bind does the lookups, and both inflate overloads end in it.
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

import com.galsaza.triangle.R;

public final class ItemQingtingMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout idLayout;

  @NonNull
  public final TextView vgrouptitle;

  @NonNull
  public final TextView vtitle;

  private ItemQingtingMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout idLayout, @NonNull TextView vgrouptitle, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.idLayout = idLayout;
    this.vgrouptitle = vgrouptitle;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQingtingMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQingtingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_qingting_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQingtingMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.id_layout;
      RelativeLayout idLayout = ViewBindings.findChildViewById(rootView, id);
      if (idLayout == null) {
        break missingId;
      }

      id = R.id.vgrouptitle;
      // The result is cast to TextView on assignment, so a view with this id of another type
      // raises ClassCastException here instead of ending the block.
      TextView vgrouptitle = ViewBindings.findChildViewById(rootView, id);
      if (vgrouptitle == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // Reached only when all three lookups found views; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ItemQingtingMainBinding((RelativeLayout) rootView, idLayout, vgrouptitle, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
