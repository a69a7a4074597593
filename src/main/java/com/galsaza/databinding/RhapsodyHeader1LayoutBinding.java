/*
 * Maps the rhapsody_header1_layout tree to a holder with its RelativeLayout root, five TextViews
 * and an ImageButton. Both inflate overloads funnel into bind, which resolves the six IDs from
 * artist_name through view_more in a fixed order. The holder is built only after all six are
 * found; otherwise a NullPointerException names the first missing ID.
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

public final class RhapsodyHeader1LayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView releaseDate;

  @NonNull
  public final TextView tag;

  @NonNull
  public final ImageButton viewMore;

  /**
   * Five of these parameters are TextViews, so passing them in the wrong order would still compile
   * and silently mix up the fields. The call in bind must keep this order.
   */
  private RhapsodyHeader1LayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView artistName, @NonNull TextView label, @NonNull TextView name,
      @NonNull TextView releaseDate, @NonNull TextView tag, @NonNull ImageButton viewMore) {
    this.rootView = rootView;
    this.artistName = artistName;
    this.label = label;
    this.name = name;
    this.releaseDate = releaseDate;
    this.tag = tag;
    this.viewMore = viewMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyHeader1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyHeader1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new root because attach is false here. The addView below does the
    // attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.rhapsody_header1_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyHeader1LayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that after a break it identifies the failed child.
    // For instance, if artist_name, label and name are found but release_date is not, the
    // exception names release_date, and tag and view_more are skipped.
    missingId: {
      id = R.id.artist_name;
      TextView artistName = ViewBindings.findChildViewById(rootView, id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.release_date;
      TextView releaseDate = ViewBindings.findChildViewById(rootView, id);
      if (releaseDate == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.view_more;
      ImageButton viewMore = ViewBindings.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout and throws ClassCastException
      // otherwise.
      return new RhapsodyHeader1LayoutBinding((RelativeLayout) rootView, artistName, label, name,
          releaseDate, tag, viewMore);
    }
    // Reached only through a break, since every successful path returns above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
