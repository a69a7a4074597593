/*
 * Inflates the item_menu_slide_type_title_subtitle layout and holds references to its vlayout,
 * vsubtitle and vtitle children under a RelativeLayout root. Either inflate overload creates the
 * view and hands it to bind; bind can also be called directly on a view that already exists. bind
 * looks up the three children in that order and throws on the first one missing. Only a complete
 * set reaches the private constructor, so every field of a binding is non-null and never
 * reassigned.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemMenuSlideTypeTitleSubtitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout vlayout;

  @NonNull
  public final TextView vsubtitle;

  @NonNull
  public final TextView vtitle;

  private ItemMenuSlideTypeTitleSubtitleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vlayout, @NonNull TextView vsubtitle, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vlayout = vlayout;
    this.vsubtitle = vsubtitle;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSlideTypeTitleSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without the layout params set in the layout file
    // until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSlideTypeTitleSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; the explicit addView attaches the root only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_menu_slide_type_title_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSlideTypeTitleSubtitleBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block to the error below.
    int id;
    // If vlayout is found but vsubtitle is not, id remains R.id.vsubtitle, the message reads
    // "Missing required view with ID: " plus a name of the form package:id/vsubtitle, and vtitle
    // is never looked up.
    missingId: {
      id = R.id.vlayout;
      RelativeLayout vlayout = ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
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

      // The cast to RelativeLayout runs only after all three children are found, so a root of
      // another type fails with a ClassCastException rather than the missing-view error.
      return new ItemMenuSlideTypeTitleSubtitleBinding((RelativeLayout) rootView, vlayout,
          vsubtitle, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
