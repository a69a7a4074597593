/*
 * Holds typed references to the views of the act_guide layout: a RelativeLayout root, a
 * LinearLayout, four ImageViews and a ViewPager. Either inflate overload creates the tree and
 * passes its root to bind. bind looks up the six required ids in a fixed order and builds the
 * instance through the private constructor. If any lookup returns null, bind stops at once and
 * throws with the resource name of that id, so at most one missing view is reported per call.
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

public final class ActGuideBinding implements ViewBinding {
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
  public final ImageView point4;

  /**
   * Typed as androidx ViewPager; the cast in bind fails with ClassCastException if the layout
   * holds another class at viewpager_img.
   */
  @NonNull
  public final ViewPager viewpagerImg;

  private ActGuideBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout listPoint,
      @NonNull ImageView point1, @NonNull ImageView point2, @NonNull ImageView point3,
      @NonNull ImageView point4, @NonNull ViewPager viewpagerImg) {
    this.rootView = rootView;
    this.listPoint = listPoint;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.point4 = point4;
    this.viewpagerImg = viewpagerImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params; attaching is done separately so bind gets
    // the inflated root, and it calls parent.addView, so parent must be non-null when attaching.
    View root = inflater.inflate(R.layout.act_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView for list_point, point_1 to point_4 and viewpager_img in that order,
   * then casts rootView to RelativeLayout for the root.
   */
  @NonNull
  public static ActGuideBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be named in the exception.
    int id;
    // Successful paths return from inside this block, so reaching the code after it means a break
    // left id on the lookup that failed.
    missingId: {
      id = R.id.list_point;
      LinearLayout listPoint = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listPoint == null) {
        break missingId;
      }

      // If point_1 and point_3 were both missing, the exception would name point_1, since it is
      // checked first.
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

      id = R.id.point_4;
      ImageView point4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (point4 == null) {
        break missingId;
      }

      id = R.id.viewpager_img;
      ViewPager viewpagerImg = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewpagerImg == null) {
        break missingId;
      }

      return new ActGuideBinding((RelativeLayout) rootView, listPoint, point1, point2, point3,
          point4, viewpagerImg);
    }
    // getResourceName gives the form package:type/entry for the failing id, which the message then
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
