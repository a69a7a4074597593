/*
 * Binds the frag_iperf_network layout under a LinearLayout root. It holds a start button, a
 * RecyclerView, the root again as a container, and a nested header binding. Both inflate overloads
 * end in bind, which finds btn_start and recycle_view, reuses the root for rlContainer, then finds
 * vheader and wraps it with ItemNavigationBarBinding.bind. A missing id stops bind with a
 * NullPointerException naming that id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragIperfNetworkBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnStart;

  public final RecyclerView recycleView;

  /**
   * Refers to the same LinearLayout as rootView, not to a separate child.
   */
  public final LinearLayout rlContainer;

  /**
   * Header bound with ItemNavigationBarBinding, a different class from the header used by the IoT
   * bindings.
   */
  public final ItemNavigationBarBinding vheader;

  private FragIperfNetworkBinding(LinearLayout rootView, Button btnStart,
      RecyclerView recycleView, LinearLayout rlContainer,
      ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.recycleView = recycleView;
    this.rlContainer = rlContainer;
    this.vheader = vheader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragIperfNetworkBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  public static FragIperfNetworkBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root because attachToRoot is false. Manual attachment below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.frag_iperf_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragIperfNetworkBinding bind(View rootView) {
    // Tracks the id being searched, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The root layout doubles as the container view.
      LinearLayout rlContainer = (LinearLayout) rootView;

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Child views of the header are checked inside ItemNavigationBarBinding.bind, after vheader
      // itself was found here.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // This cast, like the one for rlContainer, throws ClassCastException if the root is not a
      // LinearLayout.
      return new FragIperfNetworkBinding((LinearLayout) rootView, btnStart, recycleView, rlContainer,
          binding_vheader);
    }
    // Reports the package-qualified name of the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
