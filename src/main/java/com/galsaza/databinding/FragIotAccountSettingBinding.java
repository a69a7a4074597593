/*
 * Binds the frag_iot_account_setting layout's LinearLayout root, its RecyclerView and a header
 * wrapped in an ItemNavigationBarIotBinding rather than ItemNavigationBarBinding. inflate builds
 * the tree and calls bind. bind resolves recycle_view, then vheader, and either builds the
 * instance or throws NullPointerException naming the first id not found.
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

public final class FragIotAccountSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Typed as ItemNavigationBarIotBinding, so the vheader view in this layout is bound through
   * ItemNavigationBarIotBinding.bind.
   */
  @NonNull
  public final ItemNavigationBarIotBinding vheader;

  private FragIotAccountSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull ItemNavigationBarIotBinding vheader) {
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
  public static FragIotAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView; with a parent, the root is added
   * after inflation and the binding still wraps the layout root.
   */
  @NonNull
  public static FragIotAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_iot_account_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragIotAccountSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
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
      // The nested bind runs only after vheader has been found, so this call never receives null.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      return new FragIotAccountSettingBinding((LinearLayout) rootView, recycleView,
          binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
