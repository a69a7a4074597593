/*
 * Binds frag_3rd_party_streaming_portal. inflate builds the tree from that layout and passes its
 * LinearLayout root to bind, which finds a RecyclerView, a label and an included header. The
 * header view is wrapped in an ItemNavigationBarBinding, so its inner views are reached through
 * vheader rather than through this class. A required id that cannot be found makes bind throw a
 * NullPointerException that names it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class Frag3rdPartyStreamingPortalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvLabel1;

  /**
   * Binding for the included header, built in bind from the view found under the vheader id.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private Frag3rdPartyStreamingPortalBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull TextView tvLabel1,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.tvLabel1 = tvLabel1;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Frag3rdPartyStreamingPortalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Frag3rdPartyStreamingPortalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, reaches bind. A parent
    // passed in only lends layout params, and attachToParent true needs that parent to be
    // non-null.
    View root = inflater.inflate(R.layout.frag_3rd_party_streaming_portal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Frag3rdPartyStreamingPortalBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Lookups run in the order recycle_view, tv_label_1, vheader, and id keeps the last one tried.
    // If the list exists but the label does not, the error names tv_label_1.
    missingId: {
      id = R.id.recycle_view;
      RecyclerView recycleView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      TextView tvLabel1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Wrapped only after the null check, so ItemNavigationBarBinding.bind never receives null
      // from here.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new Frag3rdPartyStreamingPortalBinding((LinearLayout) rootView, recycleView, tvLabel1,
          binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
