/*
 * Binds a layout made of a content container, a nested header binding and a PTRListView. The
 * inflate overloads inflate frag_menu_netradio and delegate to bind. bind resolves the three
 * children in a fixed order and throws, naming the ID, on the first that is absent. It matches
 * FragMenuNetradio1Binding field for field and differs only in the layout it inflates.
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

public final class FragMenuNetradioBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout vcontent;

  /**
   * A nested binding over the header view, through which the header's own views are reached.
   */
  public final ItemNavigationBarBinding vheader;

  public final PTRListView vlist;

  private FragMenuNetradioBinding(RelativeLayout rootView,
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

  public static FragMenuNetradioBinding inflate(LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  public static FragMenuNetradioBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the flag drives the explicit addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.frag_menu_netradio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragMenuNetradioBinding bind(View rootView) {
    int id;
    // Any null lookup jumps past the constructor to the error lines at the end.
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
      // The header is bound before vlist is looked up.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      PTRListView vlist = (PTRListView) ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed; a non-RelativeLayout root throws
      // ClassCastException at this point.
      return new FragMenuNetradioBinding((RelativeLayout) rootView, vcontent, binding_vheader,
          vlist);
    }
    // The error path names the view that could not be found, using the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
