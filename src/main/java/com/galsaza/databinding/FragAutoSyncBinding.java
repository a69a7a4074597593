/*
 * Binds the frag_auto_sync layout, exposing its text views, its image view and a nested
 * ItemNavigationBarBinding for the header. The inflate methods create the root and pass it to
 * bind. bind requires each id and throws on the first one that is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragAutoSyncBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView autoSyncDes;

  @NonNull
  public final ImageView autoSyncLoading;

  @NonNull
  public final TextView autoSyncTip;

  /**
   * Nested binding built from the vheader view by ItemNavigationBarBinding.bind, not the raw view.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragAutoSyncBinding(@NonNull RelativeLayout rootView, @NonNull TextView autoSyncDes,
      @NonNull ImageView autoSyncLoading, @NonNull TextView autoSyncTip,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.autoSyncDes = autoSyncDes;
    this.autoSyncLoading = autoSyncLoading;
    this.autoSyncTip = autoSyncTip;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAutoSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAutoSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the parent only as a source of layout params and makes inflate
    // return the layout root; a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.frag_auto_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAutoSyncBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, so the constructor is skipped and execution
    // reaches the throw with id still set to the missing view.
    missingId: {
      id = R.id.auto_sync_des;
      TextView autoSyncDes = ViewBindings.findChildViewById(rootView, id);
      if (autoSyncDes == null) {
        break missingId;
      }

      id = R.id.auto_sync_loading;
      ImageView autoSyncLoading = ViewBindings.findChildViewById(rootView, id);
      if (autoSyncLoading == null) {
        break missingId;
      }

      id = R.id.auto_sync_tip;
      TextView autoSyncTip = ViewBindings.findChildViewById(rootView, id);
      if (autoSyncTip == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Wraps the found header view so that callers get a typed binding instead of a plain View.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The root is cast to RelativeLayout; a different root type throws ClassCastException.
      return new FragAutoSyncBinding((RelativeLayout) rootView, autoSyncDes, autoSyncLoading,
          autoSyncTip, binding_vheader);
    }
    // If auto_sync_tip is missing, the message ends with <package>:id/auto_sync_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
