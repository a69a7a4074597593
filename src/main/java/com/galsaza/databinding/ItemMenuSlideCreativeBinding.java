/*
 * Inflates the item_menu_slide_creative layout and holds direct references to five of its
 * children, so callers can reach them without repeated lookups. Both inflate overloads lead to
 * bind, which finds each child by id in a fixed order. On the first child it cannot find, bind
 * throws; otherwise it builds the binding with every reference filled. Only bind calls the private
 * constructor, and every field is final, so a binding never changes the views it points to.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemMenuSlideCreativeBinding implements ViewBinding {
  /**
   * Kept privately and exposed through getRoot, which returns it as a RelativeLayout rather than a
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView isSelected;

  @NonNull
  public final ImageView itemMore;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final RelativeLayout vlayout;

  @NonNull
  public final TextView vtitle;

  private ItemMenuSlideCreativeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView isSelected, @NonNull ImageView itemMore, @NonNull ImageView vicon,
      @NonNull RelativeLayout vlayout, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.isSelected = isSelected;
    this.itemMore = itemMore;
    this.vicon = vicon;
    this.vlayout = vlayout;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSlideCreativeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from the layout file, so a container that
    // adds it later gives it that container's default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSlideCreativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only so it can build layout params from it, while false keeps
    // it from attaching; attaching happens below, and only on request.
    View root = inflater.inflate(R.layout.item_menu_slide_creative, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSlideCreativeBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block to the error below.
    int id;
    // The lookup order decides which id is reported: if isSelected is found but item_more is not,
    // id still holds R.id.item_more when the block is left, so the message names item_more.
    missingId: {
      id = R.id.isSelected;
      ImageView isSelected = ViewBindings.findChildViewById(rootView, id);
      if (isSelected == null) {
        break missingId;
      }

      id = R.id.item_more;
      ImageView itemMore = ViewBindings.findChildViewById(rootView, id);
      if (itemMore == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vlayout;
      RelativeLayout vlayout = ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // The root is cast only after all five children are found; a root that is not a
      // RelativeLayout fails here with a ClassCastException instead of the missing-view error.
      return new ItemMenuSlideCreativeBinding((RelativeLayout) rootView, isSelected, itemMore,
          vicon, vlayout, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
