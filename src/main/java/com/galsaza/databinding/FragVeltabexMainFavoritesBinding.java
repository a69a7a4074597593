/*
 * Exposes typed handles to the favorites screen: a content container, a tab area, a genre count
 * and an included navigation header. inflate inflates frag_veltabex_main_favorites without
 * attaching it, adds it to a parent only on request, and passes the root to bind. bind resolves
 * the four children in order and either returns the finished binding or throws, naming the first
 * missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed handles to frag_veltabex_main_favorites. All fields are set and non-null once bind returns.
 */
public final class FragVeltabexMainFavoritesBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Declared as FrameLayout, so any other container type under favorites_container fails the cast
   * in bind.
   */
  public final FrameLayout favoritesContainer;

  public final RelativeLayout tabhostLayout;

  public final TextView vgenreCount;

  public final ItemNavigationBarBinding vheader;

  private FragVeltabexMainFavoritesBinding(RelativeLayout rootView,
      FrameLayout favoritesContainer, RelativeLayout tabhostLayout,
      TextView vgenreCount, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.favoritesContainer = favoritesContainer;
    this.tabhostLayout = tabhostLayout;
    this.vgenreCount = vgenreCount;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragVeltabexMainFavoritesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragVeltabexMainFavoritesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root, which bind requires; attaching happens next
    // if asked.
    View root = inflater.inflate(R.layout.frag_veltabex_main_favorites, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragVeltabexMainFavoritesBinding bind(View rootView) {
    // Looks up each required child; on the first one missing, breaks out and reports its id.
    int id;
    missingId: {
      id = R.id.favorites_container;
      FrameLayout favoritesContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (favoritesContainer == null) {
        break missingId;
      }

      id = R.id.tabhost_layout;
      // Cast to RelativeLayout to match this layout, whereas the main content binding expects a
      // LinearLayout under the same id.
      RelativeLayout tabhostLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabhostLayout == null) {
        break missingId;
      }

      id = R.id.vgenre_count;
      TextView vgenreCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vgenreCount == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The nested binding replaces the raw header view in the returned object.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragVeltabexMainFavoritesBinding((RelativeLayout) rootView, favoritesContainer,
          tabhostLayout, vgenreCount, binding_vheader);
    }
    // If vgenre_count and vheader are both absent, only vgenre_count is named, because lookup
    // stops at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
