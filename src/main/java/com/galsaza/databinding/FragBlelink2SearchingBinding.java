/*
 * Gives typed access to the four views of the frag_blelink2_searching layout: three image views
 * and a label, under a LinearLayout root. There is no nested binding here. inflate creates the
 * tree and hands it to bind, which returns an instance only when all four views are present and
 * otherwise throws with the name of the first missing one.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragBlelink2SearchingBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, which declares LinearLayout instead of the plain View of the
   * interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivIconBg1;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final TextView tvSearchLabel;

  /**
   * Private; bind is the only caller, so each field has already passed its null check.
   */
  private FragBlelink2SearchingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon2,
      @NonNull ImageView ivIconBg1, @NonNull ImageView ivSearchIcon,
      @NonNull TextView tvSearchLabel) {
    this.rootView = rootView;
    this.ivIcon2 = ivIcon2;
    this.ivIconBg1 = ivIconBg1;
    this.ivSearchIcon = ivSearchIcon;
    this.tvSearchLabel = tvSearchLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink2SearchingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink2SearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true, parent must be non-null for the
    // addView call below.
    View root = inflater.inflate(R.layout.frag_blelink2_searching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink2SearchingBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_icon2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_icon_bg1;
      ImageView ivIconBg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIconBg1 == null) {
        break missingId;
      }

      id = R.id.iv_search_icon;
      ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.tv_search_label;
      TextView tvSearchLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchLabel == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or the cast throws ClassCastException.
      return new FragBlelink2SearchingBinding((LinearLayout) rootView, ivIcon2, ivIconBg1,
          ivSearchIcon, tvSearchLabel);
    }
    // Example: if only tv_search_label is absent, the three image lookups pass, id ends at
    // R.id.tv_search_label, and that name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
