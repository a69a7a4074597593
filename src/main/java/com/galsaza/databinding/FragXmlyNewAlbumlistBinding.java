/*
 * Gives typed access to the views of the frag_xmly_new_albumlist layout. inflate creates the view
 * tree and passes its root to bind. bind finds each required child by ID, binds the two included
 * layouts through their own binding classes and stores everything in final fields.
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

public final class FragXmlyNewAlbumlistBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView idEmptylable;

  public final ItemTabRadiogroup3RadiobtnsBinding idTabgroup;

  public final ItemNavigationBarBinding vheader;

  private FragXmlyNewAlbumlistBinding(RelativeLayout rootView,
      TextView idEmptylable, ItemTabRadiogroup3RadiobtnsBinding idTabgroup,
      ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.idEmptylable = idEmptylable;
    this.idTabgroup = idTabgroup;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragXmlyNewAlbumlistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragXmlyNewAlbumlistBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout's own root is returned; attaching is then done
    // by hand, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frag_xmly_new_albumlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragXmlyNewAlbumlistBinding bind(View rootView) {
    // Holds the ID of the latest lookup, so a miss that breaks out of the block reports that exact
    // view; e.g. with id_emptylable found but id_tabgroup absent, the message names id_tabgroup.
    int id;
    missingId: {
      id = R.id.id_emptylable;
      TextView idEmptylable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idEmptylable == null) {
        break missingId;
      }

      id = R.id.id_tabgroup;
      View idTabgroup = ViewBindings.findChildViewById(rootView, id);
      if (idTabgroup == null) {
        break missingId;
      }
      ItemTabRadiogroup3RadiobtnsBinding binding_idTabgroup = ItemTabRadiogroup3RadiobtnsBinding.bind(idTabgroup);

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Reached only when all three lookups succeeded; the root cast throws ClassCastException if
      // the layout's top element is not a RelativeLayout.
      return new FragXmlyNewAlbumlistBinding((RelativeLayout) rootView, idEmptylable,
          binding_idTabgroup, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
