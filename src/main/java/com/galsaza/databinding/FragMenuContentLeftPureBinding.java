/*
 * Gives typed access to the frag_menu_content_left_pure layout. inflate builds the tree, and bind
 * checks that it holds a RecyclerView with id vlist. bind then returns a binding whose root is the
 * layout's LinearLayout, or throws a NullPointerException naming the missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragMenuContentLeftPureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView vlist;

  private FragMenuContentLeftPureBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView vlist) {
    this.rootView = rootView;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMenuContentLeftPureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMenuContentLeftPureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params here; the next step adds the root to it,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frag_menu_content_left_pure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMenuContentLeftPureBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // With a single lookup, the break is taken exactly when vlist is absent, so the error always
    // names vlist.
    missingId: {
      id = R.id.vlist;
      RecyclerView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragMenuContentLeftPureBinding((LinearLayout) rootView, vlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
