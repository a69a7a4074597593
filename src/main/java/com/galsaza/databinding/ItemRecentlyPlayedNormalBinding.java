/*
 * Binds the item_recently_played_normal layout, whose root is a LinearLayout, to nine typed child
 * views: a container, four images, a CircleImageView and three text views. Both inflate overloads
 * end in bind, which looks the children up by id one at a time in a fixed order and builds the
 * holder only when every lookup succeeds. The first id that is not found ends the search and is
 * turned into its resource name for the NullPointerException message, so at most one missing view
 * is reported per call even when several are absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.views.view.CircleImageView;
import com.galsaza.triangle.R;

public final class ItemRecentlyPlayedNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemRecentlyPlayedContainer;

  @NonNull
  public final ImageView itemRecentlyPlayedIcon;

  @NonNull
  public final CircleImageView itemRecentlyPlayedIconCircle;

  @NonNull
  public final TextView itemRecentlyPlayedMixDate;

  @NonNull
  public final ImageView itemRecentlyPlayedMore;

  @NonNull
  public final ImageView itemRecentlyPlayedRemoveIcon;

  @NonNull
  public final ImageView itemRecentlyPlayedSourceIcon;

  @NonNull
  public final TextView itemRecentlyPlayedSubtitle;

  @NonNull
  public final TextView itemRecentlyPlayedTitle;

  private ItemRecentlyPlayedNormalBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemRecentlyPlayedContainer, @NonNull ImageView itemRecentlyPlayedIcon,
      @NonNull CircleImageView itemRecentlyPlayedIconCircle,
      @NonNull TextView itemRecentlyPlayedMixDate, @NonNull ImageView itemRecentlyPlayedMore,
      @NonNull ImageView itemRecentlyPlayedRemoveIcon,
      @NonNull ImageView itemRecentlyPlayedSourceIcon,
      @NonNull TextView itemRecentlyPlayedSubtitle, @NonNull TextView itemRecentlyPlayedTitle) {
    this.rootView = rootView;
    this.itemRecentlyPlayedContainer = itemRecentlyPlayedContainer;
    this.itemRecentlyPlayedIcon = itemRecentlyPlayedIcon;
    this.itemRecentlyPlayedIconCircle = itemRecentlyPlayedIconCircle;
    this.itemRecentlyPlayedMixDate = itemRecentlyPlayedMixDate;
    this.itemRecentlyPlayedMore = itemRecentlyPlayedMore;
    this.itemRecentlyPlayedRemoveIcon = itemRecentlyPlayedRemoveIcon;
    this.itemRecentlyPlayedSourceIcon = itemRecentlyPlayedSourceIcon;
    this.itemRecentlyPlayedSubtitle = itemRecentlyPlayedSubtitle;
    this.itemRecentlyPlayedTitle = itemRecentlyPlayedTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentlyPlayedNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so layout params declared on the root element are dropped and
    // the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentlyPlayedNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params of the parent's
    // type without adding the view; the explicit addView below then attaches it only on request.
    View root = inflater.inflate(R.layout.item_recently_played_normal, parent, false);
    if (attachToParent) {
      // No null check here: attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentlyPlayedNormalBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so on any break id names exactly the view that failed;
    // the constructor call below is reached only if all nine were found.
    missingId: {
      id = R.id.item_recently_played_container;
      RelativeLayout itemRecentlyPlayedContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentlyPlayedContainer == null) {
        break missingId;
      }

      id = R.id.item_recently_played_icon;
      ImageView itemRecentlyPlayedIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentlyPlayedIcon == null) {
        break missingId;
      }

      id = R.id.item_recently_played_icon_circle;
      CircleImageView itemRecentlyPlayedIconCircle = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentlyPlayedIconCircle == null) {
        break missingId;
      }

      id = R.id.item_recently_played_mix_date;
      TextView itemRecentlyPlayedMixDate = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentlyPlayedMixDate == null) {
        break missingId;
      }

      id = R.id.item_recently_played_more;
      ImageView itemRecentlyPlayedMore = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentlyPlayedMore == null) {
        break missingId;
      }

      id = R.id.item_recently_played_remove_icon;
      ImageView itemRecentlyPlayedRemoveIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentlyPlayedRemoveIcon == null) {
        break missingId;
      }

      id = R.id.item_recently_played_source_icon;
      ImageView itemRecentlyPlayedSourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentlyPlayedSourceIcon == null) {
        break missingId;
      }

      id = R.id.item_recently_played_subtitle;
      TextView itemRecentlyPlayedSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentlyPlayedSubtitle == null) {
        break missingId;
      }

      id = R.id.item_recently_played_title;
      TextView itemRecentlyPlayedTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentlyPlayedTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; another root type throws
      // ClassCastException here, after all the child lookups have already run.
      return new ItemRecentlyPlayedNormalBinding((LinearLayout) rootView,
          itemRecentlyPlayedContainer, itemRecentlyPlayedIcon, itemRecentlyPlayedIconCircle,
          itemRecentlyPlayedMixDate, itemRecentlyPlayedMore, itemRecentlyPlayedRemoveIcon,
          itemRecentlyPlayedSourceIcon, itemRecentlyPlayedSubtitle, itemRecentlyPlayedTitle);
    }
    // For example, if the container, both icons, the mix date and the more image are found but the
    // remove icon is missing, the sixth lookup breaks and the message carries the resource name of
    // item_recently_played_remove_icon; the last three ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
