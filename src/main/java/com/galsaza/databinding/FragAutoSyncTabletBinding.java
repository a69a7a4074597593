/*
 * Maps the frag_auto_sync_tablet layout onto typed fields: the same views and
 * ItemNavigationBarBinding header as FragAutoSyncBinding, plus audioSyncContent. The inflate
 * overloads pass the inflated root to bind. bind checks audioSyncContent first and then the rest
 * in order, throwing on the first absent id. Only a fully resolved set of views reaches the
 * private constructor.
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

public final class FragAutoSyncTabletBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Required only by this variant and checked before any other view, so a root from frag_auto_sync
   * fails here first.
   */
  @NonNull
  public final RelativeLayout audioSyncContent;

  @NonNull
  public final TextView autoSyncDes;

  @NonNull
  public final ImageView autoSyncLoading;

  @NonNull
  public final TextView autoSyncTip;

  /**
   * Holds the header as a nested binding rather than the View found under id vheader.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * Private, so bind is the only caller, and it passes only non-null views.
   */
  private FragAutoSyncTabletBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout audioSyncContent, @NonNull TextView autoSyncDes,
      @NonNull ImageView autoSyncLoading, @NonNull TextView autoSyncTip,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.audioSyncContent = audioSyncContent;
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
  public static FragAutoSyncTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAutoSyncTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root even when a parent exists, and the parent still shapes
    // its layout params.
    View root = inflater.inflate(R.layout.frag_auto_sync_tablet, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAutoSyncTabletBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view breaks out past the return to the throw, so views after it are never looked
    // up.
    missingId: {
      id = R.id.audio_sync_content;
      RelativeLayout audioSyncContent = ViewBindings.findChildViewById(rootView, id);
      if (audioSyncContent == null) {
        break missingId;
      }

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
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The RelativeLayout cast holds only if the layout's top element has that type.
      return new FragAutoSyncTabletBinding((RelativeLayout) rootView, audioSyncContent,
          autoSyncDes, autoSyncLoading, autoSyncTip, binding_vheader);
    }
    // For example, a missing audio_sync_content leaves id at R.id.audio_sync_content, and the
    // message ends with <package>:id/audio_sync_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
