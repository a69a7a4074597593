/*
 * Exposes the views of the frag_sync_audio layout as typed fields. Under a LinearLayout root these
 * are two buttons, a RelativeLayout content area, description and tip texts, an icon, a reset text
 * and a header wrapped in ItemNavigationBarBinding. The layout is either inflated, which forwards
 * its root to bind, or bound from an existing root. bind resolves the eight children in a fixed
 * order and produces the binding only when all are present; otherwise it throws for the first
 * absent ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragSyncAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button syncAudioBtn1;

  @NonNull
  public final Button syncAudioBtn2;

  /**
   * The content RelativeLayout is bound alongside its own children, so callers can work on the
   * container and on individual views inside it.
   */
  @NonNull
  public final RelativeLayout syncAudioContent;

  @NonNull
  public final TextView syncAudioDes;

  @NonNull
  public final ImageView syncAudioIc;

  @NonNull
  public final TextView syncAudioTip;

  /**
   * syncResetTv is a TextView, not a Button, so any tap handling for it is set on this plain text
   * view.
   */
  @NonNull
  public final TextView syncResetTv;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragSyncAudioBinding(@NonNull LinearLayout rootView, @NonNull Button syncAudioBtn1,
      @NonNull Button syncAudioBtn2, @NonNull RelativeLayout syncAudioContent,
      @NonNull TextView syncAudioDes, @NonNull ImageView syncAudioIc, @NonNull TextView syncAudioTip,
      @NonNull TextView syncResetTv, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.syncAudioBtn1 = syncAudioBtn1;
    this.syncAudioBtn2 = syncAudioBtn2;
    this.syncAudioContent = syncAudioContent;
    this.syncAudioDes = syncAudioDes;
    this.syncAudioIc = syncAudioIc;
    this.syncAudioTip = syncAudioTip;
    this.syncResetTv = syncResetTv;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSyncAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSyncAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params during inflation but is not attached yet; addView below
    // performs the attach only when the caller asks.
    View root = inflater.inflate(R.layout.frag_sync_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSyncAudioBinding bind(@NonNull View rootView) {
    int id;
    // The order of these steps decides which ID is reported when several views are missing. If
    // both sync_audio_des and sync_reset_tv are absent, the break at sync_audio_des happens first,
    // so only that ID appears in the message.
    missingId: {
      id = R.id.sync_audio_btn1;
      Button syncAudioBtn1 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (syncAudioBtn1 == null) {
        break missingId;
      }

      id = R.id.sync_audio_btn2;
      Button syncAudioBtn2 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (syncAudioBtn2 == null) {
        break missingId;
      }

      id = R.id.sync_audio_content;
      // Should the view with this ID not be a RelativeLayout, the cast throws ClassCastException
      // before the null check can run.
      RelativeLayout syncAudioContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (syncAudioContent == null) {
        break missingId;
      }

      id = R.id.sync_audio_des;
      TextView syncAudioDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (syncAudioDes == null) {
        break missingId;
      }

      id = R.id.sync_audio_ic;
      ImageView syncAudioIc = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (syncAudioIc == null) {
        break missingId;
      }

      id = R.id.sync_audio_tip;
      TextView syncAudioTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (syncAudioTip == null) {
        break missingId;
      }

      id = R.id.sync_reset_tv;
      TextView syncResetTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (syncResetTv == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header lookup is last, so the nested binding is built only after the seven direct
      // child views have been found.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // All eight children are non-null at this point, which is what lets every field be marked
      // NonNull.
      return new FragSyncAudioBinding((LinearLayout) rootView, syncAudioBtn1, syncAudioBtn2,
          syncAudioContent, syncAudioDes, syncAudioIc, syncAudioTip, syncResetTv,
          binding_vheader);
    }
    // getResourceName converts the stored numeric ID into its readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
