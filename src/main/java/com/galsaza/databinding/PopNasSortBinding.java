/*
 * Gives typed access to the views of the pop_nas_sort layout: five TextViews and a plain View,
 * held with the RelativeLayout root in one immutable object. inflate() builds the tree and passes
 * its root to bind(). bind() can also take a root inflated elsewhere, and either way it throws if
 * any of the six ids is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopNasSortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nasSortBy;

  @NonNull
  public final TextView nasSortCancel;

  @NonNull
  public final TextView nasSortDefault;

  @NonNull
  public final TextView nasSortTitle;

  @NonNull
  public final TextView nasSortTrackNumber;

  /**
   * bind() searches only under this binding's root, so the view_split id, which other layouts here
   * also use, resolves to the view in this tree.
   */
  @NonNull
  public final View viewSplit;

  private PopNasSortBinding(@NonNull RelativeLayout rootView, @NonNull TextView nasSortBy,
      @NonNull TextView nasSortCancel, @NonNull TextView nasSortDefault,
      @NonNull TextView nasSortTitle, @NonNull TextView nasSortTrackNumber,
      @NonNull View viewSplit) {
    this.rootView = rootView;
    this.nasSortBy = nasSortBy;
    this.nasSortCancel = nasSortCancel;
    this.nasSortDefault = nasSortDefault;
    this.nasSortTitle = nasSortTitle;
    this.nasSortTrackNumber = nasSortTrackNumber;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopNasSortBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopNasSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_nas_sort, parent, false);
    // A true flag with a null parent throws NullPointerException here, before bind() runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopNasSortBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if nas_sort_by and nas_sort_cancel are found but nas_sort_default is not, the third
    // break leaves id equal to R.id.nas_sort_default. The message then names that id, whatever the
    // three later lookups would have found.
    missingId: {
      id = com.galsaza.triangle.R.id.nas_sort_by;
      TextView nasSortBy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nasSortBy == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.nas_sort_cancel;
      TextView nasSortCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nasSortCancel == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.nas_sort_default;
      TextView nasSortDefault = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nasSortDefault == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.nas_sort_title;
      TextView nasSortTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nasSortTitle == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.nas_sort_track_number;
      TextView nasSortTrackNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nasSortTrackNumber == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.view_split;
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // The root is cast only here, so a root of another type passes all six lookups and then
      // fails with ClassCastException.
      return new PopNasSortBinding((RelativeLayout) rootView, nasSortBy, nasSortCancel,
          nasSortDefault, nasSortTitle, nasSortTrackNumber, viewSplit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
