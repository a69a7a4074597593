/*
 * Binds the frag_remote_cant_find_tablet layout. It has the same buttons, logo and four labels as
 * FragRemoteCantFindBinding, plus a contentContainer, and its header is wrapped in
 * ItemNavigationBarMuzo2Binding instead of ItemNavigationBarBinding. Both inflate overloads end in
 * bind, which checks nine child IDs in a fixed order and builds the binding only when all are
 * present. A missing or mistyped child makes bind throw, so no field of a returned instance is
 * null.
 */
package com.galsaza.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragRemoteCantFindTabletBinding implements ViewBinding {
  /**
   * Root of the layout, cast to RelativeLayout by bind and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final Button btnStartPair;

  /**
   * A second RelativeLayout inside the root, found by ID like the other children.
   */
  @NonNull
  public final RelativeLayout contentContainer;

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
   * Built from the vheader child by the Muzo2 header binding's bind, so the header's views are
   * reached through this object.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  private FragRemoteCantFindTabletBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSkip, @NonNull Button btnStartPair,
      @NonNull RelativeLayout contentContainer, @NonNull ImageView ivLogo,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2, @NonNull TextView tvLabel3,
      @NonNull TextView tvLabel4, @NonNull ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.btnStartPair = btnStartPair;
    this.contentContainer = contentContainer;
    this.ivLogo = ivLogo;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRemoteCantFindTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static FragRemoteCantFindTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A real parent lets the inflater derive layout parameters, while false keeps the inflated
    // layout as the return value that bind expects.
    View root = inflater.inflate(R.layout.frag_remote_cant_find_tablet, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static FragRemoteCantFindTabletBinding bind(@NonNull View rootView) {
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

      id = R.id.contentContainer;
      // The result is assigned as a RelativeLayout, so a child with this ID but another view class
      // throws ClassCastException instead of taking the missing-view path.
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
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
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The nested bind runs last, after all eight outer lookups succeed; an exception from it
      // leaves this method without a binding.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      // Fails with ClassCastException when the root passed in is not a RelativeLayout.
      return new FragRemoteCantFindTabletBinding((RelativeLayout) rootView, btnSkip, btnStartPair,
          contentContainer, ivLogo, tvLabel1, tvLabel2, tvLabel3, tvLabel4, binding_vheader);
    }
    // Every break leaves id at the ID that failed, so the message names one view. For example,
    // with contentContainer missing, btn_skip and btn_start_pair pass, id is
    // R.id.contentContainer, and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
