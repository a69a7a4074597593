/*
 * Binds a layout made of an empty-state label, a content container, a list and a nested header
 * binding, giving callers typed access to each. Inflation goes through either inflate overload
 * into bind. bind searches the root's descendants for four IDs in a fixed order and throws on the
 * first one it cannot find. The constructor only stores the found references, so a binding exists
 * only when every required view was present.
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

public final class FragMenuFavoriteBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView idLableEmpty;

  public final RelativeLayout vcontent;

  public final ItemNavigationBarBinding vheader;

  public final ListView vlist;

  private FragMenuFavoriteBinding(RelativeLayout rootView,
      TextView idLableEmpty, RelativeLayout vcontent,
      ItemNavigationBarBinding vheader, ListView vlist) {
    this.rootView = rootView;
    this.idLableEmpty = idLableEmpty;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragMenuFavoriteBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  public static FragMenuFavoriteBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation instead of by the inflater, so the returned root
    // is the layout's own root. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frag_menu_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragMenuFavoriteBinding bind(View rootView) {
    int id;
    missingId: {
      // The lookup order is fixed and decides which ID the error names when more than one view is
      // absent.
      id = R.id.id_lable_empty;
      TextView idLableEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idLableEmpty == null) {
        break missingId;
      }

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
      // The header is bound as its own binding before vlist is checked, so it is built even when
      // vlist then turns out to be absent and this binding is never created.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      // The root cast happens only after every child is found; a non-RelativeLayout root then
      // throws ClassCastException.
      return new FragMenuFavoriteBinding((RelativeLayout) rootView, idLableEmpty, vcontent,
          binding_vheader, vlist);
    }
    // Only a break reaches this point, and id still names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
