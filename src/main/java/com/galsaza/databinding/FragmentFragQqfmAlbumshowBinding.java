/*
 * Binds fragment_frag_qqfm_albumshow, which holds an empty-state label and a header built from an
 * included navigation bar layout. inflate hands the root to bind, which finds the label first and
 * then the header. The header view is wrapped in its own ItemNavigationBarBinding before this
 * binding is constructed. A missing id raises a NullPointerException naming it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragmentFragQqfmAlbumshowBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView idEmptylable;

  public final ItemNavigationBarBinding vheader;

  private FragmentFragQqfmAlbumshowBinding(RelativeLayout rootView,
      TextView idEmptylable, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.idEmptylable = idEmptylable;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentFragQqfmAlbumshowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFragQqfmAlbumshowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, and attachToParent true
    // with a null parent would fail there.
    View root = inflater.inflate(R.layout.fragment_frag_qqfm_albumshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFragQqfmAlbumshowBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.id_emptylable;
      TextView idEmptylable = ViewBindings.findChildViewById(rootView, id);
      if (idEmptylable == null) {
        break missingId;
      }

      // The header is found as a plain View because it is the root of an included layout and not a
      // widget stored directly.
      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Only the nested binding is kept; the raw header view stays reachable through it and is not
      // a field of this class.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new FragmentFragQqfmAlbumshowBinding((RelativeLayout) rootView, idEmptylable,
          binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
