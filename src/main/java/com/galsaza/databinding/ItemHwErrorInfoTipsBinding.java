/*
 * Gives typed access to the views of the item_hw_error_info_tips layout. Inflate builds the tree
 * and passes its root to bind. bind takes remoteBatteryTips by casting the root, finds rissTipsRl,
 * vtipsClose, vtipsSubTitle and vtipsTitle by id, and then calls the private constructor.
 * remoteBatteryTips is therefore the same object as rootView and getRoot, while rissTipsRl is a
 * separate RelativeLayout found below the root.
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

public final class ItemHwErrorInfoTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root view itself, not a child.
   */
  @NonNull
  public final RelativeLayout remoteBatteryTips;

  @NonNull
  public final RelativeLayout rissTipsRl;

  @NonNull
  public final ImageView vtipsClose;

  @NonNull
  public final TextView vtipsSubTitle;

  @NonNull
  public final TextView vtipsTitle;

  private ItemHwErrorInfoTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout remoteBatteryTips, @NonNull RelativeLayout rissTipsRl,
      @NonNull ImageView vtipsClose, @NonNull TextView vtipsSubTitle, @NonNull TextView vtipsTitle) {
    this.rootView = rootView;
    this.remoteBatteryTips = remoteBatteryTips;
    this.rissTipsRl = rissTipsRl;
    this.vtipsClose = vtipsClose;
    this.vtipsSubTitle = vtipsSubTitle;
    this.vtipsTitle = vtipsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHwErrorInfoTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHwErrorInfoTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the layout's root is what gets returned and bound. When
    // attachToParent is true, addView attaches it and parent must not be null.
    View root = inflater.inflate(R.layout.item_hw_error_info_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHwErrorInfoTipsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      // No id is set before this cast, so it can only fail with ClassCastException, never with the
      // missing-view exception.
      RelativeLayout remoteBatteryTips = (RelativeLayout) rootView;

      // This id is checked first, so if riss_tips_rl and vtipsTitle are both absent, the message
      // names riss_tips_rl.
      id = R.id.riss_tips_rl;
      RelativeLayout rissTipsRl = ViewBindings.findChildViewById(rootView, id);
      if (rissTipsRl == null) {
        break missingId;
      }

      id = R.id.vtipsClose;
      ImageView vtipsClose = ViewBindings.findChildViewById(rootView, id);
      if (vtipsClose == null) {
        break missingId;
      }

      id = R.id.vtipsSubTitle;
      TextView vtipsSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (vtipsSubTitle == null) {
        break missingId;
      }

      id = R.id.vtipsTitle;
      TextView vtipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (vtipsTitle == null) {
        break missingId;
      }

      return new ItemHwErrorInfoTipsBinding((RelativeLayout) rootView, remoteBatteryTips,
          rissTipsRl, vtipsClose, vtipsSubTitle, vtipsTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
