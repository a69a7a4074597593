/*
 * Binds the frag_ota_release_notes layout, whose root is a RelativeLayout, to final references for
 * a button, a bottom LinearLayout, five text views and a nested header binding. Callers either
 * inflate it or bind an existing tree. bind checks each child by id, header last, and throws a
 * NullPointerException naming the first absent view; otherwise it builds the instance through the
 * private constructor.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragOtaReleaseNotesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvReleasenotes;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  /**
   * Takes every view after bind, its only caller, has checked it for null.
   */
  private FragOtaReleaseNotesBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull LinearLayout llBottom, @NonNull TextView tvCancel, @NonNull TextView tvDate,
      @NonNull TextView tvReleasenotes, @NonNull TextView tvTitle, @NonNull TextView tvVersion,
      @NonNull ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.llBottom = llBottom;
    this.tvCancel = tvCancel;
    this.tvDate = tvDate;
    this.tvReleasenotes = tvReleasenotes;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragOtaReleaseNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragOtaReleaseNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, so inflate returns the layout root
    // itself. addView then attaches it, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.frag_ota_release_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragOtaReleaseNotesBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here with id left on the failed view. For example, if btn_next and
    // ll_bottom exist but tv_cancel does not, id is R.id.tv_cancel and tv_date is never checked.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_releasenotes;
      TextView tvReleasenotes = ViewBindings.findChildViewById(rootView, id);
      if (tvReleasenotes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Checked last, so the nested header binding is only built after the seven other views are
      // found.
      ItemNavigationBarMuzo2Binding binding_vheader =
          ItemNavigationBarMuzo2Binding.bind(vheader);

      // The root is cast to RelativeLayout; a root of another type throws ClassCastException here.
      return new FragOtaReleaseNotesBinding((RelativeLayout) rootView, btnNext, llBottom, tvCancel,
          tvDate, tvReleasenotes, tvTitle, tvVersion, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
