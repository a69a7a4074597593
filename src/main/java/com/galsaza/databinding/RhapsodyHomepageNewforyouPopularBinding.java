/*
 * Holds typed references to the rhapsody_homepage_newforyou_popular layout: two RelativeLayout
 * containers, each with an image and a text view, under a LinearLayout root. Both inflate
 * overloads hand the new root to bind. Bind must find all six children by id before it casts the
 * root and builds the object. A missing child therefore fails with its name, and a root of the
 * wrong type fails only after every child is present.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RhapsodyHomepageNewforyouPopularBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Found by id below the root, unlike the root itself; the cast in bind requires this view to be
   * a RelativeLayout.
   */
  public final RelativeLayout newForYou;

  public final ImageView newForYouImg;

  public final RelativeLayout popular;

  public final ImageView popularImg;

  public final TextView tvNewforyou;

  public final TextView tvPopular;

  private RhapsodyHomepageNewforyouPopularBinding(LinearLayout rootView,
      RelativeLayout newForYou, ImageView newForYouImg,
      RelativeLayout popular, ImageView popularImg,
      TextView tvNewforyou, TextView tvPopular) {
    this.rootView = rootView;
    this.newForYou = newForYou;
    this.newForYouImg = newForYouImg;
    this.popular = popular;
    this.popularImg = popularImg;
    this.tvNewforyou = tvNewforyou;
    this.tvPopular = tvPopular;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RhapsodyHomepageNewforyouPopularBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RhapsodyHomepageNewforyouPopularBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root params from that parent without adding it;
    // adding is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.rhapsody_homepage_newforyou_popular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six lookups run in the order the fields are declared; id is overwritten before each one, so it
   * always names the lookup in progress when a break occurs.
   */
  public static RhapsodyHomepageNewforyouPopularBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.new_for_you;
      // The cast applies to whatever view carries this id, so a view of another type raises
      // ClassCastException rather than the missing-view error.
      RelativeLayout newForYou = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (newForYou == null) {
        break missingId;
      }

      id = R.id.new_for_you_img;
      ImageView newForYouImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (newForYouImg == null) {
        break missingId;
      }

      id = R.id.popular;
      RelativeLayout popular = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (popular == null) {
        break missingId;
      }

      id = R.id.popular_img;
      ImageView popularImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (popularImg == null) {
        break missingId;
      }

      id = R.id.tv_newforyou;
      TextView tvNewforyou = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNewforyou == null) {
        break missingId;
      }

      id = R.id.tv_popular;
      TextView tvPopular = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPopular == null) {
        break missingId;
      }

      // The root cast comes last, after all children are found, so a wrong root type is reported
      // only once the children check out.
      return new RhapsodyHomepageNewforyouPopularBinding((LinearLayout) rootView, newForYou,
          newForYouImg, popular, popularImg, tvNewforyou, tvPopular);
    }
    // Example: with tv_popular missing, the first five checks pass, id equals R.id.tv_popular, and
    // its name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
