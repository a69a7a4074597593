/*
 * Binds a layout with a playlist label, a content container, a nested header binding and a list,
 * exposing each as a final public field. Callers use either inflate overload or call bind on an
 * already inflated root. bind checks four IDs in turn and throws on the first absent one. Because
 * the constructor is private and only bind calls it, a binding always holds a non-null reference
 * for each field.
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

public final class FragMenuMymusicBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView tvPlaylistLabel;

  public final RelativeLayout vcontent;

  /**
   * A nested binding built from the header view instead of the raw view.
   */
  public final ItemNavigationBarBinding vheader;

  public final ListView vlist;

  private FragMenuMymusicBinding(RelativeLayout rootView,
      TextView tvPlaylistLabel, RelativeLayout vcontent,
      ItemNavigationBarBinding vheader, ListView vlist) {
    this.rootView = rootView;
    this.tvPlaylistLabel = tvPlaylistLabel;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragMenuMymusicBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  public static FragMenuMymusicBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; the explicit addView below attaches, and a true flag
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.frag_menu_mymusic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragMenuMymusicBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in this fixed order, which decides which ID the error names when several views
      // are absent.
      id = R.id.tv_playlist_label;
      TextView tvPlaylistLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistLabel == null) {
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
      // The header is bound before vlist is checked, so it is built even if vlist then turns out
      // to be missing.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      // The root is cast only after every lookup passes; a root of another type then throws
      // ClassCastException.
      return new FragMenuMymusicBinding((RelativeLayout) rootView, tvPlaylistLabel, vcontent,
          binding_vheader, vlist);
    }
    // Only a break reaches this point; id still names the view that could not be found, given as
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
