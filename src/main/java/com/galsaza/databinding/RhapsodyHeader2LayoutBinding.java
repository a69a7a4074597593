/*
 * Exposes the rhapsody_header2_layout views as fields: a RelativeLayout root, three TextViews and
 * an ImageButton. Callers inflate the layout, optionally into a parent, or bind an existing tree.
 * bind looks up artist_name, bio, btn_play and genre_name in that order and returns the holder
 * only when all four exist. Otherwise it throws a NullPointerException carrying the first missing
 * resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class RhapsodyHeader2LayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final TextView bio;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final TextView genreName;

  /**
   * artistName, bio and genreName are all TextViews, so their positions here must stay in step
   * with the call in bind, or fields would be crossed without any compile error.
   */
  private RhapsodyHeader2LayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView artistName, @NonNull TextView bio, @NonNull ImageButton btnPlay,
      @NonNull TextView genreName) {
    this.rootView = rootView;
    this.artistName = artistName;
    this.bio = bio;
    this.btnPlay = btnPlay;
    this.genreName = genreName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyHeader2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyHeader2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false makes inflate return the root rather than parent. When attachToParent
    // is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.rhapsody_header2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyHeader2LayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup leaves this block with id unchanged since its last assignment. For
    // example, if btn_play is absent, id holds btn_play, that name goes into the message, and
    // genre_name is not searched.
    missingId: {
      id = R.id.artist_name;
      TextView artistName = ViewBindings.findChildViewById(rootView, id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.bio;
      TextView bio = ViewBindings.findChildViewById(rootView, id);
      if (bio == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.genre_name;
      TextView genreName = ViewBindings.findChildViewById(rootView, id);
      if (genreName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new RhapsodyHeader2LayoutBinding((RelativeLayout) rootView, artistName, bio, btnPlay,
          genreName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
