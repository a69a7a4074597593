/*
 * Binds the radionet_view_languages layout: a LinearLayout root with an ExpendGridView, two
 * TextViews and a RelativeLayout. inflate builds the tree unattached, optionally adds it to a
 * parent, and calls bind. bind finds grid_languages, grounp_albums4, see_all_languages and
 * vtitle_albums in that order. The first missing id stops the lookups and is named in a
 * NullPointerException; otherwise the cast root and the four views fill the final fields.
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

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendGridView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadionetViewLanguagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind requires the view under grid_languages to be an ExpendGridView, or the cast throws
   * ClassCastException.
   */
  @NonNull
  public final ExpendGridView gridLanguages;

  @NonNull
  public final TextView grounpAlbums4;

  @NonNull
  public final TextView seeAllLanguages;

  @NonNull
  public final RelativeLayout vtitleAlbums;

  private RadionetViewLanguagesBinding(@NonNull LinearLayout rootView,
      @NonNull ExpendGridView gridLanguages, @NonNull TextView grounpAlbums4,
      @NonNull TextView seeAllLanguages, @NonNull RelativeLayout vtitleAlbums) {
    this.rootView = rootView;
    this.gridLanguages = gridLanguages;
    this.grounpAlbums4 = grounpAlbums4;
    this.seeAllLanguages = seeAllLanguages;
    this.vtitleAlbums = vtitleAlbums;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadionetViewLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadionetViewLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the layout's own root is returned and the parent only supplies
    // layout params. Adding the root below requires a non-null parent.
    View root = inflater.inflate(R.layout.radionet_view_languages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadionetViewLanguagesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.grid_languages;
      // Each lookup overwrites id first, so at any break id names exactly the view that was not
      // found.
      ExpendGridView gridLanguages = (ExpendGridView) ViewBindings.findChildViewById(rootView, id);
      if (gridLanguages == null) {
        break missingId;
      }

      id = R.id.grounp_albums4;
      TextView grounpAlbums4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (grounpAlbums4 == null) {
        break missingId;
      }

      id = R.id.see_all_languages;
      TextView seeAllLanguages = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (seeAllLanguages == null) {
        break missingId;
      }

      id = R.id.vtitle_albums;
      // Searched last; if both this and see_all_languages are missing, the message names
      // see_all_languages.
      RelativeLayout vtitleAlbums = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vtitleAlbums == null) {
        break missingId;
      }

      // Cast of the root comes after every lookup, so a root that is not a LinearLayout throws
      // ClassCastException only after all four views exist.
      return new RadionetViewLanguagesBinding((LinearLayout) rootView, gridLanguages, grounpAlbums4,
          seeAllLanguages, vtitleAlbums);
    }
    // For example, if all views but vtitle_albums are present, id is R.id.vtitle_albums and its
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
