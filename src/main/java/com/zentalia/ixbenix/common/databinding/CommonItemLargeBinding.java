/*
 * Binds a large item layout: a RelativeLayout root with an icon, a trailing arrow image, three
 * text lines and a RelativeLayout named bookmarkNameContainer. bind looks up six children by ID,
 * takes the root itself as rootContainer, and returns a holder whose fields never change. inflate
 * from R.layout.common_item_large goes through the same bind. A missing child stops the lookups
 * and throws with its resource name.
 */
package com.zentalia.ixbenix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class CommonItemLargeBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout bookmarkNameContainer;

  public final ImageView icon;

  public final ImageView nextArrow;

  public final RelativeLayout rootContainer;

  public final TextView subTitle;

  public final TextView thirdTitle;

  public final TextView title;

  private CommonItemLargeBinding(RelativeLayout rootView, RelativeLayout bookmarkNameContainer,
      ImageView icon, ImageView nextArrow, RelativeLayout rootContainer, TextView subTitle,
      TextView thirdTitle, TextView title) {
    this.rootView = rootView;
    this.bookmarkNameContainer = bookmarkNameContainer;
    this.icon = icon;
    this.nextArrow = nextArrow;
    this.rootContainer = rootContainer;
    this.subTitle = subTitle;
    this.thirdTitle = thirdTitle;
    this.title = title;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static CommonItemLargeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the root layout parameters suited to that
   * parent without adding it, which is what a container that adds its children itself needs.
   */
  public static CommonItemLargeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_item_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonItemLargeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bookmarkNameContainer;
      RelativeLayout bookmarkNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkNameContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.nextArrow;
      ImageView nextArrow = ViewBindings.findChildViewById(rootView, id);
      if (nextArrow == null) {
        break missingId;
      }

      // rootContainer is not looked up because findChildViewById searches only below the root, so
      // the root's own ID would never match; the root is reused instead, and rootContainer and
      // getRoot() return the same view.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.thirdTitle;
      TextView thirdTitle = ViewBindings.findChildViewById(rootView, id);
      if (thirdTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This second cast of rootView and the earlier one for rootContainer refer to one object.
      return new CommonItemLargeBinding((RelativeLayout) rootView, bookmarkNameContainer, icon,
          nextArrow, rootContainer, subTitle, thirdTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
