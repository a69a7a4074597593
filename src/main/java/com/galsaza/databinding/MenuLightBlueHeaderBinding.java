/*
 * Binds the menu_light_blue_header tree: back and next images, a title text and a "more" text
 * under a RelativeLayout root. inflate builds the tree from the layout resource and passes it to
 * bind. bind finds each child in order, uses the root itself for the vheader field, and constructs
 * the binding only when every child exists; otherwise it throws naming the first missing ID.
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

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MenuLightBlueHeaderBinding implements ViewBinding {
  /**
   * The top RelativeLayout; bind casts to it twice, once for this field and once for vheader.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vback;

  /**
   * Refers to the same view as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final TextView vmore;

  @NonNull
  public final ImageView vnext;

  @NonNull
  public final TextView vtitle;

  /**
   * Only bind creates instances, so the four looked-up children are non-null here.
   */
  private MenuLightBlueHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView vback,
      @NonNull RelativeLayout vheader, @NonNull TextView vmore, @NonNull ImageView vnext,
      @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vback = vback;
    this.vheader = vheader;
    this.vmore = vmore;
    this.vnext = vnext;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuLightBlueHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuLightBlueHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflating, so a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.menu_light_blue_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuLightBlueHeaderBinding bind(@NonNull View rootView) {
    // Set ahead of each child lookup, so the code after the labeled block can name the one that
    // failed.
    int id;
    missingId: {
      id = R.id.vback;
      ImageView vback = ViewBindings.findChildViewById(rootView, id);
      if (vback == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, because vheader is the root; no ID is recorded
      // for it, and it cannot trigger the missing-view error.
      RelativeLayout vheader = (RelativeLayout) rootView;

      id = R.id.vmore;
      TextView vmore = ViewBindings.findChildViewById(rootView, id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vnext;
      ImageView vnext = ViewBindings.findChildViewById(rootView, id);
      if (vnext == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      return new MenuLightBlueHeaderBinding((RelativeLayout) rootView, vback, vheader, vmore, vnext,
          vtitle);
    }
    // Only the four looked-up children can land here; for example, a tree without vnext reports
    // vnext's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
