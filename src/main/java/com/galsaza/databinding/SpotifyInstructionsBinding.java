/*
 * Binds the spotify_instructions layout: a RelativeLayout root with two buttons, a logo image,
 * five text views and an included header. The inflate overloads build the tree and always finish
 * in bind. bind resolves the nine IDs in a fixed order, stops at the first one absent and reports
 * it by resource name, and otherwise constructs the binding. The header is not kept as a raw view:
 * it is passed to ItemNavigationBarBinding.bind, so callers reach its children through the vheader
 * binding's own fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class SpotifyInstructionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLink;

  @NonNull
  public final Button btnOpen;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txt3;

  @NonNull
  public final TextView txt4;

  @NonNull
  public final TextView txtLearnMore;

  /**
   * This is a nested binding, not a View. Its root is the view found under R.id.vheader.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private SpotifyInstructionsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLink,
      @NonNull Button btnOpen, @NonNull ImageView ivLogo, @NonNull TextView txt1,
      @NonNull TextView txt2, @NonNull TextView txt3, @NonNull TextView txt4,
      @NonNull TextView txtLearnMore, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.btnLink = btnLink;
    this.btnOpen = btnOpen;
    this.ivLogo = ivLogo;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txt4 = txt4;
    this.txtLearnMore = txtLearnMore;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpotifyInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpotifyInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachToRoot is false. The real attach
    // happens below.
    View root = inflater.inflate(R.layout.spotify_instructions, parent, false);
    // Setting attachToParent to true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpotifyInstructionsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // The first lookup that returns null breaks out of this block with id naming that view, which
    // skips all later lookups.
    missingId: {
      id = R.id.btn_link;
      // The assignment casts the generic result, so a view of an incompatible type with this ID
      // throws ClassCastException rather than NullPointerException.
      Button btnLink = ViewBindings.findChildViewById(rootView, id);
      if (btnLink == null) {
        break missingId;
      }

      id = R.id.btn_open;
      Button btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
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

      id = R.id.txt3;
      TextView txt3 = ViewBindings.findChildViewById(rootView, id);
      if (txt3 == null) {
        break missingId;
      }

      id = R.id.txt4;
      TextView txt4 = ViewBindings.findChildViewById(rootView, id);
      if (txt4 == null) {
        break missingId;
      }

      id = R.id.txt_learn_more;
      TextView txtLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (txtLearnMore == null) {
        break missingId;
      }

      id = R.id.vheader;
      // The header is looked up as a plain View, because only its presence is checked here. Its
      // type and contents are left to the nested binding.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // A failure inside this nested bind is raised by ItemNavigationBarBinding itself and does
      // not pass through the missingId path below.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The root cast runs last, so a root that is not a RelativeLayout fails only after every
      // child and the header have been found.
      return new SpotifyInstructionsBinding((RelativeLayout) rootView, btnLink, btnOpen, ivLogo,
          txt1, txt2, txt3, txt4, txtLearnMore, binding_vheader);
    }
    // For example, if btn_open is absent, id still holds R.id.btn_open and the message ends in
    // id/btn_open. The seven later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
