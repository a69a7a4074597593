/*
 * Binds the about-device screen layout to typed fields. inflate builds the tree from
 * R.layout.act_about_device and passes its root to bind. bind finds the logo image, the content
 * container, the header and the list, and stores them together with the root. The header is
 * wrapped in an ItemNavigationBarBinding, so its own children are reached through vheader. bind
 * also accepts a tree inflated elsewhere, provided its root is a RelativeLayout holding all four
 * ids.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ActAboutDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ListView vlist;

  private ActAboutDeviceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo,
      @NonNull RelativeLayout vcontent, @NonNull ItemNavigationBarBinding vheader,
      @NonNull ListView vlist) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAboutDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAboutDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attaching happens below
    // and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_about_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAboutDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // id always holds the last id tried, so a break leaves the missing view's id for the message
    // after the block.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header is located as a plain View and only then wrapped, so its type in the layout
      // does not matter at this step.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when every
      // child was found.
      return new ActAboutDeviceBinding((RelativeLayout) rootView, ivLogo, vcontent,
          binding_vheader, vlist);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
