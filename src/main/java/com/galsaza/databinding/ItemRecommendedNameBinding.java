/*
 * Binds the item_recommended_name layout to a divider, a choose image and a name text view, found
 * by id under a RelativeLayout root. inflate produces the tree and bind checks the three ids in
 * order, throwing a NullPointerException that names the first one missing.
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

public final class ItemRecommendedNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView recommendedChoose;

  @NonNull
  public final TextView recommendedName;

  @NonNull
  public final RelativeLayout rootContainer;

  private ItemRecommendedNameBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull ImageView recommendedChoose, @NonNull TextView recommendedName,
      @NonNull RelativeLayout rootContainer) {
    this.rootView = rootView;
    this.divider = divider;
    this.recommendedChoose = recommendedChoose;
    this.recommendedName = recommendedName;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendedNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendedNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but adding to it happens only below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recommended_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendedNameBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recommendedChoose;
      ImageView recommendedChoose = ViewBindings.findChildViewById(rootView, id);
      if (recommendedChoose == null) {
        break missingId;
      }

      id = R.id.recommendedName;
      TextView recommendedName = ViewBindings.findChildViewById(rootView, id);
      if (recommendedName == null) {
        break missingId;
      }

      // No lookup for this one, so id is not updated and a failure here cannot be reported by
      // resource name; a root that is not a RelativeLayout throws ClassCastException instead.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      return new ItemRecommendedNameBinding((RelativeLayout) rootView, divider, recommendedChoose,
          recommendedName, rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
