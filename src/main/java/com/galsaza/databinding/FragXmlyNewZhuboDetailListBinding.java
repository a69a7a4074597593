/*
 * Gives typed access to the views of the frag_xmly_new_zhubo_detail_list layout. inflate builds
 * the tree and passes its root to bind. bind requires a TextView and one included layout bound by
 * ItemNavigationBarBinding. A missing ID ends binding with a NullPointerException that names it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragXmlyNewZhuboDetailListBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView idEmptylable;

  public final ItemNavigationBarBinding vheader;

  private FragXmlyNewZhuboDetailListBinding(RelativeLayout rootView,
      TextView idEmptylable, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.idEmptylable = idEmptylable;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragXmlyNewZhuboDetailListBinding inflate(LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  public static FragXmlyNewZhuboDetailListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_xmly_new_zhubo_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragXmlyNewZhuboDetailListBinding bind(View rootView) {
    int id;
    // There are only two lookups. A missing id_emptylable is reported before vheader is ever
    // searched, since each miss breaks out at once with id naming it.
    missingId: {
      id = R.id.id_emptylable;
      TextView idEmptylable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idEmptylable == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The root cast throws ClassCastException unless the layout's top element is a
      // RelativeLayout.
      return new FragXmlyNewZhuboDetailListBinding((RelativeLayout) rootView, idEmptylable,
          binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
