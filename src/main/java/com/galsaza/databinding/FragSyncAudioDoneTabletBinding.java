/*
 * Binds the frag_sync_audio_done_tablet layout to typed fields. It uses the same view IDs as
 * FragSyncAudioDoneBinding plus a contentContainer RelativeLayout, all under a RelativeLayout
 * root. inflate builds the tree and passes its root to bind. bind checks contentContainer first
 * and then the shared views, constructing the binding only when all six children exist.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragSyncAudioDoneTabletBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only this binding exposes contentContainer. Code that works with both the phone and tablet
   * bindings can rely on the shared fields but not on this one.
   */
  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final Button syncAudioDoneBtn;

  @NonNull
  public final TextView syncAudioDoneDes;

  @NonNull
  public final ImageView syncAudioDoneIcon;

  @NonNull
  public final TextView syncAudioDoneTip;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragSyncAudioDoneTabletBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentContainer, @NonNull Button syncAudioDoneBtn,
      @NonNull TextView syncAudioDoneDes, @NonNull ImageView syncAudioDoneIcon,
      @NonNull TextView syncAudioDoneTip, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.syncAudioDoneBtn = syncAudioDoneBtn;
    this.syncAudioDoneDes = syncAudioDoneDes;
    this.syncAudioDoneIcon = syncAudioDoneIcon;
    this.syncAudioDoneTip = syncAudioDoneTip;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSyncAudioDoneTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSyncAudioDoneTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tablet layout is inflated without attaching; if attachToParent is true, the root is
    // added right afterward, before bind.
    View root = inflater.inflate(R.layout.frag_sync_audio_done_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSyncAudioDoneTabletBinding bind(@NonNull View rootView) {
    int id;
    // contentContainer is checked first, so a tablet layout without it fails with that ID even if
    // every shared view is present.
    missingId: {
      id = R.id.contentContainer;
      // The RelativeLayout cast means a container of another class with this ID would throw
      // ClassCastException instead of being reported as missing.
      RelativeLayout contentContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.sync_audio_done_btn;
      Button syncAudioDoneBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (syncAudioDoneBtn == null) {
        break missingId;
      }

      id = R.id.sync_audio_done_des;
      TextView syncAudioDoneDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (syncAudioDoneDes == null) {
        break missingId;
      }

      id = R.id.sync_audio_done_icon;
      ImageView syncAudioDoneIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (syncAudioDoneIcon == null) {
        break missingId;
      }

      id = R.id.sync_audio_done_tip;
      TextView syncAudioDoneTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (syncAudioDoneTip == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header is bound to the same nested binding type as on the phone layout, so header
      // handling code can work with either.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Construction happens only after all six lookups pass, with the root cast to
      // RelativeLayout.
      return new FragSyncAudioDoneTabletBinding((RelativeLayout) rootView, contentContainer,
          syncAudioDoneBtn, syncAudioDoneDes, syncAudioDoneIcon, syncAudioDoneTip,
          binding_vheader);
    }
    // getResourceName gives the readable name of whichever ID failed last, for example
    // contentContainer when the tablet container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
