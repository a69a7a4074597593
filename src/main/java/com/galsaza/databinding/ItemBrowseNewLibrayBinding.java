/*
 * Binds the item_browse_new_libray layout to a RecyclerView and a title TextView under a
 * RelativeLayout root. Both inflate paths end in bind, which checks the two children and throws
 * naming the first one that is absent.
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

import com.galsaza.triangle.R;


public final class ItemBrowseNewLibrayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvLibrary;

  @NonNull
  public final TextView vtitle;

  private ItemBrowseNewLibrayBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvLibrary, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.rvLibrary = rvLibrary;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrowseNewLibrayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrowseNewLibrayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's own root, which is what bind expects to cast; the
    // root is then added to the parent only if requested.
    View root = inflater.inflate(R.layout.item_browse_new_libray, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrowseNewLibrayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rv_library is searched before vtitle, so when both are absent the exception names
      // rv_library.
      id = R.id.rv_library;
      RecyclerView rvLibrary = ViewBindings.findChildViewById(rootView, id);
      if (rvLibrary == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // This throws ClassCastException if the root is not a RelativeLayout; it is reached only
      // once both children were found.
      return new ItemBrowseNewLibrayBinding((RelativeLayout) rootView, rvLibrary, vtitle);
    }
    // id here is whichever of the two ids was last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
