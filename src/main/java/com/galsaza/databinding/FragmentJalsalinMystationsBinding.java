/*
 * Binds fragment_jalsalin_mystations, a RelativeLayout root with one RecyclerView named vlist. The
 * inflate methods create the root and call bind. bind finds vlist by id, or throws naming the id
 * if it is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * Holds the single RecyclerView of fragment_jalsalin_mystations. The field is non-null once
 * construction succeeds.
 */
public final class FragmentJalsalinMystationsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RecyclerView vlist;

  private FragmentJalsalinMystationsBinding(RelativeLayout rootView,
      RecyclerView vlist) {
    this.rootView = rootView;
    this.vlist = vlist;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentJalsalinMystationsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentJalsalinMystationsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached with parent used only for layout params; addView attaches it
    // when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_jalsalin_mystations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentJalsalinMystationsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.vlist;
      // Looked up by R.id.vlist; the generic return type casts to RecyclerView, so a different
      // widget under that id throws ClassCastException instead of returning null.
      RecyclerView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      return new FragmentJalsalinMystationsBinding((RelativeLayout) rootView, vlist);
    }
    // Reached only when vlist is missing, so the message always names R.id.vlist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
