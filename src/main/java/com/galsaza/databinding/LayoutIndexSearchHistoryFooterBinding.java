/*
 * Binds the small layout_index_search_history_footer layout, whose only required child is
 * clearAllHistory. inflate creates the tree and bind resolves that child and the root, returning a
 * binding or throwing with the missing id's name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class LayoutIndexSearchHistoryFooterBinding implements ViewBinding {
  /**
   * Root RelativeLayout, returned by getRoot and also exposed as rootContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView clearAllHistory;

  @NonNull
  public final RelativeLayout rootContainer;

  private LayoutIndexSearchHistoryFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView clearAllHistory, @NonNull RelativeLayout rootContainer) {
    this.rootView = rootView;
    this.clearAllHistory = clearAllHistory;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndexSearchHistoryFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndexSearchHistoryFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent but not told to attach, so bind always gets the layout's
    // own root; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_index_search_history_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndexSearchHistoryFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // clearAllHistory is the only child searched, so it is the only name the exception can
      // report.
      id = R.id.clearAllHistory;
      TextView clearAllHistory = ViewBindings.findChildViewById(rootView, id);
      if (clearAllHistory == null) {
        break missingId;
      }

      // The root doubles as rootContainer; a root of any other type throws ClassCastException
      // here.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      return new LayoutIndexSearchHistoryFooterBinding((RelativeLayout) rootView, clearAllHistory,
          rootContainer);
    }
    // The id still holds R.id.clearAllHistory, the only value it can have at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
