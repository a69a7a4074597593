/*
 * Binds layout_search_empty to a holder of its image and two message views. inflate inflates the
 * layout without attaching, optionally adds it to the parent, and hands the root to bind. bind
 * looks up each required child by ID and throws, naming the first one that is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSearchEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind fills it from the root itself rather than by
   * a child lookup.
   */
  @NonNull
  public final ConstraintLayout llSearchContainer;

  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final TextView searchMsg;

  @NonNull
  public final TextView searchMsg2;

  private LayoutSearchEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llSearchContainer, @NonNull ImageView searchImg,
      @NonNull TextView searchMsg, @NonNull TextView searchMsg2) {
    this.rootView = rootView;
    this.llSearchContainer = llSearchContainer;
    this.searchImg = searchImg;
    this.searchMsg = searchMsg;
    this.searchMsg2 = searchMsg2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the layout root itself; the parent only supplies layout
    // params until addView attaches the root.
    View root = inflater.inflate(R.layout.layout_search_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs before any ID lookup, so a root that is not a ConstraintLayout fails
      // with ClassCastException and never reaches the missing-ID message.
      ConstraintLayout llSearchContainer = (ConstraintLayout) rootView;

      id = R.id.search_img;
      ImageView searchImg = ViewBindings.findChildViewById(rootView, id);
      if (searchImg == null) {
        break missingId;
      }

      id = R.id.search_msg;
      TextView searchMsg = ViewBindings.findChildViewById(rootView, id);
      if (searchMsg == null) {
        break missingId;
      }

      id = R.id.search_msg_2;
      TextView searchMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (searchMsg2 == null) {
        break missingId;
      }

      return new LayoutSearchEmptyBinding((ConstraintLayout) rootView, llSearchContainer,
          searchImg, searchMsg, searchMsg2);
    }
    // This is reached only through a break, so id then holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
