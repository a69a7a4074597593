/*
 * Binds the dialog_index_sort_select layout, whose root must be a RelativeLayout, to two
 * TextViews, a RecyclerView and two separator Views. bind finds the five views in a fixed order
 * and either builds the binding or throws naming the first id not found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class DialogIndexSortSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView nasSortBy;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final View separator;

  @NonNull
  public final View separator0;

  private DialogIndexSortSelectBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull TextView nasSortBy, @NonNull RecyclerView rv, @NonNull View separator,
      @NonNull View separator0) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.nasSortBy = nasSortBy;
    this.rv = rv;
    this.separator = separator;
    this.separator0 = separator0;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIndexSortSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller supplies LayoutParams when it adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIndexSortSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind searches this layout's root; attaching, if asked for, happens
    // next and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_index_sort_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIndexSortSelectBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a failed lookup leaves the missing view's id.
    int id;
    missingId: {
      // The first failed lookup decides the id in the message; cancel is checked before
      // nas_sort_by, so if both are missing the message names cancel.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.nas_sort_by;
      TextView nasSortBy = ViewBindings.findChildViewById(rootView, id);
      if (nasSortBy == null) {
        break missingId;
      }

      id = R.id.rv;
      // A view with this id that is not a RecyclerView throws ClassCastException on assignment
      // instead of breaking out.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator0;
      // separator and separator0 are separate ids, and both must exist.
      View separator0 = ViewBindings.findChildViewById(rootView, id);
      if (separator0 == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast needs a RelativeLayout root.
      return new DialogIndexSortSelectBinding((RelativeLayout) rootView, cancel, nasSortBy, rv,
          separator, separator0);
    }
    // Converts the missing view's id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
