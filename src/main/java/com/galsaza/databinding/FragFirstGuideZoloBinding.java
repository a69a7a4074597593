/*
 * Binds the frag_first_guide_zolo layout, a RelativeLayout root holding a ViewPager, a
 * LinearLayout and three ImageViews, to typed final fields. Both inflate methods inflate the
 * layout and funnel into bind, which looks up each child by ID, checks it, and only then calls the
 * private constructor. A binding produced this way has every field non-null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragFirstGuideZoloBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout listPoint;

  @NonNull
  public final ImageView point1;

  @NonNull
  public final ImageView point2;

  @NonNull
  public final ImageView point3;

  @NonNull
  public final ViewPager viewpagerImg;

  private FragFirstGuideZoloBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout listPoint, @NonNull ImageView point1, @NonNull ImageView point2,
      @NonNull ImageView point3, @NonNull ViewPager viewpagerImg) {
    this.rootView = rootView;
    this.listPoint = listPoint;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.viewpagerImg = viewpagerImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragFirstGuideZoloBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFirstGuideZoloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the layout root itself; attaching is done afterwards
    // by addView, which fails if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.frag_first_guide_zolo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFirstGuideZoloBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Children are checked in this fixed order, so when several are missing the first in the
      // order is the one named; for example, with point_2 and viewpager_img both absent, the
      // message names point_2.
      id = R.id.list_point;
      LinearLayout listPoint = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listPoint == null) {
        break missingId;
      }

      id = R.id.point_1;
      ImageView point1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point_2;
      ImageView point2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.point_3;
      ImageView point3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (point3 == null) {
        break missingId;
      }

      id = R.id.viewpager_img;
      ViewPager viewpagerImg = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewpagerImg == null) {
        break missingId;
      }

      // The unchecked root cast throws ClassCastException if the view passed in is not a
      // RelativeLayout.
      return new FragFirstGuideZoloBinding((RelativeLayout) rootView, listPoint, point1, point2,
          point3, viewpagerImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
