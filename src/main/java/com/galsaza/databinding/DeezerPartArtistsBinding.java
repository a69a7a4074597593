/*
 * Binds an artists section layout: a LinearLayout root with a button, two text views and an
 * ExpendGridView. bind looks up four children by id and reuses the root for the fifth field,
 * layoutGenreArtists, so that field and getRoot refer to the same view. Both inflate overloads end
 * in bind, which throws on the first absent child and names it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendGridView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeezerPartArtistsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnArtists;

  public final TextView emptySimilar;

  /**
   * Not looked up; bind assigns the root here, so changes made through this field change the root.
   */
  public final LinearLayout layoutGenreArtists;

  public final TextView txtArtists;

  public final ExpendGridView vgridArtists;

  private DeezerPartArtistsBinding(LinearLayout rootView, Button btnArtists,
      TextView emptySimilar, LinearLayout layoutGenreArtists,
      TextView txtArtists, ExpendGridView vgridArtists) {
    this.rootView = rootView;
    this.btnArtists = btnArtists;
    this.emptySimilar = emptySimilar;
    this.layoutGenreArtists = layoutGenreArtists;
    this.txtArtists = txtArtists;
    this.vgridArtists = vgridArtists;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot to a container
   * itself.
   */
  public static DeezerPartArtistsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DeezerPartArtistsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.deezer_part_artists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The casts are checked only at run time: a view with a listed id but another class throws
   * ClassCastException rather than the missing-view exception.
   */
  public static DeezerPartArtistsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_artists;
      Button btnArtists = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnArtists == null) {
        break missingId;
      }

      // Checked after btn_artists; if both are absent, only btn_artists is reported.
      id = R.id.empty_similar;
      TextView emptySimilar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptySimilar == null) {
        break missingId;
      }

      // The root view itself is the genre artists layout.
      LinearLayout layoutGenreArtists = (LinearLayout) rootView;

      // id still holds empty_similar on arrival but is overwritten before this lookup, so the
      // error path never reports a stale id.
      id = R.id.txt_artists;
      TextView txtArtists = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtArtists == null) {
        break missingId;
      }

      id = R.id.vgrid_artists;
      ExpendGridView vgridArtists = (ExpendGridView) ViewBindings.findChildViewById(rootView, id);
      if (vgridArtists == null) {
        break missingId;
      }

      return new DeezerPartArtistsBinding((LinearLayout) rootView, btnArtists, emptySimilar,
          layoutGenreArtists, txtArtists, vgridArtists);
    }
    // Reached only through a break; the id of the lookup that returned null is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
