/*
 * Binds the item_mymusic_bar_empty layout, which has a single required child, vcontent, under a
 * RelativeLayout root. With only one lookup, bind checks it directly without the labeled-block
 * pattern. It then either returns the binding or throws naming vcontent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemMymusicBarEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout vcontent;

  private ItemMymusicBarEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vcontent) {
    this.rootView = rootView;
    this.vcontent = vcontent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMymusicBarEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent and no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMymusicBarEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches via addView, which needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_mymusic_bar_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMymusicBarEmptyBinding bind(@NonNull View rootView) {
    // Only one view is required, so its id is used directly instead of tracking it in a variable
    // for the error path.
    RelativeLayout vcontent = ViewBindings.findChildViewById(rootView, R.id.vcontent);
    if (vcontent == null) {
      String missingId = rootView.getResources().getResourceName(R.id.vcontent);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a RelativeLayout, or this cast throws ClassCastException.
    return new ItemMymusicBarEmptyBinding((RelativeLayout) rootView, vcontent);
  }
}
