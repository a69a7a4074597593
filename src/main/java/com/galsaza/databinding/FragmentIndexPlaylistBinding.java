/*
 * Binds fragment_index_playlist, a LinearLayout root with one RecyclerView child. Both inflate
 * methods inflate the layout and delegate to bind. bind finds rv by id and throws with the id's
 * resource name if it is absent. A binding is therefore only ever built with a non-null rv.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragmentIndexPlaylistBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView rv;

  private FragmentIndexPlaylistBinding(LinearLayout rootView, RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentIndexPlaylistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentIndexPlaylistBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params only; addView attaches it when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_index_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentIndexPlaylistBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rv;
      // Returns null when rv is absent below rootView, which sends control to the exception after
      // the block.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException here.
      return new FragmentIndexPlaylistBinding((LinearLayout) rootView, rv);
    }
    // The only id that can reach this point is R.id.rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
