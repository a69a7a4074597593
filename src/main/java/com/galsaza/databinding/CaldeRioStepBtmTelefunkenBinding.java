/*
 * Holds the views of R.layout.easy_link_step_btm_telefunken. Both inflate methods inflate that
 * layout and give its root to bind. bind finds veasy_link_prev, veasy_link_next and vtxt_title in
 * that order and fails on the first one it cannot find. Because the constructor is private and
 * called only from bind, each binding holds all three views.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * Binds R.layout.easy_link_step_btm_telefunken: a RelativeLayout holding veasy_link_prev, veasy_link_next and vtxt_title.
 */
public final class CaldeRioStepBtmTelefunkenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button veasyLinkPrev;

  @NonNull
  public final Button veasyLinkNext;

  @NonNull
  public final TextView vtxtTitle;

  /**
   * Private, and called only from bind after all three views were found.
   */
  private CaldeRioStepBtmTelefunkenBinding(@NonNull RelativeLayout rootView, @NonNull Button veasyLinkPrev, @NonNull Button veasyLinkNext, @NonNull TextView vtxtTitle) {
    this.rootView = rootView;
    this.veasyLinkPrev = veasyLinkPrev;
    this.veasyLinkNext = veasyLinkNext;
    this.vtxtTitle = vtxtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaldeRioStepBtmTelefunkenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout parameters set on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaldeRioStepBtmTelefunkenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to the parent by hand, so bind receives the
    // layout root itself. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.easy_link_step_btm_telefunken, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaldeRioStepBtmTelefunkenBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.veasy_link_prev;
      // A missing view breaks out of the block here, so the views after it are not searched.
      Button veasyLinkPrev = ViewBindings.findChildViewById(rootView, id);
      if (veasyLinkPrev == null) {
        break missingId;
      }

      id = R.id.veasy_link_next;
      Button veasyLinkNext = ViewBindings.findChildViewById(rootView, id);
      if (veasyLinkNext == null) {
        break missingId;
      }

      id = R.id.vtxt_title;
      TextView vtxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (vtxtTitle == null) {
        break missingId;
      }


      // The root must be a RelativeLayout for this cast, or a ClassCastException follows.
      return new CaldeRioStepBtmTelefunkenBinding((RelativeLayout) rootView, veasyLinkPrev, veasyLinkNext, vtxtTitle);
    }
    // Builds the message from the resource name of the id saved last; if the previous button is
    // absent, it ends in id/veasy_link_prev.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
