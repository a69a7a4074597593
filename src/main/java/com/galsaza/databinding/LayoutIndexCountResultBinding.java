/*
 * Gives typed, ready-found references to the views of the layout_index_count_result layout so
 * callers avoid repeated findViewById calls. inflate builds the view tree and passes its root to
 * bind. bind looks up each required child by id in a fixed order, then either returns a binding
 * holding all of them or throws naming the first one it could not find. Every field is final and
 * set once in the private constructor, so a binding always reflects the single tree it was bound
 * to.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.view.IndexActionView;
import com.galsaza.triangle.R;

public final class LayoutIndexCountResultBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; rootContainer points to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IndexActionView actions;

  @NonNull
  public final TextView resultTitle;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final View separator;

  private LayoutIndexCountResultBinding(@NonNull RelativeLayout rootView,
      @NonNull IndexActionView actions, @NonNull TextView resultTitle,
      @NonNull RelativeLayout rootContainer, @NonNull RecyclerView rv, @NonNull View separator) {
    this.rootView = rootView;
    this.actions = actions;
    this.resultTitle = resultTitle;
    this.rootContainer = rootContainer;
    this.rv = rv;
    this.separator = separator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater turns none of the root's layout_* attributes into layout params,
   * and the tree stays detached.
   */
  @NonNull
  public static LayoutIndexCountResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndexCountResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated with attachToRoot false and added afterwards, so the parent still
    // supplies layout params while bind receives the layout's own root; attachToParent true
    // requires a non-null parent, or addView throws.
    View root = inflater.inflate(com.galsaza.triangle.R.layout.layout_index_count_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndexCountResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so after a break it names the view that was not found;
    // if rv and separator are both absent, the message names rv because rv is checked first.
    missingId: {
      id = R.id.actions;
      IndexActionView actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.resultTitle;
      TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      // The root itself serves as rootContainer, so it needs no lookup; this cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = com.galsaza.triangle.R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new LayoutIndexCountResultBinding((RelativeLayout) rootView, actions, resultTitle,
          rootContainer, rv, separator);
    }
    // getResourceName turns the int id into its full package:type/name form so the exception says
    // which layout child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
