/*
 * Binds item_preseteq_default_view to an ImageView, a nested RelativeLayout, a plain View and a
 * TextView. Callers get a binding from either inflate overload or from bind on an existing tree.
 * bind looks up the four children by id in sequence and throws NullPointerException naming the
 * first one that is absent. The root is cast to RelativeLayout, and the private constructor stores
 * the root and the four children.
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

public final class ItemPreseteqDefaultViewBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the four public fields are children resolved under it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vimg;

  @NonNull
  public final RelativeLayout vlayout;

  @NonNull
  public final View vsplit;

  @NonNull
  public final TextView vtitle;

  private ItemPreseteqDefaultViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView vimg,
      @NonNull RelativeLayout vlayout, @NonNull View vsplit, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vimg = vimg;
    this.vlayout = vlayout;
    this.vsplit = vsplit;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreseteqDefaultViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreseteqDefaultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument influences only layout params here; attachment to it happens below when
    // requested.
    View root = inflater.inflate(R.layout.item_preseteq_default_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreseteqDefaultViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.vimg;
      ImageView vimg = ViewBindings.findChildViewById(rootView, id);
      if (vimg == null) {
        break missingId;
      }

      id = R.id.vlayout;
      RelativeLayout vlayout = ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
        break missingId;
      }

      // Typed as plain View, so the lookup accepts any view class with this id.
      id = R.id.vsplit;
      View vsplit = ViewBindings.findChildViewById(rootView, id);
      if (vsplit == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // All four children are non-null here; a root that is not a RelativeLayout still fails the
      // cast with ClassCastException.
      return new ItemPreseteqDefaultViewBinding((RelativeLayout) rootView, vimg, vlayout, vsplit,
          vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
