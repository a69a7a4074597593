/*
 * Collects the five child views of the item_new_browse_music_source layout under a LinearLayout
 * root: two ImageViews, a RelativeLayout and two TextViews. An inflate call inflates the layout
 * and hands its root to bind. bind looks the children up in a fixed order and constructs the
 * holder only if none is missing. The private constructor keeps bind as the only way to get an
 * instance.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemNewBrowseMusicSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final RelativeLayout vlayout;

  @NonNull
  public final ImageView vmore;

  @NonNull
  public final TextView vsubtitle;

  @NonNull
  public final TextView vtitle;

  private ItemNewBrowseMusicSourceBinding(@NonNull LinearLayout rootView, @NonNull ImageView vicon,
      @NonNull RelativeLayout vlayout, @NonNull ImageView vmore, @NonNull TextView vsubtitle,
      @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vicon = vicon;
    this.vlayout = vlayout;
    this.vmore = vmore;
    this.vsubtitle = vsubtitle;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewBrowseMusicSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the root gets no parent-derived layout params and is attached nowhere,
    // so the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewBrowseMusicSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The explicit addView below does it instead, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_new_browse_music_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewBrowseMusicSourceBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.vicon;
      // findChildViewById searches below rootView, so an ID set on the root view itself is not
      // found by these lookups.
      ImageView vicon = ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vlayout;
      RelativeLayout vlayout = ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = ViewBindings.findChildViewById(rootView, id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vsubtitle;
      TextView vsubtitle = ViewBindings.findChildViewById(rootView, id);
      if (vsubtitle == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      return new ItemNewBrowseMusicSourceBinding((LinearLayout) rootView, vicon, vlayout, vmore,
          vsubtitle, vtitle);
    }
    // Only a break gets here, and id is the first absent ID in lookup order: with vicon and
    // vlayout present but vmore missing, the message names vmore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
