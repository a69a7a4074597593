/*
 * Binds a layout made of a content container, a nested header binding and a PTRListView, giving
 * typed access to each. The inflate overloads inflate frag_menu_netradio1 and pass the root to
 * bind. bind finds the three children in order and throws, naming the ID, on the first missing
 * one. It has the same fields and lookup order as FragMenuNetradioBinding but is tied to a
 * different layout resource.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.triangle.R;

public final class FragMenuNetradio1Binding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout vcontent;

  /**
   * Holds a nested binding built from the header view, not the view itself.
   */
  public final ItemNavigationBarBinding vheader;

  public final PTRListView vlist;

  private FragMenuNetradio1Binding(RelativeLayout rootView,
      RelativeLayout vcontent, ItemNavigationBarBinding vheader,
      PTRListView vlist) {
    this.rootView = rootView;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragMenuNetradio1Binding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  public static FragMenuNetradio1Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately after inflation; a true flag with a null parent makes addView
    // fail.
    View root = inflater.inflate(R.layout.frag_menu_netradio1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragMenuNetradio1Binding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block, so the constructor runs only when all three
    // views exist.
    missingId: {
      id = R.id.vcontent;
      RelativeLayout vcontent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header binding is created before vlist is checked.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      // The cast to PTRListView assumes the layout declares that view type at this ID; any other
      // type throws ClassCastException.
      PTRListView vlist = (PTRListView) ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      return new FragMenuNetradio1Binding((RelativeLayout) rootView, vcontent, binding_vheader,
          vlist);
    }
    // id still holds the missing view's ID when the error path is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
