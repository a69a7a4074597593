/*
 * Binds the spotify_notice_bigmo layout to typed fields: a RelativeLayout root with three buttons,
 * two images, five text views and a RelativeLayout header. The inflate overloads create the view
 * tree and hand it to bind. bind resolves eleven IDs in a fixed order, throws a
 * NullPointerException naming the first absent one, and otherwise builds the binding with the root
 * cast to RelativeLayout. Here the header is kept as a plain view rather than as a nested binding,
 * so none of its children get fields.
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

public final class SpotifyNoticeBigmoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSpotifySetting;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView spotifyWebVisit;

  @NonNull
  public final TextView tvNotice1;

  @NonNull
  public final TextView tvNotice2;

  @NonNull
  public final TextView tvNotice3;

  @NonNull
  public final Button veasyLinkNext;

  @NonNull
  public final Button veasyLinkPrev;

  /**
   * This is a plain RelativeLayout with no nested binding, so callers find any of its children
   * themselves.
   */
  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final TextView vtxtTitle;

  private SpotifyNoticeBigmoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSpotifySetting, @NonNull ImageView ivLine, @NonNull ImageView ivLogo,
      @NonNull TextView spotifyWebVisit, @NonNull TextView tvNotice1, @NonNull TextView tvNotice2,
      @NonNull TextView tvNotice3, @NonNull Button veasyLinkNext, @NonNull Button veasyLinkPrev,
      @NonNull RelativeLayout vheader, @NonNull TextView vtxtTitle) {
    this.rootView = rootView;
    this.btnSpotifySetting = btnSpotifySetting;
    this.ivLine = ivLine;
    this.ivLogo = ivLogo;
    this.spotifyWebVisit = spotifyWebVisit;
    this.tvNotice1 = tvNotice1;
    this.tvNotice2 = tvNotice2;
    this.tvNotice3 = tvNotice3;
    this.veasyLinkNext = veasyLinkNext;
    this.veasyLinkPrev = veasyLinkPrev;
    this.vheader = vheader;
    this.vtxtTitle = vtxtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpotifyNoticeBigmoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpotifyNoticeBigmoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only provides layout params for the inflated root. Attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.spotify_notice_bigmo, parent, false);
    // This branch calls addView on parent, so it needs a non-null parent whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpotifyNoticeBigmoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A null result from any lookup breaks out of this block. The throw after it then reports the
    // ID last stored in id.
    missingId: {
      id = R.id.btn_spotify_setting;
      // Each assignment like this casts the generic lookup result, so a view of an incompatible
      // type under the ID throws ClassCastException at that line.
      Button btnSpotifySetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSpotifySetting == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.spotify_web_visit;
      TextView spotifyWebVisit = ViewBindings.findChildViewById(rootView, id);
      if (spotifyWebVisit == null) {
        break missingId;
      }

      id = R.id.tv_notice_1;
      TextView tvNotice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice1 == null) {
        break missingId;
      }

      id = R.id.tv_notice_2;
      TextView tvNotice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice2 == null) {
        break missingId;
      }

      id = R.id.tv_notice_3;
      TextView tvNotice3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice3 == null) {
        break missingId;
      }

      id = R.id.veasy_link_next;
      Button veasyLinkNext = ViewBindings.findChildViewById(rootView, id);
      if (veasyLinkNext == null) {
        break missingId;
      }

      id = R.id.veasy_link_prev;
      Button veasyLinkPrev = ViewBindings.findChildViewById(rootView, id);
      if (veasyLinkPrev == null) {
        break missingId;
      }

      id = R.id.vheader;
      // The header is bound directly as a RelativeLayout, so a header root of another type fails
      // the cast here.
      RelativeLayout vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vtxt_title;
      TextView vtxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (vtxtTitle == null) {
        break missingId;
      }

      // The root cast comes after all eleven lookups, so a wrongly typed root is reported only
      // when every child exists.
      return new SpotifyNoticeBigmoBinding((RelativeLayout) rootView, btnSpotifySetting, ivLine,
          ivLogo, spotifyWebVisit, tvNotice1, tvNotice2, tvNotice3, veasyLinkNext, veasyLinkPrev,
          vheader, vtxtTitle);
    }
    // For example, if tv_notice_2 is absent, the lookups for tv_notice_3 through vtxt_title are
    // skipped, id is R.id.tv_notice_2, and the message ends in id/tv_notice_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
