/*
 * Binds the artist detail layout, a LinearLayout root holding a header layout, a round image, a
 * button and an image view. inflate creates the views and passes the root to bind. bind resolves
 * each child by id in a fixed order and stops at the first one missing. Otherwise it builds a
 * holder of the four views plus the root, whose fields are final.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.views.view.images.roundimage.RoundImageView;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeezerArtistDetailBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RelativeLayout artistHeaderLayout;

  public final RoundImageView artistImage;

  public final Button artistMix;

  public final ImageView trackImage;

  private DeezerArtistDetailBinding(LinearLayout rootView,
      RelativeLayout artistHeaderLayout, RoundImageView artistImage,
      Button artistMix, ImageView trackImage) {
    this.rootView = rootView;
    this.artistHeaderLayout = artistHeaderLayout;
    this.artistImage = artistImage;
    this.artistMix = artistMix;
    this.trackImage = trackImage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-supplied layout params and is not attached
   * anywhere.
   */
  public static DeezerArtistDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DeezerArtistDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.deezer_artist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of this layout, or the final cast throws
   * ClassCastException; each child cast throws the same way if the view under that id has another
   * class.
   */
  public static DeezerArtistDetailBinding bind(View rootView) {
    int id;
    missingId: {
      // The header layout is checked first; if both it and artist_image are absent, only the
      // header layout is named in the exception.
      id = R.id.artist_header_layout;
      RelativeLayout artistHeaderLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (artistHeaderLayout == null) {
        break missingId;
      }

      id = R.id.artist_image;
      RoundImageView artistImage = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (artistImage == null) {
        break missingId;
      }

      id = R.id.artist_mix;
      Button artistMix = (Button) ViewBindings.findChildViewById(rootView, id);
      if (artistMix == null) {
        break missingId;
      }

      id = R.id.track_image;
      ImageView trackImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (trackImage == null) {
        break missingId;
      }

      return new DeezerArtistDetailBinding((LinearLayout) rootView, artistHeaderLayout,
          artistImage, artistMix, trackImage);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
