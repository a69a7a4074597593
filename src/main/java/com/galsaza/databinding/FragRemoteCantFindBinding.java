/*
 * Binds the frag_remote_cant_find layout. bind looks up two buttons, a logo, four labels and a
 * header, in that order, and each inflate overload ends in bind. The header is not kept as a plain
 * View but wrapped in an ItemNavigationBarBinding, so its own children are reached through
 * vheader's fields. Any missing child stops bind with a NullPointerException that names its ID, so
 * a returned binding has every field set.
 */
package com.galsaza.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragRemoteCantFindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final Button btnStartPair;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLabel4;

  /**
   * A nested binding rather than a view, built during bind from the child with ID vheader.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * Private, so bind is the only way instances are made.
   */
  private FragRemoteCantFindBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSkip,
      @NonNull Button btnStartPair, @NonNull ImageView ivLogo, @NonNull TextView tvLabel1,
      @NonNull TextView tvLabel2, @NonNull TextView tvLabel3, @NonNull TextView tvLabel4,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.btnStartPair = btnStartPair;
    this.ivLogo = ivLogo;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRemoteCantFindBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static FragRemoteCantFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view below keeps the return value as the inflated layout root,
    // which bind needs. With true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.frag_remote_cant_find, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static FragRemoteCantFindBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_skip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btn_start_pair;
      Button btnStartPair = ViewBindings.findChildViewById(rootView, id);
      if (btnStartPair == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label3;
      TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_label4;
      TextView tvLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel4 == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Looked up as a plain View because only its presence is checked here; the typed work
      // happens in the nested bind call below.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Any exception thrown by the header binding's own bind propagates out of this method, after
      // all outer children have already been found.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Throws ClassCastException here if the layout's root is not a ConstraintLayout.
      return new FragRemoteCantFindBinding((ConstraintLayout) rootView, btnSkip, btnStartPair,
          ivLogo, tvLabel1, tvLabel2, tvLabel3, tvLabel4, binding_vheader);
    }
    // id is the last ID tried. For example, if btn_skip exists but btn_start_pair does not, the
    // block stops at the second lookup and btn_start_pair's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
