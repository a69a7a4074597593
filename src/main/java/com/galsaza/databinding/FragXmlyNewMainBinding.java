/*
 * Gives typed access to the views of the frag_xmly_new_main layout. inflate creates the tree and
 * passes its root to bind, which requires a TextView plus three included layouts, binds each
 * include through its own binding class and keeps them in final fields. Only bind calls the
 * private constructor, so an instance exists only when every required view was found.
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

public final class FragXmlyNewMainBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView idEmptylable;

  public final ItemTabRadiogroup3RadiobtnsBinding idTab;

  public final FragXmlyPagesearchBaseBinding vcontent;

  public final ItemNavigationBarBinding vheader;

  private FragXmlyNewMainBinding(RelativeLayout rootView, TextView idEmptylable,
      ItemTabRadiogroup3RadiobtnsBinding idTab,
      FragXmlyPagesearchBaseBinding vcontent, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.idEmptylable = idEmptylable;
    this.idTab = idTab;
    this.vcontent = vcontent;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragXmlyNewMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragXmlyNewMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; attaching follows by hand, and a
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frag_xmly_new_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragXmlyNewMainBinding bind(View rootView) {
    int id;
    // Each break skips to the error path with id still set to the lookup that failed; with id_tab
    // missing, for instance, the message names id_tab, and vcontent and vheader are never
    // searched.
    missingId: {
      id = R.id.id_emptylable;
      TextView idEmptylable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idEmptylable == null) {
        break missingId;
      }

      id = R.id.id_tab;
      View idTab = ViewBindings.findChildViewById(rootView, id);
      if (idTab == null) {
        break missingId;
      }
      ItemTabRadiogroup3RadiobtnsBinding binding_idTab = ItemTabRadiogroup3RadiobtnsBinding.bind(idTab);

      id = R.id.vcontent;
      View vcontent = ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }
      // If the vcontent view is not a RelativeLayout, the cast inside
      // FragXmlyPagesearchBaseBinding.bind throws before vheader is checked.
      FragXmlyPagesearchBaseBinding binding_vcontent = FragXmlyPagesearchBaseBinding.bind(vcontent);

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragXmlyNewMainBinding((RelativeLayout) rootView, idEmptylable, binding_idTab,
          binding_vcontent, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
