/*
 * Binds the frag_tidal_mymusic_viewgroup_tracks layout to a nested header binding and a plain
 * ListView. bind finds both under the root, header first, and throws naming whichever id it could
 * not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragTidalMymusicViewgroupTracksBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ItemNavigationBarBinding vheader;

  /**
   * A standard android.widget.ListView; bind casts to it, so the layout must use ListView or a
   * subclass.
   */
  public final ListView vlist;

  private FragTidalMymusicViewgroupTracksBinding(RelativeLayout rootView,
      ItemNavigationBarBinding vheader, ListView vlist) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragTidalMymusicViewgroupTracksBinding inflate(LayoutInflater inflater) {
    // No parent and no attaching; the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  public static FragTidalMymusicViewgroupTracksBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_tidal_mymusic_viewgroup_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragTidalMymusicViewgroupTracksBinding bind(View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Example: with vheader present but vlist missing, the header binding is built, then the break
    // leaves id at R.id.vlist for the message.
    missingId: {
      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      // All ids resolved; the root cast matches the RelativeLayout type getRoot promises.
      return new FragTidalMymusicViewgroupTracksBinding((RelativeLayout) rootView, binding_vheader,
          vlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
