/*
 * Gives typed access to frag_tab_bralavio_search_main, a layout with a RelativeLayout root.
 * inflate creates the tree without attaching, optionally adds it to the parent, and hands it to
 * bind. bind searches six children in order, turning vgridview_layout and vheader into nested
 * bindings as it goes. It throws NullPointerException with the resource name of the first child it
 * cannot find, and the built object holds only references with no other state.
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
 * Holds the views of frag_tab_bralavio_search_main. The grid layout and the header are included
 * layouts and are exposed as their own bindings. The rest are plain views.
 */
public final class FragTabBralavioSearchMainBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its RelativeLayout type, as the cast in bind requires.
   */
  private final RelativeLayout rootView;

  /**
   * A plain RelativeLayout found by the ID vcontent. FragTabBralavioMainBinding wraps an ID of the
   * same name in a nested binding, but here it is not wrapped.
   */
  public final RelativeLayout vcontent;

  public final TextView vemptyHint;

  public final FragXmlyPagesearchBaseBinding vgridviewLayout;

  public final ItemNavigationBarBinding vheader;

  public final TextView vsearchMsg;

  public final RelativeLayout vsearchToast;

  private FragTabBralavioSearchMainBinding(RelativeLayout rootView, RelativeLayout vcontent,
      TextView vemptyHint, FragXmlyPagesearchBaseBinding vgridviewLayout,
      ItemNavigationBarBinding vheader, TextView vsearchMsg, RelativeLayout vsearchToast) {
    this.rootView = rootView;
    this.vcontent = vcontent;
    this.vemptyHint = vemptyHint;
    this.vgridviewLayout = vgridviewLayout;
    this.vheader = vheader;
    this.vsearchMsg = vsearchMsg;
    this.vsearchToast = vsearchToast;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragTabBralavioSearchMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragTabBralavioSearchMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, so the call returns the layout root. A true attachToParent with
    // a null parent throws from addView.
    View root = inflater.inflate(R.layout.frag_tab_bralavio_search_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragTabBralavioSearchMainBinding bind(View rootView) {
    // Any missing child view breaks out of the block and is reported by its resource name.
    int id;
    // The order is vcontent, vemptyHint, vgridview_layout, vheader, vsearch_msg, vsearch_Toast.
    // Each assignment to id comes before its lookup, so a break leaves id on the missing child.
    missingId: {
      id = R.id.vcontent;
      RelativeLayout vcontent = ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vemptyHint;
      TextView vemptyHint = ViewBindings.findChildViewById(rootView, id);
      if (vemptyHint == null) {
        break missingId;
      }

      id = R.id.vgridview_layout;
      View vgridviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (vgridviewLayout == null) {
        break missingId;
      }
      // The nested binding is built at once, before vheader and the two later views are checked.
      FragXmlyPagesearchBaseBinding binding_vgridviewLayout = FragXmlyPagesearchBaseBinding.bind(vgridviewLayout);

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vsearch_msg;
      TextView vsearchMsg = ViewBindings.findChildViewById(rootView, id);
      if (vsearchMsg == null) {
        break missingId;
      }

      id = R.id.vsearch_Toast;
      RelativeLayout vsearchToast = ViewBindings.findChildViewById(rootView, id);
      if (vsearchToast == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. For example, a layout lacking vsearch_msg
      // fails with that name, and vsearch_Toast is never checked.
      return new FragTabBralavioSearchMainBinding((RelativeLayout) rootView, vcontent, vemptyHint,
          binding_vgridviewLayout, binding_vheader, vsearchMsg, vsearchToast);
    }
    // id names the first failed lookup, and getResourceName turns it into text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
