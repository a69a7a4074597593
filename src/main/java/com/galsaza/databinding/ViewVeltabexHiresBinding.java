/*
 * Gives typed, non-null handles to the view_veltabex_hires layout. inflate builds the tree and
 * passes it to bind, which resolves the bit, icon and khz ids in that order and keeps them with
 * the root. The first absent id stops the lookups and is named in the thrown exception. Callers
 * use the public fields directly and show getRoot().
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

/**
 * Typed handles for view_veltabex_hires: two TextViews and an icon, all required.
 */
public final class ViewVeltabexHiresBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemVeltabexRevealBit;

  @NonNull
  public final ImageView itemVeltabexRevealHiResIcon;

  @NonNull
  public final TextView itemVeltabexRevealKhz;

  private ViewVeltabexHiresBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemVeltabexRevealBit, @NonNull ImageView itemVeltabexRevealHiResIcon,
      @NonNull TextView itemVeltabexRevealKhz) {
    this.rootView = rootView;
    this.itemVeltabexRevealBit = itemVeltabexRevealBit;
    this.itemVeltabexRevealHiResIcon = itemVeltabexRevealHiResIcon;
    this.itemVeltabexRevealKhz = itemVeltabexRevealKhz;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVeltabexHiresBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form returns a detached view for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVeltabexHiresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false for the inflater, so parent only gives layout params. The addView below
    // attaches, and it throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.view_veltabex_hires, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVeltabexHiresBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.item_veltabex_reveal_bit;
      TextView itemVeltabexRevealBit = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexRevealBit == null) {
        break missingId;
      }

      id = R.id.item_veltabex_reveal_hi_res_icon;
      // The view must be an ImageView; a view of another type with this id throws
      // ClassCastException at this assignment.
      ImageView itemVeltabexRevealHiResIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexRevealHiResIcon == null) {
        break missingId;
      }

      id = R.id.item_veltabex_reveal_khz;
      TextView itemVeltabexRevealKhz = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexRevealKhz == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root.
      return new ViewVeltabexHiresBinding((RelativeLayout) rootView, itemVeltabexRevealBit,
          itemVeltabexRevealHiResIcon, itemVeltabexRevealKhz);
    }
    // When only item_veltabex_reveal_khz is absent, the first two lookups succeed and the message
    // names khz.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
