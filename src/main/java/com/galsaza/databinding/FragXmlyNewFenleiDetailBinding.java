/*
 * Gives typed access to the views of the frag_xmly_new_fenlei_detail layout. bind finds a TextView
 * and two included layouts by ID and wraps the includes in their own binding classes. inflate
 * creates the tree first and then calls bind. A missing ID ends binding with a
 * NullPointerException naming it.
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

public final class FragXmlyNewFenleiDetailBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView idEmptylable;

  /**
   * Bound by FragXmlyPagesearchBaseBinding.bind, which casts the vcontent view to RelativeLayout
   * and needs vptr_hint_loading and vptr_hintbox inside it.
   */
  public final FragXmlyPagesearchBaseBinding vcontent;

  public final ItemNavigationBarBinding vheader;

  private FragXmlyNewFenleiDetailBinding(RelativeLayout rootView,
      TextView idEmptylable, FragXmlyPagesearchBaseBinding vcontent,
      ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.idEmptylable = idEmptylable;
    this.vcontent = vcontent;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragXmlyNewFenleiDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragXmlyNewFenleiDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_xmly_new_fenlei_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragXmlyNewFenleiDetailBinding bind(View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss. id is updated before each one, so
    // the error below names the view that failed, e.g. vcontent when id_emptylable exists but
    // vcontent does not.
    missingId: {
      id = R.id.id_emptylable;
      TextView idEmptylable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idEmptylable == null) {
        break missingId;
      }

      id = R.id.vcontent;
      View vcontent = ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }
      FragXmlyPagesearchBaseBinding binding_vcontent = FragXmlyPagesearchBaseBinding.bind(vcontent);

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragXmlyNewFenleiDetailBinding((RelativeLayout) rootView, idEmptylable,
          binding_vcontent, binding_vheader);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
