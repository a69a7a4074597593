/*
 * Wraps the item_playview_more_spilt layout, whose one required child is a view with id
 * more_spilt. inflate builds the tree and binds it; bind on its own works on a tree that already
 * exists. bind throws naming the id if that child is absent, and casts the root to RelativeLayout.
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

public final class ItemPlayviewMoreSpiltBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View moreSpilt;

  private ItemPlayviewMoreSpiltBinding(@NonNull RelativeLayout rootView, @NonNull View moreSpilt) {
    this.rootView = rootView;
    this.moreSpilt = moreSpilt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayviewMoreSpiltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayviewMoreSpiltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_playview_more_spilt, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayviewMoreSpiltBinding bind(@NonNull View rootView) {
    // Breaks out to the error below if the required view is missing.
    int id;
    missingId: {
      id = R.id.more_spilt;
      View moreSpilt = ViewBindings.findChildViewById(rootView, id);
      if (moreSpilt == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails with ClassCastException here, after the child
      // check has passed.
      return new ItemPlayviewMoreSpiltBinding((RelativeLayout) rootView, moreSpilt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
