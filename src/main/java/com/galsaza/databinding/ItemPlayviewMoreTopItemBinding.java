/*
 * Binds item_playview_more_top_item to typed fields: an ImageView and two MarqueeTextView
 * instances. inflate creates the tree from that layout and forwards the root to bind. bind looks
 * up each child by id and aborts with a NullPointerException naming the first missing one. The
 * root is cast to RelativeLayout before the private constructor stores everything.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.MarqueeTextView;

public final class ItemPlayviewMoreTopItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; the other fields are children found under it by bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTopIcon;

  @NonNull
  public final MarqueeTextView tvSubTitle;

  @NonNull
  public final MarqueeTextView tvTitle;

  private ItemPlayviewMoreTopItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTopIcon, @NonNull MarqueeTextView tvSubTitle,
      @NonNull MarqueeTextView tvTitle) {
    this.rootView = rootView;
    this.ivTopIcon = ivTopIcon;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayviewMoreTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayviewMoreTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when attachToParent is true the root is added below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_playview_more_top_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayviewMoreTopItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.iv_top_icon;
      ImageView ivTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopIcon == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      // The generic lookup returns whatever view has this id; if it is not a MarqueeTextView, the
      // assignment fails with ClassCastException rather than the missing-view error.
      MarqueeTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MarqueeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new ItemPlayviewMoreTopItemBinding((RelativeLayout) rootView, ivTopIcon, tvSubTitle,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
