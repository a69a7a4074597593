/*
 * Wraps the view_veltabex_list_title layout, whose RelativeLayout root holds a title TextView and
 * a see-all TextView. inflate builds the tree and hands it to bind, which looks both up by id and
 * wraps them with the root, throwing at the first absent one. ViewVeltabexFooterBinding also binds
 * these same two ids, among others.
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

/**
 * Typed handles for view_veltabex_list_title; the title and see-all views are both required.
 */
public final class ViewVeltabexListTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemVeltabexRevealHeaderTitle;

  @NonNull
  public final TextView itemVeltabexRevealSeeAll;

  private ViewVeltabexListTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemVeltabexRevealHeaderTitle, @NonNull TextView itemVeltabexRevealSeeAll) {
    this.rootView = rootView;
    this.itemVeltabexRevealHeaderTitle = itemVeltabexRevealHeaderTitle;
    this.itemVeltabexRevealSeeAll = itemVeltabexRevealSeeAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVeltabexListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVeltabexListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent is used only for layout params. The addView below
    // attaches, so attachToParent true needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_veltabex_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVeltabexListTitleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.item_veltabex_reveal_header_title;
      // The search covers views below rootView only; the root itself cannot match this id.
      TextView itemVeltabexRevealHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexRevealHeaderTitle == null) {
        break missingId;
      }

      id = R.id.item_veltabex_reveal_see_all;
      TextView itemVeltabexRevealSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexRevealSeeAll == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new ViewVeltabexListTitleBinding((RelativeLayout) rootView, itemVeltabexRevealHeaderTitle,
          itemVeltabexRevealSeeAll);
    }
    // If the title is absent, the see-all lookup is skipped, so the message names
    // item_veltabex_reveal_header_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
