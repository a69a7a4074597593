/*
 * Binds the frag_content_setting_detail layout, giving typed access to a RecyclerView, a
 * container, a header binding and a separator view. inflate creates the tree and passes it to
 * bind, which resolves the views in order and stops at the first missing id with a
 * NullPointerException. The container is not looked up by id at all; it is the root view itself,
 * cast to RelativeLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragContentSettingDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Refers to the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final View vline;

  private FragContentSettingDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull RelativeLayout rlContainer,
      @NonNull ItemNavigationBarBinding vheader, @NonNull View vline) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.rlContainer = rlContainer;
    this.vheader = vheader;
    this.vline = vline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragContentSettingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragContentSettingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; attaching is done explicitly if attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_content_setting_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragContentSettingDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The root layout doubles as the container view
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      // Because rlContainer was obtained by casting the root, a root that is not a RelativeLayout
      // fails with ClassCastException before this header lookup runs.
      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Built only after the header view was found; its result becomes the vheader field.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vline;
      View vline = ViewBindings.findChildViewById(rootView, id);
      if (vline == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as rlContainer, so getRoot() and rlContainer
      // give one and the same view.
      return new FragContentSettingDetailBinding((RelativeLayout) rootView, recycleView,
          rlContainer, binding_vheader, vline);
    }
    // Reached only after a break; the id that failed is resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
