/*
 * Binds rhapsody_homepage_browse_genrens_more, whose root LinearLayout is itself exposed as
 * browseGenresMore, alongside an ExpendGridView and a TextView title. The inflate overloads build
 * the tree and call bind. bind takes the root directly, then looks up browse_genres_more_grid and
 * tv_title, and returns the holder or throws naming the first missing ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendGridView;

public final class RhapsodyHomepageBrowseGenrensMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout browseGenresMore;

  @NonNull
  public final ExpendGridView browseGenresMoreGrid;

  @NonNull
  public final TextView tvTitle;

  private RhapsodyHomepageBrowseGenrensMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout browseGenresMore, @NonNull ExpendGridView browseGenresMoreGrid,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.browseGenresMore = browseGenresMore;
    this.browseGenresMoreGrid = browseGenresMoreGrid;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyHomepageBrowseGenrensMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyHomepageBrowseGenrensMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater returns the root; with attachToParent true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.rhapsody_homepage_browse_genrens_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyHomepageBrowseGenrensMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the browse_genres_more layout.
      LinearLayout browseGenresMore = (LinearLayout) rootView;

      // ViewBindings.findChildViewById skips the view it is given and searches only its
      // descendants, so the root is taken by cast above instead of by lookup. That cast runs
      // before id is set, so a non-LinearLayout root throws ClassCastException rather than the
      // missing-ID exception.
      id = R.id.browse_genres_more_grid;
      ExpendGridView browseGenresMoreGrid = ViewBindings.findChildViewById(rootView, id);
      if (browseGenresMoreGrid == null) {
        break missingId;
      }

      // Reached only if the grid was found. A tree lacking tv_title yields a message naming
      // tv_title.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // browseGenresMore and getRoot() therefore return the same object.
      return new RhapsodyHomepageBrowseGenrensMoreBinding((LinearLayout) rootView, browseGenresMore,
          browseGenresMoreGrid, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
