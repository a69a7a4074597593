/*
 * Wraps the rhapsody_view_similar_artists layout, whose root is a LinearLayout, in a holder
 * exposing a button, a text view and an ExpendGridView. The root is also exposed as
 * layoutViewSimilarArtists. inflate creates the tree and passes its root to bind, which resolves
 * the children by id and builds the holder. A missing child makes bind throw with that child's id,
 * so a holder is never returned with some views unset.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendGridView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RhapsodyViewSimilarArtistsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSimilarArtists;

  @NonNull
  public final LinearLayout layoutViewSimilarArtists;

  @NonNull
  public final TextView tvSimilarartist;

  @NonNull
  public final ExpendGridView vgridSimilarArtists;

  private RhapsodyViewSimilarArtistsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSimilarArtists, @NonNull LinearLayout layoutViewSimilarArtists,
      @NonNull TextView tvSimilarartist, @NonNull ExpendGridView vgridSimilarArtists) {
    this.rootView = rootView;
    this.btnSimilarArtists = btnSimilarArtists;
    this.layoutViewSimilarArtists = layoutViewSimilarArtists;
    this.tvSimilarartist = tvSimilarartist;
    this.vgridSimilarArtists = vgridSimilarArtists;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyViewSimilarArtistsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyViewSimilarArtistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rhapsody_view_similar_artists, parent, false);
    // attachToParent set with a null parent makes this call throw, so a parent must accompany any
    // request to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyViewSimilarArtistsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // The lookups go button, text, grid. id is reassigned before each one, so after a break it
    // always matches the view that was null.
    missingId: {
      id = R.id.btn_similar_artists;
      Button btnSimilarArtists = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSimilarArtists == null) {
        break missingId;
      }

      // This is the root itself rather than a child, so it is cast instead of looked up and cannot
      // be missing. It refers to the same object as getRoot().
      LinearLayout layoutViewSimilarArtists = (LinearLayout) rootView;

      id = R.id.tv_similarartist;
      TextView tvSimilarartist = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSimilarartist == null) {
        break missingId;
      }

      id = R.id.vgrid_similar_artists;
      ExpendGridView vgridSimilarArtists = (ExpendGridView) ViewBindings.findChildViewById(rootView, id);
      if (vgridSimilarArtists == null) {
        break missingId;
      }

      return new RhapsodyViewSimilarArtistsBinding((LinearLayout) rootView, btnSimilarArtists,
          layoutViewSimilarArtists, tvSimilarartist, vgridSimilarArtists);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown only when a break left the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
