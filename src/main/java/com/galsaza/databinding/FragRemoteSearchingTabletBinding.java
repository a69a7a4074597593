/*
 * Binds the views of the frag_remote_searching_tablet layout to typed fields, so callers can reach
 * them without repeated lookups. Both inflate overloads end in bind, which hands over the inflated
 * root. bind looks up each required child by ID, wraps the vheader child in its own nested
 * binding, and builds one instance whose fields never change afterwards. Binding stops at the
 * first ID that cannot be found, so an instance exists only when every field is non-null. getRoot
 * returns the same view that bind received.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar;

public final class FragRemoteSearchingTabletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleProgressBar animLoad;

  @NonNull
  public final Button btnCanNotFind;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLabel4;

  /**
   * Held as a nested binding rather than a raw View, so the header's own views are reached through
   * vheader's fields.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  /**
   * Private, so the only way to get an instance is through bind, which passes only lookups that
   * succeeded.
   */
  private FragRemoteSearchingTabletBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleProgressBar animLoad, @NonNull Button btnCanNotFind,
      @NonNull ConstraintLayout contentContainer, @NonNull TextView tvLabel1,
      @NonNull TextView tvLabel2, @NonNull TextView tvLabel3, @NonNull TextView tvLabel4,
      @NonNull ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.animLoad = animLoad;
    this.btnCanNotFind = btnCanNotFind;
    this.contentContainer = contentContainer;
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
  public static FragRemoteSearchingTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRemoteSearchingTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater build matching
    // layout params, and the inflater returns the layout's own root instead of parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.frag_remote_searching_tablet, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent in that case fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRemoteSearchingTabletBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block to report the missing view's ID.
    int id;
    missingId: {
      // IDs are tried in field order. If both anim_load and tv_label3 are absent, the exception
      // names anim_load, because the block is left at the first failure.
      id = R.id.anim_load;
      SimpleProgressBar animLoad = ViewBindings.findChildViewById(rootView, id);
      if (animLoad == null) {
        break missingId;
      }

      id = R.id.btn_can_not_find;
      Button btnCanNotFind = ViewBindings.findChildViewById(rootView, id);
      if (btnCanNotFind == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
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
      // The nested bind does its own lookups inside the header view; whatever it raises happens
      // before this instance is built.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new FragRemoteSearchingTabletBinding((ConstraintLayout) rootView, animLoad,
          btnCanNotFind, contentContainer, tvLabel1, tvLabel2, tvLabel3, tvLabel4, binding_vheader);
    }
    // id still holds the last ID attempted, which is the one that failed. getResourceName turns it
    // into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
