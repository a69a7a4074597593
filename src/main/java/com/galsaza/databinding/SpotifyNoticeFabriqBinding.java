/*
 * Binds the spotify_notice_fabriq layout: a RelativeLayout root with a settings button, a
 * checkbox, eight text views, a LinearLayout content area, and an included header bound as
 * ItemNavigationBarBinding. inflate creates the tree and always ends in bind. bind resolves twelve
 * IDs in a fixed order, builds the binding when every one is found, and otherwise throws a
 * NullPointerException naming the first missing ID. Here vcontent is a child found by ID, so it is
 * a different object from rootView.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class SpotifyNoticeFabriqBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSpotifySetting;

  @NonNull
  public final CheckBox radiobuttonSpotifyHelpShow;

  @NonNull
  public final TextView spotifyWebVisit;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txtSpotifyStep0;

  @NonNull
  public final TextView txtSpotifyStep1;

  @NonNull
  public final TextView txtSpotifyStep2;

  @NonNull
  public final TextView txtSpotifyStep3;

  @NonNull
  public final TextView txtSpotifyStep4;

  /**
   * This is a child LinearLayout found by its own ID, not the root view.
   */
  @NonNull
  public final LinearLayout vcontent;

  /**
   * This is a nested binding built from the view under R.id.vheader, so the header's children are
   * reached through its fields.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private SpotifyNoticeFabriqBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSpotifySetting, @NonNull CheckBox radiobuttonSpotifyHelpShow,
      @NonNull TextView spotifyWebVisit, @NonNull TextView txt1, @NonNull TextView txt2,
      @NonNull TextView txtSpotifyStep0, @NonNull TextView txtSpotifyStep1,
      @NonNull TextView txtSpotifyStep2, @NonNull TextView txtSpotifyStep3,
      @NonNull TextView txtSpotifyStep4, @NonNull LinearLayout vcontent,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.btnSpotifySetting = btnSpotifySetting;
    this.radiobuttonSpotifyHelpShow = radiobuttonSpotifyHelpShow;
    this.spotifyWebVisit = spotifyWebVisit;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txtSpotifyStep0 = txtSpotifyStep0;
    this.txtSpotifyStep1 = txtSpotifyStep1;
    this.txtSpotifyStep2 = txtSpotifyStep2;
    this.txtSpotifyStep3 = txtSpotifyStep3;
    this.txtSpotifyStep4 = txtSpotifyStep4;
    this.vcontent = vcontent;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpotifyNoticeFabriqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpotifyNoticeFabriqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout params. The root is added to it
    // below, if at all.
    View root = inflater.inflate(R.layout.spotify_notice_fabriq, parent, false);
    // This branch needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpotifyNoticeFabriqBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // The first lookup that returns null leaves this block with id set to that view's ID, and all
    // later lookups are skipped.
    missingId: {
      id = R.id.btn_spotify_setting;
      // This assignment casts the generic lookup result, so a view of an incompatible type under
      // the ID throws ClassCastException here.
      Button btnSpotifySetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSpotifySetting == null) {
        break missingId;
      }

      id = R.id.radiobutton_spotify_help_show;
      CheckBox radiobuttonSpotifyHelpShow = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonSpotifyHelpShow == null) {
        break missingId;
      }

      id = R.id.spotify_web_visit;
      TextView spotifyWebVisit = ViewBindings.findChildViewById(rootView, id);
      if (spotifyWebVisit == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt2;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.txt_spotify_step0;
      TextView txtSpotifyStep0 = ViewBindings.findChildViewById(rootView, id);
      if (txtSpotifyStep0 == null) {
        break missingId;
      }

      id = R.id.txt_spotify_step1;
      TextView txtSpotifyStep1 = ViewBindings.findChildViewById(rootView, id);
      if (txtSpotifyStep1 == null) {
        break missingId;
      }

      id = R.id.txt_spotify_step2;
      TextView txtSpotifyStep2 = ViewBindings.findChildViewById(rootView, id);
      if (txtSpotifyStep2 == null) {
        break missingId;
      }

      id = R.id.txt_spotify_step3;
      TextView txtSpotifyStep3 = ViewBindings.findChildViewById(rootView, id);
      if (txtSpotifyStep3 == null) {
        break missingId;
      }

      id = R.id.txt_spotify_step4;
      TextView txtSpotifyStep4 = ViewBindings.findChildViewById(rootView, id);
      if (txtSpotifyStep4 == null) {
        break missingId;
      }

      id = R.id.vcontent;
      // This lookup updates id like the others, so an absent vcontent is reported by name. A
      // vcontent that is not a LinearLayout fails this cast.
      LinearLayout vcontent = ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Errors from the nested bind come from ItemNavigationBarBinding, not from the missingId
      // path below.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The root is cast to RelativeLayout only here, after all twelve lookups have succeeded.
      return new SpotifyNoticeFabriqBinding((RelativeLayout) rootView, btnSpotifySetting,
          radiobuttonSpotifyHelpShow, spotifyWebVisit, txt1, txt2, txtSpotifyStep0, txtSpotifyStep1,
          txtSpotifyStep2, txtSpotifyStep3, txtSpotifyStep4, vcontent, binding_vheader);
    }
    // For example, if only vcontent is absent, id is R.id.vcontent when the block exits, the
    // message ends in id/vcontent, and vheader is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
