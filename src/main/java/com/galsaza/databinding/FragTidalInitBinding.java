/*
 * Binds the frag_tidal_init layout: two RelativeLayouts, one TextView and a header wrapped in a
 * nested binding are found under the root and kept as final fields. Inflating through either
 * overload leads to bind, which checks the four ids in a fixed order and throws on the first that
 * is missing.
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

public final class FragTidalInitBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout vcontentview;

  public final ItemNavigationBarBinding vheader;

  public final RelativeLayout vlayout2;

  public final TextView vtxt1;

  private FragTidalInitBinding(RelativeLayout rootView,
      RelativeLayout vcontentview, ItemNavigationBarBinding vheader,
      RelativeLayout vlayout2, TextView vtxt1) {
    this.rootView = rootView;
    this.vcontentview = vcontentview;
    this.vheader = vheader;
    this.vlayout2 = vlayout2;
    this.vtxt1 = vtxt1;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragTidalInitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragTidalInitBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView below.
    View root = inflater.inflate(R.layout.frag_tidal_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragTidalInitBinding bind(View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.vcontentview;
      // The cast throws ClassCastException if the layout gives this id a view that is not a
      // RelativeLayout; null passes the cast and is caught by the check below.
      RelativeLayout vcontentview = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vcontentview == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlayout2;
      RelativeLayout vlayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlayout2 == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxt1 == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout, matching getRoot's
      // return type.
      return new FragTidalInitBinding((RelativeLayout) rootView, vcontentview, binding_vheader,
          vlayout2, vtxt1);
    }
    // Reached only via break, with id holding the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
