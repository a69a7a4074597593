/*
 * Maps the frag_rhapsody_listview layout onto the navigation header binding and a pull-to-refresh
 * list. inflate builds the tree and delegates to bind, which resolves both ids and is the only
 * path to the private constructor, so neither field can be null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragRhapsodyListviewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ItemNavigationBarBinding vheader;

  public final PTRListView vlist;

  private FragRhapsodyListviewBinding(RelativeLayout rootView,
      ItemNavigationBarBinding vheader, PTRListView vlist) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragRhapsodyListviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragRhapsodyListviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the optional addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_rhapsody_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragRhapsodyListviewBinding bind(View rootView) {
    int id;
    // The header is looked up and wrapped first, so when both views are missing the exception
    // names vheader. When only vlist is missing, ItemNavigationBarBinding.bind has already run
    // before the throw.
    missingId: {
      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      PTRListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      return new FragRhapsodyListviewBinding((RelativeLayout) rootView, binding_vheader, vlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
