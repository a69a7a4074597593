/*
 * Wraps one inflated spotify_notice_orbitsound layout so callers reach its button, image,
 * checkbox, text views and nested navigation header through typed fields instead of repeated id
 * lookups. Both inflate overloads end in bind. bind finds each required child under the root,
 * stops at the first absent one, and otherwise passes them all to the private constructor. The
 * view found under vheader is wrapped again by ItemNavigationBarBinding.bind, so this binding
 * holds a nested binding rather than a raw view. Every field is final and set once, so an instance
 * keeps exactly the views found at bind time.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class SpotifyNoticeOrbitsoundBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as RelativeLayout; bind
   * casts the incoming root to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSpotifySetting;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final CheckBox radiobuttonSpotifyHelpShow;

  @NonNull
  public final TextView spotifyWebVisit;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txtSpotifyStep1;

  @NonNull
  public final TextView txtSpotifyStep2;

  @NonNull
  public final TextView txtSpotifyStep3;

  @NonNull
  public final TextView txtSpotifyStep4;

  /**
   * Holds the header as a nested binding built from the view with id vheader, so the header's own
   * children are reached through this object rather than looked up again.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private SpotifyNoticeOrbitsoundBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSpotifySetting, @NonNull ImageView img1,
      @NonNull CheckBox radiobuttonSpotifyHelpShow, @NonNull TextView spotifyWebVisit,
      @NonNull TextView txt1, @NonNull TextView txt2, @NonNull TextView txtSpotifyStep1,
      @NonNull TextView txtSpotifyStep2, @NonNull TextView txtSpotifyStep3,
      @NonNull TextView txtSpotifyStep4, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.btnSpotifySetting = btnSpotifySetting;
    this.img1 = img1;
    this.radiobuttonSpotifyHelpShow = radiobuttonSpotifyHelpShow;
    this.spotifyWebVisit = spotifyWebVisit;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txtSpotifyStep1 = txtSpotifyStep1;
    this.txtSpotifyStep2 = txtSpotifyStep2;
    this.txtSpotifyStep3 = txtSpotifyStep3;
    this.txtSpotifyStep4 = txtSpotifyStep4;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpotifyNoticeOrbitsoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no container from which to build layout parameters
    // for the root, and the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpotifyNoticeOrbitsoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses false for attaching, so the inflater returns the layout root that bind
    // expects rather than the parent. A given parent still lets the inflater build the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.spotify_notice_orbitsound, parent, false);
    if (attachToParent) {
      // Attaching happens here instead, so a true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpotifyNoticeOrbitsoundBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labelled block lets any failed lookup jump straight to the error lines below, while a
    // full success returns from inside it.
    missingId: {
      id = R.id.btn_spotify_setting;
      Button btnSpotifySetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSpotifySetting == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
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

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header is wrapped only after all eleven lookups succeed, so any failure raised inside
      // ItemNavigationBarBinding.bind is reached only when every direct child exists.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The cast requires the root to be a RelativeLayout; a root of any other type ends in
      // ClassCastException rather than the missing-view error.
      return new SpotifyNoticeOrbitsoundBinding((RelativeLayout) rootView, btnSpotifySetting, img1,
          radiobuttonSpotifyHelpShow, spotifyWebVisit, txt1, txt2, txtSpotifyStep1, txtSpotifyStep2,
          txtSpotifyStep3, txtSpotifyStep4, binding_vheader);
    }
    // Lookups run in field order, so if txt2 is absent the reported id is txt2 even when later
    // views are also missing. getResourceName gives the id's full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
