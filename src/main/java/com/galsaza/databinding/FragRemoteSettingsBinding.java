/*
 * Binds frag_remote_settings, whose root is a LinearLayout, to two nested bindings: one for the
 * item_info child and one for the vheader child. inflate hands the inflated root to bind. bind
 * finds each child by ID, binds it with that child's own binding class, and returns an instance
 * only when both children were found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragRemoteSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemRemoteSettingInfoBinding itemInfo;

  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  private FragRemoteSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ItemRemoteSettingInfoBinding itemInfo,
      @NonNull ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.itemInfo = itemInfo;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRemoteSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRemoteSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view here, so bind receives the layout's own LinearLayout
    // and not parent. Attaching happens in the next step only if it was asked for.
    View root = inflater.inflate(R.layout.frag_remote_settings, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRemoteSettingsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block to report the missing view's ID.
    int id;
    missingId: {
      id = R.id.item_info;
      // Taken as a plain View because it goes straight to ItemRemoteSettingInfoBinding.bind, which
      // resolves the fields inside it.
      View itemInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemInfo == null) {
        break missingId;
      }
      ItemRemoteSettingInfoBinding binding_itemInfo = ItemRemoteSettingInfoBinding.bind(itemInfo);

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      // The cast assumes the layout root is a LinearLayout; any other root throws
      // ClassCastException.
      return new FragRemoteSettingsBinding((LinearLayout) rootView, binding_itemInfo,
          binding_vheader);
    }
    // id holds whichever of item_info or vheader was tried last, and that is the one that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
