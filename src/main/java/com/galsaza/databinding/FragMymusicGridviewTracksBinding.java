/*
 * Binds the views of R.layout.frag_mymusic_gridview_tracks: a RelativeLayout root holding three
 * included layouts, each wrapped in its own binding class rather than kept as a plain view.
 * Callers either use an inflate overload, which builds the view tree and hands it to bind, or call
 * bind directly on a tree that is already inflated. bind finds each child by id and throws if any
 * of them is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragMymusicGridviewTracksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragGridviewDownrefreshBaseBinding vgridviewLayout;

  @NonNull
  public final ItemTabRadiogroup3RadiobtnsBinding vgroupbox;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragMymusicGridviewTracksBinding(@NonNull RelativeLayout rootView,
      @NonNull FragGridviewDownrefreshBaseBinding vgridviewLayout,
      @NonNull ItemTabRadiogroup3RadiobtnsBinding vgroupbox,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.vgridviewLayout = vgridviewLayout;
    this.vgroupbox = vgroupbox;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMymusicGridviewTracksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMymusicGridviewTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // the root detached for now. When attachToParent is true, parent must be non-null, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.frag_mymusic_gridview_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMymusicGridviewTracksBinding bind(@NonNull View rootView) {
    // Leaving the block means a child view was missing; id then holds its id.
    int id;
    missingId: {
      id = R.id.vgridview_layout;
      // The ids are checked in a fixed order: vgridview_layout, then vgroupbox, then vheader. Each
      // nested if is reached only when the previous lookup succeeded, so the exception names the
      // first id that is absent.
      View vgridviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (vgridviewLayout != null) {
        // The included layout's own bind runs before the next sibling is looked up, so anything it
        // raises surfaces ahead of the later id checks.
        FragGridviewDownrefreshBaseBinding binding_vgridviewLayout = FragGridviewDownrefreshBaseBinding.bind(vgridviewLayout);
        id = R.id.vgroupbox;
        View vgroupbox = ViewBindings.findChildViewById(rootView, id);
        if (vgroupbox != null) {
          ItemTabRadiogroup3RadiobtnsBinding binding_vgroupbox = ItemTabRadiogroup3RadiobtnsBinding.bind(vgroupbox);
          id = R.id.vheader;
          View vheader = ViewBindings.findChildViewById(rootView, id);
          if (vheader != null) {
            ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);
            // The cast assumes the layout's root is a RelativeLayout; any other root type fails
            // here with a ClassCastException.
            return new FragMymusicGridviewTracksBinding((RelativeLayout) rootView,
                binding_vgridviewLayout, binding_vgroupbox, binding_vheader);
          }
        }
      }
    }
    // Reached only when a lookup returned null. getResourceName turns the stored integer id into
    // its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
