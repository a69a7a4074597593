/*
 * Wraps the search history layout, a LinearLayout root holding a title text view and a recycler
 * view, rv. inflate builds the tree and passes it to bind, which finds title and then rv and
 * builds the binding only when both exist.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.zentalia.ixbenix.common.widget.rv.XRecyclerView;

/**
 * Binds R.layout.layout_nas_search_history: a LinearLayout holding title and rv.
 */
public final class LayoutNasSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final XRecyclerView rv;

  /**
   * Private, so each instance is built by bind after both views are found.
   */
  private LayoutNasSearchHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull XRecyclerView rv) {
    this.rootView = rootView;
    this.title = title;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNasSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNasSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters; the root is attached by the addView
    // call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_nas_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNasSearchHistoryBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Looked up second, so a layout missing both views is reported as missing title.
      id = R.id.rv;
      XRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }


      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new LayoutNasSearchHistoryBinding((LinearLayout) rootView, title, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
