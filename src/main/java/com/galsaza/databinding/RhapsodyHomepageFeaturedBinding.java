/*
 * Wraps the rhapsody_homepage_featured layout in a holder whose fields cover its RelativeLayout
 * root, also exposed as featured, plus an ImageView, an ImageButton and three TextViews. Callers
 * inflate the layout, optionally attaching it to a parent, or pass an existing tree to bind. bind
 * casts the root, then finds featured_img, featured_play, featured_title, featured_view_more and
 * tv_featured in order. It returns the holder only when all five children exist; otherwise it
 * throws a NullPointerException naming the first one missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class RhapsodyHomepageFeaturedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout featured;

  @NonNull
  public final ImageView featuredImg;

  @NonNull
  public final ImageButton featuredPlay;

  @NonNull
  public final TextView featuredTitle;

  @NonNull
  public final TextView featuredViewMore;

  @NonNull
  public final TextView tvFeatured;

  /**
   * featuredTitle, featuredViewMore and tvFeatured are all TextViews, so their order here must
   * match the call in bind; a swap would compile and silently mislabel the fields.
   */
  private RhapsodyHomepageFeaturedBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout featured, @NonNull ImageView featuredImg,
      @NonNull ImageButton featuredPlay, @NonNull TextView featuredTitle,
      @NonNull TextView featuredViewMore, @NonNull TextView tvFeatured) {
    this.rootView = rootView;
    this.featured = featured;
    this.featuredImg = featuredImg;
    this.featuredPlay = featuredPlay;
    this.featuredTitle = featuredTitle;
    this.featuredViewMore = featuredViewMore;
    this.tvFeatured = tvFeatured;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyHomepageFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyHomepageFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached because attach is false. When attachToParent is true, the
    // addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.rhapsody_homepage_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyHomepageFeaturedBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches only below the given view, so the root cannot be found by ID and
    // is cast directly. A root that is not a RelativeLayout throws ClassCastException before any
    // lookup.
    missingId: {
      // The root view itself is the featured layout.
      RelativeLayout featured = (RelativeLayout) rootView;

      // Each later lookup first overwrites id, so a break reports the child that failed. For
      // example, if featured_img and featured_play exist but featured_title does not, the message
      // names featured_title and the last two lookups are skipped.
      id = R.id.featured_img;
      ImageView featuredImg = ViewBindings.findChildViewById(rootView, id);
      if (featuredImg == null) {
        break missingId;
      }

      id = R.id.featured_play;
      ImageButton featuredPlay = ViewBindings.findChildViewById(rootView, id);
      if (featuredPlay == null) {
        break missingId;
      }

      id = R.id.featured_title;
      TextView featuredTitle = ViewBindings.findChildViewById(rootView, id);
      if (featuredTitle == null) {
        break missingId;
      }

      id = R.id.featured_view_more;
      TextView featuredViewMore = ViewBindings.findChildViewById(rootView, id);
      if (featuredViewMore == null) {
        break missingId;
      }

      // tv_featured is checked last, so its name appears in the message only when all four earlier
      // lookups succeeded.
      id = R.id.tv_featured;
      TextView tvFeatured = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatured == null) {
        break missingId;
      }

      // featured and rootView hold the same RelativeLayout instance.
      return new RhapsodyHomepageFeaturedBinding((RelativeLayout) rootView, featured, featuredImg,
          featuredPlay, featuredTitle, featuredViewMore, tvFeatured);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
