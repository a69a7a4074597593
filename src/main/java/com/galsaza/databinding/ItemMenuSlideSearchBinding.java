/*
 * Inflates the item_menu_slide_search layout and keeps references to its viocn, vlayout and vtitle
 * children beside the RelativeLayout root. The inflate overloads create the view and pass it to
 * bind; bind can also be called directly on a view that already exists. It finds the three
 * children in that order and throws on the first one missing. Only a complete set reaches the
 * private constructor, so every field of a binding is non-null and fixed.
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

public final class ItemMenuSlideSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to the id R.id.viocn exactly as spelled, so the field and the layout id must keep the
   * same name.
   */
  @NonNull
  public final ImageView viocn;

  @NonNull
  public final RelativeLayout vlayout;

  @NonNull
  public final TextView vtitle;

  private ItemMenuSlideSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView viocn,
      @NonNull RelativeLayout vlayout, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.viocn = viocn;
    this.vlayout = vlayout;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSlideSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout params on the root from the layout file are not applied until a
    // container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSlideSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root parent-based layout params without
    // attaching it; the addView below attaches only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_menu_slide_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSlideSearchBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block to the error below.
    int id;
    // A missing vlayout, for example, leaves id at R.id.vlayout, so the error names vlayout and
    // vtitle is never looked up.
    missingId: {
      id = R.id.viocn;
      ImageView viocn = ViewBindings.findChildViewById(rootView, id);
      if (viocn == null) {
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

      // The root is cast only once all three children are found; a root of another type gives a
      // ClassCastException rather than the missing-view message.
      return new ItemMenuSlideSearchBinding((RelativeLayout) rootView, viocn, vlayout, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
