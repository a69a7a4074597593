/*
 * Binds frag_rhapsody_artist_more, whose root is a FrameLayout, to an artist-name TextView and a
 * nested binding for the rhapsody_artist_more_tab child. inflate passes the inflated root to bind.
 * bind looks up artist_name and then the tab child, wraps the tab view in
 * Rhapsody3tabLayoutBinding, and returns an instance only when both were found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragRhapsodyArtistMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView artistName;

  /**
   * A nested binding, so the tab layout's own views are reached through its fields without further
   * lookups.
   */
  @NonNull
  public final Rhapsody3tabLayoutBinding rhapsodyArtistMoreTab;

  private FragRhapsodyArtistMoreBinding(@NonNull FrameLayout rootView,
      @NonNull TextView artistName, @NonNull Rhapsody3tabLayoutBinding rhapsodyArtistMoreTab) {
    this.rootView = rootView;
    this.artistName = artistName;
    this.rhapsodyArtistMoreTab = rhapsodyArtistMoreTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRhapsodyArtistMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRhapsodyArtistMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the FrameLayout root and parent
    // is used only for layout params.
    View root = inflater.inflate(R.layout.frag_rhapsody_artist_more, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRhapsodyArtistMoreBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block to report the missing view's ID.
    int id;
    missingId: {
      id = R.id.artist_name;
      // artist_name is checked first, so it is the one reported if both IDs are missing.
      TextView artistName = ViewBindings.findChildViewById(rootView, id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.rhapsody_artist_more_tab;
      View rhapsodyArtistMoreTab = ViewBindings.findChildViewById(rootView, id);
      if (rhapsodyArtistMoreTab == null) {
        break missingId;
      }
      // The tab view is found as a plain View and handed to its own binding class, which resolves
      // the views inside it.
      Rhapsody3tabLayoutBinding binding_rhapsodyArtistMoreTab = Rhapsody3tabLayoutBinding.bind(rhapsodyArtistMoreTab);

      // The cast requires the layout root to be a FrameLayout; otherwise it throws
      // ClassCastException.
      return new FragRhapsodyArtistMoreBinding((FrameLayout) rootView, artistName,
          binding_rhapsodyArtistMoreTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
