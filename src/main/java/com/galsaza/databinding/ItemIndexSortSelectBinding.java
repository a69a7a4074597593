/*
 * Gives typed access to the views of the item_index_sort_select layout: a selectIcon and a title
 * under a RelativeLayout root. Inflate builds the tree and passes the root to bind. bind casts the
 * root for rootContainer, looks up the two children by id, and then calls the private constructor,
 * so rootContainer and getRoot are one object.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemIndexSortSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final TextView title;

  private ItemIndexSortSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootContainer, @NonNull ImageView selectIcon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.selectIcon = selectIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndexSortSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexSortSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's root is returned. addView below does the attaching
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_index_sort_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndexSortSelectBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      // Cast before the lookups, so a root of the wrong type throws ClassCastException before any
      // missing child is checked.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.selectIcon;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemIndexSortSelectBinding((RelativeLayout) rootView, rootContainer, selectIcon,
          title);
    }
    // With selectIcon found but title absent, id is R.id.title here and the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
