/*
 * inflate builds frag_veltabex_addplaylist, and bind checks vempty, vheader and vlist in that
 * order, so the first one missing is the one named in the thrown exception. A returned binding has
 * all three fields set and its root cast to RelativeLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds frag_veltabex_addplaylist: an empty-state text, the included header as a nested binding, and
 * a plain ListView.
 */
public final class FragVeltabexAddplaylistBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView vempty;

  public final ItemNavigationBarBinding vheader;

  /**
   * Typed as the platform ListView, unlike the PTRListView fields in the purchase bindings, so the
   * layout must put a ListView or a subclass at vlist.
   */
  public final ListView vlist;

  private FragVeltabexAddplaylistBinding(RelativeLayout rootView, TextView vempty,
      ItemNavigationBarBinding vheader, ListView vlist) {
    this.rootView = rootView;
    this.vempty = vempty;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragVeltabexAddplaylistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragVeltabexAddplaylistBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root; attaching separately lets bind
    // receive that root rather than the parent.
    View root = inflater.inflate(R.layout.frag_veltabex_addplaylist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragVeltabexAddplaylistBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.vempty;
      TextView vempty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vempty == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header include is wrapped immediately; if vlist is then missing, that wrapper is
      // dropped along with the exception.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      return new FragVeltabexAddplaylistBinding((RelativeLayout) rootView, vempty, binding_vheader,
          vlist);
    }
    // For example, a layout without vempty throws naming vempty, and vheader and vlist are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
