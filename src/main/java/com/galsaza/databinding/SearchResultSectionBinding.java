/*
 * Binds the search result section layout to typed references: a ConstraintLayout root, a button,
 * an icon image and a title text. Both inflate overloads build R.layout.search_result_section and
 * pass the new tree to bind. bind looks up each child by id and stops at the first one it cannot
 * find, throwing an error that names it. When all are found, it returns a holder whose fields are
 * final and never reassigned.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;


public final class SearchResultSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btAll;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  private SearchResultSectionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btAll,
      @NonNull ImageView ivIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btAll = btAll;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultSectionBinding bind(@NonNull View rootView) {
    // Leaving the block early means the child with the current id is missing.
    int id;
    // Lookups run in a fixed order and id is reassigned before each one, so after a break it still
    // holds the failed id: if bt_all and iv_icon are found but tv_title is not, id equals
    // R.id.tv_title.
    missingId: {
      id = R.id.bt_all;
      Button btAll = ViewBindings.findChildViewById(rootView, id);
      if (btAll == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every child has been found, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new SearchResultSectionBinding((ConstraintLayout) rootView, btAll, ivIcon, tvTitle);
    }
    // getResourceName gives the full name in package:type/entry form, so the message shows the
    // layout id by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchResultSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // without adding the view; adding happens below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.search_result_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
