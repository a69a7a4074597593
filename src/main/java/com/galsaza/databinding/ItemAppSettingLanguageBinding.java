/*
 * Binds the item_app_setting_language layout: a RelativeLayout root with a selection image and a
 * label text view. inflate creates the tree and bind fetches both children, throwing
 * NullPointerException with the id name if either is absent, so a returned binding always has
 * both.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAppSettingLanguageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvLabel;

  private ItemAppSettingLanguageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSelected, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppSettingLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a detached inflate with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppSettingLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent decides attachment after inflation; true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_app_setting_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppSettingLanguageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Reached only when iv_selected and tv_label both resolved; the root must be a
      // RelativeLayout for this cast.
      return new ItemAppSettingLanguageBinding((RelativeLayout) rootView, ivSelected, tvLabel);
    }
    // If only tv_label is missing, id was last set to R.id.tv_label and that name is in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
