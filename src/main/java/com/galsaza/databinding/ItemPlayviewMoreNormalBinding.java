/*
 * Holds typed references to the views of the item_playview_more_normal layout, so callers reach
 * them without their own lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up an ImageView, two TextViews and a nested RelativeLayout by id, stopping at
 * the first one that is missing. The root must be a RelativeLayout because bind casts it. The
 * constructor is private, so instances come only from bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemPlayviewMoreNormalBinding implements ViewBinding {
  /**
   * Root of the inflated tree, handed out by getRoot; every field is final, so a binding keeps
   * pointing at the same views for its whole life.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout vlayout;

  private ItemPlayviewMoreNormalBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvRight, @NonNull TextView tvTitle,
      @NonNull RelativeLayout vlayout) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.vlayout = vlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayviewMoreNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayviewMoreNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it, while attachment is left
    // to the step below. When attachToParent is true, parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.item_playview_more_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayviewMoreNormalBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // id lives outside the block, so after a break it still holds the id that failed. If
      // tv_right and tv_title were both absent, only tv_right would be named.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vlayout;
      RelativeLayout vlayout = ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
        break missingId;
      }

      return new ItemPlayviewMoreNormalBinding((RelativeLayout) rootView, ivIcon, tvRight, tvTitle,
          vlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
