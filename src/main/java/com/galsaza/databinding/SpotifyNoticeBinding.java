/*
 * Binds the spotify_notice layout: a RelativeLayout root holding a button group, a settings
 * button, a checkbox, eight text views and an included header with its own binding. Both inflate
 * overloads delegate to bind. bind resolves the required IDs in a fixed order and throws a
 * NullPointerException naming the first one absent. vcontent is not looked up: it is the root view
 * itself, so it and rootView refer to the same object. The header found by ID is turned into an
 * ItemNavigationBarBinding before the binding is constructed.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class SpotifyNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnGroup;

  @NonNull
  public final Button btnSpotifySetting;

  /**
   * This is typed as CheckBox, and the lookup in bind casts to that type, so a view of another
   * type under this ID makes bind throw ClassCastException.
   */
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
   * This is the same object as rootView, taken from the root rather than from a child lookup.
   */
  @NonNull
  public final RelativeLayout vcontent;

  /**
   * This is a nested binding wrapping the view found under R.id.vheader, not the view itself.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private SpotifyNoticeBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout btnGroup,
      @NonNull Button btnSpotifySetting, @NonNull CheckBox radiobuttonSpotifyHelpShow,
      @NonNull TextView spotifyWebVisit, @NonNull TextView txt1, @NonNull TextView txt2,
      @NonNull TextView txtSpotifyStep0, @NonNull TextView txtSpotifyStep1,
      @NonNull TextView txtSpotifyStep2, @NonNull TextView txtSpotifyStep3,
      @NonNull TextView txtSpotifyStep4, @NonNull RelativeLayout vcontent,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.btnGroup = btnGroup;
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
  public static SpotifyNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpotifyNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, because attachToRoot is false. The separate
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.spotify_notice, parent, false);
    // The addView call means attachToParent set to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpotifyNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Breaking out of this block on the first null lookup leaves id naming that view for the
    // message below.
    missingId: {
      id = R.id.btn_group;
      // The generic result is cast by this assignment, so a view of an incompatible type with this
      // ID throws ClassCastException rather than breaking out.
      RelativeLayout btnGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnGroup == null) {
        break missingId;
      }

      id = R.id.btn_spotify_setting;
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

      // There is no lookup and no change to id here. A root that is not a RelativeLayout throws
      // ClassCastException at this line, before the header is checked.
      RelativeLayout vcontent = (RelativeLayout) rootView;

      id = R.id.vheader;
      // The header is fetched as a plain View, because its concrete type is left to the nested
      // binding.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Any failure inside the nested bind propagates from ItemNavigationBarBinding and does not
      // go through the missingId path.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // rootView is passed both as the root and, through vcontent, as the content view, so both
      // fields hold the same object.
      return new SpotifyNoticeBinding((RelativeLayout) rootView, btnGroup, btnSpotifySetting,
          radiobuttonSpotifyHelpShow, spotifyWebVisit, txt1, txt2, txtSpotifyStep0, txtSpotifyStep1,
          txtSpotifyStep2, txtSpotifyStep3, txtSpotifyStep4, vcontent, binding_vheader);
    }
    // For example, if txt_spotify_step2 is absent, id is R.id.txt_spotify_step2, the message ends
    // in id/txt_spotify_step2, and neither step3, step4 nor vheader is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
