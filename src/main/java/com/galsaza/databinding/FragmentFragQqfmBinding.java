/*
 * Binds fragment_frag_qqfm: a header from an included navigation bar layout above a ListView. The
 * inflate methods create the root and call bind. bind resolves the header first, wraps it in
 * ItemNavigationBarBinding, then finds the list. If either id is missing, it throws naming that
 * id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragmentFragQqfmBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ItemNavigationBarBinding vheader;

  public final ListView vlist;

  private FragmentFragQqfmBinding(RelativeLayout rootView,
      ItemNavigationBarBinding vheader, ListView vlist) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentFragQqfmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFragQqfmBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; the addView below attaches it only when asked, so parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_frag_qqfm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFragQqfmBinding bind(View rootView) {
    int id;
    missingId: {
      // The header comes first, so if both views are missing the exception names vheader.
      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      // Both lookups succeeded; the root must be a RelativeLayout or the cast throws.
      return new FragmentFragQqfmBinding((RelativeLayout) rootView, binding_vheader, vlist);
    }
    // id still holds the failing id, vheader or vlist, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
