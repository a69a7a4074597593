/*
 * Binds layout frag_bush_device_list. inflate builds the tree and hands its root to bind. bind
 * finds the search_head include, wraps it in a LayoutSearchHeadBinding, finds the vlist ListView,
 * and returns both together with the RelativeLayout root. The lookups run in a fixed order and
 * stop at the first absent id, which is reported in a NullPointerException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragBushDeviceListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding rather than a raw view, so callers reach the views inside search_head
   * through this object.
   */
  @NonNull
  public final LayoutSearchHeadBinding searchHead;

  @NonNull
  public final ListView vlist;

  private FragBushDeviceListBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutSearchHeadBinding searchHead, @NonNull ListView vlist) {
    this.rootView = rootView;
    this.searchHead = searchHead;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBushDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBushDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_bush_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBushDeviceListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_head;
      // search_head is fetched as a plain View and only then passed to
      // LayoutSearchHeadBinding.bind. This null check covers only the included root; what happens
      // inside it depends on that call.
      View searchHead = ViewBindings.findChildViewById(rootView, id);
      if (searchHead == null) {
        break missingId;
      }
      LayoutSearchHeadBinding binding_searchHead = LayoutSearchHeadBinding.bind(searchHead);

      id = R.id.vlist;
      // findChildViewById is generic, so the cast to ListView takes place at this assignment, and
      // a vlist view of another class throws ClassCastException here.
      ListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      return new FragBushDeviceListBinding((RelativeLayout) rootView, binding_searchHead, vlist);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, a
    // missing vlist yields a name ending in id/vlist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
