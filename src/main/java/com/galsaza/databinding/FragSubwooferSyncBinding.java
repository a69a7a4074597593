/*
 * Provides typed access to the frag_subwoofer_sync layout: a LinearLayout root holding an info
 * icon, a title, a tip text and a header wrapped in ItemNavigationBarMuzo2Binding. inflate builds
 * the view tree and passes its root to bind. bind resolves the four children in order and returns
 * the binding, or throws naming the first child it could not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragSubwooferSyncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * This field holds a nested binding rather than a View, so the header's own children are reached
   * through it.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  private FragSubwooferSyncBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivInfo,
      @NonNull TextView tvTip, @NonNull TextView tvTitle,
      @NonNull ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.ivInfo = ivInfo;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSubwooferSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSubwooferSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when requested, so bind always
    // receives a standalone root view.
    View root = inflater.inflate(R.layout.frag_subwoofer_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSubwooferSyncBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the return and falls through to the exception,
    // carrying whichever ID was assigned last. With iv_info present but tv_tip missing, the
    // message names tv_tip.
    missingId: {
      id = R.id.iv_info;
      ImageView ivInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header's View is only a container here; the nested bind call turns it into a typed
      // binding before construction.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      // The root must be a LinearLayout for this cast; otherwise a ClassCastException is thrown
      // even though every child was found.
      return new FragSubwooferSyncBinding((LinearLayout) rootView, ivInfo, tvTip, tvTitle,
          binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
