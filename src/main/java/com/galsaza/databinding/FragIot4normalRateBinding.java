/*
 * Binds the frag_iot4normal_rate layout's root, its RecyclerView and its header to typed fields.
 * inflate builds the view tree and delegates to bind. bind finds recycle_view, then vheader, wraps
 * vheader in an ItemNavigationBarBinding and builds the object. A missing child makes bind throw
 * NullPointerException naming that id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragIot4normalRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragIot4normalRateBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragIot4normalRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; the root is inflated unattached and added
   * afterwards, so the binding always wraps the layout root.
   */
  @NonNull
  public static FragIot4normalRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_iot4normal_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragIot4normalRateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    // recycle_view is checked before vheader, so if both are absent the message names
    // recycle_view.
    missingId: {
      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragIot4normalRateBinding((LinearLayout) rootView, recycleView, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
