/*
 * Inflates the item_menu_slide_sperator layout and keeps a reference to its one required child,
 * the vicon image, beside the RelativeLayout root. Both inflate overloads lead to bind, which
 * looks that child up. If vicon is not found, bind throws a NullPointerException naming it;
 * otherwise it builds the binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemMenuSlideSperatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vicon;

  private ItemMenuSlideSperatorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView vicon) {
    this.rootView = rootView;
    this.vicon = vicon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSlideSperatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps none of the layout params set on it in the layout file until
    // a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSlideSperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the explicit addView attaches only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_menu_slide_sperator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSlideSperatorBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block to the error below.
    int id;
    // With one lookup, the only id this block can leave behind is R.id.vicon, so any failure
    // message names vicon.
    missingId: {
      id = R.id.vicon;
      ImageView vicon = ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      // The cast comes after vicon is found, so a root that is not a RelativeLayout fails with a
      // ClassCastException instead of the missing-view error.
      return new ItemMenuSlideSperatorBinding((RelativeLayout) rootView, vicon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
