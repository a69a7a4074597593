/*
 * Binds layout_empty_adapter, a ConstraintLayout root containing one required text view,
 * searchNoResult. inflate creates the tree and delegates to bind, which wraps it when that id is
 * present and throws with the id's resource name when it is not.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class LayoutEmptyAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView searchNoResult;

  private LayoutEmptyAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView searchNoResult) {
    this.rootView = rootView;
    this.searchNoResult = searchNoResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so bind receives the layout root; attachToParent true then adds it
    // to parent, which must be non-null.
    View root = inflater.inflate(R.layout.layout_empty_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyAdapterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.search_no_result;
      // The search runs beneath rootView, so the id must be on a descendant and not on the root
      // itself.
      TextView searchNoResult = ViewBindings.findChildViewById(rootView, id);
      if (searchNoResult == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root class throws ClassCastException
      // here.
      return new LayoutEmptyAdapterBinding((ConstraintLayout) rootView, searchNoResult);
    }
    // With search_no_result absent, the message ends with the entry id/search_no_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
