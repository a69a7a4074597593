/*
 * Binds the frag_tidal_mymisic_main layout, holding one RelativeLayout container and two nested
 * bindings, for the vgroupbox and vheader views. The inflate overloads produce the tree and bind
 * resolves the three ids, throwing on the first one missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragTidalMymisicMainBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout vcontainer;

  public final ItemTabRadiogroup4RadiobtnsBinding vgroupbox;

  public final ItemNavigationBarBinding vheader;

  private FragTidalMymisicMainBinding(RelativeLayout rootView,
      RelativeLayout vcontainer, ItemTabRadiogroup4RadiobtnsBinding vgroupbox,
      ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.vcontainer = vcontainer;
    this.vgroupbox = vgroupbox;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragTidalMymisicMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only if attachToParent is false; otherwise addView below dereferences it.
   */
  public static FragTidalMymisicMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_tidal_mymisic_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragTidalMymisicMainBinding bind(View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Lookups run container, group box, header; each nested bind runs only after its own view has
    // been found.
    missingId: {
      id = R.id.vcontainer;
      RelativeLayout vcontainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vcontainer == null) {
        break missingId;
      }

      id = R.id.vgroupbox;
      View vgroupbox = ViewBindings.findChildViewById(rootView, id);
      if (vgroupbox == null) {
        break missingId;
      }
      // Nested bindings are built in the middle of the walk, so a group box binding may be created
      // and then discarded if the header lookup fails.
      ItemTabRadiogroup4RadiobtnsBinding binding_vgroupbox = ItemTabRadiogroup4RadiobtnsBinding.bind(vgroupbox);

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragTidalMymisicMainBinding((RelativeLayout) rootView, vcontainer,
          binding_vgroupbox, binding_vheader);
    }
    // id is whatever the last assignment left, which is exactly the lookup that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
