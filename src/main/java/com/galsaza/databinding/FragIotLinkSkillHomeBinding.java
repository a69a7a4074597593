/*
 * Binds the frag_iot_link_skill_home layout: a RecyclerView plus a nested header binding, under a
 * RelativeLayout root. Both inflate overloads end in bind, which finds recycle_view and then
 * vheader. The vheader view is passed to ItemNavigationBarIotBinding.bind so its children are
 * resolved there. If either id is absent, bind throws a NullPointerException naming that id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragIotLinkSkillHomeBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * The list view that callers fill through an adapter set on it.
   */
  public final RecyclerView recycleView;

  public final ItemNavigationBarIotBinding vheader;

  private FragIotLinkSkillHomeBinding(RelativeLayout rootView,
      RecyclerView recycleView, ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragIotLinkSkillHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragIotLinkSkillHomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root, not the parent. Attaching
    // follows only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_iot_link_skill_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragIotLinkSkillHomeBinding bind(View rootView) {
    // Holds the id most recently searched for, so the thrown message names the missing one.
    int id;
    missingId: {
      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header's own required views are checked by ItemNavigationBarIotBinding.bind, which
      // runs only after vheader was found.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      return new FragIotLinkSkillHomeBinding((RelativeLayout) rootView, recycleView,
          binding_vheader);
    }
    // For example, a missing recycle_view gives a message ending in ":id/recycle_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
