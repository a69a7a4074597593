/*
 * Holds typed references to the views of the rhapsody_homepage_genres layout. Both inflate
 * overloads end in bind, which finds the grid below the root and stores it with the root in final
 * fields.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendGridView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RhapsodyHomepageGenresBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ExpendGridView allGenresGrid;

  /**
   * Refers to the same LinearLayout as rootView, because bind casts the root itself instead of
   * searching for a child.
   */
  public final LinearLayout genres;

  private RhapsodyHomepageGenresBinding(LinearLayout rootView,
      ExpendGridView allGenresGrid, LinearLayout genres) {
    this.rootView = rootView;
    this.allGenresGrid = allGenresGrid;
    this.genres = genres;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RhapsodyHomepageGenresBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RhapsodyHomepageGenresBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still gives the root layout params from that
    // parent; the add is done by hand next, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.rhapsody_homepage_genres, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RhapsodyHomepageGenresBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.all_genres_grid;
      ExpendGridView allGenresGrid = (ExpendGridView) ViewBindings.findChildViewById(rootView, id);
      if (allGenresGrid == null) {
        break missingId;
      }

      LinearLayout genres = (LinearLayout) rootView;

      return new RhapsodyHomepageGenresBinding((LinearLayout) rootView, allGenresGrid, genres);
    }
    // Reached only through a break, so id still holds the lookup that failed and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
