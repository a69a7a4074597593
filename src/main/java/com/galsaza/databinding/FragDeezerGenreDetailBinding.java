/*
 * Binds the frag_deezer_genre_detail layout: a PTRScrollView from the pull-to-refresh library and
 * an included header under a RelativeLayout root. bind looks up main_view, then vheader, and wraps
 * the header in an ItemNavigationBarBinding. It throws if either is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragDeezerGenreDetailBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Pull-to-refresh scroll view that holds the screen's main content.
   */
  public final PTRScrollView mainView;

  public final ItemNavigationBarBinding vheader;

  private FragDeezerGenreDetailBinding(RelativeLayout rootView,
      PTRScrollView mainView, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragDeezerGenreDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragDeezerGenreDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is deferred to addView below, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.frag_deezer_genre_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDeezerGenreDetailBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.main_view;
      // The found view is cast directly, so a main_view that is not a PTRScrollView throws
      // ClassCastException instead of the missing-view error.
      PTRScrollView mainView = (PTRScrollView) ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header's own children are left to ItemNavigationBarBinding.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragDeezerGenreDetailBinding((RelativeLayout) rootView, mainView,
          binding_vheader);
    }
    // id names whichever of main_view or vheader was absent, main_view taking precedence.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
