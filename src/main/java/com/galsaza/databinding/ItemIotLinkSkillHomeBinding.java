/*
 * Wraps a view built from item_iot_link_skill_home: a LinearLayout root holding a TextView and an
 * ImageView reached by id. inflate creates the view and passes it to bind, which resolves the two
 * children in order and builds the binding only when both exist, throwing otherwise. Instances
 * hold only final view references.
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

public final class ItemIotLinkSkillHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvInfoLabel;

  @NonNull
  public final ImageView vmore;

  private ItemIotLinkSkillHomeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvInfoLabel, @NonNull ImageView vmore) {
    this.rootView = rootView;
    this.tvInfoLabel = tvInfoLabel;
    this.vmore = vmore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIotLinkSkillHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIotLinkSkillHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView instead of the inflater's third argument, so attachToParent
    // true must come with a non-null parent.
    View root = inflater.inflate(R.layout.item_iot_link_skill_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIotLinkSkillHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tv_info_label;
      TextView tvInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoLabel == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = ViewBindings.findChildViewById(rootView, id);
      if (vmore == null) {
        break missingId;
      }

      return new ItemIotLinkSkillHomeBinding((LinearLayout) rootView, tvInfoLabel, vmore);
    }
    // getResourceName turns the failed int id into its readable resource name, for example one
    // ending in id/vmore when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
