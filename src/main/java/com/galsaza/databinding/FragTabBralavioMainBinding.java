/*
 * Gives typed access to the frag_tab_bralavio_main layout, whose root is a RelativeLayout. inflate
 * creates the view tree with attach off, adds it to the parent by hand when asked, and passes the
 * root to bind. bind finds id_emptylabel, then the vcontent and vheader views, wrapping each of
 * the last two in its nested binding as soon as it is found. The first missing ID ends the search
 * with a NullPointerException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * Holds the views of frag_tab_bralavio_main. Two of its children are included layouts and are
 * exposed as their own bindings.
 */
public final class FragTabBralavioMainBinding implements ViewBinding {
  /**
   * Kept as RelativeLayout so getRoot returns that exact type; bind's cast establishes it.
   */
  private final RelativeLayout rootView;

  public final TextView idEmptylabel;

  public final FragXmlyPagesearchBaseBinding vcontent;

  public final ItemNavigationBarBinding vheader;

  private FragTabBralavioMainBinding(RelativeLayout rootView, TextView idEmptylabel,
      FragXmlyPagesearchBaseBinding vcontent, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.idEmptylabel = idEmptylabel;
    this.vcontent = vcontent;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragTabBralavioMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragTabBralavioMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the new root, so bind never receives the parent. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_tab_bralavio_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragTabBralavioMainBinding bind(View rootView) {
    // Any missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.id_emptylabel;
      TextView idEmptylabel = ViewBindings.findChildViewById(rootView, id);
      if (idEmptylabel == null) {
        break missingId;
      }

      id = R.id.vcontent;
      View vcontent = ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }
      // Built right after the null check, so a missing vheader is detected only after
      // FragXmlyPagesearchBaseBinding.bind has already run on vcontent.
      FragXmlyPagesearchBaseBinding binding_vcontent = FragXmlyPagesearchBaseBinding.bind(vcontent);

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Reached only when all three lookups succeed; rootView must be a RelativeLayout or the cast
      // throws.
      return new FragTabBralavioMainBinding((RelativeLayout) rootView, idEmptylabel,
          binding_vcontent, binding_vheader);
    }
    // id holds the failed lookup's ID, for example R.id.vheader if id_emptylabel and vcontent were
    // both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
