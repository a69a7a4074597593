/*
 * Wraps a layout with a ConstraintLayout root, three TextViews and a plain View, all required. The
 * two inflate methods create the tree and delegate to bind, which confirms each child exists
 * before returning a wrapper whose fields never change. Code using these fields relies on bind
 * having succeeded, since a partially bound instance cannot be built.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class AppUpdateTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView updateTipsContent;

  @NonNull
  public final TextView updateTipsTitle;

  private AppUpdateTipsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull View divider, @NonNull TextView updateTipsContent,
      @NonNull TextView updateTipsTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.divider = divider;
    this.updateTipsContent = updateTipsContent;
    this.updateTipsTitle = updateTipsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUpdateTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the root gets no parent layout params and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUpdateTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_update_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUpdateTipsBinding bind(@NonNull View rootView) {
    // Each step records its ID before the lookup; if, say, btn_ok is absent, the break leaves id
    // equal to R.id.btn_ok and the message names that view rather than btn_cancel, which was
    // found.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.update_tips_content;
      TextView updateTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (updateTipsContent == null) {
        break missingId;
      }

      id = R.id.update_tips_title;
      TextView updateTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateTipsTitle == null) {
        break missingId;
      }

      // Built only after all five lookups returned non-null.
      return new AppUpdateTipsBinding((ConstraintLayout) rootView, btnCancel, btnOk, divider,
          updateTipsContent, updateTipsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
