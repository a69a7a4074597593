/*
 * Gives typed access to the views of the item_home_music_share_header layout: the root plus two
 * required TextViews. Inflate creates the tree and passes its root to bind, which fills
 * rootContainer by casting the root, looks up subTitle and title by id, and then calls the private
 * constructor. As a result, rootContainer and getRoot refer to the same RelativeLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemHomeMusicShareHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private ItemHomeMusicShareHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootContainer, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMusicShareHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMusicShareHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params. attachToRoot stays false, and
    // addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_music_share_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMusicShareHeaderBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // before any missing child is reported.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // If subTitle exists but title does not, id holds this value at the break and the message
      // names title.
      id = com.galsaza.triangle.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemHomeMusicShareHeaderBinding((RelativeLayout) rootView, rootContainer, subTitle,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
