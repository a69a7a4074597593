/*
 * Binds the list fragment layout, a RelativeLayout root holding one XRecyclerView with ID rv.
 * inflate creates the tree from R.layout.common_fragment_rv_list, and bind finds the list below
 * the root, throwing with the ID's resource name if it is absent.
 */
package com.zentalia.ixbenix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalia.ixbenix.common.widget.rv.XRecyclerView;

import com.galsaza.triangle.R;

public final class CommonFragmentRvListBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final XRecyclerView rv;

  private CommonFragmentRvListBinding(RelativeLayout rootView, XRecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static CommonFragmentRvListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonFragmentRvListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_fragment_rv_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonFragmentRvListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rv;
      // findChildViewById searches the root's children and their subtrees, and returns null when
      // the root is not a ViewGroup, so a non-container root ends in the missing-ID exception
      // rather than failing here.
      XRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new CommonFragmentRvListBinding((RelativeLayout) rootView, rv);
    }
    // With one lookup, id here is always R.id.rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
