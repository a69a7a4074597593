/*
 * Gives typed access to the views of the frag_xmly_new_search_main layout. bind looks up six
 * required children by ID. It wraps the three included layouts in their own binding classes and
 * keeps the two TextViews and the vsearch_Toast RelativeLayout as plain views. inflate creates the
 * tree unattached, optionally adds it to the parent, then runs bind. Any missing ID stops binding
 * with a NullPointerException naming it.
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

public final class FragXmlyNewSearchMainBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ItemTabRadiogroup3RadiobtnsBinding vTabLayout;

  public final TextView vemptyHint;

  public final FragXmlyPagesearchBaseBinding vgridviewLayout;

  public final ItemNavigationBarBinding vheader;

  public final TextView vsearchMsg;

  /**
   * A plain RelativeLayout rather than an include, so bind only casts it and binds nothing inside
   * it.
   */
  public final RelativeLayout vsearchToast;

  private FragXmlyNewSearchMainBinding(RelativeLayout rootView,
      ItemTabRadiogroup3RadiobtnsBinding vTabLayout, TextView vemptyHint,
      FragXmlyPagesearchBaseBinding vgridviewLayout,
      ItemNavigationBarBinding vheader, TextView vsearchMsg,
      RelativeLayout vsearchToast) {
    this.rootView = rootView;
    this.vTabLayout = vTabLayout;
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

  public static FragXmlyNewSearchMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragXmlyNewSearchMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached so that bind receives the layout's own root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_xmly_new_search_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragXmlyNewSearchMainBinding bind(View rootView) {
    int id;
    // Lookups go in the order the fields are declared and stop at the first miss, leaving id set
    // to that view. For example, if the first three are present and vheader is absent, the message
    // names vheader, and vsearch_msg and vsearch_Toast are never looked up.
    missingId: {
      id = R.id.vTabLayout;
      View vTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (vTabLayout == null) {
        break missingId;
      }
      ItemTabRadiogroup3RadiobtnsBinding binding_vTabLayout = ItemTabRadiogroup3RadiobtnsBinding.bind(vTabLayout);

      id = R.id.vemptyHint;
      TextView vemptyHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vemptyHint == null) {
        break missingId;
      }

      id = R.id.vgridview_layout;
      View vgridviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (vgridviewLayout == null) {
        break missingId;
      }
      FragXmlyPagesearchBaseBinding binding_vgridviewLayout = FragXmlyPagesearchBaseBinding.bind(vgridviewLayout);

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vsearch_msg;
      TextView vsearchMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vsearchMsg == null) {
        break missingId;
      }

      id = R.id.vsearch_Toast;
      // The casts assume the view types the fields declare; a view of another type under that ID
      // throws ClassCastException instead of the missing-view error.
      RelativeLayout vsearchToast = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vsearchToast == null) {
        break missingId;
      }

      return new FragXmlyNewSearchMainBinding((RelativeLayout) rootView, binding_vTabLayout,
          vemptyHint, binding_vgridviewLayout, binding_vheader, vsearchMsg, vsearchToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
