/*
 * Binds the frag_chromecast_enable_manager layout: a LinearLayout root with an ImageView, a
 * RecyclerView, two TextViews and an included header. bind looks the ids up in field order and
 * wraps the header in ItemNavigationBarBinding last. Only then does it build the binding; the
 * first missing id aborts with a NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;


public final class FragChromecastEnableManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabel1;

  /**
   * vheader holds a nested ItemNavigationBarBinding, not the header View itself.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragChromecastEnableManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLogo, @NonNull RecyclerView recycleView, @NonNull TextView tvLabel,
      @NonNull TextView tvLabel1, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.recycleView = recycleView;
    this.tvLabel = tvLabel;
    this.tvLabel1 = tvLabel1;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragChromecastEnableManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragChromecastEnableManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching yields the layout's own root with layout
    // params suited to that parent; addView then attaches only if requested.
    View root = inflater.inflate(R.layout.frag_chromecast_enable_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragChromecastEnableManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // tv_label_1 is a separate id from tv_label; each must exist under the root, so a layout
      // holding only tv_label fails here.
      id = R.id.tv_label_1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.vheader;
      // The header is fetched as a plain View because the field stores its binding, not a widget
      // type.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragChromecastEnableManagerBinding((LinearLayout) rootView, ivLogo, recycleView,
          tvLabel, tvLabel1, binding_vheader);
    }
    // For example, a missing iv_logo stops at the first check and the message carries that id's
    // resource name, even if later ids are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
