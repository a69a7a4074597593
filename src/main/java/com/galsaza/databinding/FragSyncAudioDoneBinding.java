/*
 * Binds the frag_sync_audio_done layout, whose root is a RelativeLayout holding a button,
 * description and tip texts, an icon and a header wrapped in ItemNavigationBarBinding. inflate
 * creates the tree and hands its root to bind. bind looks up the five children in order and either
 * builds the binding or throws naming the first missing ID.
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

public final class FragSyncAudioDoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * These field names carry a done suffix, so they do not clash with the frag_sync_audio binding,
   * which has similar views under different IDs.
   */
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

  private FragSyncAudioDoneBinding(@NonNull RelativeLayout rootView,
      @NonNull Button syncAudioDoneBtn, @NonNull TextView syncAudioDoneDes,
      @NonNull ImageView syncAudioDoneIcon, @NonNull TextView syncAudioDoneTip,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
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
  public static FragSyncAudioDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSyncAudioDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call so that bind always runs on the same root whether
    // or not it was added to parent.
    View root = inflater.inflate(R.layout.frag_sync_audio_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSyncAudioDoneBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw with id still set to that lookup's ID. A layout
    // lacking only sync_audio_done_icon passes the button and description steps, then reports
    // sync_audio_done_icon.
    missingId: {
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
      // The header View found above is wrapped by ItemNavigationBarBinding.bind before it is
      // handed to the constructor.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException after all lookups have succeeded.
      return new FragSyncAudioDoneBinding((RelativeLayout) rootView, syncAudioDoneBtn,
          syncAudioDoneDes, syncAudioDoneIcon, syncAudioDoneTip, binding_vheader);
    }
    // The resource name turns the failing numeric ID into text, so the NullPointerException names
    // the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
