/*
 * Binds the view_favorite_header layout, a RelativeLayout root with a back ImageView and two
 * TextViews, to typed fields. bind looks up the three children by id in order and throws with the
 * first missing one's resource name. The container field is not looked up but set to the root, so
 * it and getRoot return the same object.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewFavoriteHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView favoriteHeaderBack;

  @NonNull
  public final TextView favoriteHeaderMore;

  @NonNull
  public final TextView favoriteHeaderTitle;

  @NonNull
  public final RelativeLayout spotifyHeaderContainer;

  private ViewFavoriteHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView favoriteHeaderBack, @NonNull TextView favoriteHeaderMore,
      @NonNull TextView favoriteHeaderTitle, @NonNull RelativeLayout spotifyHeaderContainer) {
    this.rootView = rootView;
    this.favoriteHeaderBack = favoriteHeaderBack;
    this.favoriteHeaderMore = favoriteHeaderMore;
    this.favoriteHeaderTitle = favoriteHeaderTitle;
    this.spotifyHeaderContainer = spotifyHeaderContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFavoriteHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root whose layout attributes are not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFavoriteHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. Attaching below happens only on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_favorite_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFavoriteHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      // The back icon is checked first, so if it and favorite_header_title were both absent, the
      // message names favorite_header_back.
      id = R.id.favorite_header_back;
      ImageView favoriteHeaderBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (favoriteHeaderBack == null) {
        break missingId;
      }

      id = R.id.favorite_header_more;
      TextView favoriteHeaderMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (favoriteHeaderMore == null) {
        break missingId;
      }

      id = R.id.favorite_header_title;
      TextView favoriteHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (favoriteHeaderTitle == null) {
        break missingId;
      }

      // The container is the root view itself.
      RelativeLayout spotifyHeaderContainer = (RelativeLayout) rootView;

      // The same object is passed twice here. findChildViewById searches only below the root,
      // which is why the container is taken from the root rather than looked up.
      return new ViewFavoriteHeaderBinding((RelativeLayout) rootView, favoriteHeaderBack,
          favoriteHeaderMore, favoriteHeaderTitle, spotifyHeaderContainer);
    }
    // Reached only through a break, so id names the failed lookup; the container itself can never
    // cause this error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
