/*
 * Binds the views of frag_link_select_compatible: the search_head include, wrapped as a
 * LayoutSearchHeadBinding, and the ListView vlist. Both inflate methods end in bind, which
 * requires both ids and otherwise throws naming the missing one.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragLinkSelectCompatibleBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LayoutSearchHeadBinding searchHead;

  public final ListView vlist;

  private FragLinkSelectCompatibleBinding(RelativeLayout rootView,
      LayoutSearchHeadBinding searchHead, ListView vlist) {
    this.rootView = rootView;
    this.searchHead = searchHead;
    this.vlist = vlist;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLinkSelectCompatibleBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the attach step in the three-argument form is skipped.
    return inflate(inflater, null, false);
  }

  public static FragLinkSelectCompatibleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_link_select_compatible, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkSelectCompatibleBinding bind(View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.search_head;
      View searchHead = ViewBindings.findChildViewById(rootView, id);
      if (searchHead == null) {
        break missingId;
      }
      // The nested binding is built as soon as search_head is found, so any exception from
      // LayoutSearchHeadBinding.bind propagates before vlist is even looked up.
      LayoutSearchHeadBinding binding_searchHead = LayoutSearchHeadBinding.bind(searchHead);

      id = R.id.vlist;
      ListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast throws ClassCastException if the root
      // passed in is not a RelativeLayout.
      return new FragLinkSelectCompatibleBinding((RelativeLayout) rootView, binding_searchHead,
          vlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
