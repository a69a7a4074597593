/*
 * Wraps the view_veltabex_gallery layout. inflate creates the RelativeLayout root and passes it to
 * bind, which finds the one RecyclerView by id and stores it with the root, or throws when it is
 * absent. Callers work with itemVeltabexRevealChildrenRv directly and show getRoot().
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * Typed handle for view_veltabex_gallery; its single RecyclerView is required.
 */
public final class ViewVeltabexGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView itemVeltabexRevealChildrenRv;

  private ViewVeltabexGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView itemVeltabexRevealChildrenRv) {
    this.rootView = rootView;
    this.itemVeltabexRevealChildrenRv = itemVeltabexRevealChildrenRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVeltabexGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view with no parent, so it stays detached until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVeltabexGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. Attaching is the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_veltabex_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVeltabexGalleryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // With one lookup, a break always reports item_veltabex_reveal_children_rv.
    missingId: {
      id = R.id.item_veltabex_reveal_children_rv;
      // The RecyclerView must sit below the root, since the search does not test rootView itself.
      RecyclerView itemVeltabexRevealChildrenRv = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexRevealChildrenRv == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new ViewVeltabexGalleryBinding((RelativeLayout) rootView, itemVeltabexRevealChildrenRv);
    }
    // getResourceName gives the id's full package:type/entry name, which the exception message
    // uses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
