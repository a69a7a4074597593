/*
 * Gives typed access to the views of item_playview_more_round_bottom: one ImageView, two TextViews
 * and a nested RelativeLayout. Callers either inflate through this class or call bind on a tree
 * they already have. bind checks each required child in turn and throws NullPointerException
 * naming the first missing id. Only then does it cast the root to RelativeLayout and call the
 * private constructor, so a built binding always holds four non-null children.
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

public final class ItemPlayviewMoreRoundBottomBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts it to RelativeLayout when the object is made.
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

  private ItemPlayviewMoreRoundBottomBinding(@NonNull RelativeLayout rootView,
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
  public static ItemPlayviewMoreRoundBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are derived from a container; the caller attaches the root
    // later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayviewMoreRoundBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, even when a parent is given, so the tree can be attached
    // explicitly below and the root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.item_playview_more_round_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayviewMoreRoundBottomBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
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

      return new ItemPlayviewMoreRoundBottomBinding((RelativeLayout) rootView, ivIcon, tvRight,
          tvTitle, vlayout);
    }
    // Turns the int id left over from the failed lookup into its full resource name, so the
    // message shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
