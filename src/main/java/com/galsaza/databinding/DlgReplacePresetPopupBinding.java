/*
 * Binds the dlg_replace_preset_popup layout: two buttons and a label under a RelativeLayout root.
 * The inflate overloads inflate the layout and hand the root to bind. bind resolves the three
 * child IDs in order, stores them in final fields, and throws NullPointerException naming the
 * first one it cannot find.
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

public final class DlgReplacePresetPopupBinding implements ViewBinding {
  /**
   * The root as given to bind, narrowed to RelativeLayout. getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button lanCancel;

  @NonNull
  public final Button lanConfirm;

  @NonNull
  public final TextView lanGroupLabel;

  /**
   * Private, so instances only come from bind once all three views are found.
   */
  private DlgReplacePresetPopupBinding(@NonNull RelativeLayout rootView, @NonNull Button lanCancel,
      @NonNull Button lanConfirm, @NonNull TextView lanGroupLabel) {
    this.rootView = rootView;
    this.lanCancel = lanCancel;
    this.lanConfirm = lanConfirm;
    this.lanGroupLabel = lanGroupLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgReplacePresetPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgReplacePresetPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The view is attached by the addView
    // call below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dlg_replace_preset_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgReplacePresetPopupBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.lan_cancel;
      // A view under this ID that is not a Button throws ClassCastException on assignment rather
      // than reaching the null check.
      Button lanCancel = ViewBindings.findChildViewById(rootView, id);
      if (lanCancel == null) {
        break missingId;
      }

      id = R.id.lan_confirm;
      Button lanConfirm = ViewBindings.findChildViewById(rootView, id);
      if (lanConfirm == null) {
        break missingId;
      }

      id = R.id.lan_group_label;
      TextView lanGroupLabel = ViewBindings.findChildViewById(rootView, id);
      if (lanGroupLabel == null) {
        break missingId;
      }

      // Needs a RelativeLayout root, or this cast throws ClassCastException.
      return new DlgReplacePresetPopupBinding((RelativeLayout) rootView, lanCancel, lanConfirm,
          lanGroupLabel);
    }
    // Example: with lan_cancel present and lan_confirm absent, the lookup breaks at the second ID.
    // The message ends with lan_confirm's package:type/entry name, and lan_group_label is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
