/*
 * Binds the dlg_sync_audio_exit layout to five typed fields under a RelativeLayout root. inflate
 * builds the tree and hands it to bind, while bind can also be used alone on an existing tree.
 * bind finds each child by R.id in a fixed order and throws a NullPointerException naming the
 * first absent one, so the private constructor only ever receives non-null views.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * Instances come only from bind, through inflate or directly, because the constructor is private.
 */
public final class DlgSyncAudioExitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnStop;

  @NonNull
  public final LinearLayout dlgSyncAudioBtns;

  @NonNull
  public final TextView dlgSyncAudioContent;

  @NonNull
  public final TextView dlgSyncAudioTitle;

  /**
   * Assigns the references bind resolved; no validation happens here.
   */
  private DlgSyncAudioExitBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnStop, @NonNull LinearLayout dlgSyncAudioBtns,
      @NonNull TextView dlgSyncAudioContent, @NonNull TextView dlgSyncAudioTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnStop = btnStop;
    this.dlgSyncAudioBtns = dlgSyncAudioBtns;
    this.dlgSyncAudioContent = dlgSyncAudioContent;
    this.dlgSyncAudioTitle = dlgSyncAudioTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgSyncAudioExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSyncAudioExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the root is then added to it with
    // addView.
    View root = inflater.inflate(R.layout.dlg_sync_audio_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for a missing child and ClassCastException if rootView is not a
   * RelativeLayout.
   */
  @NonNull
  public static DlgSyncAudioExitBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported.
    int id;
    // The labelled block lets any failed lookup jump straight to the throw below with id still set
    // to the failing ID.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      TextView btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.dlg_sync_audio_btns;
      LinearLayout dlgSyncAudioBtns = ViewBindings.findChildViewById(rootView, id);
      if (dlgSyncAudioBtns == null) {
        break missingId;
      }

      id = R.id.dlg_sync_audio_content;
      TextView dlgSyncAudioContent = ViewBindings.findChildViewById(rootView, id);
      if (dlgSyncAudioContent == null) {
        break missingId;
      }

      id = R.id.dlg_sync_audio_title;
      TextView dlgSyncAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (dlgSyncAudioTitle == null) {
        break missingId;
      }

      return new DlgSyncAudioExitBinding((RelativeLayout) rootView, btnCancel, btnStop,
          dlgSyncAudioBtns, dlgSyncAudioContent, dlgSyncAudioTitle);
    }
    // If btn_stop were absent, id would equal R.id.btn_stop here and the message would name that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
