/*
 * Wraps the act_sync_audio layout, whose root FrameLayout doubles as the only bound view,
 * vfragSyncAudio. The inflate overloads inflate the layout and pass its root to bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;

public final class ActSyncAudioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout vfragSyncAudio;

  private ActSyncAudioBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout vfragSyncAudio) {
    this.rootView = rootView;
    this.vfragSyncAudio = vfragSyncAudio;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSyncAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSyncAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that its root is returned. Passing attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.act_sync_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSyncAudioBinding bind(@NonNull View rootView) {
    // With no child lookups, this check alone stops a null root from yielding a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields hold the same object. A root that is not a FrameLayout throws ClassCastException
    // here.
    FrameLayout vfragSyncAudio = (FrameLayout) rootView;

    return new ActSyncAudioBinding((FrameLayout) rootView, vfragSyncAudio);
  }
}
