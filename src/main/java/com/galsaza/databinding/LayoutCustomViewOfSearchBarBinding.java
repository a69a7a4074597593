/*
 * Binds a layout whose root is itself a SearchBar, with no child lookups. bind checks only for
 * null and casts, so the root and the searchBar field end up as the same object.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentalia.ixbenix.common.widget.SearchBar;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutCustomViewOfSearchBarBinding implements ViewBinding {
  private final SearchBar rootView;

  /**
   * Same object as rootView, offered as a named field.
   */
  public final SearchBar searchBar;

  private LayoutCustomViewOfSearchBarBinding(SearchBar rootView,
      SearchBar searchBar) {
    this.rootView = rootView;
    this.searchBar = searchBar;
  }

  @Override
  public SearchBar getRoot() {
    return rootView;
  }

  public static LayoutCustomViewOfSearchBarBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutCustomViewOfSearchBarBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_view_of_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutCustomViewOfSearchBarBinding bind(View rootView) {
    // With no children to look up, an explicit null check takes the place of the missing-id path;
    // the message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a SearchBar.
    SearchBar searchBar = (SearchBar) rootView;
    return new LayoutCustomViewOfSearchBarBinding((SearchBar) rootView, searchBar);
  }
}
