/*
 * Binds R.layout.item_veltabex_search to nine child views under a ConstraintLayout root: five text
 * views, three image views and a CircleImageView. Creating the layout goes through inflate, which
 * always ends in bind. bind finds each child by ID in a fixed order and calls the private
 * constructor only when all nine are present. A missing child ends bind with a
 * NullPointerException naming its resource, and a root of the wrong type fails the final cast.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalia.view.CircleImageView;
import com.galsaza.triangle.R;

/**
 * Holds the views of R.layout.item_veltabex_search under a ConstraintLayout root. Both itemVeltabexIcon
 * and itemVeltabexIconCircle are required, so the layout must contain both.
 */
public final class ItemVeltabexSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemVeltabexDuration;

  @NonNull
  public final TextView itemVeltabexExtract;

  @NonNull
  public final ImageView itemVeltabexHiRes;

  @NonNull
  public final ImageView itemVeltabexIcon;

  @NonNull
  public final CircleImageView itemVeltabexIconCircle;

  @NonNull
  public final ImageView itemVeltabexMore;

  @NonNull
  public final TextView itemVeltabexSubtitle;

  @NonNull
  public final TextView itemVeltabexTitle;

  @NonNull
  public final TextView itemVeltabexTracksCount;

  /**
   * Private, so only bind creates instances, and only after all nine lookups succeed.
   */
  private ItemVeltabexSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemVeltabexDuration, @NonNull TextView itemVeltabexExtract,
      @NonNull ImageView itemVeltabexHiRes, @NonNull ImageView itemVeltabexIcon,
      @NonNull CircleImageView itemVeltabexIconCircle, @NonNull ImageView itemVeltabexMore,
      @NonNull TextView itemVeltabexSubtitle, @NonNull TextView itemVeltabexTitle,
      @NonNull TextView itemVeltabexTracksCount) {
    this.rootView = rootView;
    this.itemVeltabexDuration = itemVeltabexDuration;
    this.itemVeltabexExtract = itemVeltabexExtract;
    this.itemVeltabexHiRes = itemVeltabexHiRes;
    this.itemVeltabexIcon = itemVeltabexIcon;
    this.itemVeltabexIconCircle = itemVeltabexIconCircle;
    this.itemVeltabexMore = itemVeltabexMore;
    this.itemVeltabexSubtitle = itemVeltabexSubtitle;
    this.itemVeltabexTitle = itemVeltabexTitle;
    this.itemVeltabexTracksCount = itemVeltabexTracksCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVeltabexSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root does not get layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVeltabexSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only guides the layout params, and the addView
    // below attaches when asked. A null parent with attachToParent true throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.item_veltabex_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVeltabexSearchBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is not found.
    int id;
    // Before each lookup id is set to the ID being searched, so after a break it identifies the
    // missing view.
    missingId: {
      id = R.id.item_veltabex_duration;
      TextView itemVeltabexDuration = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexDuration == null) {
        break missingId;
      }

      id = R.id.item_veltabex_extract;
      TextView itemVeltabexExtract = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexExtract == null) {
        break missingId;
      }

      id = R.id.item_veltabex_hi_res;
      ImageView itemVeltabexHiRes = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexHiRes == null) {
        break missingId;
      }

      id = R.id.item_veltabex_icon;
      ImageView itemVeltabexIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexIcon == null) {
        break missingId;
      }

      id = R.id.item_veltabex_icon_circle;
      // The local's type makes the generic lookup yield a CircleImageView, so a view of another
      // class under this ID throws ClassCastException.
      CircleImageView itemVeltabexIconCircle = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexIconCircle == null) {
        break missingId;
      }

      id = R.id.item_veltabex_more;
      ImageView itemVeltabexMore = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexMore == null) {
        break missingId;
      }

      id = R.id.item_veltabex_subtitle;
      TextView itemVeltabexSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexSubtitle == null) {
        break missingId;
      }

      id = R.id.item_veltabex_title;
      TextView itemVeltabexTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexTitle == null) {
        break missingId;
      }

      id = R.id.item_veltabex_tracks_count;
      TextView itemVeltabexTracksCount = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexTracksCount == null) {
        break missingId;
      }

      // Reached only after all nine views are found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemVeltabexSearchBinding((ConstraintLayout) rootView, itemVeltabexDuration,
          itemVeltabexExtract, itemVeltabexHiRes, itemVeltabexIcon, itemVeltabexIconCircle, itemVeltabexMore,
          itemVeltabexSubtitle, itemVeltabexTitle, itemVeltabexTracksCount);
    }
    // If, say, item_veltabex_more is absent, the five lookups before it succeed and id holds
    // R.id.item_veltabex_more, so the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
