/*
 * Binds the layout_index_search_history_item layout: bind resolves five child views in a fixed
 * order and exposes the root twice, as getRoot and as rootContainer. inflate builds the tree and
 * optionally attaches it before binding. A missing child stops the lookups immediately, and the
 * exception names that child alone.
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

public final class LayoutIndexSearchHistoryItemBinding implements ViewBinding {
  /**
   * Root of the item tree; rootContainer holds the same instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bookmarkNameContainer;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private LayoutIndexSearchHistoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bookmarkNameContainer, @NonNull ImageView delete,
      @NonNull ImageView icon, @NonNull RelativeLayout rootContainer, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bookmarkNameContainer = bookmarkNameContainer;
    this.delete = delete;
    this.icon = icon;
    this.rootContainer = rootContainer;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached item with no parent layout params applied to its root.
   */
  @NonNull
  public static LayoutIndexSearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndexSearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params but attached only by the explicit addView,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_index_search_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndexSearchHistoryItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order below fixes which name is reported when several views are missing; with delete and
    // title both absent, the message names delete.
    missingId: {
      // Lookups search rootView's descendants, so these ids must belong to views below the root.
      id = R.id.bookmarkNameContainer;
      RelativeLayout bookmarkNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkNameContainer == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // No lookup is needed for the root; the cast fails with ClassCastException if the layout
      // root is not a RelativeLayout.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every local here has passed its null check, so the @NonNull fields hold real views.
      return new LayoutIndexSearchHistoryItemBinding((RelativeLayout) rootView,
          bookmarkNameContainer, delete, icon, rootContainer, subTitle, title);
    }
    // Builds the message from the id of the failed lookup, which is never the id of a view found
    // earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
