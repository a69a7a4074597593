/*
 * Gives typed access to frag_tab_music_usbdisk_details: a RelativeLayout root holding
 * id_emptylabel, a ListView and an included header exposed as ItemNavigationBarBinding. inflate
 * builds the tree with attach off and adds it to the parent only when asked. bind finds the three
 * children in order and throws NullPointerException naming the first one absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragTabMusicUsbdiskDetailsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView idEmptylabel;

  public final ListView listView;

  /**
   * Binding over the included header, built by ItemNavigationBarBinding.bind inside bind.
   */
  public final ItemNavigationBarBinding vheader;

  private FragTabMusicUsbdiskDetailsBinding(RelativeLayout rootView, TextView idEmptylabel,
      ListView listView, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.idEmptylabel = idEmptylabel;
    this.listView = listView;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragTabMusicUsbdiskDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragTabMusicUsbdiskDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach false makes the call return the layout root; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.frag_tab_music_usbdisk_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragTabMusicUsbdiskDetailsBinding bind(View rootView) {
    // Any missing child view breaks out of the block and is reported by its resource name.
    int id;
    // Checked in the order id_emptylabel, list_view, vheader. If list_view is missing, vheader is
    // never looked up and its nested binding is never built.
    missingId: {
      id = R.id.id_emptylabel;
      TextView idEmptylabel = ViewBindings.findChildViewById(rootView, id);
      if (idEmptylabel == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // rootView must be a RelativeLayout, or this cast throws after all lookups have passed.
      return new FragTabMusicUsbdiskDetailsBinding((RelativeLayout) rootView, idEmptylabel,
          listView, binding_vheader);
    }
    // id holds the failed lookup's ID at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
