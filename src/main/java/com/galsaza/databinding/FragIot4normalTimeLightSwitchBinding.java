/*
 * Binds the frag_iot4normal_time_light_switch layout: a RelativeLayout root with a done button, a
 * RecyclerView and a header. inflate builds the tree and delegates to bind. bind finds btn_done,
 * recycle_view and vheader in that order, wraps vheader in an ItemNavigationBarBinding and passes
 * everything to the private constructor. The first missing id stops the lookups and is named in a
 * NullPointerException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragIot4normalTimeLightSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Nested binding for the header view, giving typed access to the header's own children.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragIot4normalTimeLightSwitchBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDone, @NonNull RecyclerView recycleView,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.recycleView = recycleView;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragIot4normalTimeLightSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always runs with attachToRoot false, so the layout root is returned; attaching, when
   * requested, is a separate addView that needs a non-null parent.
   */
  @NonNull
  public static FragIot4normalTimeLightSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_iot4normal_time_light_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragIot4normalTimeLightSwitchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    // If btn_done and recycle_view are both absent, id is R.id.btn_done when the break fires, so
    // only that name appears in the message.
    missingId: {
      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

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

      return new FragIot4normalTimeLightSwitchBinding((RelativeLayout) rootView, btnDone,
          recycleView, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
