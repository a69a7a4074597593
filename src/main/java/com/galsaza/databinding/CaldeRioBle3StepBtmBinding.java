/*
 * Wraps the easy_link_ble3_step_btm layout in an object with typed references to its five required
 * child views. Both inflate overloads build the view tree and pass its root to bind, which looks
 * up each child by id in a fixed order and hands them all to the private constructor. The
 * references are final and set once, so every instance reflects a single inflated tree. A missing
 * child becomes a NullPointerException that names its id, and a root that is not a RelativeLayout
 * fails at the cast.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.TitleTextView;

import me.grantland.widget.AutofitTextView;

public final class CaldeRioBle3StepBtmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button veasyLinkNext;

  @NonNull
  public final AutofitTextView veasyLinkNextAutotv;

  @NonNull
  public final Button veasyLinkPrev;

  @NonNull
  public final View vline;

  @NonNull
  public final TitleTextView vtxtTitle;

  private CaldeRioBle3StepBtmBinding(@NonNull RelativeLayout rootView,
      @NonNull Button veasyLinkNext, @NonNull AutofitTextView veasyLinkNextAutotv,
      @NonNull Button veasyLinkPrev, @NonNull View vline, @NonNull TitleTextView vtxtTitle) {
    this.rootView = rootView;
    this.veasyLinkNext = veasyLinkNext;
    this.veasyLinkNextAutotv = veasyLinkNextAutotv;
    this.veasyLinkPrev = veasyLinkPrev;
    this.vline = vline;
    this.vtxtTitle = vtxtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaldeRioBle3StepBtmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaldeRioBle3StepBtmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only supplies layout params, and
    // bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.easy_link_ble3_step_btm, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaldeRioBle3StepBtmBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.veasy_link_next;
      // findChildViewById searches only the views below rootView, so the root itself can never
      // satisfy one of these ids.
      Button veasyLinkNext = ViewBindings.findChildViewById(rootView, id);
      if (veasyLinkNext == null) {
        break missingId;
      }

      id = R.id.veasy_link_next_autotv;
      AutofitTextView veasyLinkNextAutotv = ViewBindings.findChildViewById(rootView, id);
      if (veasyLinkNextAutotv == null) {
        break missingId;
      }

      id = R.id.veasy_link_prev;
      Button veasyLinkPrev = ViewBindings.findChildViewById(rootView, id);
      if (veasyLinkPrev == null) {
        break missingId;
      }

      id = R.id.vline;
      View vline = ViewBindings.findChildViewById(rootView, id);
      if (vline == null) {
        break missingId;
      }

      id = R.id.vtxt_title;
      TitleTextView vtxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (vtxtTitle == null) {
        break missingId;
      }

      return new CaldeRioBle3StepBtmBinding((RelativeLayout) rootView, veasyLinkNext,
          veasyLinkNextAutotv, veasyLinkPrev, vline, vtxtTitle);
    }
    // Example: if veasy_link_next is found but veasy_link_next_autotv is not, id still holds the
    // second id and the message names it; the views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
