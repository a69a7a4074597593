/*
 * Binds layout_privacy_sansi, a RelativeLayout root whose seven required children include title
 * and content TextViews, cancel and confirm Buttons, and two plain Views. inflate produces the
 * root and hands it to bind. bind resolves the children in a fixed order and stops at the first
 * absent one, reporting it by resource name; otherwise it builds a holder whose public fields stay
 * fixed.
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

public final class LayoutPrivacySansiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final View split;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Button vcancel;

  @NonNull
  public final Button vconfirm;

  @NonNull
  public final View vline1;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the fields is ever
   * null.
   */
  private LayoutPrivacySansiBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout1, @NonNull View split, @NonNull TextView tvContent,
      @NonNull TextView tvTitle, @NonNull Button vcancel, @NonNull Button vconfirm,
      @NonNull View vline1) {
    this.rootView = rootView;
    this.linearLayout1 = linearLayout1;
    this.split = split;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vcancel = vcancel;
    this.vconfirm = vconfirm;
    this.vline1 = vline1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivacySansiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrivacySansiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_privacy_sansi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrivacySansiBinding bind(@NonNull View rootView) {
    int id;
    // A break from anywhere in this block skips the return and falls through to the throw below,
    // with id left at the lookup that failed.
    missingId: {
      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.split;
      // split and vline1 are typed as plain View, so any widget class carrying these ids satisfies
      // the lookup.
      View split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vcancel;
      Button vcancel = ViewBindings.findChildViewById(rootView, id);
      if (vcancel == null) {
        break missingId;
      }

      id = R.id.vconfirm;
      Button vconfirm = ViewBindings.findChildViewById(rootView, id);
      if (vconfirm == null) {
        break missingId;
      }

      id = R.id.vline1;
      View vline1 = ViewBindings.findChildViewById(rootView, id);
      if (vline1 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; the field that getRoot returns is typed
      // to match.
      return new LayoutPrivacySansiBinding((RelativeLayout) rootView, linearLayout1, split,
          tvContent, tvTitle, vcancel, vconfirm, vline1);
    }
    // For example, a layout lacking vconfirm passes the first five checks and breaks at the sixth
    // with id equal to R.id.vconfirm. That resource name then ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
