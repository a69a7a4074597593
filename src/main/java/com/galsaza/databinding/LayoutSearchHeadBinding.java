/*
 * Binds layout_search_head to a holder for its search field, search icon, cancel text and delete
 * button. Either inflate path ends in bind, which looks up the four children in a fixed order. It
 * returns a holder only if every child is found; otherwise it throws NullPointerException naming
 * the first missing ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSearchHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final TextView searchCancel;

  @NonNull
  public final Button searchDelete;

  private LayoutSearchHeadBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView iconSearch, @NonNull TextView searchCancel, @NonNull Button searchDelete) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.iconSearch = iconSearch;
    this.searchCancel = searchCancel;
    this.searchDelete = searchDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent
    // and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_head, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchHeadBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, and a null result breaks out of this block so the
    // code after it can report which view was missing. For example, if et_search is found but
    // icon_search is not, the message carries the icon_search resource name.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.icon_search;
      ImageView iconSearch = ViewBindings.findChildViewById(rootView, id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      TextView searchCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.search_delete;
      Button searchDelete = ViewBindings.findChildViewById(rootView, id);
      if (searchDelete == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new LayoutSearchHeadBinding((LinearLayout) rootView, etSearch, iconSearch,
          searchCancel, searchDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
