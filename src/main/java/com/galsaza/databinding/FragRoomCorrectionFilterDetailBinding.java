/*
 * Wraps the frag_room_correction_filter_detail layout, which has three required children: a
 * FrameLayout content container, an LPRecyclerView and a header bound through its own nested
 * binding. inflate feeds into bind, which resolves the three IDs in order and builds the instance
 * only when all are present. Otherwise it throws a NullPointerException naming the first ID it
 * could not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.galsaza.triangle.R;

public final class FragRoomCorrectionFilterDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FrameLayout here, unlike the LinearLayout contentContainer in the other room
   * correction bindings, so code shared across these pages cannot treat the field as one type.
   */
  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final LPRecyclerView fragFilterDetailRv;

  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  private FragRoomCorrectionFilterDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull LPRecyclerView fragFilterDetailRv,
      @NonNull ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.fragFilterDetailRv = fragFilterDetailRv;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRoomCorrectionFilterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRoomCorrectionFilterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and adds the view manually below, so the parent still supplies layout
    // parameters; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.frag_room_correction_filter_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRoomCorrectionFilterDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Labeled block: a null lookup breaks out with id still holding that view's ID. Example: if
    // frag_filter_detail_rv is absent, contentContainer resolves, id stays at
    // R.id.frag_filter_detail_rv, and the message ends with a name of the form
    // package:id/frag_filter_detail_rv.
    missingId: {
      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.frag_filter_detail_rv;
      // The generic lookup casts to LPRecyclerView on assignment, so a view of another type at
      // this ID throws ClassCastException instead of taking the missing-view path.
      LPRecyclerView fragFilterDetailRv = ViewBindings.findChildViewById(rootView, id);
      if (fragFilterDetailRv == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      // The cast requires the layout root to be a LinearLayout, even though the content container
      // inside it is a FrameLayout.
      return new FragRoomCorrectionFilterDetailBinding((LinearLayout) rootView, contentContainer,
          fragFilterDetailRv, binding_vheader);
    }
    // Reached only through a break; getResourceName turns the failed ID into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
