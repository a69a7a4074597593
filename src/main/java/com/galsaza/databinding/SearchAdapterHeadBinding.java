/*
 * Wraps the search_adapter_head layout, whose root is a ConstraintLayout, in a holder for one
 * TextView. inflate builds the tree and hands the root to bind. bind looks up that text view and
 * returns the holder, or throws with the view's id name when it is missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchAdapterHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView searchHistoryRecentSearches;

  private SearchAdapterHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView searchHistoryRecentSearches) {
    this.rootView = rootView;
    this.searchHistoryRecentSearches = searchHistoryRecentSearches;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAdapterHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchAdapterHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_adapter_head, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchAdapterHeadBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // The single lookup means any failure reports search_history_recent_searches. The exception
    // message carries that name instead of the raw number.
    missingId: {
      id = R.id.search_history_recent_searches;
      TextView searchHistoryRecentSearches = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryRecentSearches == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast with ClassCastException, after
      // the lookup succeeded.
      return new SearchAdapterHeadBinding((ConstraintLayout) rootView, searchHistoryRecentSearches);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
