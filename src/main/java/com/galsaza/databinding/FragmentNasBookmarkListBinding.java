/*
 * Holds the inflated bookmark list layout and its one recycler view, so callers get the list as a
 * typed field. Every inflate call ends in bind, which looks up rv and builds the binding only if
 * rv is there; otherwise it throws, naming the missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.zentalia.ixbenix.common.widget.rv.XRecyclerView;

/**
 * Binds R.layout.fragment_nas_bookmark_list: a LinearLayout holding rv.
 */
public final class FragmentNasBookmarkListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRecyclerView rv;

  private FragmentNasBookmarkListBinding(@NonNull LinearLayout rootView, @NonNull XRecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNasBookmarkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNasBookmarkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; parent only shapes the layout parameters.
    // The root is then added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_nas_bookmark_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNasBookmarkListBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.rv;
      XRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }


      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new FragmentNasBookmarkListBinding((LinearLayout) rootView, rv);
    }
    // With rv the only lookup, a failure here always names rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
