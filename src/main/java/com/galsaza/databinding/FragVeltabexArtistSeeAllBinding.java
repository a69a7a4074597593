/*
 * Gives typed access to the views of frag_veltabex_artist_see_all: a header ConstraintLayout, back
 * and sort ImageViews, a title TextView and an LPRecyclerView. Both inflate overloads build the
 * view tree and pass its root to bind, and code that already holds an inflated view calls bind
 * directly. bind resolves each child by its R.id in a fixed order.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.galsaza.triangle.R;

/**
 * Holds the views of frag_veltabex_artist_see_all. bind builds an instance only when all five views
 * are found, so no field is ever null.
 */
public final class FragVeltabexArtistSeeAllBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout, so a root of any other type fails with
   * ClassCastException.
   */
  private final LinearLayout rootView;

  public final ImageView veltabexArtistSeeAllBack;

  public final ConstraintLayout veltabexArtistSeeAllHeader;

  public final LPRecyclerView veltabexArtistSeeAllRv;

  public final ImageView veltabexArtistSeeAllSort;

  public final TextView veltabexArtistSeeAllTitle;

  private FragVeltabexArtistSeeAllBinding(LinearLayout rootView,
      ImageView veltabexArtistSeeAllBack, ConstraintLayout veltabexArtistSeeAllHeader,
      LPRecyclerView veltabexArtistSeeAllRv, ImageView veltabexArtistSeeAllSort,
      TextView veltabexArtistSeeAllTitle) {
    this.rootView = rootView;
    this.veltabexArtistSeeAllBack = veltabexArtistSeeAllBack;
    this.veltabexArtistSeeAllHeader = veltabexArtistSeeAllHeader;
    this.veltabexArtistSeeAllRv = veltabexArtistSeeAllRv;
    this.veltabexArtistSeeAllSort = veltabexArtistSeeAllSort;
    this.veltabexArtistSeeAllTitle = veltabexArtistSeeAllTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragVeltabexArtistSeeAllBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here, so parent only supplies layout params. The view is added by
   * hand when attachToParent is true, and a null parent then throws NullPointerException at
   * addView.
   */
  public static FragVeltabexArtistSeeAllBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_veltabex_artist_see_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragVeltabexArtistSeeAllBinding bind(View rootView) {
    // id keeps the last ID looked up, so breaking out of the missingId block reports the first
    // missing view.
    int id;
    missingId: {
      id = R.id.veltabex_artist_see_all_back;
      ImageView veltabexArtistSeeAllBack = ViewBindings.findChildViewById(rootView, id);
      if (veltabexArtistSeeAllBack == null) {
        break missingId;
      }

      id = R.id.veltabex_artist_see_all_header;
      ConstraintLayout veltabexArtistSeeAllHeader = ViewBindings.findChildViewById(rootView, id);
      if (veltabexArtistSeeAllHeader == null) {
        break missingId;
      }

      id = R.id.veltabex_artist_see_all_rv;
      LPRecyclerView veltabexArtistSeeAllRv = ViewBindings.findChildViewById(rootView, id);
      if (veltabexArtistSeeAllRv == null) {
        break missingId;
      }

      id = R.id.veltabex_artist_see_all_sort;
      ImageView veltabexArtistSeeAllSort = ViewBindings.findChildViewById(rootView, id);
      if (veltabexArtistSeeAllSort == null) {
        break missingId;
      }

      id = R.id.veltabex_artist_see_all_title;
      TextView veltabexArtistSeeAllTitle = ViewBindings.findChildViewById(rootView, id);
      if (veltabexArtistSeeAllTitle == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups pass, so a missing child is reported before
      // a wrong root type.
      return new FragVeltabexArtistSeeAllBinding((LinearLayout) rootView, veltabexArtistSeeAllBack,
          veltabexArtistSeeAllHeader, veltabexArtistSeeAllRv, veltabexArtistSeeAllSort,
          veltabexArtistSeeAllTitle);
    }
    // Example: if the sort image is absent, the back, header and list lookups succeed, id is
    // R.id.veltabex_artist_see_all_sort, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
