/*
 * Gives typed access to the views of the frag_chromecast_explore_audio layout: a done button, a
 * logo, two labels, a RecyclerView and a nested header binding, all under a LinearLayout root. The
 * inflate overloads delegate to bind. bind resolves every required child by id, in a fixed order,
 * before building the instance. If any child is absent, no instance is created and a
 * NullPointerException naming that id is thrown instead.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragChromecastExploreAudioBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the given view to LinearLayout, so
   * a layout with another root type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabel1;

  /**
   * Built by ItemNavigationBarBinding.bind from the view under R.id.vheader, so the header's
   * widgets are reached through this object rather than as a View.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragChromecastExploreAudioBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDone, @NonNull LinearLayout contentContainer, @NonNull ImageView ivLogo,
      @NonNull RecyclerView recycleView, @NonNull TextView tvLabel, @NonNull TextView tvLabel1,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.contentContainer = contentContainer;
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
  public static FragChromecastExploreAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller is then responsible for adding
    // getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragChromecastExploreAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params; attaching happens just below. That
    // step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frag_chromecast_explore_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragChromecastExploreAudioBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    // A null from any lookup breaks straight to the throw below, skipping construction. The
    // reported id is therefore the first absent one in this order: btn_done, contentContainer,
    // iv_logo, recycle_view, tv_label, tv_label_1, vheader.
    missingId: {
      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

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

      id = R.id.tv_label_1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Reached only when all seven lookups succeeded, so every field of the new instance is
      // non-null.
      return new FragChromecastExploreAudioBinding((LinearLayout) rootView, btnDone,
          contentContainer, ivLogo, recycleView, tvLabel, tvLabel1, binding_vheader);
    }
    // Builds the message from the resource name of the id that failed, e.g. one ending in
    // "id/recycle_view" when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
