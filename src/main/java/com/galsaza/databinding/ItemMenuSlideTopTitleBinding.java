/*
 * Inflates the item_menu_slide_top_title layout and keeps a reference to its single required
 * child, the vtitle text view, beside the RelativeLayout root. The inflate overloads pass the new
 * view to bind, which looks vtitle up. If it is absent, bind throws a NullPointerException naming
 * it; otherwise it builds the binding.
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

public final class ItemMenuSlideTopTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vtitle;

  private ItemMenuSlideTopTitleBinding(@NonNull RelativeLayout rootView, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSlideTopTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params from the layout file are dropped; whichever
    // container adds it later supplies defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSlideTopTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to give the root layout params; attaching happens in the addView below,
    // only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_menu_slide_top_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSlideTopTitleBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block to the error below.
    int id;
    // vtitle is the only lookup, so when this block is left by break, id is always R.id.vtitle and
    // the error names that view.
    missingId: {
      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // The cast follows the successful lookup, so a root of another type fails with a
      // ClassCastException rather than the missing-view message.
      return new ItemMenuSlideTopTitleBinding((RelativeLayout) rootView, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
