/*
 * Binds the frag_rising_gridview_tracks layout, a RelativeLayout whose bound children are three
 * included layouts. bind finds each include as a plain View, wraps it straight away in its own
 * binding class, and builds this binding from the three child bindings. The first include not
 * found ends bind with a NullPointerException naming its id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragRisingGridviewTracksBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Child binding over the vgridview_layout include; that layout's views are reached through this
   * object.
   */
  public final FragGridviewDownrefreshBaseBinding vgridviewLayout;

  public final ItemTabRadiogroup3RadiobtnsBinding vgroupbox;

  public final ItemNavigationBarBinding vheader;

  private FragRisingGridviewTracksBinding(RelativeLayout rootView,
      FragGridviewDownrefreshBaseBinding vgridviewLayout,
      ItemTabRadiogroup3RadiobtnsBinding vgroupbox,
      ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.vgridviewLayout = vgridviewLayout;
    this.vgroupbox = vgroupbox;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragRisingGridviewTracksBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragRisingGridviewTracksBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding by hand keeps the returned view as the layout root, which bind
    // needs, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.frag_rising_gridview_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragRisingGridviewTracksBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.vgridview_layout;
      View vgridviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (vgridviewLayout == null) {
        break missingId;
      }
      FragGridviewDownrefreshBaseBinding binding_vgridviewLayout = FragGridviewDownrefreshBaseBinding.bind(vgridviewLayout);

      id = R.id.vgroupbox;
      View vgroupbox = ViewBindings.findChildViewById(rootView, id);
      if (vgroupbox == null) {
        break missingId;
      }
      // Wrapping runs before vheader is looked up, so lookups and child binds alternate in include
      // order.
      ItemTabRadiogroup3RadiobtnsBinding binding_vgroupbox = ItemTabRadiogroup3RadiobtnsBinding.bind(vgroupbox);

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // No plain views are stored; every public field is a child binding.
      return new FragRisingGridviewTracksBinding((RelativeLayout) rootView,
          binding_vgridviewLayout, binding_vgroupbox, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
