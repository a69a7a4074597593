/*
 * Binds the frag_deezer_artist_detail layout: a scroll view and an included header under a
 * RelativeLayout root. inflate builds the tree, then bind checks main_view and then vheader, and
 * wraps the header in an ItemNavigationBarBinding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragDeezerArtistDetailBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ScrollView mainView;

  public final ItemNavigationBarBinding vheader;

  private FragDeezerArtistDetailBinding(RelativeLayout rootView,
      ScrollView mainView, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragDeezerArtistDetailBinding inflate(LayoutInflater inflater) {
    // Without a parent the root is returned detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  public static FragDeezerArtistDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_deezer_artist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDeezerArtistDetailBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.main_view;
      ScrollView mainView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header is wrapped only after its null check, since its children belong to its own
      // binding class.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The root is cast rather than looked up; a non-RelativeLayout root throws
      // ClassCastException.
      return new FragDeezerArtistDetailBinding((RelativeLayout) rootView, mainView, binding_vheader);
    }
    // id holds the id that failed: main_view if the scroll view is missing, otherwise vheader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
