/*
 * Maps the frag_rhapsody_main_content layout, whose root is a LinearLayout, onto two ViewStub
 * placeholder fields. inflate builds the tree and delegates to bind, which resolves both stubs
 * before calling the private constructor, so neither field is ever null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragRhapsodyMainContentBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Holds the stub itself. Calling inflate on it replaces it in the tree while this field still
   * points at the stub.
   */
  public final ViewStub viewstubBrowseGenresMore;

  public final ViewStub viewstubGenres;

  private FragRhapsodyMainContentBinding(LinearLayout rootView,
      ViewStub viewstubBrowseGenresMore, ViewStub viewstubGenres) {
    this.rootView = rootView;
    this.viewstubBrowseGenresMore = viewstubBrowseGenresMore;
    this.viewstubGenres = viewstubGenres;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragRhapsodyMainContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragRhapsodyMainContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.frag_rhapsody_main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragRhapsodyMainContentBinding bind(View rootView) {
    int id;
    // A null stub breaks out with id naming it, and viewstub_browse_genres_more is checked before
    // viewstub_genres. A root that is not a LinearLayout fails the final cast with
    // ClassCastException.
    missingId: {
      id = R.id.viewstub_browse_genres_more;
      ViewStub viewstubBrowseGenresMore = ViewBindings.findChildViewById(rootView, id);
      if (viewstubBrowseGenresMore == null) {
        break missingId;
      }

      id = R.id.viewstub_genres;
      ViewStub viewstubGenres = ViewBindings.findChildViewById(rootView, id);
      if (viewstubGenres == null) {
        break missingId;
      }

      return new FragRhapsodyMainContentBinding((LinearLayout) rootView, viewstubBrowseGenresMore,
          viewstubGenres);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
